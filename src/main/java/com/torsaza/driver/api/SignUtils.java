/*
 * Builds a request signature from a parameter map. Empty values are removed, the rest are copied
 * into a TreeMap ordered by StringComparator, and each key and its value are joined in that order.
 * A fixed origin marker, the current Unix time in seconds and the secret key go on the end, and
 * the MD5 of the whole string is the signature. The String and Object methods are parallel copies
 * of each other.
 */
package com.torsaza.driver.api;

import com.torsaza.driver.utils.MapEmptyRemover;
import com.torsaza.driver.utils.Md5Util;
import com.torsaza.driver.utils.ToolUtilts;

import java.util.Map;
import java.util.TreeMap;

/**
 * 签名算法
 */

public class SignUtils {

    /**
     * Static field, so it is read once, when the class is first initialised, and is appended last
     * to every signed string.
     */
    private static final String signKey = ToolUtilts.getkeKey();

    /**
     * 去除空的参数然后对参数的键进行排序返回
     * @param formMap 原始参数map对象
     * @return TreeMap
     */
    public static Map<String, String> sortStringParams(Map<String, String> formMap) {
        Map<String, String> result = null;

        // Null or empty input returns null rather than an empty map, so callers of both sort
        // methods must check for null.
        if (formMap != null && !formMap.isEmpty()) {
            result = new TreeMap<>(new StringComparator());
            // The caller's own map is passed here, not the copy, so whatever this removal does
            // happens to the caller's map.
            MapEmptyRemover.removeEmptyValues(formMap);//去空
            // The TreeMap's comparator fixes the order in which signing later concatenates the
            // entries.
            result.putAll(formMap);  //自动排序
        }

        return result;

    }

    public static Map<String, Object> sortObjectParams(Map<String, Object> formMap) {
        Map<String, Object> result = null;

        if (formMap != null && !formMap.isEmpty()) {
            result = new TreeMap<>(new StringComparator());
            MapEmptyRemover.removeEmptyValues(formMap);
            result.putAll(formMap);  //自动排序
        }

        return result;

    }

    /**
     * 生成签名
     * @param formMap 原始Map
     * @return sign_
     */
    public static String signStringParams(Map<String, String> formMap) {
        String sign_ = null;

        Map<String, String> sortedMaps = sortStringParams(formMap);
        if (sortedMaps != null && !sortedMaps.isEmpty()) {
            StringBuilder sb = new StringBuilder();

            for (String key : sortedMaps.keySet()) {
                // Key and value are joined with no separator. For example, entries a=1 and b=2,
                // taken in that order, give "a1b2".
                sb.append(key).append(sortedMaps.get(key));
            }

            // The time is in whole seconds, so the same parameters give a different signature once
            // the second changes.
            sb.append("sign_origin").append(0)
                    .append("sign_time").append(System.currentTimeMillis() / 1000)
                    .append("sign_key").append(signKey);

            sign_ = Md5Util.md5(sb.toString());

        }

        return sign_;
    }

    public static String signObjectParams(Map<String, Object> formMap) {
        String sign_ = null;

        Map<String, Object> sortedMaps = sortObjectParams(formMap);
        if (sortedMaps != null && !sortedMaps.isEmpty()) {
            StringBuilder sb = new StringBuilder();

            for (String key : sortedMaps.keySet()) {
                // Object values go in through StringBuilder.append(Object), so each one
                // contributes its toString form.
                sb.append(key).append(sortedMaps.get(key));
            }

            sb.append("sign_origin").append(0)
                    .append("sign_time").append(System.currentTimeMillis() / 1000)
                    .append("sign_key").append(signKey);

            sign_ = Md5Util.md5(sb.toString());

        }

        return sign_;
    }

}
