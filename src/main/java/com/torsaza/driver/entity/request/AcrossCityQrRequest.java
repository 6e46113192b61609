/*
 * Holds the type, car id and service type, all strings, with plain getters and setters; nothing
 * beyond these three fields is carried.
 */
package com.torsaza.driver.entity.request;

/**
 * 跨城计费二维码请求（HTTP 表单）。Like AcrossCityRequest it does not extend RequestBase.
 */
public class AcrossCityQrRequest {
    private String type;
    private String carid;
    private String servicetype;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }
}
