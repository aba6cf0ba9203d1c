/*
 * Collects a mileage reading, an optional condition note and up to ten photos for the owner's
 * current car, then submits an inquiry for the service given by the "entSerId" extra. onCreate
 * reads the extras, registers broadcast receivers, binds the views and fills in the car details.
 * The receivers re-run initData when the car list or default car changes, and close the screen on
 * "PayOkAndCloseReceiver". Photos picked in the image selector come back in onActivityResult, are
 * appended to PicList and shown by GridAdapter, which also offers an add tile and a full-size
 * viewer with delete. On submit, an empty PicList goes through a Volley helper, otherwise a
 * multipart OkHttp post carries the images; both finish on result code "0000".
 */
package com.sysatec.vtsp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yongchun.library.view.ImageSelectorActivity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.secret.BackAES;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import uk.co.senab.photoview.PhotoView;

public class AskPriceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Receivers are created in initBro and initPayBro and unregistered in onDestroy; the callbacks
     * are kept as fields next to them.
     */
    private BroadcastReceiver ChangeCarReceiver,DefaultCarChangeReceiver;
    BroadcastReceiverCallback carCallBack,defaultCarCallBack;
    BroadcastReceiverCallback PayOkAndCloseCallBack;
    private BroadcastReceiver PayOkAndCloseReceiver;

    private View goback,container,detail_loading;
    private View ToMyList;
    private TextView basetop_center;
    private EditText tv_mils, inquriyEt;
    private TextView carNo, carType;
    private View noReslutIParent;
    private TextView tnoReslutTips;
    private View needBr;
    /**
     * Read from the "isNeedBrief" extra: 1 shows needBr and makes the condition text required on
     * submit; any other value, including the default 0, hides it and sends an empty condition.
     */
    private int isNeedBrief;
    private int entSerId;
    private TextView toOK;
    /**
     * 传递进来的上下文
     */
    private Context mContext;

    /**
     * Local file paths of the chosen photos in display order; grid position i shows
     * PicList.get(i), and the add flow keeps the total at 10 or fewer.
     */
    public ArrayList<String> PicList=new ArrayList();
    View PhotoTop_goback,PhotoTop_del;

    /**
     * Side of each square grid tile: a quarter of the screen width minus 30, e.g. a width of 1080
     * gives 270 - 30 = 240 px.
     */
    int imgWith;
    private GridAdapter gridAdapter;

    FileInputStream is = null;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending Volley requests with this tag are cancelled when the screen is destroyed; a reply
        // that comes while it is stopped is still handled.
        MyVolleyUtils.setCancelTag(Tag);
        // Unregisters all three receivers registered in onCreate, so broadcasts no longer reach
        // callbacks of this destroyed screen.
        BroadcastReceiverUtils.destroyReceiver(mContext, ChangeCarReceiver);
        BroadcastReceiverUtils.destroyReceiver(mContext, DefaultCarChangeReceiver);
        BroadcastReceiverUtils.destroyReceiver(mContext, PayOkAndCloseReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askprice_add);

        mContext = this;
        imgWith = GlobalConfig.widthVal/4-30;
        LogUtils.log("设置默认宽度" + imgWith);
        isNeedBrief = getIntent().getIntExtra("isNeedBrief", 0);
        entSerId = getIntent().getIntExtra("entSerId", 0);

        LogUtils.log("entSerId:" + entSerId);
        // initView must run before initData, because initData writes to noReslutIParent, carNo and
        // carType, which are looked up in initView.
        initBro();
        initView();
        initData();
        initPayBro();
    }

    /**
     * Closes this screen whenever a "PayOkAndCloseReceiver" broadcast arrives, including the one
     * CreatInqCallBack sends after a successful no-photo inquiry.
     */
    private void initPayBro() {
        PayOkAndCloseCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LogUtils.log(" 购买成功关闭");
                finish();
            }
        };
        PayOkAndCloseReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "PayOkAndCloseReceiver", PayOkAndCloseCallBack);
    }

    /**
     * Both receivers just re-run initData, so the car number and type shown follow GlobalConfig
     * after the user edits or switches cars elsewhere.
     */
    private void initBro() {
        carCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                initData();
            }
        };
        ChangeCarReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "MyCarChangeReceiver", carCallBack);
        defaultCarCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                initData();
            }
        };
        DefaultCarChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "MyDefaultCarChangeReceiver", defaultCarCallBack);
    }

    /**
     * With no carInfo, shows the "no car" hint and the add-car prompt; otherwise hides the hint
     * and fills in the number and type, with returnNoNullStr covering null fields.
     */
    private void initData() {
        if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo)) {
            noReslutIParent.setVisibility(View.VISIBLE);
            AlertUtils.AlertAddCar(mContext);
        } else {
            noReslutIParent.setVisibility(View.GONE);
            carNo.setText(UiUtils.returnNoNullStr(GlobalConfig.getOwnerInfo.carInfo.carNo));
            carType.setText("车型：" + UiUtils.returnNoNullStr(GlobalConfig.getOwnerInfo.carInfo.vehicleTypeName));
        }
    }

    private void initView() {
        detail_loading = findViewById(R.id.detail_loading);
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("询价");
        container = findViewById(R.id.container);
        container.setOnClickListener(BtnOnClickListener);
        carNo = (TextView) findViewById(R.id.carNo);
        carType = (TextView) findViewById(R.id.carType);
        ToMyList = findViewById(R.id.ToMyList);
        ToMyList.setOnClickListener(BtnOnClickListener);
        //无数据提示
        noReslutIParent = findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("您还没有添加车辆");
        needBr = findViewById(R.id.needBr);
        if (isNeedBrief == 1) {
            needBr.setVisibility(View.VISIBLE);
        } else {
            needBr.setVisibility(View.GONE);
        }
        tv_mils = (EditText) findViewById(R.id.tv_mils);
        inquriyEt = (EditText) findViewById(R.id.inquriyEt);
        toOK = (TextView) findViewById(R.id.toOK);
        toOK.setOnClickListener(BtnOnClickListener);
        gridAdapter = new GridAdapter();
        // Binds the photo grid inside container with 4 columns, matching the quarter-width tiles
        // of imgWith.
        BaseAdapterRcc.genGridRecyclerView(container, R.id.picRy, 4).setAdapter(gridAdapter);
    }

    // 按钮点击事件
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the toolbar, the form buttons and the buttons of the full-size
            // photo dialog, dispatched by view id.
            switch (v.getId()) {
                case R.id.basetop_goback:
                    UiUtils.hideSoftInput(mContext, goback);
                    finish();
                    break;
                case R.id.container:
                    UiUtils.hideSoftInput(mContext, container);
                    break;
                case R.id.ToMyList:
                    UiUtils.hideSoftInput(mContext, ToMyList);
                    startActivity(new Intent(mContext, MyCarListActivity.class));
                    break;
                case R.id.toOK:
                    UiUtils.hideSoftInput(mContext, toOK);
                    // Mileage is required; a blank or whitespace-only field stops the submit
                    // before any request is built.
                    if (UiUtils.isEmpty(tv_mils.getText().toString().trim())) {
                        UiUtils.toastTips(mContext, "请填写当前行驶里程", 2);
                    } else {
                        String inquriyContent = "";
                        // The condition text is read and checked only when isNeedBrief is 1;
                        // otherwise inquriyContent stays "" and is sent that way.
                        if (isNeedBrief == 1) {
                            inquriyContent = inquriyEt.getText().toString().trim();
                            if (UiUtils.isEmpty(inquriyContent)) {
                                UiUtils.toastTips(mContext, "请填写车况", 2);
                                return;
                            }
                        }
                        int nextNum;
                        // Non-numeric or out-of-range input such as "12a" or "99999999999" fails
                        // parseInt and shows the same tip as an empty field.
                        try {
                            nextNum = Integer.parseInt(tv_mils.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            UiUtils.toastTips(mContext, "请填写当前行驶里程", 2);
                            return;
                        }
                        // Without photos the Volley helper builds the request; with photos the
                        // same fields are set by hand for a multipart form post.
                        if (PicList.size() == 0) {
                            MyVolleyUtils.AddInquiryWithNoPic(AskPriceActivity.this, CreatInqCallBack, entSerId, nextNum, inquriyContent, Tag);
                        } else {
                            Map<String, String> RequestMaps = new HashMap<String, String>();
                            // The owner and car ids are read from GlobalConfig at submit time, so
                            // they follow the current car shown by initData.
                            RequestMaps.put("ownerId", GlobalConfig.getOwnerInfo.ownerProfile.ownerId + "");
                            RequestMaps.put("appVer", GlobalConfig.appVer);
                            RequestMaps.put("appType", "0");
                            RequestMaps.put("systemType", "0");
                            RequestMaps.put("entSerId", entSerId + "");
                            RequestMaps.put("carId", GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId + "");
                            RequestMaps.put("mileage", nextNum + "");
                            RequestMaps.put("inquriyContent", inquriyContent);

                            // The loading overlay is faded in only on this branch; both OkHttp
                            // callbacks fade it out again.
                            AnimationUtil.fadeIn(mContext, detail_loading);
                            PostFormBuilder postOk = OkHttpUtils.post();

                            // The index starts at 1 so the form fields are named img1..imgN; with
                            // 3 photos they are img1.jpg to img3.jpg, built from PicList.get(0) to
                            // PicList.get(2), and each file first goes through UiUtils.scal.
                            for (int i = 1; i < PicList.size() + 1; i++) {
                                postOk = postOk.addFile("img" + i, "img" + i + ".jpg", UiUtils.scal(new File(PicList.get(i - 1)), PicList.get(i - 1)));
                            }
                            (postOk.url(MyVolleyUtils.OutBasic + "owner/inquiry/AddInquiry.do"))
                                    .params(RequestMaps)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            AnimationUtil.fadeOut(mContext, detail_loading);
                                            UiUtils.toastTips(mContext, "请检查网络", 1);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            AnimationUtil.fadeOut(mContext, detail_loading);
                                            String responseStr = response.toString();
                                            // The reply body is decrypted with BackAES before
                                            // being parsed as CreateOrder JSON.
                                            responseStr = BackAES.decrypt(responseStr, "dAA%DdG*262r4I!V", 0);
                                            LogUtils.log("responseStr:" + responseStr);
                                            CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(responseStr, CreateOrder.class);
                                            // "0000" counts as success and finishes the screen;
                                            // unlike the Volley path, this branch sends no
                                            // "PayOkAndCloseReceiver" broadcast. Other codes are
                                            // passed to toastTipsByCode.
                                            if (createOrder.resultCode.equals("0000")) {
                                                UiUtils.toastTips(mContext, "添加询价成功，并已提醒商家报价",0);
                                                finish();
                                            } else {
                                                UiUtils.toastTipsByCode(mContext, createOrder.resultCode, 1);
                                            }
                                        }
                                    });
                        }
                    }
                    break;
                // Removes the photo whose tile opened the dialog, taken from selPosition, and
                // refreshes the grid so the add tile comes back when fewer than 10 remain.
                case R.id.PhotoTop_del:
                    dialog.dismiss();
                    PicList.remove(selPosition);
                    gridAdapter.notifyDataSetChanged();
                    break;
                case R.id.PhotoTop_goback:
                    dialog.dismiss();
                    break;
            }

        }
    };
    /**
     * Holds the currently shown full-size viewer so the PhotoTop_del and PhotoTop_goback cases can
     * dismiss it.
     */
    Dialog dialog;

    //大图浏览和删除
    PhotoView photoView;


    /**
     * Decodes the whole file at urlStr into a Bitmap for the PhotoView; if the file is missing,
     * the stack trace is printed and the dialog opens with no image. The stream is closed in
     * finally either way.
     */
    public void showProDialogFromPathCanDel(String urlStr) {
        dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_onephoto_candel, null);

        photoView = (PhotoView) view.findViewById(R.id.photoView);
        PhotoTop_goback = view.findViewById(R.id.PhotoTop_goback);
        PhotoTop_del = view.findViewById(R.id.PhotoTop_del);

        PhotoTop_del.setOnClickListener(BtnOnClickListener);
        PhotoTop_goback.setOnClickListener(BtnOnClickListener);

        FileInputStream is = null;
        try {
            is = new FileInputStream(urlStr);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            photoView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        dialog.setContentView(view);

        // Stretches the dialog window to the full screen width from GlobalConfig.widthVal.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = GlobalConfig.widthVal;
        Window windowDia = dialog.getWindow();
        windowDia.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog


        windowDia.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画
        dialog.show();
    }

    // 图片选择返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("forActivity:" + requestCode + "  返回来  " + resultCode);
        // Only a successful result with request code 66 is taken. The selected paths arrive as an
        // ArrayList under "outputList" and are appended, so repeated picks add to the earlier
        // ones.
        if (resultCode == RESULT_OK && requestCode == 66
                ) {
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");

            for (int i = 0; i < images.size(); i++) {
                LogUtils.log("回调 " + images.get(i));
            }
            PicList.addAll(images);
            gridAdapter.notifyDataSetChanged();
        }
    }

    private final int RC_CAMERA = 7101;

        //利用库中相册多选
        private int maxSelectNum = 10;

        /**
         * Opens the selector for up to maxSelectNum images when camera permission is held;
         * otherwise asks for it, and the annotation repeats this call after a grant.
         */
        @AfterPermissionGranted(RC_CAMERA)
        private void requestPermissions4Camera() {
            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
                ImageSelectorActivity.start(AskPriceActivity.this, maxSelectNum, 1, false, true, false);
            } else {
                EasyPermissions.requestPermissions(mContext, "允许使用相机权限？", RC_CAMERA, Manifest.permission.CAMERA);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
            // onPermissionsDenied and the method annotated with the matching code.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

    /**
     * Both permission callbacks are empty, so a denial just leaves the grid as it was.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Shows one tile per photo in PicList plus a trailing add tile while there are fewer than 10;
     * tapping a photo opens the delete viewer, tapping the add tile starts the selector.
     */
    private class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_pic_ry, null, false);
            ViewHolder mHeaderViewHolder = new ViewHolder(headerView);
            return mHeaderViewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The add tile sits at position PicList.size(): with 3 photos, positions 0 to 2 load
            // images and position 3 is the add tile; with 10 photos every position is an image.
            if (PicList.size() < 10 && position == PicList.size()) {
                holder.UpImg.setVisibility(View.GONE);
                holder.AddImg.setVisibility(View.VISIBLE);
            } else {
                holder.UpImg.setVisibility(View.VISIBLE);
                holder.AddImg.setVisibility(View.GONE);

                Glide.with(mContext).load(PicList.get(position)).placeholder(R.drawable.icon).centerCrop().into(holder.UpImg);

            }
            // Every tile is forced to imgWith by imgWith, whatever the inflated layout says.
            holder.picAddParent.setLayoutParams(new AbsListView.LayoutParams(imgWith, imgWith));
            holder.AddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Lets the selector pick only the remaining room: with 7 photos held,
                    // maxSelectNum becomes 3.
                    maxSelectNum = 10 - PicList.size();
                    requestPermissions4Camera();
                }
            });
            holder.UpImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which photo is open so the PhotoTop_del case in BtnOnClickListener
                    // removes the right entry.
                    selPosition = position;
                    showProDialogFromPathCanDel(PicList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty PicList is replaced by a new empty list and gives a count of 1, the
            // add tile alone; 10 photos give 10 tiles; otherwise there is one tile more than there
            // are photos.
            if (UiUtils.isEmptyObj(PicList)) {
                PicList = new ArrayList<String>();
                return 1;
            } else if (PicList.size() == 10) {
                return 10;
            } else {
                return PicList.size() + 1;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View picAddParent;
            ImageView AddImg, UpImg;

            public ViewHolder(View headerHolder) {
                super(headerHolder);
                picAddParent = headerHolder.findViewById(R.id.picAddParent);
                UpImg = (ImageView) headerHolder.findViewById(R.id.UpImg);
                AddImg = (ImageView) headerHolder.findViewById(R.id.AddImg);

            }
        }
    }

    /**
     * Index of the photo last opened in the full-size viewer; it is read only by the delete
     * button.
     */
    int selPosition = 0;


    /**
     * Appending the creation time gives each instance of this screen its own tag, so cancelling by
     * Tag in onDestroy reaches only requests made here.
     */
    private String Tag = "AskPriceActivity" + System.currentTimeMillis();

    //创建询价
    VolleyInstance CreatInqCallBack = new VolleyInstance(mContext) {
        // Handles the reply to the no-photo submit. On "0000" it toasts, broadcasts
        // "PayOkAndCloseReceiver", which this screen also receives, and finishes. Other codes are
        // shown through AllResultCodeMap, and any parse failure shows "操作失败".
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建询价" + response);
            AnimationUtil.fadeOut(mContext, detail_loading);
            try {
                CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
                if (createOrder.resultCode.equals("0000")) {
                    UiUtils.toastTips(mContext, "添加询价成功，\n并已提醒商家报价",0);
                    // 发送PayOkAndCloseReceiver广播
                    BroadcastReceiverUtils.sendReceiver(mContext, "PayOkAndCloseReceiver");
                    finish();
                } else {
                    UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }
        }

        // Called when the Volley request fails; it hides the loading overlay and asks the user to
        // check the network.
        @Override
        protected void onResultError() {
            LogUtils.log("询价回调失败");
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

}
