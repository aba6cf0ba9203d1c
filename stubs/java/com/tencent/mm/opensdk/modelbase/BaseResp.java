// Stand-in for the WeChat open SDK's BaseResp: WeChat's answer to a request, handed to an
// IWXAPIEventHandler by IWXAPI.handleIntent. errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
