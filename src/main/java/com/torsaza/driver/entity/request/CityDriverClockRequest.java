/*
 * Parameters for an in-city driver starting or ending work, on top of the RequestBase fields. It
 * holds departure time, seat count, and start and end addresses with their area codes. The class
 * only stores values.
 */
package com.torsaza.driver.entity.request;

/**
 * 市内司机上下班请求实体类
 */

public class CityDriverClockRequest extends RequestBase {

    private String carid;   // 车辆id
    /**
     * A long whose unit this class does not fix. It reads 0 if never set.
     */
    private long departtime;  // 发车时间
    /**
     * An int flag whose values are not defined here. It reads 0 when unset.
     */
    private int type;      // 上下班

    /**
     * Reads 0 if never set.
     */
    private int provideseats;  // 提供座位数

    /**
     * The area codes are strings, kept apart from the readable addresses.
     */
    private String end_adcode;  // 目的地区域码

    private String start_adcode;   // 出发地区域码

    private String end_address;   // 目的地地址

    private String start_address; // 出发地地址

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getStart_adcode() {
        return start_adcode;
    }

    public void setStart_adcode(String start_adcode) {
        this.start_adcode = start_adcode;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getEnd_adcode() {
        return end_adcode;
    }

    public void setEnd_adcode(String end_adcode) {
        this.end_adcode = end_adcode;
    }

    public int getProvideseats() {
        return provideseats;
    }

    public void setProvideseats(int provideseats) {
        this.provideseats = provideseats;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDeparttime() {
        return departtime;
    }

    public void setDeparttime(long departtime) {
        this.departtime = departtime;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }
}
