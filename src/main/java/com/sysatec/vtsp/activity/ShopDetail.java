/*
 * Shows the details of one enterprise, whose id comes from the "entId" intent extra, and lets the
 * user act on it. initView fetches the detail through MyVolleyUtils, and the CallBack listener
 * fills the header, ratings, comments, coupons, the second-level service row and a three-page
 * ViewPager. The state overlay is driven by PageState and closed by a delayed MyHandler message.
 * The click handlers read the shared getEntSerByEnt bean for calls, maps, photos, collecting and
 * paying. onDestroy cancels the requests started under Tag, unregisters the payment-finished
 * receiver and clears pending handler messages.
 */
package com.sysatec.vtsp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.GetEntSerByEnt;
import com.sysatec.vtsp.bean.QueryAllVehicleByOwnerId;
import com.sysatec.vtsp.frame.EntJingPinFrame;
import com.sysatec.vtsp.frame.EntPackFrame;
import com.sysatec.vtsp.frame.EntServiceFrame;
import com.sysatec.vtsp.myadapter.CommenAdapter;
import com.sysatec.vtsp.myadapter.TicketAdapter;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopDetail extends BasicActivity implements View.OnClickListener {

	/**
	 * The timestamp makes the tag unique to this instance, so cancelling by Tag in onDestroy touches
	 * only this screen's requests.
	 */
	private String Tag = "ShopDetail" + System.currentTimeMillis();
	/**
	 * Holds the "entId" extra; 0 means the extra was missing, and then nothing is requested and
	 * the empty state is shown.
	 */
	public int entId;
	@BindView(R.id.companyName)
	TextView companyName;
	@BindView(R.id.start_bar)
	RatingBar startBar;

	@BindView(R.id.CommentTypeParent)
	LinearLayout CommentTypeParent;
	@BindView(R.id.entSpecialty)
	TextView entSpecialty;
	@BindView(R.id.address)
	TextView address;
	@BindView(R.id.callPhone)
	RelativeLayout callPhone;

	@BindView(R.id.comments_bar)
	RatingBar commentsBar;
	@BindView(R.id.comentsSore)
	TextView comentsSore;
	@BindView(R.id.allPeople)
	TextView allPeople;
	@BindView(R.id.commentList)
	MeasureListView commentList;
	@BindView(R.id.serImg)
	ImageView serImg;
	@BindView(R.id.serName)
	TextView serName;
	@BindView(R.id.serPrice)
	TextView serPrice;
	@BindView(R.id.oldPrice)
	TextView oldPrice;
	@BindView(R.id.PayBtn)
	TextView PayBtn;
	@BindView(R.id.scoreAndAll)
	TextView scoreAndAll;
	@BindView(R.id.entComments2)
	TextView entComments2;
	@BindView(R.id.commentSet)
	ImageView commentSet;
	@BindView(R.id.setIp)
	TextView setIp;
	@BindView(R.id.logoNum)
	TextView logoNum;
	@BindView(R.id.entImg)
	CircleImageView entImg;
	@BindView(R.id.addToMe)
	TextView addToMe;

	@BindView(R.id.serChildrenParent)
	LinearLayout serChildrenParent;

	@BindView(R.id.commentListParent)
	LinearLayout commentListParent;
	@BindView(R.id.tickectListView)
	MeasureListView tickectListView;

	@BindView(R.id.entCol)
	ImageButton entCol;
	@BindView(R.id.goodTv)
	TextView goodTv;
	@BindView(R.id.nogoodTv)
	TextView nogoodTv;
	@BindView(R.id.toEntComment)
	LinearLayout toEntComment;
	@BindView(R.id.tabLine)
	View tabLine;
	@BindView(R.id.colBtn1)
	TextView colBtn1;
	@BindView(R.id.colBtn2)
	TextView colBtn2;
	@BindView(R.id.colBtn3)
	TextView colBtn3;
	@BindView(R.id.pager)
	ViewPager pager;

	/**
	 * Width in pixels of one tab and of the underline, set to a third of GlobalConfig.widthVal in
	 * initPage; for example, 1080 gives 360.
	 */
	private int line_width;
	// 标题
	@BindView(R.id.basetop_goback)
	ImageButton basetopGoback;

	// state
	@BindView(R.id.stateParent)
	RelativeLayoutNoTouch stateParent;
	@BindView(R.id.stateTips)
	TextView stateTips;
	@BindView(R.id.stateImg)
	ImageView stateImg;
	@BindView(R.id.noWifiMore)
	TextView noWifiMore;
	@BindView(R.id.loadingImageView)
	ImageView loadingImageView;
	@BindView(R.id.detail_loading)
	RelativeLayoutNoTouch detailLoading;
	/**
	 * The loading frame animation, taken from loadingImageView's background in initView; PageState
	 * starts and stops it.
	 */
	AnimationDrawable animationDrawable;
	/**
	 * Starts as an empty bean so click handlers have an object before the first response; each
	 * successful detail response replaces it.
	 */
	GetEntSerByEnt getEntSerByEnt = new GetEntSerByEnt();
	/**
	 * Created only when entId is non-zero, so the branches that use them can only run once a
	 * detail request has been made.
	 */
	Intent commentIntent, ApponitIntent, AskPriceIntent, paySer, LoginIntent; // 去评论，预约，问价格，支付订单，去登陆

	@BindView(R.id.noReslutButton)
	TextView noReslutButton;
	
	@BindView(R.id.noCarImg)
	ImageView noCarImg;
	
	private List<Fragment> fragments;
	/**
	 * Updated by changeState to the index of the page last selected.
	 */
	private int FramentNum = 1; // 默认fragment索引
	@BindView(R.id.loading_pb)
	ProgressBar loading_pb;
	@BindView(R.id.loading_tv_msg)
	TextView loading_tv_msg;

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_shopdetail;
	}

	@Override
	public void initView(View view) {
		// Registered before the entId check, so the receiver exists in every case and onDestroy
		// can always destroy it.
		initPayBro();
		entId = getIntent().getIntExtra("entId", 0);
		// Must run before any PageState call, because every branch of PageState uses
		// animationDrawable.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		basetopGoback.setOnClickListener(this);
		noWifiMore.setOnClickListener(this);
		if (entId == 0) {
			PageState(1);
		} else {
			commentIntent = new Intent(mContext, EntScoreActivity.class);
			AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
			paySer = new Intent(mContext, PayAppointActivity.class);
			LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
			ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
			// The collect button stays hidden until a successful response sets collectEntId, so
			// its click handler never decides from the empty initial bean.
			entCol.setVisibility(View.GONE);
			address.setOnClickListener(this);
			entCol.setOnClickListener(this);
			entImg.setOnClickListener(this);
			callPhone.setOnClickListener(this);
			goodTv.setOnClickListener(this);
			nogoodTv.setOnClickListener(this);
			entComments2.setOnClickListener(this);
			toEntComment.setOnClickListener(this);
			PageState(0);
			// Shows the loading state before the request, so CallBack always replaces a visible
			// loading overlay.
			MyVolleyUtils.GetEntDetailInfo(this, CallBack, entId + "", Tag);
		}

	}

	@Override
	public void initData() {
	}

	@Override
	public void initAction() {
	}

	/**
	 * 界面状态
	 * 
	 */
	public void PageState(int stateNo) {
		// Returns early when the overlay view is not bound. Codes: 0 is loading, 1 is empty data,
		// 2 is a network error, and any other value hides the overlay; MyHandler passes 4 to take
		// the hiding branch.
		if (UiUtils.isEmptyObj(stateParent))
			return;
		switch (stateNo) {
		// 加载中
		case 0:
			stateParent.setVisibility(View.VISIBLE);
			stateTips.setText("加载中...");
			stateImg.setVisibility(View.GONE);
			noWifiMore.setVisibility(View.GONE);
			loadingImageView.setVisibility(View.VISIBLE);
			animationDrawable.start();
			break;

		// 空数据
		case 1:
			stateParent.setVisibility(View.VISIBLE);
			stateTips.setText("暂无企业信息");
			stateImg.setVisibility(View.VISIBLE);
			stateImg.setImageResource(R.mipmap.other_write);
			noWifiMore.setVisibility(View.VISIBLE);
			loadingImageView.setVisibility(View.GONE);
			animationDrawable.stop();
			break;

		// 网络错误
		case 2:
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
	public void onClick(View v) {
		// Each comment entry reuses the one commentIntent and only overwrites its extras;
		// scoreType is 0 for the general entries, 1 for goodTv and 2 for nogoodTv.
		switch (v.getId()) {
		case R.id.basetop_goback:
			finish();
			break;
		case R.id.toEntComment:
			commentIntent.putExtra("entId", entId);
			commentIntent.putExtra("scoreType", 0);
			startActivity(commentIntent);
			break;
		case R.id.colBtn1:
			pager.setCurrentItem(0);
			LogUtils.log("点击colBtn1");
			break;
		case R.id.colBtn2:
			pager.setCurrentItem(1);
			LogUtils.log("点击colBtn2");
			break;
		// The retry button repeats the same detail request as initView, under the same Tag.
		case R.id.noWifiMore:
			PageState(0);
			MyVolleyUtils.GetEntDetailInfo(this, CallBack, entId + "", Tag);
			break;
		case R.id.entImg:
			if (StringUtils.isEmptyObj(getEntSerByEnt))
				return;
			if (StringUtils.HaveListData(getEntSerByEnt.logoList)) {
				Intent photoIntent = new Intent(mContext, PhotoActivity.class);
				photoIntent.putStringArrayListExtra("logoList", getEntSerByEnt.logoList);
				photoIntent.putExtra("entName", getEntSerByEnt.entInfo.entFullName);
				startActivity(photoIntent);
			}
			break;
		case R.id.entComments2:
			commentIntent.putExtra("entId", entId);
			commentIntent.putExtra("scoreType", 0);
			startActivity(commentIntent);
			break;
		case R.id.goodTv:
			commentIntent.putExtra("entId", entId);
			commentIntent.putExtra("scoreType", 1);
			startActivity(commentIntent);
			break;

		case R.id.nogoodTv:
			commentIntent.putExtra("entId", entId);
			commentIntent.putExtra("scoreType", 2);
			startActivity(commentIntent);
			break;

		// serName only gets this listener in CallBack when entSerTwo is present, so entSerTwo is
		// set whenever this branch runs.
		case R.id.serName:
			Intent serIntent = new Intent(mContext, ShopPackActivity.class);
			serIntent.putExtra("entTye", 1);
			serIntent.putExtra("entId", entId);
			serIntent.putExtra("entSerId", getEntSerByEnt.entSerTwo.entSerId);
			serIntent.putExtra("isSerTwo", true);
			mContext.startActivity(serIntent);
			break;
		// 支付预约
		case R.id.PayBtn:
			// When logged in, the loading overlay fades in and QueryAllCarCallBack decides whether
			// to open the appointment screen; otherwise the login screen opens.
			if (GlobalConfig.isLogin) // 已登陆
			{
				AnimationUtil.fadeIn(mContext, detailLoading);
				MyVolleyUtils.QueryAllVehicleByOwnerId(this, QueryAllCarCallBack, Tag);
			} else {
				startActivity(LoginIntent);
			}

			break;

		case R.id.colBtn3:
			pager.setCurrentItem(2);
			LogUtils.log("点击colBtn3");
			break;

		// baidu
		case R.id.address:
			// A latitude and longitude that are both 0 are treated as "no location", so the map
			// screen is not opened.
			if (getEntSerByEnt.entInfo.latitude == 0 && getEntSerByEnt.entInfo.longitude == 0) {
				AlertUtils.showCommenTips(mContext, "这家企业很懒，没留下详细地址", "好的");
				return;
			}
			Intent addressIntent = new Intent(mContext, BaiDuMapOneAcitivity.class);
			addressIntent.putExtra("entId", entId);
			startActivity(addressIntent);
			break;

		case R.id.callPhone:
			// The three checks give the same tip for a missing bean, missing entInfo or empty
			// phone, so the split below always has a string to work on.
			if (UiUtils.isEmptyObj(getEntSerByEnt)) {
				AlertUtils.showCommenTips(mContext, "这家企业很懒，没留下联系方式", "好的");
				return;
			}
			if (UiUtils.isEmptyObj(getEntSerByEnt.entInfo)) {
				AlertUtils.showCommenTips(mContext, "这家企业很懒，没留下联系方式", "好的");
				return;
			}
			if (UiUtils.isEmpty(getEntSerByEnt.entInfo.phone)) {
				AlertUtils.showCommenTips(mContext, "这家企业很懒，没留下联系方式", "好的");
				return;
			}
			// 替换，包含逗号的
			String NewPhone = getEntSerByEnt.entInfo.phone.replace(",", " ");

			// Commas become spaces before the split on single spaces. For example, "123,456" gives
			// ["123","456"], while "123, 456" gives "123  456" and so ["123","","456"].
			final String[] sourceStrArray = NewPhone.split(" ");

			ActionSheetDialog telDialog = new ActionSheetDialog(mContext);
			telDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
			// Adds one dial item per non-empty piece; the empty pieces made by adjacent separators
			// are skipped.
			for (int i = 0; i < sourceStrArray.length; i++) {
				// A final copy of the index is needed because the anonymous listener captures it
				// and dials that number later.
				final int j = i;
				if (UiUtils.isEmpty(sourceStrArray[j])) // 为空过滤，避免闪退
				{
					continue;
				}
				telDialog.addSheetItem("呼叫：" + sourceStrArray[j], ActionSheetDialog.SheetItemColor.Black,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// 打电话
								Intent intentTel = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + sourceStrArray[j]));
								// ACTION_DIAL opens the dialer with the number filled in and does
								// not place the call.
								startActivity(intentTel);
							}
						});
			}
			telDialog.show();

			break;

		case R.id.entCol:
			if (GlobalConfig.isLogin) // 已登陆
			{
				// A non-zero collectEntId means the enterprise is already collected, so a tap
				// deletes the collection; otherwise it adds one. ColCallBack then flips the state.
				if (getEntSerByEnt.collectEntId != 0) {
					AnimationUtil.fadeIn(mContext, detailLoading);
					MyVolleyUtils.DeleteEntCollect(this, ColCallBack, getEntSerByEnt.collectEntId + "", Tag);
				} else {
					AnimationUtil.fadeIn(mContext, detailLoading);
					MyVolleyUtils.AddCollectEnt(this, ColCallBack, entId + "", Tag);
				}
			} else {
				startActivity(new Intent(mContext, LoginByPhoneActivity.class));
			}
			break;
		}

	}

	/**
	 * Handles the detail response. "0000" fills the screen; any other code shows the empty state
	 * with the mapped message; any exception while parsing or filling shows the parse-error state.
	 */
	private VolleyInstance CallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			LogUtils.log("企业详情返回" + response);
			try {
				getEntSerByEnt = GlobalConfig.gsonGlobal.fromJson(response, GetEntSerByEnt.class);
				if (getEntSerByEnt.resultCode.equals("0000")) {		
					// Loading stays visible while the page is filled; the handler message sent 500
					// ms later calls PageState(4), which hides the overlay.
					PageState(0);	
					mHandler = new MyHandler(ShopDetail.this);
					mHandler.sendMessageDelayed(Message.obtain(), 500);					
					initPage();
					entCol.setVisibility(View.VISIBLE);
					if (StringUtils.HaveListData(getEntSerByEnt.logoList) && getEntSerByEnt.logoList.size() == 1
							&& getEntSerByEnt.logoList.get(0).equals("http://")) {
						getEntSerByEnt.logoList.clear();
					}
					if (StringUtils.HaveListData(getEntSerByEnt.logoList)) {
						logoNum.setVisibility(View.VISIBLE);
						logoNum.setText(getEntSerByEnt.logoList.size() + "");
					} else {
						logoNum.setVisibility(View.GONE);
					}
					// The heart icon reflects the current collection state, the same rule the
					// entCol click and ColCallBack use.
					if (getEntSerByEnt.collectEntId != 0) {
						entCol.setImageResource(R.mipmap.like2_1);
					} else {
						entCol.setImageResource(R.mipmap.like1_1);
					}

					if (!UiUtils.isEmpty(getEntSerByEnt.entInfo.logo)) {
						Picasso.with(mContext).load(StringUtils.getHttpUrl(getEntSerByEnt.entInfo.logo))
								.placeholder(R.drawable.icon).error(R.drawable.icon).into(entImg);
					}
					companyName.setText(UiUtils.returnNoNullStr(getEntSerByEnt.entInfo.entFullName));
					startBar.setRating(getEntSerByEnt.entInfo.scoreValue);

					String comentsStr = "";
					// A score of 0 together with 0 ratings counts as "not rated": the comment set
					// and the good/bad counters are hidden. Any other pair shows both counters.
					if (getEntSerByEnt.entInfo.scoreValue == 0 && getEntSerByEnt.scoreVolume == 0) {
						comentsStr = "暂无评分 ";
						commentSet.setVisibility(View.GONE);
						CommentTypeParent.setVisibility(View.GONE);
					} else {
						comentsStr = getEntSerByEnt.entInfo.scoreValue + "分 ";
						commentSet.setVisibility(View.VISIBLE);
						CommentTypeParent.setVisibility(View.VISIBLE);
						goodTv.setText("非常满意 " + UiUtils.returnNoIntStr(getEntSerByEnt.pleased));
						nogoodTv.setText("不满意 " + UiUtils.returnNoIntStr(getEntSerByEnt.pleasedNo));
	
					}

					scoreAndAll.setText(getEntSerByEnt.entInfo.scoreValue + "分 月售"
							+ getEntSerByEnt.entInfo.monthSales + " 单");

					String entTypeStr = "";
					// Joins the non-empty vehicle type names with "、"; for example, ["A","","B"]
					// gives "A、B". The separator is added only when text already exists, so there
					// is no leading mark.
					if (!StringUtils.HaveListData(getEntSerByEnt.entVehicleType)) {
						entTypeStr = "暂无主修车型";
						entSpecialty.setText(entTypeStr);
					} else {
						for (int i = 0; i < getEntSerByEnt.entVehicleType.size(); i++) {
							if (!UiUtils.isEmpty(getEntSerByEnt.entVehicleType.get(i).vehicleTypeName)) {
								if (entTypeStr.length() != 0) {
									entTypeStr += "、";
								}
								entTypeStr += getEntSerByEnt.entVehicleType.get(i).vehicleTypeName;
							}
						}
						entSpecialty.setText("主修车型：" + entTypeStr);
					}

					// Distance from the user's stored GPS position to the enterprise, formatted by
					// UiUtils.gps2mString.
					addToMe.setText(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude,
							getEntSerByEnt.entInfo.latitude, getEntSerByEnt.entInfo.longitude));
					address.setText(UiUtils.returnNoNullStrDefault(getEntSerByEnt.entInfo.address, "暂无地址"));
					commentsBar.setRating(getEntSerByEnt.entInfo.scoreValue);
					comentsSore.setText(comentsStr);
					allPeople.setText(getEntSerByEnt.scoreVolume + "人评价");

					// 评论
					if (!StringUtils.HaveListData(getEntSerByEnt.scoreList)) {
						commentListParent.setVisibility(View.GONE);
					} else {
						commentListParent.setVisibility(View.VISIBLE);
						commentList.setAdapter(new CommenAdapter(mContext, getEntSerByEnt.scoreList));
						commentList.setFocusable(false);

					}
					// 优惠券
					if (StringUtils.HaveListData(getEntSerByEnt.tickectList)) {
						tickectListView.setVisibility(View.VISIBLE);
						tickectListView.setFocusable(false);
						tickectListView.setAdapter(new TicketAdapter(mContext, getEntSerByEnt.tickectList));
					} else {
						tickectListView.setVisibility(View.GONE);
					}

					// 二级服务
					if (UiUtils.isEmptyObj(getEntSerByEnt.entSerTwo)) {
						serChildrenParent.setVisibility(View.GONE);
					} else {
						serChildrenParent.setVisibility(View.VISIBLE);

						// PayBtn and serName get listeners only here, which ties both click
						// branches to a present entSerTwo.
						PayBtn.setOnClickListener(ShopDetail.this);
						serName.setOnClickListener(ShopDetail.this);
						serName.setText(UiUtils.returnNoNullStr(getEntSerByEnt.entSerTwo.serItemName));
						// priceType 2 shows a low-high range, for example "￥50-80"; any other type
						// shows the single price.
						if (getEntSerByEnt.entSerTwo.priceType == 2) {
							serPrice.setText("￥" + UiUtils.floatToInt(getEntSerByEnt.entSerTwo.lowPrice) + "-"
									+ UiUtils.floatToInt(getEntSerByEnt.entSerTwo.highPrice));
						} else {
							serPrice.setText("￥" + UiUtils.floatToInt(getEntSerByEnt.entSerTwo.price));
						}
					}

				} else {
					PageState(1);
					stateTips.setText(AllResultCode.AllResultCodeMap.get(getEntSerByEnt.resultCode));
				}

			} catch (Exception e) {
				// Any runtime exception above, including a null field in the bean, ends here and
				// shows the error state with the parse-error text.
				PageState(2);
				stateTips.setText("数据解析错误");
			}

		}

		@Override
		protected void onResultError() {
			LogUtils.log("企业详情返回失败");
			PageState(2);
		}
	};

	/**
	 * Checks that the user has at least one vehicle before the appointment screen opens. The
	 * overlay fades out first in both outcomes.
	 */
	VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			LogUtils.log("审核通过车辆" + response);
			AnimationUtil.fadeOut(mContext, detailLoading);
			QueryAllVehicleByOwnerId allCar = GlobalConfig.gsonGlobal.fromJson(response,
					QueryAllVehicleByOwnerId.class);
			if (allCar.resultCode.equals("0000")) {
				// A null list and an empty list give the same prompt; only a non-empty list opens
				// the appointment screen with entSerTwo's entId and entSerId.
				if (UiUtils.isEmptyObj(allCar.vehicleList)) {
					AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
				} else if (allCar.vehicleList.size() == 0) {
					AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
				} else {
					ApponitIntent.putExtra("entId", getEntSerByEnt.entSerTwo.entId);
					ApponitIntent.putExtra("entSerId", getEntSerByEnt.entSerTwo.entSerId);
					mContext.startActivity(ApponitIntent);
				}
			} else {
				UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(allCar.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			AnimationUtil.fadeOut(mContext, detailLoading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};
	/**
	 * Handles both add and delete collection responses. The state it reads decides which one
	 * succeeded.
	 */
	private VolleyInstance ColCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			AnimationUtil.fadeOut(mContext, detailLoading);
			LogUtils.log("收藏返回" + response);

			BaseCallBack baseBean = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
			if (baseBean.resultCode.equals("0000")) {
				// collectEntId is still the value from before the request, so non-zero means a
				// delete just succeeded and is reset to 0.
				if (getEntSerByEnt.collectEntId != 0) {
					getEntSerByEnt.collectEntId = 0;
					entCol.setImageResource(R.mipmap.like1_1);
					UiUtils.toast(mContext, "取消收藏");
				} else {
					// Stores the id returned by the server, so the next entCol tap sends a delete
					// for it.
					getEntSerByEnt.collectEntId = baseBean.collectEntId;
					entCol.setImageResource(R.mipmap.like2_1);
					UiUtils.toast(mContext, "收藏成功");
				}
			} else {
				UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(baseBean.resultCode));
			}

		}

		@Override
		protected void onResultError() {
			LogUtils.log("收藏失败");
			AnimationUtil.fadeOut(mContext, detailLoading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};

	/**
	 * Called on each successful detail response. It sizes the underline, wires the three tab
	 * buttons and gives the pager a new adapter with three new fragments.
	 */
	private void initPage() {
		line_width = GlobalConfig.widthVal / 3;
		tabLine.getLayoutParams().width = line_width;
		tabLine.requestLayout();
		colBtn1.setOnClickListener(this);
		colBtn2.setOnClickListener(this);
		colBtn3.setOnClickListener(this);
		fragments = new ArrayList<Fragment>();
		fragments.add(new EntServiceFrame());
		fragments.add(new EntPackFrame());
		fragments.add(new EntJingPinFrame());

		// FragmentStatePagerAdapter returns the fragments from the list, so the list order is the
		// tab order: colBtn1, colBtn2, colBtn3.
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return fragments.get(arg0);
			}
		});
		// A limit of 2 on each side covers all three pages, so none is destroyed while the user
		// switches tabs.
		pager.setOffscreenPageLimit(2);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				changeState(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Integer division of the pixel offset by the page count. For example, position 0
				// with an offset of 540 gives 0 + 540/3 = 180 when line_width is 360, so the
				// underline follows the swipe.
				float tagerX = line_width * arg0 + arg2 / fragments.size();
				ViewPropertyAnimator.animate(tabLine).translationX(tagerX).setDuration(0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 设置ViewPager高度
	 * 
	 * @param Fheight
	 */
	public void setFrameHeight(int Fheight) {
		if (!UiUtils.isEmptyObj(pager)) {
			// Replaces the pager's layout params with new LinearLayout params: full width, and the
			// height passed in.
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			linearParams.height = Fheight;
			pager.setLayoutParams(linearParams);
		}
	}

	/**
	 * Resets all three tab colours, moves the underline to position × line_width and highlights
	 * the selected tab; any position other than 1 or 2 highlights colBtn1.
	 */
	private void changeState(int position) {
		FramentNum = position;
		colBtn1.setTextColor(getResources().getColor(R.color.color_tab_gray));
		colBtn2.setTextColor(getResources().getColor(R.color.color_tab_gray));
		colBtn3.setTextColor(getResources().getColor(R.color.color_tab_gray));
		float tagerX = position * line_width;
		ViewPropertyAnimator.animate(tabLine).translationX(tagerX).setDuration(0);
		if (position == 2) {
			colBtn3.setTextColor(getResources().getColor(R.color.appoint_red));
		} else if (position == 1) {
			colBtn2.setTextColor(getResources().getColor(R.color.appoint_red));
		} else {
			colBtn1.setTextColor(getResources().getColor(R.color.appoint_red));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request started under this instance's Tag, so no callback updates the
		// screen after it is destroyed.
		MyVolleyUtils.setCancelTag(Tag);
		BroadcastReceiverUtils.destroyReceiver(mContext, PayOkAndCloseReceiver);
		// Drops the pending overlay-hiding message; mHandler is null if no detail response ever
		// succeeded.
		if (!UiUtils.isEmptyObj(mHandler)) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 支付成功后关闭页面
	 */

	BroadcastReceiverCallback PayOkAndCloseCallBack;
	/**
	 * Created in initPayBro and passed back to BroadcastReceiverUtils in onDestroy.
	 */
	private BroadcastReceiver PayOkAndCloseReceiver;

	private void initPayBro() {
		PayOkAndCloseCallBack = new BroadcastReceiverCallback() {
			@Override
			public void receiver(Context context, Intent intent) {
				LogUtils.log(" 购买成功关闭");
				finish();
			}
		};
		// Listens under the name "PayOkAndCloseReceiver"; a broadcast with that name closes this
		// screen.
		PayOkAndCloseReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "PayOkAndCloseReceiver",
				PayOkAndCloseCallBack);
	}
	
	/**
	 * Assigned anew on each successful detail response.
	 */
	private Handler mHandler;
	private class MyHandler extends Handler {		
		private WeakReference<ShopDetail> mActivity;
		public MyHandler(ShopDetail activity){		
			mActivity=new WeakReference<ShopDetail>(activity);
 		}		
		
		@Override
		public void handleMessage(Message msg) {
		  // The activity is held through a WeakReference and checked for null before use, so a
		  // cleared reference skips PageState.
		  if(mActivity.get()!=null){
			  mActivity.get().PageState(4); 
		  }                                          
		}
	}
	     
}
