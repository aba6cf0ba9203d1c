/*
 * Builds the home screen: a banner carousel, a list of hot enterprises, a city selector, an
 * unread-message badge and shortcut buttons, some of which send the user to login first.
 * onCreateView binds the views, then setUp wires listeners, the list adapter and three broadcast
 * receivers, shows the loading state and calls RefreshNetWork. RefreshNetWork starts the banner,
 * hot-enterprise and owner-info requests. Each answer arrives in one of the VolleyInstance
 * callback fields, which parses the JSON with GlobalConfig.gsonGlobal and treats result code
 * "0000" as success. State is shared through GlobalConfig statics (getOwnerInfo, isLogin,
 * MyLocCity, payMethodList) and through entInfoList, which the adapter also holds. Every request
 * carries this instance's Tag, so onDestroyView can cancel them before it unregisters the
 * receivers.
 */
package com.sysatec.vtsp.ui.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.HomeEntActivity;
import com.sysatec.vtsp.activity.HomeGoodActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.MessageActivity;
import com.sysatec.vtsp.activity.MyCarListOkActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseSarFragment;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.bean.CityCallBean;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.GetBeanList;
import com.sysatec.vtsp.bean.GetIndexEntList;
import com.sysatec.vtsp.bean.GetNewsNoticeList;
import com.sysatec.vtsp.bean.GetOwnerInfo;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.bean.NewsNotice;
import com.sysatec.vtsp.bean.OwnerProfile;
import com.sysatec.vtsp.bean.QueryAllVehicleByOwnerId;
import com.sysatec.vtsp.interfaces.BaseEntInterface;
import com.sysatec.vtsp.interfaces.MessageInterface;
import com.sysatec.vtsp.mainFragment.HomeCarFileActivity;
import com.sysatec.vtsp.myadapter.BaseEntItemAdapter;
import com.sysatec.vtsp.myadapter.MainEntRecAdapter;
import com.sysatec.vtsp.myadapter.MessageAdapter;
import com.sysatec.vtsp.myadapter.PicAdapter;
import com.sysatec.vtsp.myadapter.SpacesItem;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.file.FileMainActivity;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MyScrollView;
import com.sysatec.vtsp.views.NoScrollLinearLayout;
import com.sysatec.vtsp.views.RefreshLayout;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.views.superindicator.CircleIndicator;
import com.sysatec.vtsp.views.superindicator.LoopViewPager;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so a pull on swipeLayout reaches onRefresh, which reruns the same
 * three requests as the first load.
 */
