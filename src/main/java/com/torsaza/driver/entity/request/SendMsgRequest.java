/*
 * Write-only body giving the phone number to text and an integer selecting the message type.
 */
package com.torsaza.driver.entity.request;

/**
 * 发送短信验证码 (sendMsg)
 */
public class SendMsgRequest extends RequestBase {
    private int msgtype;
    private String phone;

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
