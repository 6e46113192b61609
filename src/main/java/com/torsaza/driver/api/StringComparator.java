package com.torsaza.driver.api;

import java.util.Comparator;

/**
 * 字符串对比器
 */
class StringComparator implements Comparator {

    /**
     * 两个对象比较的结果
     * <p>
     * 如果参数字符串等于此字符串，则返回值 0；
     * 如果此字符串小于字符串参数，则返回一个小于 0 的值；
     * 如果此字符串大于字符串参数，则返回一个大于 0 的值。
     *
     * @param lhs str1
     * @param rhs str2
     * @return str1.compareTo(str2)
     */
    @Override
    public int compare(Object lhs, Object rhs) {

        String str1 = (String) lhs;
        String str2 = (String) rhs;
        return compareStrings(str1, str2);
    }

    public int compareStrings(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
