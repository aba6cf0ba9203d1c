/*
 * A tab fragment that lists the owner's orders of one order type page by page and lets the user
 * switch into an edit mode to select and delete orders. onCreateView reads OrderType from the
 * arguments, builds the intents and views, and registers two broadcast receivers; lazyLoad then
 * makes the first request, whose CallBack fills orderList and moves pageNum forward. An
 * "OrderEditChangeReceiver" broadcast flips IsCallScroll, so MyAdapter switches every row between
 * the normal and the edit layout. Deleting joins the ids in selectMap into delStr and sends them
 * through DelCallBack; on success it broadcasts "DelOrderReceiver", which resets the matching tab
 * to page 1 and reloads. Both receivers act only when the host activity's current frame number
 * equals this fragment's OrderType.
 */
package com.sysatec.vtsp.frame;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntScoreActivity;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.MyOrderBean;
import com.sysatec.vtsp.bean.QueryOrderByOwner;
import com.sysatec.vtsp.holder.OrderHolder;
import com.sysatec.vtsp.mainFragment.MyOrderMainActivity;
import com.sysatec.vtsp.ui.file.OrderFileDetialActivity;
import com.sysatec.vtsp.ui.file.pay.PayFileActivity;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableListView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements both listener interfaces so a pull-down restarts from page one (onRefresh) and
 * reaching the list bottom requests the next page (onLoad).
 */
public class FrameMyOrder extends LasyFragment implements PullToRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener{

	private Context mContext;

	private View mView;
	private PullableListView  ent_lv;
	private View load_margin,load_margin2;
	private ImageView loadingImageView;
	private View commenLoadParent;
	AnimationDrawable animationDrawable;
	private ImageView noReslutImg;
	private TextView tnoReslutTips;
	private View noWifiParent,noResult,noWifiMore;
	private View loadTopbgColor,head_view,detail_loading;
	private PullToRefreshLayout pullToRefreshLayout;
	private Intent addScoreIntent,StoreIntent;
	/**
	 * Stays 1 when no arguments are given; it is sent as the query's order type and compared with
	 * mActivity.GetFramentNum() to decide whether a broadcast is meant for this tab.
	 */
	private int OrderType = 1;
	/**
	 * isPrepared becomes true only once the views exist; isFirst lets lazyLoad fetch once until
	 * the delete broadcast sets it again.
	 */
	private boolean isFirst = true,isPrepared;

	public boolean hasNext = false;
	/**
	 * The next page to request; CallBack raises it only after a full page arrives, so onLoad
	 * always asks for the page after the last full one.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both receivers are registered against mContext in initBroadcast, so they are removed
		// here, or they stay registered with the activity after the fragment is gone.
		BroadcastReceiverUtils.destroyReceiver(mContext, DelReceiver);
		BroadcastReceiverUtils.destroyReceiver(mContext, OrderChangeReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels requests still pending under this instance's Tag, so CallBack and DelCallBack
		// are not run against a view hierarchy that is being torn down.
		MyVolleyUtils.setCancelTag(Tag);
	}

	/**
	 * Copied from mActivity.getIsCallScroll() by the edit broadcast; getItemViewType reads it, so
	 * all rows change layout together.
	 */
	private boolean IsCallScroll = true;//true为正常状态，false为编辑状态


