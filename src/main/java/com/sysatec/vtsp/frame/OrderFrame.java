/*
 * Shows one category of the owner's service orders as a paged, pull-to-refresh list, with an edit
 * mode for deleting orders. onCreateView reads OrderType from the arguments, builds the views,
 * intents and two broadcast receivers, then lazyLoad requests page 1 once the fragment is both
 * prepared and visible. CallBack parses every list response into orderList, advancing pageNum and
 * enabling pull-up only after a full page. In edit mode, chosen orders collect in selectMap, are
 * joined into a comma list, confirmed in a dialog and sent for deletion. Success broadcasts a
 * reload, and PageState switches between the loading, empty, no-network and content layouts.
 */
package com.sysatec.vtsp.frame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntScoreActivity;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.MyOrderBean;
import com.sysatec.vtsp.bean.QueryOrderByOwner;
import com.sysatec.vtsp.holder.OrderHolder;
import com.sysatec.vtsp.mainFragment.MyOrderMainActivity;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class OrderFrame extends LasyFragment implements
		PullToRefreshLayout.OnRefreshListener {
	private Context mContext;
	private MyOrderMainActivity mActivity;
	/**
	 * Orders loaded so far, accumulated across pages and read directly by the adapter; a page 1
	 * response clears it before adding.
	 */
	public ArrayList<MyOrderBean> orderList = new ArrayList<>();
	private MyOrderAdapter orderAdapter;
	/**
	 * True when the last response returned a full page; used to restore pull-up when edit mode
	 * ends.
	 */
	public boolean hasNext = false;
	/**
	 * Defaults to 1 and is replaced by the "OrderType" argument. It is sent as the query filter
	 * and compared with the host's GetFramentNum so only the visible category reacts to
	 * broadcasts.
	 */
	private int OrderType = 1;
	/**
	 * Gate that lets lazyLoad send one request; the deletion broadcast and the retry button set it
	 * back to true to force a reload.
	 */
	private boolean isFirst = true;
	/**
	 * Next page to request. It starts at 1 and increments only after a full page: with pageSize
	 * 10, a 10-item page 1 makes it 2; a later 4-item page leaves it unchanged and ends paging.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	private View mView;
	private View head_view;
	private View cancel;
	private PullToRefreshLayout pullToRefreshLayout;
	// 滚动条
	private PullableScrollView homeScrollView;
	// 垂直listview
	private ListView mylist;
	/**
	 * Set once the view hierarchy exists, so lazyLoad cannot touch views before onCreateView has
	 * built them.
	 */
	private boolean isPrepared;
	private View commenLoadParent;
	private View noWifiParent;
	// 加载动画
	private ImageView loadingImageView;
	// 空状态页
	private View noReslutIParent;
	private View nomore;
	// 空状态页文字提示
	private TextView tnoReslutTips;
	private ImageView noReslutImg;
	private View load_margin;
	private View load_margin2;
	private View noWifiMore;
	private View loadTopbgColor;
	private View listLastView;
	private Intent orderDetialIntent;
	private Intent addScoreIntent;
	private Intent paySer;
	/**
	 * True while browsing and false in edit mode; copied from the host on each edit broadcast. The
	 * adapter shows checkboxes and switches row clicks to selection only when it is false.
	 */
	private boolean IsCallScroll = true;
	/**
	 * Selected orders keyed by ""+serOrderId, so toggling the same order adds and removes a single
	 * entry; its size drives the delete button label.
	 */
	private Map<String, MyOrderBean> selectMap = new HashMap<String, MyOrderBean>();
	private TextView sure_btn;
	private View delBtnParent;// 删除按钮集合
	private Dialog delDialog;// 删除提示框
	private TextView delTips;
	private View delOK;
	/**
	 * Comma-joined ids built when delete is pressed and sent when the dialog's confirm button is
	 * pressed.
	 */
	private String delStr = "";
	// 加载动画
	AnimationDrawable animationDrawable;
	/**
	 * The timestamp makes the tag differ per instance, so onDestroyView cancels only this fragment's
	 * requests.
	 */
	public String Tag = "OrderFrame" + System.currentTimeMillis();

	/**
	 * Runs before onDestroy, so requests tagged with this instance's Tag are handed to
	 * MyVolleyUtils.setCancelTag when the view goes away.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MyVolleyUtils.setCancelTag(Tag);
	}

	private BroadcastReceiver OrderChangeReceiver;// 编辑状态改变
	private BroadcastReceiver DelReceiver;// 删除广播
	BroadcastReceiverCallback OrderCallBack, OrderDelCallBack;

	/**
	 * Receivers live from onCreateView until here rather than following the view lifecycle, so
	 * both are unregistered through the helper.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastReceiverUtils.destroyReceiver(mContext, OrderChangeReceiver);
		BroadcastReceiverUtils.destroyReceiver(mContext, DelReceiver);
	}

	/**
	 * Registers two receivers by action name; each callback ignores the broadcast unless the
	 * host's current frame number equals this fragment's OrderType.
	 */
	private void initBroadcast() {
		OrderCallBack = new BroadcastReceiverCallback() {

			@Override
			public void receiver(Context context, Intent intent) {
				if (mActivity.GetFramentNum() == OrderType) {
					LogUtils.log("当前是" + OrderType);
					// Browse mode restores pull-up only if more pages exist and slides the delete
					// bar away. Edit mode disables both pulls, so a scroll cannot reload the list
					// while orders are being selected.
					IsCallScroll = mActivity.getIsCallScroll();
					if (IsCallScroll) {
						homeScrollView.canPullUp = hasNext;
						homeScrollView.canPullDown = true;
						AnimationUtil.SlideOutToBotton(mContext, delBtnParent);
					} else {
						homeScrollView.canPullUp = false;
						homeScrollView.canPullDown = false;
						AnimationUtil
								.SlideFromBotton(mContext, delBtnParent);
					}
					// Either direction clears the selection: the id string, the map, every loaded
					// order's isSel flag, and the button's label and style, then redraws so
					// checkboxes match.
					delStr = "";
					selectMap.clear();
					for (int i = 0; i < orderList.size(); i++) {
						orderList.get(i).isSel = false;
					}
					sure_btn.setText("删除");
					sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
					sure_btn.setTextColor(mContext.getResources().getColor(
							R.color.lightwhite));
					orderAdapter.notifyDataSetChanged();

				}
			}
		};
		// Recreating the view calls this again; dropping the old receiver first keeps a single
		// registration per action.
		if (OrderChangeReceiver != null) {
			BroadcastReceiverUtils.destroyReceiver(mContext, OrderChangeReceiver);
		}
		OrderChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext,
				"OrderEditChangeReceiver", OrderCallBack);
		
		OrderDelCallBack = new BroadcastReceiverCallback() {

			@Override
			public void receiver(Context context, Intent intent) {
				if (mActivity.GetFramentNum() == OrderType) {
					LogUtils.log("当前是" + OrderType);
					// Resetting isFirst is what lets lazyLoad pass its gate; lazyLoad then
					// restarts from page 1.
					isFirst = true;
					lazyLoad();
				}
			}
		};
		if (DelReceiver != null) {
			BroadcastReceiverUtils.destroyReceiver(mContext, DelReceiver);
		}
		DelReceiver = BroadcastReceiverUtils.registerReceiver(mContext,
				"DelOrderReceiver", OrderDelCallBack);
	}

	/**
	 * Handles every list response, whether from the first load, a pull-down refresh or a pull-up
	 * load-more.
	 */
	private VolleyInstance CallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			LogUtils.log(OrderType + "返回" + response);
			// The pull animation is ended before parsing, so the layout returns to idle whatever
			// the response holds.
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			try {
				QueryOrderByOwner BcList = GlobalConfig.gsonGlobal.fromJson(
						response, QueryOrderByOwner.class);
				// On "0000" the global pay-method list is replaced with this response's list. A
				// list that StringUtils.HaveListData reports as empty becomes an empty ArrayList,
				// so addAll has something to iterate.
				if (BcList.resultCode.equals("0000")) {
					GlobalConfig.payMethodList = new ArrayList<>();
					GlobalConfig.payMethodList.clear();
					if (!StringUtils.HaveListData(BcList.payMethodList)) {
						BcList.payMethodList = new ArrayList<>();
					}
					GlobalConfig.payMethodList.addAll(BcList.payMethodList);
					PageState(4);
					// A page 1 response replaces the list; later pages append to it.
					if (pageNum == 1) {
						orderList.clear();
					}
					// 判断分页数据
					if (!StringUtils.HaveListData(BcList.orderList)) {
						BcList.orderList = new ArrayList<>();
					}
					// A short page marks the end. With pageSize 10: 0 items on page 1 shows the
					// empty state with both footers hidden; 3 items shows the no-more footer;
					// exactly 10 sets hasNext, bumps pageNum and re-enables pull-up. If the last
					// page holds exactly 10, the next pull returns 0 with pageNum above 1 and
					// shows the no-more footer.
					if (BcList.orderList.size() < pageSize) {
						hasNext = false;
						if (BcList.orderList.size() == 0 && pageNum == 1) {
							nomore.setVisibility(View.GONE);
							listLastView.setVisibility(View.GONE);
							PageState(2);
						} else {
							nomore.setVisibility(View.VISIBLE);
							listLastView.setVisibility(View.VISIBLE);
						}
						// 不能加载更多
						homeScrollView.canPullUp = false;
					} else {
						hasNext = true;
						pageNum++;
						nomore.setVisibility(View.GONE);
						listLastView.setVisibility(View.VISIBLE);
						homeScrollView.canPullUp = true;
					}
					orderList.addAll(BcList.orderList);
					orderAdapter.notifyDataSetChanged();
				} else {
					// A non-success code shows the empty state with the mapped message when
					// nothing is loaded yet; otherwise the loaded list stays and the code is
					// toasted.
					if (orderList.size() == 0) {
						PageState(2);
						tnoReslutTips
								.setText(AllResultCode.AllResultCodeMap
										.get(BcList.resultCode));
					} else {
						PageState(4);
						UiUtils.toastbyCode(mContext, BcList.resultCode);
					}

				}
			} catch (Exception e) {
				LogUtils.log("报异常了");
				UiUtils.toastTips(mContext, "操作失败", 1);
			}
		}

		@Override
		protected void onResultError() {
			LogUtils.log("订单返回失败");
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			// The no-network layout with its retry button is shown only when nothing is loaded;
			// otherwise the current list stays and a toast is shown.
			if (orderList.size() == 0) {
				PageState(3);
			} else {
				UiUtils.toast(mContext, "请检查网络");
			}
		}
	};
	/**
	 * Handles the delete request. The loading indicator is hidden first in every outcome.
	 */
	private VolleyInstance DelCallBack = new VolleyInstance(mContext) {
		
		@Override
		protected void onResultOK(String response) {
			LogUtils.log(OrderType + "订单删除返回" + response);
			mActivity.showLoad(false);
			BaseCallBack Bcdel = GlobalConfig.gsonGlobal.fromJson(response,
					BaseCallBack.class);
			// On success the local list is emptied and DelOrderReceiver is broadcast, which makes
			// the fragment matching the host's current frame reload from page 1; ChangeEdit on the
			// host then leaves edit mode.
			if (Bcdel.resultCode.equals("0000")) {
				orderList.clear();
				orderAdapter.notifyDataSetChanged();
				BroadcastReceiverUtils.sendReceiver(mContext, "DelOrderReceiver");
				mActivity.ChangeEdit();
				UiUtils.toastTips(mContext, "删除成功", 0);
			} else {
				UiUtils.toastbyCode(mContext, Bcdel.resultCode);
			}
		}
		
		@Override
		protected void onResultError() {
			LogUtils.log("订单删除失败");
			mActivity.showLoad(false);
			UiUtils.toast(mContext, "请检查网络");
		}
	};
	/**
	 * Shared by the delete button, both dialog buttons and the no-network retry view, dispatched
	 * by view id.
	 */
	OnClickListener BtnOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sure_btn:
				// A press with nothing selected is ignored. Ids 12 and 15 build "12,15," and the
				// trailing comma is cut to "12,15"; their order follows HashMap iteration.
				if (selectMap.size() >= 1) {
					delStr = "";
					for (Entry<String, MyOrderBean> entry : selectMap
							.entrySet()) {
						MyOrderBean bean = entry.getValue();
						delStr = delStr
								+ bean.serOrderId;
						delStr = delStr + ",";
					}
					delStr = delStr.substring(0, delStr.length() - 1);
					LogUtils.log("删除：" + delStr);
					delDialogShow();

				}
				break;
			case R.id.cancel:
				// Dismisses only; delStr is rebuilt on the next delete press.
				delDialog.dismiss();
				break;
			case R.id.noWifiMore:
				isFirst = true;
				lazyLoad();
				break;
			case R.id.delOK:
				// Sends the id string built when delete was pressed and shows the host's loading
				// indicator until DelCallBack answers.
				delDialog.dismiss();
				mActivity.showLoad(true);
				MyVolleyUtils.DeleteOrderByOrderIds(mActivity,
						DelCallBack, delStr,Tag);
				break;
			default:
				break;
			}
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a MyOrderMainActivity, or the cast throws ClassCastException.
		mContext = getActivity();
		mActivity = (MyOrderMainActivity) getActivity();
		if (getArguments() != null) {
			OrderType = getArguments().getInt("OrderType");
		}
		mView = View.inflate(mContext, R.layout.frame_myorder_new, null);
		// Views are built before initBroadcast because the receiver callbacks touch
		// homeScrollView, sure_btn and the adapter. isPrepared is set before lazyLoad so the first
		// load can run if the fragment is already visible.
		initView();
		initIntent();
		initBroadcast();
		isPrepared = true;
		lazyLoad();
		return mView;
	}

	/**
	 * Each of the three intents is created once and reused; each click writes its extras before
	 * starting the activity.
	 */
	private void initIntent() {
		orderDetialIntent = new Intent(mContext, OrderDetialActivity.class);
		addScoreIntent = new Intent(mContext, AddEntScoreActivity.class);
		paySer = new Intent(mContext, PayAppointActivity.class);
	}

	/**
	 * Starts with the loading animation showing and pull-up disabled; the first response decides
	 * what replaces them.
	 */
	private void initView() {
		// 透明标题栏
		head_view = mView.findViewById(R.id.head_view);
		head_view.setBackgroundColor(Color.TRANSPARENT);
		loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
		loadTopbgColor.setBackgroundColor(Color.TRANSPARENT);

		// 加载无网
		noWifiParent = mView.findViewById(R.id.noWifiParent);
		noWifiMore = mView.findViewById(R.id.noWifiMore);
		noWifiMore.setOnClickListener(BtnOnClickListener);

		// 加载默认动画
		commenLoadParent = mView.findViewById(R.id.commenLoadParent);
		commenLoadParent.setVisibility(View.VISIBLE);
		loadingImageView = (ImageView) mView
				.findViewById(R.id.loadingImageView);
		load_margin = mView.findViewById(R.id.load_margin);
		load_margin.setVisibility(View.VISIBLE);
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		animationDrawable.start();
		load_margin2 = mView.findViewById(R.id.load_margin2);
		load_margin2.setVisibility(View.GONE);

		// 显示没数据界面
		noReslutIParent = mView.findViewById(R.id.noReslutIParent);
		tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
		tnoReslutTips.setText("暂无相关订单");
		nomore = mView.findViewById(R.id.nomore);
		// 空状态提示
		noReslutImg = (ImageView) mView.findViewById(R.id.noReslutImg);
		noReslutImg.setImageResource(R.mipmap.no_order);
		// 刷新界面
		pullToRefreshLayout = (PullToRefreshLayout) mView
				.findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(this);
		// 滚动界面
		homeScrollView = (PullableScrollView) mView
				.findViewById(R.id.homeScrollView);
		homeScrollView.canPullUp = false;
		listLastView = mView.findViewById(R.id.listLastView);
		// 垂直列表
		mylist = (ListView) mView.findViewById(R.id.mylist);
		mylist.setFocusable(false);
		orderAdapter = new MyOrderAdapter();
		mylist.setAdapter(orderAdapter);
		// 底部按钮集合
		delBtnParent = mView.findViewById(R.id.delBtnParent);
		sure_btn = (TextView) mView.findViewById(R.id.sure_btn);

		sure_btn.setOnClickListener(BtnOnClickListener);
	}

	/**
	 * Reads orderList directly; each row's listeners capture the row's final position and look the
	 * order up again when clicked.
	 */
	class MyOrderAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return UiUtils.isEmptyObj(orderList) ? 0 : orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "InlinedApi" })
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			OrderHolder viewHolder = null;
			// New rows inflate the item layout and cache their child views in an OrderHolder tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				viewHolder = new OrderHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_myorder_new, null);
				viewHolder.item_check = (ImageView) convertView
						.findViewById(R.id.item_check);
				viewHolder.item_parent = convertView
						.findViewById(R.id.item_parent);
				viewHolder.company = (TextView) convertView
						.findViewById(R.id.company);
				viewHolder.orderState = (TextView) convertView
						.findViewById(R.id.orderState);
				viewHolder.dashline = convertView.findViewById(R.id.dashline);
				viewHolder.companyImg = (ImageView) convertView
						.findViewById(R.id.companyImg);
				viewHolder.orderBuy = (TextView) convertView
						.findViewById(R.id.orderBuy);
				viewHolder.orderTime = (TextView) convertView
						.findViewById(R.id.orderTime);
				viewHolder.orderMoney = (TextView) convertView
						.findViewById(R.id.orderMoney);
				viewHolder.orderNext = (TextView) convertView
						.findViewById(R.id.orderNext);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (OrderHolder) convertView.getTag();
			}
			// An empty logo shows the default icon; otherwise Picasso loads the URL from
			// StringUtils.getHttpUrl, using the same icon as placeholder and on error.
			if (UiUtils.isEmpty(orderList.get(position).logo)) {
				viewHolder.companyImg.setImageResource(R.drawable.icon);
			} else {
				Picasso.with(mContext)
						.load(StringUtils
								.getHttpUrl(orderList.get(position).logo))
						.placeholder(R.drawable.icon).error(R.drawable.icon)
						.into(viewHolder.companyImg);
			}

			// In edit mode only unpaid orders (status 1) and completed, scored orders (status 3
			// with isScored 1) get a checkbox; all others cannot be selected.
			if (!IsCallScroll) {
				// 编辑状态：只有已完成或未付款的订单显示复选框
				if ((orderList.get(position).status == 3 && orderList
						.get(position).isScored == 1)
						|| orderList.get(position).status == 1) {
					viewHolder.item_check.setVisibility(View.VISIBLE);
				} else {
					viewHolder.item_check.setVisibility(View.GONE);
				}
			} else {
				viewHolder.item_check.setVisibility(View.GONE);
			}

			// 根据list值对复选框设置状态
			if (orderList.get(position).isSel) {
				viewHolder.item_check
						.setImageResource(R.mipmap.check_small);
			} else {
				viewHolder.item_check.setImageResource(R.mipmap.check_o);
			}
			// 复选框点击事件：1，选中，增加list值。2，取消选中，删除list值
			viewHolder.item_check.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (orderList.get(position).isSel) {
						orderList.get(position).isSel = false;
						selectMap.remove(""+ orderList.get(position).serOrderId);
					} else {
						orderList.get(position).isSel = true;
						selectMap.put("" +orderList .get(position).serOrderId, orderList.get(position));
					}
					if (selectMap.size() < 1) {
						sure_btn.setText("删除");
						sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
						sure_btn.setTextColor(mContext.getResources()
								.getColor(R.color.lightwhite));
					} else {
						sure_btn.setText("删除 (" + selectMap.size() + ")");
						sure_btn.setBackgroundResource(R.drawable.selector_corners_red_btn);
						sure_btn.setTextColor(mContext.getResources()
								.getColor(R.color.white));
					}
					notifyDataSetChanged();
				}
			});
			// 点击item事件：根据不同状态，进行不同操作
			viewHolder.item_parent.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if(IsCallScroll){
						orderDetialIntent.putExtra("serOrderId",
								orderList.get(position).serOrderId);
						orderDetialIntent.putExtra("workPosition",
								orderList.get(position).workPosition);
						startActivity(orderDetialIntent);
						
					}else{
					//判断是否可以选择
				if((orderList.get(position).status == 3 && orderList
						.get(position).isScored == 1) || orderList.get(position).status == 1){
					//未评价的已消费订单不可选择
					if (!(orderList.get(position).status == 3 && orderList
							.get(position).isScored != 1)) {
						if (orderList.get(position).isSel) {
							orderList.get(position).isSel = false;
							selectMap.remove(""+ orderList.get(position).serOrderId);
						} else {
							orderList.get(position).isSel = true;
							selectMap.put("" +orderList .get(position).serOrderId, orderList.get(position));
						}
						if (selectMap.size() < 1) {
							sure_btn.setText("删除");
							sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
							sure_btn.setTextColor(mContext.getResources()
									.getColor(R.color.lightwhite));
						} else {
							sure_btn.setText("删除 (" + selectMap.size() + ")");
							sure_btn.setBackgroundResource(R.drawable.selector_corners_red_btn);
							sure_btn.setTextColor(mContext.getResources()
									.getColor(R.color.white));
						}
						notifyDataSetChanged();
					}

				}}
					
				}
			});
			viewHolder.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			viewHolder.company.setText(UiUtils.returnNoNullStr(orderList.get(
					position).entName));

			// Status 1 offers payment, 2 and 8 offer viewing, 3 offers viewing when scored or
			// scoring when not; any other status hides the action button and clears the state
			// label.
			if (orderList.get(position).status == 1) {
				viewHolder.orderNext.setVisibility(View.VISIBLE);
				viewHolder.orderNext.setText("去付款");
				viewHolder.orderState.setText("未付款");
			} else if (orderList.get(position).status == 2) {
				viewHolder.orderNext.setVisibility(View.VISIBLE);
				viewHolder.orderNext.setText("查看");
				viewHolder.orderState.setText("已付款");
			} else if (orderList.get(position).status == 3) {
				viewHolder.orderNext.setVisibility(View.VISIBLE);
				if (orderList.get(position).isScored == 1) {
					viewHolder.orderNext.setText("查看");
					viewHolder.orderState.setText("已完成");
				} else {
					viewHolder.orderNext.setText("去评价");
					viewHolder.orderState.setText("已消费");
				}
			} else if (orderList.get(position).status == 8) {
				viewHolder.orderNext.setVisibility(View.VISIBLE);
				viewHolder.orderNext.setText("查看");
				viewHolder.orderState.setText("服务中");
			} else {
				viewHolder.orderNext.setVisibility(View.GONE);
				viewHolder.orderState.setText("");
			}

			viewHolder.orderBuy.setText(UiUtils.returnNoNullStr(orderList.get(
					position).orderName));
			// A time that fails to parse leaves the date part empty after the fixed prefix.
			String creatTime = "";
			try {
				creatTime = UiUtils
						.DateFormatStr(orderList.get(position).orderTime,
								"yyyy-MM-dd HH:mm");
			} catch (ParseException e) {
			}
			viewHolder.orderTime.setText("下单时间：" + creatTime);
			viewHolder.orderMoney.setText(""
					+ UiUtils.floatToInt(orderList.get(position).orderAmt));
			// 点击事件：根据不同状态，进行不同操作
			viewHolder.orderNext.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (IsCallScroll) {
						if (orderList.get(position).status == 1) {
							// Payment requires car info on the owner; without it an add-car prompt
							// is shown instead of the payment screen.
							if (UiUtils
									.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo)) {
								AlertUtils.AlertAddCar(mContext);
							} else {
								paySer
										.putExtra("logo",
												orderList.get(position).logo);
								paySer.putExtra("entFullName",
										orderList.get(position).entName);
								paySer.putExtra("serOrderId",
										orderList.get(position).serOrderId);
								paySer.putExtra("orderAmt",
										orderList.get(position).orderAmt);
								paySer.putExtra("orderName",
										orderList.get(position).orderName);
								paySer.putExtra("serType",
										orderList.get(position).orderType);
								paySer.putExtra("entId",
										orderList.get(position).entId);
								paySer.putExtra("orderType",
										orderList.get(position).orderType);
								// The id sent as entSerId depends on orderType: 1 sends entSerId,
								// 2 sends entPackId, any other value sends carProductId.
								if (orderList.get(position).orderType == 1) {
									paySer.putExtra("entSerId",
											orderList.get(position).entSerId);
								} else if (orderList.get(position).orderType == 2) {
									paySer.putExtra("entSerId",
											orderList.get(position).entPackId);
								} else {
									paySer.putExtra("entSerId",
											orderList.get(position).carProductId);
								}
								paySer.putExtra("orderTime",
										orderList.get(position).orderTime);
								mContext.startActivity(paySer);
							}

						} else if (orderList.get(position).status == 3) {
							// Scored orders open details; unscored orders open the scoring screen
							// with the enterprise, order and score fields it reads.
							if (orderList.get(position).isScored == 1) {
								// 跳往订单详情界面
								orderDetialIntent.putExtra("serOrderId",
										orderList.get(position).serOrderId);
								orderDetialIntent.putExtra("workPosition",
										orderList.get(position).workPosition);
								startActivity(orderDetialIntent);
							} else {
								// 跳往评价界面
								addScoreIntent.putExtra("entName",
										orderList.get(position).entName);
								addScoreIntent.putExtra("entSerId",
										orderList.get(position).entSerId);
								addScoreIntent.putExtra("phone",
										orderList.get(position).phone);
								addScoreIntent.putExtra("entId",
										orderList.get(position).entId);
								addScoreIntent.putExtra("serOrderId",
										orderList.get(position).serOrderId);
								addScoreIntent.putExtra("logo",
										orderList.get(position).logo);
								addScoreIntent.putExtra("orderAmt",
										orderList.get(position).orderAmt);
								addScoreIntent.putExtra("monthSales",
										orderList.get(position).monthSales);
								addScoreIntent.putExtra("orderName",
										orderList.get(position).orderName);
								addScoreIntent.putExtra("scoreValue",
										orderList.get(position).scoreValue);
								startActivity(addScoreIntent);
							}
						} else {
							// 跳往订单详情界面
							orderDetialIntent.putExtra("serOrderId",
									orderList.get(position).serOrderId);
							orderDetialIntent.putExtra("workPosition",
									orderList.get(position).workPosition);
							startActivity(orderDetialIntent);
						}
					}
				}
			});
			return convertView;
		}
	}

	@Override
	protected void lazyLoad() {
		if (isPrepared && isVisible && isFirst) {
			PageState(1);
			pageNum = 1;
			MyVolleyUtils.QueryOrderByOwner(mActivity, CallBack,
					OrderType, pageNum, pageSize,Tag);
			isFirst = false;
		}
	}

	/**
	 * Builds a new dialog on each call, sized to 80% of GlobalConfig.widthVal (1080 gives 864).
	 * Touches outside do not close it, so only cancel or confirm end it.
	 */
	private void delDialogShow() {
		delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.commen_del_item, null);
		delTips = (TextView) view.findViewById(R.id.delTips);
		delTips.setText("确定要删除所选择的订单？");
		delOK = view.findViewById(R.id.delOK);
		cancel = view.findViewById(R.id.cancel);
		delOK.setOnClickListener(BtnOnClickListener);
		cancel.setOnClickListener(BtnOnClickListener);
		delDialog.setContentView(view);
		WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
		lp.width = (int) (GlobalConfig.widthVal * 0.8);
		delDialog.getWindow().setAttributes(lp);
		delDialog.setCanceledOnTouchOutside(false);
		delDialog.show();
	}

	/**
	 * 页面状态：1：加载中，是没加载数据，但显示了加载动画。2：没有条目的。3：加载失败，重新连接。4：正常可操作的。
	 * 
	 * @param stateNo
	 */
	public void PageState(int stateNo) {
		// Any value other than 1 to 3 acts as state 4. The animation runs only in state 1; state 2
		// shows the empty container together with the pull layout.
		switch (stateNo) {
		case 1:
			pullToRefreshLayout.setVisibility(View.GONE);
			commenLoadParent.setVisibility(View.VISIBLE);
			animationDrawable.start();
			noReslutIParent.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.GONE);

			break;
		case 2:
			pullToRefreshLayout.setVisibility(View.VISIBLE);
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noReslutIParent.setVisibility(View.VISIBLE);
			noWifiParent.setVisibility(View.GONE);
			break;
		case 3:
			pullToRefreshLayout.setVisibility(View.GONE);
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noReslutIParent.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.VISIBLE);
			break;
		default:
			pullToRefreshLayout.setVisibility(View.VISIBLE);
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noReslutIParent.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Refresh restarts at page 1, so its response clears the list. Pull-up stays off until
		// that response decides whether a further page exists.
		pageNum = 1;
		MyVolleyUtils.QueryOrderByOwner(mActivity, CallBack,
				OrderType, pageNum, pageSize,Tag);
		homeScrollView.canPullUp = false;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// pageNum was already advanced by the previous full-page response, so this asks for the
		// next page and the results are appended.
		MyVolleyUtils.QueryOrderByOwner(mActivity, CallBack,
				OrderType, pageNum, pageSize,Tag);
	}
}
