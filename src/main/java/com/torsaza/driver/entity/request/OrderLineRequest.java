/*
 * Adds one set-only string order id to the fields inherited from RequestBase.
 */
package com.torsaza.driver.entity.request;

/**
 * 预约订单详情 / 订单轨迹 (chauffeurappointmentorder, orderlinelist)
 */
public class OrderLineRequest extends RequestBase {
    private String orderid;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
