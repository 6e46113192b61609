/*
 * Holds only a type and a car id, both strings with getters and setters.
 */
package com.torsaza.driver.entity.request;

/**
 * 排班/排队请求（HTTP 表单），不继承 RequestBase。
 */
public class DriverQueueRequest {
    private String type;
    private String carid;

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
}
