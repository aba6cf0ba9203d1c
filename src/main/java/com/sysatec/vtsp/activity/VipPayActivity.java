/*
 * Sells VIP packages in three steps. On start it fetches the packages and payment methods and
 * shows them in two lists. On confirm it asks the server to create an order. It then passes that
 * order to the Alipay, WeChat Pay or UnionPay SDK, depending on which method is selected. The
 * fields infoBean, readerOrder, vipPackId and payMethodNum carry state between these steps, so
 * infoBean must be loaded before an order is created, and an order must exist before the failure
 * page can retry. Results come back three ways: a message to mHandler, the "WXOK_H" broadcast, or
 * onActivityResult. Each success shows payOkParent.
 */
package com.sysatec.vtsp.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BuyVipPack;
import com.sysatec.vtsp.bean.ReadyForPay;
import com.sysatec.vtsp.holder.VipListHolder;
import com.sysatec.vtsp.myadapter.PayMethodAdapter;
import com.sysatec.vtsp.pay.PayResult;
import com.sysatec.vtsp.simcpux.MD5;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//开通会员支付页面
public class VipPayActivity extends BasicActivity {
	@BindView(R.id.basetop_goback)
	ImageButton basetopGoback;
	@BindView(R.id.basetop_center)
	TextView basetopCenter;
	@BindView(R.id.basetop_right)
	TextView basetopRight;
	@BindView(R.id.baseTopParent)
	LinearLayout baseTopParent;

	// 加载中动画
	AnimationDrawable animationDrawable;
	@BindView(R.id.loadingImageView)
	ImageView loadingImageView;
	@BindView(R.id.loading_tv_msg)
	TextView loadingTvMsg;
	@BindView(R.id.loading_pb)
	ProgressBar loadingPb;

	@BindView(R.id.noCarImg)
	ImageView noCarImg;
	@BindView(R.id.stateTips)
	TextView stateTips;
	@BindView(R.id.noWifiMore)
	TextView noWifiMore;
	@BindView(R.id.noReslutButton)
	TextView noReslutButton;
	@BindView(R.id.stateImg)
	ImageView stateImg;
	@BindView(R.id.fails)
	RelativeLayout fails;
	@BindView(R.id.stateParent)
	RelativeLayoutNoTouch stateParent;
	@BindView(R.id.setIp)
	TextView setIp;
	@BindView(R.id.detail_loading)
	RelativeLayoutNoTouch detailLoading;
	@BindView(R.id.vipList)
	MeasureListView vipList;
	@BindView(R.id.PayMethod)
	MeasureListView PayMethod;
	@BindView(R.id.AllCount)
	TextView AllCount;
	@BindView(R.id.sure_btn)
	TextView sureBtn;

	/**
	 * Parsed response of the package request, holding both vipPackList and payMethodList. It stays
	 * null until the first response arrives, so the adapter and the confirm button check for that
	 * first.
	 */
	private BuyVipPack infoBean;
	/**
	 * Order returned by the create-order request. The retry button on the failure page reads it
	 * again, so a retry never creates a new order.
	 */
	private ReadyForPay readerOrder;
	/**
	 * Index into infoBean.payMethodList, set by the PayMethodAdapter callback. The default of 0
	 * means the first method is used if the user never picks one.
	 */
	private int payMethodNum = 0;

	@BindView(R.id.payfail_clolse)
	ImageButton payfailClolse;
	@BindView(R.id.payFailNext)
	TextView payFailNext;
	@BindView(R.id.payfail_parent)
	RelativeLayoutNoTouch payfailParent;
	@BindView(R.id.payOkTips)
	TextView payOkTips;
	@BindView(R.id.payOkNext)
	TextView payOkNext;
	@BindView(R.id.payOkParent)
	RelativeLayoutNoTouch payOkParent;

	private VipListAdapter vipListAdapter;
	/**
	 * Package to buy, read first from the intent extra (0 if the extra is absent) and changed by
	 * row clicks. If no package has this id, no row is checked and AllCount is not set by the
	 * adapter.
	 */
	private int vipPackId;

	// ************************以下是支付代码块****************************************
	final int SDK_PAY_FLAG = 1;
	@BindView(R.id.payOKs)
	LinearLayout payOKs;

