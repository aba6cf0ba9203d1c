package com.sysatec.vtsp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * The app's own broadcasts, addressed by action name ("UserChangeReceiver",
 * "PayOkAndCloseReceiver", ...). They stay inside the app: sent to its own package and received
 * by receivers that are not exported.
 */
public class BroadcastReceiverUtils {

    /**
     * @return the registered receiver, to be handed to destroyReceiver later
     */
    public static BroadcastReceiver registerReceiver(Context context, String action,
                                                     final BroadcastReceiverCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callback.receiver(context, intent);
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void sendReceiver(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Unregisters a receiver from registerReceiver; null or an already removed one is ignored.
     */
    public static void destroyReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            LogUtils.log("广播未注册");
        }
    }
}
