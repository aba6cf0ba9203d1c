package com.sysatec.vtsp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.log.Loggi;

/**
 * Device, system and app facts, and the phone dialer.
 */
@SuppressWarnings("deprecation")
public class SystematicUtil {

    /**
     * The IMEI where the system hands it out; else the Android id, so the device still has a
     * stable identifier.
     */
    public static String getDeviceIMEI(Context ctx) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) imei = tm.getDeviceId();
        } catch (SecurityException e) {
            Loggi.print(e);
        }
        if (imei == null) {
            imei = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    /**
     * Screen height in pixels.
     */
    public static int getDeviceHeight(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Screen width in pixels.
     */
    public static int getDeviceWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Android release, e.g. "9".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * versionName of this app, or null if the package can't be read.
     */
    public static String getAppVersion() {
        Context ctx = ApplicationInstance.getInstance();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Loggi.print(e);
            return null;
        }
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void ringUp(Activity act, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        act.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
