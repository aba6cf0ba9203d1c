package com.unionpay;

/** Lets a test set what the UnionPay stand-in answers ("success", "fail"); reset() puts back unpaid. */
public class UnionPayAnswer {
    public static void answer(String payResult) {
        UPPayAssistEx.payResult = payResult;
    }

    public static void reset() {
        UPPayAssistEx.payResult = "cancel";
    }
}
