package com.torsaza.driver.entity;

/**
 * Socket packet {"type":..., "info":...}; field order gives the JSON key order.
 */
public class Base {
    private String type;//enews
    private String info;//"0" + DES 加密的 JSON

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
