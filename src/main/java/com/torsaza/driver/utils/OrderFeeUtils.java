/*
 * Order fee arithmetic in BigDecimal. The time fee is time_price times the elapsed time divided by
 * 60, and the extra charge is the order money minus that fee. isPositiveNumber checks text typed
 * as an amount.
 */
package com.torsaza.driver.utils;

import com.torsaza.driver.entity.response.OrderInfo;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderFeeUtils {
    public static BigDecimal calculateExtraCharge(OrderInfo order) {
        return BigDecimal.valueOf(order.getMoney()).subtract(calculateTimeFee(order));
    }

    public static BigDecimal calculateTimeFee(OrderInfo order) {
        return BigDecimal.valueOf(order.getTime_price()).multiply(
                BigDecimal.valueOf(order.getEnd_time()).subtract(BigDecimal.valueOf(order.getStart_time())).divide(BigDecimal.valueOf(60), BigDecimal.ROUND_HALF_EVEN));
    }

    public static boolean isPositiveNumber(String string) {
        Pattern pattern1 = Pattern.compile("^[1-9]\\d*$");
        Pattern pattern2 = Pattern.compile("^([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");
        Matcher matcher1 = pattern1.matcher(string);
        Matcher matcher2 = pattern2.matcher(string);

        // Accepts "5", "12.5", "12.", "0.05", ".0" and "0"; rejects "01", "-1" and "".
        return matcher1.find() || matcher2.find();
    }
}
