/*
 * Android screen that loads one enterprise's summary by id, shows it in a pop-up card and marks it
 * on a Baidu map next to the user's own location. onCreate reads the "entId" extra, shows the
 * loading state and sends a Volley request under this screen's Tag. CallBack parses the reply into
 * baseBean, switches the page state, fills the card and then asks for location permission. Once
 * permission is held, initBaidu builds the map, places the enterprise marker and starts a
 * LocationClient whose listener stores the fix in GlobalConfig and refreshes the distance text.
 * Both initBaidu and the listener read baseBean.entInfo, so they only run after a successful
 * response.
 */
package com.sysatec.vtsp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetEntSimpleInfo;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaiDuMapOneAcitivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {

    private View goback;
    private TextView basetop_center;
    // 主体
    private View noWifiParent;
    private View noWifiMore;
    private View detail_loading;

    /**
     * Loading overlay. PageState shows it for state 1 and hides it for every other state.
     */
    private View commenLoadParent;
    private ImageView loadingImageView;
    private View load_margin;
    /**
     * Taken from loadingImageView's background in initView. PageState starts and stops it, so
     * PageState must not run before initView.
     */
    AnimationDrawable animationDrawable;

    /**
     * Shown for state 2, with tnoReslutTips holding the message mapped from the server's result
     * code.
     */
    private View noReslutIParent;
    private TextView tnoReslutTips;

    /**
     * Stays hidden until a successful response, because before that there is no map to recenter.
     */
    private View LocToMeImg;

    private MapView mMapView; // 地图控件
    private BaiduMap mBaiduMap; // 地图实例

    /**
     * Drives the card toggle on marker clicks. A map click resets it to false, so the next marker
     * click shows the card again.
     */
    private boolean isClick = false;
    private Marker mMarkerA; // 定位显示标志
    /**
     * Holds the clicked marker's z-index, which initOverlay sets to 1. It is only logged.
     */
    private int markerIndex = -1; // 当前标记点击的在显示位置

    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.mipmap.landmark_1);

    /**
     * Coordinates of the last fix that came with a non-empty city.
     */
    private double lat, lng;
    private View entPopWindow;
    CircleImageView entImg;
    private View EntMapParent;
    private TextView entName;
    private RatingBar start_bar;
    private TextView projectPrice;
    private TextView RedNum;
    private TextView couponNum;
    private TextView entSpecialty;
    private TextView entAdd;
    private TextView ToMe;
    private View dashline;
    private View toMap;

    /**
     * Registered in initBaidu and unregistered in onDestroy.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    LocationClient mLocClient;// 定位实例
    /**
     * Set by the LocToMeImg click. The next fix that has a city recenters the map on the user and
     * then clears the flag.
     */
    private boolean isToMe = false; // 是否去当前位置

    /**
     * The timestamp makes the tag differ for each instance, so cancelling in onDestroy drops only
     * this screen's requests.
     */
    private String Tag = "GetEntSimpleInfo" + System.currentTimeMillis();

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mLocClient stays null when initBaidu never ran, for example when permission was refused
        // or the request failed.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (mMapView != null) {
            // Nulling mMapView makes the listener's null check ignore fixes that arrive after
            // destruction.
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
        // Cancels this screen's pending requests so a late response does not update views after
        // the screen is gone.
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * Defaults to 0 when the intent carries no "entId". The same id is resent on retry.
     */
    private int entId;

    private Context mContext;
    GetEntSimpleInfo baseBean;

    /**
     * The constructor gets mContext while it is still null, because field initializers run before
     * onCreate. The bodies below read the field at call time, by which point onCreate has set it.
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("收藏返回" + response);
            baseBean = GlobalConfig.gsonGlobal.fromJson(response,
                    GetEntSimpleInfo.class);
            // "0000" marks success. Any other code shows state 2 with the text looked up in
            // AllResultCodeMap, and the same text as a toast.
            if (baseBean.resultCode.equals("0000")) {
                PageState(4);

                entPopWindow.setVisibility(View.VISIBLE);
                LocToMeImg.setVisibility(View.VISIBLE);
                // Location setup starts only from here, so initOverlay and the listener always
                // find baseBean filled.
                requestPermissionsLoc();
                if (UiUtils.isEmpty(baseBean.entInfo.logo)) {
                    entImg.setImageResource(R.drawable.icon);
                } else {
                    Picasso.with(mContext)
                            .load(StringUtils.getHttpUrl(baseBean.entInfo.logo))
                            .placeholder(R.drawable.icon)
                            .error(R.drawable.icon).into(entImg);

                }
                entName.setText(UiUtils
                        .returnNoNullStr(baseBean.entInfo.entFullName));
                start_bar.setRating(baseBean.entInfo.scoreValue);
                // The score appears twice: as stars and as a number with a suffix, for example 4.5
                // becomes "4.5分".
                projectPrice.setText(baseBean.entInfo.scoreValue + "分");
                RedNum.setText(baseBean.redpackCount + "");
                couponNum.setText(baseBean.couponCount + "");
                String carList = "";
                // Vehicle names are joined with "、". For example, types A and B give "A、B", and an
                // empty list gives the placeholder text.
                if (baseBean.entVehicleType.size() == 0) {
                    carList = "暂无主修车型";
                } else {
                    for (int i = 0; i < baseBean.entVehicleType.size(); i++) {
                        if (i != 0) {
                            carList += "、";
                        }
                        carList += baseBean.entVehicleType.get(i).vehicleTypeName;
                    }
                }
                entSpecialty.setText("主修车型：" + carList);
                entAdd.setText(UiUtils
                        .returnNoNullStr(baseBean.entInfo.address));
                // Uses whatever coordinates GlobalConfig already holds, possibly from an earlier
                // screen. The listener rewrites this text once a fresh fix arrives.
                ToMe.setText(UiUtils.gps2mString(GlobalConfig.latitude,
                        GlobalConfig.longitude, baseBean.entInfo.latitude,
                        baseBean.entInfo.longitude));

            } else {
                PageState(2);
                tnoReslutTips
                        .setText(AllResultCode.AllResultCodeMap
                                .get(baseBean.resultCode));
                UiUtils.toast(
                        mContext,
                        AllResultCode.AllResultCodeMap
                                .get(baseBean.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            // Shows noWifiParent, whose noWifiMore button resends the same request.
            PageState(3);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * hasPermissions succeeds only when both fine and coarse location are granted.
     */
    String[] locPerms = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_one);
        mContext = this;
        entId = getIntent().getIntExtra("entId", 0);
        initView();
        // Must follow initView, since PageState uses animationDrawable and the state views.
        PageState(1);
        MyVolleyUtils.GetEntSimpleInfo(BaiDuMapOneAcitivity.this, CallBack,
                entId + "", Tag); // 加载数据

    }

    private void initView() {
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);

        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("企业地图");
        detail_loading = findViewById(R.id.detail_loading);
        detail_loading.setVisibility(View.GONE);

        noWifiParent = findViewById(R.id.noWifiParent);
        noWifiMore = findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);

        commenLoadParent = findViewById(R.id.commenLoadParent);
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        load_margin = findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        // The cast requires the layout to give loadingImageView an animation drawable as its
        // background.
        animationDrawable = (AnimationDrawable) loadingImageView
                .getBackground();
        animationDrawable.start();

        noReslutIParent = findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("矮油，该企业信息找不到了");

        LocToMeImg = findViewById(R.id.LocToMeImg);
        LocToMeImg.setOnClickListener(BtnOnClickListener);
        LocToMeImg.setVisibility(View.GONE);

        entPopWindow = findViewById(R.id.entPopWindow);
        entPopWindow.setVisibility(View.GONE);
        entImg = (CircleImageView) findViewById(R.id.entImg);
        EntMapParent = findViewById(R.id.EntMapParent);
        EntMapParent.setOnClickListener(BtnOnClickListener);
        entName = (TextView) findViewById(R.id.entName); // 企业名字
        start_bar = (RatingBar) findViewById(R.id.start_bar); // 评分
        projectPrice = (TextView) findViewById(R.id.projectPrice); // 分数
        RedNum = (TextView) findViewById(R.id.RedNum); // 紅包
        couponNum = (TextView) findViewById(R.id.couponNum); // 代金卷
        entSpecialty = (TextView) findViewById(R.id.entSpecialty); // 主修车形
        entAdd = (TextView) findViewById(R.id.entAdd);// 地址
        ToMe = (TextView) findViewById(R.id.ToMe);// 距离
        dashline = findViewById(R.id.dashline);
        dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 到地图
        toMap = findViewById(R.id.toMap);
        toMap.setOnClickListener(BtnOnClickListener);
    }

    /**
     * EasyPermissions calls this method again once every permission of request 702 is granted, so
     * initBaidu runs right after the system dialog.
     */
    @AfterPermissionGranted(702)
    private void requestPermissionsLoc() { // 地图定位权限
        if (EasyPermissions.hasPermissions(mContext, locPerms)) {
            initBaidu();
        } else {
            EasyPermissions.requestPermissions(mContext, "允许使用定位权限？",
                    702, locPerms);
        }
    }

    /*
     * 页面状态模板管理 仅为Loading页面逻辑处理，相关数据处理逻辑在对应的模块函数里不负责数据请求，页面切换
     */
    public void PageState(int stateNo) {
        // States: 1 is loading, 2 is no result, 3 is network error. Any other value, such as the 4
        // used on success, hides all three overlays so the map and card show through.
        switch (stateNo) {
            case 1:
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 2:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 3:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                break;

            default:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Clears every overlay, then re-adds the enterprise marker and recenters on it.
     */
    public void resetOverlay(View view) {
        clearOverlay(null);
        initOverlay();
    }

    /**
     * Needs both baseBean.entInfo and mBaiduMap, so it may only run inside or after initBaidu.
     */
    public void initOverlay() {
        // add marker overlay
        LatLng llA = new LatLng(baseBean.entInfo.latitude,
                baseBean.entInfo.longitude);

        // zIndex 1 is the value the marker click listener later reads back as markerIndex.
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                .zIndex(1).draggable(true);
        // 掉下动画
        ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));

        // Moves only the center, keeping the zoom of 14 set in initBaidu.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
        mBaiduMap.animateMapStatus(u);

    }

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
        // clear() has already removed the marker, so the stale reference is dropped.
        mMarkerA = null;
    }

    /**
     * 初始化百度地图
     */
    private void initBaidu() {
        // Reached from requestPermissionsLoc, or from onActivityResult with code 712 after the
        // settings screen.
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        // 定位显示设置
        mBaiduMap.setMyLocationEnabled(true);

        // Normal mode, direction shown, and null for the default location icon.
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true,
                        null));

        mLocClient = new LocationClient(getApplicationContext()); // 声名LocationClient类
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Although the interval is 5000 ms, the listener stops the client after each callback, so
        // each start normally yields a single fix.
        option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true); // 需要地址信息

        mLocClient.setLocOption(option);
        mLocClient.start();

        // 去除控件
        View child = mMapView.getChildAt(1);
        if (child != null
                && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(true);
        mMapView.showZoomControls(false);
        // 缩放比
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);

        // 添加覆盖物
        initOverlay();
        // 标注点击事件
        mBaiduMap.setOnMarkerClickListener(markerClickListener);

        // 百度地图变动事件监听
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng arg0) {
                // 地图点击事件
                entPopWindow.setVisibility(View.GONE);
                isClick = false;
            }

            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                // 地图兴趣点点击事件
                return false;
            }

        });

        // 地图触摸事件监听
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent arg0) {
                // Only a finger lift acts; it hides the card after any drag or tap on the map.
                switch (arg0.getAction()) {
                    case MotionEvent.ACTION_UP:
                        entPopWindow.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    // 标注点击事件
    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        // Each click flips the card between shown and hidden. Returning false leaves the event
        // unconsumed.
        public boolean onMarkerClick(Marker marker) {
            markerIndex = marker.getZIndex();
            LogUtils.log("标尺位置" + markerIndex);
            if (!isClick) {
                isClick = true;
                entPopWindow.setVisibility(View.VISIBLE);
            } else {
                isClick = false;
                entPopWindow.setVisibility(View.GONE);
            }
            return false;
        }
    };

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                LogUtils.log("", "BDLocation is null");
                return;
            }
            // A fix without a city is not used, but the client is still stopped below.
            if (!UiUtils.isEmpty(location.getCity())) {
                // 纬度
                lat = location.getLatitude();
                // 经度
                lng = location.getLongitude();
                GlobalConfig.latitude = lat;
                GlobalConfig.longitude = lng;
                // The distance text is refreshed with the new fix against the enterprise's
                // coordinates.
                ToMe.setText(UiUtils.gps2mString(GlobalConfig.latitude,
                        GlobalConfig.longitude, baseBean.entInfo.latitude,
                        baseBean.entInfo.longitude));
                LogUtils.log("定位被调用,我当前位置" + lat + "--" + lng);
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius()).direction(100)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .latitude(lat).longitude(lng).build();
                mBaiduMap.setMyLocationData(locData);
                // Only a fix requested through LocToMeImg recenters the map. An ordinary fix just
                // updates the location dot.
                if (isToMe) {
                    LatLng ll = new LatLng(lat, lng);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                }
                isToMe = false;
            }
            // Stopping after each callback means LocToMeImg must call start() again to get a new
            // fix.
            mLocClient.stop(); // 拿到经纬度就停止
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback: // 返回
                    finish();
                    break;
                case R.id.basetop_right: // 重置
                    resetOverlay(null);
                    break;
                case R.id.LocToMeImg: // 到当前定位
                    isToMe = true;
                    // mLocClient is null until initBaidu has run, meaning no permission or no
                    // successful load yet.
                    if (UiUtils.isEmptyObj(mLocClient)) {
                        UiUtils.toast(mContext, "无法获取当前经纬度");
                    } else {
                        // Restarting delivers a fresh fix, and the listener recenters because
                        // isToMe is now true.
                        mLocClient.start();
                    }
                    break;
                case R.id.EntMapParent: // 关闭
                    finish();
                    break;
                case R.id.toMap:// 到公开地图
                    if (UiUtils.appHasMap(mContext)) {
                        // Builds a geo URI for external map apps. For example, latitude 30.5,
                        // longitude 114.3 and a name give "geo:30.5,114.3?q=" followed by the
                        // encoded name, so spaces and other reserved characters are escaped.
                        Uri mUri = Uri.parse("geo:"
                                + baseBean.entInfo.latitude
                                + ","
                                + baseBean.entInfo.longitude
                                + "?q="
                                + Uri.encode(baseBean.entInfo.entFullName));
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(mIntent);
                    } else {
                        UiUtils.toast(
                                mContext,
                                "您的手机上没有添加任何地图软件，请先安装地图软件");
                    }

                    if (mBaiduMap != null) {
                        mBaiduMap.hideInfoWindow();
                    }
                    break;
                case R.id.noWifiMore: // 重新请求
                    // Back to the loading state, then the same request with the same Tag, so
                    // onDestroy still cancels it.
                    PageState(1);
                    MyVolleyUtils.GetEntSimpleInfo(BaiDuMapOneAcitivity.this,
                            CallBack, entId + "", Tag); // 加载数据
                    break;
            }

        }
    };

    /**
     * 打开权限设置对话框
     */
    private void showSettingsDialog(String sTitle, String sContent,
                                    String sPositive, String sNegative, int sAginCode) {
        // The request code comes back through onActivityResult when the user returns from the
        // settings screen.
        new AppSettingsDialog.Builder(this, sContent).setTitle(sTitle)
                .setPositiveButton(sPositive).setNegativeButton(sNegative, null)
                .setRequestCode(sAginCode).build().show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.log("已授予的权限 onPermissionsGranted" + requestCode + ":"
                + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log("被拒绝的权限 onPermissionsDenied" + requestCode + ":"
                + perms.size());
        // Only a permanent denial ("don't ask again") opens the settings dialog. A plain denial
        // leaves the card shown without the map.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            switch (requestCode) {
                case 702:
                    showSettingsDialog("暂无定位权限", "请打开您的定位权限，为您查找身边的维护服务",
                            "去设置", "取消", 712);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call the callbacks above and rerun the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 712 is the code given to the settings dialog. Permission is checked again here
            // because the user may have left it off.
            case 712:
                if (EasyPermissions.hasPermissions(mContext, locPerms)) {
                    LogUtils.log("开启定位");
                    initBaidu();
                } else {
                    LogUtils.log("没有定位");
                }
                break;
        }

    }

}
