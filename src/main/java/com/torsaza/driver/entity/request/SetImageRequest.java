/*
 * Write-only body naming whose avatar is uploaded: a member id plus a member type kept as a
 * string, not an int.
 */
package com.torsaza.driver.entity.request;

/**
 * 上传头像 (uploadimg)
 */
public class SetImageRequest extends RequestBase {
    private String memberid;
    private String membertype;

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }
}
