// Stand-in for the WeChat open SDK's IWXAPIEventHandler: receives WeChat's answer when an activity
// passes WeChat's intent to IWXAPI.handleIntent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
