/*
 * Static helpers that build or start view animations. Two of them return AnimationSets that pair a
 * fade with a slide or a shrink. The rest load an XML animation resource through
 * OptAnimationLoader.loadAnimation and run it on a view. Show helpers make the view VISIBLE before
 * starting, so the animation is drawn. Hide helpers leave the view visible while it animates and
 * set GONE from an AnimationListener once it ends.
 */
package com.sysatec.vtsp.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.sysatec.vtsp.R;

public class AnimationUtil {

    //视图从上方滑入并渐显
    public static AnimationSet zoomInNearAnim(long times) {
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
        // The fade is 2000 ms shorter than the slide, so with times = 3000 the alpha reaches 1.0
        // after 1000 ms while the slide runs 3000 ms; times must be at least 2000, because
        // setDuration rejects a negative duration.
        aa.setDuration(times - 2000);
        // Only the Y delta is non-zero: the view starts 120 pixels above its laid-out position and
        // moves down to it.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -120, Animation.ABSOLUTE, 0);
        ta.setDuration(times);

        // Passing false means each child keeps its own interpolator and duration, which the
        // different fade and move lengths rely on.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(aa);
        set.addAnimation(ta);

        return set;

    }

    //视图由1.5倍缩小到原尺寸并渐显
    public static AnimationSet zoomStartAnim(long times) {
        AlphaAnimation aa = new AlphaAnimation(0.4f, 1.0f);
        // With times = 1500 the fade lasts 500 ms while the scale runs the full 1500 ms, so times
        // must be at least 1000.
        aa.setDuration(times - 1000);
        // Pivots at 0.5 relative to self keep the shrink centred on the view rather than its
        // top-left corner.
        ScaleAnimation sa = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(times);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(aa);
        set.addAnimation(sa);

        return set;
    }

    public static void ModalInt(Context mContext, final View mView, final View mViewParent) {
        // The parent is shown first so the dialog view is not animating inside a hidden container.
        mViewParent.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.modal_in);
        mView.startAnimation(mAnim);
    }

    public static void ModalOut(Context mContext, final View mView, final View mViewParent) {

        // The hide runs in two stages: the dialog view plays modal_out, then the parent fades over
        // one second, and only after that fade is the parent set GONE.
        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.modal_out);
        final AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(1000L);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewParent.setVisibility(View.GONE);
            }
        });
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The parent fade starts only after the view's own exit animation finishes, so the
                // two never overlap.
                mViewParent.startAnimation(aa);
                mView.setVisibility(View.GONE);
            }
        });
        mView.startAnimation(mAnim);

    }

    public static void SlideFromBotton(Context mContext, View mView) {
        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, com.sysatec.vtsp.R.anim.slide_in_bottom);
        // Visibility is set before startAnimation, since a GONE view would not draw the slide-in.
        mView.setVisibility(View.VISIBLE);
        mView.startAnimation(mAnim);
    }

    public static void SlideOutToBotton(Context mContext, final View mView, final View mViewParent) {

        // Both the view and its parent stay visible until the slide finishes, so the whole slide
        // is seen before either is removed.
        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.slide_out_bottom);
        mAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewParent.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
            }
        });
        mView.startAnimation(mAnim);
    }

    /**
     * Same slide-out as the three-argument version, but only the view itself is set GONE.
     */
    public static void SlideOutToBotton(Context mContext, final View mView) {

        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.slide_out_bottom);
        mAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mView.setVisibility(View.GONE);
            }
        });
        mView.startAnimation(mAnim);
    }

    public static void SlideFromTop(Context mContext, View mView) {
        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.slide_in_from_top);
        mView.setVisibility(View.VISIBLE);
        mView.startAnimation(mAnim);
    }

    public static void SlideOutToTop(Context mContext, final View mView) {
        // Mirrors SlideFromTop: the view is hidden only in onAnimationEnd, after it has moved out
        // of sight.
        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.slide_out_to_top);
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mView.setVisibility(View.GONE);
            }
        });
        mView.startAnimation(mAnim);
    }

    public static void fadeIn(Context mContext, View mView) {
        // Uses the abc_fade_in resource and makes the view visible first, so the fade starts from
        // a shown view.
        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.abc_fade_in);
        mView.setVisibility(View.VISIBLE);
        mView.startAnimation(mAnim);
    }

    public static void fadeOut(Context mContext, final View mView) {
        // The view stays VISIBLE while abc_fade_out plays and becomes GONE only when the listener
        // sees the end.
        Animation mAnim = OptAnimationLoader.loadAnimation(mContext, R.anim.abc_fade_out);
        mAnim.setAnimationListener(new android.view.animation.Animation.AnimationListener() {

            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                mView.setVisibility(View.GONE);
            }
        });
        mView.startAnimation(mAnim);
    }

}
