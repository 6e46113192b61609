/*
 * Plain holder for one fix's coordinates, speed, bearing and time in seconds. Only latitude and
 * longitude can be read back; speed, angle and loctime have setters only and reach readers through
 * the JSON form of this object.
 */
package com.torsaza.driver.greendao;

/**
 * 一个定位点，以 JSON 存在 LatlngInfo.location 里，并作为 PostLocationRequest.locationjson 的项上传。
 */
public class LocLocation {
    private double latitude;
    private double longitude;
    private float speed;
    /**
     * Filled from the fix's bearing by LocationService.
     */
    private float angle;
    private long loctime;//秒

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setLoctime(long loctime) {
        this.loctime = loctime;
    }
}
