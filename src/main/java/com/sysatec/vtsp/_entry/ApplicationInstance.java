package com.sysatec.vtsp._entry;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.utils.FileTools;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.volley.MyVolley;

import java.util.UUID;

/**
 * The app's Application. At start it makes the request queue, loads the result-code messages,
 * fills GlobalConfig's device values and the storage folders. It also holds the process-wide
 * values of the older screens (gUser, gCity, ...), which those screens read and write.
 */
public class ApplicationInstance extends Application {

    private static ApplicationInstance instance;

    /** Debuggable build: payments go to the test environments. */
    public static boolean DEBUG = false;

    public static User gUser;
    public static Region gCity;
    public static Indent gIndent;
    public static Motor gMotor;
    /** Data handed from one screen to the next. */
    public static Object gData, gDataSub;
    public static int gInt;
    public static boolean gBool;
    /** The fragment to show next. */
    public static BaseFragment gTargetFragment;
    /** A network error hint is on screen. */
    public static boolean gNetworkFocus;
    /** The user chose to quit the app. */
    public static boolean gKillProcess;

    public static ApplicationInstance getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        MyVolley.init(this);
        AllResultCode.initMap();
        FileTools.init(this);
        initDeviceInfo(this);
    }

    /**
     * Screen size, system and app versions, install id, device and channel numbers.
     */
    private static void initDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        GlobalConfig.widthVal = dm.widthPixels;
        GlobalConfig.heightVal = dm.heightPixels;
        GlobalConfig.systemVer = Build.VERSION.RELEASE;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            GlobalConfig.appVer = String.valueOf(info.versionCode);
            GlobalConfig.VERSION_NAME = UiUtils.returnNoNullStr(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("读取版本失败" + e);
        }
        String uuid = SharedPreferencesUtils.getString(context, "uuid", "");
        if (UiUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtils.setString(context, "uuid", uuid);
        }
        GlobalConfig.uuid = uuid;
        GlobalConfig.deviceNo = UiUtils.returnNoNullStr(
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        GlobalConfig.channelNo = readChannel(context);
    }

    /**
     * The distribution channel named by the manifest's meta-data "CHANNEL", else "official".
     */
    private static String readChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("CHANNEL") != null) {
                return String.valueOf(meta.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("读取渠道失败" + e);
        }
        return "official";
    }
}
