/*
 * Shows a paged list of VIP payment records, with pull-to-refresh and load-more. onCreate builds
 * the views, shows the loading state and requests page 1. The requests from onCreate, onRefresh,
 * onLoadMore and the retry button all go through MyVolleyUtils.GetVipOrderList with the shared
 * CallBack and this instance's Tag. CallBack parses each reply into orderList, moves pageNum
 * forward and switches the screen through PageState, while VipBuyAdapter draws the rows of
 * orderList. pageNum and orderList are shared by all these paths.
 */
package com.sysatec.vtsp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetVipOrderList;
import com.sysatec.vtsp.bean.VipOrderBean;
import com.sysatec.vtsp.holder.VipMyBuyHolder;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;

public class VipMyBuyActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
	AnimationDrawable animationDrawable;
	View commenLoadParent, load_margin;
	ImageView loadingImageView;
	private View head_view, loadTopbgColor;
	private ImageView noReslutImg;
	private TextView tnoReslutTips;
	private TextView basetop_center;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullableScrollView homeScrollView;
	private Context mContext;
	/**
	 * pageNum is the next page to request and starts at 1; pageSize is both the size asked for and
	 * the limit that decides whether more pages exist.
	 */
	private int pageNum = 1, pageSize = 20;
	private View nomore;
	private View noWifiParent;
	private View noWifiMore;
	private View noResult;
	private ListView mylist;
	private VipBuyAdapter vipBuyAdapter;
	private View goback;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes this instance's Tag so that requests sent under it can be cancelled once the
		// activity is destroyed.
		MyVolleyUtils.setCancelTag(Tag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_mybuy);
		mContext = this;
		initView();
		// The loading state is set before the first request because the callback is what switches
		// away from it.
		PageState(1);
		MyVolleyUtils.GetVipOrderList(this, CallBack, pageNum, pageSize, Tag);

	}

	/**
	 * Maps a state number to which panels are visible: 1 is the loading spinner only, 2 is the
	 * empty-result panel with the refresh layout still shown (so the user can pull to retry), 3 is
	 * the no-network panel only, and any other number shows the list alone. Every case but 1 stops
	 * the loading animation.
	 */
	public void PageState(int stateNo) {
		switch (stateNo) {
		case 1:
			commenLoadParent.setVisibility(View.VISIBLE);
			animationDrawable.start();
			noResult.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.GONE);
			pullToRefreshLayout.setVisibility(View.GONE);
			break;
		case 2:
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noResult.setVisibility(View.VISIBLE);
			noWifiParent.setVisibility(View.GONE);
			pullToRefreshLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noResult.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.VISIBLE);
			pullToRefreshLayout.setVisibility(View.GONE);
			break;
		default:
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noResult.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.GONE);
			pullToRefreshLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initView() {

		goback = findViewById(R.id.basetop_goback);
		goback.setOnClickListener(BtnOnClickListener);
		basetop_center = (TextView) findViewById(R.id.basetop_center);
		basetop_center.setText("付费记录");
		commenLoadParent = findViewById(R.id.commenLoadParent);
		commenLoadParent.setVisibility(View.VISIBLE);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		load_margin = findViewById(R.id.load_margin);
		load_margin.setVisibility(View.VISIBLE);
		// The loading image's background must be an AnimationDrawable or this cast fails;
		// PageState later starts and stops this same instance.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		animationDrawable.start();
		head_view = findViewById(R.id.head_view);
		head_view.setBackgroundColor(Color.argb(0, 0, 0, 0));
		loadTopbgColor = findViewById(R.id.loadTopbgColor);
		loadTopbgColor.setBackgroundColor(Color.argb(0, 0, 0, 0));
		noWifiParent = findViewById(R.id.noWifiParent);
		noWifiMore = findViewById(R.id.noWifiMore);
		noWifiMore.setOnClickListener(BtnOnClickListener);
		noResult = findViewById(R.id.noResult);
		nomore = findViewById(R.id.nomore);
		tnoReslutTips = (TextView) findViewById(R.id.tnoReslutTips);
		noReslutImg = (ImageView) findViewById(R.id.noReslutImg);
		noReslutImg.setImageResource(R.mipmap.no_order);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		homeScrollView = (PullableScrollView) findViewById(R.id.homeScrollView);
		pullToRefreshLayout.setOnRefreshListener(this);
		// Load-more stays off until a full page arrives.
		homeScrollView.canPullUp = false;
		mylist = (ListView) findViewById(R.id.mylist);
		vipBuyAdapter = new VipBuyAdapter();
		mylist.setAdapter(vipBuyAdapter);
		mylist.setFocusable(false);
	}

	public ArrayList<VipOrderBean> orderList = new ArrayList<VipOrderBean>();
	/**
	 * The timestamp makes the tag differ for each activity instance, so cancelling in onDestroy
	 * targets only this instance's requests.
	 */
	private String Tag = "VipMyBuyActivity" + System.currentTimeMillis();
	VolleyInstance CallBack = new VolleyInstance(mContext) {
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("VIP列表"+response);
			// Shows the list first; an empty first page switches to state 2 further down.
			PageState(4);
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			try {
				GetVipOrderList bcList = GlobalConfig.gsonGlobal.fromJson(response, GetVipOrderList.class);
				// Only result code "0000" counts as success; any other code is looked up in
				// AllResultCodeMap to get the message shown.
				if (bcList.resultCode.equals("0000")) {
					// This covers both the first load and a pull-to-refresh, since onRefresh
					// resets pageNum to 1, so the reply replaces the list instead of being
					// appended.
					if (pageNum == 1) {// 第一次加载数据
						orderList.clear();
					}
					// A short page marks the last page. With pageSize 20, a page of 7 rows shows
					// the "no more" footer and turns pull-up off. A full page of 20 keeps pull-up
					// on and raises pageNum, so the next load-more asks for page 2. An empty page
					// 1 shows the no-result panel instead of the footer.
					if (bcList.orderList.size() < pageSize) {
						if(bcList.orderList.size()==0){
							if(pageNum==1){
								nomore.setVisibility(View.GONE);
								PageState(2);
								tnoReslutTips.setText("暂无付费记录");
							}else{
								nomore.setVisibility(View.VISIBLE);
							}
						}else{
							nomore.setVisibility(View.VISIBLE);
						}
						
						homeScrollView.canPullUp = false;// 代表没有了
					} else {
						pageNum = pageNum + 1;
						nomore.setVisibility(View.GONE);
						noResult.setVisibility(View.GONE);
						homeScrollView.canPullUp = true;
					}
					orderList.addAll(bcList.orderList);// 更新数据
					vipBuyAdapter.notifyDataSetChanged();
				} else {
					// For a failure code, the empty-result panel with the mapped message replaces
					// the screen only when no rows are loaded yet (judged by isEmptyObj or a size
					// of zero); rows already loaded stay and only the toast appears.
					if (UiUtils.isEmptyObj(orderList)) {
						PageState(2);
						tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(bcList.resultCode));
					} else {
						if (orderList.size() == 0) {
							PageState(2);
							tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(bcList.resultCode));
						}
					}
					UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bcList.resultCode));
				}
			} catch (Exception e) {
				LogUtils.log("报异常了");
				UiUtils.toastTips(mContext, "操作失败", 1);
			}

		}

		@Override
		protected void onResultError() {
			LogUtils.log("列表失败");
			// Ends the pull-to-refresh or load-more animation.
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			// A network failure shows the no-network panel only when nothing has been loaded;
			// otherwise the loaded rows stay and only the toast is shown.
			if (UiUtils.isEmptyObj(orderList)) {
				PageState(3);
			} else {
				if (orderList.size() == 0) {
					PageState(3);
				}
			}
			UiUtils.toast(mContext, "请检查网络");
		}

	};

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Resetting to page 1 makes the success path clear orderList before adding the new rows.
		pageNum = 1;
		MyVolleyUtils.GetVipOrderList(this, CallBack, pageNum, pageSize, Tag);

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Uses pageNum as last raised by a full page, so the next page is fetched and appended.
		MyVolleyUtils.GetVipOrderList(this, CallBack, pageNum, pageSize, Tag);

	}

	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.basetop_goback:
				finish();
				break;
			case R.id.noWifiMore:
				PageState(1);
				// Retry restores the loading state and repeats the request for the current
				// pageNum.
				MyVolleyUtils.GetVipOrderList(VipMyBuyActivity.this, CallBack, pageNum, pageSize, Tag);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Draws each VipOrderBean in orderList as an item_vip_buy_ok row.
	 */
	class VipBuyAdapter extends BaseAdapter {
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VipMyBuyHolder viewHolder;
			// Inflates a row and caches its child views in a VipMyBuyHolder only when there is no
			// view to reuse; a recycled view reuses the holder stored in its tag.
			if (convertView == null) {
				viewHolder = new VipMyBuyHolder();
				convertView = View.inflate(mContext, R.layout.item_vip_buy_ok, null);
				viewHolder.dashline = convertView.findViewById(R.id.dashline);
				viewHolder.orderName = (TextView) convertView.findViewById(R.id.orderName);
				viewHolder.OrderTime = (TextView) convertView.findViewById(R.id.OrderTime);
				viewHolder.OrderBill = (TextView) convertView.findViewById(R.id.OrderBill);
				viewHolder.EndTime = (TextView) convertView.findViewById(R.id.EndTime);
				viewHolder.OrderPrice = (TextView) convertView.findViewById(R.id.OrderPrice);
				viewHolder.OrderContent = (TextView) convertView.findViewById(R.id.OrderContent);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (VipMyBuyHolder) convertView.getTag();
			}
			// Software rendering is set on the dash line view again on every bind.
			viewHolder.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			viewHolder.orderName.setText(UiUtils.returnNoNullStr(orderList.get(position).orderName));
			viewHolder.OrderBill.setText("订单号：" + orderList.get(position).orderId);
			viewHolder.OrderPrice.setText("￥" + UiUtils.floatToInt(orderList.get(position).price));
			String buyTime = "";
			// If the buy time fails to parse, the field is left blank and the row is still drawn;
			// the VIP end time below works the same way.
			try {
				buyTime = UiUtils.DateFormatStr(orderList.get(position).buyTime, "yyyy年MM月dd日 HH:mm");
			} catch (ParseException e) {
			}
			viewHolder.OrderTime.setText(buyTime);
			String EndTime = "";
			try {
				EndTime = UiUtils.DateFormatStr(orderList.get(position).vipEndTime, "yyyy年MM月dd日");
			} catch (ParseException e) {
			}
			viewHolder.EndTime.setText("VIP服务到期时间： " + EndTime);
			return convertView;
		}
	}

}
