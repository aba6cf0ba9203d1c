/*
 * Shows the signed-in owner's profile on the "me" tab and sends each tap to the matching screen,
 * or to the phone login screen when not signed in. The profile shown includes nickname, masked
 * phone number, counts of orders, inquiries, favorites, comments, vehicles and routes, and VIP
 * status. Owner data lives in the static GlobalConfig.getOwnerInfo and login state in
 * GlobalConfig.isLogin; the owner-info callbacks fill both and every click handler reads them.
 * Login and profile-change broadcasts rerun LoginChange, and a camera broadcast launches the
 * camera. A new portrait travels from camera or gallery through onActivityResult into upToMyPhoto,
 * while a new nickname goes through a dialog and NickCallBack.
 */
package com.sysatec.vtsp.ui.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.yongchun.library.utils.FileUtils;
import com.yongchun.library.view.ImageCropActivity;
import com.yongchun.library.view.ImageSelectorActivity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AboutSetting;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;
import com.sysatec.vtsp.activity.MyCommentsActivity;
import com.sysatec.vtsp.activity.MylineActivity;
import com.sysatec.vtsp.activity.ToBeVIPActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseSarFragment;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.GetOwnerInfo;
import com.sysatec.vtsp.bean.ModifyOwnerPortrait;
import com.sysatec.vtsp.bean.OwnerProfile;
import com.sysatec.vtsp.mainFragment.MyColActivity;
import com.sysatec.vtsp.mainFragment.MyOrderMainActivity;
import com.sysatec.vtsp.secret.BackAES;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.askorder.AskPriceListActivity;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页 我的中的Setting界面
 */

