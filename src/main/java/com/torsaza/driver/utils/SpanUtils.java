/*
 * Builds styled text for list rows: a colored count with its unit, and a phone number in blue with
 * an underline.
 */
package com.torsaza.driver.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/**
 * 列表中人数、电话的显示样式
 */

public class SpanUtils {

    //人数：数字红色，如 "3人"
    public static SpannableString formatPeopleNum(int peopleNum) {
        String number = String.valueOf(peopleNum);
        SpannableString span = new SpannableString(number + "人");
        // Only the digits are red, e.g. 12 gives 12人 with red over indexes 0 to 2 and the unit
        // left plain; a negative count's minus sign is red too.
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    //电话：蓝色带下划线（可点击拨打）；没有电话时为空
    public static SpannableString formatPhone(String phone) {
        SpannableString span = new SpannableString(phone == null ? "" : phone);
        span.setSpan(new ForegroundColorSpan(Color.BLUE), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
