/*
 * Reply listing past dispatches, each with its orders, along with the inherited status and msg.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 城际历史订单 (citygetchauffeurorderlist)
 */
public class CityDriverHistoryOrderResponse extends ResponseBase {
    private List<CityDriverHistoryInfo> dispatchlist;

    public List<CityDriverHistoryInfo> getDispatchlist() {
        return dispatchlist;
    }
}
