package com.torsaza.driver.entity.response;

/**
 * 城际打卡 (citychauffeuronline)；status 由通用 ResponseBase 读取
 */
public class CityClockResponse {
    private String type;//"1" 打卡 / "0" 下班
    private String msg;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
