/*
 * Read-only record of one intercity dispatch: its number, route, end time, seats used and the
 * orders it served.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 城际历史：一个班次及其订单
 */
public class CityDriverHistoryInfo {
    private String dispatchno;
    private String start_address;
    private String end_address;
    private long endtime;
    /**
     * usedSeats is camelCase, unlike the underscored names around it, so a payload key spelled any
     * other way leaves it at 0.
     */
    private int usedSeats;
    private int status;//4 已完成
    private List<CityOrderInfo> orderlist;

    public String getDispatchno() {
        return dispatchno;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getUsedSeats() {
        return usedSeats;
    }

    public int getStatus() {
        return status;
    }

    public List<CityOrderInfo> getOrderlist() {
        return orderlist;
    }
}
