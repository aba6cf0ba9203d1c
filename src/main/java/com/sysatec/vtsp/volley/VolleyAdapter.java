/*
 * Creates Volley callbacks whose result and error hooks only write to the log, here for a version
 * check that gets its JSON through VolleyInstance.
 */
package com.sysatec.vtsp.volley;

import android.content.Context;

import com.sysatec.vtsp.utils.LogUtils;

public class VolleyAdapter {

    /**
     * 检测版本号
     */
    public static VolleyInstance CheckVersion(Context ctx) {
        // Each call builds a new anonymous subclass bound to the given context.
        VolleyInstance CheckVersionCallBack = new VolleyInstance(ctx) {

            @Override
            protected void onResultOK(String jsonStr) {
                LogUtils.log("版本号" + jsonStr);
            }

            @Override
            protected void onResultError() {
                LogUtils.log("版本号");
            }
        };
        return CheckVersionCallBack;
    }

}
