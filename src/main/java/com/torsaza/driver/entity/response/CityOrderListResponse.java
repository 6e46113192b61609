/*
 * Holds one page of city orders for the client: a fetch time, an order count and the order list,
 * on top of the ResponseBase fields, with plain getters and setters and no binding notifications.
 */
package com.torsaza.driver.entity.response;

import java.io.Serializable;
import java.util.List;

public class CityOrderListResponse extends ResponseBase implements Serializable {

    private long gettime;
    /**
     * Stored as sent and never recomputed from cityorderlist, so the count and the list size can
     * differ.
     */
    private int ordernum;
    /**
     * Stays null until setCityorderlist is called, so callers check for null before iterating.
     */
    private List<CityOrderInfo> cityorderlist;

    public long getGettime() {
        return gettime;
    }

    public void setGettime(long gettime) {
        this.gettime = gettime;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public List<CityOrderInfo> getCityorderlist() {
        return cityorderlist;
    }

    public void setCityorderlist(List<CityOrderInfo> cityorderlist) {
        this.cityorderlist = cityorderlist;
    }

}
