/*
 * Lets the user pick one of the cities the server returns, then opens the home screen. onCreate
 * binds the views and calls setUp, which builds the list adapter over cityList, shows the loading
 * layer and calls getData. The Volley callback refills cityList in place and switches the state
 * layer through PageState. cityList is shared by reference with MainOpenCityAdapter, so it must be
 * changed in place rather than reassigned. A tap on a row stores that city under "locCity", starts
 * HomeMainUiActivity and finishes this screen.
 */
package com.sysatec.vtsp.ui.city;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseIntInterface;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.bean.CityCallBean;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class CityActivity extends BaseSarActivity {

    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.mylist)
    ListView mylist;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    /**
     * Taken from the background of loadingImageView in setUp. PageState starts and stops it, so
     * setUp must assign it before the first PageState call.
     */
    AnimationDrawable animationDrawable;
    MainOpenCityAdapter mAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the same Tag that getData sends with its requests, so only this instance's
        // requests are targeted when it closes.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_loccity);
        // Views must be bound before setUp, which reads loadingImageView and basetopCenter and
        // sets the adapter on mylist.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @OnClick({R.id.basetop_goback, R.id.noWifiMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.basetop_goback:
                finish();
                break;
            // The retry text is shown only by PageState(1) and PageState(2). This path puts the
            // loading layer back and re-runs the request after an empty or failed load.
            case R.id.noWifiMore:
                PageState(0 );
                getData();
                break;
        }
    }

    @Override
    protected void setUp() {
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        basetopCenter.setText("选择开通城市");
        // The adapter reports the tapped row position. num indexes cityList, which is the same
        // list in the same order the adapter draws.
        mAdapter = new MainOpenCityAdapter(mContext, cityList, new BaseIntInterface() {
            @Override
            public void ToDo(int num) {
                // Stores the chosen city in its toString form, then replaces this screen with the
                // home screen so that back does not return here.
                SharedPreferencesUtils.setString(mContext, "locCity", cityList.get(num).toString());
                startActivity(new Intent(mContext, HomeMainUiActivity.class));
                finish();
            }
        });
        mylist.setAdapter(mAdapter);
        PageState(0);
        getData();
    }


    private void getData() {
        MyVolleyUtils.getAvailableCities( this, CtityCallBack,Tag);
    }

    /**
     * Handed to the adapter by reference; the callback clears and refills it, then notifies the
     * adapter.
     */
    private ArrayList<CityBean> cityList = new ArrayList<>();
    /**
     * Includes the creation time so that two instances get different tags, letting onDestroy
     * cancel only this screen's requests.
     */
    public String Tag = CityActivity.class.getSimpleName() + System.currentTimeMillis();

    /**
     * Handles the getAvailableCities reply. A resultCode of "0000" leads to the list branch, and
     * any other code to the no-data layer with a mapped message. onResultError shows the
     * network-error layer.
     */
    private VolleyInstance CtityCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("City返回：" + response);
            CityCallBean cityCallBean = GlobalConfig.gsonGlobal.fromJson(response, CityCallBean.class);
            if (cityCallBean.resultCode.equals("0000")) {
                // Cleared even when the new list turns out empty, so cities from an earlier load
                // do not survive a retry.
                cityList.clear();
                if (StringUtils.HaveListData(cityCallBean.openCityList)) {
                    PageState(4 );
                    cityList.addAll(cityCallBean.openCityList);
                    // Marks only the city whose regionId equals the stored location city and
                    // resets every other row to false. When MyLocCity is empty, the flags stay as
                    // parsed. Example: MyLocCity regionId "A" and cities "A","B" give isSel true,
                    // false.
                    if (!UiUtils.isEmptyObj(GlobalConfig.MyLocCity)) for (int i = 0; i < cityList.size(); i++){
                        if (GlobalConfig.MyLocCity.regionId.equals(cityList.get(i).regionId)) cityList.get(i).isSel = true;
                        else cityList.get(i).isSel = false;
                    }
                    mAdapter.notifyDataSetChanged();
                } else PageState(1);
            } else {
                // PageState(1) writes the default no-cities text, so the mapped message must be
                // set after it or it would be overwritten. An unknown code falls back to that same
                // default.
                PageState(1);
                stateTips.setText(UiUtils.returnNoNullStrDefault(AllResultCode.AllResultCodeMap.get(cityCallBean.resultCode), "暂无开通城市"));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log( "加载失败");
            // Shows the network-error layer with the retry text and leaves cityList as it was.
            PageState(2);
        }
    };

    // 0: loading, 1: no data, 2: network error, anything else: hide the state layer
    public void PageState(int stateNo) {
        // Case 4, used after a non-empty load, behaves the same as the default branch. Only case 2
        // touches noReslutButton; cases 0 and 1 leave it as it was.
        switch (stateNo) {
            case 4:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.GONE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutButton.setVisibility(View.GONE);
                break;
            // Hides both result images and the retry text while the animation runs, so a second
            // retry can't be tapped mid-load.
            case 0:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);

                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            // Hides the loading image and shows noCarImg with the retry text, so a user facing an
            // empty list can request again.
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.VISIBLE);
                stateTips.setText("暂无开通城市");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            default:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;

        }
    }

}
