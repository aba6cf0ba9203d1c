// Stand-in for the Baidu push SDK's PushManager. The push service is not rebuilt and cannot be
// reached, so startWork registers nothing and no message ever arrives: the call is a no-op.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
