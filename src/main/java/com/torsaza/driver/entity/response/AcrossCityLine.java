/*
 * Cross-city line model whose two address setters notify data binding, so bound views refresh when
 * either address changes.
 */
package com.torsaza.driver.entity.response;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

/**
 * 跨城线路（AcrossCityModel 的列表项，需可序列化）。ActivityAcrossCityBinding observes the first
 * two lines' start_address (id 41) and end_address (id 8).
 */
public class AcrossCityLine extends BaseObservable implements Serializable {
    private String mainlineid;
    private String start_address;
    private String end_address;

    public String getMainlineid() {
        return mainlineid;
    }

    /**
     * Nothing is notified here, so changing only mainlineid does not refresh bound views.
     */
    public void setMainlineid(String mainlineid) {
        this.mainlineid = mainlineid;
    }

    @Bindable
    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
        // Without this call a bound view keeps showing the old start address.
        notifyPropertyChanged(41);
    }

    @Bindable
    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
        // Same pattern for the end address, using its own binding id.
        notifyPropertyChanged(8);
    }
}
