/*
 * Cancellation push whose nested order carries only an online id, so it names a shift rather than
 * a specific order id.
 */
package com.torsaza.driver.entity.response;

/**
 * 乘客取消跨城订单推送 (city2passengercancelorder)
 */
public class AcrossCityOrderCancleResponse extends ResponseBase {
    private Order order;

    public Order getOrder() {
        return order;
    }

    /**
     * Nested holder; onlineid is an int here, while Online.getOnlineid in AcrossCityStateResponse
     * returns a String.
     */
    public static class Order {
        private int onlineid;

        public int getOnlineid() {
            return onlineid;
        }
    }
}
