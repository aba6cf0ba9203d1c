package com.sysatec.vtsp.utils;

import android.util.Log;

/**
 * Debug log of the app; nothing is written while isLog is false.
 */
public class LogUtils {

    public static boolean isLog = true;

    private static final String TAG = "vtsp";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (isLog) {
            Log.d(StringUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
        }
    }
}
