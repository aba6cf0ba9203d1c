package com.alipay.sdk.app;

/** Lets a test set what the Alipay stand-in answers; reset() puts back unpaid. */
public class AlipayAnswer {
    public static void paid() {
        PayTask.resultStatus = "9000";
    }

    public static void reset() {
        PayTask.resultStatus = "6001";
    }
}
