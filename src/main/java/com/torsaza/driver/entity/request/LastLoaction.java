/*
 * One position sample: an order id, latitude and longitude as doubles, angle and speed as floats,
 * and a time; only lat has a getter.
 */
package com.torsaza.driver.entity.request;

/**
 * One fix of chauffeurlocation's lastlocationarray (sent as a JSON string).
 */
public class LastLoaction {
    private String orderid;
    private double lat;
    private double lng;
    private float angle;
    private float speed;
    /**
     * A millisecond time must be divided by 1000 first, so 12,345,000 ms becomes 12,345.
     */
    private long loctime;//秒

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setLoctime(long loctime) {
        this.loctime = loctime;
    }
}
