package com.torsaza.driver.entity.response;

/**
 * 支付信息 (payapi)：1 支付数据，2 已支付
 */
public class PayInfoResponse extends ResponseBase {
    private String responseData;//支付宝订单串或微信支付 JSON

    public String getResponseData() {
        return responseData;
    }
}
