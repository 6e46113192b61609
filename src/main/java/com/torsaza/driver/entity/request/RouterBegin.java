/*
 * Write-only body naming the order, the passenger and the car when a ride starts; with no getters,
 * only serialization reads what is set here.
 */
package com.torsaza.driver.entity.request;

/**
 * 乘客上车，开始行程 (passengeraboard)
 */
public class RouterBegin extends RequestBase {
    private String orderid;
    private String passengerid;
    private String carid;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPassengerid(String passengerid) {
        this.passengerid = passengerid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }
}
