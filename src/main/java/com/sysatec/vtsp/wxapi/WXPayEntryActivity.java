package com.sysatec.vtsp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;

/**
 * WeChat answers a payment by starting this activity (by the WeChat SDK's convention,
 * <package>.wxapi.WXPayEntryActivity). A paid answer (errCode 0) is passed on to the pay screens
 * as the "WXOK_H" broadcast they listen for; then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("微信支付返回" + resp.errCode);
        if (resp.errCode == 0) {
            BroadcastReceiverUtils.sendReceiver(this, "WXOK_H");
        }
    }
}
