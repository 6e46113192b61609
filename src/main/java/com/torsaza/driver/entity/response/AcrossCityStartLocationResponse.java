/*
 * Reply listing every start point as a plain string, with no line ids attached.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 跨城全部起点 {status, msg, info:[...]}
 */
public class AcrossCityStartLocationResponse extends ResponseBase {
    private List<String> info;

    public List<String> getInfo() {
        return info;
    }
}
