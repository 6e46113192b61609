package com.torsaza.driver.entity.request;

/**
 * 城际乘客上车 / 现金收款 (citychauffeuroperorder, citychauffeurpay)
 */
public class CityOnCarRequest extends RequestBase {
    /**
     * The order id is an int here, unlike the string order ids of other requests, and stays 0 if
     * never set.
     */
    private int orderid;

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }
}