public class FrameSetting extends BaseSarFragment implements EasyPermissions.PermissionCallbacks, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.to_set)
    ImageButton toSet;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.isvip_parent)
    RelativeLayout isvipParent;
    @BindView(R.id.toMyOrder)
    LinearLayout toMyOrder;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.toInquery)
    LinearLayout toInquery;
    @BindView(R.id.toMyCol)
    LinearLayout toMyCol;
    @BindView(R.id.toMyComents)
    LinearLayout toMyComents;
    @BindView(R.id.col_num)
    TextView colNum;
    @BindView(R.id.comments_num)
    TextView commentsNum;
    @BindView(R.id.myNickName)
    TextView myNickName;
    @BindView(R.id.mytel)
    TextView mytel;
    @BindView(R.id.toBeVip)
    TextView toBeVip;
    @BindView(R.id.vip_type)
    TextView vipType;
    @BindView(R.id.vipTitle)
    TextView vipTitle;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.vipSmallImg)
    ImageView vipSmallImg;
    @BindView(R.id.penBtn)
    ImageButton penBtn;
    @BindView(R.id.myTopVipImg)
    ImageView myTopVipImg;
    @BindView(R.id.carTip)
    TextView carTip;
    @BindView(R.id.lineTip)
    TextView lineTip;
    /**
     * Pull-to-refresh is enabled only while an ownerId is stored or a login is confirmed, and
     * owerCallBack stops its spinner whatever the outcome.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Loading overlay faded in before nickname and portrait uploads and before fetch-first taps;
     * the upload callbacks fade or hide it again.
     */
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.ToCarList)
    LinearLayout ToCarList;
    @BindView(R.id.inquery_num)
    TextView inqueryNum;
    @BindView(R.id.VipShowParent)
    LinearLayout VipShowParent;
    @BindView(R.id.ToMyLine)
    LinearLayout ToMyLine;
    /**
     * These Intents are built once per view creation in initIntent and reused on every tap.
     */
    private Intent ToBeVIPIntent;
    private Intent LoginIntent;
    private Intent CarListIntent;
    private Intent MyLineIntent;
    private Intent colIntent;
    private Intent MyOrderMainIntent;
    private Intent MySetIntent;
    private Intent MyCommentsIntent;
    private String mobileNo;
    /**
     * Last saved nickname, kept non-null through returnNoNullStr; the nickname dialog compares
     * edits against it to decide whether Finish is enabled.
     */
    private String nickName = "";
    /**
     * Absolute path of the file the camera writes to; startCamera sets it and onActivityResult
     * reads it back for request 704, so it must still hold that path when the camera returns.
     */
    private String cameraPath;
    /**
     * True only when the trimmed dialog text is non-empty and differs from nickName; it gates the
     * Finish button.
     */
    private boolean NickCanChange = false;
    public String ownerId;
    private HomeMainUiActivity mMainActivity;
    private Dialog NickNameDialog;
    private View nick_clolse;
    private TextView finish_nickname;
    private EditText nickName_edit;
    /**
     * Trimmed text from the nickname dialog; NickCallBack copies it into the profile on success,
     * so it must still hold the submitted name when the response arrives.
     */
    private String ChangeName;
    /**
     * Appending the creation time gives each fragment instance its own tag, so cancelling by tag
     * in onDestroyView only drops requests this instance queued.
     */
    public String Tag = "FrameSetting" + System.currentTimeMillis();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every pending request queued under this instance's Tag, so owner-info and
        // nickname responses are not handled after the fragment's view is gone.
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * Called from onCreateView after binding. It resets isLogin to false, then sets it true only
     * when an ownerId is stored and owner info is already cached. With an id but no cache it
     * builds a placeholder profile holding just the id and fetches the full info, whose callback
     * sets isLogin. LoginChange then draws the view from that flag, and broadcasts are registered
     * last.
     */
    @Override
    protected void setUp(View view) {
        // Defaults to an empty string when no id has been stored.
        ownerId = SharedPreferencesUtils.getString(mContext, "ownerId", "");
        // The hosting activity must be a HomeMainUiActivity; the cast throws ClassCastException
        // otherwise.
        mMainActivity = (HomeMainUiActivity) getActivity();
        //设置下拉刷新
        // 为SwipeRefreshLayout设置监听事件
        swipeLayout.setOnRefreshListener(this);
        // 设置颜色变化的时候
        swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
        //默认下拉刷新不可用
        swipeLayout.setEnabled(false);
        // Cleared first; only cached info here or a successful fetch sets it back to true.
        GlobalConfig.isLogin = false;
        if (!UiUtils.isEmpty(ownerId)) {
            //开启下拉刷新
            swipeLayout.setEnabled(true);
            if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
                GlobalConfig.getOwnerInfo = new GetOwnerInfo();
                GlobalConfig.getOwnerInfo.ownerProfile = new OwnerProfile();
                // The stored id must be a decimal integer string, e.g. "1024" gives ownerId 1024.
                GlobalConfig.getOwnerInfo.ownerProfile.ownerId = Integer.parseInt(ownerId);
                // Tagged with this fragment's Tag so onDestroyView can cancel it; owerCallBack
                // replaces the placeholder with the server's answer.
                MyVolleyUtils.GetOwnerInfo(mMainActivity, owerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
            } else {
                // With cached info the flag is set here, so the LoginChange call below shows the
                // loading texts and refetches the profile.
                GlobalConfig.isLogin = true;
            }
        }
        VipShowParent.setVisibility(View.GONE);
        myTopVipImg.setVisibility(View.GONE);
        // Every clickable view shares BtnOnClickListener, which dispatches on the view id.
        toSet.setOnClickListener(BtnOnClickListener);
        userImg.setOnClickListener(BtnOnClickListener);
        myNickName.setOnClickListener(BtnOnClickListener);
        penBtn.setOnClickListener(BtnOnClickListener);
        isvipParent.setOnClickListener(BtnOnClickListener);
        toMyOrder.setOnClickListener(BtnOnClickListener);
        toInquery.setOnClickListener(BtnOnClickListener);
        toMyCol.setOnClickListener(BtnOnClickListener);
        ToCarList.setOnClickListener(BtnOnClickListener);
        ToMyLine.setOnClickListener(BtnOnClickListener);
        toMyComents.setOnClickListener(BtnOnClickListener);
        // Intents are built before any tap can reach BtnOnClickListener.
        initIntent();
        //设置用户登录相关的视图
        LoginChange();
        // initBroadcast first unregisters receivers left from an earlier setUp on this instance,
        // so recreating the view does not register them twice.
        initBroadcast();
    }

    /**
     * Unregisters the three receivers from initBroadcast. They belong to the fragment instance,
     * not its view, so this happens here rather than in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastReceiverUtils.destroyReceiver(mContext, UserChangeReceiver);
        BroadcastReceiverUtils.destroyReceiver(mContext, UserInfoChangeReceiver);
        //销毁启动相机广播
        BroadcastReceiverUtils.destroyReceiver(mContext, StartCammerReceiver);
    }

    /**
     * mContext is set before binding and setUp because setUp, initIntent and the dialogs all read
     * it. Inflating with a null parent means the layout root's layout_ attributes are not applied
     * against a container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化子页面信息
        mContext = getActivity();
        View view = inflater.inflate(R.layout.frame_setting, null);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    /**
     * Called when this tab's visibility changes, possibly before onCreateView has run. initOk is
     * set only after one owner-info response has come back, so refetching waits for the first
     * load. Each time the tab turns visible with a stored ownerId, it rebuilds any missing
     * placeholder and refreshes through RowerCallBack, which leaves the view alone on network
     * errors.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.log("==============================");
        LogUtils.log("" + "isVisibleToUser " + isVisibleToUser + " isResumed()" + isResumed());
        //可见并且已加载完毕
        if (isVisibleToUser && initOk) {
            //更新用户信息
            ownerId = SharedPreferencesUtils.getString(mContext, "ownerId", "");

            if (!UiUtils.isEmpty(ownerId)) {
                // Unlike setUp, the two levels are checked separately, so cached info that lacks a
                // profile still gets one holding the id.
                if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
                    GlobalConfig.getOwnerInfo = new GetOwnerInfo();
                }
                if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)) {
                    GlobalConfig.getOwnerInfo.ownerProfile = new OwnerProfile();
                    GlobalConfig.getOwnerInfo.ownerProfile.ownerId = Integer.parseInt(ownerId);
                }
                MyVolleyUtils.GetOwnerInfo(mMainActivity, RowerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
            }
        }
    }

    /**
     * AskPriceListActivity is not cached here; its Intent is created on each tap.
     */
    private void initIntent() {
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        MyLineIntent = new Intent(mContext, MylineActivity.class);
        colIntent = new Intent(mContext, MyColActivity.class);
        MySetIntent = new Intent(mContext, AboutSetting.class);
        ToBeVIPIntent = new Intent(mContext, ToBeVIPActivity.class);
        CarListIntent = new Intent(mContext, MyCarListActivity.class);
        MyOrderMainIntent = new Intent(mContext, MyOrderMainActivity.class);
        MyCommentsIntent = new Intent(mContext, MyCommentsActivity.class);
    }

    /**
     * Builds a fresh dialog on each call and seeds the edit box with the current nickname. Finish
     * starts disabled and the watcher re-evaluates it on every edit. A tap while enabled shows the
     * overlay, sends ChangeName through ModifyOwnerNickName and closes the dialog without waiting
     * for the answer.
     */
    private void NickNameShow() {
        ChangeName = nickName;
        // Reset so an enabled state left by a previous dialog cannot carry over.
        NickCanChange = false;
        NickNameDialog = new Dialog(mContext, R.style.Translucent_mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_nickname, null);
        nick_clolse = view.findViewById(R.id.nick_clolse);
        finish_nickname = (TextView) view.findViewById(R.id.finish_nickname);
        nick_clolse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NickNameDialog.dismiss();
            }
        });
        nickName_edit = (EditText) view.findViewById(R.id.nickName_edit);
        // Set before the watcher is attached, so the initial text does not run afterTextChanged
        // and the button keeps the look the layout gives it until the first edit.
        nickName_edit.setText(ChangeName);
        //管理字数变换
        nickName_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //这里仅操作按钮颜色和是否可以点击
                ChangeName = nickName_edit.getText().toString().trim();
                // Example: with nickName "Tom", typing " Tom " trims to "Tom" and keeps Finish
                // disabled; "Tommy" enables it; clearing the box disables it again.
                if (ChangeName.length() == 0 || ChangeName.equals(nickName)) {
                    finish_nickname.setTextColor(mContext.getResources().getColor(R.color.gray_btn_bg_color));
                    finish_nickname.setBackgroundResource(R.drawable.shape_corners_bottom_write);
                    NickCanChange = false;
                } else {
                    finish_nickname.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                    finish_nickname.setBackgroundResource(R.drawable.selector_corners_bottom_write_light);
                    NickCanChange = true;
                }
            }
        });
        finish_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改昵称
                if (NickCanChange) {
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    // The result is handled by NickCallBack, which also removes the overlay.
                    MyVolleyUtils.ModifyOwnerNickName(mMainActivity, NickCallBack, ChangeName, Tag);
                    NickNameDialog.dismiss();
                }
            }
        });
        NickNameDialog.setContentView(view);
        WindowManager.LayoutParams lp = NickNameDialog.getWindow().getAttributes();
        // The dialog is 80% of GlobalConfig.widthVal wide; e.g. 1080 gives 864, the cast dropping
        // any fraction.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        NickNameDialog.getWindow().setAttributes(lp);
        // Outside taps do not dismiss it; only the close view or an enabled Finish tap does.
        NickNameDialog.setCanceledOnTouchOutside(false);
        NickNameDialog.show();
    }

    /**
     * UserChangeReceiver acts as the marker that all three receivers were registered together; if
     * it is set, all three are unregistered before new ones are created.
     */
    private void initBroadcast() {
        if (UserChangeReceiver != null) {
            BroadcastReceiverUtils.destroyReceiver(mContext, UserChangeReceiver);
            BroadcastReceiverUtils.destroyReceiver(mContext, UserInfoChangeReceiver);
            BroadcastReceiverUtils.destroyReceiver(mContext, StartCammerReceiver);
        }
        //用户的登录注销
        UserCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LoginChange();
            }
        };
        // owerCallBack sends this same action after clearing the stored id, which brings it back
        // to LoginChange and redraws the signed-out view.
        UserChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "UserChangeReceiver", UserCallBack);
        //用户数据发生改变
        UserInfoCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LoginChange();
            }
        };
        UserInfoChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "UserInfoChangeReceiver", UserInfoCallBack);
        //相机启动
        StartCammerCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                //点击了 拍照
                startCamera();
            }
        };
        // The action string is "StartCamerReceiver"; a sender must use exactly this spelling for
        // the camera to start.
        StartCammerReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "StartCamerReceiver", StartCammerCallBack);
    }

    /**
     * Does nothing when no app can handle ACTION_IMAGE_CAPTURE. Both branches create the target
     * file first, remember its path in cameraPath and launch with request code 704 so
     * onActivityResult can pass the file to the cropper. When GlobalConfig.VerMoreThenM is set,
     * the file is exposed as a FileProvider content Uri with authority "<package>.provider". That
     * authority must match a provider the app declares. Otherwise a plain file Uri is passed.
     */
    public void startCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(mMainActivity.getPackageManager()) != null) {
            if (GlobalConfig.VerMoreThenM) {
                //通过FileProvider提供文件Uri
                File cameraFile = FileUtils.createCameraFile(mMainActivity);
                cameraPath = cameraFile.getAbsolutePath();
                Uri photoURI = FileProvider.getUriForFile(mMainActivity,
                        mMainActivity.getApplicationContext().getPackageName() + ".provider",
                        new File(cameraPath));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, 704);
            } else {
                //直接使用文件Uri
                File cameraFile = FileUtils.createCameraFile(mMainActivity);
                cameraPath = cameraFile.getAbsolutePath();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(cameraIntent, 704);
            }
        }
    }

    /**
     * Code 710 reopens the camera, whatever the result code, if CAMERA is now granted. Otherwise
     * only RESULT_OK is handled. For 66 it uploads the first path from the picker's "outputList";
     * 704 registers the photo with the media scanner and opens the crop screen. For 69 it uploads
     * the cropped file named in "outputPath".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.log("Setting forActivity:" + requestCode + " Setting 返回来  " + resultCode);
        //重新调用拍照
        if (requestCode == 710) {
            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
                startCamera();
            } else {
                //仍然没有权限，提示用户
                UiUtils.toast(mContext, "你还没开启相机权限");
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 66) {
                    //相册获取，并上传
                    final ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                    //上传成功会有返回，刷新本地数据即可
                    upToMyPhoto(images.get(0));
                } else if (requestCode == 704) {
                    //将相机产生的图片放入相册
                    mMainActivity.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(cameraPath))));
                    //跳转到圆形图片裁剪界面
                    ImageCropActivity.startCrop(mMainActivity, cameraPath);
                } else if (requestCode == 69) {
                    LogUtils.log("裁剪对调");
                    //圆形裁剪界面裁剪成功
                    String pathCrop = data.getStringExtra("outputPath");
                    upToMyPhoto(pathCrop);
                }
            }
        }
    }

    //上传我的头像
    public void upToMyPhoto(String myPhotoPath) {
        Map<String, String> RequestMaps = new HashMap();
        RequestMaps.put("ownerId", GlobalConfig.getOwnerInfo.ownerProfile.ownerId + "");
        RequestMaps.put("appVer", GlobalConfig.appVer);
        RequestMaps.put("appType", "0");
        RequestMaps.put("systemType", "0");
        // The part's file name is the current millisecond time plus ".jpg", e.g. 1500000000000
        // gives "1500000000000.jpg".
        String filename = new Date().getTime() + "";
        AnimationUtil.fadeIn(mContext, detailLoading);
        //压缩文件
        File scalFile = UiUtils.scal(new File(myPhotoPath), myPhotoPath);
        OkHttpUtils
                .post()
                .addFile("portrait", filename + ".jpg", scalFile)
                .url(MyVolleyUtils.OutBasic + "owner/ModifyOwnerPortrait.do")
                .params(RequestMaps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnimationUtil.fadeOut(mContext, detailLoading);
                        LogUtils.log("onError:");
                        UiUtils.toast(mContext, "请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AnimationUtil.fadeOut(mContext, detailLoading);
                        // The body is decrypted with BackAES before JSON parsing. On "0000" the
                        // cached portrait is replaced and the avatar reloaded, falling back to the
                        // face image if the URL is empty or fails to load.
                        String responseStr = BackAES.decrypt(response.toString(), "AES_KEY_16_BYTES", 0);
                        LogUtils.log("responseStr:" + responseStr);
                        ModifyOwnerPortrait bcP = GlobalConfig.gsonGlobal.fromJson(responseStr, ModifyOwnerPortrait.class);
                        if (bcP.resultCode.equals("0000")) {
                            GlobalConfig.getOwnerInfo.ownerProfile.portrait = bcP.portrait;
                            UiUtils.toast(mContext, "头像上传成功");
                            if (!UiUtils.isEmpty(GlobalConfig.getOwnerInfo.ownerProfile.portrait)) {
                                Picasso.with(mContext)
                                        .load(StringUtils.getHttpUrl(GlobalConfig.getOwnerInfo.ownerProfile.portrait))
                                        .placeholder(R.mipmap.face)
                                        .error(R.mipmap.face)
                                        .into(userImg);
                            } else {
                                userImg.setImageResource(R.mipmap.face);
                            }
                        } else {
                            UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bcP.resultCode));
                        }
                    }
                });
    }

    /**
     * Each callback is stored beside its receiver; initBroadcast replaces both pairs whenever it
     * runs.
     */
    BroadcastReceiverCallback UserCallBack;
    private BroadcastReceiver UserChangeReceiver;

    BroadcastReceiverCallback StartCammerCallBack;
    private BroadcastReceiver StartCammerReceiver;

    BroadcastReceiverCallback UserInfoCallBack;
    private BroadcastReceiver UserInfoChangeReceiver;

    /**
     * Fills the nickname and phone labels from the cached profile. nickName keeps an empty string
     * when the server has none, while the label shows a prompt instead.
     */
    private void changeOwnerInfos() {
        mobileNo = GlobalConfig.getOwnerInfo.ownerProfile.mobileNo;
        //昵称
        nickName = UiUtils.returnNoNullStr(GlobalConfig.getOwnerInfo.ownerProfile.nickname);
        myNickName.setText(UiUtils.returnNoNullStrDefault(GlobalConfig.getOwnerInfo.ownerProfile.nickname, "您还没有昵称"));
        // mobileNo must be non-null and at least 7 characters long. The phone number is masked as
        // its first 3 characters, "****", then everything from index 7 on. Example: "12345678901"
        // becomes "123****8901".
        mytel.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, mobileNo.length()));
        // The edit pen appears only once profile data is drawn; LoginChange hides it again.
        penBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the full signed-in view from GlobalConfig.getOwnerInfo. VIP state selects one of three
     * layouts. With isVip set it shows the end date and a renew button, with a title reading
     * expired when isExpire is also set. Not VIP but expired gives that same title, button and
     * date. Otherwise it shows the free-user title, an open button and a prompt. Example:
     * isVip=false, isExpire=true gives "会员已过期", "续费" and the formatted end time.
     */
    private void setOwnerInfo() {
        //init个人信息
        changeOwnerInfos();
        //订单数量
        orderNum.setText(UiUtils.returnNoIntStr(GlobalConfig.getOwnerInfo.ownerProfile.orderNum));
        //评论数量
        commentsNum.setText(UiUtils.returnNoIntStr(GlobalConfig.getOwnerInfo.ownerProfile.scoreNum));

        //收藏数量
        colNum.setText(UiUtils.returnNoIntStr(GlobalConfig.getOwnerInfo.ownerProfile.collectNum));
        //添加车辆数量
        carTip.setText(UiUtils.returnNoIntStr(GlobalConfig.getOwnerInfo.ownerProfile.vehicleNum));
        //添加路线数量
        lineTip.setText(UiUtils.returnNoIntStr(GlobalConfig.getOwnerInfo.ownerProfile.routeLineNum));

        //询价单数量
        inqueryNum.setText(UiUtils.returnNoIntStr(GlobalConfig.getOwnerInfo.ownerProfile.inquiryNum));
        //是否是VIP
        if (GlobalConfig.getOwnerInfo.ownerProfile.isVip) {
            // If the end time cannot be parsed, the exception fires before the assignment, so the
            // label stays empty rather than showing only the prefix.
            String vipdate = "";
            try {
                vipdate = "到期时间： " + UiUtils.DateFormatStr(GlobalConfig.getOwnerInfo.ownerProfile.vipEndTime, "yyyy年MM月dd日 HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            vipType.setText(vipdate);
            toBeVip.setText("续费");
            if (GlobalConfig.getOwnerInfo.ownerProfile.isExpire) {
                vipTitle.setText("会员已过期");
            } else {
                vipTitle.setText("VIP会员");
            }
        } else {
            if (GlobalConfig.getOwnerInfo.ownerProfile.isExpire) {
                vipTitle.setText("会员已过期");
                toBeVip.setText("续费");
                String vipdate = "";
                try {
                    vipdate = "到期时间： " + UiUtils.DateFormatStr(GlobalConfig.getOwnerInfo.ownerProfile.vipEndTime, "yyyy年MM月dd日 HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                vipType.setText(vipdate);
            } else {
                vipTitle.setText("免费用户");
                toBeVip.setText("开通");
                vipType.setText("您当前还不是VIP用户");
            }

        }
        // Shown for every signed-in state, undoing the hide in LoginChange.
        toBeVip.setVisibility(View.VISIBLE);
        vipSmallImg.setImageResource(R.mipmap.isvip);
        //用户头像
        if (!UiUtils.isEmpty(GlobalConfig.getOwnerInfo.ownerProfile.portrait)) {
            Picasso.with(mContext)
                    .load(StringUtils.getHttpUrl(GlobalConfig.getOwnerInfo.ownerProfile.portrait))
                    .placeholder(R.mipmap.face)
                    .error(R.mipmap.face)
                    .into(userImg);
        } else {
            userImg.setImageResource(R.mipmap.face);
        }
    }

    /**
     * Clears every count and the phone label first, so numbers from a previous account never
     * linger. When signed in it shows loading texts and fetches through owerCallBack, whose
     * success calls setOwnerInfo. When signed out it shows the login prompt and default avatar and
     * disables pull-to-refresh. The failure paths in owerCallBack set isLogin false before calling
     * it, so they cannot loop into another fetch.
     */
    private void LoginChange() {
        mytel.setText("");
        orderNum.setText("");
        colNum.setText("");
        carTip.setText("");
        lineTip.setText("");
        commentsNum.setText("");
        inqueryNum.setText("");

        toBeVip.setVisibility(View.GONE);
        penBtn.setVisibility(View.GONE);
        myTopVipImg.setVisibility(View.GONE);
        if (GlobalConfig.isLogin) {
            myNickName.setText("加载中");
            vipType.setText("正在获取用户信息……");
            MyVolleyUtils.GetOwnerInfo(mMainActivity, owerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
            //启动下拉刷新
            swipeLayout.setEnabled(true);
        } else {
            myNickName.setText("登录/注册");
            penBtn.setVisibility(View.GONE);
            myTopVipImg.setVisibility(View.GONE);
            vipTitle.setText("VIP会员");
            vipType.setText("您还没登录，请先登录查看VIP会员");
            userImg.setImageResource(R.mipmap.face);
            //取消下拉刷新
            swipeLayout.setEnabled(false);
        }
    }

    /*******************************相册及相机***************************************************************************/

    String[] WriteReadPerms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Tagged with code 700 so EasyPermissions reruns it once that request is granted; the rerun
     * then finds both permissions and opens the camera. CAMERA and READ_EXTERNAL_STORAGE are
     * requested together.
     */
    @AfterPermissionGranted(700)
    private void requestPermissions4Camera() {
        LogUtils.log("这里是相机回调");
        // 相机权限
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startCamera();
            LogUtils.log("这里是相机回调成");
        } else {
            EasyPermissions.requestPermissions(mContext, "允许使用相机权限？", 700, WriteReadPerms);
            LogUtils.log("这里是相机回调不成");
        }
    }

    /**
     * Same pattern with code 703 for gallery access; once the read permission is held it opens the
     * image selector.
     */
    @AfterPermissionGranted(703)
    private void requestPermissionsReadSdk() {
        // 外部存储读取权限
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //打开选择,本次允许选择的数量
            ImageSelectorActivity.start(mMainActivity, 1, 2, false, true, true);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(mContext, "允许读取本地图片权限？", 703, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Denial is only logged; no further prompt or fallback follows.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log("拍照权限被拒绝 onPermissionsDenied");
    }

    /************************************网络请求*************************************************************/

    //修改昵称
    private VolleyInstance NickCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("登录返回：" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            BaseCallBack BaseResult = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (BaseResult.resultCode.equals("0000")) {
                GlobalConfig.getOwnerInfo.ownerProfile.nickname = ChangeName;
                nickName = UiUtils.returnNoNullStr(GlobalConfig.getOwnerInfo.ownerProfile.nickname);
                myNickName.setText(UiUtils.returnNoNullStrDefault(GlobalConfig.getOwnerInfo.ownerProfile.nickname, "您还没有昵称"));
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(BaseResult.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("登录失败");
            detailLoading.setVisibility(View.GONE);
            UiUtils.toast(mContext, "登录失败，请检查网络");
        }
    };

    /**
     * Set after the first owerCallBack response of either kind; setUserVisibleHint skips refreshes
     * until then. As an instance field it survives view recreation.
     */
    private boolean initOk = false;

    /**
     * Main owner-info handler, used by setUp, LoginChange, onRefresh and the fetch-first taps. It
     * replaces GlobalConfig.getOwnerInfo with the parsed response whatever the code. "0000" marks
     * the user signed in and draws the profile. Codes 1300, 1301 and 1302 clear the stored id and
     * broadcast a logout, which reaches LoginChange. Any other code does the same and also calls
     * LoginChange directly.
     */
    VolleyInstance owerCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("获取用户信息" + response);
            initOk = true;
            // Stops the refresh spinner whichever branch follows.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            GlobalConfig.getOwnerInfo = GlobalConfig.gsonGlobal.fromJson(response, GetOwnerInfo.class);
            if (GlobalConfig.getOwnerInfo.resultCode.equals("0000")) {
                GlobalConfig.isLogin = true;
                swipeLayout.setEnabled(true);
                setOwnerInfo();
                //记录物流状态
                GlobalConfig.isOpenLogistics = GlobalConfig.getOwnerInfo.ownerProfile.logisticsStatus;
            } else if (GlobalConfig.getOwnerInfo.resultCode.equals("1300") || GlobalConfig.getOwnerInfo.resultCode.equals("1301") || GlobalConfig.getOwnerInfo.resultCode.equals("1302")) {
                GlobalConfig.isLogin = false;
                SharedPreferencesUtils.setString(mContext, "ownerId", "");
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(GlobalConfig.getOwnerInfo.resultCode));
                BroadcastReceiverUtils.sendReceiver(mContext, "UserChangeReceiver");
            } else {
                GlobalConfig.isLogin = false;
                SharedPreferencesUtils.setString(mContext, "ownerId", "");
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(GlobalConfig.getOwnerInfo.resultCode));
                BroadcastReceiverUtils.sendReceiver(mContext, "UserChangeReceiver");
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(GlobalConfig.getOwnerInfo.resultCode));
                LoginChange();
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("获取用户信息失败");
            // Marked done even on failure so later tab visits can retry through
            // setUserVisibleHint.
            initOk = true;
            // A failed pull-to-refresh only stops the spinner and keeps the shown profile; a
            // failure on any other fetch treats the user as signed out and redraws.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            } else {
                GlobalConfig.isLogin = false;
                LoginChange();
            }
        }
    };
    /**
     * Quiet refresh used when the tab becomes visible. Only a "0000" response replaces the cached
     * info, so an error response leaves the previous profile in place. Codes 1300 to 1302 clear
     * the stored id and broadcast a logout. Other codes and network errors change nothing.
     */
    VolleyInstance RowerCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("RowerCallBack" + response);
            GetOwnerInfo rInfo = GlobalConfig.gsonGlobal.fromJson(response, GetOwnerInfo.class);
            if (rInfo.resultCode.equals("0000")) {
                GlobalConfig.isLogin = true;
                GlobalConfig.getOwnerInfo = rInfo;
                setOwnerInfo();
                //记录物流状态
                GlobalConfig.isOpenLogistics = GlobalConfig.getOwnerInfo.ownerProfile.logisticsStatus;
            } else if (rInfo.resultCode.equals("1300") || rInfo.resultCode.equals("1301") || rInfo.resultCode.equals("1302")) {
                GlobalConfig.isLogin = false;
                SharedPreferencesUtils.setString(mContext, "ownerId", "");
                BroadcastReceiverUtils.sendReceiver(mContext, "UserChangeReceiver");
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("RowerCallBack" + "获取用户信息失败");
        }
    };

    /*************************************按钮点击事件************************************************************/
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        // Every target is reached only while GlobalConfig.isLogin is true; when it is false each
        // button opens the login screen instead.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The portrait sheet always offers camera and album; it adds a view item only when
                // a portrait URL is cached.
                case R.id.user_img:
                    if (GlobalConfig.isLogin) {
                        ActionSheetDialog portraitDialog = new ActionSheetDialog(mContext);
                        portraitDialog.builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                requestPermissions4Camera();
                                            }
                                        })
                                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Black,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                requestPermissionsReadSdk();
                                            }
                                        });
                        if (!UiUtils.isEmpty(GlobalConfig.getOwnerInfo.ownerProfile.portrait)) {
                            portraitDialog.addSheetItem("查看头像", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            AlertUtils.showProDialog(mContext, GlobalConfig.getOwnerInfo.ownerProfile.portrait);
                                        }
                                    });
                        }
                        portraitDialog.show();
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.myNickName:
                    if (GlobalConfig.isLogin) {
                        // Without cached owner info the tap only shows the overlay and starts a
                        // fetch, so the user taps again once it has loaded.
                        if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
                            //第一次进入先获取用户信息
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.GetOwnerInfo(getActivity(), owerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
                        } else {
                            NickNameShow();
                        }
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.toMyOrder:
                    if (GlobalConfig.isLogin) {
                        startActivity(MyOrderMainIntent);
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.isvip_parent:
                    if (GlobalConfig.isLogin) {
                        // Same fetch-first rule as the nickname tap, before opening the VIP
                        // screen.
                        if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
                            //第一次进入先获取用户信息
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.GetOwnerInfo(getActivity(), owerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
                        } else {
                            //跳转VIP界面
                            startActivity(ToBeVIPIntent);
                        }
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.toInquery:
                    if (GlobalConfig.isLogin) {
                        startActivity(new Intent(mContext, AskPriceListActivity.class));
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.toMyComents:
                    if (GlobalConfig.isLogin) {
                        startActivity(MyCommentsIntent);
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.toMyCol:
                    if (GlobalConfig.isLogin) {
                        startActivity(colIntent);
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.ToCarList:
                    if (GlobalConfig.isLogin) {
                        startActivity(CarListIntent);
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.ToMyLine:
                    if (GlobalConfig.isLogin) {
                        startActivity(MyLineIntent);
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.to_set:
                    if (GlobalConfig.isLogin) {
                        startActivity(MySetIntent);
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                // Behaves exactly like tapping the nickname label.
                case R.id.penBtn:
                    if (GlobalConfig.isLogin) {
                        if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
                            //第一次进入先获取用户信息
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.GetOwnerInfo(getActivity(), owerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
                        } else {
                            NickNameShow();
                        }
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
            }
        }
    };

    /**
     * Runs only while swipeLayout is enabled, which setUp and LoginChange tie to a stored id or a
     * confirmed login. It uses the ownerId read in setUp or the latest setUserVisibleHint and
     * rebuilds a placeholder if the cache was cleared. owerCallBack then stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (!UiUtils.isEmpty(ownerId)) {
            if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
                GlobalConfig.getOwnerInfo = new GetOwnerInfo();
                GlobalConfig.getOwnerInfo.ownerProfile = new OwnerProfile();
                GlobalConfig.getOwnerInfo.ownerProfile.ownerId = Integer.parseInt(ownerId);
            }
            MyVolleyUtils.GetOwnerInfo(mMainActivity, owerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
        }
    }
}
