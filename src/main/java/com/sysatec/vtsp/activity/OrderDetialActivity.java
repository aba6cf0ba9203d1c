/*
 * Shows one service order, fetched by the id passed in the launching intent, and offers follow-up
 * actions on it. initView registers a receiver that closes the screen after payment and sets up
 * the adapters, then calls QueryOrderById. DetialCallBack fills the views, starts a payment
 * countdown for unpaid orders and draws a QR code for any service code. When entStatus is 0 it
 * also asks for more services, and ChangeMore draws that reply. BtnOnClickListener reads the
 * stored order (Bcdel) to open other screens, and PageState swaps the loading and error overlay.
 * All requests share Tag, and onDestroy cancels them, the receiver and the timer together.
 */
package com.sysatec.vtsp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.GetMoreServices;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.bean.QueryAllVehicleByOwnerId;
import com.sysatec.vtsp.bean.QueryOrderById;
import com.sysatec.vtsp.encode.QRCodeEncoder;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.myadapter.BaseEntItemAdapter;
import com.sysatec.vtsp.myadapter.BasePackItemAdapter;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;

public class OrderDetialActivity extends BasicActivity {


    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.OrderTitle)
    TextView OrderTitle;
    @BindView(R.id.TOPtime)
    TextView TOPtime;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.entImg)
    ImageView entImg;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.Paytime)
    TextView Paytime;
    @BindView(R.id.EntName)
    TextView EntName;
    @BindView(R.id.ent_tel)
    ImageButton entTel;
    @BindView(R.id.EntAdd)
    TextView EntAdd;
    @BindView(R.id.toMe)
    TextView toMe;
    @BindView(R.id.CarNo)
    TextView CarNo;
    @BindView(R.id.linceNo)
    TextView linceNo;
    @BindView(R.id.toChangeWei)
    TextView toChangeWei;
    @BindView(R.id.ToEnt)
    LinearLayout ToEnt;
    @BindView(R.id.ToSerDetial)
    LinearLayout ToSerDetial;
    @BindView(R.id.OrderAmtTv)
    TextView OrderAmtTv;
    @BindView(R.id.SubAmtTv)
    TextView SubAmtTv;
    @BindView(R.id.OrderMyPay)
    TextView OrderMyPay;

    @BindView(R.id.changeOrder)
    TextView changeOrder;

    @BindView(R.id.MoreSerAppoit)
    TextView MoreSerAppoit;
    @BindView(R.id.MoregiftList)
    MeasureGridView MoregiftList;
    @BindView(R.id.MoretickectListView)
    MeasureListView MoretickectListView;
    @BindView(R.id.serCodeUse)
    TextView serCodeUse;
    @BindView(R.id.serCodeName)
    TextView serCodeName;
    @BindView(R.id.order_info_qrcode)
    ImageView orderInfoQrcode;
    @BindView(R.id.serCodeParent)
    LinearLayout serCodeParent;
    @BindView(R.id.MoreSerTowPrice)
    TextView MoreSerTowPrice;
    @BindView(R.id.moreTopView)
    View moreTopView;
    @BindView(R.id.Moredashline)
    View Moredashline;
    @BindView(R.id.MoreSerTow)
    LinearLayout MoreSerTow;
    @BindView(R.id.MoreSerTowName)
    TextView MoreSerTowName;
    @BindView(R.id.moreGoodsParent)
    LinearLayout moreGoodsParent;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;


    /**
     * Stays false until a more-services reply succeeds. MoreCallBack checks it so the first,
     * automatic request, which never faded the loading overlay in, does not fade it out.
     */
    private boolean isMoreSer = false;
    /**
     * Id of the service, package or product the order is for, picked by orderType in
     * DetialCallBack. The detail, change-appointment, payment and rating screens and the
     * more-services request all reuse it.
     */
    int serId = 0;


    @BindView(R.id.lastPayTime)
    TextView lastPayTime;

    /**
     * Teardown for everything this screen started: pending requests under Tag, the pay-close
     * receiver and any running countdown. The timer is nulled after cancelling so a later null
     * check sees it as gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyVolleyUtils.setCancelTag(Tag);
        BroadcastReceiverUtils.destroyReceiver(mContext,PayOkAndCloseReceiver);
        if(!UiUtils.isEmptyObj(timeCount)){
            timeCount.cancel();
            timeCount = null;
        }
    }



    private BroadcastReceiver PayOkAndCloseReceiver;
    BroadcastReceiverCallback PayOkAndCloseCallBack;


    /**
     * Registers for the "PayOkAndCloseReceiver" broadcast and finishes this screen when it
     * arrives. initView calls it first, so the receiver is registered even when the order id is
     * missing; onDestroy unregisters it.
     */
    private void initPayBro(){
        PayOkAndCloseCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LogUtils.log(" 购买成功关闭");
                finish();
            }
        };
        PayOkAndCloseReceiver= BroadcastReceiverUtils.registerReceiver(mContext,"PayOkAndCloseReceiver",PayOkAndCloseCallBack);

    }


    /**
     * Every request on this screen is sent with Tag, which is the key onDestroy uses to cancel them.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handles the more-services reply. It is sent automatically after the order loads and again
     * each time changeBtn is tapped.
     */
    private VolleyInstance MoreCallBack = new VolleyInstance(mContext){
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("更多服务返回"+response);
            if(isMoreSer){
                AnimationUtil.fadeOut(mContext, detailLoading);
            }
            GetMoreServices bean = GlobalConfig.gsonGlobal.fromJson(response,GetMoreServices.class);
            // Only "0000" replaces moreBean; otherwise the block's listeners keep the shown reply.
            if(bean.resultCode.equals("0000")){
                // Stored so the shop-tile listener and QueryAllCarCallBack read the same
                // entSerInfo that is on screen.
                moreBean = bean;
                isMoreSer = true;
                ChangeMore();
            }


        }

        @Override
        protected void onResultError() {
            LogUtils.log("更多服务失败");
            if(isMoreSer){
                AnimationUtil.fadeOut(mContext, detailLoading);
            }
        }
    };





    @Override
    public int bindLayout() {
        return R.layout.activity_order_detial;
    }
    GetMoreServices moreBean;
    @BindView(R.id.setIp)
    TextView setIp;
    /**
     * Reads serOrderId and binds the shared click listener. With no id (default 0) it shows only
     * the "not found" state and sets up nothing else; otherwise it builds the reused intents and
     * the adapters, then shows loading and requests the order. animationDrawable must be taken
     * from loadingImageView before any PageState call, because PageState starts and stops it.
     */
    @Override
    public void initView(View view) {
        initPayBro();
        serOrderId = getIntent().getIntExtra("serOrderId",0);
        LogUtils.log("serOrderId" + serOrderId);
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("订单详情");
        noWifiMore.setOnClickListener(BtnOnClickListener);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

        if(serOrderId == 0){
            PageState(2);
        }else{
            // Created once and reused; each use overwrites the extras it needs before starting the
            // activity.
            AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
            ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
            paySer = new Intent(mContext, PayAppointActivity.class);

            ToSerDetial.setOnClickListener(BtnOnClickListener);
            ToEnt.setOnClickListener(BtnOnClickListener);
            toChangeWei.setOnClickListener(BtnOnClickListener);
            changeOrder.setOnClickListener(BtnOnClickListener);
            // A third of the screen width minus 40; e.g. a 1080-wide screen gives 320.
            imgWith = GlobalConfig.widthVal / 3 - 40;
            changeBtn.setOnClickListener(BtnOnClickListener);
            Moredashline.setVisibility(View.GONE);

            MoreSerAppoit.setOnClickListener(BtnOnClickListener);


            MoregiftList.setFocusable(false);
            // Adapters start with no list; ChangeMore fills them once the more-services reply
            // arrives.
            googsAdapter  = new BasePackItemAdapter(mContext,null);
            MoregiftList.setAdapter(googsAdapter);

            MoretickectListView.setFocusable(false);
            // Row callbacks for the more-services list. Pay creates a new order for the row's
            // entSerId and the owner's current vehicle, and CreatOrderCallBack handles the reply.
            // Inquiry opens the ask-price screen for that row.
            baseSerAdapter = new BaseEntItemAdapter(mContext, null, 1, new BaseEntChildrenInterface() {
                @Override
                public void EntChangeType(ItemSerBean ItemChildrenBean, int SelPosition) {
                    UiUtils.toast(mContext,"选规格"+SelPosition);
                }

                @Override
                public void EntChangePay(ItemSerBean ItemChildrenBean, int SelPosition) {
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.CreateOrder(OrderDetialActivity.this, CreatOrderCallBack, 1, ItemChildrenBean.entSerId, GlobalConfig.getOwnerInfo.carInfo.vehicleId, 0, 0, Tag);

                }

                @Override
                public void EntChangeInquiry(ItemSerBean ItemChildrenBean, int SelPosition) {
                    AskPriceIntent.putExtra("isNeedBrief", ItemChildrenBean.isNeedBrief);
                    AskPriceIntent.putExtra("entSerId", ItemChildrenBean.entSerId);
                    startActivity(AskPriceIntent);
                }
            });
            MoretickectListView.setAdapter(baseSerAdapter);
            // moreBean is still null here, so this call only hides the more-services block until a
            // reply comes.
            ChangeMore();
            entTel.setOnClickListener(BtnOnClickListener);

            // Hidden until the order turns out to carry a service code.
            serCodeParent.setVisibility(View.GONE);

            lastPayTime = (TextView) findViewById(R.id.lastPayTime);
            PageState(1);
            MyVolleyUtils.QueryOrderById(OrderDetialActivity.this, DetialCallBack, serOrderId, Tag);
        }

    }


    @Override
    public void initData() {

    }

    Dialog dialog;



    @Override
    public void initAction() {

    }


    /**
     * Last order reply parsed by DetialCallBack. The click handlers read orderInfo from it, so
     * they assume a successful load has already happened.
     */
    QueryOrderById Bcdel;

    /**
     * Runs when the payment countdown ends. It marks the order as timed out, stops the timer and
     * shows a dialog that cannot be cancelled by back or an outside touch. Its only button
     * dismisses the dialog and closes the screen.
     */
    public void showOfflineAlert(){
        lastPayTime.setText("订单已超时");
        if(!UiUtils.isEmptyObj(timeCount)){
            timeCount.cancel();
            timeCount = null;
        }
        View view  = LayoutInflater.from(mContext).inflate(R.layout.alert_tips, null);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        View ButtomOK = view.findViewById(R.id.ButtomOK);
        View ButtomCanel = view.findViewById(R.id.ButtomCanel);
        View ButtonLineview = view.findViewById(R.id.ButtonLineview);
        ButtomCanel.setVisibility(View.GONE);
        ButtonLineview.setVisibility(View.VISIBLE);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TipsContenst.setText("订单已超时");
        perTitle.setText("提示");
        ((TextView)ButtomOK).setText("知道了");
        dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dialog width is 80% of the screen width; e.g. 1080 gives 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        ButtomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Renders the order. A "0000" result hides the overlay and fills every section. Any other code
     * shows its mapped message in a toast and in the "not found" state. A parse or rendering
     * exception also falls back to "not found", and a transport failure shows the network-error
     * state.
     */
    private VolleyInstance DetialCallBack = new VolleyInstance(mContext){
        @Override
        protected void onResultOK(String response) {

            LogUtils.log("订单详情返回"+response);
            try {
                Bcdel = GlobalConfig.gsonGlobal.fromJson(response,QueryOrderById.class);


                if(Bcdel.resultCode.equals("0000")){
                    PageState(4);
                    // orderType 1 uses entSerId, 2 uses entPackId, and any other value uses
                    // carProductId. CreatOrderCallBack applies the same rule to new orders.
                    if(Bcdel.orderInfo.orderType == 1){
                        serId = Bcdel.orderInfo.entSerId;
                    }else if(Bcdel.orderInfo.orderType == 2){
                        serId = Bcdel.orderInfo.entPackId;
                    }else{
                        serId = Bcdel.orderInfo.carProductId;
                    }
                    // More services are requested only when entStatus is 0.
                    if(Bcdel.entStatus == 0){
                        MyVolleyUtils.GetMoreServices(OrderDetialActivity.this, MoreCallBack,
                                Bcdel.orderInfo.entId, Bcdel.orderInfo.orderType, serId, Tag);
                    }
                    if(!UiUtils.isEmpty(Bcdel.orderInfo.logo)){
                        Picasso.with(mContext).load(StringUtils.getHttpUrl(Bcdel.orderInfo.logo)).placeholder(R.drawable.icon).error(R.drawable.icon).into(entImg);
                    }
                    orderName.setText(UiUtils.returnNoNullStr(Bcdel.orderInfo.orderName));
                    String orderTimeStr = "";
                    try {
                        // A date that fails to parse leaves the order time as an empty string, and
                        // the labels that use it show no time.
                        orderTimeStr = UiUtils.DateFormatStr(Bcdel.orderInfo.orderTime,"yyyy/MM/dd HH:mm");
                    } catch (ParseException e) {

                    }
                    // isServiceTwo 1 marks an appointment order. Its change-appointment link shows
                    // only for status 1 or 2 with entStatus 0, and its headers use appointTime
                    // with ":00" appended.
                    if(Bcdel.orderInfo.isServiceTwo == 1){
                        if((Bcdel.orderInfo.status == 1 || Bcdel.orderInfo.status == 2) && Bcdel.entStatus == 0){
                            toChangeWei.setVisibility(View.VISIBLE);
                        }else{
                            toChangeWei.setVisibility(View.GONE);
                        }
                        String topTimeStr = "预约时间：";
                        if(!UiUtils.isEmpty(Bcdel.orderInfo.appointTime)){
                            // Drops the last three characters of appointTime; e.g. a 16-character
                            // value keeps its first 13. topTimeStr is built here, but the header
                            // texts below are set from appointTime directly.
                            String apponitTime = Bcdel.orderInfo.appointTime.substring(0,Bcdel.orderInfo.appointTime.length() - 3)+" ";
                             topTimeStr += apponitTime;
                        }
                        if(!UiUtils.isEmpty(Bcdel.orderInfo.appointTime)){
                            // The work position falls back to the launching intent's
                            // "workPosition" extra, and then to an empty string.
                            OrderTitle.setText("预约信息："+Bcdel.orderInfo.appointTime+":00"+"工位:"+UiUtils.returnNoNullStrDefault(Bcdel.orderInfo.workPosition,(UiUtils.returnNoNullStr(getIntent().getStringExtra("workPosition")))));
                            TOPtime.setText("预约时间："+Bcdel.orderInfo.appointTime+":00");
                        }else{
                            OrderTitle.setText("预约信息：");
                            TOPtime.setText("预约时间：");
                        }

                    }else{
                        toChangeWei.setVisibility(View.GONE);
                        if(Bcdel.orderInfo.status == 1){
                            String s = "下单时间："+orderTimeStr;
                            TOPtime.setText(s);
                            // unpaid orders expire 14 minutes after creation
                            long lestTime = 840000L - (System.currentTimeMillis() - Bcdel.orderInfo.orderTime);
                            LogUtils.log(System.currentTimeMillis()+"相差时间"+lestTime);
                            lastPayTime.setVisibility(View.VISIBLE);
                            timeCount = new PayTimeCount(lestTime, 1000);
                            timeCount.start();


                        }else{
                            String s = "付款时间："+orderTimeStr;
                            try {
                                TOPtime.setText("付款时间："+UiUtils.DateFormatStr(Bcdel.orderInfo.payTime,"yyyy/MM/dd HH:mm"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        OrderTitle.setText("订单信息：");
                    }

                    // Amounts pass through UiUtils.floatToInt before display. The same conversion
                    // is used for the summary rows below.
                    orderPrice.setText("￥"+UiUtils.floatToInt(Bcdel.orderInfo.orderAmt));
                    EntName.setText(UiUtils.returnNoNullStrDefault(Bcdel.orderInfo.entName, "企业名：暂无该企业信息"));
                    EntAdd.setText(UiUtils.returnNoNullStrDefault(Bcdel.orderInfo.address, "地址：暂无该企业信息"));
                    // Distance from the stored user position to the enterprise's coordinates, with
                    // fallback text when the helper returns empty.
                    toMe.setText(UiUtils.returnNoNullStrDefault(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude, Bcdel.orderInfo.latitude, Bcdel.orderInfo.longitude), "暂无地址信息"));
                    orderNum.setText("订  单  号："+UiUtils.returnNoNullStr(Bcdel.orderInfo.billNo));
                    Paytime.setText("下单日期："+orderTimeStr);

                    CarNo.setText("车        牌："+ UiUtils.returnNoNullStrDefault(Bcdel.orderInfo.licenceNo, "未知"));
                    linceNo.setText("营  运  证："+UiUtils.returnNoNullStrDefault(Bcdel.orderInfo.yingyunNo, "未知"));
                    OrderAmtTv.setText("￥"+UiUtils.floatToInt(Bcdel.orderInfo.orderAmt));
                    SubAmtTv.setText("-￥"+UiUtils.floatToInt(Bcdel.orderInfo.subAmt));
                    OrderMyPay.setText("￥"+UiUtils.floatToInt(Bcdel.orderInfo.payAmt));

                    // Action button by status: 1 shows the pay action, 3 without a score (isScored
                    // not 1) shows the rate action, and every other case hides it. The same status
                    // checks decide the action in the click handler.
                    if(Bcdel.orderInfo.status == 1){
                        changeOrder.setVisibility(View.VISIBLE);
                        changeOrder.setText("去付款");
                    }else if(Bcdel.orderInfo.status == 2){
                        changeOrder.setVisibility(View.GONE);
                    }else if(Bcdel.orderInfo.status == 3){
                        if(Bcdel.orderInfo.isScored == 1){
                            changeOrder.setVisibility(View.GONE);
                        }else{
                            changeOrder.setVisibility(View.VISIBLE);
                            changeOrder.setText("去评价");
                        }

                    }else{
                        changeOrder.setVisibility(View.GONE);
                    }
                    // Only orders with a service code show the code block. The label follows
                    // status: 2, 3 and 8 have their own text, and anything else gets a fallback.
                    if(!UiUtils.isEmpty(Bcdel.orderInfo.serCode)){
                        serCodeParent.setVisibility(View.VISIBLE);
                        serCodeName.setText("服务码: "+Bcdel.orderInfo.serCode);
                        if(Bcdel.orderInfo.status == 2){
                            serCodeUse.setText("未使用");
                        }else if(Bcdel.orderInfo.status == 3){
                            serCodeUse.setText("已使用");
                        }else if(Bcdel.orderInfo.status == 8){
                            serCodeUse.setText("服务中");
                        }else{
                            serCodeUse.setText("状态未知");
                        }
                        // This intent is never started. It only carries the encode type, text and
                        // QR format to QRCodeEncoder, which draws a bitmap half the screen width
                        // wide.
                        Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
                        intent.putExtra("ENCODE_DATA", Bcdel.orderInfo.serCode);
                        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
                        QRCodeEncoder qRCodeEncoder = null;
                        try {
                            qRCodeEncoder = new QRCodeEncoder(OrderDetialActivity.this, intent, GlobalConfig.widthVal/2, false);
                            Bitmap  bitmap = qRCodeEncoder.encodeAsBitmap();
                            // If encoding returns no bitmap, the image view keeps whatever it had.
                            if (bitmap != null) {
                                orderInfoQrcode.setImageBitmap(bitmap);
                            }


                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(Bcdel.resultCode));
                    PageState(2);
                    stateTips.setText(AllResultCode.AllResultCodeMap.get(Bcdel.resultCode));
                    // Code "2200" also broadcasts "DelOrderReceiver", so any other screen
                    // listening for it can react to this order.
                    if(Bcdel.resultCode.equals("2200")){
                        BroadcastReceiverUtils.sendReceiver(mContext,"DelOrderReceiver");
                    }
                }
            } catch (Exception e) {
                PageState(2);
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("订单详情失败");
            PageState(3);
        }
    };








    /**
     * Shared handler for the top bar, the retry button and the order actions. Branches that open
     * other screens read Bcdel.orderInfo and serId, both set by DetialCallBack. The retry branch
     * repeats the initial load with the loading state.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ButtomOK:
                    OrderDetialActivity.this.finish();
                    break;
                case R.id.basetop_goback:
                    OrderDetialActivity.this.finish();
                    break;
                case R.id.noWifiMore:
                    PageState(1);
                    MyVolleyUtils.QueryOrderById(OrderDetialActivity.this, DetialCallBack, serOrderId, Tag);
                    break;
                case R.id.ToSerDetial:
                    Intent serIntent = new Intent(mContext, ShopPackActivity.class);
                    serIntent.putExtra("entId", Bcdel.orderInfo.entId);
                    serIntent.putExtra("entSerId", serId);
                    serIntent.putExtra("entTye", Bcdel.orderInfo.orderType);
                    startActivity(serIntent);
                    break;
                case R.id.ToEnt:
                    Intent entIntent = new Intent(mContext, ShopDetail.class);
                    entIntent.putExtra("entId", Bcdel.orderInfo.entId);
                    startActivity(entIntent);
                    break;
                // Sends the appointment fields to the change screen, adding licenceNo and payAmt
                // only for status 2 (paid), then closes this screen.
                case R.id.toChangeWei:
                    Intent ChangeEntIntent = new Intent(mContext, AddEntAppointActivity.class);
                    ChangeEntIntent.putExtra("entId", Bcdel.orderInfo.entId);
                    ChangeEntIntent.putExtra("entSerId", serId);
                    ChangeEntIntent.putExtra("carId", Bcdel.orderInfo.carId);
                    ChangeEntIntent.putExtra("status", Bcdel.orderInfo.status);
                    ChangeEntIntent.putExtra("serOrderId", Bcdel.orderInfo.serOrderId);
                    if (Bcdel.orderInfo.status == 2) {
                        ChangeEntIntent.putExtra("licenceNo", Bcdel.orderInfo.licenceNo);
                        ChangeEntIntent.putExtra("payAmt", Bcdel.orderInfo.payAmt);
                    }
                    startActivity(ChangeEntIntent);
                    finish();

                    break;
                // Status 1 goes to payment, but only when the owner has car info; otherwise it
                // prompts to add a car. Status 3 without a score opens rating with request code
                // 2001, and onActivityResult reloads the order.
                case R.id.changeOrder:
                    if(Bcdel.orderInfo.status == 1 ){
                        if(UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo))  {
                            AlertUtils.AlertAddCar(mContext);
                        }else{
                            paySer.putExtra("logo", Bcdel.orderInfo.logo);
                            paySer.putExtra("entFullName", Bcdel.orderInfo.entName);
                            paySer.putExtra("serOrderId", Bcdel.orderInfo.serOrderId);
                            paySer.putExtra("orderAmt", Bcdel.orderInfo.orderAmt);
                            paySer.putExtra("orderName", Bcdel.orderInfo.orderName);
                            paySer.putExtra("entId", Bcdel.orderInfo.entId);
                            paySer.putExtra("serType", Bcdel.orderInfo.orderType);
                            paySer.putExtra("entSerId", serId);
                            paySer.putExtra("orderTime", Bcdel.orderInfo.orderTime);
                            mContext.startActivity(paySer);
                            finish();
                        }
                    }else{
                        if(Bcdel.orderInfo.status == 3 && Bcdel.orderInfo.isScored != 1){
                            Intent addScoreIntent = new Intent(mContext, AddEntScoreActivity.class);
                            addScoreIntent.putExtra("IntoType", 2001);
                            addScoreIntent.putExtra("entName",Bcdel.orderInfo.entName);
                            addScoreIntent.putExtra("entSerId",serId);
                            addScoreIntent.putExtra("phone",Bcdel.orderInfo.phone);
                            addScoreIntent.putExtra("entId", Bcdel.orderInfo.entId);
                            addScoreIntent.putExtra("serOrderId", Bcdel.orderInfo.serOrderId);
                            addScoreIntent.putExtra("logo",Bcdel.orderInfo.logo);
                            addScoreIntent.putExtra("orderAmt",Bcdel.orderInfo.orderAmt);
                            addScoreIntent.putExtra("monthSales",Bcdel.orderInfo.monthSales);
                            addScoreIntent.putExtra("orderName",Bcdel.orderInfo.orderName);
                            addScoreIntent.putExtra("scoreValue",Bcdel.orderInfo.scoreValue);

                            startActivityForResult(addScoreIntent,2001);
                        }
                    }
                    break;
                case R.id.ent_tel:
                    // An empty phone field shows a tip and returns without building the sheet.
                    if(UiUtils.isEmpty(Bcdel.orderInfo.phone)){
                        AlertUtils.showCommenTips(mContext,"这家企业很懒，没留下联系方式","好的");
                        return;
                    }else{
                        // Commas become spaces and the string is split on single spaces, so "A,B"
                        // gives two call entries. Empty pieces, from doubled separators, are
                        // skipped below.
                        String phone = Bcdel.orderInfo.phone.replace(","," ");
                        final String[] sourceStrArray = phone.split(" ");
                        ActionSheetDialog telDialog = new ActionSheetDialog(mContext);
                        telDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
                        for(int i = 0; i < sourceStrArray.length; i++){
                            // The loop index is copied into a final local so each sheet item's
                            // listener dials its own number.
                            final int j = i;
                            if(!UiUtils.isEmpty(sourceStrArray[j])){
                                telDialog.addSheetItem("呼叫："+sourceStrArray[j], ActionSheetDialog.SheetItemColor.Black,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // Opens the dialer with the number filled in rather
                                                // than placing the call.
                                                Intent intentTel  = new Intent("android.intent.action.DIAL", Uri.parse("tel:"+sourceStrArray[j]));
                                                startActivity(intentTel);
                                            }
                                        });
                            }
                        }
                        telDialog.show();
                    }
                    break;
                // Checks the owner's vehicles before booking the suggested service;
                // QueryAllCarCallBack decides what opens next.
                case R.id.MoreSerAppoit:
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.QueryAllVehicleByOwnerId(OrderDetialActivity.this,QueryAllCarCallBack,Tag);
                    break;
                // Refreshes the more-services suggestions under the loading overlay; MoreCallBack
                // fades it out again once isMoreSer is true.
                case R.id.changeBtn:
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.GetMoreServices(OrderDetialActivity.this, MoreCallBack, Bcdel.orderInfo.entId, Bcdel.orderInfo.orderType, serId, Tag);
                    break;
                default:
                    break;
            }
        }
    };




    /**
     * The start time is appended so each instance has its own tag, and cancelling in onDestroy
     * touches only this screen's requests.
     */
    private String Tag = "OrderFileDetialActivity"+System.currentTimeMillis();



    /**
     * One-second countdown for the unpaid-order window. Each tick writes the remaining time,
     * formatted by UiUtils.returnMs, into lastPayTime, or cancels the timer if that view is gone.
     * Finishing hands over to showOfflineAlert.
     */
    class PayTimeCount extends CountDownTimer {


        public PayTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            showOfflineAlert();
        }
        @Override
        public void onTick(long millisUntilFinished) {
            if (!UiUtils.isEmptyObj(lastPayTime)) {
                lastPayTime.setText("支付剩余时间：" + UiUtils.returnMs(millisUntilFinished));
            }else{
                cancel();
            }
        }
    }

    /**
     * Order id from the launching intent, 0 when absent. Initial load, retry and reload after
     * rating all send it.
     */
    private int serOrderId;

    /**
     * Reply to an order created from a more-services row. On "0000" it replaces the global
     * payMethodList with the new order's methods, loads paySer with the new order's fields and
     * opens payment. Otherwise it toasts the mapped message. Both paths hide the loading overlay
     * shown when the pay tap was made.
     */
    VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext){
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建订单"+response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response,CreateOrder.class);
            if(createOrder.resultCode.equals("0000")){
                GlobalConfig.payMethodList = new ArrayList<>();
                GlobalConfig.payMethodList.clear();
                GlobalConfig.payMethodList.addAll(createOrder.payMethodList);
                paySer.putExtra("logo", createOrder.entInfo.logo);
                paySer.putExtra("entFullName", createOrder.entInfo.entFullName);
                paySer.putExtra("serOrderId", createOrder.orderInfo.serOrderId);
                // serType and the other extras come from the new order.
                paySer.putExtra("serType", createOrder.orderInfo.orderType);
                paySer.putExtra("orderAmt", createOrder.orderInfo.orderAmt);
                paySer.putExtra("orderName", createOrder.orderInfo.orderName);
                paySer.putExtra("entId", createOrder.orderInfo.entId);
                paySer.putExtra("orderType", createOrder.orderInfo.orderType);
                // Same orderType rule as for serId: 1 sends entSerId, 2 sends entPackId, and any
                // other value sends carProductId, all under the "entSerId" key.
                if(createOrder.orderInfo.orderType == 1){
                    paySer.putExtra("entSerId", createOrder.orderInfo.entSerId);
                }else if(createOrder.orderInfo.orderType == 2){
                    paySer.putExtra("entSerId", createOrder.orderInfo.entPackId);
                }else{
                    paySer.putExtra("entSerId", createOrder.orderInfo.carProductId);
                }
                mContext.startActivity(paySer);
            }else{
                UiUtils.toast(mContext,AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext,"请检查网络");
        }
    };
    private Intent AskPriceIntent;


    /**
     * Gate before booking the suggested shop service. An empty vehicle list prompts the owner to
     * open the garage; otherwise it opens the appointment screen for moreBean.entSerInfo. Error
     * codes toast their mapped message, and any exception shows a generic failure toast.
     */
    VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext){
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("审核通过车辆"+response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            try {
                QueryAllVehicleByOwnerId allCar =   GlobalConfig.gsonGlobal.fromJson(response, QueryAllVehicleByOwnerId.class);


                if(allCar.resultCode.equals("0000")){
                    if(!StringUtils.HaveListData(allCar.vehicleList)){
                        AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
                    }else{

                        ApponitIntent.putExtra("entId", moreBean.entSerInfo.entId);
                        ApponitIntent.putExtra("entSerId", moreBean.entSerInfo.entSerId);
                        mContext.startActivity(ApponitIntent);
                    }

                }else{
                    UiUtils.toast(mContext,AllResultCode.AllResultCodeMap.get(allCar.resultCode));
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext,"操作失败",1);
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext,"请检查网络");
        }
    };

    private Intent ApponitIntent;
    BaseEntItemAdapter baseSerAdapter;
    private BasePackItemAdapter googsAdapter;

    int imgWith;
    private Intent paySer;

    /**
     * Redraws the more-services block from moreBean. It hides the whole block when there is no
     * reply or when both the package list and the service list are empty. Otherwise it shows the
     * packages if any, shows the suggested service tile only when it has a name, and always hands
     * serList to the list adapter.
     */
    private void ChangeMore(){
        if(UiUtils.isEmptyObj(moreBean)){
            moreGoodsParent.setVisibility(View.GONE);
        }else{
            if(moreBean.entPackList.size() == 0 && moreBean.serList.size() == 0){
                moreGoodsParent.setVisibility(View.GONE);
            }else{
                moreGoodsParent.setVisibility(View.VISIBLE);
                if(!UiUtils.isEmptyObj(moreBean.entPackList)){
                    if(moreBean.entPackList.size() != 0){
                        googsAdapter.setList(moreBean.entPackList);
                        googsAdapter.notifyDataSetChanged();
                        MoregiftList.setVisibility(View.VISIBLE);
                    }else{
                        MoregiftList.setVisibility(View.GONE);
                    }
                }else{
                    MoregiftList.setVisibility(View.GONE);
                }

                if(UiUtils.isEmptyObj(moreBean.entSerInfo)){
                    MoreSerTow.setVisibility(View.GONE);
                }else{
                    if(UiUtils.isEmpty(moreBean.entSerInfo.serItemName)){
                        MoreSerTow.setVisibility(View.GONE);
                    }else{
                        MoreSerTow.setVisibility(View.VISIBLE);
                        MoreSerTowName.setText(UiUtils.returnNoNullStr(moreBean.entSerInfo.serItemName));
                        // priceType 2 shows a "low-high" range; any other type shows the single
                        // price.
                        if(moreBean.entSerInfo.priceType == 2){
                            MoreSerTowPrice.setText((UiUtils.floatToInt(moreBean.entSerInfo.lowPrice) + "-" + UiUtils.floatToInt(moreBean.entSerInfo.highPrice)));
                        }else{
                            MoreSerTowPrice.setText(UiUtils.floatToInt(moreBean.entSerInfo.price));
                        }
                        // Replaces the listener set in initView with one that makes the same
                        // vehicle-check request.
                        MoreSerAppoit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnimationUtil.fadeIn(mContext, detailLoading);
                                MyVolleyUtils.QueryAllVehicleByOwnerId(OrderDetialActivity.this,QueryAllCarCallBack,Tag);
                            }
                        });


                        // Opens the suggested service's detail with entTye fixed to 1 and isSerTwo
                        // set.
                        MoreSerTow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent serIntent = new Intent(mContext, ShopPackActivity.class);
                                serIntent.putExtra("entTye", 1);
                                serIntent.putExtra("entId", moreBean.entSerInfo.entId);
                                serIntent.putExtra("entSerId", moreBean.entSerInfo.entSerId);
                                serIntent.putExtra("isSerTwo", true);
                                mContext.startActivity(serIntent);
                            }
                        });
                    }
                }
                baseSerAdapter.setList(moreBean.serList);
                baseSerAdapter.notifyDataSetChanged();

            }
        }

    }
    @BindView(R.id.changeBtn)
    TextView changeBtn;
    /**
     * Reloads the order when the returned result code, not the request code, is 2001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 2001){
            PageState(1);
            MyVolleyUtils.QueryOrderById(OrderDetialActivity.this, DetialCallBack, serOrderId, Tag);
        }
    }


    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    AnimationDrawable animationDrawable;

    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    PayTimeCount timeCount;

    /**
     * Overlay states: 1 is loading with the animation running, 2 is "not found" with retry, and 3
     * is network error with retry. Any other value, 4 after a successful load, hides the overlay.
     * Each of the first three sets the visibility of every overlay child, so the order of calls
     * does not leave stale parts showing.
     */
    public void PageState(int stateNo){
        switch (stateNo){
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，该订单信息找不到了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 3:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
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
