/*
 * Write-only body carrying the page number of the reservation pool.
 */
package com.torsaza.driver.entity.request;

/**
 * 预约订单池 (appointmentorderlist)
 */
public class ReservationRequest extends RequestBase {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