	// IWXAPI 是第三方app和微信通信的openapi接口
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * Kept as a field so the background Runnable in Alipay() can read the finished order string.
	 */
	String payInfo;

	/**
	 * Built while the activity is constructed, so the Alipay thread's result message is handled on
	 * that thread and can touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// msg.obj is the raw string returned by PayTask.pay.
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					LogUtils.log("支付成功");
					AnimationUtil.fadeIn(mContext, payOkParent);
					// TODO 发送更新用户个人信息广播
					BroadcastReceiverUtils.sendReceiver(mContext,
							"UserInfoChangeReceiver");
				} else if (TextUtils.equals(resultStatus, "8000")) {
					UiUtils.toast(mContext, "支付结果确认中");
				} else if (TextUtils.equals(resultStatus, "6001")) {
					UiUtils.toast(mContext, "订单支付取消");

				} else if (TextUtils.equals(resultStatus, "6002")) {
					UiUtils.toast(mContext, "网络连接出错");

				} else if (TextUtils.equals(resultStatus, "6004")) {
					UiUtils.toast(mContext, "支付结果未知");

				} else if (TextUtils.equals(resultStatus, "5000")) {
					UiUtils.toast(mContext, "正在重新请求");

				} else {
					// From this modal, payFailNext starts payment again with the same readerOrder.
					AnimationUtil.ModalInt(mContext, fails, payfailParent);
				}
				break;
			}
			default:
				break;
			}
		};
	};

	// ************************以上是支付代码块****************************************

	private String Tag = VipPayActivity.class.getSimpleName()
			+ System.currentTimeMillis();
	BroadcastReceiverCallback PayOkCallBack;
	private BroadcastReceiver PayOKReceiver;

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyVolleyUtils.setCancelTag(Tag);
		// TODO 注销接收器
		BroadcastReceiverUtils.destroyReceiver(mContext, PayOKReceiver);
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_vip_pay;
	}

	@Override
	public void initView(View view) {
		vipPackId = getIntent().getIntExtra("vipPackId", 0);
		// The WeChat result arrives as a broadcast, not a callback. Receiving "WXOK_H" shows the
		// same success page and sends the same user-info broadcast as an Alipay "9000". The
		// receiver is released in onDestroy.
		PayOkCallBack = new BroadcastReceiverCallback() {
			@Override
			public void receiver(Context context, Intent intent) {
				AnimationUtil.fadeIn(mContext, payOkParent);
				// TODO 发送更新用户个人信息广播
				BroadcastReceiverUtils.sendReceiver(mContext,
						"UserInfoChangeReceiver");
			}
		};
		PayOKReceiver = BroadcastReceiverUtils.registerReceiver(mContext,
				"WXOK_H", PayOkCallBack);

		basetopCenter.setText("开通会员");
		noWifiMore.setOnClickListener(BtnOnClickListener);
		// 必须要先有这个代码才会有动画出现
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		// 取消listview焦点
		vipList.setFocusable(false);
		vipListAdapter = new VipListAdapter();
		vipList.setAdapter(vipListAdapter);
		PayMethod.setFocusable(false);
		sureBtn.setOnClickListener(BtnOnClickListener);
		payFailNext.setOnClickListener(BtnOnClickListener);
		payfailClolse.setOnClickListener(BtnOnClickListener);
		payOkNext.setOnClickListener(BtnOnClickListener);

		// Shows the loading overlay before the request; VipCallBack then switches the page to
		// state 4, 1 or 2.
		PageState(0);
		MyVolleyUtils.BuyVipPack(this, VipCallBack, Tag);
	}

	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.basetop_goback:
				UiUtils.hideSoftInput(mContext, basetopGoback);
				finish();
				break;
			// TODO 重新加载
			case R.id.noWifiMore:
				PageState(0);
				MyVolleyUtils.BuyVipPack(VipPayActivity.this, VipCallBack, Tag);
				break;

			// TODO 发起充值
			case R.id.sure_btn:
				// Tapping before the package request has succeeded does nothing.
				if (UiUtils.isEmptyObj(infoBean)) {
					return;
				}
				// Both the package list and the method list must be non-empty, otherwise an alert
				// is shown and no order is requested.
				if (StringUtils.HaveListData(infoBean.payMethodList)
						&& StringUtils.HaveListData(infoBean.vipPackList)) {
					if (GlobalConfig.isHXY) {
						GlobalConfig.isHXY = false;
					}
					// WeChat support is checked before the order request, so no order is created
					// when WeChat cannot take it.
					if (infoBean.payMethodList.get(payMethodNum).methodCode
							.equals("wxpay")) {
						if (!isWXAppInstalledAndSupported()) {
							UiUtils.toast(mContext, "您尚未安装微信，请选择其他支付方式");
							return;
						}
					}
					// This overlay stays up until a payment path or an error callback hides it.
					AnimationUtil.fadeIn(mContext, detailLoading);
					MyVolleyUtils.CreateVipOrder(VipPayActivity.this,
							ReaderPayCallBack, vipPackId,
							infoBean.payMethodList.get(payMethodNum).payMethodId, Tag);
				} else {
					AlertUtils.showOkAlert(mContext, "提示","无可购买的VIP套餐", "知道了");
				}
				break;
			// TODO 支付失败页面点击
			case R.id.payFailNext:
				// Retries the payment with the existing readerOrder and the currently selected
				// method, without contacting the server again.
				payfailParent.setVisibility(View.GONE);
				AnimationUtil.fadeIn(mContext, detailLoading);
				if (infoBean.payMethodList.get(payMethodNum).methodCode
						.equals("alipay")) {
					Alipay();
				} else if (infoBean.payMethodList.get(payMethodNum).methodCode
						.equals("wxpay")) {
					wxpay(readerOrder.transactionNo);
				} else {
					// Every method code other than "alipay" and "wxpay" goes to UnionPay, whose
					// result comes back through onActivityResult.
					UPPayAssistEx.startPay(VipPayActivity.this, null, null,
							readerOrder.transactionNo, "00");

				}
				break;
			// TODO 关闭支付失败页面
			case R.id.payfail_clolse:
				AnimationUtil.ModalOut(mContext, fails, payfailParent);
				break;
			// TODO 购买成功
			case R.id.payOkNext:
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Handles the package list. With resultCode "0000" it hides the state overlay, refreshes the
	 * package rows and installs a PayMethodAdapter whose callback stores the chosen index. Any
	 * other code shows the "no package" state with the text mapped from AllResultCode, and a
	 * failed request shows the network state with its retry button.
	 */
	VolleyInstance VipCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			LogUtils.log("会员信息成功" + response);
			infoBean = GlobalConfig.gsonGlobal.fromJson(response,
					BuyVipPack.class);
			if (infoBean.resultCode.equals("0000")) {
				// 4 matches no case in PageState, so it takes the default branch, which hides the
				// overlay.
				PageState(4);
				vipListAdapter.notifyDataSetChanged();
				if (!UiUtils.isEmptyObj(infoBean)) {
					PayMethod.setAdapter(new PayMethodAdapter(mContext,
							infoBean.payMethodList,new PayMethodAdapter.SelMethod() {
								
								@Override
								public void MethodSeled(int selNum) {
									payMethodNum=selNum;
									
								}
							}));
				}
			} else {
				PageState(1);
				stateTips
				.setText(AllResultCode.AllResultCodeMap.get(infoBean.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			LogUtils.log("会员信息失败");
			PageState(2);
		}
	};
	/**
	 * Handles order creation. "0000" starts payment with the selected method, "2209" goes straight
	 * to the success page without any payment, and any other code closes the overlay and shows the
	 * mapped message.
	 */
	VolleyInstance ReaderPayCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			LogUtils.log("准备付款" + response);
			readerOrder = GlobalConfig.gsonGlobal.fromJson(response,
					ReadyForPay.class);
			if (readerOrder.resultCode.equals("0000")) {
				// The success text is set before payment starts, so it is ready whichever result
				// path later shows payOkParent.
				payOkTips.setText(UiUtils.returnNoNullStrDefault("      "+readerOrder.orderInfo.content, "      尊敬的VIP会员大萝卜，在接下来的日子，你可以尽情的享用会员权益吧！"));
				if (infoBean.payMethodList.get(payMethodNum).methodCode
						.equals("alipay")) {
					Alipay();
				} else if (infoBean.payMethodList.get(payMethodNum).methodCode
						.equals("wxpay")) {
					wxpay(readerOrder.transactionNo);
				} else {
					UPPayAssistEx.startPay(VipPayActivity.this, null, null,
							readerOrder.transactionNo, "00");
				}
			} else if (readerOrder.resultCode.equals("2209")) {
				LogUtils.log("2209直接付款成功，跳到付款成功页面");
				AnimationUtil.fadeOut(mContext, detailLoading);
				// TODO 充值成功页面
				AnimationUtil.fadeIn(mContext, payOkParent);
			} else {
				AnimationUtil.fadeOut(mContext, detailLoading);
				AlertUtils.showOkAlert(mContext,
						"提示",
						AllResultCode.AllResultCodeMap
								.get(readerOrder.resultCode), "知道了");
			}
		}

