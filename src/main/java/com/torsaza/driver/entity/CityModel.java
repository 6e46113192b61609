/*
 * Observable form state for an in-city trip, for use with Android data binding. It reuses
 * AcrossCityModel's property ids for the shared display fields. It adds start and end adcodes,
 * which are plain properties whose setters notify nothing.
 */
package com.torsaza.driver.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class CityModel extends BaseObservable implements Serializable {

    private String startLocation;
    private String endLocation;
    private String startAdcode;
    private String endAdcode;
    private int citystatus;
    private String line_phone;
    private int seatNum;
    private long time;

    @Bindable
    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
        // The ids 40, 7, 46, 36, 15 and 3 equal those used for the same properties in
        // AcrossCityModel.
        notifyPropertyChanged(40);
    }

    @Bindable
    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
        notifyPropertyChanged(7);
    }

    @Bindable
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // A long with no unit fixed by this class.
        this.time = time;
        notifyPropertyChanged(46);
    }

    @Bindable
    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
        notifyPropertyChanged(36);
    }

    public String getStartAdcode() {
        return startAdcode;
    }

    public void setStartAdcode(String startAdcode) {
        // Plain setter, with no notifyPropertyChanged.
        this.startAdcode = startAdcode;
    }

    public String getEndAdcode() {
        return endAdcode;
    }

    public void setEndAdcode(String endAdcode) {
        this.endAdcode = endAdcode;
    }

    @Bindable
    public String getLine_phone() {
        return line_phone;
    }

    public void setLine_phone(String line_phone) {
        this.line_phone = line_phone;
        notifyPropertyChanged(15);
    }

    @Bindable
    public int getCitystatus() {
        return citystatus;
    }

    public void setCitystatus(int citystatus) {
        this.citystatus = citystatus;
        notifyPropertyChanged(3);
    }
}
