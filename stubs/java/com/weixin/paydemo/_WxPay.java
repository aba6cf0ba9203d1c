// Stand-in for the WeChat pay demo wrapper _WxPay: sends WeChat (a stand-in, see the open SDK's
// IWXAPI) a payment request for the prepay id. The request is not signed: no merchant key is had
// here, and the stand-in checks no signature. WeChat's answer comes back through
// <package>.wxapi.WXPayEntryActivity, if at all.
package com.weixin.paydemo;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

public class _WxPay {
    private static final String APP_ID = "YOUR_WX_APP_ID";

    public static void pay(Activity activity, String prepayId) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(APP_ID);
        api.sendReq(req);
    }
}
