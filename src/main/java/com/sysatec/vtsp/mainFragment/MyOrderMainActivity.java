/*
 * Shows the orders screen as five swipeable order-list pages under five tabs, with an edit mode
 * that locks paging and slides delTips into view. onCreate binds the annotated views with
 * ButterKnife and then calls setUp, which registers a receiver that closes the activity, wires
 * every click listener and builds the pager. The isCanScroll flag holds the mode: ChangeEdit flips
 * it, while the back arrow and the hardware back key leave edit mode first and finish the activity
 * only when already browsing. Each mode change broadcasts "OrderEditChangeReceiver". Page
 * selection updates a 1-based page number and the tab colours.
 */
package com.sysatec.vtsp.mainFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.frame.FrameMyOrder;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.views.CustomViewPager;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;

import java.util.ArrayList;
import java.util.List;

public class MyOrderMainActivity extends BaseSarActivity {

    /**
     * True while browsing and false in edit mode; it is set only in ChangeEdit, the back-arrow
     * branch and onKeyDown.
     */
    private  boolean isCanScroll=true;
    /**
     * 1-based selected page, equal to the OrderType argument of the page shown; it starts at 1,
     * the value changeState gives for page 0.
     */
    private  int FramentNum=1;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.tab_line)
    View line;
    @BindView(R.id.delTips)
    TextView delTips;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;

    @BindView(R.id.orderBtn5)
    TextView orderBtn5;
    @BindView(R.id.orderBtn4)
    TextView orderBtn4;
    @BindView(R.id.orderBtn3)
    TextView orderBtn3;
    @BindView(R.id.orderBtn2)
    TextView orderBtn2;
    @BindView(R.id.orderBtn1)
    TextView orderBtn1;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    private BroadcastReceiver PayOkAndCloseReceiver;
    BroadcastReceiverCallback PayOkAndCloseCallBack;
    /**
     * Unregisters the receiver stored by initPayBro, which setUp runs first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverUtils.destroyReceiver(mContext,PayOkAndCloseReceiver);
    }
    //用于监听
    private  void  initPayBro(){
        // A matching broadcast closes the screen immediately, whatever mode or page it is in.
        PayOkAndCloseCallBack =new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LogUtils.log(" 购买成功关闭");
                finish();
            }
        };
        //1\注册广播 2管理广播
        PayOkAndCloseReceiver= BroadcastReceiverUtils.registerReceiver(mContext,"PayOkAndCloseReceiver",PayOkAndCloseCallBack);
    }
    private List<Fragment> fragments;
    private int line_width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_main);
        // Binding must come before setUp, which dereferences the bound fields; the Unbinder
        // returned by bind is handed to the base class through setUnBinder.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        initPayBro();
        basetopCenter.setText("我的订单");
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopRight.setOnClickListener(BtnOnClickListener);
        basetopRight.setText("编辑");
        orderBtn1.setOnClickListener(BtnOnClickListener);
        orderBtn2.setOnClickListener(BtnOnClickListener);
        orderBtn3.setOnClickListener(BtnOnClickListener);
        orderBtn4.setOnClickListener(BtnOnClickListener);
        // Tabs four and five are forced visible, and tab four is relabelled, to match the five
        // pages built below.
        orderBtn4.setVisibility(View.VISIBLE);
        orderBtn4.setText("已使用");
        orderBtn5.setVisibility(View.VISIBLE);
        orderBtn5.setOnClickListener(BtnOnClickListener);

        fragments = new ArrayList<>();
        // Builds five pages with OrderType 1 to 5 in order, so page index i shows OrderType i + 1.
        for (int i = 1; i < 6; i++) {
            Fragment FragmentOrder = new FrameMyOrder();
            Bundle bundleOrder = new Bundle();
            bundleOrder.putInt("OrderType", i);
            FragmentOrder.setArguments(bundleOrder);
            fragments.add(FragmentOrder);


        }
        // The underline is one fifth of the display width, e.g. 1080 px / 5 = 216 px.
        line_width = this.getWindowManager().getDefaultDisplay().getWidth()
                / fragments.size();
        line.getLayoutParams().width=line_width;
        line.requestLayout();
        // A limit of 4 keeps up to four pages on each side of the current one alive, so with five
        // pages none is torn down while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Moves the underline to line_width * i plus the integer quotient of the pixel
                // offset i1 by the page count, e.g. page 2 at rest with line_width 216 gives 432.
                float tagerX = (i1 / fragments.size()) + line_width * i;
                ViewPropertyAnimator.animate(line).translationX(tagerX).setDuration(0);
            }

            @Override
            public void onPageSelected(int i) {
                changeState(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    public int GetFramentNum(){
        return  FramentNum;
    }
    public  boolean getIsCallScroll(){
        return isCanScroll;
    }
    /**
     * Fades the detailLoading overlay in for true and out for false.
     */
    public  void showLoad(boolean isShow){
        if(isShow){
            AnimationUtil.fadeIn(mContext, detailLoading);
        }else{
            AnimationUtil.fadeOut(mContext,detailLoading);
        }
    }
    /**
     * Each tab is red when its index equals i and grey otherwise, so exactly one is highlighted
     * for i from 0 to 4.
     */
    private void changeState(int i) {
        FramentNum=i+1;
        orderBtn1.setTextColor(i == 0 ? getResources().getColor(R.color.appoint_red) : getResources().getColor(R.color.color_tab_gray));
        orderBtn2.setTextColor(i == 1 ? getResources().getColor(R.color.appoint_red) : getResources().getColor(R.color.color_tab_gray));
        orderBtn3.setTextColor(i == 2 ? getResources().getColor(R.color.appoint_red) : getResources().getColor(R.color.color_tab_gray));
        orderBtn4.setTextColor(i == 3 ? getResources().getColor(R.color.appoint_red) : getResources().getColor(R.color.color_tab_gray));
        orderBtn5.setTextColor(i == 4 ? getResources().getColor(R.color.appoint_red) : getResources().getColor(R.color.color_tab_gray));
    }
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.basetop_right:
                    ChangeEdit();
                    break;
                case R.id.basetop_goback:
                    // In edit mode the back arrow repeats the exit branch of ChangeEdit, including
                    // the broadcast, instead of closing the screen; only in browse mode does it
                    // finish.
                    if(!isCanScroll){
                        basetopRight.setText("编辑");
                        AnimationUtil.SlideOutToTop(mContext,delTips);
                        isCanScroll=true;
                        viewPager.setScanScroll(true);
                        BroadcastReceiverUtils.sendReceiver(mContext,"OrderEditChangeReceiver");
                    }else{
                        finish();
                    }
                    break;
                case R.id.orderBtn1:
                    // Tab clicks are ignored in edit mode, so the page cannot change while paging
                    // is locked.
                    if(isCanScroll){
                        viewPager.setCurrentItem(0);
                    }
                    break;
                case R.id.orderBtn2:
                    if(isCanScroll){
                        viewPager.setCurrentItem(1);
                    }
                    break;
                case R.id.orderBtn3:
                    if(isCanScroll){
                        viewPager.setCurrentItem(2);
                    }
                    break;
                case R.id.orderBtn4:
                    if(isCanScroll){
                        viewPager.setCurrentItem(3);
                    }
                    break;
                case R.id.orderBtn5:
                    if(isCanScroll){
                        viewPager.setCurrentItem(4);
                    }
                    break;
            }
        }
    };
    /**
     * Toggles the mode. Entering edit mode sets the label, slides delTips in from the top and
     * disables swiping, and leaving edit mode reverses each step. The broadcast is sent in both
     * directions, and the new mode can be read through getIsCallScroll.
     */
    public  void  ChangeEdit(){
        if(isCanScroll){
            basetopRight.setText("完成");
            AnimationUtil.SlideFromTop(mContext,delTips);
            isCanScroll=false;
            viewPager.setScanScroll(false);
        }else{
            basetopRight.setText("编辑");
            AnimationUtil.SlideOutToTop(mContext,delTips);
            isCanScroll=true;
            viewPager.setScanScroll(true);
        }
        //发送广播 各Fra
        BroadcastReceiverUtils.sendReceiver(mContext,"OrderEditChangeReceiver");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back arrow: it exits edit mode if edit mode is active, and
        // otherwise finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!isCanScroll){
                basetopRight.setText("编辑");
                AnimationUtil.SlideOutToTop(mContext,delTips);
                isCanScroll=true;
                viewPager.setScanScroll(true);
                BroadcastReceiverUtils.sendReceiver(mContext,"OrderEditChangeReceiver");
            }else{
                finish();
            }

        }
        // Returns false for every key, back included, without calling the superclass handler.
        return false;
    }

}
