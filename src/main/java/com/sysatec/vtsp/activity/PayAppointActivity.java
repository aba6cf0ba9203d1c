/*
 * Runs the payment screen for one service order. It reads the order from the launching Intent,
 * shows the merchant, the amount and a countdown, loads the vouchers the order can use, and lets
 * the user pick one voucher and one payment method. Toggling a voucher asks the server to reprice
 * the order. Confirming reprices first if needed, then requests a transaction and hands it to the
 * Alipay, WeChat Pay or UnionPay SDK according to the chosen method code. The adapters, the click
 * listener and the network callbacks share isAspPrice, payMethodNum and TicketList, and every
 * request carries Tag so onDestroy can cancel it.
 */
package com.sysatec.vtsp.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetTicketList;
import com.sysatec.vtsp.bean.PayMethod;
import com.sysatec.vtsp.bean.PriceOrder;
import com.sysatec.vtsp.bean.ReadyForPay;
import com.sysatec.vtsp.bean.TickBean;
import com.sysatec.vtsp.holder.VipListHolder;
import com.sysatec.vtsp.pay.PayResult;
import com.sysatec.vtsp.simcpux.MD5;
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

public class PayAppointActivity extends BasicActivity {
    @BindView(R.id.PayMethod)
    MeasureListView PayMethod;
    @BindView(R.id.PackList)
    MeasureListView PackList;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.entName)
    TextView entName;
    @BindView(R.id.PriceTv)
    TextView PriceTv;
    @BindView(R.id.payItemName)
    TextView payItemName;
    @BindView(R.id.AllPayCount)
    TextView AllPayCount;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.payFailNext)
    TextView payFailNext;
    @BindView(R.id.fails)
    RelativeLayout fails;
    @BindView(R.id.payfail_parent)
    RelativeLayoutNoTouch payfailParent;
    @BindView(R.id.payfail_clolse)
    ImageButton payfailClolse;
    @BindView(R.id.payOkTips)
    TextView payOkTips;
    @BindView(R.id.payOkNext)
    TextView payOkNext;
    @BindView(R.id.payOKs)
    LinearLayout payOKs;
    @BindView(R.id.payOkParent)
    RelativeLayoutNoTouch payOkParent;
    @BindView(R.id.MethodImg1)
    ImageView MethodImg1;
    @BindView(R.id.MethodImg2)
    ImageView MethodImg2;
    @BindView(R.id.MethodImg3)
    ImageView MethodImg3;
    @BindView(R.id.MethodParent1)
    LinearLayout MethodParent1;
    @BindView(R.id.MethodParent2)
    LinearLayout MethodParent2;
    @BindView(R.id.MethodParent3)
    LinearLayout MethodParent3;
    @BindView(R.id.lastPayTime)
    TextView lastPayTime;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.entImg)
    CircleImageView entImg;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;


    /**
     * Taken from loadingImageView's background in initView and started or stopped by PageState, so
     * PageState relies on initView having set it.
     */
    AnimationDrawable animationDrawable;
    Dialog dialog;
    /**
     * Only forwarded to the success screen through PayOkIntent.
     */
    private boolean isTwoSer;
    private int entId;//企业ID
    private int serType;
    private int orderType;
    private int serOrderId;
    private float orderAmt;//账单总金额
    private String logo;
    private int entSerId;
    private String entFullName;
    private String orderName;
    private int packNum = 1;
    /**
     * Index of the chosen method, used against both payMethodList and GlobalConfig.payMethodList.
     * initView fills the first from the second, so one index reaches the same entry in both.
     * Starting at 0 preselects the first method.
     */
    private int payMethodNum = 0;//支付方式序号
    PayMethodAdapter payAdapter;
    ArrayList<PayMethod> payMethodList = new ArrayList<PayMethod>();
    /**
     * Marks the Message that carries an Alipay result, so mHandler can tell it apart in
     * handleMessage.
     */
    final int SDK_PAY_FLAG = 1;
    /**
     * Last ReadyForPay response. The retry button, Alipay() and payOk() read its transaction and
     * order info, so they only work after ReaderPayCallBack has stored one.
     */
    private ReadyForPay readerOrder;
    /**
     * Built during field initialisation with this activity as context and used by wxpay() to send
     * the payment request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private BroadcastReceiver PayOKReceiver;
    BroadcastReceiverCallback PayOkCallBack;
    Intent PayOkIntent;//支付成功

    //红包
    ArrayList<TickBean> TicketList = new ArrayList<TickBean>();
    /**
     * Renders TicketList, where isSelect == 1 marks the chosen voucher; the row click handler
     * keeps at most one row marked.
     */
    PackListAdapter packListAdapter = new PackListAdapter();

    /**
     * Creation time in epoch milliseconds; 0 means no time was passed, and initView then gives the
     * full countdown.
     */
    long orderTime;//订单时间
    PayTimeCount timeCount;//支付倒计时
    /**
     * True once the server has priced the order for the current voucher choice. Every voucher tap
     * clears it, so confirming reprices before asking for a transaction.
     */
    private boolean isAspPrice = false;
    /**
     * The timestamp suffix makes the tag unique per screen instance, so cancelling by tag in
     * onDestroy only drops this screen's requests.
     */
    private String Tag = "PayAppointActivity" + System.currentTimeMillis();

    /**
     * Handles the voucher list. It hides the state overlay first (PageState(4) falls to the
     * default case), then on "0000" shows orderAmt minus the price of any voucher the server
     * returned as selected. Example: orderAmt 100 and a selected voucher of 20 give floatToInt(80)
     * in AllPayCount, and isAspPrice is set because that price is already known.
     */
    VolleyInstance TicketCallBack = new VolleyInstance(mContext) {
        protected void onResultOK(String response) {
            LogUtils.log("红包列表" + response);
            PageState(4);
            GetTicketList getTicketList = GlobalConfig.gsonGlobal.fromJson(response, GetTicketList.class);
            if (getTicketList.resultCode.equals("0000")) {
                //数据正常
                if (!UiUtils.isEmptyObj(getTicketList.TicketList) && getTicketList.TicketList.size() > 0) {
                    // If several items came back with isSelect 1, the last one decides the shown
                    // amount.
                    for (int i2 = 0; i2 < getTicketList.TicketList.size(); i2++) {
                        if (getTicketList.TicketList.get(i2).isSelect == 1) {
                            isAspPrice = true;//查过租金
                            AllPayCount.setText(UiUtils.floatToInt(orderAmt - getTicketList.TicketList.get(i2).price));
                        }
                    }
                    // The adapter reads TicketList directly, so it is notified after the append to
                    // redraw.
                    TicketList.addAll(getTicketList.TicketList);
                    packListAdapter.notifyDataSetChanged();
                }
            } else {
                // PageState(2) sets a default message, so the code-specific message has to be set
                // after it to replace it.
                PageState(2);
                stateTips.setText(AllResultCode.AllResultCodeMap.get(getTicketList.resultCode));
                // For "2200" it also broadcasts "DelOrderReceiver" so any registered screen can
                // refresh its order list.
                if (getTicketList.resultCode.equals("2200")) {
                    //订单为空;刷新订单列表
                    BroadcastReceiverUtils.sendReceiver(mContext, "DelOrderReceiver");
                }
            }
        }

        // A network failure shows the no-network state, whose retry button (noWifiMore) reloads
        // the vouchers.
        protected void onResultError() {
            LogUtils.log("红包列表失败");
            PageState(3);
            UiUtils.toast(mContext, "请检查网络");
        }
    };


    @Override
    public int bindLayout() {
        return R.layout.activity_pay_appoint;
    }

    @Override
    public void initView(View view) {
        // Registered before the rest of the setup so a WeChat success broadcast reaches payOk
        // while this screen lives; onDestroy unregisters it.
        initBroCast();
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("支付");
        noWifiMore.setOnClickListener(BtnOnClickListener);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        // All three ids must be non-zero and the global method list non-empty; otherwise only the
        // not-found message is shown.
        if (entId != 0 && serOrderId != 0 && entSerId != 0 && StringUtils.HaveListData(GlobalConfig.payMethodList)) {
            //支付列表加载
            payMethodList.addAll(GlobalConfig.payMethodList);
            if (!UiUtils.isEmpty(logo)) {
                Picasso.with(mContext)
                        .load(StringUtils.getHttpUrl(logo))
                        .placeholder(R.drawable.icon)
                        .error(R.drawable.icon)
                        .into(entImg);
            }
            entName.setText(UiUtils.returnNoNullStr(entFullName));//企业名字
            payItemName.setText(UiUtils.returnNoNullStr(orderName));
            // Payable and total start equal; pricing callbacks later change only AllPayCount.
            AllPayCount.setText(UiUtils.floatToInt(orderAmt));
            PriceTv.setText(UiUtils.floatToInt(orderAmt));//总租金
            PackList.setFocusable(false);
            PackList.setAdapter(packListAdapter);
            PayMethod.setFocusable(false);
            payAdapter = new PayMethodAdapter();
            PayMethod.setAdapter(payAdapter);
            sureBtn.setOnClickListener(BtnOnClickListener);
            payFailNext.setOnClickListener(BtnOnClickListener);
            payfailClolse.setOnClickListener(BtnOnClickListener);
            payOkNext.setOnClickListener(BtnOnClickListener);
            //处理时间
            lastPayTime.setText("支付剩余时间：");
            // A fresh order gets 15 minutes. Otherwise the budget is 14 minutes minus the time
            // already passed. Example: an order made 3 minutes ago gives 840000 - 180000 = 660000
            // ms, an 11-minute countdown.
            if (orderTime == 0) {
                timeCount = new PayTimeCount(15 * 60 * 1000, 1000);
            } else {
                long lestTime = 14 * 60 * 1000 - (System.currentTimeMillis() - orderTime);
                timeCount = new PayTimeCount(lestTime, 1000);
            }
            timeCount.start();
            //数据
            PageState(1);
            MyVolleyUtils.GetTicketList(this, TicketCallBack, entId, orderAmt, orderType, serOrderId, entSerId, Tag);
        } else {
            PageState(2);
            stateTips.setText("此订单信息不存在");
        }
    }

    @Override
    public void initData() {
        // Missing int extras default to 0, which initView treats as the order not existing.
        isTwoSer = getIntent().getBooleanExtra("isTwoSer", false);
        entId = getIntent().getIntExtra("entId", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        logo = getIntent().getStringExtra("logo");
        serOrderId = getIntent().getIntExtra("serOrderId", 0);
        entFullName = getIntent().getStringExtra("entFullName");
        orderName = getIntent().getStringExtra("orderName");
        orderAmt = getIntent().getFloatExtra("orderAmt", 0);
        entSerId = getIntent().getIntExtra("entSerId", 0);
        serType = getIntent().getIntExtra("serType", 0);
        orderTime = getIntent().getLongExtra("orderTime", 0);
        // Created here with only isTwoSer; payOk adds the order details just before starting it.
        PayOkIntent = new Intent(mContext, PayAppointOkActivity.class);
        PayOkIntent.putExtra("isTwoSer", isTwoSer);
        LogUtils.log("entId" + entId);
        LogUtils.log("type:" + orderType);
        LogUtils.log("orderId:" + serOrderId);
        LogUtils.log("entSerId:" + entSerId);
    }

    @Override
    public void initAction() {

    }

    /**
     * Ticks every second to refresh the remaining-time label. When it finishes, the blocking
     * timeout dialog ends the screen.
     */
    class PayTimeCount extends CountDownTimer {

        public PayTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数是总时间（毫秒），第二个参数是倒计时的时间间隔（毫秒）
        }

        @Override
        public void onTick(long millisUntilFinished) {//更新倒计时
            // If the label is gone, the timer cancels itself rather than writing to it.
            if (!UiUtils.isEmptyObj(lastPayTime)) {
                lastPayTime.setText("支付剩余时间：" + UiUtils.returnMs(millisUntilFinished));
            } else {
                cancel();
            }
        }

        @Override
        public void onFinish() {//倒计时结束
            showOfflineAlert();
        }
    }

    /**
     * 红包加载
     */
    class PackListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(TicketList) ? 0 : TicketList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the voucher; rows read TicketList by position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycles rows through VipListHolder, stored as the view's tag, so findViewById runs
            // only once per inflated row.
            VipListHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new VipListHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_ticket, null);
                viewHolder.selParent = convertView.findViewById(R.id.selParent);
                viewHolder.SelImg = (ImageView) convertView.findViewById(R.id.SelImg);
                viewHolder.PayNum = (TextView) convertView.findViewById(R.id.PayNum);
                viewHolder.vipFee = (TextView) convertView.findViewById(R.id.vipFee);
                viewHolder.vipName = (TextView) convertView.findViewById(R.id.vipName);
                viewHolder.vipLogo = (ImageView) convertView.findViewById(R.id.vipLogo);
                viewHolder.priceBefo = (TextView) convertView.findViewById(R.id.priceBefo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (VipListHolder) convertView.getTag();
            }
            // Recycled rows keep their old text, so these two fields are cleared on every bind.
            viewHolder.vipFee.setText("");
            viewHolder.priceBefo.setText("");
            // ticketType 1 gets one icon; every other type gets the money icon.
            if (TicketList.get(position).ticketType == 1) {
                viewHolder.vipLogo.setImageResource(R.mipmap.quan_big);
            } else {
                viewHolder.vipLogo.setImageResource(R.mipmap.icon_money);
            }
            viewHolder.vipName.setText(UiUtils.returnNoNullStr(TicketList.get(position).ticketName));
            if (TicketList.get(position).isSelect == 1) {
                viewHolder.SelImg.setImageResource(R.mipmap.check_small);
            } else {
                viewHolder.SelImg.setImageResource(R.mipmap.check_o);
            }
            viewHolder.PayNum.setText("-￥" + UiUtils.floatToInt(TicketList.get(position).price));
            // A new listener is set on each bind so it captures this row's current position.
            viewHolder.selParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay stays up until PriceOrderCallBack fades it out.
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    // Tapping an unselected voucher clears all, selects it and prices with its
                    // ticketId. Tapping the selected one clears it and prices with 0, meaning no
                    // voucher. Either way at most one stays selected.
                    if (TicketList.get(position).isSelect == 0) {
                        //取消所有，选中一个
                        for (int i = 0; i < TicketList.size(); i++) {
                            TicketList.get(i).isSelect = 0;
                        }
                        TicketList.get(position).isSelect = 1;
                        LogUtils.log("增加");
                        MyVolleyUtils.PriceOrder(PayAppointActivity.this, PriceOrderCallBack, serOrderId, TicketList.get(position).ticketId, Tag);
                    } else {
                        TicketList.get(position).isSelect = 0;
                        LogUtils.log("取消");
                        MyVolleyUtils.PriceOrder(PayAppointActivity.this, PriceOrderCallBack, serOrderId, 0, Tag);
                    }
                    // Cleared right away so a confirm pressed before the reprice returns will
                    // price again instead of using the old amount.
                    isAspPrice = false;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

    }

    /**
     * 支付列表加载
     */
    class PayMethodAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(payMethodList) ? 0 : payMethodList.size();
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
            // A fresh row is inflated on every call, with no view recycling, and each row's check
            // mark is redrawn from payMethodNum.
            View view = View.inflate(mContext, R.layout.item_pay_new, null);
            View MethodParent = view.findViewById(R.id.MethodParent);
            ImageView payImg = (ImageView) view.findViewById(R.id.payImg);
            TextView payName = (TextView) view.findViewById(R.id.payName);
            TextView payNameTips = (TextView) view.findViewById(R.id.payNameTips);
            ImageView MethodImg = (ImageView) view.findViewById(R.id.MethodImg);
            // Label and icon come from the global list's method code; any code other than alipay
            // or wxpay is shown as UnionPay.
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
                    // Selection is by index only; redrawing moves the check mark.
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

    /**
     * 按钮及点击事件监听
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // One listener serves every button and dispatches on the clicked view's id.
            switch (view.getId()) {
                case R.id.basetop_goback://返回
                    UiUtils.hideSoftInput(mContext, basetopGoback);
                    finish();
                    break;
                case R.id.noWifiMore:
                    PageState(1);
                    MyVolleyUtils.GetTicketList(PayAppointActivity.this, TicketCallBack, entId, orderAmt, orderType, serOrderId, entSerId, Tag);
                    break;
                case R.id.sure_btn:
                    GlobalConfig.isHXY = true;
                    // An empty method list stops here before any request is made.
                    if (UiUtils.isEmptyObj(payMethodList) || payMethodList.size() == 0) {
                        UiUtils.toast(mContext, "请先选择支付方式");
                    } else {
                        // WeChat availability is checked before the overlay is shown, so this
                        // failure only shows a toast.
                        if (GlobalConfig.payMethodList.get(payMethodNum).methodCode.equals("wxpay") && !isWXAppInstalledAndSupported()) {
                            UiUtils.toast(mContext, "无法调起微信支付，请确认是否安装微信，并且在后台运行");
                        } else {
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            // If the current voucher choice is already priced it goes straight to
                            // ReadyForPay. Otherwise PriceOrderPayCallBack prices first and then
                            // chains into ReadyForPay.
                            if (isAspPrice) {
                                //检查过租金了
                                MyVolleyUtils.ReadyForPay(PayAppointActivity.this, ReaderPayCallBack, serOrderId, payMethodList.get(payMethodNum).payMethodId, Tag);
                            } else {
                                // Priced with the voucher the list shows as chosen (0 for none).
                                int selTicketId = 0;
                                // Without a break, the last selected voucher wins; the id stays 0
                                // when none is selected.
                                for (TickBean ticket : TicketList) {
                                    if (ticket.isSelect == 1) {
                                        selTicketId = ticket.ticketId;
                                    }
                                }
                                MyVolleyUtils.PriceOrder(PayAppointActivity.this, PriceOrderPayCallBack, serOrderId, selTicketId, Tag);
                            }
                        }
                    }
                    break;
                // Retry reuses the stored readerOrder transaction and calls the SDK again without
                // a new ReadyForPay request.
                case R.id.payFailNext://支付失败，继续付款
                    payfailParent.setVisibility(View.GONE);
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    if (payMethodList.get(payMethodNum).methodCode.equals("alipay")) {
                        Alipay();
                    } else if (GlobalConfig.payMethodList.get(payMethodNum).methodCode.equals("wxpay")) {
                        wxpay(readerOrder.transactionNo);
                    } else {
                        // The UnionPay result comes back through onActivityResult.
                        UPPayAssistEx.startPay(PayAppointActivity.this, null, null, readerOrder.transactionNo, "00");//银联支付
                    }
                    break;
                case R.id.payfail_clolse://支付失败
                    AnimationUtil.ModalOut(mContext, fails, payfailParent);
                    break;
                case R.id.payOkNext://支付成功
                    AnimationUtil.ModalOut(mContext, payOKs, payOkParent);
                    break;
                case R.id.ButtomOK://关闭订单
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Reprices after a voucher toggle. The amount is updated only when payAmt > 0, so a zero
     * result leaves the earlier figure on screen, while isAspPrice is still set.
     */
    VolleyInstance PriceOrderCallBack = new VolleyInstance(mContext) {
        protected void onResultOK(String response) {
            LogUtils.log("订单查价钱" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            priceOrder = GlobalConfig.gsonGlobal.fromJson(response, PriceOrder.class);
            if (priceOrder.resultCode.equals("0000")) {
                if (priceOrder.payAmt > 0) {
                    AllPayCount.setText(UiUtils.floatToInt(priceOrder.payAmt));
                }
                isAspPrice = true;
            } else {
                // On an error code isAspPrice stays false, so the next confirm reprices.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(priceOrder.resultCode));
            }
        }

        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };
    /**
     * Pricing step of the confirm path. On success the overlay stays up because ReadyForPay
     * follows at once; only errors fade it out here.
     */
    VolleyInstance PriceOrderPayCallBack = new VolleyInstance(mContext) {
        protected void onResultOK(String response) {
            LogUtils.log("订单查价钱" + response);
            priceOrder = GlobalConfig.gsonGlobal.fromJson(response, PriceOrder.class);
            if (priceOrder.resultCode.equals("0000")) {
                isAspPrice = true;
                MyVolleyUtils.ReadyForPay(PayAppointActivity.this, ReaderPayCallBack, serOrderId, payMethodList.get(payMethodNum).payMethodId, Tag);
            } else {
                AnimationUtil.fadeOut(mContext, detailLoading);
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(priceOrder.resultCode));
            }
        }

        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };
    /**
     * Last pricing response, written by both pricing callbacks.
     */
    PriceOrder priceOrder;
    /**
     * Stores the response before dispatching, because Alipay(), wxpay's caller and payOk all read
     * readerOrder.
     */
    VolleyInstance ReaderPayCallBack = new VolleyInstance(mContext) {
        protected void onResultOK(String response) {
            LogUtils.log("准备付款" + response);
            readerOrder = GlobalConfig.gsonGlobal.fromJson(response, ReadyForPay.class);
            if (readerOrder.resultCode.equals("0000")) {
                if (payMethodList.get(payMethodNum).methodCode.equals("alipay")) {
                    Alipay();
                } else if (GlobalConfig.payMethodList.get(payMethodNum).methodCode.equals("wxpay")) {
                    wxpay(readerOrder.transactionNo);
                } else {
                    // The UnionPay branch hides the overlay itself; wxpay() and Alipay() hide it
                    // inside their own bodies.
                    AnimationUtil.fadeOut(mContext, detailLoading);
                    UPPayAssistEx.startPay(PayAppointActivity.this, null, null, readerOrder.transactionNo, "00");//银联支付
                }
            } else if (readerOrder.resultCode.equals("2209")) {
                AnimationUtil.fadeOut(mContext, detailLoading);
                LogUtils.log("2209直接付款成功，跳到付款成功页面");
                payOk();
            } else {
                AnimationUtil.fadeOut(mContext, detailLoading);
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(readerOrder.resultCode));
            }
        }

        protected void onResultError() {
            LogUtils.log("准备付款失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * Formats the order date and fills the success Intent. A ParseException leaves the date empty.
     * It broadcasts "PayOkAndCloseReceiver" before starting the success screen and finishing, so
     * listeners hear it while this screen still exists.
     */
    private void payOk() {
        String OrderTime = "";
        try {
            OrderTime = UiUtils.DateFormatStr(readerOrder.orderInfo.orderTime, "yyyy年MM月dd日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        PayOkIntent.putExtra("orderTime", OrderTime);
        PayOkIntent.putExtra("serType", serType);
        PayOkIntent.putExtra("entSerId", entSerId);
        PayOkIntent.putExtra("serOrderId", serOrderId);
        PayOkIntent.putExtra("orderName", orderName);
        PayOkIntent.putExtra("entFullName", entFullName);
        // entId and payAmt come from the ReadyForPay response, not from the launching Intent.
        PayOkIntent.putExtra("entId", readerOrder.orderInfo.entId);
        PayOkIntent.putExtra("payAmt", readerOrder.orderInfo.payAmt + "");
        BroadcastReceiverUtils.sendReceiver(mContext, "PayOkAndCloseReceiver");
        startActivity(PayOkIntent);
        finish();
    }

    /**
     * 1 shows loading with the spinning image, 2 shows no-data with retry, 3 shows no-network with
     * retry, and any other value hides the overlay; callers pass 4 to hide it.
     */
    public void PageState(int stateNo) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Read only for the UnionPay return: requestCode and resultCode are ignored, and the
        // "pay_result" extra decides the outcome. "success" goes to payOk, "fail" opens the
        // failure modal with retry, and "cancel" does nothing.
        if (data != null) {
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                payOk();
            } else if (str.equalsIgnoreCase("fail")) {
                //真是支付失败
                AnimationUtil.ModalInt(mContext, fails, payfailParent);
            } else if (str.equalsIgnoreCase("cancel")) {
                //取消支付
            }
        }
    }

    /**
     * Any broadcast with action "WXOK_H" counts as a completed payment and leads to payOk.
     */
    private void initBroCast() {
        //支付成功
        PayOkCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context c, Intent i) {
                LogUtils.log("支付成功");
                payOk();
            }
        };
        PayOKReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "WXOK_H", PayOkCallBack);
    }

