/*
 * Order track reply: a list of points, each held as one coordinate string.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 订单轨迹 (orderlinelist)
 */
public class LineResponse {
    private List<LineBean> line;

    public List<LineBean> getLine() {
        return line;
    }

    public static class LineBean {
        /**
         * Latitude comes first, so "39.90,116.40" gives latitude 39.90 and longitude 116.40.
         */
        private String location;//"lat,lng"

        public String getLocation() {
            return location;
        }
    }
}
