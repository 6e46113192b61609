/*
 * Carries a car id and an int version code alongside the RequestBase fields.
 */
package com.torsaza.driver.entity.request;

public class WorkStateRequest extends RequestBase {
    private String carid;
    /**
     * Reads 0 when never set.
     */
    private int versionCode;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
