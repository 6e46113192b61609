/*
 * Adds 0.5 before truncating so the result rounds, e.g. 3 dp at density 1.5 is 4.5, which becomes
 * 5.
 */
package com.torsaza.driver.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */

public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
