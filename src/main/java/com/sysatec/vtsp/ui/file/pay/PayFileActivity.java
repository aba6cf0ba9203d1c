/*
 * Shows the payment page for a counter order of type 6 or 7, lets the user pick one of the
 * configured payment methods, and pays through the Alipay, WeChat or UnionPay SDK. initData copies
 * the order from the launching Intent, and initView fills the summary, the method list and a
 * countdown. The confirm button runs a price query and then a ready-for-pay request; isAspPrice
 * lets later attempts skip the price query. Alipay reports back through mHandler, WeChat through
 * the WXOK_H broadcast and UnionPay through onActivityResult, and each success path ends in payOk,
 * which opens the confirmation page and closes this one.
 */
package com.sysatec.vtsp.ui.file.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.PayAppointOkActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.PayMethod;
import com.sysatec.vtsp.bean.PriceOrder;
import com.sysatec.vtsp.bean.ReadyForPay;
import com.sysatec.vtsp.pay.PayResult;
import com.sysatec.vtsp.simcpux.MD5;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 文件支付页面
 */

public class PayFileActivity extends BasicActivity {
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.PackList)
    MeasureListView PackList;
    @BindView(R.id.entImg)
    CircleImageView entImg;
    @BindView(R.id.entName)
    TextView entName;
    @BindView(R.id.payItemName)
    TextView payItemName;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.lastPayTime)
    TextView lastPayTime;
    @BindView(R.id.AllPayCount)
    TextView AllPayCount;
    /**
     * Amount read from the Intent; it is only displayed here, while the amount actually charged
     * comes from the ready-for-pay reply.
     */
    private float orderAmt; //订单需支付现金
    private String orderName; //订单名称
    private int orderType;//6=检测临柜,7=维护临柜
    /**
     * Zero means the caller gave no order time, which makes initView start a full 15-minute
     * countdown instead of subtracting the elapsed time.
     */
    long orderTime; //下单的时间戳，用于显示订单支付超时
    /**
     * Index of the selected row, used to index both payMethodList and GlobalConfig.payMethodList;
     * it starts at 0, so the first method is preselected.
     */
    private int payMethodNum = 0; //支付方式
    /**
     * Filled from GlobalConfig.payMethodList in initView, and only when the order passes the
     * validity check.
     */
    ArrayList<PayMethod> payMethodList = new ArrayList<>(); //支付方式列表
    PayMethodAdapter payAdapter;
    @BindView(R.id.PriceTv)
    TextView PriceTv;
    @BindView(R.id.PayMethod)
    MeasureListView PayMethod;
    @BindView(R.id.MethodImg1)
    ImageView MethodImg1;
    @BindView(R.id.MethodParent1)
    LinearLayout MethodParent1;
    @BindView(R.id.MethodImg2)
    ImageView MethodImg2;
    @BindView(R.id.MethodParent2)
    LinearLayout MethodParent2;
    @BindView(R.id.MethodImg3)
    ImageView MethodImg3;
    @BindView(R.id.MethodParent3)
    LinearLayout MethodParent3;

    @BindView(R.id.sure_btn)
    TextView sureBtn;
    /**
     * Created and started in initView; showOfflineAlert cancels it and sets it to null once the
     * order times out.
     */
    PayTimeCount timeCount;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    AnimationDrawable animationDrawable;
    private BroadcastReceiver PayOKReceiver; //支付成功广播
    BroadcastReceiverCallback PayOkCallBack;
    /**
     * Set by the price-query callback; after that it is only used to check resultCode.
     */
    PriceOrder priceOrder; //订单结果
    /**
     * Set by ReaderPayCallBack and read by Alipay and payOk, so the payment-success paths all
     * assume a ready-for-pay reply has already arrived.
     */
    private ReadyForPay readerOrder; //准备支付返回的参数信息
    private int serOrderId; //服务订单ID
    private String licence_no;
    String fix_type;
    private String end_date;
    String licence_color;
    /**
     * 支付宝支付结果的消息标识
     */
    final int SDK_PAY_FLAG = 1;
    /**
     * AppID
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * IWXMsg是微信SDK与微信客户端交互的桥梁
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    Dialog dialog;
    String payInfo;

    /**
     * Set once the price query succeeds, so later taps on the confirm button go straight to the
     * ready-for-pay request.
     */
    private boolean isAspPrice = false;//是否查过价钱

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_file;
    }


    @Override
    public void initView(View view) {
        // Registers the WeChat success receiver before anything else, so a payment broadcast can
        // reach payOk even when the order check below fails.
        initBroCast();
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("支付");
        noWifiMore.setOnClickListener(BtnOnClickListener);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        // Fields set by initData are read here, so initData must run first; the page is only
        // filled when the type is 6 or 7, the service order id is non-zero and the global method
        // list has entries.
        if (orderType >= 6 && orderType <= 7
                && (serOrderId != 0) && StringUtils.HaveListData(GlobalConfig.payMethodList)) {
            payMethodList.addAll(GlobalConfig.payMethodList);
            entName.setText("车牌号码：" + UiUtils.returnNoNullStrDefault(licence_no, "--") + " " + UiUtils.returnNoNullStr(licence_color));
            payItemName.setText("数据类型：" + UiUtils.returnNoNullStrDefault(fix_type, "--"));
            // Type 6 gets the detection-date label and every other type, meaning 7 here, gets the
            // maintenance-date label.
            timeTv.setText((orderType == 6 ? "检测日期：" : "维护日期") + UiUtils.returnNoNullStrDefault(end_date, "--"));
            AllPayCount.setText(UiUtils.floatToInt(orderAmt));
            PriceTv.setText(UiUtils.floatToInt(orderAmt));

            PayMethod.setFocusable(false); //不能让ListView成为焦点
            payAdapter = new PayMethodAdapter();
            PayMethod.setAdapter(payAdapter);

            sureBtn.setOnClickListener(BtnOnClickListener);
            lastPayTime.setText("支付剩余时间：");
            // With no order time the countdown is 15 minutes (900000 ms); otherwise it is 14
            // minutes minus the time elapsed since the order was placed.
            if (orderTime == 0) {
                timeCount = new PayTimeCount(1000 * 60 * 15, 1 * 1000);
            } else {
                // Example: an order placed 4 minutes ago gives 840000 - 240000 = 600000 ms, which
                // is 10 minutes left; past 14 minutes the value is not positive and CountDownTimer
                // finishes at once, which brings up the timeout dialog.
                long lestTime = 1000 * (60 * 14) - (System.currentTimeMillis() - orderTime);
                timeCount = new PayTimeCount(lestTime, 1 * 1000);//剩余时间
            }
            timeCount.start();
            // Any value other than 1 to 3 falls through to the default branch, which hides the
            // status overlay.
            PageState(5);
        } else {
            // PageState(2) sets its own tip text first, so the more specific message must be set
            // after it or it would be overwritten.
            PageState(2);
            stateTips.setText("此订单信息不存在");
        }
    }

    @Override
    public void initData() {
        orderType = getIntent().getIntExtra("orderType", 0);
        orderName = getIntent().getStringExtra("orderName");
        orderAmt = getIntent().getFloatExtra("orderAmt", 0f);
        orderTime = getIntent().getLongExtra("orderTime", 0);
        serOrderId = getIntent().getIntExtra("serOrderId", 0);
        licence_no = getIntent().getStringExtra("licence_no");
        licence_color = getIntent().getStringExtra("licence_color");
        end_date = getIntent().getStringExtra("end_date");
        licence_no = getIntent().getStringExtra("licence_no");
        fix_type = getIntent().getStringExtra("fix_type");
        LogUtils.log("type:"+orderType);
    }

    @Override
    public void initAction() {

    }

    private String Tag = "PayAppointActivity" + System.currentTimeMillis();//用于网络框架请求的Tag

    @Override
    protected void onStop() {
        super.onStop();
    }


    //支付成功页面
    public void payOk() {
        Intent PayOkIntent = new Intent(mContext, PayAppointOkActivity.class);
        String OrderTime = "";
        try {
            // On a ParseException the date is passed on as an empty string and the page still
            // opens.
            OrderTime = UiUtils.DateFormatStr(readerOrder.orderInfo.orderTime, "yyyy年MM月dd日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        PayOkIntent.putExtra("orderTime", OrderTime);
        PayOkIntent.putExtra("orderName", orderName);
        PayOkIntent.putExtra("serOrderId", serOrderId);
        PayOkIntent.putExtra("payAmt", "" + readerOrder.orderInfo.payAmt);
        PayOkIntent.putExtra("orderType", orderType);//传递type参数
        PayOkIntent.putExtra("licence_no", UiUtils.returnNoNullStrDefault(licence_no, "--") + "  " + licence_color);//车牌号码
        // Sends a close broadcast before starting the confirmation page, so other pages that
        // listen for it can close themselves.
        BroadcastReceiverUtils.sendReceiver(mContext, "PayOkAndCloseReceiver");
        startActivity(PayOkIntent);
        // Finishing here ends the page, and onDestroy then cancels pending requests and
        // unregisters the WeChat receiver.
        finish();
    }

    //页面状态
    public void PageState(int stateNo) {
        // 1 shows the loading animation, 2 the data-error image, 3 the no-network image, and
        // anything else hides the overlay and stops the animation.
        switch (stateNo) {
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 2:
                //数据错误
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("暂无相关订单信息");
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

    //点击事件
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on view id, so one listener serves the back button, the retry text and
            // the confirm button.
            switch (v.getId()) {
                case R.id.basetop_goback:
                    UiUtils.hideSoftInput(mContext, basetopGoback);
                    finish();
                    break;
                case R.id.noWifiMore:
                    PageState(1);
                    break;
                case R.id.sure_btn:
                    GlobalConfig.isHXY = true;
                    // Payment is refused when the list is null or empty, and WeChat is refused
                    // when the client is missing or too old; otherwise the loading overlay covers
                    // the screen until a callback fades it out.
                    if (UiUtils.isEmptyObj(payMethodList)) {
                        UiUtils.toast(mContext, "请先选择支付方式");
                    } else if (payMethodList.size() == 0) {
                        UiUtils.toast(mContext, "请先选择支付方式");
                    } else if (GlobalConfig.payMethodList.get(payMethodNum).methodCode.equals("wxpay") && !isWXAppInstalledAndSupported()) {
                        UiUtils.toast(mContext, "无法调起微信支付，请确认是否安装微信，并且在后台运行");
                    } else {
                        //点击支付后锁定屏幕
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        // The first attempt queries the price and lets PriceOrderPayCallBack chain
                        // to ReadyForPayByFile; later attempts call ReadyForPayByFile directly.
                        if (isAspPrice) { //已查过价钱
                            MyVolleyUtils.ReadyForPayByFile(PayFileActivity.this, ReaderPayCallBack, serOrderId, GlobalConfig.MyLocCity.regionId, orderType, payMethodList.get(payMethodNum).payMethodId, Tag);
                        } else {
                            MyVolleyUtils.PriceOrder(PayFileActivity.this, PriceOrderPayCallBack, serOrderId, 0, Tag);
                        }
                    }
                    break;
                case R.id.ButtomOK:
                    finish();
                    break;
            }
        }
    };
    //查价钱的请求回调
    VolleyInstance PriceOrderPayCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String resultJson) {
            LogUtils.log("订单查价钱" + resultJson);
            // Only resultCode "0000" counts as success; any other code is turned into a message
            // through AllResultCodeMap.
            priceOrder = GlobalConfig.gsonGlobal.fromJson(resultJson, PriceOrder.class);
            if (priceOrder.resultCode.equals("0000")) {
                isAspPrice = true;
                // Reads payMethodNum at response time, so a method picked while the request was in
                // flight is the one used.
                MyVolleyUtils.ReadyForPayByFile(PayFileActivity.this, ReaderPayCallBack, serOrderId, GlobalConfig.MyLocCity.regionId, orderType, payMethodList.get(payMethodNum).payMethodId, Tag);
            } else {
                AnimationUtil.fadeOut(mContext, detailLoading);
                // The overlay is faded out on every failure branch so the screen does not stay
                // locked.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(priceOrder.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    //准备付款回调
    VolleyInstance ReaderPayCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String resultJson) {
            LogUtils.log("准备付款" + resultJson);
            readerOrder = GlobalConfig.gsonGlobal.fromJson(resultJson, ReadyForPay.class);
            // With "0000" the SDK is chosen by method code, with "alipay" and "wxpay" checked
            // first and any other code sent to UnionPay with the transaction number; "2209" goes
            // straight to the success page.
            if (readerOrder.resultCode.equals("0000")) {
                if (payMethodList.get(payMethodNum).methodCode.equals("alipay")) {
                    Alipay();
                } else if (GlobalConfig.payMethodList.get(payMethodNum).methodCode.equals("wxpay")) {
                    // transactionNo is passed to WeChat as the prepay id, whereas Alipay uses
                    // transactionOrderNo.
                    wxpay(readerOrder.transactionNo); //得到prepayid
                } else {
                    //银联
                    AnimationUtil.fadeOut(mContext, detailLoading);
                    // UnionPay returns its result through onActivityResult, so the overlay is
                    // faded out before the SDK takes over.
                    UPPayAssistEx.startPay(PayFileActivity.this, null, null, readerOrder.transactionNo, "00");
                }
            } else if (readerOrder.resultCode.equals("2209")) {
                /**
                 * 订单已支付
                 */
                AnimationUtil.fadeOut(mContext, detailLoading);
                payOk();
            } else {
                AnimationUtil.fadeOut(mContext, detailLoading);
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(readerOrder.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("准备付款失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    private void initBroCast() {
        // The callback runs payOk, which reads readerOrder, so this broadcast is only handled
        // properly after a ready-for-pay reply has been stored.
        PayOkCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LogUtils.log("支付成功");
                payOk();
            }
        };
        PayOKReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "WXOK_H", PayOkCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tag carries a timestamp, so only requests made by this page instance are cancelled.
        MyVolleyUtils.setCancelTag(Tag);
        BroadcastReceiverUtils.destroyReceiver(mContext, PayOKReceiver);
    }

    /**
     * 调用微信支付
     */
    public void wxpay(String prepay_id) {
        // Builds the request from the prepay id plus a fresh nonce and timestamp, then signs the
        // same six values so the signature matches the fields sent.
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());
        // The pairs are added in ascending order of key name; genAppSign does not sort, so this
        // order is exactly what gets signed.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = genAppSign(signParams);
        msgApi.registerApp(APP_ID);
        msgApi.sendReq(req);
        // The overlay is faded out as soon as the request is sent; the result arrives later
        // through the WXOK_H broadcast.
        AnimationUtil.fadeOut(mContext, detailLoading);
    }

    //生成随机串
    private String genNonceStr() {
        Random random = new Random();
        // Hashes a random number from 0 to 9999 written in decimal, so the nonce is the MD5 hex
        // string of that number.
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    //生成时间戳
    private long genTimeStamp() {
        // Whole seconds since the epoch; for example 12345678 ms becomes 12345.
        return System.currentTimeMillis() / 1000;
    }

    //md5加密
    private String genAppSign(List<NameValuePair> params) {
        // Produces "name=value&" for each pair in list order, adds the key, and returns the
        // upper-cased MD5 of the result, e.g. "appid=A&noncestr=N&…&timestamp=T&key=K".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        return appSign;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //银联支付回调处理
        if (data != null) {
            // UnionPay puts "success", "fail" or "cancel" in pay_result; success opens the
            // confirmation page, fail shows an alert and cancel does nothing.
            String result = data.getExtras().getString("pay_result");
            if (result.equalsIgnoreCase("success")) {
                payOk();
            } else if (result.equalsIgnoreCase("fail")) {
                AlertUtils.showOkAlert(mContext, "提示", "支付失败", "知道了");
            } else if (result.equalsIgnoreCase("cancel")) {
            }
        }
    }

    //支付宝独有
    private void Alipay() {
        //订单
        LogUtils.log("readerOrder.orderInfo.orderBrief " + readerOrder.orderInfo.orderBrief);
        LogUtils.log("orderName " + orderName);
        // The order brief falls back to orderName when it is empty, and the amount, order number,
        // notify URL and timeout all come from the ready-for-pay reply.
        String orderInfos = UiUtils.getOrderInfo_C(orderName, UiUtils.returnNoNullStrDefault(readerOrder.orderInfo.orderBrief, orderName), "" + readerOrder.orderInfo.payAmt, readerOrder.transactionOrderNo, readerOrder.payNotifyUrl, "" + readerOrder.timeOutForNotPay);
        // 对订单做签名
        String sign = UiUtils.sign(orderInfos);

        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        payInfo = orderInfos + "&sign=\"" + sign + "\"&" + UiUtils.getSignType();
        // PayTask.pay blocks until the user finishes in the Alipay flow, so it runs on its own
        // thread and hands the raw result to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayFileActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // what is 1 so that mHandler's case 1 handles it, and obj holds the raw result
                // string that PayResult parses.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Runs right after the thread starts, so the overlay is gone while the Alipay flow is
        // still open.
        AnimationUtil.fadeOut(mContext, detailLoading);
    }

    /**
     * 支付宝才有的回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.log("支付成功");
                        payOk();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UiUtils.toast(mContext, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            UiUtils.toast(mContext, "订单支付取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            UiUtils.toast(mContext, "网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            UiUtils.toast(mContext, "支付结果未知");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            UiUtils.toast(mContext, "正在重新请求");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //提示信息
    public void showOfflineAlert() {
        // Stops the countdown and drops the reference so onTick cannot overwrite the timeout text.
        lastPayTime.setText("订单已超时");
        if (!UiUtils.isEmptyObj(timeCount)) {
            timeCount.cancel();
            timeCount = null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_tips, null);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        View ButtomCanel = view.findViewById(R.id.ButtomCanel);
        View ButtonLineview = view.findViewById(R.id.ButtonLineview);
        ButtomCanel.setVisibility(View.GONE);
        ButtonLineview.setVisibility(View.VISIBLE);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TipsContenst.setText("订单已超时");
        perTitle.setText("提示");
        ButtomOK.setText("知道了");
        // The dialog cannot be dismissed by Back or an outside touch, so its OK button, which also
        // closes the page, is the only way out.
        dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        //获得屏幕宽度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();//获取对话框当前的参数值
        // The dialog takes 80% of the stored screen width; for example 1080 gives 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);//新的宽度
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

    //判断微信是否安装
    private boolean isWXAppInstalledAndSupported() {

        // Uses a separate API instance from msgApi and needs both an installed client and support
        // for the SDK API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(APP_ID);

        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }

    //计时器的限制
    class PayTimeCount extends CountDownTimer {
        public PayTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Called once a second with the time left; UiUtils.returnMs formats it into the label.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (!UiUtils.isEmptyObj(lastPayTime)) {
                lastPayTime.setText("支付剩余时间：" + UiUtils.returnMs(millisUntilFinished));
            } else {
                // Cancels the countdown when the label view is gone, so there is nothing left to
                // update.
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // Reached when the countdown runs out; it shows the timeout dialog, which ends the
            // page.
            showOfflineAlert();
        }
    }

    //支付方式的样式
    class PayMethodAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero rows, so the adapter never dereferences it.
            return UiUtils.isEmptyObj(payMethodList) ? 0 : payMethodList.size();//避免空指针
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, so each refresh
            // rebuilds every row.
            View view = View.inflate(mContext, R.layout.item_pay_new, null);
            View MethodParent = view.findViewById(R.id.MethodParent);
            ImageView payImg = (ImageView) view.findViewById(R.id.payImg);
            TextView payName = (TextView) view.findViewById(R.id.payName);
            TextView payNameTips = (TextView) view.findViewById(R.id.payNameTips);
            ImageView MethodImg = (ImageView) view.findViewById(R.id.MethodImg);
            // The label and icon follow methodCode, with "alipay" and "wxpay" checked first and
            // any other code shown as UnionPay, the same split ReaderPayCallBack uses.
            if (GlobalConfig.payMethodList.get(position).methodCode.equals("alipay")) {
                payName.setText("支付宝");
                payImg.setImageResource(R.mipmap.pay_2);
            } else if (GlobalConfig.payMethodList.get(position).methodCode.equals("wxpay")) {
                payName.setText("微信支付");
                payImg.setImageResource(R.mipmap.pay_3);
            } else {
                payName.setText("银联支付");
                payImg.setImageResource(R.mipmap.pay_1);
            }
            MethodParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the index and calling notifyDataSetChanged redraws every row, so
                    // only the tapped row keeps the checked icon.
                    payMethodNum = position;
                    notifyDataSetChanged();
                }
            });
            if (payMethodNum == position) {
                MethodImg.setImageResource(R.mipmap.check_small);
            } else {
                MethodImg.setImageResource(R.mipmap.check_o);
            }
            return view;
        }
    }

}
