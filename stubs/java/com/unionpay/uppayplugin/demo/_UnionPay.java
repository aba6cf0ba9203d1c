// Stand-in for the UnionPay demo wrapper _UnionPay: starts the UnionPay plugin (a stand-in, see
// UPPayAssistEx) for the transaction, on the test service when debug is set.
package com.unionpay.uppayplugin.demo;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

public class _UnionPay {
    public static void pay(boolean debug, Activity activity, String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, debug ? "01" : "00");
    }
}
