/*
 * Deletes entries from a map in place: first entries whose key counts as empty, then entries whose
 * value does. removeIfEmpty alone decides what is empty: null, a blank or whitespace-only string,
 * or an empty collection, map or object array. All removal goes through the key-set iterator, so
 * the map must support iterator removal.
 */
package com.torsaza.driver.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MapEmptyRemover {

    /**
     * 移除map中空的key和value，key为null或者key为空字符串或者value为null或者value为空字符串或者value为空数组或者集合时都移除
     */
    public static void removeEmptyEntries(Map map) {
        removeEmptyKeys(map);
        // Example: {"a":"  ", "":"x", "c":new String[0], "d":5} keeps only "d"; numbers and
        // non-empty nested maps stay untouched.
        removeEmptyValues(map);
    }

    public static void removeEmptyKeys(Map map) {
        Iterator it = map.keySet().iterator();
        Object key;
        while (it.hasNext()) {
            key = it.next();
            removeIfEmpty(key, it);
        }
    }

    public static void removeEmptyValues(Map map) {
        Iterator it = map.keySet().iterator();
        Object value;
        while (it.hasNext()) {
            value = map.get(it.next());
            removeIfEmpty(value, it);
        }
    }

    /**
     * @see #removeEmptyEntries(Map)
     */
    private static void removeIfEmpty(Object o, Iterator it) {
        if (o instanceof String) {
            String s = (String) o;
            if (s == null || s.trim().isEmpty()) {
                // Removing through the iterator avoids a ConcurrentModificationException and
                // deletes the whole entry from the backing map.
                it.remove();
            }
        } else if (o instanceof Collection) {
            Collection c = (Collection) o;
            if (c == null || c.isEmpty()) {
                it.remove();
            }
        } else if (o instanceof Map) {
            Map m = (Map) o;
            if (m == null || m.isEmpty()) {
                it.remove();
            }
        } else if (o instanceof Object[]) {
            Object[] os = (Object[]) o;
            if (os == null || os.length <= 0) {
                it.remove();
            }
        } else if (o == null) {
            it.remove();
        }
    }
}
