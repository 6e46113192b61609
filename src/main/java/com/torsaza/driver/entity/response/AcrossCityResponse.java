/*
 * Reply whose info is a single address string, unlike the list replies.
 */
package com.torsaza.driver.entity.response;

/**
 * 跨城当前起点 {status, info}
 */
public class AcrossCityResponse extends ResponseBase {
    private String info;

    public String getInfo() {
        return info;
    }
}
