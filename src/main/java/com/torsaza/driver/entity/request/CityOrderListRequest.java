/*
 * Paged list query filtered by start and end area codes, on top of the RequestBase fields.
 */
package com.torsaza.driver.entity.request;

/**
 * 市内顺风单列表
 */

public class CityOrderListRequest extends RequestBase {

    private String start_adcode;
    private String end_adcode;
    /**
     * Reads 0 if never set.
     */
    private int page;

    public String getStart_adcode() {
        return start_adcode;
    }

    public void setStart_adcode(String start_adcode) {
        this.start_adcode = start_adcode;
    }

    public String getEnd_adcode() {
        return end_adcode;
    }

    public void setEnd_adcode(String end_adcode) {
        this.end_adcode = end_adcode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
