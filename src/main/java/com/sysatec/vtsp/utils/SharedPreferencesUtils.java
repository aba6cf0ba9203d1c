/*
 * Reads and writes string settings in one private preferences file. The file is opened by name on
 * each call, from whatever context is passed.
 */
package com.sysatec.vtsp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings ("locCity", "ownerId", "usename", ...), kept in one private preferences
 * file.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "vtsp_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // commit writes synchronously and blocks the caller until the write finishes. Its success
        // result is dropped.
        getPreferences(context).edit().putString(key, value).commit();
    }
}
