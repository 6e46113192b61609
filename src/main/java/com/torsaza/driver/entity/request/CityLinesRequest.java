/*
 * Holds two string form fields, type and start_adcode, with getters and setters; the field names
 * are kept exactly as written.
 */
package com.torsaza.driver.entity.request;

/**
 * 城际线路起点/终点请求（HTTP 表单），不继承 RequestBase。
 */
public class CityLinesRequest {
    private String type;
    private String start_adcode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart_adcode() {
        return start_adcode;
    }

    public void setStart_adcode(String start_adcode) {
        this.start_adcode = start_adcode;
    }
}
