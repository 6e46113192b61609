package com.torsaza.driver.entity.taxi_response;

import com.torsaza.driver.entity.response.ResponseBase;

/**
 * 乘客取消订单推送 (taxipassengercancelorder) {status, msg, ordertype}
 */
public class CancleStatusResponse extends ResponseBase {
    private int ordertype;//0 实时单 / 1 预约单（OrderInfo 里是字符串）

    public int getOrdertype() {
        return ordertype;
    }
}
