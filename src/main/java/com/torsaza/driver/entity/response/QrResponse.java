/*
 * Plain reply holding only the QR code image URL, with no status.
 */
package com.torsaza.driver.entity.response;

/**
 * 司机二维码 (qrcode)
 */
public class QrResponse {
    private String qrcodeurl;

    public String getQrcodeurl() {
        return qrcodeurl;
    }
}
