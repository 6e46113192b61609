/*
 * Shows a simple dialog with the given message and one confirm button that only dismisses it.
 */
package com.torsaza.driver.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 弹出提示信息对话框
 */

public class MessageUtils {

    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
