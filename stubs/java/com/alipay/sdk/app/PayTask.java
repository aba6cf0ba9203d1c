// Stand-in for the Alipay SDK's PayTask, a payment service that is not rebuilt. pay() shows no
// cashier and takes no money: it answers at once in Alipay's result format
// "resultStatus={...};memo={...};result={...}", always unpaid (6001, the user cancelled).
// Only a test in this package may change the answer, through the package-private field
// resultStatus (e.g. "9000" for paid); nothing else sets it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        String memo = "6001".equals(status) ? "用户中途取消" : "";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
