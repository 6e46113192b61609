/*
 * Adds the car id and phone, both strings and set-only, to the fields inherited from RequestBase.
 */
package com.torsaza.driver.entity.request;

/**
 * 城际司机订单状态 (citychauffeurstatus)
 */
public class CityDriverOrderStateRequest extends RequestBase {
    private String carid;
    private String phone;

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
