package com.torsaza.driver.utils;

import android.graphics.Bitmap;

import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 生成二维码图片
 */

public class QrCodeUtils2 {

    //黑白二维码，宽 width 高 height；内容无法编码时返回 null
    public static Bitmap createQrBitmap(String content, int width, int height) {
        return CodeUtils.createImage(content, width, height, null);
    }
}
