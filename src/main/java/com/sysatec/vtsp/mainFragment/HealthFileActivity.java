/*
 * Shows two pages in a swipeable pager, HealthFrameMaintenance at index 0 and HealthFrameTest at
 * index 1, with two tab labels above and an indicator line beneath. Tapping a tab sets the pager's
 * page. Swiping or tapping fires onPageSelected, which updates the highlighted tab and FramentNum,
 * while onPageScrolled slides the line along with the drag. onCreate copies the intent extras
 * ownerVehicleId, nextTips and selCarNum into public fields before the pages are built.
 */
package com.sysatec.vtsp.mainFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseFragmentActivity;
import com.sysatec.vtsp.frame.HealthFrameMaintenance;
import com.sysatec.vtsp.frame.HealthFrameTest;
import com.sysatec.vtsp.views.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆档案:左边是维护记录，右边是检测记录
 */
public class HealthFileActivity extends BaseFragmentActivity {
    private View goback;
    private TextView basetop_center, colBtn2, colBtn1;
    private View delTips;
    private Button toPunish, maintenance;

    /**
     * 点击事件
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back arrow closes the screen, and the two tabs jump the pager to page 0 or 1.
            switch (v.getId()) {
                case R.id.basetop_goback:
                    HealthFileActivity.this.finish();
                    break;
                case R.id.colBtn1:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.colBtn2:
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    };
    private View line;
    private CustomViewPager viewPager;
    private List<Fragment> fragments;
    private int line_width;
    private Context mContext;
    /**
     * Starts true and is not changed in this class; getIsCallScroll exposes it.
     */
    private boolean isCanScroll = true;
    /**
     * One-based number of the selected page, so page 0 gives 1. It starts at 1 to match the
     * pager's initial page 0.
     */
    private int FramentNum = 1;
    public int ownerVehicleId;
    public String nextTips, selCarNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthfile);
        mContext = this;
        // Defaults to 0 when the intent carries no ownerVehicleId; the two strings are null when
        // absent.
        ownerVehicleId = getIntent().getIntExtra("ownerVehicleId", 0);
        nextTips = getIntent().getStringExtra("nextTips");
        selCarNum = getIntent().getStringExtra("selCarNum");
        // initView must run first, because initData uses the line and viewPager views that it
        // looks up.
        initView();
        initData();
    }

    public int GetFramentNum() {
        return FramentNum;
    }

    public boolean getIsCallScroll() {
        return isCanScroll;
    }

    private void initView() {
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("历史记录");
        delTips = findViewById(R.id.delTips);
        colBtn2 = (TextView) findViewById(R.id.colBtn2);
        colBtn2.setOnClickListener(BtnOnClickListener);
        colBtn2.setText("检测记录");
        colBtn1 = (TextView) findViewById(R.id.colBtn1);
        colBtn1.setOnClickListener(BtnOnClickListener);
        colBtn1.setText("维护记录");
        line = findViewById(R.id.tab_line);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);

    }

    private void initData() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new HealthFrameMaintenance());
        fragments.add(new HealthFrameTest());
        // The indicator spans one tab: the display width divided by the page count, for example
        // 1080 / 2 = 540 pixels.
        line_width = getWindowManager().getDefaultDisplay().getWidth() / fragments.size();
        line.getLayoutParams().width = line_width;
        line.requestLayout();
        // The adapter hands back the prebuilt fragments in list order rather than creating new
        // ones.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return fragments.get(arg0);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // The offset is the page index times the tab width, plus the drag offset in pixels
                // divided by the page count using integer division. For example, page 0 dragged
                // 400 px gives 0 + 200 = 200, and resting on page 1 gives 540.
                float tagerX = line_width * arg0 + arg2 / fragments.size();
                // Zero duration moves the line at once on each scroll callback.
                ViewPropertyAnimator.animate(line).translationX(tagerX).setDuration(0);
            }

            @Override
            public void onPageSelected(int arg0) {
                changeState(arg0);
            }
        });
    }

    private void changeState(int index) {
        // Resets both tabs to gray, then colors only the selected one red. Indexes other than 0
        // and 1 leave both tabs gray.
        FramentNum = index + 1;
        colBtn1.setTextColor((getResources().getColor(R.color.color_tab_gray)));
        colBtn2.setTextColor(getResources().getColor(R.color.color_tab_gray));
        if (index == 0) {
            colBtn1.setTextColor(getResources().getColor(R.color.appoint_red));
        } else if (index == 1) {
            colBtn2.setTextColor(getResources().getColor(R.color.appoint_red));
        }
    }
}
