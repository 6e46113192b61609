/*
 * Standalone payment parameters. It does not extend RequestBase, so it declares its own enews and
 * has none of the other shared fields.
 */
package com.torsaza.driver.entity.request;

/**
 * 缴费请求实体类
 */

public class PayRequest {
    private String orderid;
    private String enews;

    public String getEnews() {
        return enews;
    }

    public void setEnews(String enews) {
        this.enews = enews;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
