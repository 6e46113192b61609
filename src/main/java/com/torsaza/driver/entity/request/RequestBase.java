/*
 * Common fields shared by most request classes, including the caller id, the enews field and
 * device identifiers. Extending BaseObservable lets binding-aware subclasses such as LoginRequest
 * notify views, and Serializable lets requests be passed as serialized objects.
 */
package com.torsaza.driver.entity.request;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class RequestBase extends BaseObservable implements Serializable {
    private String rnd;
    private String chauffeurid;
    private String enews;
    private String mac;
    private String imei;
    private String udid;


    /**
     * Leaves every field null.
     */
    public RequestBase() {
    }


    /**
     * Only enews is set. The other fields stay null until their setters are called.
     */
    public RequestBase(String enews) {
        this.enews = enews;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }


    public String getChauffeurid() {
        return chauffeurid;
    }

    public void setChauffeurid(String chauffeurid) {
        this.chauffeurid = chauffeurid;
    }

    public String getEnews() {
        return enews;
    }

    public void setEnews(String enews) {
        this.enews = enews;
    }

    public String getRnd() {
        return rnd;
    }

    public void setRnd(String rnd) {
        this.rnd = rnd;
    }


    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    @Override
    public String toString() {
        // chauffeurid and udid are not included in this text.
        return "RequestBase{" +
                "rnd='" + rnd + '\'' +
                ", enews='" + enews + '\'' +
                ", mac='" + mac + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }
}
