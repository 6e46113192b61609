/*
 * Observable form state for a cross-city line, for use with Android data binding. Each @Bindable
 * getter that has a notifying setter is refreshed in bound views when the setter calls
 * notifyPropertyChanged with its fixed id. The same properties in CityModel use the same ids.
 */
package com.torsaza.driver.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.torsaza.driver.entity.response.AcrossCityLine;

import java.io.Serializable;
import java.util.List;

/**
 * 跨城司机上下线实体类
 */

public class AcrossCityModel extends BaseObservable implements Serializable{

    /**
     * Plain property: its setter notifies nothing, so bound views do not refresh on change. The
     * same holds for mainlineid.
     */
    private String onlineid;
    private String startLocation;
    private String endLocation;
    private String mainlineid;
    private int isdispatch;
    private int citystatus;
    private String line_phone;
    private int seatNum;
    private long time;
    /**
     * The setter stores the caller's list reference. A later change made through that reference
     * triggers no notification.
     */
    private List<AcrossCityLine> list;

    private int predispatch;

    public String getOnlineid() {
        return onlineid;
    }

    public void setOnlineid(String onlineid) {
        this.onlineid = onlineid;
    }

    @Bindable
    public int getPredispatch() {
        return predispatch;
    }

    public void setPredispatch(int predispatch) {
        this.predispatch = predispatch;
        // The integer is the property id that bound views listen for. It must stay equal to the id
        // the binding layer uses for predispatch.
        notifyPropertyChanged(29);
    }

    @Bindable
    public List<AcrossCityLine> getList() {
        return list;
    }

    public void setList(List<AcrossCityLine> list) {
        this.list = list;
        // Replacing the list notifies listeners. Editing its contents in place does not.
        notifyPropertyChanged(16);
    }

    @Bindable
    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
        // Same id as startLocation in CityModel, so both models refresh the same bound property.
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

    /**
     * Held as a long. Nothing here fixes its unit.
     */
    public void setTime(long time) {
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

    @Bindable
    public String getLine_phone() {
        return line_phone;
    }

    public void setLine_phone(String line_phone) {
        // The id matches line_phone in CityModel.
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

    public String getMainlineid() {
        return mainlineid;
    }

    public void setMainlineid(String mainlineid) {
        // No notification, matching onlineid.
        this.mainlineid = mainlineid;
    }

    @Bindable
    public int getIsdispatch() {
        return isdispatch;
    }

    public void setIsdispatch(int isdispatch) {
        this.isdispatch = isdispatch;
    }
}
