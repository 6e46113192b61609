/*
 * Price-update parameters on top of the RequestBase fields. Times, distance and ids are all held
 * as strings, so no unit or format is enforced here.
 */
package com.torsaza.driver.entity.request;

/**
 * 更新价格请求实体类
 */

public class UpdateMoneyRequest extends RequestBase {

    /**
     * Stored as text, with no parsing.
     */
    private String drivetime;
    private String distance;
    private String passengerid;
    private String starttime;

    /**
     * The last field declared. It stays null unless set.
     */
    private String typeid;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getDrivetime() {
        return drivetime;
    }

    public void setDrivetime(String drivetime) {
        this.drivetime = drivetime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPassengerid() {
        return passengerid;
    }

    public void setPassengerid(String passengerid) {
        this.passengerid = passengerid;
    }
}
