/*
 * Adds a time range and a page number to the fields inherited from RequestBase.
 */
package com.torsaza.driver.entity.request;

/**
 * 按时间段查询行程 (chauffeurorderlist)，时间为秒
 */
public class OrderWeekListRequest extends RequestBase {
    private long starttime;
    /**
     * For a one-week range, endtime minus starttime is 7 × 86,400 = 604,800 seconds.
     */
    private long endtime;
    private int page;

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