	private View delBtnParent;//删除按钮区域
	private TextView sure_btn;//删除按钮
	/**
	 * Keyed by serOrderId as a string, so one order can be in the selection only once; its size
	 * drives the delete button label.
	 */
	private Map<String, MyOrderBean> selectMap = new HashMap<String, MyOrderBean>();
	/**
	 * Comma-joined ids of the selected orders, built when the delete button is pressed and sent
	 * when the dialog is confirmed.
	 */
	private String delStr = "";
	private View delOK,cancel;
	private TextView delTips;
	private Dialog delDialog;
	private MyOrderMainActivity mActivity;
	MyAdapter myAdapter = new MyAdapter();
	ArrayList<MyOrderBean> orderList = new ArrayList<MyOrderBean>();
	/**
	 * Binds orderList rows; the normal layout fills orderNext and orderParents, the edit layout
	 * fills item_check and noTouchDel, and both fill the shared fields.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// An empty or missing list yields a count of 0, so the ListView shows no rows.
			return UiUtils.isEmptyObj(orderList) ? 0 : orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return UiUtils.isEmptyObj(orderList) ? 0 : orderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public static final int NORMAL_ITEM = 0;
		public static final int COL_ITEM = 1;
		/**
		 * Every row reports the same type at a given moment, but declaring two types keeps the
		 * ListView's recycled views per layout apart, so after a mode switch a row from the other
		 * layout is never handed back as convertView.
		 */
		@Override
				public int getItemViewType(int position) {
					return IsCallScroll ? NORMAL_ITEM:COL_ITEM;
				}
		@Override
		public int getViewTypeCount() {
			return 2;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			OrderHolder viewHolder;
			// The holder fields filled here depend on the row type, which is why the bind below
			// branches on the same type check.
			if (convertView == null) {
				viewHolder = new OrderHolder();
				if(getItemViewType(position)==NORMAL_ITEM){
					convertView = View.inflate(mContext, R.layout.item_myorder_normal, null);
					viewHolder.orderNext = (TextView) convertView.findViewById(R.id.orderNext);
					viewHolder.orderParents = (View) convertView.findViewById(R.id.orderParents);
				}else{
					convertView = View.inflate(mContext, R.layout.item_myorder_del, null);
					viewHolder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
					viewHolder.noTouchDel = convertView.findViewById(R.id.noTouchDel);

				}
				viewHolder.item_parent = (View) convertView.findViewById(R.id.item_parent);
				viewHolder.company = (TextView) convertView.findViewById(R.id.company);
				viewHolder.orderState = (TextView) convertView.findViewById(R.id.orderState);
				viewHolder.dashline = (View) convertView.findViewById(R.id.dashline);
				viewHolder.companyImg = (ImageView) convertView.findViewById(R.id.companyImg);
				viewHolder.orderBuy = (TextView) convertView.findViewById(R.id.orderBuy);
				viewHolder.orderTime = (TextView) convertView.findViewById(R.id.orderTime);
				viewHolder.orderMoney = (TextView) convertView.findViewById(R.id.orderMoney);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (OrderHolder) convertView.getTag();
			}

			if(getItemViewType(position)==NORMAL_ITEM){//正常状态
				// Listeners are attached on every bind because they capture the final position; a
				// recycled row would otherwise keep the position of the row it showed before.
				viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(orderList.get(position).orderType == 6 || orderList.get(position).orderType == 7){
							//档案订单不可进入商户详情
						}else{
							// StoreIntent is one reused Intent; each click overwrites its "entId"
							// extra before starting the shop screen.
							StoreIntent.putExtra("entId", orderList.get(position).entId);//商户ID
							mContext.startActivity(StoreIntent);
						}
					}
				});
				viewHolder.orderParents.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Types 6 and 7 open the archive order detail with only the id; other
						// types also pass workPosition to the regular order detail.
						if(orderList.get(position).orderType == 6 || orderList.get(position).orderType == 7){
							//档案订单
							Intent orderDetialIntent = new Intent(mContext, OrderFileDetialActivity.class);
							orderDetialIntent.putExtra("serOrderId", orderList.get(position).serOrderId);
							startActivity(orderDetialIntent);
						}else {
							Intent orderDetialIntent = new Intent(mContext, OrderDetialActivity.class);
							orderDetialIntent.putExtra("serOrderId", orderList.get(position).serOrderId);
							orderDetialIntent.putExtra("workPosition", orderList.get(position).workPosition);
							startActivity(orderDetialIntent);
						}
					}
				});

				//设置子类未付款、已付款
				if(orderList.get(position).status == 1){//未付款
					// Status sets the action label and state text: 1 unpaid shows a pay action, 2
					// and 8 a view action, 3 a review action unless already scored with a type
					// below 6, 6 hides the action; any other status hides it and blanks the state.
					viewHolder.orderNext.setVisibility(View.VISIBLE);
					viewHolder.orderNext.setText("去付款");
					viewHolder.orderState.setText("未付款");
				}else if(orderList.get(position).status ==  2){//已付款
					viewHolder.orderNext.setVisibility(View.VISIBLE);
					viewHolder.orderNext.setText("查看");
					viewHolder.orderState.setText("已付款");
				}else if(orderList.get(position).status ==  3){//已消费
					viewHolder.orderNext.setVisibility(View.VISIBLE);
					if(orderList.get(position).isScored == 1 && orderList.get(position).orderType < 6){
						viewHolder.orderNext.setText("查看");
						viewHolder.orderState.setText("已完成");
					}else{
						viewHolder.orderNext.setText("去评价");
						viewHolder.orderState.setText("已消费");
					}

				}else if(orderList.get(position).status ==  6){
					viewHolder.orderNext.setVisibility(View.GONE);
					viewHolder.orderState.setText("已退款");
				}else if(orderList.get(position).status ==  8){
					viewHolder.orderNext.setVisibility(View.VISIBLE);
					viewHolder.orderNext.setText("查看");
					viewHolder.orderState.setText("服务中");
				}
				else {
					// Setting both views in every branch keeps a recycled row from keeping the
					// label of a row with another status.
					viewHolder.orderNext.setVisibility(View.GONE);
					viewHolder.orderState.setText("");
				}
				//订单子类下一步跳转界面
				viewHolder.orderNext.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Routing: archive orders pay through PayFileActivity when status is 1,
						// else open the archive detail; regular orders pay when status is 1, go to
						// scoring when status is 3 and unscored, and open the order detail in
						// every other case.
						if(orderList.get(position).orderType == 6 || orderList.get(position).orderType == 7){

							//档案订单
							if(orderList.get(position).status == 1){
								Intent fileIntent = new Intent(mContext,PayFileActivity.class);
								fileIntent.putExtra("orderType",orderList.get(position).orderType);
								fileIntent.putExtra("orderName",orderList.get(position).orderName);
								fileIntent.putExtra("orderAmt",orderList.get(position).orderAmt);
								fileIntent.putExtra("orderTime",orderList.get(position).orderTime);
								fileIntent.putExtra("serOrderId",orderList.get(position).serOrderId);
								fileIntent.putExtra("licence_no",orderList.get(position).licenceNo);
								fileIntent.putExtra("licence_color",orderList.get(position).licenceColor);
								fileIntent.putExtra("end_date",orderList.get(position).fixDate);
								fileIntent.putExtra("fix_type",orderList.get(position).fixType);
								mContext.startActivity(fileIntent);
							}else{
								Intent orderDetialIntent = new Intent(mContext, OrderFileDetialActivity.class);
								orderDetialIntent.putExtra("serOrderId", orderList.get(position).serOrderId);
								startActivity(orderDetialIntent);
							}
						}else {
							//正常订单
							if (orderList.get(position).status == 1) {//付款
								//付款之前判断是否已经添加爱车,如果不存在爱车，提示添加爱车
								if(UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo))
									AlertUtils.AlertAddCar(mContext);
								else {
									// Paying needs a car on the owner's profile; without one
									// AlertUtils asks the user to add a car and nothing is
									// started.
									Intent paySer = new Intent(mContext, PayAppointActivity.class);
									paySer.putExtra("logo", orderList.get(position).logo);
									paySer.putExtra("entFullName", orderList.get(position).entName);
									paySer.putExtra("serOrderId", orderList.get(position).serOrderId);
									paySer.putExtra("orderAmt", orderList.get(position).orderAmt);
									paySer.putExtra("orderName", orderList.get(position).orderName);
									paySer.putExtra("serType", orderList.get(position).orderType);//服务类型
									paySer.putExtra("entId", orderList.get(position).entId);
									paySer.putExtra("orderType", orderList.get(position).orderType);
									// The "entSerId" extra takes its value from a different field
									// by type: orderType 1 sends entSerId, 2 sends entPackId, any
									// other type sends carProductId.
									if (orderList.get(position).orderType == 1)
										paySer.putExtra("entSerId", orderList.get(position).entSerId);
									else if (orderList.get(position).orderType == 2)
										paySer.putExtra("entSerId", orderList.get(position).entPackId);
									else
										paySer.putExtra("entSerId", orderList.get(position).carProductId);
									paySer.putExtra("orderTime", orderList.get(position).orderTime);
									mContext.startActivity(paySer);
								}
							} else if (orderList.get(position).status == 3) {//评价
								if(orderList.get(position).isScored == 1){
									Intent orderDetialIntent = new Intent(mContext, OrderDetialActivity.class);
									orderDetialIntent.putExtra("serOrderId", orderList.get(position).serOrderId);
									orderDetialIntent.putExtra("workPosition", orderList.get(position).workPosition);
									startActivity(orderDetialIntent);
								}else {
									// addScoreIntent is reused, so each click overwrites all its
									// extras with the clicked order's values before starting it.
									addScoreIntent.putExtra("entName", orderList.get(position).entName);
									addScoreIntent.putExtra("entSerId", orderList.get(position).entSerId);
									addScoreIntent.putExtra("phone", orderList.get(position).phone);
									addScoreIntent.putExtra("entId", orderList.get(position).entId);
									addScoreIntent.putExtra("serOrderId", orderList.get(position).serOrderId);
									addScoreIntent.putExtra("logo", orderList.get(position).logo);
									addScoreIntent.putExtra("orderAmt", orderList.get(position).orderAmt);
									addScoreIntent.putExtra("monthSales", orderList.get(position).monthSales);
									addScoreIntent.putExtra("orderName", orderList.get(position).orderName);
									addScoreIntent.putExtra("scoreValue", orderList.get(position).scoreValue);
									startActivity(addScoreIntent);
								}
							}
								else {
								Intent orderDetialIntent = new Intent(mContext, OrderDetialActivity.class);
								orderDetialIntent.putExtra("serOrderId", orderList.get(position).serOrderId);
								orderDetialIntent.putExtra("workPosition", orderList.get(position).workPosition);
								startActivity(orderDetialIntent);
							}
						}
					}
				});



			}else{//编辑
				// Only unpaid orders (status 1) or scored consumed orders (status 3 with isScored
				// 1) show the checkbox; the rest show the noTouchDel view instead.
				if((orderList.get(position).status == 3 && orderList.get(position).isScored == 1) || orderList.get(position).status == 1){//已完成或者未付款才可以编辑
					viewHolder.item_check.setVisibility(View.VISIBLE);
					viewHolder.noTouchDel.setVisibility(View.GONE);
				}else{
					viewHolder.item_check.setVisibility(View.GONE);
					viewHolder.noTouchDel.setVisibility(View.VISIBLE);
				}
				// The check image follows the isSel flag kept on the bean, so a selection survives
				// scrolling and rebinding.
				if(orderList.get(position).isSel)
					viewHolder.item_check.setImageResource(R.mipmap.check_small);
				else
					viewHolder.item_check.setImageResource(R.mipmap.check_o);

				if(orderList.get(position).status == 1){//未付款
					viewHolder.orderState.setText("未付款");
				}else if(orderList.get(position).status ==  2){//已付款
					viewHolder.orderState.setText("已付款");
				}else if(orderList.get(position).status ==  3){//已消费
					if(orderList.get(position).isScored == 1){
						viewHolder.orderState.setText("已完成");
					}else {
						viewHolder.orderState.setText("已消费");
					}
				}else if(orderList.get(position).status ==  8){//服务中
					viewHolder.orderState.setText("服务中");
				}else {
					viewHolder.orderState.setText("");
				}
				viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// isSel and selectMap are changed together so the check images and the
						// delete count always agree.
						if(orderList.get(position).isSel){
							orderList.get(position).isSel = false;
							selectMap.remove("" + orderList.get(position).serOrderId);
						}else{
							orderList.get(position).isSel = true;
							selectMap.put("" + orderList.get(position).serOrderId,orderList.get(position));
						}
						// The label carries the count, for example three selected gives "删除 (3)";
						// with none selected it goes back to the plain label and the light style.
						if(selectMap.size() < 1){
							sure_btn.setText("删除");
							sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
							sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
						}else{
							sure_btn.setText("删除 (" + selectMap.size() + ")");
							sure_btn.setBackgroundResource(R.drawable.selector_corners_red_btn);
							sure_btn.setTextColor(mContext.getResources().getColor(R.color.white));
						}
						// Rebinds the rows so the toggled check image is redrawn.
						notifyDataSetChanged();
					}
				});
			}

			viewHolder.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//虚线禁用硬加速
			viewHolder.orderBuy.setText(UiUtils.returnNoNullStr(orderList.get(position).orderName));//服务项目名称
			String creatTime = "";
			// When the time cannot be parsed the exception is swallowed and the row shows only the
			// prefix with an empty time.
			try {
				creatTime= UiUtils.DateFormatStr( orderList.get(position).orderTime,"yyyy-MM-dd HH:mm");
			} catch (ParseException e) {
			}
			viewHolder.orderTime.setText("下单时间："+creatTime);

			viewHolder.orderMoney.setText("￥" + UiUtils.floatToInt(orderList.get(position).orderAmt));
			// Archive rows show a fixed icon and the plate number with "--" for a missing plate
			// plus its colour; regular rows show the merchant name and the logo, with the app icon
			// as placeholder and on error.
			if(orderList.get(position).orderType == 6 || orderList.get(position).orderType == 7){
				//档案订单
				viewHolder.companyImg.setImageResource(R.mipmap.icon_data);
				viewHolder.orderBuy.setText(UiUtils.returnNoNullStr(orderList.get(position).orderName));//服务项目名称
				viewHolder.company.setText("归档车辆："+ UiUtils.returnNoNullStrDefault(orderList.get(position).licenceNo, "--") + " " + UiUtils.returnNoNullStr(orderList.get(position).licenceColor));
			}else{
				//正常订单
				viewHolder.company.setText(UiUtils.returnNoNullStr(orderList.get(position).entName));//商户名称
				if(UiUtils.isEmpty(orderList.get(position).logo))
					viewHolder.companyImg.setImageResource(R.drawable.icon);
				else
					Picasso.with(mContext).load(StringUtils.getHttpUrl(orderList.get(position).logo)).placeholder(R.drawable.icon).error(R.drawable.icon).into(viewHolder.companyImg);
			}

			return convertView;
		}
	}

	/**
	 * Hides the activity's loading overlay on either result; on "0000" it broadcasts
	 * "DelOrderReceiver" so the current tab reloads, otherwise it shows the message mapped from
	 * the result code.
	 */
	private VolleyInstance DelCallBack = new VolleyInstance(mContext) {
		@Override
		protected void onResultOK(String response) {
			LogUtils.log(OrderType + "订单删除返回" + response);
			mActivity.showLoad(false);
			BaseCallBack Bcdel = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
			if(Bcdel.resultCode.equals("0000")){
				BroadcastReceiverUtils.sendReceiver(mContext, "DelOrderReceiver");
				UiUtils.toast(mContext,"删除成功");
			}else{
				UiUtils.toast(mContext,AllResultCode.AllResultCodeMap.get(Bcdel.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			LogUtils.log("订单删除失败");
			mActivity.showLoad(false);
			UiUtils.toast(mContext,"请检查网络");
		}
	};
	private boolean firstLoad = true;
	/**
	 * Without owner info no request is made and the empty page is shown; otherwise page pageNum of
	 * pageSize rows is requested under Tag. Callers set pageNum first: refresh and retry set 1,
	 * onLoad keeps the advanced value.
	 */
	private void getData() {
		if(!UiUtils.hasGetOwer())
			PageState(2);
		else
			MyVolleyUtils.QueryOrderByOwner(mActivity, CallBack,OrderType,pageNum,pageSize,Tag);

	}
	/**
	 * The time suffix gives each fragment instance its own tag, so onDestroyView cancels only this tab's
	 * requests.
	 */
	public String Tag = "FrameMyOrder" + System.currentTimeMillis();
	/**
	 * firstLoad becomes false after the first success, so later network errors give a toast
	 * instead of the full-screen error page.
	 */
	private VolleyInstance CallBack = new VolleyInstance(mContext) {
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("返回" + response);
			firstLoad = false;
			// The overlays are hidden before the result code is checked; an empty first page
			// switches to the empty state further down.
			PageState(4);
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			QueryOrderByOwner BcList = GlobalConfig.gsonGlobal.fromJson(response, QueryOrderByOwner.class);
			if(BcList.resultCode.equals("0000")){
				//处理支付方式选择
				if(UiUtils.isEmptyObj(GlobalConfig.payMethodList)){
					GlobalConfig.payMethodList = new ArrayList<>();
					GlobalConfig.payMethodList.addAll(BcList.payMethodList);
				}else{
					if(GlobalConfig.payMethodList.size()<2){//支付方式少于两种时，清空旧的支付方式，重新添加
						GlobalConfig.payMethodList.clear();
						GlobalConfig.payMethodList.addAll(BcList.payMethodList);
					}
				}
				//处理订单数据
				if(pageNum == 1){
					orderList.clear();
				}
				// A short page marks the end: with pageSize 10, ten rows set hasNext and raise
				// pageNum to the next page, four rows stop paging, and zero rows on page 1 show
				// the empty page.
				if(BcList.orderList.size() < pageSize){
					hasNext = false;
					if(BcList.orderList.size() == 0 && pageNum == 1)
						PageState(2);
					ent_lv.haveNoMore();
				}else{
					hasNext = true;
					pageNum++;
					ent_lv.loadComplete();
				}

				orderList.addAll(BcList.orderList);
				myAdapter.notifyDataSetChanged();
			}else{
				// On a non-OK code the list keeps its rows and only the load state ends.
				ent_lv.loadComplete();
				UiUtils.toast(mContext,AllResultCode.AllResultCodeMap.get(BcList.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			// Both the pull-down and the load-more indicator are ended on error, so neither stays
			// spinning.
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			ent_lv.loadComplete();

			// Only before any success does the retry page appear; its noWifiMore button restarts
			// from page 1.
			if(firstLoad)
				PageState(3);
			else
				UiUtils.toast(mContext,"请检查网络");
		}
	};
	BroadcastReceiverCallback OrderCallBack;
	BroadcastReceiverCallback OrderDelCallBack;
	private BroadcastReceiver OrderChangeReceiver;
	private BroadcastReceiver DelReceiver;
	/**
	 * Any receivers from an earlier call are removed first, so a repeated onCreateView on the same
	 * instance does not stack receivers.
	 */
	private void initBroadcast() {
		if(OrderChangeReceiver != null)
			BroadcastReceiverUtils.destroyReceiver(mContext, OrderChangeReceiver);
		if(DelReceiver != null)
			BroadcastReceiverUtils.destroyReceiver(mContext, DelReceiver);
		OrderCallBack = new BroadcastReceiverCallback() {
			@Override
			public void receiver(Context context, Intent intent) {
				// The broadcast reaches every tab; only the tab whose OrderType matches the
				// activity's current frame number reacts.
				if(mActivity.GetFramentNum() == OrderType){
					LogUtils.log("当前是" + OrderType);
					IsCallScroll = mActivity.getIsCallScroll();
					// Normal mode re-enables pull-down and slides the delete bar out; edit mode
					// blocks pull-down and slides the bar in.
					if(IsCallScroll){
						ent_lv.unPullDown = false;
						AnimationUtil.SlideOutToBotton(mContext,delBtnParent);
					}else{
						ent_lv.unPullDown = true;
						AnimationUtil.SlideFromBotton(mContext, delBtnParent);
					}
					// Entering or leaving edit mode drops any selection: the map, every isSel flag
					// and the button label are reset.
					delStr = "";
					selectMap.clear();
					for(int i = 0;i<orderList.size();i++)
						orderList.get(i).isSel = false;
					sure_btn.setText("删除");
					sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
					sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
					myAdapter.notifyDataSetChanged();
				}
			}
		};
		OrderChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "OrderEditChangeReceiver", OrderCallBack);

		OrderDelCallBack = new BroadcastReceiverCallback() {
			@Override
			public void receiver(Context context, Intent intent) {
				if(mActivity.GetFramentNum() == OrderType){
					LogUtils.log("当前是" + OrderType);
					// Resetting isFirst and pageNum lets lazyLoad pass its gate and fetch page 1
					// again, which CallBack then uses to replace the list.
					isFirst = true;
					/** 删除后刷新列表，清空已选项 */
					pageNum = 1;
					delStr = "";
					selectMap.clear();
					sure_btn.setText("删除");
					sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
					sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
					/** 重新获取数据 */
					lazyLoad();
				}
			}
		};
		DelReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "DelOrderReceiver", OrderDelCallBack);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// The cast requires the host to be MyOrderMainActivity, whose showLoad, GetFramentNum and
		// getIsCallScroll are used throughout.
		mActivity = (MyOrderMainActivity) getActivity();

		if(getArguments() != null) {
			OrderType = getArguments().getInt("OrderType");
		}

		// Intents and views must exist before initBroadcast and lazyLoad, since the callbacks and
		// PageState use them; isPrepared is set just before the first lazyLoad.
		mView = View.inflate(mContext, R.layout.frame_myorder_muldel, null);
		initIntent();
		initView();
		initBroadcast();
		isPrepared = true;
		lazyLoad();
		return mView;

	}

	private void initIntent() {
		addScoreIntent = new Intent(mContext, AddEntScoreActivity.class);
		StoreIntent = new Intent(mContext, ShopDetail.class);
	}

	private void initView() {
		detail_loading = (View) mView.findViewById(R.id.detail_loading);//加载界面父控件
		head_view = (View) mView.findViewById(R.id.head_view);
		head_view.setBackgroundColor(0);
		loadTopbgColor = (View) mView.findViewById(R.id.loadTopbgColor);
		loadTopbgColor.setBackgroundColor(0);

		noWifiParent = (View) mView.findViewById(R.id.noWifiParent);
		noWifiMore = (View) mView.findViewById(R.id.noWifiMore);
		noWifiMore.setOnClickListener(BtnOnClickListener);

		load_margin2 = (View) mView.findViewById(R.id.load_margin2);
		load_margin2.setVisibility(View.GONE);//隐藏主界面的marginView，显示加载界面中的marginView

		commenLoadParent = (View) mView.findViewById(R.id.commenLoadParent);
		commenLoadParent.setVisibility(View.VISIBLE);
		loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);
		load_margin = (View) mView.findViewById(R.id.load_margin);
		load_margin.setVisibility(View.VISIBLE);
		// The loading image's background is cast to AnimationDrawable and started here; PageState
		// starts and stops the same instance.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		animationDrawable.start();

		noResult = (View) mView.findViewById(R.id.noReslutIParent);
		tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
		tnoReslutTips.setText("暂无相关订单");
		noReslutImg = (ImageView) mView.findViewById(R.id.noReslutImg);
		noReslutImg.setImageResource(R.mipmap.no_order);


		//删除操作界面
		pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(this);
		ent_lv = (PullableListView) mView.findViewById(R.id.find_ent_lv);
		ent_lv.setOnLoadListener(this);
		ent_lv.unPullUp = true;
		ent_lv.setAdapter(myAdapter);
		ent_lv.setFocusable(false);
		delBtnParent = (View) mView.findViewById(R.id.delBtnParent);
		sure_btn = (TextView) mView.findViewById(R.id.sure_btn);
		sure_btn.setOnClickListener(BtnOnClickListener);
	}

	@Override
	protected void lazyLoad() {
		// Needs ready views, a visible fragment and no earlier fetch; isFirst is cleared right
		// after the request is sent, so showing the tab again does not fetch again.
		if(isPrepared && isVisible && isFirst){
			PageState(1);
			getData();
			isFirst = false;
			LogUtils.log("走这里");
		}
	}

	private void delDialogShow() {
		// A new dialog is built on each delete request; its two buttons share BtnOnClickListener,
		// and its width is 80% of GlobalConfig.widthVal, for example 1080 gives 864.
		delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.commen_del_item, null);

		delTips = (TextView)view.findViewById(R.id.delTips);
		delTips.setText("确定要删除所选择的订单？");
		delOK = view.findViewById(R.id.delOK);
		cancel = view.findViewById(R.id.cancel);
		delOK.setOnClickListener(BtnOnClickListener);
		cancel.setOnClickListener(BtnOnClickListener);

		delDialog.setContentView(view);
		WindowManager.LayoutParams lp=delDialog.getWindow().getAttributes();
		lp.width= (int) (GlobalConfig.widthVal * 0.8);
		delDialog.getWindow().setAttributes(lp);
		delDialog.setCanceledOnTouchOutside(false);//点击屏幕其它地方不取消对话框
		delDialog.show();
	}

	/**
	 *
	 * @param stateNo  1：加载中，隐藏数据界面 2：无数据，显示暂无数据页面，隐藏数据界面 3：网络错误页面 4：显示数据，隐藏其余界面
     */
	public void PageState(int stateNo) {
		switch(stateNo){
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
		// State 4 and any other number hide all overlays and show the list.
		default:
			commenLoadParent.setVisibility(View.GONE);
			animationDrawable.stop();
			noResult.setVisibility(View.GONE);
			noWifiParent.setVisibility(View.GONE);
			break;
		}
	}

	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				// Retry from the network error page: shows the loading view and restarts from page
				// 1.
				case R.id.noWifiMore:
					PageState(1);
					pageNum = 1;
					getData();
					break;
				case R.id.sure_btn://删除
					// Ids are joined with commas and the last comma is cut, for example ids 12 and
					// 34 give "12,34," then "12,34"; order follows the map's iteration, not the
					// list. The size check keeps substring from seeing an empty string.
					if(selectMap.size() > 0){
						delStr = "";
						Iterator<Map.Entry<String, MyOrderBean>> iter = selectMap.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry entry = (Map.Entry) iter.next();
							MyOrderBean val = (MyOrderBean) entry.getValue();
							delStr += val.serOrderId;
							delStr += ",";
						}
						int delStrLength = delStr.length();
						delStr = delStr.substring(0, delStrLength - 1);
						LogUtils.log("删除：" + delStr);
						delDialogShow();
					}
					break;
				case R.id.cancel://删除对话框
					delDialog.dismiss();
					break;

				case R.id.delOK:
					delDialog.dismiss();
					// Sends the delStr built when the delete button was pressed, while the
					// activity shows its loading overlay until DelCallBack answers.
					mActivity.showLoad(true);
					MyVolleyUtils.DeleteOrderByOrderIds(mActivity, DelCallBack,delStr,Tag);
					break;
				default:
					break;
			}
		}
	};
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A pull-down always asks for page 1, so CallBack clears the list before adding the
		// result.
		pageNum = 1;
		getData();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// This callback only logs; paging runs through onLoad from the list.
		LogUtils.log("下拉加载更多");
	}

	@Override
	public void onLoad() {
		// Requests the page that CallBack set after the last full page; after a short page pageNum
		// is not raised, so the same page would be asked again.
		getData();
	}


}
