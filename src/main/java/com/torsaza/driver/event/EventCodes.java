package com.torsaza.driver.event;

/**
 * Ids passed to RxBus.postCode and matched in RxBus.observeCode.
 */
public class EventCodes {

    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;

    public static final int CODE_200 = 200;
    public static final int CODE_300 = 300;

}
