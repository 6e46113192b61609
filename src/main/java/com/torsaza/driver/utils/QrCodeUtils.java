/*
 * Draws QR code bitmaps through the lib_zxing CodeUtils helper with no logo; generate makes a
 * 500-pixel square image and keeps it in a shared static field, replacing the previous one.
 */
package com.torsaza.driver.utils;

import android.graphics.Bitmap;

import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 生成司机二维码图片，结果放在 qrBitmap（用于显示和保存）
 */

public class QrCodeUtils {

    private static final int SIZE = 500;

    public static Bitmap qrBitmap;

    public static void generate(String content) {
        qrBitmap = createQrBitmap(content, SIZE, SIZE);
    }

    //黑白二维码，宽 width 高 height；内容无法编码时返回 null
    public static Bitmap createQrBitmap(String content, int width, int height) {
        return CodeUtils.createImage(content, width, height, null);
    }
}
