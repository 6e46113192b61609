/*
 * Read-only record of one online shift on a cross-city line, giving its route, end time, passenger
 * and money totals, and the orders it carried.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 跨城历史：一次上线（班次）及其订单
 */
public class AcrossCityHistoryOrderList {
    private int status;//4 已完成
    private String start_address;
    private String end_address;
    private long etime;//秒
    /**
     * Passenger total for the whole shift, separate from the per-order peoplenum values in
     * orderlist.
     */
    private int totalpeoplenum;
    /**
     * The total arrives as text and is returned unchanged; nothing here sums the order amounts.
     */
    private String totalmoney;
    private List<AcrossCityOrderData> orderlist;

    public int getStatus() {
        return status;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public long getEtime() {
        return etime;
    }

    public int getTotalpeoplenum() {
        return totalpeoplenum;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public List<AcrossCityOrderData> getOrderlist() {
        return orderlist;
    }
}
