// Stand-in for the WeChat open SDK's WXAPIFactory: hands out the IWXAPI stand-in (StandInWXAPI).
// Nothing is asked of the Context here, as callers create the API in field initialisers.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context);
    }
}
