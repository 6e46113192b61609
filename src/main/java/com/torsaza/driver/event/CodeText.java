/*
 * Mutable pair of an int code and a text, which EventCodes names as the payload that starts a
 * payment.
 */
package com.torsaza.driver.event;

public class CodeText {

    private int code;

    private String text;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
