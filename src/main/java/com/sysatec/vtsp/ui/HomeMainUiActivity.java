/*
 * Hosts the app's four bottom tabs: the button grid calls back with an index, tabIds maps it to a
 * tag string, and changeFragment shows the fragment with that tag in FrameContent, creating it on
 * first use. setUp sends the user to city selection and closes when no city is saved; otherwise it
 * asks for location permission and starts a location client that writes the fix to GlobalConfig.
 * Chosen activity results are forwarded to the visible fragment, and a second back press within
 * two seconds exits.
 */
package com.sysatec.vtsp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.SelCityActivity;
import com.sysatec.vtsp.base.BaseIntInterface;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.frame.FrameEntPage;
import com.sysatec.vtsp.frame.FrameGoods;
import com.sysatec.vtsp.ui.home.MainHomePage;
import com.sysatec.vtsp.ui.me.FrameSetting;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MeasureGridView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * app的主页面，底部各个 Tab 的入口
 */

public class HomeMainUiActivity extends BaseSarActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    @BindView(R.id.FrameContent)
    FrameLayout FrameContent;
    @BindView(R.id.MainBtnGv)
    MeasureGridView MainBtnGv;

    public String Tag = "HomeMainUiActivity" + System.currentTimeMillis();

    /**
     * Tag of the fragment now shown; saved in onSaveInstanceState, restored in onCreate, and used
     * by changeFragment, onResume and onActivityResult to find the visible fragment.
     */
    private String lastFragmentTag;
    FragmentManager mFragmentManager;
    MainBtnApter mainBtnApter;

    private Activity mActivity;

    @Override
    protected void onDestroy() {
        if (!UiUtils.isEmptyObj(mLocClient)) {
            mLocClient.stop();
        }
        // Clears the global reference only if it still points here, so a newer instance that
        // already registered itself in setUp is not wiped.
        if (GlobalConfig.mMainActivity == this) {
            GlobalConfig.mMainActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Marks the shown fragment visible again; if the lookup throws, for instance because no
        // fragment has that tag, setUp runs again to rebuild the tabs.
        try {
            if (lastFragmentTag != null) {
                mFragmentManager.findFragmentByTag(lastFragmentTag).setUserVisibleHint(true);
            }

        } catch (Exception e) {
            setUp();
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
        setContentView(R.layout.activity_homemain_ui);
        setUnBinder(ButterKnife.bind(this));
        // Restoring the tag before setUp matters: when it equals the first tab's tag, setUp's
        // changeFragment call sees no change and leaves the restored fragments as they are.
        if (savedInstanceState != null) {
            lastFragmentTag = savedInstanceState.getString("last-fragment-tag");
        }
        setUp();
    }


    @Override
    protected void setUp() {
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        //将本对象放到全局文件中
        GlobalConfig.mMainActivity = this;
        // An empty saved "locCity" means no city was chosen yet, so the user goes to
        // SelCityActivity and this activity closes without building tabs.
        if (UiUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "locCity", ""))) {
            startActivity(new Intent(mContext, SelCityActivity.class));
            finish();
        } else {
            requestPermissionsLoc();
            // SelNum is the tapped button's index and must be 0 to 3 to stay within tabIds.
            mainBtnApter = new MainBtnApter(mContext, new BaseIntInterface() {
                @Override
                public void ToDo(int SelNum) {
                    changeFragment(getString(tabIds[SelNum]));
                }
            });
            mFragmentManager = getSupportFragmentManager();
            MainBtnGv.setAdapter(mainBtnApter);
            MainBtnGv.setFocusable(false);
            changeFragment(getString(tabIds[0]));
        }
    }

    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();

    private void initBaiBu() {
        // Requests bd09ll coordinates with GPS on, a 10000 ms scan interval and address lookup;
        // the listener stops the client after each callback, so StartLoc must call start again for
        // a new fix.
        mLocClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * 开始重新定位
     */
    public void StartLoc() {
        // mLocClient exists only after initBaiBu has run, which needs the location permissions;
        // until then this only logs.
        if (!UiUtils.isEmptyObj(mLocClient)) {
            LogUtils.log("开始重新定位");
            mLocClient.start();
        } else {
            LogUtils.log("isEmptyObj(mLocClient)");
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The client is stopped whether or not a location arrives; a non-null result
            // overwrites the global latitude and longitude.
            if (UiUtils.isEmptyObj(location)) {
                LogUtils.log("", "BDLocation is null");
                mLocClient.stop();
            } else {
                GlobalConfig.latitude = location.getLatitude();
                GlobalConfig.longitude = location.getLongitude();
                mLocClient.stop();
            }
        }
    }


    /**
     * Hides the previous fragment and shows the requested one in one transaction, reusing a
     * fragment already in the manager and creating one otherwise. Example: the first move from tab
     * 0 to tab 2 hides MainHomePage and adds FrameGoods; going back hides FrameGoods and shows
     * MainHomePage. Asking for the tag already shown does nothing.
     */
    private void changeFragment(String flag) {
        if (!flag.equals(lastFragmentTag)) {
            Fragment lastFragment = null;
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (lastFragmentTag != null) {
                lastFragment = mFragmentManager.findFragmentByTag(lastFragmentTag);
            }
            if (lastFragment != null) {
                ft.hide(lastFragment);
            }
            Fragment currentFragment = mFragmentManager.findFragmentByTag(flag);
            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(true);
                ft.show(currentFragment);
            } else {
                ft.add(R.id.FrameContent, createFragment(flag), flag);
            }
            lastFragmentTag = flag;
            // commitAllowingStateLoss does not throw after the state has been saved; such a change
            // may then be lost if the activity is recreated.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The order sets which fragment each grid index opens, and createFragment must recognize every
     * tag listed.
     */
    private int[] tabIds = {R.string.app_frame_tag01, R.string.app_frame_tag02, R.string.app_frame_tag03, R.string.app_frame_tag04};

    /**
     * Each call builds a fresh fragment, so it is used only when the manager holds none with that
     * tag.
     */
    private Fragment createFragment(String which) {
        Fragment fragment = null;
        if (getResources().getString(R.string.app_frame_tag01).equals(which)) {
            fragment = new MainHomePage();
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
     * Static, so one flag is shared by every instance; it is true only during the two seconds
     * after a first back press.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // The first press sets the flag, shows a hint and schedules a Timer task, run on a
        // background thread, to clear it after 2000 ms; a second press within that window finishes
        // and ends the process with System.exit(0).
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            System.exit(0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("forActivity:" + requestCode + "  返回来  " + resultCode);
        // 710 and 703 reach the visible fragment whatever the result; 712 is the location settings
        // dialog's code, so on return the permissions are checked again and location starts if now
        // held. Other codes, 713 and 716 included, fall to default.
        switch (requestCode) {
            case 710:
            case 703:
                Fragment f = mFragmentManager.findFragmentByTag(lastFragmentTag);
                f.onActivityResult(requestCode, resultCode, data);
                break;
            case 712:
                if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(mContext, locPerms)) {
                    LogUtils.log("开启定位");
                    initBaiBu();
                } else {
                    LogUtils.log("没有定位");
                }
                break;
            default:
                break;
        }

        // A second pass: 66, 704 and 69 reach the visible fragment only when resultCode is
        // RESULT_OK.
        switch (requestCode) {
            //以下几个Case 合在主页中进行处理
            case 66:
            case 704:
            case 69:
                if (resultCode == RESULT_OK) {
                    Fragment f1 = mFragmentManager.findFragmentByTag(lastFragmentTag);
                    f1.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.log("已授予的权限 onPermissionsGranted" + requestCode + ":" + perms.size());

        // Request 700 is the camera one; on grant it sends the "StartCamerReceiver" broadcast
        // through BroadcastReceiverUtils.
        switch (requestCode) {
            case 700:
                LogUtils.log("获取到拍照权限了");
                BroadcastReceiverUtils.sendReceiver(mContext, "StartCamerReceiver");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log("被拒绝的权限 onPermissionsDenied" + requestCode + ":" + perms.size());

        // A dialog appears only when some permission is permanently denied; each request code maps
        // to a settings code so the return lands in onActivityResult: 700 to 710, 702 to 712, 703
        // to 713, 706 to 716.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            switch (requestCode) {
                //拍照
                case 700:
                    showSettingsDialog("暂无拍照权限", "该功能需要开启拍照权限，是否去设置？", "去设置", "取消", 710);
                    break;
                //定位
                case 702:
                    showSettingsDialog("暂无定位权限", "请打开您的定位权限，为您查找身边的维护服务", "去设置", "取消", 712);
                    break;
                case 703:
                    showSettingsDialog("暂无读取权限", "该功能需要开启读取SD卡权限，是否去设置？", "去设置", "取消", 713);
                    break;
                case 706:
                    showSettingsDialog("暂无读取权限", "该功能需要开启读取SD卡权限，是否去设置？", "去设置", "取消", 716);
                    break;
                default:
                    //没有权限了就不要再做了
                    break;
            }
        }
    }


    /**
     * 打开设置界面的Dialog
     */
    private void showSettingsDialog(String sTitle, String sContent, String sPositive, String sNegative, int sAginCode) {
        // The negative button gets no listener, and sAginCode becomes the request code
        // onActivityResult receives on return from settings.
        new AppSettingsDialog.Builder(this, sContent).setTitle(sTitle).setPositiveButton(sPositive).setNegativeButton(sNegative, null).setRequestCode(sAginCode).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and runs again the methods marked @AfterPermissionGranted for that
        // code.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    String[] locPerms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Called from setUp, and again by EasyPermissions once request 702 is fully granted; the check
     * then passes and initBaiBu starts location.
     */
    @AfterPermissionGranted(702)
    private void requestPermissionsLoc() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(mContext, locPerms)) {
            initBaiBu();
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(mContext, "允许使用定位权限？", 702, locPerms);
        }
    }

}
