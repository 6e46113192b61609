/*
 * Body of an idle-time position report in which every field, numbers included, is a String and
 * only has a setter. Callers format coordinates, speed, heading and time as text before the
 * request is serialized.
 */
package com.torsaza.driver.entity.request;

/**
 * 空闲时上报位置 (chauffeurlocation)
 */
public class UpdateLocationRequest extends RequestBase {
    private String latitude;
    private String longitude;
    private String speed;
    private String angle;
    private String loctime;
    /**
     * posttype is a String here, while PostLocationRequest keeps it as an int.
     */
    private String posttype;
    private String carid;
    private String locationversion;
    /**
     * The caller encodes the recent points before setting this; no conversion happens in this
     * class.
     */
    private String lastlocationarray;//JSON 字符串
    /**
     * The order id travels with the idle report, and nothing here requires it to be set.
     */
    private String orderid;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setLoctime(String loctime) {
        this.loctime = loctime;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setLocationversion(String locationversion) {
        this.locationversion = locationversion;
    }

    public void setLastlocationarray(String lastlocationarray) {
        this.lastlocationarray = lastlocationarray;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
