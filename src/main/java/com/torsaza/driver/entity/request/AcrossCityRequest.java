/*
 * Parameter bean for cross-city requests. Unlike the other request classes here, it does not
 * extend RequestBase. It therefore carries its own chauffeurid and has none of the shared rnd,
 * enews, mac, imei or udid fields, and it is not Serializable. It has no logic; every member is a
 * getter or setter over one field.
 */
package com.torsaza.driver.entity.request;

/**
 * 跨城请求实体类
 */

public class AcrossCityRequest {

    private String carid;  //车辆id
    /**
     * The coordinates are held as one string, not as separate numbers.
     */
    private String lnglat;
    private String chauffeurid; // 司机id
    private String gettype;
    private String start_address;
    /**
     * Primitive fields (money, peoplenum, page) read as 0 when never set. The String fields read
     * as null.
     */
    private double money;     // 价格
    private int peoplenum;
    /**
     * Unlike money, this field is a String, so no numeric conversion happens here.
     */
    private String xiugaimoney;
    private String orderid;
    private String predispatchid;  //预派单编号
    /**
     * Defaults to 0 if the caller never sets a page.
     */
    private int page;
    private String type;
    /**
     * These identifiers are all held as strings.
     */
    private String onlineid;  // 上线id
    private String p_phone;
    /**
     * Last field. Its getter and setter are at the bottom of the class.
     */
    private String mainlineid; // 主线路id

    public String getOnlineid() {
        return onlineid;
    }

    public void setOnlineid(String onlineid) {
        this.onlineid = onlineid;
    }

    public String getPredispatchid() {
        return predispatchid;
    }

    public void setPredispatchid(String predispatchid) {
        this.predispatchid = predispatchid;
    }

    public String getP_phone() {
        return p_phone;
    }

    public void setP_phone(String p_phone) {
        this.p_phone = p_phone;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(int peoplenum) {
        this.peoplenum = peoplenum;
    }

    public String getXiugaimoney() {
        return xiugaimoney;
    }

    public void setXiugaimoney(String xiugaimoney) {
        this.xiugaimoney = xiugaimoney;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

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

    public String getLnglat() {
        return lnglat;
    }

    public void setLnglat(String lnglat) {
        this.lnglat = lnglat;
    }

    public String getChauffeurid() {
        return chauffeurid;
    }

    public void setChauffeurid(String chauffeurid) {
        this.chauffeurid = chauffeurid;
    }

    public String getGettype() {
        return gettype;
    }

    public void setGettype(String gettype) {
        this.gettype = gettype;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getMainlineid() {
        return mainlineid;
    }

    public void setMainlineid(String mainlineid) {
        this.mainlineid = mainlineid;
    }
}
