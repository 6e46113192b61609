/*
 * Adds the passenger, order and car ids, all set-only strings, to the fields inherited from
 * RequestBase.
 */
package com.torsaza.driver.entity.request;

/**
 * 司机取消订单 (chauffeurcancel)
 */
public class OrderCancelRequest extends RequestBase {
    private String passengerid;
    private String orderid;
    private String carid;

    public void setPassengerid(String passengerid) {
        this.passengerid = passengerid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }
}
