package com.torsaza.driver.entity.response;

/**
 * 城际派单通知 (citydispatchnoticechauffeur)；status 由通用 ResponseBase 读取
 */
public class CityNoticeBase {
    private String noticetype;//"notice" 新订单 / "cancel" 取消

    public String getNoticetype() {
        return noticetype;
    }
}
