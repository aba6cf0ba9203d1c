/*
 * Chooses the picker's slide-in or slide-out animation resource from its gravity.
 */
package com.sysatec.vtsp.views.wheel;

import android.view.Gravity;

import com.sysatec.vtsp.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * 取得动画资源
     *
     * @param gravity        显示位置
     * @param isInAnimation  是否为进入动画
     * @return 返回动画Id
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int animationResource = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                animationResource = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        // Only Gravity.BOTTOM maps to an animation; every other value returns INVALID (-1), which
        // is not a resource id.
        return animationResource;
    }
}
