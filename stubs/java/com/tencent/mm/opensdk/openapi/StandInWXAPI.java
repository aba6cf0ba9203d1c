// Stand-in for the WeChat app behind the open SDK's IWXAPI; WeChat pay is a payment service that
// is not rebuilt. It stands for an installed, up-to-date WeChat that never completes a payment:
// sendReq reports the request sent (true) and delivers nothing, so an
// order stays unpaid. Only a test in this package may change that, through the package-private
// field answerPaid: then a PayReq is answered as paid the way WeChat answers, by starting
// <package>.wxapi.WXPayEntryActivity, whose handleIntent call hands a PayResp (errCode 0, the
// request's prepayId) to its IWXAPIEventHandler. Nothing else sets answerPaid.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;


final class StandInWXAPI implements IWXAPI {
    private static final String EXTRA_ERR_CODE = "standin_wx_err_code";
    private static final String EXTRA_PREPAY_ID = "standin_wx_prepay_id";

    static boolean answerPaid;

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    /** The stand-in accepts any app id. */
    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (answerPaid && req instanceof PayReq) {
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, 0);
            intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        handler.onResp(resp);
        return true;
    }
}
