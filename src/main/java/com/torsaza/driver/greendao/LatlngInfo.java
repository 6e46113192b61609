/*
 * One row per recorded point: an auto-assigned id, the order it belongs to, the point as text, an
 * upload status and a time.
 */
package com.torsaza.driver.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 订单中记录的一个定位点（表 LATLNG_INFO）。location 是 LocLocation 的 JSON。
 * status: 0 未上传, 1 上传中, 2 已上传。
 */
@Entity
public class LatlngInfo {
    /**
     * A boxed Long, so null means not yet inserted; the DAO fills it from the row id after insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String orderid;
    private String location;
    /**
     * A primitive stored in a NOT NULL column; a new object starts at 0.
     */
    private int status;
    private long loctime;

    /**
     * Full constructor that LatlngInfoDao.readEntity calls, with its arguments in column order.
     */
    public LatlngInfo(Long id, String orderid, String location, int status, long loctime) {
        this.id = id;
        this.orderid = orderid;
        this.location = location;
        this.status = status;
        this.loctime = loctime;
    }

    /**
     * No-arg constructor for building a row to insert; id stays null until the insert.
     */
    public LatlngInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLoctime() {
        return this.loctime;
    }

    public void setLoctime(long loctime) {
        this.loctime = loctime;
    }
}
