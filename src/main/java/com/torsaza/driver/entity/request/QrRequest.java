/*
 * Write-only request body holding just the car id to look up.
 */
package com.torsaza.driver.entity.request;

/**
 * 司机二维码 (qrcode)
 */
public class QrRequest extends RequestBase {
    private String carid;

    public void setCarid(String carid) {
        this.carid = carid;
    }
}
