/*
 * Push about a passenger's call giving the call type, start time and both addresses, plus the
 * inherited status and msg.
 */
package com.torsaza.driver.entity.response;

/**
 * 小程序乘客叫车推送 (xcxtaxipassengercallcar)
 */
public class OrderTypeResponse extends ResponseBase {
    /**
     * Compare in the form "1".equals(calltype) so that a null value does not throw.
     */
    private String calltype;//"0"/null 扫码, "1" 一口价, "2"/"3" 优惠, "4" 旅游
    private long starttime;
    private String start_address;
    private String end_address;

    public String getCalltype() {
        return calltype;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getEnd_address() {
        return end_address;
    }
}
