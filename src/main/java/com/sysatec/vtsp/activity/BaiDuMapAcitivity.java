/*
 * Shows one location, passed in the launching Intent, on a Baidu map with a marker and an info
 * window listing the shipper, the contact and the address. onCreate reads the extras into fields
 * before it builds the view, because initView calls initOverlay, which reads the coordinates, and
 * popWindow reads the strings. Marker taps toggle the info window using the isClick flag, and a
 * tap on empty map hides it. The window's button hands the coordinates to an external map app
 * through a geo: URI. The MapView is driven by this activity's resume, pause and destroy
 * callbacks, and the permission callbacks only log.
 */
package com.sysatec.vtsp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BaiDuMapAcitivity extends BaseActivity implements  EasyPermissions.PermissionCallbacks{

    private TextView basetop_center;
    private View goback;
    private MapView mMapView;
    private InfoWindow mInfoWindow;
    private BaiduMap mBaiduMap;
    private View LocImg;
    /**
     * Tracks whether a marker tap last showed the info window. initOverlay shows the window
     * without setting it, so the first marker tap after loading calls popWindow again instead of
     * hiding the window; the second tap hides it.
     */
    private boolean isClick=false;
    private  String startAddress;//起始地址
    private  String shipperName;//货主
    private  String name;//联系人
    private  double Latitude;  //  纬度
    private double Longitude;
    /**
     * Receives the tapped marker's zIndex, which initOverlay sets to 1, and is only logged.
     */
    private int markerIndex = -1;//当前被点击marker的位置
    private Context mContext;
    private Marker mMarkerA;
    private int goodType;
    /**
     * Built when the field is initialised, shared by every marker that initOverlay adds, and
     * recycled in onDestroy.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.mipmap.map_1);
    /**
     * Indexed by goodType, so goodType must be 0 for the departure title or 1 for the arrival
     * title.
     */
    private String[] titles={
            "出发地址",
            "到达地址"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_overlay);
        mContext=this;
        // initIntent must run first, because initView draws the marker and fills the info window
        // from the fields that initIntent sets.
        initIntent();
        initView();
    }

    private void initIntent() {
        goodType=getIntent().getIntExtra("goodType", 0);
        startAddress=getIntent().getStringExtra("startAddress");
        shipperName=getIntent().getStringExtra("shipperName");
        name=getIntent().getStringExtra("name");
        // Missing coordinates default to 0, which puts the marker and the map centre at latitude
        // 0, longitude 0.
        Latitude=getIntent().getDoubleExtra("Latitude", 0);
        Longitude=getIntent().getDoubleExtra("Longitude", 0);
        LogUtils.log("Latitude"+Latitude+"   Longitude"+Longitude);
    }


    public void resetOverlay(View view) {
        // Clearing removes the existing marker and window first, so re-adding does not stack a
        // second marker on the same point.
        clearOverlay(null);
        initOverlay();
    }

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
        // Drops the reference to the removed marker so nothing keeps using an overlay that has
        // already been cleared.
        mMarkerA = null;
    }

    /**
     * 初始化View
     */
    private void initView() {
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView)findViewById(R.id.basetop_center);
        // With goodType 1, the header reads the second title; any index outside 0..1 throws here.
        basetop_center.setText(titles[goodType]);
        LocImg = findViewById(R.id.LocImg);
        LocImg.setVisibility(View.GONE);
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        /**
         * 开启定位图层
         */
        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode leaves the camera where it is, true shows the direction arrow, and null
        // keeps the SDK's default location icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.
                LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
        // Sets the zoom level before initOverlay moves the centre, so the map opens at level 14 on
        // the marker.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        // 添加坐标点标注
        initOverlay();
        mBaiduMap.setOnMarkerClickListener(markerClickListener);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                // 不处理POI点击
                return false;
            }

            @Override
            public void onMapClick(LatLng arg0) {
                // 点击地图其他地方时隐藏信息窗
                mBaiduMap.hideInfoWindow();
                isClick=false;
            }
        });
    }

    private void popWindow(Marker markArg) {
        View popView = View.inflate(mContext, R.layout.commen_mark, null);
        View toMap=popView.findViewById(R.id.toMap);
        TextView MapTitle=(TextView) popView.findViewById(R.id.MapTitle);
        TextView MapPerson=(TextView) popView.findViewById(R.id.MapPerson);
        TextView addressTv=(TextView) popView.findViewById(R.id.addressTv);

        MapPerson.setText("联系人："+name);
        MapTitle.setText("货    主："+shipperName);
        addressTv.setText("地址："+startAddress);
        toMap.setOnClickListener(BtnOnClickListener);
        // The -150 y offset in pixels lifts the window above the marker icon instead of covering
        // it.
        InfoWindow iw = new InfoWindow(popView, markArg.getPosition(),  -150);
        mBaiduMap.showInfoWindow(iw);
    }
    /**
     * 初始化坐标点标注
     */
    public void initOverlay() {
        // add marker overlay
        LatLng llA = new LatLng(Latitude,Longitude);

        // 该overlay显示的图
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA).zIndex(1).draggable(true);
        ooA.animateType(MarkerOptions.MarkerAnimateType.none);
        // The cast holds because the options passed in are MarkerOptions.
        mMarkerA = (Marker)(mBaiduMap.addOverlay(ooA));
        // 弹出泡泡
        popWindow(mMarkerA);
        // Recentres without changing the zoom that initView set.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
        mBaiduMap.setMapStatus(u);
    }


    BaiduMap.OnMarkerClickListener markerClickListener=new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The zIndex stands in for the marker's position; with the single marker it is always
            // 1.
            markerIndex = marker.getZIndex();
            LogUtils.log("标尺位置" + markerIndex);
            // 交替显示和隐藏信息窗
            if (!isClick) {
                isClick=true;
                popWindow(marker);
            } else {
                isClick=false;
                mBaiduMap.hideInfoWindow();
            }
            return false;
        }
    };

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.toMap:
                    // Checks for an installed map app first, so ACTION_VIEW is only started when
                    // an app exists to handle it.
                    if (UiUtils.appHasMap(mContext)) {
                        // This builds a geo: URI of the form lat,lng?q=address. startAddress is
                        // encoded, and a missing extra becomes the text "null".
                        Uri mUri = Uri.parse("geo:" + Latitude + "," + Longitude + "?q=" + Uri.encode(startAddress));
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(mIntent);
                    } else {
                        UiUtils.toast(mContext, "您的手机上没有添加任何地图软件，请先安装地图软件");
                    }
                    // Runs in both branches, so the window closes and the toggle resets whether or
                    // not a map app opened.
                    mBaiduMap.hideInfoWindow();
                    isClick=false;

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive the activity's lifecycle calls for its rendering to resume
        // and pause with the screen.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Turns off the location layer before the view is destroyed, then frees the shared icon;
        // initOverlay must not run after this.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        bdA.recycle();
        super.onDestroy();
    }

    /**
     * ----------动态权限 start-------------
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.log("已授予的权限 onPermissionsGranted" + requestCode + ":" + perms.size());
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log("被拒绝的权限 onPermissionsDenied" + requestCode + ":" + perms.size());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which calls the two callbacks above on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * ----------动态权限 end-------------
     */
}
