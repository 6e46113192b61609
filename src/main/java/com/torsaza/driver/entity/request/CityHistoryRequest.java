package com.torsaza.driver.entity.request;

/**
 * 城际历史订单 (citygetchauffeurorderlist)
 */
public class CityHistoryRequest extends RequestBase {
    /**
     * A page number; it stays 0 if setPage is never called.
     */
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
