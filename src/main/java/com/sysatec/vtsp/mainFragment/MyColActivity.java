/*
 * Shows the favourites screen as two swipeable fragment pages with a tab underline, and toggles an
 * edit mode in which paging is locked. onCreate wires the views, builds the pager and then
 * registers a receiver whose callback closes the activity; onDestroy releases that receiver. The
 * isCanScroll flag holds the mode: changeEdit flips it, locks or unlocks the pager and broadcasts
 * "MyColEditChangeReceiver", and the tab clicks check it. Page selection feeds changeState, which
 * records a 1-based page number and recolours the two tabs. The public getters and setLoad expose
 * that state and the loading overlay to other code.
 */
package com.sysatec.vtsp.mainFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseFragmentActivity;
import com.sysatec.vtsp.frame.CloFrameEnt;
import com.sysatec.vtsp.frame.CloFrameGoodsNew;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.views.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyColActivity extends BaseFragmentActivity {

    /**
     * True while browsing and false in edit mode; changeEdit is the only place that changes it.
     */
    private  boolean isCanScroll=true;
    /**
     * 1-based number of the selected page, matching the FrameNum argument each fragment receives;
     * it starts at 1, the value changeState gives for page 0.
     */
    private  int FramentNum=1;
    private TextView basetop_right,basetop_center,colBtn1,colBtn2;
    private View line,goback,detail_loading,delTips;
    private Context mContext;
    private List<Fragment> fragments;

    private BroadcastReceiver PayOkAndCloseReceiver;
    BroadcastReceiverCallback PayOkAndCloseCallBack;
    /**
     * Unregisters through the reference stored by initPayBro, which onCreate runs last, after
     * mContext is set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverUtils.destroyReceiver(mContext,PayOkAndCloseReceiver);
    }
    //用于监听
    private  void  initPayBro(){
        // Any matching broadcast closes this screen outright, whatever mode or page it is in.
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
    private CustomViewPager viewPager;
    private int line_width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycol);
        // mContext must be set before initPayBro and before any click or setLoad call uses it, and
        // initView must precede initData because initData resizes line and configures viewPager.
        mContext =this;
        initView();
        initData();
        initPayBro();
    }

    public int GetFramentNum(){
        return  FramentNum;
    }
    public  boolean getIsCallScroll(){
        return isCanScroll;
    }
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.basetop_right:
                    changeEdit();
                    break;
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.colBtn1:
                    // In edit mode a tab click leaves edit mode instead of switching pages, so the
                    // page never changes while paging is locked.
                    if(isCanScroll){
                        viewPager.setCurrentItem(0);
                    }else{
                        changeEdit();
                    }
                    break;
                case R.id.colBtn2:
                    if(isCanScroll){
                        viewPager.setCurrentItem(1);
                    }else{
                        changeEdit();
                    }
                    break;
            }
        }
    };
    /**
     * Toggles between browse and edit mode: the right header label switches between its two texts,
     * and swiping is disabled or re-enabled through setScanScroll. The same broadcast is sent in
     * both directions, and the new mode can be read through getIsCallScroll.
     */
    public  void  changeEdit(){
        if(isCanScroll){
            basetop_right.setText("完成");
            isCanScroll=false;
            viewPager.setScanScroll(false);
        }else{
            basetop_right.setText("编辑");
            isCanScroll=true;
            viewPager.setScanScroll(true);
        }
        //发送广播 各Fra
        BroadcastReceiverUtils.sendReceiver(mContext,"MyColEditChangeReceiver");
    }
    private void initView() {
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("我的收藏");
        delTips =findViewById(R.id.delTips);
        basetop_right = (TextView) findViewById(R.id.basetop_right);
        basetop_right.setOnClickListener(BtnOnClickListener);
        basetop_right.setText("编辑");
        detail_loading = findViewById(R.id.detail_loading);
        colBtn2 = (TextView) findViewById(R.id.colBtn2);
        colBtn2.setOnClickListener(BtnOnClickListener);
        colBtn1 = (TextView) findViewById(R.id.colBtn1);
        colBtn1.setOnClickListener(BtnOnClickListener);
        line = findViewById(R.id.tab_line);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
    }

    /**
     * Fades the detail_loading overlay in for true and out for false.
     */
    public  void setLoad(boolean isLoad){
        if(isLoad){
            AnimationUtil.fadeIn(mContext, detail_loading);
        }else{
            AnimationUtil.fadeOut(mContext,detail_loading);
        }
    }
    private void initData() {
        fragments = new ArrayList<>();
        Fragment fragmentEnt = new CloFrameEnt();
        Bundle bundleEnt=new Bundle();
        // Each fragment receives its 1-based page number under "FrameNum", the same numbering that
        // FramentNum uses.
        bundleEnt.putInt("FrameNum",1);
        fragmentEnt.setArguments(bundleEnt);

        Fragment fragmentGoods = new CloFrameGoodsNew();
        Bundle bundleG=new Bundle();
        bundleG.putInt("FrameNum",2);
        fragmentGoods.setArguments(bundleG);

        fragments.add(fragmentEnt);
        fragments.add(fragmentGoods);
        // The underline spans one tab: the display width divided by the page count, e.g. 1080 px /
        // 2 = 540 px.
        line_width = this.getWindowManager().getDefaultDisplay().getWidth()
                / fragments.size();
        line.getLayoutParams().width=line_width;
        line.requestLayout();
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });  viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the leftmost visible page and i1 is its offset in pixels. The underline
                // moves to line_width * i plus the integer quotient of i1 by the page count, e.g.
                // page 1 at rest with line_width 540 gives 540.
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
    private void changeState(int i) {
        // Both tabs are reset to grey first, so exactly one is highlighted for index 0 or 1; any
        // other index leaves both grey.
        FramentNum=i+1;
        colBtn1.setTextColor(getResources().getColor(R.color.color_tab_gray));
        colBtn2.setTextColor(getResources().getColor(R.color.color_tab_gray));
        if (i == 0) {
            colBtn1.setTextColor(getResources().getColor(R.color.appoint_red));
        } else if (i == 1) {
            colBtn2.setTextColor(getResources().getColor(R.color.appoint_red));
        }
    }
}