		@Override
		protected void onResultError() {
			LogUtils.log("准备付款失败");
			AnimationUtil.fadeOut(mContext, detailLoading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};

	// TODO 页面四种状态切换
	public void PageState(int stateNo) {
		switch (stateNo) {
		// TODO 加载中
		case 0:
			stateParent.setVisibility(View.VISIBLE);
			stateTips.setText("加载中...");
			stateImg.setVisibility(View.GONE);
			noWifiMore.setVisibility(View.GONE);
			loadingImageView.setVisibility(View.VISIBLE);
			animationDrawable.start();
			break;
		// TODO 没有VIP套餐
		case 1:
			stateParent.setVisibility(View.VISIBLE);
			stateTips.setText("暂无相关VIP套餐");
			stateImg.setVisibility(View.VISIBLE);
			stateImg.setImageResource(R.mipmap.other_write);
			noWifiMore.setVisibility(View.VISIBLE);
			loadingImageView.setVisibility(View.GONE);
			animationDrawable.stop();
			break;
		// TODO 网络不见了
		case 2:
			stateParent.setVisibility(View.VISIBLE);
			stateTips.setText("矮油，网络不见了");
			stateImg.setVisibility(View.VISIBLE);
			stateImg.setImageResource(R.mipmap.no_wifi);
			noWifiMore.setVisibility(View.VISIBLE);
			loadingImageView.setVisibility(View.GONE);
			animationDrawable.stop();
			break;
		// TODO 正常状态
		default:
			stateParent.setVisibility(View.GONE);
			animationDrawable.stop();
			break;
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void initAction() {

	}

	/**
	 * Builds a WeChat PayReq from the prepay id (the order's transactionNo), signs it, and sends
	 * it through msgApi. The overlay is hidden at once, because the result arrives later as the
	 * "WXOK_H" broadcast.
	 */
	public void wxpay(String prepay_id) {

		PayReq req = new PayReq();
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";
		req.prepayId = prepay_id;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(genTimeStamp());

		// The keys are added in ascending order. genAppSign joins them in list order, so any
		// change to this order changes the signature.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		req.sign = genAppSign(signParams);

		msgApi.registerApp("YOUR_WX_APP_ID");
		if (msgApi.isWXAppInstalled()) {
			msgApi.sendReq(req);
			if (!msgApi.isWXAppSupportAPI()) {
				UiUtils.toast(mContext, "当前微信版本太低！！");
			}
		} else {
			UiUtils.toast(mContext, "未安装 微信");
		}

		detailLoading.setVisibility(View.GONE);
	}

	/**
	 * Joins each pair as name=value& and then appends key=. For example, the pairs a=1 and b=2
	 * give "a=1&b=2&key=" followed by the key. The string is hashed with MD5 and upper-cased.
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
		sb.append("YOUR_WX_API_KEY");

		String appSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		return appSign;
	}

	private String genNonceStr() {
		// The nonce is the MD5 hex of a random int from 0 to 9999 in decimal text.
		return MD5.getMessageDigest(String.valueOf(new Random().nextInt(10000))
				.getBytes());
	}

	private long genTimeStamp() {
		// Converts milliseconds to whole seconds, so 5999 ms becomes 5.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	private void Alipay() {
		// 订单
		String orderInfos = UiUtils.getOrderInfo_C(readerOrder.orderInfo.orderName,
				readerOrder.orderInfo.orderName, "" + readerOrder.orderInfo.price,
				readerOrder.transactionOrderNo, readerOrder.payNotifyUrl, ""
						+ readerOrder.timeOutForNotPay);

		// 对订单签名
		String sign = UiUtils.sign(orderInfos);
		// UTF-8 is a charset every Java platform must support, so this catch is not expected to
		// run; if it did, the unencoded sign would be used.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		payInfo = orderInfos + "&sign=\"" + sign + "\"&" + UiUtils.getSignType();

		// PayTask.pay blocks until the user finishes, so it runs on a new thread and sends its
		// result to mHandler with what = SDK_PAY_FLAG.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(VipPayActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();

		// Hidden as soon as the thread starts, not when payment finishes.
		detailLoading.setVisibility(View.GONE);
	}

	/**
	 * 处理银联手机支付控件返回的支付结果 <br />
	 * 
	 * @param data
	 *            为null 时，表明银联支付控件返回为空
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result intent is ignored.
		if (data == null) {
			return;
		}

		AnimationUtil.fadeOut(mContext, detailLoading);
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			AnimationUtil.fadeOut(mContext, detailLoading);
			AnimationUtil.fadeIn(mContext, payOkParent);
			// TODO 发送更新用户个人信息广播
			BroadcastReceiverUtils.sendReceiver(mContext,
					"UserInfoChangeReceiver");
		} else if (str.equalsIgnoreCase("fail")) {
			AnimationUtil.fadeOut(mContext, detailLoading);
			AnimationUtil.ModalInt(mContext, fails, payfailParent);
		} else if (str.equalsIgnoreCase("cancel")) {
			AnimationUtil.fadeOut(mContext, detailLoading);
		}
	}

	/**
	 * 判断是否安装微信最新版, 若未安装微信也将返回false
	 */
	private boolean isWXAppInstalledAndSupported() {
		// Uses its own IWXAPI instance rather than the msgApi field.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp("YOUR_WX_APP_ID");
		boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
				&& msgApi.isWXAppSupportAPI();
		return sIsWXAppInstalledAndSupported;

	}

	/**
	 * Builds the package rows from infoBean.vipPackList and returns 0 rows until that list exists.
	 * The selection is kept as vipPackId, not as a position. Drawing the matching row checks it
	 * and also writes its price into AllCount, so the total changes as a side effect of drawing.
	 */
	class VipListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (UiUtils.isEmptyObj(infoBean) || UiUtils
					.isEmptyObj(infoBean.vipPackList)) ? 0
					: infoBean.vipPackList.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			VipListHolder viewHolder = null;
			// Inflates and caches the child views only for a new row; recycled rows reuse the
			// holder stored in the tag.
			if (convertView == null) {
				viewHolder = new VipListHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_vip_pay, null);
				viewHolder.selParent = convertView.findViewById(R.id.selParent);
				viewHolder.SelImg = (ImageView) convertView
						.findViewById(R.id.SelImg);
				viewHolder.PayNum = (TextView) convertView
						.findViewById(R.id.PayNum);
				viewHolder.vipFee = (TextView) convertView
						.findViewById(R.id.vipFee);
				viewHolder.vipName = (TextView) convertView
						.findViewById(R.id.vipName);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (VipListHolder) convertView.getTag();
			}
			viewHolder.PayNum.setText(UiUtils
					.floatToInt(infoBean.vipPackList.get(position).price));
			viewHolder.vipName.setText(UiUtils
					.returnNoNullStr(infoBean.vipPackList.get(position).vipPackName));

			if (vipPackId == infoBean.vipPackList.get(position).vipPackId) {
				viewHolder.SelImg.setImageResource(R.mipmap.check_small);
				AllCount.setText(UiUtils
						.floatToInt(infoBean.vipPackList.get(position).price));
			} else {
				viewHolder.SelImg.setImageResource(R.mipmap.check_o);
			}

			// Savings are shown only when positive. Otherwise the text is cleared, so a recycled
			// row does not keep its earlier text.
			if (infoBean.vipPackList.get(position).saveMoney > 0) {
				viewHolder.vipFee.setText("已节省￥"
						+ infoBean.vipPackList.get(position).saveMoney);
			} else {
				viewHolder.vipFee.setText("");
			}
			// The listener is set again on every bind so a recycled row uses its current position.
			// A click stores that package's id and redraws every row to move the check mark.
			viewHolder.selParent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					vipPackId = infoBean.vipPackList.get(position).vipPackId;
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}
}
