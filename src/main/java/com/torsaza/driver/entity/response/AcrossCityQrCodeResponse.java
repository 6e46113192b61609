/*
 * Reply with a QR image path and a show flag that is compared as the string "1", not as an int.
 */
package com.torsaza.driver.entity.response;

/**
 * 跨城/计费二维码 (getQrcode)
 */
public class AcrossCityQrCodeResponse extends ResponseBase {
    private String qrcode_url;//图片路径
    private String show;//"1" 可用一口价

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getShow() {
        return show;
    }
}
