/*
 * Wraps an int code and any payload so that RxBus.postCode can send it and observeCode can match
 * on the code. The no-arg constructor leaves code 0 and payload null.
 */
package com.torsaza.driver.event;

public class BusEvent {
    public BusEvent() {
    }

    private int code;//当前动作是什么？
    private Object payload;//物品是什么？

    public BusEvent(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
