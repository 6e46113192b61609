/*
 * Reply listing past shifts, each with its own orders, on top of the inherited status and msg.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 跨城历史订单 {status, msg, onlinelist}
 */
public class AcrossCityHistoryOrderResponse extends ResponseBase {
    private List<AcrossCityHistoryOrderList> onlinelist;

    public List<AcrossCityHistoryOrderList> getOnlinelist() {
        return onlinelist;
    }
}
