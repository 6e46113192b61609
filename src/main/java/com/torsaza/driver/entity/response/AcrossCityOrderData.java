/*
 * Cross-city order record filled by deserialization and read through getters. Only iscash is
 * writable, and its setter notifies data binding. Addresses come in booked, real and alias forms,
 * coordinates come as comma-separated strings, and money fields mix String and double.
 */
package com.torsaza.driver.entity.response;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

/**
 * 跨城订单。Bindings observe it (AcrossCityOrderingBinding also listens for iscash, id 13), and it
 * travels in an Intent, so it is a Serializable BaseObservable.
 */
public class AcrossCityOrderData extends BaseObservable implements Serializable {
    private String orderid;//数字字符串
    private int status;//<2 未上车
    private int paytype;//0 未支付
    private String ordertype;
    private String tag;
    private String start_address;
    private String end_address;
    private String realstart_address;
    private String realend_address;
    /**
     * Longitude comes first, the reverse of LineResponse; split on the comma and parse each part,
     * so "116.40,39.90" gives longitude 116.40 and latitude 39.90.
     */
    private String start_lnglat;//"lng,lat"
    private String end_lnglat;//"lng,lat"
    private String slstart_alias;
    private String slend_alias;
    /**
     * money is a String while discountmoney and chauffeurmoney are doubles, so arithmetic that
     * mixes them needs Double.parseDouble(money) first.
     */
    private String money;//"str"
    private double discountmoney;
    private double chauffeurmoney;
    private String source;//"chauffeur" 减去优惠 / "company"
    private String p_phone;
    private String secondphone;
    private int peoplenum;
    /**
     * Seconds, so multiply by 1000 before building a java.util.Date, which expects milliseconds.
     */
    private long departtime;//秒
    private String predispatchid;

    public String getOrderid() {
        return orderid;
    }

    public int getStatus() {
        return status;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public String getTag() {
        return tag;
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

    public String getRealend_address() {
        return realend_address;
    }

    public String getStart_lnglat() {
        return start_lnglat;
    }

    public String getEnd_lnglat() {
        return end_lnglat;
    }

    public String getSlstart_alias() {
        return slstart_alias;
    }

    public String getSlend_alias() {
        return slend_alias;
    }

    public String getMoney() {
        return money;
    }

    public double getDiscountmoney() {
        return discountmoney;
    }

    public double getChauffeurmoney() {
        return chauffeurmoney;
    }

    public String getSource() {
        return source;
    }

    public String getP_phone() {
        return p_phone;
    }

    public String getSecondphone() {
        return secondphone;
    }

    public int getPeoplenum() {
        return peoplenum;
    }

    public long getDeparttime() {
        return departtime;
    }

    public String getPredispatchid() {
        return predispatchid;
    }

    /**
     * Declared after the getters but an ordinary field; if deserialization leaves it unset, Java's
     * default 0 makes the order read as cash.
     */
    private int iscash;//0 现金

    @Bindable
    public int getIscash() {
        return iscash;
    }

    public void setIscash(int iscash) {
        this.iscash = iscash;
        // This notification lets a bound iscash view change when the payment choice is updated in
        // the app.
        notifyPropertyChanged(13);
    }
}
