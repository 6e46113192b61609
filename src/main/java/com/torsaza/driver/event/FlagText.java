/*
 * Pairs a boolean flag with a text, both given at construction and changeable through setters.
 * EventCodes names it as the payload of a payment result.
 */
package com.torsaza.driver.event;

public class FlagText {

    private boolean flag;

    private String text;

    public FlagText(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
