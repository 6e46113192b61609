/*
 * Paged order list reply in which each entry is an OrderInfo, plus the inherited status and msg.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 订单列表 {status, msg, orderlist}
 */
public class RouterListResponse extends ResponseBase {
    private List<OrderInfo> orderlist;

    public List<OrderInfo> getOrderlist() {
        return orderlist;
    }
}
