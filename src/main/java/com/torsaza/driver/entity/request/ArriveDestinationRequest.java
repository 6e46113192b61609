/*
 * Parameters for reporting arrival at the destination. It adds order, car, passenger, distance and
 * fee fields to the shared RequestBase fields. Every added field is a String, so amounts and
 * distance go as text, with no parsing or validation here.
 */
package com.torsaza.driver.entity.request;

/**
 * 到达目的地请求实体类
 */

public class ArriveDestinationRequest extends RequestBase{

    private String carid;
    private String orderid;
    private String passengerid;
    /**
     * A String, so its units and format are whatever the caller puts in.
     */
    private String distance;

    private String passloadmoney;  // 乘客装卸费

    /**
     * Like the other two fees, it stays null when unset, not 0.
     */
    private String parkmoney;

    private String othermoney;  // 其他费

    /**
     * Passed through as given; this class does not interpret it.
     */
    private String locationversion;

    public String getLocationversion() {
        return locationversion;
    }

    public void setLocationversion(String locationversion) {
        this.locationversion = locationversion;
    }

    public String getPassloadmoney() {
        return passloadmoney;
    }

    public void setPassloadmoney(String passloadmoney) {
        this.passloadmoney = passloadmoney;
    }

    public String getParkmoney() {
        return parkmoney;
    }

    public void setParkmoney(String parkmoney) {
        this.parkmoney = parkmoney;
    }

    public String getOthermoney() {
        return othermoney;
    }

    public void setOthermoney(String othermoney) {
        this.othermoney = othermoney;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getPassengerid() {
        return passengerid;
    }

    public void setPassengerid(String passengerid) {
        this.passengerid = passengerid;
    }
}
