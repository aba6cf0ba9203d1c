/*
 * Shows or hides the Activity's R.id.pending overlay; making it clickable while it is visible lets
 * it absorb touches aimed at the views beneath it. The layout must contain that id.
 */
package com.sysatec.vtsp.util;

import android.app.Activity;
import android.view.View;

import com.sysatec.vtsp.R;

public class ProgressUtil {
	public static void show(Activity ctx) {
		View shadow = ctx.findViewById(R.id.pending);
		shadow.setClickable(true);
		shadow.setVisibility(View.VISIBLE);
	}

	public static void hide(Activity ctx) {
		View shadow = ctx.findViewById(R.id.pending);
		shadow.setClickable(false);
		shadow.setVisibility(View.GONE);
	}
}
