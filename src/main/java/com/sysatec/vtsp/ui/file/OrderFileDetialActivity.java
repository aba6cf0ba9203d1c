/*
 * Shows the details of one order, fetched from the server by the order id passed in the intent.
 * setUp puts the screen in the loading state and getData sends the query under this instance's
 * Tag. DetialCallBack parses the reply into Bcdel, then fills the text views and hides the status
 * overlay, or shows the not-found or network-error state through PageState. For an order with
 * status 1 it starts a PayTimeCount countdown; when that runs out, showOfflineAlert shows a modal
 * dialog that closes the screen. The pay button reads the stored Bcdel to start PayFileActivity,
 * and the retry text reloads the order.
 */
package com.sysatec.vtsp.ui.file;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.QueryOrderById;
import com.sysatec.vtsp.ui.file.pay.PayFileActivity;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;

/**
 * 订单详情界面
 */
public class OrderFileDetialActivity extends BaseSarActivity {


    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.lastPayTime)
    TextView lastPayTime;
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.TOPtime)
    TextView TOPtime;
    @BindView(R.id.orderTypeTv)
    TextView orderTypeTv;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.Paytime)
    TextView Paytime;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.changeOrder)
    TextView changeOrder;
    @BindView(R.id.ayParent)
    LinearLayout ayParent;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    /**
     * Background of loadingImageView, fetched in setUp. PageState starts or stops it in every
     * branch, so setUp must assign it before the first PageState call.
     */
    AnimationDrawable animationDrawable;
    /**
     * Order id from the intent extra. It is 0 when the extra is missing, and getData treats 0 as
     * no order to load.
     */
    private int serOrderId;
    /**
     * Timeout dialog, kept in a field so the OK button's listener can dismiss it.
     */
    Dialog dialog;
    /**
     * Created only for orders with status 1. showOfflineAlert cancels it and sets it back to null.
     */
    PayTimeCount timeCount;

    // 请求标识，用于取消请求
    private String Tag = "OrderFileDetialActivity" + System.currentTimeMillis();
    /**
     * Last successfully parsed reply. The pay button reads it, and that button only gets its
     * listener after Bcdel has been set.
     */
    QueryOrderById Bcdel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request sent under this instance's Tag, so a detail reply does not arrive
        // after the screen is gone. The timestamp suffix keeps the tag apart from other
        // instances of this screen.
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * Handles the order query reply. Any exception thrown while parsing or filling the views, such
     * as a null resultCode or orderInfo, is caught at the end and shows the not-found state.
     */
    private VolleyInstance DetialCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String result) {
            LogUtils.log("订单详情返回" + result);
            try {
                Bcdel = GlobalConfig.gsonGlobal.fromJson(result, QueryOrderById.class);
                if (Bcdel.resultCode.equals("0000")) {
                    // PageState has no case 4, so this takes the default branch, which hides the
                    // overlay and shows the filled-in details.
                    PageState(4);
                    orderName.setText("车牌号码：" + UiUtils.returnNoNullStrDefault(Bcdel.orderInfo.licenceNo, "--") + " " + UiUtils.returnNoNullStr(Bcdel.orderInfo.licenceColor));
                    // Order type 6 labels the date as an inspection date; any other type labels it
                    // as a maintenance date.
                    TOPtime.setText((Bcdel.orderInfo.orderType == 6 ? "检测日期：" : "维护日期：") + UiUtils.returnNoNullStrDefault(Bcdel.orderInfo.fixDate, "--"));
                    orderTypeTv.setText("数据类型：" + UiUtils.returnNoNullStrDefault(Bcdel.orderInfo.fixType, "--"));
                    orderNum.setText("订  单  号：" + UiUtils.returnNoNullStr(Bcdel.orderInfo.billNo));
                    String orderTimeStr = "--";
                    orderPrice.setText("￥" + UiUtils.floatToInt(Bcdel.orderInfo.orderAmt));
                    // If DateFormatStr throws ParseException, orderTimeStr keeps its "--" default.
                    try {
                        orderTimeStr = UiUtils.DateFormatStr(Bcdel.orderInfo.orderTime, "yyyy/MM/dd HH:mm");
                    } catch (ParseException e) {
                    }
                    Paytime.setText("下单日期：" + orderTimeStr);
                    if (Bcdel.orderInfo.status == 1) {
                        ayParent.setVisibility(View.VISIBLE);
                        // Payment window is 14 minutes (840000 ms) minus the time elapsed since
                        // orderTime, which is taken as epoch milliseconds. For example, an order
                        // placed 5 minutes ago gives 840000 − 300000 = 540000 ms, or 9 minutes
                        // left. A value of zero or less makes CountDownTimer call onFinish right
                        // after start, so the timeout dialog appears at once.
                        long lestTime = (1000 * 60 * 14) - (System.currentTimeMillis() - Bcdel.orderInfo.orderTime);
                        LogUtils.log(System.currentTimeMillis() + "相差时间" + lestTime);
                        lastPayTime.setVisibility(View.VISIBLE);
                        timeCount = new PayTimeCount(lestTime, 1000);
                        timeCount.start();
                        // The pay button gets a listener only here, so only status-1 orders can
                        // open the payment screen.
                        changeOrder.setOnClickListener(BtnOnClickListener);
                    } else if (Bcdel.orderInfo.status == 6) {
                        lastPayTime.setVisibility(View.VISIBLE);
                        lastPayTime.setText("该订单已退款");
                    }
                } else {
                    // PageState(1) writes its own default tip, so the mapped result message must
                    // be set after it to take effect.
                    PageState(1);
                    stateTips.setText(AllResultCode.AllResultCodeMap.get(Bcdel.resultCode));
                    // Result code "2200" also sends the DelOrderReceiver broadcast through
                    // BroadcastReceiverUtils.
                    if (Bcdel.resultCode.equals("2200")) {
                        // 发送广播
                        BroadcastReceiverUtils.sendReceiver(mContext, "DelOrderReceiver");
                    }
                }
            } catch (Exception e) {
                PageState(1);
            }
        }

        // Transport failure shows the network-error state, which has a retry button.
        @Override
        protected void onResultError() {
            LogUtils.log("订单详情失败");
            PageState(2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setUp runs, because setUp uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_order_detial);
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        basetopCenter.setText("订单详情");
        // The cast throws if the loading view's background is not an AnimationDrawable.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        basetopGoback.setOnClickListener(BtnOnClickListener);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        serOrderId = getIntent().getIntExtra("serOrderId", 0);
        LogUtils.log("serOrderId" + serOrderId);
        // Loading state is shown before the request goes out; the callback replaces it.
        PageState(0);
        getData();
    }

    /**
     * One listener is shared by the back button, the retry text and the pay button, and each is
     * told apart by its view id.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.noWifiMore:
                    // Retry shows loading again and resends the query under the same Tag.
                    PageState(0);
                    getData();
                    break;
                case R.id.changeOrder:
                    // The intent carries the order fields the payment screen needs. This screen
                    // then finishes, so it is not left under the payment screen.
                    Intent fileIntent = new Intent(mContext, PayFileActivity.class);
                    fileIntent.putExtra("orderType", Bcdel.orderInfo.orderType);
                    fileIntent.putExtra("orderName", Bcdel.orderInfo.orderName);
                    fileIntent.putExtra("orderAmt", Bcdel.orderInfo.orderAmt);
                    fileIntent.putExtra("orderTime", Bcdel.orderInfo.orderTime);
                    fileIntent.putExtra("serOrderId", Bcdel.orderInfo.serOrderId);
                    fileIntent.putExtra("licence_no", Bcdel.orderInfo.licenceNo);
                    fileIntent.putExtra("licence_color", Bcdel.orderInfo.licenceColor);
                    fileIntent.putExtra("end_date", Bcdel.orderInfo.fixDate);
                    fileIntent.putExtra("fix_type", Bcdel.orderInfo.fixType);

                    mContext.startActivity(fileIntent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    // 发送请求
    private void getData() {
        // No request is sent when the id is 0 or UiUtils.hasGetOwer() is false; in that case the
        // not-found state shows at once.
        if (serOrderId != 0 && UiUtils.hasGetOwer()) {
            MyVolleyUtils.QueryOrderById(this, DetialCallBack, serOrderId, Tag);
        } else {
            PageState(1);
        }
    }


    /**
     * 显示订单超时提醒
     */
    public void showOfflineAlert() {
        // Runs from PayTimeCount.onFinish. It stops the timer so no later tick overwrites the
        // timeout text.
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
        // Only the OK button is shown, so the dialog has a single way out.
        ButtomCanel.setVisibility(View.GONE);
        ButtonLineview.setVisibility(View.VISIBLE);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TipsContenst.setText("订单已超时");
        perTitle.setText("提示");
        ButtomOK.setText("知道了");
        dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dialog width is 80% of GlobalConfig.widthVal.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        // Neither an outside touch nor the back key closes the dialog; only OK does, and OK also
        // finishes the activity.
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
     * Switches the status overlay: 0 shows loading, 1 shows not found with retry, 2 shows the
     * network error with retry, and any other value hides the overlay. Each branch sets which of
     * the state image, no-car image and spinner are visible.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 0:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.VISIBLE);
                // This fixed text replaces whatever was shown before, so a caller that wants a
                // custom message must set it after this call.
                stateTips.setText("未找到订单详情");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.GONE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutButton.setVisibility(View.GONE);
                break;
            default:
                // Used for the loaded state; it hides the overlay and stops the spinner.
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
        }
    }

    /**
     * 支付倒计时，每隔 countDownInterval 回调 onTick()，倒计时结束时回调 onFinish()
     */
    class PayTimeCount extends CountDownTimer {

        /**
         * Total time and tick interval are both in milliseconds; the callback uses 1000 ms ticks.
         */
        public PayTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 更新剩余支付时间
            if (!UiUtils.isEmptyObj(lastPayTime)) {
                lastPayTime.setText("支付剩余时间：" + UiUtils.returnMs(millisUntilFinished));
            } else {
                cancel(); // 取消计时
            }
        }

        @Override
        public void onFinish() {
            // 倒计时结束，提示订单超时
            showOfflineAlert();
        }
    }


}
