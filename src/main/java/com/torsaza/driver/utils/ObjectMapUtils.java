/*
 * Builds a name-to-value map from an object's instance fields by reflection, walking from its own
 * class up through its superclasses; a null object gives an empty map.
 */
package com.torsaza.driver.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 把请求对象的字段（含父类字段）转成 字段名 -> 值 的表，空值不放入
 */

public class ObjectMapUtils {

    public static Map<String, Object> objectToMap(Object object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and synthetic fields are skipped, and because subclasses are visited
                // first, a subclass field hides a superclass field of the same name.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and skipped, so the map lacks that
                    // name.
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
