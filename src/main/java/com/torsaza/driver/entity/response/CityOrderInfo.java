/*
 * Read-only intercity order: booked and real addresses, real start and end coordinates as separate
 * strings, fare, passenger count and departure. Unlike AcrossCityOrderData it has no setters and
 * no binding notifications, so bound views never refresh from it.
 */
package com.torsaza.driver.entity.response;

import java.io.Serializable;

/**
 * 城际订单（列表放进 Intent，需可序列化）
 */
public class CityOrderInfo implements Serializable {
    /**
     * An int here but a String in AcrossCityOrderData, so code shared between the two order types
     * must convert.
     */
    private int orderid;
    private int status;//<2 未上车
    private int paytype;//0 未支付
    private String tag;
    /**
     * Fare is a double, where the cross-city order keeps money as a String.
     */
    private double money;
    private int peoplenum;
    private long departtime;
    private String p_phone;
    private String start_address;
    private String end_address;
    private String realstart_address;
    /**
     * Coordinates arrive as strings and must be parsed, for example with Double.parseDouble,
     * before they can build a map position.
     */
    private String realstart_latitude;
    private String realstart_longitude;
    private String realend_address;
    private String realend_latitude;
    private String realend_longitude;

    public int getOrderid() {
        return orderid;
    }

    public int getStatus() {
        return status;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getTag() {
        return tag;
    }

    public double getMoney() {
        return money;
    }

    public int getPeoplenum() {
        return peoplenum;
    }

    public long getDeparttime() {
        return departtime;
    }

    public String getP_phone() {
        return p_phone;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getRealstart_address() {
        return realstart_address;
    }

    public String getRealstart_latitude() {
        return realstart_latitude;
    }

    public String getRealstart_longitude() {
        return realstart_longitude;
    }

    public String getRealend_address() {
        return realend_address;
    }

    public String getRealend_latitude() {
        return realend_latitude;
    }

    public String getRealend_longitude() {
        return realend_longitude;
    }
}
