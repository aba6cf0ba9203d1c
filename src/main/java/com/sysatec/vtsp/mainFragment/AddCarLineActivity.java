/*
 * Hosts a multi-page flow in one container and swaps fragments by tag. Tag01 holds
 * CarLineAddFrame, while tag02 and tag03 hold CarLineCityFrame with cityType 0 and 1.
 * changeFragment hides the current fragment and shows or adds the requested one, and
 * lastFragmentTag records which one is on screen; that tag survives recreation through
 * onSaveInstanceState. startRe and endRe are public RegionInfo objects created once in onCreate
 * and held for the activity's life. The back key returns to tag01 from a city page and finishes
 * from tag01, and delDialogShow offers a confirm dialog whose OK also finishes.
 */
package com.sysatec.vtsp.mainFragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseFragmentActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.RegionInfo;
import com.sysatec.vtsp.frame.CarLineAddFrame;
import com.sysatec.vtsp.frame.CarLineCityFrame;
import com.sysatec.vtsp.utils.AnimationUtil;

/**
 * 添加线路
 */
public class AddCarLineActivity extends BaseFragmentActivity {
    private Dialog delDialog;
    private TextView delTips;
    public RegionInfo startRe, endRe;//起始地
    public boolean canOut = true;

    /* Fragment 相关 */
    FragmentManager mFragmentManager;
    /**
     * Tag of the fragment currently shown. It is null until the first changeFragment call and is
     * restored from the saved bundle after recreation.
     */
    private String lastFragmentTag;
    /**
     * When true, changeFragment uses the pop_left animations instead of push_right. The back key
     * sets it before returning to tag01.
     */
    public boolean isLeft;
    /**
     * Suppresses transition animations until createFragment has built the tag01 fragment.
     */
    private boolean isFist = true;
    private Context mContext;
    private View detail_loading;//正在加载动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcarline);
        mContext = this;
        detail_loading = findViewById(R.id.detail_loading);
        startRe = new RegionInfo();
        endRe = new RegionInfo();
        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the added fragments itself, so only the
        // tag is read back. A fresh start shows tag01.
        if (savedInstanceState != null) {
            lastFragmentTag = savedInstanceState.getString("addcarLine-fragment-tag");
        } else {
            changeFragment(getResources().getString(R.string.addline_frame_tag01));
        }
    }

    /**
     * Fades the loading overlay in when isShow is true and out otherwise.
     */
    public void showLoad(boolean isShow) {
        if (isShow) {
            AnimationUtil.fadeIn(mContext, detail_loading);
        } else {
            AnimationUtil.fadeOut(mContext, detail_loading);
        }
    }

    /**
     * Builds a new dialog on each call, asking whether to discard unsaved input. OK dismisses it,
     * sets canOut and finishes the activity; Cancel only dismisses it.
     */
    public void delDialogShow() {
        delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.commen_del_item, null);
        delTips = (TextView) view.findViewById(R.id.delTips);
        delTips.setText("您还没保存，是否放弃保存？");
        delOK = (TextView) view.findViewById(R.id.delOK);
        ((TextView) delOK).setText("确定");
        cancel = view.findViewById(R.id.cancel);
        delOK.setOnClickListener(BtnOnClickListener);
        cancel.setOnClickListener(BtnOnClickListener);
        delDialog.setContentView(view);
        WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
        // Dialog width is 80 percent of GlobalConfig.widthVal, truncated to int; for example, 1080
        // gives 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        delDialog.getWindow().setAttributes(lp);
        // A tap outside the dialog does not close it.
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.show();
    }

    private TextView delOK;
    private View cancel;
    /**
     * 点击事件
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Handles both dialog buttons, matched by view id; other ids are ignored.
            switch (v.getId()) {
                case R.id.cancel:
                    delDialog.dismiss();
                    break;
                case R.id.delOK:
                    delDialog.dismiss();
                    canOut = true;
                    AddCarLineActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Does nothing when which equals the current tag. Otherwise one transaction hides the previous
     * fragment, then either shows the fragment already registered under which or adds a new one
     * from createFragment under that tag. As a result, each page is created once and reused after
     * that.
     */
    public void changeFragment(String which) {
        if (TextUtils.equals(which, lastFragmentTag)) {
        } else {
            Fragment lastFragment = null;
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (lastFragmentTag != null) {
                lastFragment = mFragmentManager.findFragmentByTag(lastFragmentTag);
                // The very first switch gets no animation; after that, isLeft picks the direction.
                if (!isFist) {
                    if (!isLeft) {
                        ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
                    } else {
                        ft.setCustomAnimations(R.anim.pop_left_in, R.anim.pop_left_out);
                    }
                }
            }
            if (lastFragment != null) {
                ft.hide(lastFragment);
            }
            Fragment currentFragment = mFragmentManager.findFragmentByTag(which);
            if (currentFragment != null) {
                // A reused fragment is marked visible again before it is shown.
                currentFragment.setUserVisibleHint(true);
                ft.show(currentFragment);
            } else {
                ft.add(R.id.FrameContent, createFragment(which), which);
            }

            lastFragmentTag = which;
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // but that saved state will not include the switch.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Maps a tag string to a new fragment, and which must equal one of the three tag resources.
     * Tag02 and tag03 both use CarLineCityFrame and differ only in the cityType argument, 0 or 1.
     */
    public Fragment createFragment(String which) {
        Fragment fragment = null;
        if (getResources().getString(R.string.addline_frame_tag01).equals(which)) {
            fragment = new CarLineAddFrame();
            // Creating the first page clears isFist, so later switches animate.
            isFist = false;
        } else if (getResources().getString(R.string.addline_frame_tag02).equals(which)) {
            fragment = new CarLineCityFrame();
            Bundle bundle = new Bundle();
            bundle.putInt("cityType", 0);
            fragment.setArguments(bundle);
        } else if (getResources().getString(R.string.addline_frame_tag03).equals(which)) {
            fragment = new CarLineCityFrame();
            Bundle bundle = new Bundle();
            bundle.putInt("cityType", 1);
            fragment.setArguments(bundle);
        }
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    @Override
    public void onResume() {
        if (lastFragmentTag != null) {
            // Marks the current fragment visible again on each resume. This relies on a fragment
            // being registered under lastFragmentTag.
            mFragmentManager.findFragmentByTag(lastFragmentTag).setUserVisibleHint(true);
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putString("addcarLine-fragment-tag", lastFragmentTag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On tag01 the back key finishes the activity. From a city page it returns to tag01
            // with the left animation instead of leaving. Any key makes this method return false.
            if (lastFragmentTag.equals(getResources().getString(R.string.addline_frame_tag01))) {
                finish();
            } else {
                isLeft = true;
                changeFragment(getResources().getString(R.string.addline_frame_tag01));
            }

        }
        return false;
    }
}
