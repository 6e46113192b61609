/*
 * Loads the native library "tool" at class load; getkeKey is native.
 */
package com.torsaza.driver.utils;

/**
 * APP里用到的工具类
 */

public class ToolUtilts {

    public native static String getkeKey();

    static {
        System.loadLibrary("tool");
    }
}