//微信支付

    /**
     * 微信支付事件
     *
     * @param prepay_id 解析出的订单号
     */
    public void wxpay(String prepay_id) {
        // Fills the WeChat Pay request around the server's prepay id, with a fresh nonce and a
        // timestamp in seconds.
        PayReq req = new PayReq();         //微信支付请求的对象
        req.appId = "YOUR_WX_APP_ID";  //微信支付的appid
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());
        // genAppSign joins pairs in list order, so the order of these adds fixes the signed
        // string; the keys are added in alphabetical order.
        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = genAppSign(signParams);
        // The app id is registered with the API before the request is sent.
        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(req);
        // The overlay is hidden right after hand-off; the outcome arrives later through the
        // "WXOK_H" broadcast.
        AnimationUtil.fadeOut(mContext, detailLoading);
    }

    /**
     * MD5 digest of a random number from 0 to 9999 rendered as text.
     */
    private String genNonceStr() {
        return MD5.getMessageDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
    }

    /**
     * WeChat Pay expects the timestamp in seconds, hence the division of milliseconds by 1000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Builds "name=value&" for each pair, appends "key=" and the key, and returns the uppercased
     * MD5. Example: pairs a=1 and b=2 give "a=1&b=2&key=" followed by the key before hashing.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");//签名密钥

        // getBytes() without a charset uses the platform default encoding.
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        return appSign;
    }

//支付宝相关
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The Handler is created during field initialisation on the activity's thread, so Alipay
        // results posted from the worker thread are handled there and can touch views.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {// 支付状态码: 9000-订单支付成功
                        LogUtils.log("支付成功");
                        payOk();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {// 8000-正在处理中
                            UiUtils.toast(mContext, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {// 6001-用户中途取消
                            UiUtils.toast(mContext, "订单支付取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {// 6002-网络连接出错
                            UiUtils.toast(mContext, "网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "6004")) {// 6004-支付结果未知
                            UiUtils.toast(mContext, "支付结果未知");
                        } else if (TextUtils.equals(resultStatus, "5000")) {// 5000-重复请求
                            UiUtils.toast(mContext, "正在重新请求");
                        } else {// 其他,支付失败
                            // Any status not listed above opens the failure modal, whose retry
                            // button calls the SDK again.
                            AnimationUtil.ModalInt(mContext, fails, payfailParent);
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * 支付宝
     */
    String payInfo;

    /**
     * Builds the order string from readerOrder, signs it, URL-encodes only the signature and
     * appends it with the sign type. PayTask.pay blocks, so it runs on a new thread, and the
     * result is posted back to mHandler.
     */
    private void Alipay() {
        // 完整的符合支付宝参数规范的订单信息
        String orderInfos = UiUtils.getOrderInfo_C(orderName, UiUtils.returnNoNullStrDefault(readerOrder.orderInfo.orderBrief, orderName), "" + readerOrder.orderInfo.payAmt, readerOrder.transactionOrderNo, readerOrder.payNotifyUrl, readerOrder.timeOutForNotPay + "");
        // 对订单做签名
        String sign = UiUtils.sign(orderInfos);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        payInfo = orderInfos + "&sign=\"" + sign + "\"&" + UiUtils.getSignType();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayAppointActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                // The raw result string rides in msg.obj and is tagged with SDK_PAY_FLAG for
                // handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The overlay is hidden as soon as the thread starts, not when the result arrives.
        AnimationUtil.fadeOut(mContext, detailLoading);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests with this screen's tag are cancelled and the WeChat receiver is
        // unregistered, so no callback or broadcast reaches a destroyed screen.
        MyVolleyUtils.setCancelTag(Tag);
        BroadcastReceiverUtils.destroyReceiver(mContext, PayOKReceiver);
    }

    /**
     * Stops the countdown and shows a dialog the user cannot dismiss except with its own button,
     * which closes the dialog and finishes the screen.
     */
    public void showOfflineAlert() {
        lastPayTime.setText("订单已超时");
        // Cancelled and nulled so no further tick writes to the label.
        if (!UiUtils.isEmptyObj(timeCount)) {
            timeCount.cancel();
            timeCount = null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_tips, null);
        TextView TipsContenst = (TextView) view.findViewById(R.id.TipsContenst);
        TextView ButtomOK = (TextView) view.findViewById(R.id.ButtomOK);
        View ButtomCanel = view.findViewById(R.id.ButtomCanel);
        View ButtonLineview = view.findViewById(R.id.ButtonLineview);
        // Only the confirm button is shown; the cancel button is hidden.
        ButtomCanel.setVisibility(View.GONE);
        ButtonLineview.setVisibility(View.VISIBLE);
        TextView perTitle = (TextView) view.findViewById(R.id.perTitle);
        TipsContenst.setText("订单已超时");
        perTitle.setText("提示");
        ButtomOK.setText("知道了");
        dialog = new Dialog(mContext,
                R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dialog width is 80% of GlobalConfig.widthVal; for example 1080 gives 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside touches are both blocked, so a timed-out order can't stay open
        // for payment.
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

    //检查是否安装微信
    private boolean isWXAppInstalledAndSupported() {
        // Uses its own IWXAPI instance, registered before the check. It returns true only if
        // WeChat is installed and supports the payment API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
    }
}
