// Stand-in for the UnionPay payment plugin's UPPayAssistEx, a payment service that is not rebuilt.
// startPay opens UPPayActivity (its stand-in payment screen) for a result; that screen takes no
// money and returns at once to the calling activity's onActivityResult with the extra
// "pay_result" = "cancel", i.e. unpaid. Only a test in this package may change the answer
// ("success" or "fail"), through the package-private field payResult; nothing else sets it.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    static final int REQUEST_CODE = 10;

    static String payResult = "cancel";

    /**
     * @param tn   the transaction number of the order to pay
     * @param mode "00" for the live service, "01" for the test service
     */
    public static void startPay(Activity activity, String spId, String sysProvider, String tn,
                                String mode) {
        Intent intent = new Intent(activity, UPPayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
