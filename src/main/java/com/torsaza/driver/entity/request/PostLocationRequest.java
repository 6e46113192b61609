/*
 * Holds one batch of recorded track points for an order, with the car id and a post type, as a
 * location upload body; it only has setters, so serialization alone reads these fields.
 */
package com.torsaza.driver.entity.request;

import com.torsaza.driver.greendao.LocLocation;

import java.util.List;

/**
 * 订单中上传轨迹点（HTTP /api/location.php，posttype 2）
 */
public class PostLocationRequest extends RequestBase {
    private String carid;
    private String orderid;
    /**
     * Kept as LocLocation objects, unlike UpdateLocationRequest, which takes its recent points as
     * already-encoded text.
     */
    private List<LocLocation> locationjson;
    private int posttype;

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setLocationjson(List<LocLocation> locationjson) {
        this.locationjson = locationjson;
    }

    public void setPosttype(int posttype) {
        this.posttype = posttype;
    }
}
