/*
 * Order pool reply pairing the orders with a list of end tags; it does not extend ResponseBase, so
 * this type carries no status or msg.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 跨城订单池 {end_tag, orderinfo}
 */
public class AcrossCityOrderDataResponse {
    private List<String> end_tag;
    private List<AcrossCityOrderData> orderinfo;

    public List<String> getEnd_tag() {
        return end_tag;
    }

    public List<AcrossCityOrderData> getOrderinfo() {
        return orderinfo;
    }
}
