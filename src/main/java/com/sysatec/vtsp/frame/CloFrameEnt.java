/*
 * Shows, as a tab inside MyColActivity, the owner's collected enterprises as a paged list with
 * pull-to-refresh, load-more and a multi-select delete mode. lazyLoad, onRefresh, onLoad and the
 * retry button all request GetOwnerEntCollect with pageNum and pageSize, and CallBack parses the
 * reply into collectList, advances pageNum and redraws MyAdapter. A "MyColEditChangeReceiver"
 * broadcast switches this tab between browsing and edit mode. Taps in edit mode fill selectMap,
 * the delete button joins the ids into delStr, and the confirm dialog sends DeleteEntCollect
 * before reloading page 1. In browsing mode, row buttons run a vehicle query that leads to the
 * appointment screen, or create an order that leads to the pay screen.
 */
package com.sysatec.vtsp.frame;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.ColEntBean;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.EntSer;
import com.sysatec.vtsp.bean.GetOwnerEntCollect;
import com.sysatec.vtsp.bean.LatelyProduct;
import com.sysatec.vtsp.bean.QueryAllVehicleByOwnerId;
import com.sysatec.vtsp.holder.EntNewHolder;
import com.sysatec.vtsp.interfaces.BaseEntChildrenColInterface;
import com.sysatec.vtsp.mainFragment.MyColActivity;
import com.sysatec.vtsp.myadapter.BaseEntItemColAdapter;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableListView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Acts as the refresh listener of the layout and the load listener of the list, so pulling down
 * restarts at page 1 and reaching the list end fetches the page held in pageNum.
 */
