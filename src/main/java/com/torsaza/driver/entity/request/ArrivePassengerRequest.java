/*
 * Carries the passenger and order ids, both strings, on top of the fields inherited from
 * RequestBase; it has setters only.
 */
package com.torsaza.driver.entity.request;

/**
 * 到达乘客上车点 (chauffeurnearby)
 */
public class ArrivePassengerRequest extends RequestBase {
    private String passengerid;
    private String orderid;

    public void setPassengerid(String passengerid) {
        this.passengerid = passengerid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
