// Stand-in for the WeChat open SDK's BaseReq: a request an app sends to WeChat with
// IWXAPI.sendReq (see the IWXAPI stand-in).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
