// Stand-in for the Baidu statistics SDK's StatService. The statistics service is not rebuilt and
// cannot be reached, so page visits are not counted: onResume and onPause are no-ops.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
