/*
 * Holds five string form fields for a driver placing a call: type, car id, phone, and the
 * fixed-price flag with its amount.
 */
package com.torsaza.driver.entity.request;

/**
 * 司机代乘客叫车（HTTP 表单），不继承 RequestBase。
 */
public class DriverCallCarRequest {
    private String type;
    private String carid;
    private String phone;
    private String isFixedPrice;//"0" 非一口价 / "1" 一口价
    /**
     * Named with a capital F, unlike the other fields; its accessors are getFixedPrice and
     * setFixedPrice, and the amount is kept as text with no rounding or formatting here.
     */
    private String FixedPrice;//一口价金额

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsFixedPrice() {
        return isFixedPrice;
    }

    public void setIsFixedPrice(String isFixedPrice) {
        this.isFixedPrice = isFixedPrice;
    }

    public String getFixedPrice() {
        return FixedPrice;
    }

    public void setFixedPrice(String FixedPrice) {
        this.FixedPrice = FixedPrice;
    }
}
