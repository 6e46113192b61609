package com.torsaza.driver.utils;

import android.graphics.Bitmap;

/**
 * 生成司机二维码图片，结果放在 qrBitmap（用于显示和保存）
 */

public class QrCodeUtils {

    private static final int SIZE = 500;

    public static Bitmap qrBitmap;

    public static void generate(String content) {
        qrBitmap = QrCodeUtils2.createQrBitmap(content, SIZE, SIZE);
    }
}
