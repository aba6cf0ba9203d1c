/*
 * Callback contract receiving the Context and Intent of a received broadcast.
 */
package com.sysatec.vtsp.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 接收广播后的回调方法
 */
public interface BroadcastReceiverCallback {

    public void receiver(Context context, Intent intent);

}
