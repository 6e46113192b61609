/*
 * Reads a whole file into memory and returns its bytes as Android Base64 text, for the avatar
 * upload form field.
 */
package com.torsaza.driver.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件工具类
 */

public class FileUtils {

    //把文件内容编码成 Base64 字符串（头像上传的 formFile）
    public static String encodeFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Closing in finally releases the file even when a read throws, and the exception
            // still reaches the caller.
            in.close();
        }
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
