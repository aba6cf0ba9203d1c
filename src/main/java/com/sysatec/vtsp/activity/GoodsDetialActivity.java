/*
 * Shows the details of one goods supply and lets the user act on it. onCreate reads the supply id
 * from the launching Intent, switches the page to its loading state and requests the detail; the
 * detail callback stores the result in baseBean, fills the text views and reveals the collect
 * button. Later clicks read baseBean: the contact row fetches and caches the shipper's phone
 * numbers for logged-in, unexpired VIP users and offers them in an action sheet that opens the
 * dialer, the collect button adds or removes a collection and flips its icon, and the address rows
 * open a map page with the stored coordinates. Every request carries one per-instance tag, so
 * onDestroy cancels them together, and PageState switches between the loading, empty,
 * network-error and content overlays.
 */
package com.sysatec.vtsp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.GetPhone;
import com.sysatec.vtsp.bean.GetShipperSupplyDetail;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.DecimalFormat;

/**
 * 货源详情页面
 */
public class GoodsDetialActivity extends BaseActivity {

    private Context mContext;
    private View goback;
    private TextView basetop_center;
    private Intent LoginIntent;
    private ImageButton toCol;//收藏

    private View noWifiParent;
    private View noWifiMore;

    private View commenLoadParent;
    private ImageView loadingImageView;
    private View load_margin;
    AnimationDrawable animationDrawable;

    private View noReslutIParent;
    private TextView tnoReslutTips;

    /**
     * Faded in before each phone, add-collect or delete-collect request; the matching callback
     * fades it out on both success and network error.
     */
    private View detail_loading;//联系货主 收藏 取消收藏加载层

    private View isHot;//是否热门急求货源

    private View ent_tel;//联系货主 打电话

    private TextView formCity;//出发地
    private TextView toCity;//目的地
    private TextView entPrice;//价格
    private TextView toTimes;//发布时间
    private TextView goodsMessage;//货物信息
    private TextView goodTime;//货车运输时间
    private TextView carUse;//要求
    private View dashline;//虚线
    private View dashline2;//虚线2
    private View dashline3;//虚线3

    private View fromDistParent;//出发详细地址 父控制
    private TextView fromDist;//出发详细地址
    private View toDistParent;//目的地详细地址 父控制
    private TextView toDist;//目的地详细地址

    private TextView entName;//货主名字
    private TextView entPerson;//负责人
    private TextView note;

    /**
     * "#.##" prints at most two decimal places and drops trailing zeros, so 4.0 becomes "4" and
     * 2.5 stays "2.5"; df2's "#" prints no fraction and rounds half-even, so 2.5 becomes "2" and
     * 3.5 becomes "4".
     */
    DecimalFormat df = new DecimalFormat("#.##");
    DecimalFormat df2 = new DecimalFormat("#");

    private Intent intent;

    /**
     * The timestamp makes each instance's Tag distinct, so onDestroy cancels only the requests this
     * page started.
     */
    private String Tag = "GoodsDetialActivity" + System.currentTimeMillis();

    /**
     * Built once in initIntent and shared by both address rows; each click overwrites all six
     * extras, so no value from the other row is left behind.
     */
    private Intent baiduIntent;

    /**
     * Stays 0 when the launching Intent has no "shipperSupplyId" extra; the value is sent
     * unchanged by the detail request and the add-collect request.
     */
    int shipperSupplyId;//货源ID

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request on this page (detail, phone, collect) is sent with Tag, so this one call
        // cancels all of them when the page is destroyed.
        MyVolleyUtils.setCancelTag(Tag);//请求停止取消
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detial);
        // Must be assigned before initIntent, which builds both Intents from this context.
        mContext = GoodsDetialActivity.this;
        initIntent();
        initView();
        // PageState touches the overlay views and animationDrawable, so it can only run after
        // initView has looked them up.
        PageState(1);
        MyVolleyUtils.GetShipperSupplyDetail(GoodsDetialActivity.this, CallBack, shipperSupplyId, Tag);//请求接口
    }

    /**
     * 初始化传值
     */
    private void initIntent() {
        baiduIntent = new Intent(mContext, BaiDuMapAcitivity.class);
        shipperSupplyId = getIntent().getIntExtra("shipperSupplyId", 0);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
    }

    private void initView() {
        detail_loading = findViewById(R.id.detail_loading);
//返回
        goback = findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("货源详情");
//网络异常

        noWifiParent = findViewById(R.id.noWifiParent);
        noWifiMore = findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);

