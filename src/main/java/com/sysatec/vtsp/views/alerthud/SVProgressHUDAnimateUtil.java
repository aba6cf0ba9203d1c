/*
 * Maps a HUD's gravity to its slide or fade animation resource, choosing the entering or leaving
 * one by the flag.
 */
package com.sysatec.vtsp.views.alerthud;

import android.view.Gravity;

import com.sysatec.vtsp.R;

public class SVProgressHUDAnimateUtil {
    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation) {
        int animationResource = INVALID;
        switch (gravity) {
            case Gravity.TOP:
                animationResource = isInAnimation ? R.anim.svslide_in_top : R.anim.svslide_out_top;
                break;
            case Gravity.BOTTOM:
                animationResource = isInAnimation ? R.anim.svslide_in_bottom : R.anim.svslide_out_bottom;
                break;
            case Gravity.CENTER:
                animationResource = isInAnimation ? R.anim.svfade_in_center : R.anim.svfade_out_center;
                break;
        }
        // Any gravity other than exactly TOP, BOTTOM or CENTER, including combined flags such as
        // TOP|LEFT, falls through to INVALID (-1).
        return animationResource;
    }
}
