/*
 * Builds an overlay once, adds it over the activity's content view when shown, and takes it away
 * after a delay. showSuccessWithStatus sets the icon and text, shows the overlay and posts the
 * dismiss; dismiss plays the exit animation and removes the overlay once that animation ends. The
 * showing flag keeps repeated calls from adding or animating the overlay twice. The context must
 * be an Activity, because the constructor casts it to one.
 */
package com.sysatec.vtsp.views.alerthud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysatec.vtsp.R;

/**
 * Short notice shown over the middle of the activity's screen, which goes away by itself. While
 * it shows, touches on the screen beneath are held back.
 */
public class SVProgressHUD {
    /**
     * How long a notice stays before it starts to fade out.
     */
    private static final long SHOW_MS = 1000;

    private final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout hudView;
    private final ImageView iconView;
    private final TextView statusView;
    /**
     * True from show until dismiss starts, so it is already false while the exit animation runs.
     */
    private boolean showing;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            decorView.removeView(rootView);
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
        decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        float density = context.getResources().getDisplayMetrics().density;

        rootView = new FrameLayout(context);
        // The clickable full-screen layer takes the touches, so views beneath it get none while it
        // is attached.
        rootView.setClickable(true);

        hudView = new LinearLayout(context);
        hudView.setOrientation(LinearLayout.VERTICAL);
        hudView.setGravity(Gravity.CENTER);
        // Sizes are in dp times density; at density 3 the padding is 48 px and the minimum width
        // is 300 px.
        int padding = (int) (16 * density);
        hudView.setPadding(padding, padding, padding, padding);
        hudView.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        hudView.setBackground(background);

        iconView = new ImageView(context);
        hudView.addView(iconView, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(0, (int) (8 * density), 0, 0);
        hudView.addView(statusView);

        rootView.addView(hudView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows a check mark with the given text, then goes away after a second.
     */
    public void showSuccessWithStatus(String string) {
        iconView.setImageResource(R.mipmap.checkmark);
        statusView.setText(string);
        show();
        // A second call while the notice shows keeps it up, changes the text and restarts the
        // one-second timer, because show returns early.
        rootView.removeCallbacks(dismissRunnable);
        rootView.postDelayed(dismissRunnable, SHOW_MS);
    }

    private void show() {
        if (showing) {
            return;
        }
        showing = true;
        // Showing again during the exit fade cancels the pending removal; the layer is then still
        // attached, so it is not added a second time.
        decorView.removeCallbacks(removeRunnable);
        if (rootView.getParent() == null) {
            decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        hudView.startAnimation(AnimationUtils.loadAnimation(context,
                SVProgressHUDAnimateUtil.getAnimationResource(Gravity.CENTER, true)));
    }

    private void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared first, so a call to show during the fade brings the view back.
        showing = false;
        Animation out = AnimationUtils.loadAnimation(context,
                SVProgressHUDAnimateUtil.getAnimationResource(Gravity.CENTER, false));
        hudView.startAnimation(out);
        // Removed once the fade is over; the view is not drawn after that.
        decorView.postDelayed(removeRunnable, out.getDuration());
    }
}
