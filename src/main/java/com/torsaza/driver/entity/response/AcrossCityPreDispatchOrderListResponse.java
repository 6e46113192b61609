/*
 * Plain wrapper whose data list holds pre-dispatched orders, with no status or msg fields.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 跨城预派单列表 {data}
 */
public class AcrossCityPreDispatchOrderListResponse {
    private List<AcrossCityOrderData> data;

    public List<AcrossCityOrderData> getData() {
        return data;
    }
}
