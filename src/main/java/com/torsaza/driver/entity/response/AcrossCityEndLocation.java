/*
 * Read-only item pairing a destination address with its main line id; with no setters, only
 * deserialization fills it.
 */
package com.torsaza.driver.entity.response;

/**
 * 跨城可到达终点 (gettype=end 的 info 项)
 */
public class AcrossCityEndLocation {
    private String end_address;
    private String mainlineid;

    public String getEnd_address() {
        return end_address;
    }

    public String getMainlineid() {
        return mainlineid;
    }
}
