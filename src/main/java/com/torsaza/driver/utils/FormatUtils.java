/*
 * Display helpers for orders: they cut a parenthesised suffix from a name, build yuan money labels
 * and round a value to two decimals.
 */
package com.torsaza.driver.utils;

import com.torsaza.driver.entity.response.AcrossCityHistoryOrderList;
import com.torsaza.driver.entity.response.CityDriverHistoryInfo;
import com.torsaza.driver.entity.response.CityOrderInfo;

public class FormatUtils {
    public static String stripParenthesisSuffix(String string) {
        String str = string;
        if (str.contains("(") && str.contains(")")) {
            // "Beijing(East)" becomes "Beijing"; a string that starts with "(" becomes "".
            str = str.split("\\(")[0];
        }
        return str;
    }


    public static String formatCityOrderMoney(CityDriverHistoryInfo historyOrder) {
        String moneyStr;
        double money = 0;
        for (int j = 0; j < historyOrder.getOrderlist().size(); j++) {
            CityOrderInfo order = (CityOrderInfo) historyOrder.getOrderlist().get(j);
            money += order.getMoney();
        }
        // The double is concatenated as is, so 10 plus 2.5 shows "￥12.5元" and an empty list shows
        // "￥0.0元".
        moneyStr = "￥" + money + "元";
        return moneyStr;
    }

    public static String formatAcrossCityMoney(AcrossCityHistoryOrderList historyOrder) {
        return "￥" + historyOrder.getTotalmoney() + "元";
    }

    public static double round2(double num) {
        // 3.14159 becomes 314.159, rounds to 314 and divides back to 3.14.
        return (double) Math.round(num * 100) / 100;
    }
}