public class MainHomePage extends BaseSarFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.mBannerView)
	RelativeLayout mBannerView;
	@BindView(R.id.loopViewPager)
	LoopViewPager loopViewPager;
	@BindView(R.id.bannerDefault)
	ImageView bannerDefault;
	@BindView(R.id.stateParent)
	LinearLayout stateParent;
	@BindView(R.id.homeScrollView)
	MyScrollView homeScrollView;
	@BindView(R.id.detail_loading)
	RelativeLayoutNoTouch detailLoading;
	@BindView(R.id.swipeLayout)
	RefreshLayout swipeLayout;
	@BindView(R.id.ToPlan)
	LinearLayout ToPlan;
	@BindView(R.id.Tofile)
	LinearLayout Tofile;
	@BindView(R.id.ToEnt)
	LinearLayout ToEnt;
	@BindView(R.id.ToGood)
	LinearLayout ToGood;
	@BindView(R.id.ent_recycler_view)
	RecyclerView entRecyclerView;
	@BindView(R.id.hot_more)
	TextView hotMore;
	@BindView(R.id.homeBar_Parent)
	RelativeLayout homeBarParent;
	@BindView(R.id.message_Parent)
	RelativeLayout messageParent;
	@BindView(R.id.message_Num)
	TextView messageNum;
	@BindView(R.id.locCity_Name)
	TextView locCityName;
	@BindView(R.id.stateImg)
	ImageView stateImg;
	@BindView(R.id.stateLodding)
	ProgressBar stateLodding;
	@BindView(R.id.stateNoWifeImg)
	ImageView stateNoWifeImg;
	@BindView(R.id.stateTips)
	TextView stateTips;
	@BindView(R.id.indicator)
	CircleIndicator indicator;
	/**
	 * The callbacks are kept as fields, and so are the receivers returned by registerReceiver, so
	 * that onDestroyView can destroy each receiver it registered.
	 */
	BroadcastReceiverCallback CityCallBack, MessageCallBack,
			UserCallBack;
	private BroadcastReceiver CityChangeReceiver, UserChangeReceiver,
			MessageReceiver;
	/**
	 * One intent is reused for every redirect to phone login taken when GlobalConfig.isLogin is
	 * false.
	 */
	private Intent LoginIntent;
	/**
	 * Indexed by PageState's stateNo: 0 loading, 1 no hot enterprises, 2 connection failed, 3
	 * connection interrupted; entries 1 to 3 also ask the user to pull down to reload.
	 */
	String[] netWorkTips = new String[] { "加载中...",
			"暂无热门维护企业\n下拉重新加载", "服务器连接失败\n下拉重新加载", "服务器连接中断\n下拉重新加载" };

	private MainEntRecAdapter entAdapter;
	private NoScrollLinearLayout mLayoutManager;
	/**
	 * The same list instance is handed to MainEntRecAdapter, and callbacks clear and refill it in
	 * place before notifyDataSetChanged, so assigning a new list here would leave the adapter
	 * showing the old one.
	 */
	private ArrayList<Ent> entInfoList = new ArrayList<>();
	private HomeMainUiActivity mainActivity;
	/**
	 * Time of the last successful city-list fetch, which showLocCity compares against a
	 * three-minute window to decide whether cityList can be reused.
	 */
	private long LocCityTimeMillis;
	/**
	 * A MyHandler that reruns RefreshNetWork for any message; ToRefresh posts to it with a delay.
	 */
	private Handler mHandler;
	@BindView(R.id.loading_tv_msg)
	TextView loadingTvMsg;
	@BindView(R.id.loading_pb)
	ProgressBar loadingPb;
	private Dialog delDialog;

	/**
	 * Replaced wholesale by each banner response; it starts as an empty bean so RefreshBannerView
	 * has something to read before any response arrives.
	 */
	GetBeanList beanList = new GetBeanList();

	/**
	 * The suffix of the current time gives each fragment instance its own tag, so cancelling by
	 * tag in onDestroyView affects only this instance's requests.
	 */
	public String Tag = "MainHomePage" + System.currentTimeMillis();

	/**
	 * True until an owner-info response is parsed; Login requests owner info only while it is
	 * true, and the city-change and message broadcasts set it back to true.
	 */
	boolean hasNogetInfo = true;
	/**
	 * Unread count shown in messageNum, decremented locally each time a message in the popup is
	 * marked read.
	 */
	int newCounts = 0;

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both context fields must be set before setUp, because setUp and the callbacks use them;
		// the cast throws ClassCastException if the host activity is not a HomeMainUiActivity.
		mContext = getActivity();
		mainActivity = (HomeMainUiActivity) getActivity();
		View view = inflater.inflate(R.layout.frame_mainpage, null);
		// Binding has to happen before setUp, which touches the bound views; the unbinder is
		// handed to the base class.
		setUnBinder(ButterKnife.bind(this, view));
		setUp(view);
		return view;
	}

	@Override
	protected void setUp(View view) {
		LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
		mHandler = new MyHandler(this);
		UiUtils.getCity(mContext);
		ToPlan.setOnClickListener(BtnOnClickListener);
		ToEnt.setOnClickListener(BtnOnClickListener);
		ToGood.setOnClickListener(BtnOnClickListener);
		hotMore.setOnClickListener(BtnOnClickListener);
		messageParent.setOnClickListener(BtnOnClickListener);

		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
		homeScrollView.SetBarView(homeBarParent);
		locCityName.setOnClickListener(BtnOnClickListener);
		messageParent.setOnClickListener(BtnOnClickListener);
		Tofile.setOnClickListener(BtnOnClickListener);
		// 层级企业列表
		mLayoutManager = new NoScrollLinearLayout(mContext);
		entRecyclerView.setLayoutManager(mLayoutManager);

		// dataChange caches the chosen service and checks the owner's vehicles, and the
		// appointment screen opens only after QueryAllCarCallBack sees at least one; EntParentPay
		// creates an order, whose answer opens the pay screen.
		entAdapter = new MainEntRecAdapter(mContext, entInfoList,
				new BaseEntInterface() {
					// 二级维护
					@Override
					public void dataChange(Ent baseEntBean, int SelPosition,
							ItemSerBean baseEntSer) {
						LogUtils.log("------这里是二级维护-------");
						// Must be stored before the request is sent, because QueryAllCarCallBack
						// reads entId and entSerId from this field when the answer arrives.
						cacheEntSer = baseEntSer;
						AnimationUtil.fadeIn(mContext, detailLoading);
						MyVolleyUtils.QueryAllVehicleByOwnerId(mainActivity,
								QueryAllCarCallBack, Tag);
					}

					@Override
					public void EntParentType(Ent baseEntBean,
							int PSelPosition, ItemSerBean ItemChildrenBean,
							int CSelPosition) {
						LogUtils.log("规格");

					}

					@Override
					public void EntParentInquiry(Ent baseEntBean,
							int PSelPosition, ItemSerBean ItemChildrenBean,
							int CSelPosition) {
						LogUtils.log("询价");
					}

					/**
					 * 支付：创建订单
					 */
					@Override
					public void EntParentPay(Ent baseEntBean, int PSelPosition,
							ItemSerBean ItemChildrenBean, int CSelPosition) {
						LogUtils.log("---------------home支付------------------");
						// Falls back to entSerId when id is 0; for example id 0 and entSerId 57
						// give ssId 57.
						int ssId = ItemChildrenBean.id;
						if (ssId == 0) {
							ssId = ItemChildrenBean.entSerId;
						}
						LogUtils.log("ssId:" + ssId);
						LogUtils.log("车辆type:" + ItemChildrenBean.type);
						// Reads GlobalConfig.getOwnerInfo.carInfo, so owner info with carInfo must
						// already be loaded, or this throws NullPointerException.
						LogUtils.log("车辆id:"
								+ GlobalConfig.getOwnerInfo.carInfo.vehicleId);
						// Sends the item type, the resolved ssId and the owner's vehicle id;
						// CreatOrderCallBack handles the answer.
						MyVolleyUtils
								.CreateOrder(
										mainActivity,
										CreatOrderCallBack,
										ItemChildrenBean.type,
										ssId,
										GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId,
										0, 0, Tag);
					}

				});
		entRecyclerView.setAdapter(entAdapter);
		entRecyclerView.addItemDecoration(new SpacesItem(0, 0, 20, 0));
		// Without focus the list does not pull focus away from the enclosing scroll view.
		entRecyclerView.setFocusable(false);
		entRecyclerView.setHasFixedSize(true);
		// The receivers are registered and the intents built before the first request goes out;
		// the city label and loading state are set before the answers can change the page state.
		initBroadCast();
		initIntent();
		ChangeLocCity();
		PageState(0);
		RefreshNetWork();
	}

	/**
	 * paySer and ApponitIntent are created once and reused, so a later putExtra overwrites the
	 * value for the same key.
	 */
	private void initIntent() {
		LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
		paySer = new Intent(mContext, PayAppointActivity.class);
		ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
	}

	public String ownerId;

	/**
	 * A non-empty stored ownerId counts as a local login: GlobalConfig.getOwnerInfo and its
	 * ownerProfile are created if missing, and ownerId is seeded with Integer.parseInt, which
	 * throws on non-numeric text.
	 */
	private void Login() {
		ownerId = SharedPreferencesUtils.getString(mContext,
				"ownerId", "");
		LogUtils.log("ownerId " + ownerId);
		if (!UiUtils.isEmpty(ownerId)) {
			if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
				GlobalConfig.getOwnerInfo = new GetOwnerInfo();
			}
			if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)) {
				GlobalConfig.getOwnerInfo.ownerProfile = new OwnerProfile();
				GlobalConfig.getOwnerInfo.ownerProfile.ownerId = Integer
						.parseInt(ownerId);

			}
			if (hasNogetInfo)
				MyVolleyUtils.GetOwnerInfo(mainActivity, owerCallBack,
						GlobalConfig.MyLocCity.regionId, Tag);
		} else {
			GlobalConfig.isLogin = false;
			messageNum.setVisibility(View.GONE);
		}
	}

	/**
	 * The city change resets hasNogetInfo, schedules a refresh and updates the label; the user
	 * change only refreshes; the message-count change resets the flag and calls Login so the badge
	 * count is fetched again.
	 */
	private void initBroadCast() {
		CityCallBack = new BroadcastReceiverCallback() {
			@Override
			public void receiver(Context context, Intent intent) {
				hasNogetInfo = true;
				ToRefresh();
				ChangeLocCity();

			}
		};
		CityChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext,
				"CityChangeReceiver", CityCallBack);

		UserCallBack = new BroadcastReceiverCallback() {
			@Override
			public void receiver(Context context, Intent intent) {
				LogUtils.log("用户切换");
				ToRefresh();

			}
		};
		UserChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext,
				"UserChangeReceiver", UserCallBack);

		MessageCallBack = new BroadcastReceiverCallback() {
			@Override
			public void receiver(Context context, Intent intent) {
				LogUtils.log("消息数量改变");
				hasNogetInfo = true;
				Login();
			}
		};
		MessageReceiver = BroadcastReceiverUtils.registerReceiver(mContext,
				"MessageChangeReceiver", MessageCallBack);
	}

	private void initWaiting() {
		RefreshNetWork();
	}

	// 滚回顶部并延迟刷新
	private void ToRefresh() {
		homeScrollView.fullScroll(View.FOCUS_UP);
		swipeLayout.setRefreshing(true);
		// The empty message is only a trigger, since MyHandler ignores its contents;
		// RefreshNetWork runs about 800 ms later on the handler's thread while the spinner is
		// already showing.
		mHandler.sendMessageDelayed(Message.obtain(), 800);
	}

	private void ChangeLocCity() {
		// With no city chosen, the label shows a prompt asking the user to select a city.
		if (UiUtils.isEmptyObj(GlobalConfig.MyLocCity)) {
			locCityName.setText("请选择城市");
		} else {
			locCityName.setText(GlobalConfig.MyLocCity.regionName);
		}
	}

	private class MyHandler extends Handler {
		private WeakReference<MainHomePage> mActivity;

		public MyHandler(MainHomePage activity) {
			mActivity = new WeakReference<>(activity);
		}

		/**
		 * Looks up the fragment through the weak reference and calls initWaiting only if it has
		 * not been cleared.
		 */
		@Override
		public void handleMessage(Message msg) {
			if (mActivity.get() != null) {
				mActivity.get().initWaiting();
			}
		}
	}

	/**
	 * 获取轮播图， 获取热门企业
	 */
	private void RefreshNetWork() {
		// The banner and hot-enterprise requests are sent back to back without waiting, so their
		// callbacks can run in either order; Login then may add the owner-info request.
		MyVolleyUtils.GetBanner(mainActivity, BannerCallBack,
				UiUtils.getCity(mContext), Tag);
		MyVolleyUtils.GetIndexEntList(mainActivity, IndexEntCallBack, Tag);
		Login();
	}

	/**
	 * 刷新轮播图，
	 */
	private void RefreshBannerView() {
		// A null list is normalized to empty so the size checks work: 0 banners show the default
		// image, 1 banner shows without looping or an indicator, and 2 or more loop with the
		// CircleIndicator attached.
		if (UiUtils.isEmptyObj(beanList.bannerList)) {
			beanList.bannerList = new ArrayList<>();
		}
		if (beanList.bannerList.size() == 0) {
			mBannerView.setVisibility(View.GONE);
			bannerDefault.setVisibility(View.VISIBLE);
		} else {
			mBannerView.setVisibility(View.VISIBLE);
			bannerDefault.setVisibility(View.GONE);
			loopViewPager
					.setAdapter(new PicAdapter(mainActivity, beanList.bannerList));
			if (beanList.bannerList.size() == 1) {
				loopViewPager.setLooperPic(false);
			} else {
				loopViewPager.setLooperPic(true);
				indicator.setViewPager(loopViewPager);
			}
		}
	}

	/**
	 * 获取轮播图回调
	 */
	VolleyInstance BannerCallBack = new VolleyInstance(mContext) {
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("轮播图" + response);
			// beanList is replaced even when the code is not "0000", but the pager is rebuilt only
			// on success, so a failed response leaves the previous banners on screen.
			beanList = GlobalConfig.gsonGlobal.fromJson(response,
					GetBeanList.class);
			if (beanList.resultCode.equals("0000")) {
				RefreshBannerView();
			}

		}

		@Override
		protected void onResultError() {
			LogUtils.log("轮播图回调失败");
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels every request queued under this instance's Tag before the three receivers are
		// destroyed.
		MyVolleyUtils.setCancelTag(Tag);

		BroadcastReceiverUtils.destroyReceiver(mContext, UserChangeReceiver);
		BroadcastReceiverUtils.destroyReceiver(mContext, CityChangeReceiver);
		BroadcastReceiverUtils.destroyReceiver(mContext, MessageReceiver);
	}

	public void showLocCity() {
		// 3 * 60 * 1000 is 180000 ms: a list fetched 100 s ago opens the dialog from cache, while
		// one fetched 200 s ago, or an empty cache, is fetched again behind the loading overlay.
		if ((cityList.size() > 0)
				&& (System.currentTimeMillis() - LocCityTimeMillis < 3 * 60 * 1000)) {
			delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
			AlertUtils.showOpenCity(mContext, delDialog, cityList);

			LogUtils.log("有缓存：缓存时间为3分钟");
		} else {
			AnimationUtil.fadeIn(mContext, detailLoading);
			MyVolleyUtils.getAvailableCities(mainActivity, CtityCallBack, Tag);
		}
	}

	/**
	 * Filled only by CtityCallBack, and shared by the cache check in showLocCity and by the
	 * selection dialog, which reads the isSel flags.
	 */
	private List<CityBean> cityList = new ArrayList<>();
	/**
	 * 更换城市 获取全部可用城市列表
	 */
	private VolleyInstance CtityCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			LogUtils.log("City返回：" + response);
			// The overlay is faded out first on both success and error.
			AnimationUtil.fadeOut(mContext, detailLoading);
			CityCallBean cityCallBean = GlobalConfig.gsonGlobal.fromJson(
					response, CityCallBean.class);
			if (cityCallBean.resultCode.equals("0000")) {
				// When the returned list has no data, LocCityTimeMillis is left unchanged, so the
				// next tap fetches again.
				if (!StringUtils.HaveListData((cityCallBean.openCityList))) {
					UiUtils.toast(mContext, "暂无城市数据");
				} else {
					LocCityTimeMillis = System.currentTimeMillis();
					cityList.clear();
					if (!UiUtils.isEmptyObj(cityCallBean.openCityList)) {
						cityList.addAll(cityCallBean.openCityList);
					}
					if (!UiUtils.isEmptyObj(GlobalConfig.MyLocCity)) {
						// Marks exactly the entries whose regionId equals the current city's; when
						// no city is set, the flags are left as the server sent them.
						for (int i = 0; i < cityList.size(); i++) {
							if (GlobalConfig.MyLocCity.regionId
									.equals(cityList.get(i).regionId)) {
								cityList.get(i).isSel = true;
							} else {
								cityList.get(i).isSel = false;
							}
						}
					}
					delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
					AlertUtils.showOpenCity(mContext, delDialog, cityList);
				}
			} else {
				LogUtils.log("加载失败");
				UiUtils.toast(mContext,
						AllResultCode.AllResultCodeMap.get(cityCallBean.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			LogUtils.log("加载失败");
			AnimationUtil.fadeOut(mContext, detailLoading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};

	/**
	 * 热门企业回调
	 */
	VolleyInstance IndexEntCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			// The refresh spinner stops first, whatever the result.
			swipeLayout.setRefreshing(false);
			GetIndexEntList Bcindex = GlobalConfig.gsonGlobal.fromJson(
					response, GetIndexEntList.class);
			// On "0000" the shared list is refilled in place and changeContent picks the page
			// state; a null list from the server leaves it empty.
			if (Bcindex.resultCode.equals("0000")) {
				entInfoList.clear();
				if (!UiUtils.isEmptyObj(Bcindex.entInfoList)) {
					entInfoList.addAll(Bcindex.entInfoList);
				}
				changeContent();
			} else if (Bcindex.resultCode.equals("5000")) {
				if (StringUtils.HaveListData(entInfoList)) {
					PageState(4);
					UiUtils.toastTipsByCode(mContext, Bcindex.resultCode,
							Toast.LENGTH_LONG);
				} else
					PageState(3);
			} else {
				// Any other code is always toasted; the same rule then keeps existing items (state
				// 4) or shows state 3.
				UiUtils.toastTipsByCode(mContext, Bcindex.resultCode,
						Toast.LENGTH_LONG);
				if (StringUtils.HaveListData(entInfoList)) {
					PageState(4);
				} else
					PageState(3);
			}

		}

		@Override
		protected void onResultError() {
			LogUtils.log("热门企业回调失败");
			swipeLayout.setRefreshing(false);
			// On a network error, existing items stay with a toast; an empty list shows the
			// connection-failed state 2.
			if (StringUtils.HaveListData(entInfoList)) {
				UiUtils.toastTips(mContext, "请检查网络", Toast.LENGTH_LONG);
				PageState(4);
			} else
				PageState(2);

		}

	};

	/**
	 * 首页点击事件
	 */
	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// ToEnt, message_Parent, ToPlan and Tofile need GlobalConfig.isLogin and otherwise
			// open LoginIntent; ToGood and hot_more open directly; the city label opens the city
			// selector.
			switch (v.getId()) {
				case R.id.ToEnt:
					if (GlobalConfig.isLogin) {
						// 访问车档
						mainActivity.startActivity(new Intent(mContext,
								HomeCarFileActivity.class));
					} else {
						startActivity(LoginIntent);
					}

					break;
				case R.id.ToGood:
					startActivity(new Intent(mContext, HomeGoodActivity.class));
					break;
				case R.id.hot_more:
					startActivity(new Intent(mContext, HomeEntActivity.class));
					break;
				case R.id.locCity_Name:
					showLocCity();
					break;
				case R.id.message_Parent:
					if (GlobalConfig.isLogin) {
						startActivity(new Intent(mContext, MessageActivity.class));
					} else {
						startActivity(LoginIntent);
					}
					break;
				case R.id.ToPlan:
					if (GlobalConfig.isLogin) {
						startActivity(new Intent(mContext, MyCarListOkActivity.class));
					} else {
						startActivity(LoginIntent);
					}

					break;
				case R.id.Tofile:
					if (GlobalConfig.isLogin) {
						startActivity(new Intent(mContext, FileMainActivity.class));
					} else {
						startActivity(LoginIntent);
					}

					break;

			}

		}
	};

	BaseEntItemAdapter baseSerAdapter;
	private Intent paySer;
	MessageAdapter messageAdapters;
	/**
	 * Starts as an empty bean so it can be read before the user has picked any service.
	 */
	ItemSerBean cacheEntSer = new ItemSerBean();

	private void changeContent() {
		// A non-empty list hides the overlay (state 4), an empty one shows state 1; the adapter is
		// notified afterwards in both cases.
		if (StringUtils.HaveListData(entInfoList)) {
			PageState(4);
		} else
			PageState(1);
		entAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		LogUtils.log("下拉刷新");
		RefreshNetWork();
	}

	/**
	 * 状态切换：0，加载中 1，暂无热门维护企业 2，服务器连接失败 3，服务器连接中断 其他，隐藏
	 */
	public void PageState(int stateNo) {
		// States 0 to 3 show the overlay with netWorkTips[stateNo] and a single visible indicator:
		// 0 the progress bar, 1 stateImg, 2 and 3 the no-network image; any other value, 4 from
		// the callers here, hides the overlay.
		switch (stateNo) {
			case 0:
				stateParent.setVisibility(View.VISIBLE);
				stateTips.setText(netWorkTips[stateNo]);
				stateImg.setVisibility(View.GONE);
				stateLodding.setVisibility(View.VISIBLE);
				stateNoWifeImg.setVisibility(View.GONE);
				break;
			case 1:
				stateParent.setVisibility(View.VISIBLE);
				stateTips.setText(netWorkTips[stateNo]);
				stateImg.setVisibility(View.VISIBLE);
				stateNoWifeImg.setVisibility(View.GONE);
				stateLodding.setVisibility(View.GONE);
				break;
			case 2:
				stateParent.setVisibility(View.VISIBLE);
				stateTips.setText(netWorkTips[stateNo]);
				stateImg.setVisibility(View.GONE);
				stateNoWifeImg.setVisibility(View.VISIBLE);
				stateLodding.setVisibility(View.GONE);
				break;
			case 3:
				stateParent.setVisibility(View.VISIBLE);
				stateTips.setText(netWorkTips[stateNo]);
				stateImg.setVisibility(View.GONE);
				stateNoWifeImg.setVisibility(View.VISIBLE);
				stateLodding.setVisibility(View.GONE);
				break;
			default:
				stateParent.setVisibility(View.GONE);
				break;
		}

	}

	private Intent ApponitIntent;

	// 获取用户信息回调
	VolleyInstance owerCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			LogUtils.log("获取用户信息" + response);
			// Cleared for any parsed response, failures included, so Login will not ask again
			// until a broadcast sets it back to true.
			hasNogetInfo = false;
			GetOwnerInfo myInfo = GlobalConfig.gsonGlobal.fromJson(response, GetOwnerInfo.class);
			if (myInfo.resultCode.equals("0000")) {
				// The whole response becomes the global owner info, the login flag and logistics
				// status are updated, and the unread-count request follows using the ownerId
				// stored by Login.
				GlobalConfig.getOwnerInfo = myInfo;
				GlobalConfig.isLogin = true;
				GlobalConfig.isOpenLogistics = GlobalConfig.getOwnerInfo.ownerProfile.logisticsStatus;
				MyVolleyUtils.GetNewsNoticeCounts(mainActivity,
						messageReadCallBack, ownerId, Tag);
			} else {
				GlobalConfig.isLogin = false;
				// The stored ownerId is cleared and UserChangeReceiver is broadcast; this
				// fragment's UserCallBack then runs ToRefresh, and the next Login sees an empty
				// ownerId, sets isLogin false and hides the badge.
				SharedPreferencesUtils.setString(mContext, "ownerId", "");
				AlertUtils.AlertTips(
						mContext,
						"提示",
						AllResultCode.AllResultCodeMap.get(myInfo.resultCode),
						"知道了");
				BroadcastReceiverUtils.sendReceiver(mContext, "UserChangeReceiver");
			}

		}

		@Override
		protected void onResultError() {
			// hasNogetInfo stays true here, so the next Login call requests owner info again.
			GlobalConfig.isLogin = false;
			LogUtils.log("获取用户信息失败");
		}

	};
	// 消息回调
	VolleyInstance messageReadCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			LogUtils.log("消息" + response);
			GetNewsNoticeList bc = GlobalConfig.gsonGlobal.fromJson(response,
					GetNewsNoticeList.class);
			if (bc.resultCode.equals("0000")) {
				// A count of 0 hides the badge; otherwise the badge shows the count, and the popup
				// opens only when the unread list is non-empty and GlobalConfig.isShowTipsRemin is
				// false.
				if (bc.counts == 0) {
					messageNum.setVisibility(View.GONE);
				} else {
					messageNum.setVisibility(View.VISIBLE);
					newCounts = bc.counts;
					messageNum.setText("" + newCounts);
					if (!UiUtils.isEmptyObj(bc.unreadMessageList)
							&& bc.unreadMessageList.size() > 0
							&& !GlobalConfig.isShowTipsRemin) {
						messageAdapters = new MessageAdapter(mContext,
								bc.unreadMessageList,
								new MessageInterface() {

									@Override
									public void MeaageChange(
											NewsNotice messageBean,
											int SelPosition) {
										// Sends the mark-read request but updates locally without
										// waiting for it: isRead becomes 1, the list redraws and
										// the badge drops by one, for example from 3 to 2.
										MyVolleyUtils.SetNewsNoticeIsRead(
												mainActivity, readCallBack,
												messageBean.newsNoticeId, Tag);
										messageBean.isRead = 1;
										messageAdapters.notifyDataSetChanged();
										newCounts -= 1;
										messageNum.setText("" + newCounts);
									}

								});
						AlertUtils.showHomeMessageAlert(mContext,
								messageAdapters);

					}
				}
			}

		}

		@Override
		protected void onResultError() {
			LogUtils.log("消息回调失败");

		}

	};
	/**
	 * Only logs the answer; the badge and isRead flag were already changed when the message was
	 * tapped.
	 */
	VolleyInstance readCallBack = new VolleyInstance(mContext) {
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("阅读回调" + response);
			BaseCallBack bc = GlobalConfig.gsonGlobal.fromJson(response,
					BaseCallBack.class);
			if (bc.resultCode.equals("0000")) {
			}
		}

		@Override
		protected void onResultError() {
			LogUtils.log("阅读回调");
		}
	};

	/**
	 * 査询用户车辆
	 */
	VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext) {
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("审核通过车辆" + response);
			AnimationUtil.fadeOut(mContext, detailLoading);
			QueryAllVehicleByOwnerId allCar = GlobalConfig.gsonGlobal.fromJson(
					response, QueryAllVehicleByOwnerId.class);
			if (allCar.resultCode.equals("0000")) {
				// A null or empty vehicle list gives the same add-car prompt; otherwise the
				// appointment screen opens with entId and entSerId taken from cacheEntSer.
				if (UiUtils.isEmptyObj(allCar.vehicleList)) {
					AlertUtils.AddCarTips(mContext, "提示",
							"您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
				} else if (allCar.vehicleList.size() == 0) {
					AlertUtils.AddCarTips(mContext, "提示",
							"您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
				} else {
					ApponitIntent.putExtra("entId", cacheEntSer.entId);
					ApponitIntent.putExtra("entSerId", cacheEntSer.entSerId);

					mContext.startActivity(ApponitIntent);
				}

			} else {
				UiUtils.toast(
						mContext,
						AllResultCode.AllResultCodeMap.get(allCar.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			AnimationUtil.fadeOut(mContext, detailLoading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};
	/**
	 * 创建订单回调
	 */
	VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("创建订单" + response);
			AnimationUtil.fadeOut(mContext, detailLoading);
			CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response,
					CreateOrder.class);

			if (createOrder.resultCode.equals("0000")) {

				// Payment methods go through GlobalConfig.payMethodList, rebuilt as a new list
				// from the response, while the order details travel as extras on paySer.
				GlobalConfig.payMethodList = new ArrayList<>();
				GlobalConfig.payMethodList.clear();
				GlobalConfig.payMethodList.addAll(createOrder.payMethodList);

				paySer.putExtra("logo", createOrder.entInfo.logo);
				paySer.putExtra("entFullName", createOrder.entInfo.entFullName);
				paySer.putExtra("serOrderId", createOrder.orderInfo.serOrderId);
				paySer.putExtra("orderAmt", createOrder.orderInfo.orderAmt);
				paySer.putExtra("orderName", createOrder.orderInfo.orderName);
				paySer.putExtra("entId", createOrder.orderInfo.entId);
				paySer.putExtra("orderType", createOrder.orderInfo.orderType);
				// The "entSerId" extra depends on orderType: 1 sends entSerId, 2 sends entPackId,
				// and any other value sends carProductId; for example orderType 2 with entPackId
				// 12 puts 12 under "entSerId".
				if (createOrder.orderInfo.orderType == 1) {
					paySer.putExtra("entSerId", createOrder.orderInfo.entSerId);
				} else if (createOrder.orderInfo.orderType == 2) {
					paySer.putExtra("entSerId", createOrder.orderInfo.entPackId);
				} else {
					paySer.putExtra("entSerId",
							createOrder.orderInfo.carProductId);
				}
				mContext.startActivity(paySer);
			} else {
				UiUtils.toast(
						mContext,
						AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			LogUtils.log("订单创建回调失败");

			AnimationUtil.fadeOut(mContext, detailLoading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};
}