//加载
        commenLoadParent = findViewById(R.id.commenLoadParent);
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        load_margin = findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        // The loading image's background has to be an AnimationDrawable for this cast; PageState
        // later starts or stops this same drawable.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
//空转
        noReslutIParent = findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("矮油，该货源信息找不到了");
//收藏
        toCol = (ImageButton) findViewById(R.id.toCol);
        toCol.setOnClickListener(BtnOnClickListener);
        // Hidden until the detail request succeeds, because a click on it reads
        // baseBean.collectEntId.
        toCol.setVisibility(View.GONE);

        isHot = findViewById(R.id.isHot);
//联系货主
        ent_tel = findViewById(R.id.ent_tel);
        ent_tel.setOnClickListener(BtnOnClickListener);


//主内容
        formCity = (TextView) findViewById(R.id.formCity);//出发地
        toCity = (TextView) findViewById(R.id.toCity);//目的地
        entPrice = (TextView) findViewById(R.id.entPrice);//价格
        toTimes = (TextView) findViewById(R.id.toTimes);//发布时间

        goodsMessage = (TextView) findViewById(R.id.goodsMessage);//货物信息
        goodTime = (TextView) findViewById(R.id.goodTime);//货车运输时间
        carUse = (TextView) findViewById(R.id.carUse);//要求
        dashline = findViewById(R.id.dashline);//虚线
        dashline2 = findViewById(R.id.dashline2);//虚线2
        dashline3 = findViewById(R.id.dashline3);//虚线3
        // The three divider views are drawn in a software layer instead of through hardware
        // acceleration.
        dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashline2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashline3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fromDistParent = findViewById(R.id.fromDistParent);
        fromDistParent.setOnClickListener(BtnOnClickListener);
        fromDist = (TextView) findViewById(R.id.fromDist);//出发详细地址
        toDist = (TextView) findViewById(R.id.toDist);//目的地详细地址
        toDistParent = findViewById(R.id.toDistParent);
        toDistParent.setOnClickListener(BtnOnClickListener);
        entName = (TextView) findViewById(R.id.entName);//货主姓名
        entPerson = (TextView) findViewById(R.id.entPerson);//负责人
        note = (TextView) findViewById(R.id.note);//注意说明
    }


    /**
     * 0  默认页面状态
     * 1  加载中
     * 2  空空如也
     * 3  网络异常
     * 4  OK
     *
     * @param stateNo 页面状态
     */
    public void PageState(int stateNo) {


        // Each case sets all three overlays, so the state alone decides what is visible; any value
        // other than 1 to 3, including 0 and 4, falls into default, which hides every overlay and
        // leaves the content showing. For example, PageState(3) after a network error shows only
        // noWifiParent with its retry button.
        switch (stateNo) {
            case 1://1  加载中

                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();

                noReslutIParent.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);

                break;
            case 2://2  空空如也

                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.VISIBLE);

                noWifiParent.setVisibility(View.GONE);
                break;

            case 3://3  网络异常

                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);

                noWifiParent.setVisibility(View.VISIBLE);

                break;

            default: //4  OK

                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutIParent.setVisibility(View.GONE);

                noWifiParent.setVisibility(View.GONE);

                break;
        }

    }


    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Retry goes back to the loading state and resends the same detail request with
                // the same callback and tag.
                case R.id.noWifiMore://重新加载
                    PageState(1);
                    MyVolleyUtils.GetShipperSupplyDetail(GoodsDetialActivity.this, CallBack, shipperSupplyId, Tag);//请求接口
                    break;

                case R.id.basetop_goback://返回
                    finish();
                    break;

                case R.id.ent_tel://联系货主
                    if (!GlobalConfig.isLogin) {
                        // The login page opens on its own; the contact action is not retried after
                        // the user returns.
                        startActivity(LoginIntent);
                    } else {
                        // Only a VIP whose membership has not expired sees phone numbers;
                        // otherwise an expired VIP gets the renewal prompt and a non-VIP gets the
                        // open-VIP dialog with an empty message.
                        if (GlobalConfig.getOwnerInfo.ownerProfile.isVip && !GlobalConfig.getOwnerInfo.ownerProfile.isExpire) {
                            // phoneBean is cached by TelCallBack, so the first click fetches the
                            // numbers and later clicks build the sheet straight from the cache
                            // unless the cached reply had no phones. The request needs
                            // baseBean.shipperSupplyInfo.shipperId from the detail reply.
                            if (UiUtils.isEmptyObj(phoneBean)) {
                                AnimationUtil.fadeIn(mContext, detail_loading);
                                MyVolleyUtils.GetPhone(GoodsDetialActivity.this, TelCallBack, baseBean.shipperSupplyInfo.shipperId, Tag);
                            } else {
                                if (UiUtils.isEmptyObj(phoneBean.phones)) {
                                    AnimationUtil.fadeIn(mContext, detail_loading);
                                    MyVolleyUtils.GetPhone(GoodsDetialActivity.this, TelCallBack, baseBean.shipperSupplyInfo.shipperId, Tag);
                                } else {
                                    if (phoneBean.phones.length < 0) {
                                        AnimationUtil.fadeIn(mContext, detail_loading);
                                        MyVolleyUtils.GetPhone(GoodsDetialActivity.this, TelCallBack, baseBean.shipperSupplyInfo.shipperId, Tag);
                                    } else {
                                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                                        actionSheetDialog.builder()
                                                .setCancelable(true)
                                                .setCanceledOnTouchOutside(true);

                                        // One sheet item per number; telI copies the loop index
                                        // into a final local so each listener dials its own entry.
                                        // ACTION_DIAL fills in the dialer without placing the
                                        // call.
                                        for (int i = 0; i < phoneBean.phones.length; i++) {
                                            final int telI = i;
                                            actionSheetDialog.addSheetItem("呼叫：" + phoneBean.phones[i],
                                                    ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                                        @Override
                                                        public void onClick(int which) {
                                                            Intent intentTel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneBean.phones[telI]));
                                                            startActivity(intentTel);
                                                        }
                                                    });
                                        }
                                        actionSheetDialog.show();
                                    }
                                }
                            }
                        } else {
                            if (GlobalConfig.getOwnerInfo.ownerProfile.isVip) {
                                AlertUtils.showOpenVipDialog(mContext, "VIP已过期，是否继续续费？");
                            } else {
                                AlertUtils.showOpenVipDialog(mContext, "");
                            }
                        }

                    }

                    break;


                case R.id.toCol://收藏

                    // A nonzero collectEntId means the supply is already collected, so the click
                    // deletes that collection by its id; otherwise it adds one by supply id. Both
                    // go to DelCallBack, which tells them apart by collectEntId. Only the add
                    // branch checks login.
                    if (baseBean.collectEntId != 0) {//取消收藏
                        AnimationUtil.fadeIn(mContext, detail_loading);
                        MyVolleyUtils.DeleteShipperSupplyCollect(GoodsDetialActivity.this, DelCallBack, baseBean.collectEntId + "", Tag);//请求接口
                    } else {//收藏
                        if (GlobalConfig.isLogin) {
                            AnimationUtil.fadeIn(mContext, detail_loading);
                            MyVolleyUtils.AddShipperSupplyCollect(GoodsDetialActivity.this, DelCallBack, shipperSupplyId, Tag);//请求接口
                        } else {
                            startActivity(LoginIntent);
                        }
                    }
                    break;


                case R.id.fromDistParent://出发详细

                    if (UiUtils.isEmptyObj(baseBean)) {
                        AlertUtils.showCommenTips(mContext, "货主很懒，没留下详细出发地址", "好的");
                    } else if ((baseBean.shipperSupplyInfo.startLatitude != 0.0D || baseBean.shipperSupplyInfo.startLongitude != 0.0D)) {
                        baiduIntent.putExtra("goodType", 0);
                        baiduIntent.putExtra("startAddress", baseBean.shipperSupplyInfo.startAddress);
                        baiduIntent.putExtra("shipperName", baseBean.shipperSupplyInfo.shipperName);
                        baiduIntent.putExtra("name", baseBean.shipperSupplyInfo.name);
                        baiduIntent.putExtra("Latitude", baseBean.shipperSupplyInfo.startLatitude);
                        baiduIntent.putExtra("Longitude", baseBean.shipperSupplyInfo.startLongitude);
                        startActivity(baiduIntent);
                    } else {
                        AlertUtils.showCommenTips(mContext, "货主很懒，没留下详细出发地址", "好的");
                    }

                    break;

                case R.id.toDistParent://目的地详细

                    if (UiUtils.isEmptyObj(baseBean)) {
                        AlertUtils.showCommenTips(mContext, "货主很懒，没留下详细达到地址", "好的");
                    } else if ((baseBean.shipperSupplyInfo.endLatitude != 0.0D || baseBean.shipperSupplyInfo.endLongitude != 0.0D)) {
                        // goodType 1 marks the destination; the end address is still sent under
                        // the "startAddress" key, the same key the start row uses.
                        baiduIntent.putExtra("goodType", 1);
                        baiduIntent.putExtra("startAddress", baseBean.shipperSupplyInfo.endAddress);
                        baiduIntent.putExtra("shipperName", baseBean.shipperSupplyInfo.shipperName);
                        baiduIntent.putExtra("name", baseBean.shipperSupplyInfo.name);
                        baiduIntent.putExtra("Latitude", baseBean.shipperSupplyInfo.endLatitude);
                        baiduIntent.putExtra("Longitude", baseBean.shipperSupplyInfo.endLongitude);
                        startActivity(baiduIntent);
                    } else {
                        AlertUtils.showCommenTips(mContext, "货主很懒，没留下详细达到地址", "好的");
                    }

                    break;


            }
        }
    };

    /**
     * Both stay null until their first response arrives and are replaced by every later response.
     */
    GetShipperSupplyDetail baseBean;
    GetPhone phoneBean;

    /**
     * 默认回调
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            // baseBean is replaced before the result code is checked, so a failed reply also
            // overwrites the previous detail.
            baseBean = GlobalConfig.gsonGlobal.fromJson(response, GetShipperSupplyDetail.class);
            // "0000" is the success code; any other code is looked up in AllResultCodeMap and
            // shown as the empty-page tip and a toast.
            if (baseBean.resultCode.equals("0000")) {//如果返回成功
                PageState(4);
                toCol.setVisibility(View.VISIBLE);

                // like2_1 marks a collected supply and like1_1 an uncollected one; DelCallBack
                // uses the same mapping when the state flips.
                if (baseBean.collectEntId != 0) {
                    toCol.setImageResource(R.mipmap.like2_1);
                } else {
                    toCol.setImageResource(R.mipmap.like1_1);
                }
                formCity.setText(UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.startCityName) + " " + UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.startAreaName));//出发地
                toCity.setText(UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.endCityName) + " " + UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.endAreaName));//目的地
                // Only isExpedite == 1 shows the urgent badge; any other value hides it, which
                // also clears it if a reload changes the flag.
                if (baseBean.shipperSupplyInfo.isExpedite == 1) {
                    isHot.setVisibility(View.VISIBLE);
                } else {
                    isHot.setVisibility(View.GONE);
                }
                entPrice.setText("￥" + UiUtils.floatToInt(baseBean.shipperSupplyInfo.price));//价格
                toTimes.setText(UiUtils.forMatComparyNow(baseBean.shipperSupplyInfo.releaseTime));//发布时间

                goodsMessage.setText(UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.supplyName) +
                        UiUtils.floatToInt(baseBean.shipperSupplyInfo.weight) + "吨/"
                        + UiUtils.floatToInt(baseBean.shipperSupplyInfo.square) + "立方");//货物信息

                // The formatted send time is always followed by the fixed note asking to settle
                // details by phone.
                goodTime.setText(UiUtils.forMatComparyNow(baseBean.shipperSupplyInfo.sendTime) + "，" + "具体电话商议");//货车运输时间

                // isWhole == 1 appends " 整车" to the vehicle text; for example a length of 9.6 with
                // type name "厢式" gives "9.6米厢式 整车", and without the flag just "9.6米厢式".
                if (baseBean.shipperSupplyInfo.isWhole == 1) {
                    carUse.setText(baseBean.shipperSupplyInfo.vehicleGrow + "米" + UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.vehicleTypeName) + " 整车");//要求
                } else {
                    carUse.setText(baseBean.shipperSupplyInfo.vehicleGrow + "米" + UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.vehicleTypeName));//要求

                }
                fromDist.setText(UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.startAddress));//出发详细地址
                toDist.setText(UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.endAddress));//目的地详细地址

                entName.setText(UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.shipperName));//货主名字
                entPerson.setText(UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.name));//负责人
                note.setText(UiUtils.returnNoNullStr(baseBean.shipperSupplyInfo.prompt));//注意说明
            } else {
                // The empty-page tip set in initView is replaced here by the message for the
                // returned code.
                PageState(2);
                tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(baseBean.resultCode));
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(baseBean.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            // A transport failure, as opposed to a non-success result code, shows the
            // network-error overlay whose retry button resends the request.
            PageState(3);
            UiUtils.toast(mContext, "请检查网络");
        }
    };


    /**
     * 回调 【电话联系货主】
     */
    private VolleyInstance TelCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("货主电话" + response);
            // Fading out first hides the overlay on both branches below, success or a failure
            // code.
            AnimationUtil.fadeOut(mContext, detail_loading);
            // Every reply overwrites the cache, so the contact row afterwards uses the numbers
            // from the latest response, even a failed one.
            phoneBean = GlobalConfig.gsonGlobal.fromJson(response, GetPhone.class);
            if (phoneBean.resultCode.equals("0000")) {//如果返回成功
                // No numbers in the reply shows a tip instead of an empty sheet; the cache still
                // holds this reply, so the next click fetches again.
                if (UiUtils.isEmptyObj(phoneBean.phones)) {
                    AlertUtils.showCommenTips(mContext, "货主很懒，没留下联系方式", "好的");
                } else {
                    if (phoneBean.phones.length < 0) {
                        AlertUtils.showCommenTips(mContext, "货主很懒，没留下联系方式", "好的");
                    } else {
                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                        actionSheetDialog.builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true);

                        for (int i = 0; i < phoneBean.phones.length; i++) {
                            final int telI = i;
                            actionSheetDialog.addSheetItem("呼叫：" + phoneBean.phones[i],
                                    ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneBean.phones[telI]));
                                            startActivity(intent);
                                        }
                                    });
                        }
                        actionSheetDialog.show();
                    }
                }
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(phoneBean.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * 回调 【删除】【收藏】
     */
    private VolleyInstance DelCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("删除收藏货源" + response);
            AnimationUtil.fadeOut(mContext, detail_loading);
            BaseCallBack reply = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (reply.resultCode.equals("0000")) {
                // One callback serves both add and delete: collectEntId still 0 means the request
                // was an add, and the id from the reply is stored so the next click deletes by it;
                // otherwise it was a delete and the id is reset. For example, an add returning
                // collectEntId 57 stores 57 and shows like2_1, and the next click deletes 57 and
                // sets it back to 0.
                if (baseBean.collectEntId == 0) {
                    baseBean.collectEntId = reply.collectEntId;
                    toCol.setImageResource(R.mipmap.like2_1);
                    UiUtils.toast(mContext, "收藏成功");
                } else {
                    baseBean.collectEntId = 0;
                    toCol.setImageResource(R.mipmap.like1_1);
                    UiUtils.toast(mContext, "取消收藏");
                }
            } else {
                // On a failure code neither collectEntId nor the icon changes, so the button keeps
                // its previous state.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(reply.resultCode));
            }

        }

        @Override
        protected void onResultError() {
            // A network error only hides the overlay; the collect state stays as it was before the
            // click.
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };
}
