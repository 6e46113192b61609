/*
 * Holds only a page number, shared by several paged lists.
 */
package com.torsaza.driver.entity.request;

/**
 * 分页列表：我的预约、行程、消息
 */
public class RouterListRequest extends RequestBase {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
