/*
 * Reply adding an info list of destinations to the status and msg inherited from ResponseBase.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 跨城终点列表 {status, info:[{end_address, mainlineid}]}
 */
public class AcrossCityEndLocationResponse extends ResponseBase {
    private List<AcrossCityEndLocation> info;

    public List<AcrossCityEndLocation> getInfo() {
        return info;
    }
}