public class CloFrameEnt extends LasyFragment implements
		PullToRefreshLayout.OnRefreshListener,
		PullableListView.OnLoadListener {
	/**
	 * Set by initBroadcast and unregistered in onDestroy; a second initBroadcast unregisters the
	 * earlier receiver before registering a new one.
	 */
	private	BroadcastReceiver ColChangeReceiver;
	BroadcastReceiverCallback ColCallBack;
	/**
	 * These intents are created once per onCreateView and reused for every click, so putExtra
	 * overwrites a key but extras from an earlier click stay on the intent.
	 */
	private Intent StoreIntent;
	private Intent serIntent;
	private Intent ApponitIntent;
	private Intent AskPriceIntent;
	private Intent paySer;
	private MyColActivity mActivity;
	private View detail_loading;
	private View mView;
	private View head_view;
	AnimationDrawable animationDrawable;
	private ImageView loadingImageView;
	private Context mContext;
	private View noWifiMore;
	private View noWifiParent;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullableListView ent_lv;
	private View loadTopbgColor;
	private View commenLoadParent, load_margin, load_margin2;
	private Dialog delDialog;
	private View cancel;
	private View delOK;
	private TextView delTips;
	private View noResult;
	private TextView tnoReslutTips;
	private ImageView noReslutImg;
	/**
	 * true means browsing rows and false means edit rows with check boxes; it is copied from the
	 * activity on each broadcast and drives getItemViewType.
	 */
	private boolean IsCallScroll = true;
	/**
	 * Keyed by ownerEntId as a string, so a tap adds or removes one entry and an enterprise can
	 * never be selected twice.
	 */
	private Map<String, ColEntBean> selectMap = new HashMap<String, ColEntBean>();
	/**
	 * Comma-joined ownerEntIds, built when the delete button is pressed and sent when the dialog
	 * is confirmed.
	 */
	private String delStr = "";
	MyAdapter myAdapter = new MyAdapter();
	GetOwnerEntCollect getOwnerEntCollect = new GetOwnerEntCollect();
	/**
	 * Accumulates rows across pages; it is cleared only when a successful page-1 reply arrives.
	 */
	ArrayList<ColEntBean> collectList = new ArrayList<ColEntBean>();
	/**
	 * Stays true until the first reply that reaches onResultOK; until then a network error shows
	 * the full no-network panel instead of a toast.
	 */
	private boolean firstLoad = true;
	/**
	 * Holds the service of the row whose appointment button was tapped until the vehicle query
	 * answers.
	 */
	EntSer cacheEntSer = new EntSer();
	/** 网络请求标签，用于取消请求 */
	public String Tag = "CloFrameEnt" + System.currentTimeMillis();
	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noWifiMore:
			// Retry shows the loading state again and asks for the current pageNum.
			PageState(1);
			MyVolleyUtils.GetOwnerEntCollect(mActivity, CallBack, pageNum,
					pageSize,Tag);
			break;
		case R.id.sure_btn:
			// With nothing selected the button does nothing.
			if (selectMap.size() > 0) {
				delStr = "";
				Iterator<Map.Entry<String, ColEntBean>> iterator = selectMap
						.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator
							.next();
					ColEntBean AddInfobean = (ColEntBean) entry.getValue();
					delStr = delStr + AddInfobean.ownerEntId;
					delStr = delStr + ",";
				}
				// At least one id was appended with a trailing comma, so dropping the last
				// character is safe: ids 12 and 15 give "12,15," and then "12,15". HashMap order
				// is unspecified, so the id order can vary.
				int delStrLength = delStr.length();
				delStr = delStr.substring(0, delStrLength - 1);
				LogUtils.log("删除："+delStr);
				delDialogShow();
			}
			break;
		case R.id.cancel:
			delDialog.dismiss();
			break;
		case R.id.delOK:
			delDialog.dismiss();
			// The activity loading flag set here is cleared in delCallBack on both success and
			// error.
			MyVolleyUtils.DeleteEntCollect(mActivity, delCallBack, delStr,Tag);
			mActivity.setLoad(true);
			mActivity.changeEdit();
			break;
		default:
			break;
		}

	}

};
	/** 访问网络时默认的每页数量 */
	private int pageSize = 10;
	/** 访问网络时默认的页码 */
	private int pageNum = 1;
	/** 标示是否还有更多数据 */
	public boolean hasNext = false;
	private TextView sure_btn;
	/**
	 * Compared with the activity's current tab number so that the shared broadcast only affects
	 * this tab.
	 */
	private int FrameNum = 1;
	private View delBtnParent;
	/**
	 * isFirst and isPrepared gate lazyLoad so that the initial request runs only once, and only
	 * after the view exists.
	 */
	private boolean isFirst = true;
	private boolean isPrepared;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels this fragment's pending requests when its view goes. The tag includes the creation
		// time, so separate instances do not cancel each other.
		MyVolleyUtils.setCancelTag(Tag);
	}
	/**
	 * After a delete, restarts at page 1 so that CallBack clears collectList and the removed
	 * enterprises disappear.
	 */
	VolleyInstance delCallBack = new VolleyInstance(mContext) {
		protected void onResultOK(String response) {
			mActivity.setLoad(false);
			pageNum = 1;
			MyVolleyUtils.GetOwnerEntCollect(mActivity, CallBack, pageNum,
					pageSize,Tag);
		}
		protected void onResultError() {
			LogUtils.log("删除失败回调");
			mActivity.setLoad(false);
			UiUtils.toast(mContext, "请检查网络");
		}}
	;
	VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext){
	protected void onResultOK(String response) {
		LogUtils.log("创建订单"+response);
		AnimationUtil.fadeOut(mContext, detail_loading);
		CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response,
				CreateOrder.class);
		// "0000" is the success code checked by every callback here; any other code is looked up
		// in AllResultCodeMap to get the toast text.
		if (createOrder.resultCode.equals("0000")) {
			// Replaces the global pay-method list with this order's methods, where the pay screen
			// can read them.
			GlobalConfig.payMethodList=new ArrayList<>();
			GlobalConfig.payMethodList.clear();
			GlobalConfig.payMethodList.addAll(createOrder.payMethodList);
			paySer.putExtra("logo", createOrder.entInfo.logo);
			paySer.putExtra("entFullName", createOrder.entInfo.entFullName);
			paySer.putExtra("serOrderId", createOrder.orderInfo.serOrderId);
			paySer.putExtra("orderAmt", createOrder.orderInfo.orderAmt);
			paySer.putExtra("orderName", createOrder.orderInfo.orderName);
			paySer.putExtra("entId", createOrder.orderInfo.entId);
			paySer.putExtra("orderType", createOrder.orderInfo.orderType);
			// The entSerId extra depends on orderType: 1 sends entSerId, 2 sends entPackId, and
			// any other value sends carProductId.
			if (createOrder.orderInfo.orderType==1) {
				paySer.putExtra("entSerId", createOrder.orderInfo.entSerId);
			} else if (createOrder.orderInfo.orderType==2) {
				paySer.putExtra("entSerId", createOrder.orderInfo.entPackId);
			}else{
				paySer.putExtra("entSerId", createOrder.orderInfo.carProductId);
			}
			mContext.startActivity(paySer);
		} else {
			UiUtils.toast(mContext,
					AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
		}
	}
	protected void onResultError() {
		LogUtils.log("订单创建回调失败");
		AnimationUtil.fadeOut(mContext, detail_loading);
		UiUtils.toast(mContext, "请检查网络");
	}
};
	private VolleyInstance CallBack = new VolleyInstance(mContext) {

		protected void onResultOK(String response) {
			LogUtils.log("返回" + response);
			// Every reply that reaches here, including a non-"0000" one, ends the loading state
			// and the refresh animation before parsing.
			firstLoad = false;
			PageState(4);
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			getOwnerEntCollect = GlobalConfig.gsonGlobal.fromJson(response,
					GetOwnerEntCollect.class);
			if (getOwnerEntCollect.resultCode.equals("0000")) {
				if (pageNum == 1) {
					collectList.clear();
				}
				// A short page means the last page. With pageSize 10, 7 rows set hasNext false and
				// show no-more. 10 rows move pageNum from 1 to 2, so the next onLoad asks for page
				// 2. If page 2 then returns 0 rows, it is treated as the end, and the empty panel
				// does not show because pageNum is not 1.
				if (getOwnerEntCollect.collectList.size() < pageSize) {
					hasNext = false;
					if (getOwnerEntCollect.collectList.size() == 0
							&& pageNum == 1) {
						PageState(2);
					}
					ent_lv.haveNoMore();
				} else {
					hasNext = true;
					pageNum++;
					ent_lv.loadComplete();
				}
				// Rows are appended after the paging check, so page 1 replaces the list only
				// because it was cleared above.
				collectList.addAll(getOwnerEntCollect.collectList);
				myAdapter.notifyDataSetChanged();
			} else {
				ent_lv.loadComplete();
				UiUtils.toast(
						mContext,
						AllResultCode.AllResultCodeMap
								.get(getOwnerEntCollect.resultCode));
			}
		}
		protected void onResultError() {
			// The refresh layout is closed with SUCCEED even on error, so the pull header does not
			// stay open.
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			ent_lv.loadComplete();
			if (firstLoad) {
				PageState(3);
			} else {
				UiUtils.toast(mContext, "请检查网络");
			}
		}
	};
	/**
	 * Opens the appointment screen only when the owner has at least one vehicle; a null or empty
	 * list shows the garage prompt instead.
	 */
	VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext){
		protected void onResultOK(String response) {
			LogUtils.log("审核通过车辆" + response);
			AnimationUtil.fadeOut(mContext, detail_loading);
			// A parse failure or a missing field in the reply falls through to the generic failure
			// toast.
			try {
				QueryAllVehicleByOwnerId allCar = GlobalConfig.gsonGlobal
						.fromJson(response, QueryAllVehicleByOwnerId.class);
				if (allCar.resultCode.equals("0000")) {
					// This early return covers a null list; the size check below repeats the same
					// prompt for an empty one.
					if(UiUtils.isEmptyObj(allCar.vehicleList)){
						AlertUtils.AddCarTips(mContext,"提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
						return;
					}
					if (allCar.vehicleList.size()==0) {
						AlertUtils.AddCarTips(mContext,"提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
					} else {
						ApponitIntent.putExtra("entId", cacheEntSer.entId);
						ApponitIntent.putExtra("entSerId", cacheEntSer.entSerId);
						mContext.startActivity(ApponitIntent);
					}
				} else {
					UiUtils.toast(
							mContext,
							AllResultCode.AllResultCodeMap
									.get(allCar.resultCode));
				}
			} catch (Exception e) {
				UiUtils.toast(mContext, "操作失败");
			}
		}
		protected void onResultError() {
			AnimationUtil.fadeOut(mContext, detail_loading);
			UiUtils.toast(mContext, "请检查网络");		}};

	private void initBroadcast() {
		ColCallBack = new BroadcastReceiverCallback() {
			public void receiver(Context context, Intent intent) {
				// Every instance of this fragment registers the same action, so this check keeps
				// other tabs from toggling.
				if (mActivity.GetFramentNum() == FrameNum) {
					LogUtils.log("当前是" + FrameNum);
					IsCallScroll = mActivity.getIsCallScroll();
					// Leaving edit mode re-enables pull-down and slides the delete bar away;
					// entering edit mode disables pull-down and slides the bar in.
					if (IsCallScroll) {
						ent_lv.unPullDown=false;
						AnimationUtil.SlideOutToBotton(mContext,delBtnParent);
					} else {
						ent_lv.unPullDown=true;
						AnimationUtil
								.SlideFromBotton(mContext,delBtnParent);
					}
					// Each toggle drops all selections and resets the delete button, so a
					// selection never survives a mode switch.
					for (int i = 0; i < collectList.size(); i++) {
						collectList.get(i).isSel = false;
					}
					delStr = "";
					selectMap.clear();
					sure_btn.setText("删除");
					sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
					sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
					myAdapter.notifyDataSetChanged();
				}
			}
		};
		// Unregistering first prevents two receivers from handling the same broadcast twice.
		if (ColChangeReceiver != null) {
			BroadcastReceiverUtils.destroyReceiver(mContext, ColChangeReceiver);
		}
		ColChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext,
				"MyColEditChangeReceiver", ColCallBack);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastReceiverUtils.destroyReceiver(mContext,ColChangeReceiver);
	}
	/**
	 * The intents and views must exist before initBroadcast, whose callback touches sure_btn and
	 * delBtnParent. isPrepared is set before lazyLoad so that the first request can start right
	 * away if the tab is visible.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		mActivity=(MyColActivity)getActivity();
		if (FrameNum == 0) {
			if (getArguments() != null) {
				FrameNum = getArguments().getInt("FrameNum");
			}
		}
		mView = View.inflate(mContext, R.layout.frame_col_ent_new, null);
		ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
		serIntent = new Intent(mContext, ShopPackActivity.class);
		StoreIntent = new Intent(mContext, ShopDetail.class);
		AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
		paySer = new Intent(mContext, PayAppointActivity.class);
		initView();
		initBroadcast();
		isPrepared=true;
		lazyLoad();
		return mView;
	}

	/**
	 * The loading animation starts here, so the loading state shows until the first reply.
	 * unPullUp is set true, which leaves further pages to onLoad.
	 */
	private void initView() {
		detail_loading = mView.findViewById(R.id.detail_loading);
		head_view = mView.findViewById(R.id.head_view);
		head_view.setBackgroundColor(0);
		loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
		loadTopbgColor.setBackgroundColor(0);
		noWifiParent = mView.findViewById(R.id.noWifiParent);
		noWifiMore = mView.findViewById(R.id.noWifiMore);
		noWifiMore.setOnClickListener(BtnOnClickListener);
		load_margin2 = mView.findViewById(R.id.load_margin2);
		load_margin2.setVisibility(View.GONE);
		commenLoadParent = mView.findViewById(R.id.commenLoadParent);
		commenLoadParent.setVisibility(View.VISIBLE);
		loadingImageView = (ImageView) mView
				.findViewById(R.id.loadingImageView);
		load_margin = mView.findViewById(R.id.load_margin);
		load_margin.setVisibility(View.VISIBLE);
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		animationDrawable.start();
		noResult = mView.findViewById(R.id.noReslutIParent);
		tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
		tnoReslutTips.setText("暂无企业收藏");
		noReslutImg = (ImageView) mView.findViewById(R.id.noReslutImg);
		noReslutImg.setImageResource(R.mipmap.like);
		pullToRefreshLayout = (PullToRefreshLayout) mView
				.findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(this);
		ent_lv = (PullableListView) mView.findViewById(R.id.find_ent_lv);
		ent_lv.setOnLoadListener(this);
		ent_lv.unPullUp=true;
		ent_lv.setAdapter(myAdapter);
		ent_lv.setFocusable(false);
		delBtnParent = mView.findViewById(R.id.delBtnParent);
		sure_btn = (TextView) mView.findViewById(R.id.sure_btn);
		sure_btn.setOnClickListener(BtnOnClickListener);
	}
	@Override
	protected void lazyLoad() {
		// Runs the request at most once per instance, and only after the view is prepared and the
		// tab is visible; later visibility changes do nothing because isFirst becomes false.
		if (!isPrepared || !isVisible|| !isFirst) {
		      return;
		    }
		    PageState(1);
			MyVolleyUtils.GetOwnerEntCollect(mActivity, CallBack, pageNum,pageSize,Tag);
			isFirst=false;
	}
	private void delDialogShow() {
		// A new dialog is built on each call and delDialog is reassigned, so the cancel and delOK
		// cases always dismiss the dialog currently shown. Its width is 80 percent of
		// GlobalConfig.widthVal (1080 gives 864), and touching outside does not close it.
		delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.commen_del_item, null);
		delTips = (TextView) view.findViewById(R.id.delTips);
		delTips.setText("取消收藏所选中的企业？");
		delOK = view.findViewById(R.id.delOK);
		cancel = view.findViewById(R.id.cancel);
		delOK.setOnClickListener(BtnOnClickListener);
		cancel.setOnClickListener(BtnOnClickListener);
		delDialog.setContentView(view);
		WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
		lp.width = (int) (0.8 * GlobalConfig.widthVal);
		delDialog.getWindow().setAttributes(lp);
		delDialog.setCanceledOnTouchOutside(false);
		delDialog.show();
	}
	/** 页面状态：1 加载中，2 无数据，3 无网络，其他 正常显示 */
	public void PageState(int stateNo) {
		// At most one of the loading, no-result and no-network panels is visible, and the
		// animation runs only in state 1; state 4 (default) hides all three.
		switch (stateNo) {
		case 1:
			commenLoadParent.setVisibility(View.VISIBLE);
			animationDrawable.start();
			noResult.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.GONE);
			break;
		case 2:
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noResult.setVisibility(View.VISIBLE);
			noWifiParent.setVisibility(View.GONE);
			break;
		case 3:
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noResult.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.VISIBLE);
			break;
		default:
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noResult.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.GONE);
			break;
		}
	}

	/** 刷新 **/
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		LogUtils.log("上拉刷新");
		// Resetting to page 1 makes CallBack clear collectList before adding the new rows.
		pageNum = 1;
		MyVolleyUtils.GetOwnerEntCollect(mActivity, CallBack, pageNum, pageSize,Tag);
	}
	/** 加载 **/
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Intentionally empty: loading more pages comes from the list through onLoad.
		LogUtils.log("下拉加载更多");
	}
	@Override
	public void onLoad() {
			// Uses the pageNum that CallBack already advanced after the previous full page.
			MyVolleyUtils.GetOwnerEntCollect(mActivity, CallBack, pageNum, pageSize,Tag);
	}

	/**
	 * Chooses the row layout from the current mode rather than from the row, so all rows share one
	 * type at a time. Each mode switch calls notifyDataSetChanged.
	 */
	class MyAdapter extends BaseAdapter {

		/** 普通显示 **/
		public static final int NORMAL_ITEM = 0;
		/** 编辑选择 **/
		public static final int COL_ITEM = 1;

		@Override
		public int getCount() {
			return UiUtils.isEmptyObj(collectList)?0:collectList.size();
		}

		@Override
		public Object getItem(int position) {
			return UiUtils.isEmptyObj(collectList)?0:collectList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public int getItemViewType(int position) {
			return IsCallScroll ? NORMAL_ITEM : COL_ITEM;
		}

		@Override
		public int getViewTypeCount() {
			// Two types make the ListView keep separate recycled views, so a browsing row is never
			// reused for an edit row whose holder lacks item_check.
			return 2;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			EntNewHolder viewHolder;
			// A new holder is filled with the type-specific views first (service, product list and
			// dash line for browsing; check icon for edit) and then with the shared ones.
			if (convertView == null) {
				viewHolder = new EntNewHolder();
				if (getItemViewType(position) == NORMAL_ITEM) {
					convertView = View.inflate(mContext,
							R.layout.item_col_ent_normal, null);
					// 第二种服务
					viewHolder.dashline = convertView.findViewById(R.id.dashline);
					viewHolder.oldPrice = (TextView) convertView.findViewById(R.id.oldPrice);
					viewHolder.towSerParent = convertView
							.findViewById(R.id.towSerParent);
					viewHolder.twoSerName = (TextView) convertView
							.findViewById(R.id.twoSerName);
					viewHolder.twoSerNum = (TextView) convertView
							.findViewById(R.id.twoSerNum);
					viewHolder.toAppoint = (TextView) convertView
							.findViewById(R.id.toAppoint);
					viewHolder.entTopLine = convertView.findViewById(R.id.entTopLine);
					viewHolder.ItemMylist = (MeasureListView) convertView
							.findViewById(R.id.ItemMylist);
				} else {
					convertView = View.inflate(mContext,
							R.layout.item_col_ent_coledit, null);
					viewHolder.item_check = (ImageView) convertView
							.findViewById(R.id.item_check);
				}
				viewHolder.item_parent = convertView
						.findViewById(R.id.item_parent);
				viewHolder.companyName = (TextView) convertView
						.findViewById(R.id.companyName);
				viewHolder.companyImg = (ImageView) convertView
						.findViewById(R.id.companyImg);
				viewHolder.youImg = convertView.findViewById(R.id.youImg);
				viewHolder.hongImg = convertView.findViewById(R.id.hongImg);
				viewHolder.start_bar = (RatingBar) convertView
						.findViewById(R.id.start_bar);
				viewHolder.saleNum = (TextView) convertView
						.findViewById(R.id.saleNum);
				viewHolder.carMajor = (TextView) convertView
						.findViewById(R.id.carMajor);
				viewHolder.entAdd = (TextView) convertView
						.findViewById(R.id.entAdd);
				viewHolder.toMe = (TextView) convertView.findViewById(R.id.toMe);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (EntNewHolder) convertView.getTag();
			}
			if (getItemViewType(position) == NORMAL_ITEM) {
				// Listeners are set again on every bind because recycled views would otherwise
				// keep a click handler for an earlier position.
				viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StoreIntent.putExtra("entId",
								collectList.get(position).entId);
						mContext.startActivity(StoreIntent);
					}
				});
				// Rows without a service hide the service block and the dash line.
				if (UiUtils.isEmptyObj(collectList.get(position).entSer)) {
					viewHolder.towSerParent.setVisibility(View.GONE);
					viewHolder.dashline.setVisibility(View.GONE);
				} else {
					viewHolder.dashline.setVisibility(View.VISIBLE);
					viewHolder.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
					viewHolder.towSerParent.setVisibility(View.VISIBLE);
					viewHolder.twoSerName.setText(UiUtils
							.returnNoNullStr(collectList.get(position).entSer.serItemName));
					// priceType 2 shows a low-high range with no old price; any other type shows
					// price plus the original price with the strike-through flag ORed onto the
					// existing paint flags.
					if (collectList.get(position).entSer.priceType==2) {
						viewHolder.twoSerNum.setText(UiUtils.floatToInt(collectList.get(position).entSer.lowPrice)+"-"+UiUtils.floatToInt(collectList.get(position).entSer.highPrice));
						viewHolder.oldPrice.setText("");
					}else{
						viewHolder.twoSerNum.setText(UiUtils.floatToInt(collectList.get(position).entSer.price)+"");
						viewHolder.oldPrice.setText("￥"+UiUtils.floatToInt(collectList.get(position).entSer.orgPrice));
						viewHolder.oldPrice.getPaint().setFlags(viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					viewHolder.toAppoint.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The appointment flow stores this row's service and then queries
							// vehicles; AddEntAppointActivity is launched from
							// QueryAllCarCallBack.
							cacheEntSer = collectList.get(position).entSer;
							AnimationUtil.fadeIn(mContext, detail_loading);
							MyVolleyUtils.QueryAllVehicleByOwnerId(mActivity, QueryAllCarCallBack,Tag);
						}
					});
					viewHolder.towSerParent.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									serIntent.putExtra("isSerTwo", true);
									serIntent.putExtra("entSerId",
											collectList.get(position).entSer.entSerId);
									serIntent.putExtra("entTye", 0);
									mContext.startActivity(serIntent);
								}
							});
				}

				viewHolder.ItemMylist.setFocusable(false);
				// A fresh product list and child adapter are built on each bind, so a recycled
				// view never shows another row's products.
				ArrayList<LatelyProduct> mapList = new ArrayList<LatelyProduct>();
				if(!UiUtils.isEmptyObj(collectList.get(position).latelyProducts)){
					mapList.addAll(collectList.get(position).latelyProducts);
					viewHolder.entTopLine.setVisibility(View.VISIBLE);
				}else{
					viewHolder.entTopLine.setVisibility(View.GONE);
				}
				viewHolder.ItemMylist.setAdapter(new BaseEntItemColAdapter(mContext,
						mapList, 0, new BaseEntChildrenColInterface() {

							@Override
							public void toAddCar() {
								AlertUtils.AlertAddCar(mContext);
							}

							@Override
							public void EntChangeType(
									LatelyProduct ItemChildrenBean,
									int SelPosition) {
							}

							@Override
							public void EntChangePay(
									LatelyProduct ItemChildrenBean,
									int SelPosition) {
								// Creates an order for the product's destType and destId and the
								// owner's current vehicle; CreatOrderCallBack opens the pay
								// screen.
								AnimationUtil.fadeIn(mContext, detail_loading);
								int ssId=ItemChildrenBean.destId;
								MyVolleyUtils.CreateOrder(mActivity, CreatOrderCallBack,
										ItemChildrenBean.destType, ssId,GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId, 0, 0,Tag);
							}

							@Override
							public void EntChangeInquiry(
									LatelyProduct ItemChildrenBean,
									int SelPosition) {
								// Sends isNeedBrief and the product's destId to the inquiry
								// screen.
								AskPriceIntent
										.putExtra("isNeedBrief",ItemChildrenBean.isNeedBrief);
								AskPriceIntent.putExtra("entSerId",
										ItemChildrenBean.destId);
								startActivity(AskPriceIntent);
							}

						}));
			} else {
				if (collectList.get(position).isSel) {
					viewHolder.item_check.setImageResource(R.mipmap.check_small);
				} else {
					viewHolder.item_check.setImageResource(R.mipmap.check_o);
				}
				viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggling updates isSel and selectMap together, which keeps the check
						// icon and the delete count in step.
						if (collectList.get(position).isSel) {
							collectList.get(position).isSel = false;
							selectMap.remove(collectList.get(position).ownerEntId
									+ "");
						} else {
							collectList.get(position).isSel = true;
							selectMap.put(collectList.get(position).ownerEntId
									+ "", collectList.get(position));
						}
						// The button shows the count, for example "删除  (3)" for three rows, and
						// returns to the plain orange style when nothing is selected.
						if (selectMap.size() < 1) {
							sure_btn.setText("删除");
							sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
							sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
						} else {
							sure_btn.setText("删除  (" + selectMap.size() + ")");
							sure_btn.setBackgroundResource(R.drawable.selector_corners_red_btn);
							sure_btn.setTextColor(mContext.getResources().getColor(R.color.white));
						}
						myAdapter.notifyDataSetChanged();
					}
				});
			}

			viewHolder.companyName.setText(UiUtils
					.returnNoNullStr(collectList.get(position).entFullName));
			// An empty logo uses the app icon; Picasso also falls back to that icon while loading
			// and on error.
			if(UiUtils.isEmpty(collectList.get(position).logo)){
				viewHolder.companyImg.setImageResource(R.drawable.icon);
			}else{
				Picasso.with(mContext)
				.load(StringUtils.getHttpUrl(collectList.get(position).logo))
				.placeholder(R.drawable.icon).error(R.drawable.icon)
				.into(viewHolder.companyImg);
			}
			if (collectList.get(position).isHaveCoupon == 1) {
				viewHolder.youImg.setVisibility(View.VISIBLE);
			} else {
				viewHolder.youImg.setVisibility(View.GONE);
			}
			if (collectList.get(position).isHaveRedpack == 1) {
				viewHolder.hongImg.setVisibility(View.VISIBLE);
			} else {
				viewHolder.hongImg.setVisibility(View.GONE);
			}
			viewHolder.start_bar.setRating(collectList.get(position).scoreValue);
			viewHolder.saleNum.setText("月销售 "
					+ collectList.get(position).monthSales + " 单");
			// Vehicle type names are joined with trailing spaces; a null or empty list shows the
			// no-types text.
			if (!UiUtils.isEmptyObj(collectList.get(position).entVehicleTypes)) {
				if (collectList.get(position).entVehicleTypes.size()>0) {
					String marjor = "";
					for (int i = 0; i < collectList.get(position).entVehicleTypes
							.size(); i++) {
						marjor = marjor
								+ UiUtils.returnNoNullStr(collectList
										.get(position).entVehicleTypes.get(i).vehicleTypeName) + " ";
					}
					viewHolder.carMajor.setText("主修车型： " + marjor);
				}else{
					viewHolder.carMajor.setText("暂无主修车型 ");
				}
			}else{
				viewHolder.carMajor.setText("暂无主修车型 ");
			}
			viewHolder.entAdd.setText(UiUtils.returnNoNullStrDefault(collectList
					.get(position).address, "暂无地址"));
			// Shows the distance from the global latitude and longitude to the enterprise's
			// coordinates.
			viewHolder.toMe.setText(UiUtils.gps2mString(
					GlobalConfig.latitude.doubleValue(),
					GlobalConfig.longitude.doubleValue(),
					collectList.get(position).latitude,
					collectList.get(position).longitude));
			return convertView;
		}
	}

}
