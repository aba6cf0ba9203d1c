/*
 * Runs the app's main screen: a four-tab bottom bar that swaps tagged fragments into one
 * container, a full-screen state overlay for loading and network errors, an open-city picker grid
 * filled by a network call, and a Baidu location client that starts once location permission is
 * held. onCreate wires the views, asks for location permission, shows the loading state and sends
 * a version check. Tab taps switch fragments through ChangeBtn only after a city list has loaded;
 * before that, ChangeJiABtn only highlights the tab and remembers it, and picking a city then
 * opens it. Activity results and permission callbacks are routed by request code, and some are
 * forwarded to the visible fragment.
 */
package com.sysatec.vtsp.mainFragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.updata.CustomVersionDialogActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseFragmentActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.bean.CityCallBean;
import com.sysatec.vtsp.frame.FrameEntPage;
import com.sysatec.vtsp.frame.FrameGoods;
import com.sysatec.vtsp.frame.FrameHomePage;
import com.sysatec.vtsp.ui.me.FrameSetting;
import com.sysatec.vtsp.updatalib.core.VersionParams;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeMainActivity extends BaseFragmentActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Passed as the request tag to every MyVolleyUtils call here; the time suffix makes the value
     * differ between instances of this activity.
     */
    public String Tag = "HomeMainUiActivity" + System.currentTimeMillis();

    /**
     * Static, so it is shared by every instance; it is set by the first back press and cleared by
     * a Timer thread two seconds later, which is why it is volatile.
     */
    private static volatile Boolean isExit = false;

    public MyLocationListenner myListener = new MyLocationListenner();
    private View main_btn1;
    private ImageView main_img1;
    private TextView main_text1;
    private View main_btn2;
    private ImageView main_img2;
    private TextView main_text2;
    private View main_btn3;
    private ImageView main_img3;
    private TextView main_text3;
    private View main_btn4;
    private ImageView main_img4;
    private TextView main_text4;
    //fragment相关
    FragmentManager mFragmentManager;
    /**
     * isFour and isThirst record whether tab 4 or tab 3 has already been entered going forward;
     * the first such entry gets no slide animation, and later ones do.
     */
    private boolean isFour = false;
    private boolean isThirst = false;
    /**
     * Tag of the fragment now shown; it stays null until the first tab switch, and it is saved and
     * restored across recreation so the fragments the manager re-attaches can still be found by
     * tag.
     */
    private String lastFragmentTag;
    /**
     * nowPage is set at the start of ChangeBtn and lasePage at its end, so while changeFragment
     * runs, lasePage still holds the previous tab and the two can be compared for direction.
     */
    private int nowPage;
    private int lasePage;
    private View citySelMeCloseBtn;
    /**
     * Time of the last successful city load; showLocCity reuses the cached list for three minutes
     * after it.
     */
    private long LocCityTimeMillis;
    /**
     * Tab tapped while no city list was loaded (1 to 4), or 0 when none is pending; ChangeBtn
     * clears it back to 0.
     */
    private int JiaNum = 0;
    private ImageView stateImg;
    private TextView stateTips;
    private TextView noWifiMore;
    private View stateParent;
    AnimationDrawable animationDrawable;
    private ImageView loadingImageView;
    private TextView loading_tv_msg;

    private View detail_loading;
    private View loc_city_parent;
    private MeasureGridView city_listGV;
    private View cityParents;
    /**
     * Becomes true after the first successful city response, and from then on tab taps really
     * switch fragments.
     */
    private boolean isLoadCity = false;
    private List<CityBean> cityList = new ArrayList<>();
    private MainOpenCityAdapter mainOpenCityAdapter;
    private Context mContext;
    private Activity mActivity;

    private Handler mHandler;

    LocationClient mLocClient;
    String[] locPerms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private TextView setIp;

    @Override
    protected void onDestroy() {
        // The client is only created once location permission is held, so it may be absent here;
        // stopping it ends the location updates to this activity's listener.
        if (!UiUtils.isEmptyObj(mLocClient))
            mLocClient.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Re-marks the visible tab's fragment as visible when the activity comes back to the
        // foreground.
        if (lastFragmentTag != null) {
            mFragmentManager.findFragmentByTag(lastFragmentTag).setUserVisibleHint(true);
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("last-fragment-tag", lastFragmentTag);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homemain);
        mContext = this;
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null)
            lastFragmentTag = savedInstanceState.getString("last-fragment-tag");
        // Keeps a static reference to this activity in GlobalConfig for use elsewhere in the app.
        GlobalConfig.mMainActivity = HomeMainActivity.this;
        initView();
        // The overlay stays in the loading state until a state change: in this class, picking a
        // city hides it (PageState(4)), and a failed version check or city request switches it to
        // the network-error view.
        requestPermissionsLoc();
        PageState(1);
        MyVolleyUtils.CheckVersion(mActivity, CheckVersionCallBack, Tag);
    }



    /**
     * Creates the Baidu client on the application context, registers the listener, and requests
     * bd09ll coordinates with an address every 10,000 ms. The listener stops the client after its
     * first non-null fix, so a later fix needs StartLoc.
     */
    private void initBaiBu() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(10 * 1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * Restarts the client for a fresh fix; before permission was granted no client exists, and the
     * call only logs.
     */
    public void StartLoc() {
        if (!UiUtils.isEmptyObj(mLocClient)){
            LogUtils.log("开始重新定位");
            mLocClient.start();
        }else {
            LogUtils.log("isEmptyObj(mLocClient)");
        }
    }

    private void initView() {
        //--首页
        main_btn1 = (View) findViewById(R.id.main_btn1);
        main_btn1.setOnClickListener(BtnOnClickListener);
        main_img1 = (ImageView) findViewById(R.id.main_img1);
        main_text1 = (TextView) findViewById(R.id.main_text1);
        //--统计
        main_btn2 = (View) findViewById(R.id.main_btn2);
        main_btn2.setOnClickListener(BtnOnClickListener);
        main_img2 = (ImageView) findViewById(R.id.main_img2);
        main_text2 = (TextView) findViewById(R.id.main_text2);
        //--车辆监控
        main_btn3 = (View) findViewById(R.id.main_btn3);
        main_btn3.setOnClickListener(BtnOnClickListener);
        main_img3 = (ImageView) findViewById(R.id.main_img3);
        main_text3 = (TextView) findViewById(R.id.main_text3);
        //--设置
        main_btn4 = (View) findViewById(R.id.main_btn4);
        main_btn4.setOnClickListener(BtnOnClickListener);
        main_img4 = (ImageView) findViewById(R.id.main_img4);
        main_text4 = (TextView) findViewById(R.id.main_text4);

        //---加载动画
        detail_loading = (View) findViewById(R.id.detail_loading);
        loading_tv_msg = (TextView) findViewById(R.id.loading_tv_msg);

        //--城市选择
        city_listGV = (MeasureGridView) findViewById(R.id.city_listGV);
        city_listGV.setFocusable(false);
        mainOpenCityAdapter = new MainOpenCityAdapter();
        city_listGV.setAdapter(mainOpenCityAdapter);
        loc_city_parent = (View) findViewById(R.id.loc_city_parent);
        cityParents = (View) findViewById(R.id.cityParents);
        citySelMeCloseBtn = (View) findViewById(R.id.citySelMeCloseBtn);
        citySelMeCloseBtn.setOnClickListener(BtnOnClickListener);
        loc_city_parent.setOnClickListener(BtnOnClickListener);
        //--页面状态管理
        stateParent = (View) findViewById(R.id.stateParent);
        stateImg = (ImageView) findViewById(R.id.stateImg);
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        // The cast requires the loading image's background in the layout to be an animation
        // drawable; PageState starts and stops this same object.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        stateTips = (TextView) findViewById(R.id.stateTips);
        noWifiMore = (TextView) findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        setIp = (TextView) findViewById(R.id.setIp);
        setIp.setOnClickListener(BtnOnClickListener);
    }

    /**
     * @param stateNo 1:加载中
     *                2:未知错误
     *                3:网络不见了
     *                其他:隐藏状态页
     */
    public void PageState(int stateNo) {
        // Cases 2 and 3 differ only in text and image, and both show the retry button. setIp is
        // hidden in every visible state; the version-check failure re-shows it when logging is on.
        // Any other number hides the overlay and stops the animation, and callers here pass 4.
        switch (stateNo) {
            case 1://加载中
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                setIp.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 2://未知错误
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("出现未知错误");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                setIp.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 3://网络错误
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                setIp.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            default:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
        }
    }

    /**
     * One listener serves every clickable view on the screen and dispatches by view id.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.citySelMeCloseBtn:
                    // The picker can only be closed once a city has been chosen; otherwise a toast
                    // asks the user to pick one.
                    if (!UiUtils.isEmptyObj(GlobalConfig.MyLocCity))
                        AnimationUtil.fadeOut(mContext, loc_city_parent);
                    else UiUtils.toast(mContext, "请先选择您爱车做维护的城市");
                    break;
                case R.id.main_btn1:
                    // Before any city list has loaded, a tab tap only highlights the tab, and the
                    // tap is kept in JiaNum for when a city is picked.
                    if (isLoadCity) ChangeBtn(1);
                    else ChangeJiABtn(1);
                    break;
                case R.id.main_btn2:
                    if (isLoadCity) ChangeBtn(2);
                    else ChangeJiABtn(2);
                    break;
                case R.id.main_btn3:
                    if (isLoadCity) ChangeBtn(3);
                    else ChangeJiABtn(3);
                    break;

                case R.id.main_btn4:
                    if (isLoadCity) ChangeBtn(4);
                    else ChangeJiABtn(4);
                    break;
                case R.id.setIp:
                    // This button is only visible after a version-check failure while
                    // LogUtils.isLog is on.
                    AlertUtils.showIpAlert(mContext);
                    break;
                case R.id.noWifiMore:
                    // A retry sends the start's version check again, and the city list while no
                    // city is chosen, as either failure leads to this page.
                    PageState(1);
                    MyVolleyUtils.CheckVersion(mActivity, CheckVersionCallBack, Tag);
                    if (UiUtils.isEmptyObj(GlobalConfig.MyLocCity)) showLocCity();
                    break;
            }
        }
    };

    /**
     * Resets all four tabs to the default colour and icon, highlights the chosen one and switches
     * to its fragment by the tag string from resources. A value outside 1 to 4 resets every tab
     * and switches nothing. Example: going from tab 1 to tab 3 runs changeFragment with nowPage 3
     * and lasePage 1, so the move counts as forward; lasePage then becomes 3.
     */
    public void ChangeBtn(int select) {
        // Any pending tab from before the city list loaded is used up by a real switch.
        JiaNum = 0;
        nowPage = select;
        main_text1.setTextColor(mContext.getResources().getColor(R.color.homepage_bottom));
        main_text2.setTextColor(mContext.getResources().getColor(R.color.homepage_bottom));
        main_text3.setTextColor(mContext.getResources().getColor(R.color.homepage_bottom));
        main_text4.setTextColor(mContext.getResources().getColor(R.color.homepage_bottom));
        main_img1.setImageResource(R.mipmap.home);
        main_img2.setImageResource(R.mipmap.statistics);
        main_img3.setImageResource(R.mipmap.video_surveillance);
        main_img4.setImageResource(R.mipmap.set_up);
        if (select == 1) {
            main_text1.setTextColor(mContext.getResources().getColor(R.color.base_orange));
            main_img1.setImageResource(R.mipmap.home_on);
            changeFragment(getResources().getString(R.string.app_frame_tag01));
        } else if (select == 2) {
            main_text2.setTextColor(mContext.getResources().getColor(R.color.base_orange));
            main_img2.setImageResource(R.mipmap.statistics_on);
            changeFragment(getResources().getString(R.string.app_frame_tag02));
        } else if (select == 3) {
            main_text3.setTextColor(mContext.getResources().getColor(R.color.base_orange));
            main_img3.setImageResource(R.mipmap.video_surveillance_on);
            changeFragment(getResources().getString(R.string.app_frame_tag03));
        } else if (select == 4) {
            main_text4.setTextColor(mContext.getResources().getColor(R.color.base_orange));
            main_img4.setImageResource(R.mipmap.set_up_on);
            changeFragment(getResources().getString(R.string.app_frame_tag04));
        }
        // Updated after changeFragment so the direction check there sees the previous tab, not the
        // new one.
        lasePage = nowPage;
    }

    /**
     * Does nothing when the tag is already showing. Otherwise it hides the previous fragment and
     * either shows the existing one for the tag or adds a new one under it, so each tab's fragment
     * is created once and kept hidden while other tabs show. commitAllowingStateLoss lets a switch
     * happen even after the state has been saved.
     */
    private void changeFragment(String flag) {
        if (!flag.equals(lastFragmentTag)) {
            Fragment lastFragment = null;
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (lastFragmentTag != null) {
                lastFragment = mFragmentManager.findFragmentByTag(lastFragmentTag);
                // A higher tab number means forward (push_right), and a lower or equal one means
                // back (pop_left). Example: the first move 1→4 finds isFour false, sets it and
                // plays no animation; a later 2→4 slides. The very first switch, when no previous
                // tag exists, never animates.
                if (nowPage > lasePage) {
                    if (nowPage == 4) {
                        if (isFour)
                            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
                        else isFour = true;
                    } else if (nowPage == 3) {
                        if (isThirst)
                            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
                        else isThirst = true;
                    } else ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    ft.setCustomAnimations(R.anim.pop_left_in, R.anim.pop_left_out);
                }
            }
            if (lastFragment != null) {
                ft.hide(lastFragment);
            }

            // After recreation the manager may already hold a fragment under this tag, and it is
            // shown instead of adding a duplicate.
            Fragment currentFragment = mFragmentManager.findFragmentByTag(flag);
            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(true);
                ft.show(currentFragment);
            } else {
                ft.add(R.id.FrameContent, createFragment(flag), flag);
            }
            lastFragmentTag = flag;
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * Maps the four tab tag strings to their fragment classes. Callers must pass one of those
     * tags; for any other string the fragment stays null and the visibility call below throws a
     * NullPointerException.
     */
    private Fragment createFragment(String which) {
        Fragment fragment = null;

        if (getResources().getString(R.string.app_frame_tag01).equals(which)) {
            fragment = new FrameHomePage();
        } else if (getResources().getString(R.string.app_frame_tag02).equals(which)) {
            fragment = new FrameEntPage();
        } else if (getResources().getString(R.string.app_frame_tag03).equals(which)) {
            fragment = new FrameGoods();
        } else if (getResources().getString(R.string.app_frame_tag04).equals(which)) {
            fragment = new FrameSetting();
        }
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /**
     * Highlights a tab with base_tab_orange and greys the rest with text_grey, but leaves the
     * fragment container untouched. The chosen tab is stored in JiaNum so that picking a city
     * opens it.
     */
    public void ChangeJiABtn(int select) {
        main_text1.setTextColor(mContext.getResources().getColor(R.color.text_grey));
        main_text2.setTextColor(mContext.getResources().getColor(R.color.text_grey));
        main_text3.setTextColor(mContext.getResources().getColor(R.color.text_grey));
        main_text4.setTextColor(mContext.getResources().getColor(R.color.text_grey));
        main_img1.setImageResource(R.mipmap.home);
        main_img2.setImageResource(R.mipmap.statistics);
        main_img3.setImageResource(R.mipmap.video_surveillance);
        main_img4.setImageResource(R.mipmap.set_up);
        if (select == 1) {
            main_text1.setTextColor(mContext.getResources().getColor(R.color.base_tab_orange));
            main_img1.setImageResource(R.mipmap.home_on);
        } else if (select == 2) {
            main_text2.setTextColor(mContext.getResources().getColor(R.color.base_tab_orange));
            main_img2.setImageResource(R.mipmap.statistics_on);
        } else if (select == 3) {
            main_text3.setTextColor(mContext.getResources().getColor(R.color.base_tab_orange));
            main_img3.setImageResource(R.mipmap.video_surveillance_on);
        } else if (select == 4) {
            main_text4.setTextColor(mContext.getResources().getColor(R.color.base_tab_orange));
            main_img4.setImageResource(R.mipmap.set_up_on);
        }
        JiaNum = select;
    }

    private void initWaiting() {
    }

    /**
     * A successful version response is only logged. A failure switches the overlay to the
     * network-error view, whose retry button repeats this check.
     */
    VolleyInstance CheckVersionCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("版本号" + response);
        }

        @Override
        protected void onResultError() {
            PageState(3);
            if (LogUtils.isLog)
                setIp.setVisibility(View.VISIBLE);
        }
    };
    String updataTips = "";

    /**
     * Builds version parameters that force a fresh download through CustomVersionDialogActivity,
     * sets that activity's static style index and downloading flag, then starts it in a new task.
     * The tip text, download URL, title and built parameters go in as extras.
     */
    private void setUpdata(String downLoadUrl, String tipsContent) {
        LogUtils.log("准备更新");
        VersionParams.Builder builder = new VersionParams.Builder();
        builder.setForceRedownload(true);
        //自定义副页面样式序号
        CustomVersionDialogActivity.customVersionDialogIndex = 1;
        builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
        CustomVersionDialogActivity.isCustomDownloading = true;
        //自定义UI页面地址
        builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
        Intent it = new Intent(getApplicationContext(), CustomVersionDialogActivity.class);
        it.putExtra("text", tipsContent);
        it.putExtra("downloadUrl", downLoadUrl);
        it.putExtra("title", "升级提示");
        it.putExtra("VERSION_PARAMS_KEY", builder.build());
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }


    /**
     * Holds the activity weakly, so queued messages do not keep it alive; a message only reaches
     * initWaiting while the activity is still reachable.
     */
    private class MyHandler extends Handler {
        private WeakReference<HomeMainActivity> mActivity;

        public MyHandler(HomeMainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                mActivity.get().initWaiting();
            }
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Stores the coordinates in GlobalConfig for other code to read, then stops the client so
         * the 10-second scan does not keep repeating. A null result is only logged, and the client
         * keeps running.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null)
                LogUtils.log("", "BDLocation is null");
            else {
                GlobalConfig.latitude = location.getLatitude();
                GlobalConfig.longitude = location.getLongitude();
                LogUtils.log("我当前位置" + location.toString());
                mLocClient.stop();
            }
        }

    }



    /**
     * 城市选择回调
     */
    private VolleyInstance CtityCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("City返回：" + response);
            loadvisible(false, "正在加载");
            CityCallBean cityCallBean = GlobalConfig.gsonGlobal.fromJson(response, CityCallBean.class);
            if (cityCallBean.resultCode.equals("0000")) {
                LocCityTimeMillis = System.currentTimeMillis();
                LogUtils.log("加载成功");
                AnimationUtil.fadeIn(mContext, loc_city_parent);
                isLoadCity = true;
                // The list is cleared first so that a reload replaces the entries instead of
                // appending to them; a null openCityList leaves the grid empty.
                cityList.clear();
                if (!UiUtils.isEmptyObj(cityCallBean.openCityList))
                    cityList.addAll(cityCallBean.openCityList);
                LogUtils.log("大小" + cityList.size());
                // Marks only the entry whose regionId equals the saved city's, so the grid shows
                // the current choice. Example: if the saved id matches entry 2, only entry 2 has
                // isSel set to true.
                if (!UiUtils.isEmptyObj(GlobalConfig.MyLocCity)) {
                    for (int i = 0; i < cityList.size(); i++) {
                        if (GlobalConfig.MyLocCity.regionId.equals(cityList.get(i).regionId))
                            cityList.get(i).isSel = true;
                        else cityList.get(i).isSel = false;
                    }
                }
                mainOpenCityAdapter.notifyDataSetChanged();
            } else {
                LogUtils.log("加载失败");
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(cityCallBean.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("加载失败");
            loadvisible(false, "正在加载");
            UiUtils.toast(mContext, "请检查网络");
            // The full-screen error view is only used while no city has been chosen; with a city
            // already known, the toast alone reports the failure.
            if (UiUtils.isEmptyObj(GlobalConfig.MyLocCity))
                PageState(3);
        }
    };

    /**
     * Reuses the cached list when it is non-empty and less than 3*1*60*1000 = 180,000 ms old;
     * otherwise it requests cities again. The small loader is only shown once isLoadCity is true,
     * because before that the full overlay is already in its loading state.
     */
    public void showLocCity() {
        if (cityList.size() > 0 && System.currentTimeMillis() - LocCityTimeMillis < 3 * 1 * 60 * 1000) {
            AnimationUtil.fadeIn(mContext, loc_city_parent);
            loc_city_parent.setVisibility(View.VISIBLE);
            LogUtils.log("有缓存：缓存时间为3分钟");
        } else {
            if (isLoadCity) loadvisible(true, "正在加载");
            MyVolleyUtils.getAvailableCities(mActivity, CtityCallBack, Tag);
        }
    }

    /**
     * getItem returns the position rather than a CityBean, and getView builds a fresh item view on
     * each call from cityList.
     */
    class MainOpenCityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(cityList) ? 0 : cityList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View viewCity = View.inflate(mContext, R.layout.item_open_city, null);
            TextView city_name = (TextView) viewCity.findViewById(R.id.cityName);
            city_name.setText(UiUtils.returnNoNullStr(cityList.get(position).regionName));
            if (cityList.get(position).isSel) {
                city_name.setBackgroundResource(R.drawable.selector_corner_red_deep);
                city_name.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                city_name.setBackgroundResource(R.drawable.selector_open_city);
                city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }

            // Single selection: it clears every flag, selects this city, stores it in GlobalConfig
            // and in preferences under "locCity" as its toString, and broadcasts
            // "CityChangeReceiver". It then closes the picker, hides the overlay and opens the
            // pending tab, or tab 1 when JiaNum is 0.
            city_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < cityList.size(); i++) {
                        cityList.get(i).isSel = false;
                    }
                    cityList.get(position).isSel = true;
                    notifyDataSetChanged();
                    GlobalConfig.MyLocCity = cityList.get(position);
                    SharedPreferencesUtils.setString(mContext, "locCity", GlobalConfig.MyLocCity.toString());
                    BroadcastReceiverUtils.sendReceiver(mContext, "CityChangeReceiver");
                    AnimationUtil.fadeOut(mContext, loc_city_parent);
                    PageState(4);
                    if (JiaNum > 0) ChangeBtn(JiaNum);
                    else ChangeBtn(1);
                }
            });

            return viewCity;
        }
    }

    /**
     * Fades the small loading view in or out; the message text is only replaced when showing it.
     */
    public void loadvisible(boolean isVisible, String loadString) {
        if (isVisible) {
            AnimationUtil.fadeIn(mContext, detail_loading);
            loading_tv_msg.setText(loadString);
        } else {
            AnimationUtil.fadeOut(mContext, detail_loading);
        }
    }

    /**
     * Every back press goes to exitBy2Click, and false is returned for every key without calling
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            exitBy2Click();
        return false;
    }

    /**
     * A first press sets the flag and shows a toast, and a Timer clears the flag after 2000 ms and
     * then cancels itself. A second press inside that window finishes the activity and ends the
     * process with System.exit(0).
     */
    private void exitBy2Click() {
        if (false == isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    tExit.cancel();
                }
            }, 2000);
        } else {
            this.finish();
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("forActivity:" + requestCode + "  返回来  " + resultCode);
        if (requestCode == 710 || requestCode == 703) {
            Fragment f = mFragmentManager.findFragmentByTag(lastFragmentTag);
            f.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 712) {
            if (EasyPermissions.hasPermissions(mContext, locPerms)) {
                LogUtils.log("开启定位");
                initBaiBu();
            } else
                LogUtils.log("没有定位");
        } else {
            if (requestCode != 712 && resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 66:
                    case 704:
                    case 69:
                        Fragment f = mFragmentManager.findFragmentByTag(lastFragmentTag);
                        f.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }
        }

    }

    // 请求成功后回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.log("已授予的权限 onPermissionsGranted" + requestCode + ":" + perms.size());
        // Only the camera code 700 is handled here, by broadcasting "StartCamerReceiver"; location
        // (702) is resumed through the @AfterPermissionGranted method instead.
        switch (requestCode) {
            case 700:  //拍照
                LogUtils.log("获取到拍照权限了");
                BroadcastReceiverUtils.sendReceiver(mContext, "StartCamerReceiver");
                break;
        }
    }

    // 请求失败后回调
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log("被拒绝的权限 onPermissionsDenied" + requestCode + ":" + perms.size());
        // A settings dialog appears only when a permission is permanently denied. Its request code
        // comes back in onActivityResult: 700→710, 702→712, 703→713, 706→716.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            switch (requestCode) {
                case 700:  //拍照权限
                    showSettingsDialog("暂无拍照权限", "该功能需要开启拍照权限，是否去设置？", "去设置", "取消", 710);
                    break;
                case 702:  //定位权限
                    showSettingsDialog("暂无定位权限", "请打开您的定位权限，为您查找身边的维护服务", "去设置", "取消", 712);
                    break;
                case 703:  //读取权限
                    showSettingsDialog("暂无读取权限", "该功能需要开启读取SD卡权限，是否去设置？", "去设置", "取消", 713);
                    break;
                case 706:  //读取权限
                    showSettingsDialog("暂无读取权限", "该功能需要开启读取SD卡权限，是否去设置？", "去设置", "取消", 716);
                    break;
            }
        }
    }

    /**
     * sAginCode becomes the request code that onActivityResult receives when the user returns from
     * the settings screen.
     */
    private void showSettingsDialog(String sTitle, String sContent, String sPositive, String sNegative, int sAginCode) {
        new AppSettingsDialog.Builder(this, sContent).setTitle(sTitle).setPositiveButton(sPositive).setNegativeButton(sNegative, null).setRequestCode(sAginCode).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Starts location directly when both location permissions are held; otherwise it requests them
     * with code 702, and once they are granted EasyPermissions runs this method again, which then
     * reaches initBaiBu.
     */
    @AfterPermissionGranted(702)
    private void requestPermissionsLoc() {
        if (EasyPermissions.hasPermissions(mContext, locPerms))
            initBaiBu();
         else
            EasyPermissions.requestPermissions(mContext, "允许使用定位权限？", 702, locPerms);
    }
}
