/*
 * Reply listing intercity start points by address and area code.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 城际线路起点
 */
public class CityLinesResponse extends ResponseBase {
    private List<CityLine> linelist;

    public List<CityLine> getLinelist() {
        return linelist;
    }

    /**
     * A different class from CityLinesEndResponse.CityLine despite the same simple name; it has no
     * end fields and no phone.
     */
    public static class CityLine {
        private String start_address;
        private String start_adcode;

        public String getStart_address() {
            return start_address;
        }

        public String getStart_adcode() {
            return start_adcode;
        }
    }
}
