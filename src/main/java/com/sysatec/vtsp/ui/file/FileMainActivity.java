/*
 * Shows two fragment pages in a ViewPager with two tab labels and a sliding indicator line, and
 * closes itself when the broadcast registered as PayOkAndCloseReceiver arrives. onCreate inflates
 * the layout and binds the views before setUp runs, because setUp reads them. setUp registers the
 * receiver, builds the fragment list, sizes the indicator to one tab's share of the screen width
 * and wires the pager. Scrolling moves the indicator, selecting a page recolors the labels, and
 * tapping a label switches page. onDestroy releases the receiver that setUp registered.
 */
package com.sysatec.vtsp.ui.file;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.ui.file.fileitem.BeforFileFrame;
import com.sysatec.vtsp.ui.file.fileitem.FileFinishFrame;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FileMainActivity extends BaseSarActivity {

    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.orderBtn1)
    TextView orderBtn1;
    @BindView(R.id.orderBtn2)
    TextView orderBtn2;
    @BindView(R.id.tab_line)
    View tabLine;
    @BindView(R.id.tabParent)
    RelativeLayout tabParent;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled in setUp; the pager adapter, the label clicks and the indicator math all read its
     * size.
     */
    private List<Fragment> fragments;
    /**
     * Indicator width in pixels: the screen width divided by the number of pages, for example 1080
     * / 2 = 540.
     */
    private int line_width;

    BroadcastReceiverCallback PayOkAndCloseCallBack;
    private BroadcastReceiver PayOkAndCloseReceiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverUtils.destroyReceiver(mContext, PayOkAndCloseReceiver);
    }
    /**
     * Stores the returned receiver in a field so that onDestroy can pass the same instance back
     * for release.
     */
    private void initPayBro() {
        PayOkAndCloseCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LogUtils.log( " 购买成功关闭");
                finish();
            }
        };
        PayOkAndCloseReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "PayOkAndCloseReceiver", PayOkAndCloseCallBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_main);
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    /**
     * Highlights the label for the selected page. Position 0 gives orderBtn1 appoint_red and
     * orderBtn2 find_org_loc, and position 1 the reverse.
     */
    private void changeState(int position) {
        orderBtn1.setTextColor( position == 0 ? getResources().getColor(R.color.appoint_red) : getResources().getColor(R.color.find_org_loc));
        orderBtn2.setTextColor( position == 1 ? getResources().getColor(R.color.appoint_red) : getResources().getColor(R.color.find_org_loc));
    }

    @OnClick({R.id.basetop_goback, R.id.orderBtn1, R.id.orderBtn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.basetop_goback:
                finish();
                break;
            case R.id.orderBtn1:
                // Skips the switch when the list is still empty or null, before setUp has filled
                // it.
                if (StringUtils.HaveListData(fragments)) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.orderBtn2:
                if (StringUtils.HaveListData(fragments)) {
                    // orderBtn2 switches only when a second page exists.
                    if (fragments.size()>=2){
                        viewPager.setCurrentItem(1);
                    }
                }
                break;
        }
    }

    @Override
    protected void setUp() {
        initPayBro();
        basetopCenter.setText("车辆归档");
        fragments = new ArrayList<>();
        fragments.add(new BeforFileFrame());
        fragments.add(new FileFinishFrame());

        // Integer division; the width is computed once here and not updated later.
        line_width = getWindowManager().getDefaultDisplay().getWidth()/ (fragments.size());

        ViewGroup.LayoutParams para;
        para = tabLine.getLayoutParams();
        para.width = line_width;
        tabLine.requestLayout();

        // With a limit of 2, both pages stay alive while the other one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter( new FragmentStatePagerAdapter( getSupportFragmentManager() ) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the same instances held in fragments rather than creating new ones.
                return fragments.get(position);
            }
        });

        viewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset is the current tab's start plus the swipe distance scaled down by the
                // page count, using integer division. With a 1080-pixel pager and two pages,
                // position 0 with 540 pixels scrolled gives 0*540 + 540/2 = 270, half of one tab
                // width.
                float tagerX = position*line_width+(positionOffsetPixels/fragments.size());
                // A duration of 0 makes the move immediate, so the line follows the finger.
                ViewPropertyAnimator.animate(tabLine).translationX(tagerX).setDuration(0);
            }

            @Override
            public void onPageSelected(int position) {
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }
}
