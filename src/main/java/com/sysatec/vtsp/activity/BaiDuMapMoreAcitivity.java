/*
 * Shows enterprises on a Baidu map around the user's location. onCreate asks for location
 * permissions, and once they are granted initBaidu builds the map and a location client. Each
 * location fix centers the map and, while locForSearch is set, requests enterprises inside a box
 * of the current visible size around the fix. The shared CallBack replaces entInfoList, records
 * the map bounds and redraws markers, and lifting a finger after panning searches again whenever
 * the bounds differ. Tapping a marker fills a bottom panel from the list entry whose index equals
 * the marker's z-index, and the panel buttons open the detail screen or an external map app.
 */
package com.sysatec.vtsp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.SearchEntSimple;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 企业地图
 */
public class BaiDuMapMoreAcitivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Last location fix, also copied into GlobalConfig so the panel's distance text can be
     * measured from it.
     */
    private double lat, lng;
    private View goback;
    private TextView basetop_center;
    public MyLocationListenner myListener = null;
    LocationClient mLocClient;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private Context mContext;
    private View detail_loading;
    /**
     * Results of the latest successful area search. Markers are drawn from its first entries with
     * z-index equal to list position, which is how a tapped marker finds its enterprise.
     */
    public ArrayList<Ent> entInfoList = new ArrayList<Ent>();
    /**
     * Index of the selected enterprise, or -1 when none; initOverlay draws this one with the
     * highlighted icon.
     */
    private int markerIndex = -1;
    /**
     * Tracks whether the bottom panel is showing, so slide animations run only on a real change of
     * state.
     */
    private boolean isSee = false;
    /**
     * When true, the next location fix sends an area search; it is cleared once that search is
     * sent.
     */
    private boolean locForSearch = true;
    /**
     * Allows only one automatic re-locate after an empty result, so an area with no enterprises
     * cannot loop between locating and searching.
     */
    private boolean isFistEmpty = true;
    /**
     * Map bounds captured on the last successful response; the touch handler compares against them
     * to skip repeating the same search.
     */
    private double northeastLatitude, northeastLongitude, southwestLatitude, southwestLongitude;
    /**
     * The millisecond suffix gives each screen instance its own tag, so onDestroy cancels only this
     * screen's searches.
     */
    private String Tag = "SearchEntSimple" + System.currentTimeMillis();
    private View LocToMeImg, entPopWindow, EntMapParent, dashline, toMap;
    CircleImageView entImg;
    private TextView entName, projectPrice, RedNum, couponNum, ToMe, entSpecialty, entAdd;
    private RatingBar start_bar;
    /**
     * Response handler shared by the location-driven search and the pan-driven search.
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("附近企业返回" + response);
            try {
                // A parse failure or a missing field throws here and is reported by the catch
                // block as an "operation failed" toast.
                SearchEntSimple baseBean = GlobalConfig.gsonGlobal.fromJson(response, SearchEntSimple.class);
                // Only result code "0000" updates the screen; any other code leaves the list and
                // markers as they were.
                if (baseBean.resultCode.equals("0000")) {
                    entInfoList.clear();
                    if (StringUtils.HaveListData(baseBean.entInfoList)) {
                        entInfoList.addAll(baseBean.entInfoList);
                    }
                    LatLngBounds bound = mBaiduMap.getMapStatus().bound;//获取地图东北、西南的坐标值
                    northeastLatitude = bound.northeast.latitude;
                    northeastLongitude = bound.northeast.longitude;
                    southwestLatitude = bound.southwest.latitude;
                    southwestLongitude = bound.southwest.longitude;
                    // The old selection is dropped because indices into the new list no longer
                    // match the previously tapped marker.
                    if (isSee) {
                        AnimationUtil.SlideOutToBotton(mContext, entPopWindow);
                    }
                    isSee = false;
                    clearOverlay(null);
                    markerIndex = -1;
                    initOverlay();
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                //提示请求失败
                UiUtils.toastTips(mContext, "操作失败", 1);

            }

        }

        // Error responses are ignored, so the current markers stay on the map.
        @Override
        protected void onResultError() {
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext must be assigned before requestPermissionsLoc, which passes it to
        // EasyPermissions.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_one);
        mContext = this;
        initView();
        requestPermissionsLoc();//请求权限
    }

    private void initView() {
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("企业地图");
        detail_loading = findViewById(R.id.detail_loading);
        detail_loading.setVisibility(View.GONE);
        LocToMeImg = findViewById(R.id.LocToMeImg);
        LocToMeImg.setOnClickListener(BtnOnClickListener);
        entPopWindow = findViewById(R.id.entPopWindow);
        entPopWindow.setVisibility(View.GONE);
        entImg = (CircleImageView) findViewById(R.id.entImg);
        EntMapParent = findViewById(R.id.EntMapParent);
        EntMapParent.setOnClickListener(BtnOnClickListener);
        entName = (TextView) findViewById(R.id.entName);
        start_bar = (RatingBar) findViewById(R.id.start_bar);
        projectPrice = (TextView) findViewById(R.id.projectPrice);
        RedNum = (TextView) findViewById(R.id.RedNum);
        couponNum = (TextView) findViewById(R.id.couponNum);
        entSpecialty = (TextView) findViewById(R.id.entSpecialty);
        entAdd = (TextView) findViewById(R.id.entAdd);
        ToMe = (TextView) findViewById(R.id.ToMe);
        dashline = findViewById(R.id.dashline);
        dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        toMap = findViewById(R.id.toMap);
        toMap.setOnClickListener(BtnOnClickListener);
    }

    /**
     * 初始化企业覆盖物，无数据时重新定位搜索一次
     */
    public void initOverlay() {
        // An empty result triggers one extra locate-and-search through locForSearch, limited by
        // isFistEmpty; after that, empty results just leave the map without markers.
        if (UiUtils.isEmptyObj(entInfoList)) {
            LogUtils.log("是空");
            if (!UiUtils.isEmptyObj(mLocClient) && isFistEmpty) {
                isFistEmpty = false;
                locForSearch = true;
                mLocClient.start();
            }
        } else {
            if (entInfoList.size() < 1) {
                LogUtils.log("小于1");
                if (!UiUtils.isEmptyObj(mLocClient) && isFistEmpty) {
                    isFistEmpty = false;
                    locForSearch = true;
                    mLocClient.start();
                }
            } else {
                LogUtils.log("第几个" + markerIndex);

                int MapSize = entInfoList.size();
                // At most 25 markers are drawn; for example, 30 results give markers with z-index
                // 0 to 24, and the last five entries get no marker.
                if (entInfoList.size() > 25) {
                    MapSize = 25;
                }
                for (int i = 0; i < MapSize; i++) {
                    BitmapDescriptor bdA;
                    if (markerIndex == i) {
                        bdA = BitmapDescriptorFactory
                                .fromResource(R.mipmap.landmark);
                    } else {
                        bdA = BitmapDescriptorFactory
                                .fromResource(R.mipmap.landmark_1);
                    }
                    LatLng llA = new LatLng(entInfoList.get(i).latitude, entInfoList.get(i).longitude);
                    OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                            .zIndex(i).draggable(true);
                    mBaiduMap.addOverlay(ooA);
                }
            }
        }

    }

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        // Removes every overlay from the map; callers pass null and redraw markers through
        // initOverlay afterwards.
        mBaiduMap.clear();
    }

    /**
     * 初始化百度地图
     */
    private void initBaidu() {
        // Runs only after location permission is held, from requestPermissionsLoc or from
        // onActivityResult after the settings screen.
        myListener = new MyLocationListenner();
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true, null));

        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Repeat interval in milliseconds, though the listener stops the client after each fix, so
        // each start() yields a single fix.
        option.setScanSpan(100000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // locForSearch starts as true, so this first fix also sends the first area search.
        mLocClient.start();

        // 隐藏缩放控件
        View child = mMapView.getChildAt(1);
        // The map view's second child is hidden only when it is an image or zoom control widget.
        if (child != null
                && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 显示比例尺
        mMapView.showScaleControl(true);
        mMapView.showZoomControls(false);
        //去掉缩放控件（放大缩小按钮）

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14);
        // Zoom is set before the first fix arrives, so the first search box takes this zoom
        // level's visible span.
        mBaiduMap.setMapStatus(msu);

        // Zoom is limited to levels 5 through 21.
        mBaiduMap.setMaxAndMinZoomLevel(21, 5);//设置最大和最小的级别
        mBaiduMap.setOnMarkerClickListener(markerClickListener);
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {//地图触摸监听
            @Override
            public void onTouch(MotionEvent arg0) {
                switch (arg0.getAction()) {
                    case android.view.MotionEvent.ACTION_UP:
                        LatLngBounds bound = mBaiduMap.getMapStatus().bound;//获取地图东北、西南的坐标值
                        LogUtils.log("ACTION_UP" + bound.toString());
                        // Exact comparison: a tap or release that does not move the map leaves the
                        // bounds equal to those recorded by the last response, so no request is
                        // sent.
                        if (northeastLatitude == bound.northeast.latitude &&
                                bound.northeast.longitude == northeastLongitude &&
                                southwestLatitude == bound.southwest.latitude &&
                                southwestLongitude == bound.southwest.longitude) {
                        } else {
                            //可视范围变化后重新查询
                            LogUtils.log("再次调用");
                            LogUtils.log("四角距离 " + bound.northeast.latitude + "  " + bound.northeast.longitude + "  " + bound.southwest.latitude + "  " + bound.southwest.longitude);
                            // The search uses the map's current corners directly, unlike the
                            // location path, which centers a box on the fix.
                            MyVolleyUtils.SearchEntSimple(
                                    BaiDuMapMoreAcitivity.this,
                                    CallBack,
                                    bound.northeast.latitude,
                                    bound.northeast.longitude,
                                    bound.southwest.latitude,
                                    bound.southwest.longitude,
                                    Tag);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        LatLngBounds bound = mBaiduMap.getMapStatus().bound;//获取地图东北、西南的坐标值
        LogUtils.log(bound.toString());

    }

    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Tapping a marker other than the selected one selects it; tapping the selected one
            // again deselects it in the else branch.
            if (markerIndex != marker.getZIndex()) {
                if (!isSee) {
                    AnimationUtil.SlideFromBotton(mContext, entPopWindow);
                    isSee = true;
                }
                markerIndex = marker.getZIndex();
                // An empty logo falls back to the default icon; Picasso also uses that icon while
                // loading and on failure.
                if (UiUtils.isEmpty(entInfoList.get(markerIndex).logo)) {
                    entImg.setImageResource(R.drawable.icon);
                } else {
                    Picasso
                            .with(mContext)
                            .load(StringUtils.getHttpUrl(entInfoList.get(markerIndex).logo))
                            .placeholder(R.drawable.icon)
                            .error(R.drawable.icon)
                            .into(entImg);
                }
                entName.setText(UiUtils.returnNoNullStr(entInfoList.get(markerIndex).entFullName));
                start_bar.setRating(entInfoList.get(markerIndex).scoreValue);
                // The score is shown both as rating stars and as text with the "分" suffix.
                projectPrice.setText(entInfoList.get(markerIndex).scoreValue + "分");
                RedNum.setText(entInfoList.get(markerIndex).redpackCount + "");
                couponNum.setText(entInfoList.get(markerIndex).couponCount + "");
                String carList = "";
                // Vehicle type names are joined with "、", for example A, B, C become "A、B、C"; an
                // empty list shows a placeholder text instead.
                if (entInfoList.get(markerIndex).vehicleTypeDtos.size() == 0) {
                    carList = "暂无主修车型";
                } else {
                    for (int i = 0; i < entInfoList.get(markerIndex).vehicleTypeDtos.size(); i++) {
                        if (i == 0) {
                        } else {
                            carList += "、";
                        }
                        carList += entInfoList.get(markerIndex).vehicleTypeDtos.get(i).vehicleTypeName;
                    }
                }
                entSpecialty.setText("主修车型：" + carList);
                entAdd.setText(UiUtils.returnNoNullStr(entInfoList.get(markerIndex).address));
                // The distance is measured from the last fix stored in GlobalConfig by the
                // location listener.
                ToMe.setText(UiUtils.gps2mString(
                        GlobalConfig.latitude,
                        GlobalConfig.longitude,
                        entInfoList.get(markerIndex).latitude,
                        entInfoList.get(markerIndex).longitude));
                LogUtils.log("点击" + markerIndex);
                // All markers are redrawn rather than updating icons one by one, so the previously
                // highlighted marker returns to the normal icon.
                clearOverlay(null);
                initOverlay();
            } else {
                if (isSee) {
                    AnimationUtil.SlideOutToBotton(mContext, entPopWindow);
                }
                isSee = false;
                markerIndex = -1;
                // Only the tapped marker changes icon, because it is the only highlighted one.
                BitmapDescriptor bdA = BitmapDescriptorFactory
                        .fromResource(R.mipmap.landmark_1);
                marker.setIcon(bdA);
            }
            // Returning false does not consume the marker click event.
            return false;
        }
    };

    @Override
    public void onResume() {
        // mMapView stays null until permission is granted and initBaidu runs, so the null check
        // guards early resumes.
        if (!UiUtils.isEmptyObj(mMapView)) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Clearing mMapView makes the location listener ignore any fix delivered after
        // destruction.
        mMapView = null;
        if (!UiUtils.isEmptyObj(mLocClient)) {
            mLocClient.stop();
        }
        super.onDestroy();
        // Pending area searches are cancelled when the screen is destroyed.
        MyVolleyUtils.setCancelTag(Tag);
    }

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        Intent inToEnt;

        @Override
        public void onClick(View v) {
            Uri mUri = null;
            // The panel buttons read entInfoList at markerIndex, which a marker tap sets before
            // the panel slides in.
            switch (v.getId()) {
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.LocToMeImg:
                    if (!UiUtils.isEmptyObj(mLocClient)) {
                        // Re-locating with locForSearch set recenters the map and searches around
                        // the new fix.
                        locForSearch = true;
                        mLocClient.start();
                    }
                    break;
                case R.id.EntMapParent:
                    inToEnt = new Intent(mContext, ShopDetail.class);
                    inToEnt.putExtra("entId", entInfoList.get(markerIndex).entId);
                    startActivity(inToEnt);
                    break;
                case R.id.toMap:
                    if (UiUtils.appHasMap(mContext)) {
                        // Builds a geo URI in the form geo:lat,lng?q=name, with the name encoded,
                        // for any installed map app that handles ACTION_VIEW.
                        mUri = Uri.parse("geo:" + entInfoList.get(markerIndex).latitude + "," +
                                entInfoList.get(markerIndex).longitude + "?q=" +
                                Uri.encode(entInfoList.get(markerIndex).entFullName));
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(mIntent);
                    } else {
                        UiUtils.toast(mContext
                                , "您的手机上没有添加任何地图软件，请先安装地图软件");
                    }
                    mBaiduMap.hideInfoWindow();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location != null && mMapView != null) {
                // Each fix is handled once and the client is then stopped, so a later start() from
                // the locate button or from an empty result is needed for another fix.
                LogUtils.log("定位回调" + location.getCity());
                // A fix without a city shows the location tips dialog and sends no search.
                if (UiUtils.isEmpty(location.getCity())) {
                    AlertUtils.showCommenLocTips(BaiDuMapMoreAcitivity.this, "com.sysatec.vtsp.activity.BaiDuMapMoreAcitivity");
                } else {
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    // GlobalConfig is shared with the rest of the app; the marker panel reads it
                    // for distance text.
                    GlobalConfig.latitude = lat;
                    GlobalConfig.longitude = lng;
                    LogUtils.log("定位被调用,我当前位置" + lat + "--" + lng);
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(100).latitude(lat)
                            .longitude(lng).build();
                    mBaiduMap.setMyLocationData(locData);
                    LatLng ll = new LatLng(lat, lng);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                    //拿到四角的坐标（以定位点为中心，保持当前可视范围大小）
                    LatLngBounds oldBound = mBaiduMap.getMapStatus().bound;//获取地图东北、西南的坐标值
                    // The map is still animating, so only the span comes from the current bounds
                    // and the center comes from the fix. For example, bounds from (30.98, 121.48)
                    // to (31.02, 121.52) give halves of 0.02, and a fix at (31.20, 121.40) yields
                    // a box from (31.18, 121.38) to (31.22, 121.42).
                    double halfLat = (oldBound.northeast.latitude - oldBound.southwest.latitude) / 2;
                    double halfLng = (oldBound.northeast.longitude - oldBound.southwest.longitude) / 2;
                    LatLngBounds bound = new LatLngBounds.Builder()
                            .include(new LatLng(lat + halfLat, lng + halfLng))
                            .include(new LatLng(lat - halfLat, lng - halfLng))
                            .build();
                    LogUtils.log("准备调用方法" + bound.toString());
                    // Hiding the panel here avoids showing details of an enterprise from the
                    // previous result set while the new search is pending.
                    if (locForSearch) {
                        if (isSee) {
                            AnimationUtil.SlideOutToBotton(mContext, entPopWindow);
                        }
                        isSee = false;
                        LogUtils.log("第一次调用 ");
                        LogUtils.log("四角距离 " + bound.northeast.latitude + "  " + bound.northeast.longitude + "  " + bound.southwest.latitude + "  " + bound.southwest.longitude);
                        //请求查询企业
                        MyVolleyUtils.SearchEntSimple(
                                BaiDuMapMoreAcitivity.this,
                                CallBack,
                                bound.northeast.latitude,
                                bound.northeast.longitude,
                                bound.southwest.latitude,
                                bound.southwest.longitude,
                                Tag);
                        locForSearch = false;
                    }
                }
                //只定位一次
                mLocClient.stop();
            } else {
                // A null fix, or a fix after destruction, is only logged, and the client keeps
                // running.
                LogUtils.log("", "BDLocation is null");
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; when every permission is granted, EasyPermissions calls requestPermissionsLoc
        // again through its 702 annotation, which then runs initBaidu.
        LogUtils.log("已授予的权限 onPermissionsGranted" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log("被拒绝的权限 onPermissionsDenied" + requestCode + ":" + perms.size());
        // Permissions that were permanently denied for request 702 lead to the system settings
        // dialog under code 712, whose return is handled in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            switch (requestCode) {
                case 702: {
                    showSettingsDialog(
                            "暂无定位权限",
                            "请打开您的定位权限，为您查找身边的维护服务",
                            "去设置",
                            "取消",
                            712);
                    break;
                }
                default: {
                    break;
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what drives the granted and denied callbacks and the
        // annotated retry.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * hasPermissions requires both of these, so holding coarse location alone is not enough to
     * start the map.
     */
    String[] locPerms = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 权限请求
     */
    @AfterPermissionGranted(702)
    private void requestPermissionsLoc() {
        // Initializes the map at once when both permissions are held; otherwise it asks for them
        // under request code 702.
        if (EasyPermissions.hasPermissions(mContext, locPerms)) {
            initBaidu();
        } else {
            EasyPermissions.requestPermissions(mContext,
                    "允许使用定位权限？",
                    702,
                    locPerms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 712 marks the return from the settings screen; the map is built only if the user
        // enabled location there.
        if (requestCode == 712) {
            if (EasyPermissions.hasPermissions(mContext, locPerms)) {
                LogUtils.log( "开启定位");
                initBaidu();
            } else {
                LogUtils.log("没有定位");
            }
        }
    }


    private void showSettingsDialog(String sTitle, String sContent, String sPositive, String sNegative, int sAginCode) {
        // The request code makes the settings screen's return arrive in onActivityResult under
        // that code.
        new AppSettingsDialog.Builder(this, sContent)
                .setTitle(sTitle)
                .setPositiveButton(sPositive)
                .setNegativeButton(sNegative, null /* click listener */)
                .setRequestCode(sAginCode)
                .build()
                .show();
    }

}
