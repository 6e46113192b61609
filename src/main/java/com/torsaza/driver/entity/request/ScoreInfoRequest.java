/*
 * Write-only body bounding the query window; a millisecond clock value must be divided by 1000
 * before it is set as either bound.
 */
package com.torsaza.driver.entity.request;

/**
 * 成绩查询 (chauffeurscorequery)，时间为秒
 */
public class ScoreInfoRequest extends RequestBase {
    private long starttime;
    private long endtime;

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
