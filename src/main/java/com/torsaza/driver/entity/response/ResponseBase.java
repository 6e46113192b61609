package com.torsaza.driver.entity.response;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Common reply body {status, msg}. Every socket message is first decoded into this.
 * BaseObservable lets subclasses such as DriverInfo notify bound views; Serializable lets
 * subclasses such as OrderInfo travel in an Intent.
 */
public class ResponseBase extends BaseObservable implements Serializable {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResponseBase{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
