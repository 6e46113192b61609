/*
 * Identifies an order and a car for an order action, with an optional cancel time, on top of the
 * RequestBase fields.
 */
package com.torsaza.driver.entity.request;

public class OrderDealRequest extends RequestBase {
    private String orderid;
    private String carid;
    /**
     * Held as text, not as a number.
     */
    private String canceltime;

    public String getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(String canceltime) {
        this.canceltime = canceltime;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
