package com.torsaza.driver.event;

/**
 * Ids passed to RxBus.postCode and matched in RxBus.observeCode.
 */
public class EventCodes {

    /** Starts a payment: a CodeText with the pay channel and the server's pay data. */
    public static final int PAY_START = 100;
    /** A payment's result: the FlagText that was shown, posted again. */
    public static final int PAY_RESULT = 101;

    public static final int CODE_200 = 200;
    public static final int CODE_300 = 300;

}
