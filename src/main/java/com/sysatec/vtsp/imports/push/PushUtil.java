/*
 * Starts Baidu push work using an API key read from the application's manifest meta-data under
 * com.baidu.push.api_key.
 */
package com.sysatec.vtsp.imports.push;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.android.pushservice.PushManager;
import com.sysatec.vtsp.log.Loggi;

public class PushUtil {
    private static final String MATA_NAME = "com.baidu.push.api_key";

    public static void start(Context ctx) {
        try {
            String key = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(MATA_NAME);
            PushManager.startWork(ctx, 0, key);
        } catch (PackageManager.NameNotFoundException e) {
            Loggi.print(e);
        }
    }
}
