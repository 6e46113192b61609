/*
 * Reply listing the intercity end points, each with an area code and a line phone.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 城际线路终点
 */
public class CityLinesEndResponse extends ResponseBase {
    private List<CityLine> linelist;

    public List<CityLine> getLinelist() {
        return linelist;
    }

    /**
     * Shares the simple name CityLine with the nested class in CityLinesResponse, so qualify it
     * when both are imported.
     */
    public static class CityLine {
        private String end_address;
        private String end_adcode;
        private String line_phone;

        public String getEnd_address() {
            return end_address;
        }

        public String getEnd_adcode() {
            return end_adcode;
        }

        public String getLine_phone() {
            return line_phone;
        }
    }
}
