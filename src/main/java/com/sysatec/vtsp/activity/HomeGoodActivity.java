/*
 * Shows a paged list of freight supply offers fetched from the server and lets the user narrow it
 * by departure and destination region, by release time, and by vehicle type, weight and length.
 * Three drop-down tabs and one filter panel share visibility flags and a single click-throttle
 * timestamp, so opening one closes the others. A confirmed choice updates the filter fields and
 * calls autoRefresh on the pull-to-refresh layout, whose registered listener is this activity's
 * onRefresh. That reloads page 1 through ListCallBack, while the list's load-more callback appends
 * later pages through ListMoreCallBack. Province and city lists come from a local cache and are
 * fetched from the server only when the cache gives just the "不限" header row; fetched rows are
 * written back to the cache.
 */
package com.sysatec.vtsp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.AllProCallBack;
import com.sysatec.vtsp.bean.DatesBean2;
import com.sysatec.vtsp.bean.GetAllVehicleType;
import com.sysatec.vtsp.bean.GetPhone;
import com.sysatec.vtsp.bean.GetShipperSupplyList;
import com.sysatec.vtsp.bean.GoodsBean;
import com.sysatec.vtsp.bean.RegionInfo;
import com.sysatec.vtsp.bean.VehicleType;
import com.sysatec.vtsp.dbdata.DatabaseManager;
import com.sysatec.vtsp.holder.GoodsHolder;
import com.sysatec.vtsp.interfaces.DatesBean2Change;
import com.sysatec.vtsp.interfaces.OnChangeRegion;
import com.sysatec.vtsp.myadapter.GoodTabCityNewAdapter;
import com.sysatec.vtsp.myadapter.GoodTabTimeAdapter;
import com.sysatec.vtsp.myadapter.SimpleTextAdapter;
import com.sysatec.vtsp.myadapter.SpacesItemDecoration;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableListView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the refresh listener of the pull-to-refresh layout and the load listener of the list.
 * Fresh queries and appended pages therefore come back to two separate callbacks, and both share
 * pageNum and the filter fields.
 */
public class HomeGoodActivity extends BaseActivity implements
		PullToRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener {

	private ImageView goback;
	PullableListView ent_lv;
	private View load_margin;
	private View detail_loading, noResult, loadTopbgColor;
	private PullToRefreshLayout pullToRefreshLayout;
	private ImageView to_city_down_img, timedown_img;
	private ImageView loadingImageView, city_down_img;
	AnimationDrawable animationDrawable;
	private View commenLoadParent;
	private GridView CarTypeGV, CarWeightGV, CarLongGV;
	/** 网络连接失败 */
	private View noWifiParent, noWifiMore;
	/**
	 * Backing list of MyAdapter. ListCallBack clears and refills it for page 1, and
	 * ListMoreCallBack appends to it. MyAdapter reads this field on every call instead of keeping
	 * its own copy.
	 */
	private ArrayList<GoodsBean> shipperSupplyList;
	private TextView tnoReslutTips, basetop_center;
	/**
	 * Tracks which of the departure, destination and time tabs and the filter panel is open. The
	 * tab-header clicks read these flags to choose between switching tabs instantly and toggling
	 * one tab with animation.
	 */
	private boolean listIsVisible = false, toLlistIsVisible = false,
			timeIsVisible = false, isSreenVisible = false;
	/** True when the pending city request was made from the departure tab. */
	private boolean cityForStart = false;
	/**
	 * Serves as both the display text and the id placeholder of the header row in every province
	 * and city list. The selection handlers compare names with it to detect an unrestricted pick.
	 */
	String AllString = "不限";
	/** 点击的省市 */
	private List<RegionInfo> ProList, cityList;
	private GoodTabCityNewAdapter fromProAdapter, fromCityAdpter;
	private GoodTabCityNewAdapter toProAdapter, toCityAdapter;
	private List<RegionInfo> ToProList, TocityList;
	private DatabaseManager databaseManager;

	private View FromCity, city_parent, list_parent, closeArrow,
			SreenMargin;
	private ListView city_list;
	private ListView dist_list;
	private TextView startCity_tv, ToCity_tv;
	private View ToCity_parent, to_city_parent, to_list_parent, screen,
			time_parent, new_parent, time_list_parent, sreenListParent,
			head_view;

	private ListView to_city_list, to_dist_list;
	private View to_closeArrow;

	private ArrayList<DatesBean2> timeLists;
	private RecyclerView time_recycler_view;
	private GoodTabTimeAdapter dateAdapter;
	private TextView new_tv;
	private View time_closeArrow, SreenParent, sreenCarType, sreenCarWeight,
			sreenCarLong, SreenOk, clearButton;

	/** 车型 */
	public ArrayList<VehicleType> vehicleTypeList = new ArrayList<VehicleType>();
	/**
	 * Keyed by vehicleTypeCode, so selecting the same code twice keeps one entry. ResetVehicleCode
	 * builds the comma-joined request parameter from its values.
	 */
	private Map<String, VehicleType> selectMap = new HashMap<String, VehicleType>();
	/** 车重、车长 */
	private ArrayList<DatesBean2> carWeight, carLong;
	private CarTypeAdapter carTypeAdapter;
	private SimpleTextAdapter carWeightAdapter, carLongAdapter;

	// 菜单显示与隐藏
	private Animation timeDown_out;
	// 菜单缩回
	private Animation toDropdown_out;
	private Animation dropdown_in;
	private Animation dropdown_out, dropdown_outSreen;
	// 渐变动画
	private AlphaAnimation alphaAnimation, alphaAnimation2;
	/** 手机 */
	GetPhone bcTel;
	MyAdapter myAdapter = new MyAdapter();

	/**
	 * Holds the next page to request. It is reset to 1 before every fresh query and advanced only
	 * when a full page of pageSize rows arrives.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * An empty string sends no region restriction. The selection handlers set these back to ""
	 * when "不限" is picked.
	 */
	private String startProvinceId = "", startCityId = "", endProvinceId = "",
			endCityId = "";
	/** 起点名、终点名 */
	String startProvinceName, endProvinceName;
	private String keyName = "";
	/** 车型 */
	private String vehicleTypeCode = "";
	/**
	 * -1 sends no restriction. The clear button restores -1 for weight and length, and a tap in
	 * the time tab replaces releaseTimeType with the tapped index.
	 */
	private int weightType = -1// 车重code
	, releaseTimeType = -1// date code
	, vehicleGrowType = -1;// 车长code
	private Context mContext;
	/**
	 * currentTimeMillis stamps the last animated menu change. openTab, closeTab and SreenChange
	 * ignore calls that come within 1200 ms of it, and colseTabNoAniam can reset it to 0.
	 */
	private long currentTimeMillis, LocCityTimeMillis;
	/**
	 * The creation time makes the tag differ between instances, so onDestroy cancels only requests
	 * started by this screen.
	 */
	private String Tag = "HomeEntActivity" + System.currentTimeMillis();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 先取消请求队列中的所有请求
		MyVolleyUtils.setCancelTag(Tag);
	}

	/**
	 * The order of calls matters. initData must run before initView because the adapters built
	 * there wrap the lists initData creates. initView must run before PageState and the
	 * SreenMargin call because those use views it looks up. The first query sends empty region
	 * ids, -1 codes and the keyName passed in the intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_goods2);
		mContext = this;
		keyName = getIntent().getStringExtra("keyName");
		databaseManager = new DatabaseManager(mContext);
		initData();
		initView();
		SreenMargin.setVisibility(View.GONE);
		initAnimation();
		PageState(1);
		pageNum = 1;
		MyVolleyUtils.GetShipperSupplyList(this, ListCallBack, pageNum,
				pageSize, startProvinceId, startCityId, endProvinceId,
				endCityId, keyName, vehicleTypeCode, weightType,
				releaseTimeType, vehicleGrowType, Tag);
	}

	/**
	 * 加载页面状态
	 * 
	 * @param stateNo
	 *            1 加载中状态
	 * @param stateNo
	 *            2 无数据状态
	 * @param stateNo
	 *            3 无网络状态
	 */
	public void PageState(int stateNo) {
		// Case 4 is what the callbacks pass, and any value besides 1 to 3 shows the list with no
		// overlay. Case 2 keeps the pull-to-refresh layout visible under the empty view, so the
		// user can still pull to retry.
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

	/**
	 * The same header RegionInfo object is added to both province lists. The time tab preselects
	 * its first entry, while weight and length preselect their last entry, which the clear button
	 * restores.
	 */
	private void initData() {
		// 出发地
		ProList = new ArrayList<RegionInfo>();
		cityList = new ArrayList<RegionInfo>();
		// 目的地
		ToProList = new ArrayList<RegionInfo>();
		TocityList = new ArrayList<RegionInfo>();

		RegionInfo FirstRegin = new RegionInfo();
		FirstRegin.selected = 1;
		FirstRegin.regionType = 1;
		FirstRegin.provinceName = AllString;
		FirstRegin.provinceId = AllString;
		startProvinceName = AllString;
		endProvinceName = AllString;
		ProList.add(FirstRegin);
		ToProList.add(FirstRegin);
		// Cached provinces are appended after the header. With an empty cache each list holds only
		// the header, and the FromCity and ToCity clicks detect that size of 1 to fetch provinces
		// from the server.
		ProList.addAll(databaseManager.selectCityCache("allcity", 1, "0"));
		ToProList.addAll(databaseManager.selectCityCache("allcity", 1, "0"));

		timeLists = new ArrayList<DatesBean2>();
		for (int i = 0; i < GlobalConfig.SearchTimeName.length; i++) {
			if (i == 0) {
				timeLists.add(new DatesBean2(GlobalConfig.SearchTimeName[i],
						true));
			} else {
				timeLists.add(new DatesBean2(GlobalConfig.SearchTimeName[i],
						false));
			}
		}

		carWeight = new ArrayList<DatesBean2>();
		for (int i = 0; i < GlobalConfig.SearchCarWeight.length; i++) {
			if (i == GlobalConfig.SearchCarWeight.length - 1) {
				carWeight.add(new DatesBean2(GlobalConfig.SearchCarWeight[i],
						true));
			} else {
				carWeight.add(new DatesBean2(GlobalConfig.SearchCarWeight[i],
						false));
			}
		}
		carLong = new ArrayList<DatesBean2>();
		for (int i = 0; i < GlobalConfig.SearchCarLong.length; i++) {
			if (i == GlobalConfig.SearchCarLong.length - 1) {
				carLong.add(new DatesBean2(GlobalConfig.SearchCarLong[i], true));
			} else {
				carLong.add(new DatesBean2(GlobalConfig.SearchCarLong[i], false));
			}
		}

		// Reuses the process-wide vehicle-type list that AllVehicleTypeCallBack fills, so the type
		// request is made only while this list is empty.
		if (!UiUtils.isEmptyObj(GlobalConfig.vehicleTypeListHome)) {
			vehicleTypeList.addAll(GlobalConfig.vehicleTypeListHome);
		}

	}

	/**
	 * View animations do not change a view's visibility, so each slide-out animation gets an end
	 * listener that sets its panel GONE. Without it, the panel would reappear once the slide
	 * finished.
	 */
	private void initAnimation() {
		// 渐变动画
		alphaAnimation = new AlphaAnimation(1.0f, 0f);
		alphaAnimation.setDuration(1000);
		alphaAnimation2 = new AlphaAnimation(0f, 1.0f);
		alphaAnimation2.setDuration(400);

		dropdown_in = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_in_from_top);
		dropdown_out = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_out_to_top);
		// Uses its own instance, separate from dropdown_out, because an Animation holds a single
		// listener. Sharing one instance would make the filter panel and the departure tab hide
		// each other's views.
		dropdown_outSreen = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_out_to_top);

		dropdown_outSreen.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				SreenParent.setVisibility(View.GONE);
				sreenListParent.setVisibility(View.GONE);
			}
		});

		dropdown_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				city_parent.setVisibility(View.GONE);
				list_parent.setVisibility(View.GONE);
			}
		});
		// 目的地
		toDropdown_out = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_out_to_top);
		toDropdown_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				to_city_parent.setVisibility(View.GONE);
				to_list_parent.setVisibility(View.GONE);
			}
		});

		// 时间
		timeDown_out = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_out_to_top);
		timeDown_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				time_parent.setVisibility(View.GONE);
				time_list_parent.setVisibility(View.GONE);
			}
		});
	}

	private void initView() {
		// The view with id search is the back button. The back button and the title both finish
		// the activity.
		goback = (ImageView) findViewById(R.id.search);
		goback.setOnClickListener(BtnOnClickListener);
		goback.setImageResource(R.drawable.selector_goback_btn);
		detail_loading = findViewById(R.id.detail_loading);
		basetop_center = (TextView) findViewById(R.id.basetop_center);
		basetop_center.setText(UiUtils.returnNoNullStrDefault(keyName, "真有货"));
		basetop_center.setOnClickListener(BtnOnClickListener);
		head_view = findViewById(R.id.head_view);
		head_view.setBackgroundColor(Color.TRANSPARENT);
		loadTopbgColor = findViewById(R.id.loadTopbgColor);// 整个页面背景
		loadTopbgColor.setBackgroundColor(Color.TRANSPARENT);

		// 网络连接失败
		noWifiParent = findViewById(R.id.noWifiParent);
		noWifiMore = findViewById(R.id.noWifiMore);
		noWifiMore.setOnClickListener(BtnOnClickListener);
		tnoReslutTips = (TextView) findViewById(R.id.tnoReslutTips);
		// 加载过渡页
		commenLoadParent = findViewById(R.id.commenLoadParent);
		commenLoadParent.setVisibility(View.VISIBLE);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		// 加载动画
		load_margin = findViewById(R.id.load_margin);
		// The loading image's background must be an AnimationDrawable for this cast. PageState
		// starts and stops it.
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		animationDrawable.start();
		noResult = findViewById(R.id.noResult);

		// 列表
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(this);
		ent_lv = (PullableListView) findViewById(R.id.find_ent_lv);
		ent_lv.setTag("ent");
		ent_lv.setOnLoadListener(this);
		ent_lv.unPullUp = true;
		ent_lv.setAdapter(myAdapter);
		// 筛选
		SreenMargin = findViewById(R.id.SreenMargin);
		screen = findViewById(R.id.screen);
		screen.setOnClickListener(BtnOnClickListener);

		/** 产品列表 */
		shipperSupplyList = new ArrayList<GoodsBean>();

		// 下拉菜单
		// 出发地
		fromProAdapter = new GoodTabCityNewAdapter(mContext, ProList,
				new OnChangeRegion() {

					@Override
					public void RegionParent(RegionInfo regionInfo) {
						LogUtils.log("点击的是" + regionInfo.provinceName);
						cityList.clear();
						startProvinceName = regionInfo.provinceName;

						if (regionInfo.provinceName.equals(AllString)) {
							fromCityAdpter.notifyDataSetChanged();
							startCity_tv.setText("出发城市");
							startProvinceId = "";
							startCityId = "";
							colseTabNoAniam(1, true);
							pullToRefreshLayout.autoRefresh();
						} else {
							// The header row of the city list carries the province id and name. A
							// "不限" city pick therefore still restricts the query to that province.
							RegionInfo firdstInfor = new RegionInfo();
							firdstInfor.selected = 0;
							firdstInfor.cityId = AllString;
							firdstInfor.cityName = AllString;
							firdstInfor.regionType = 2;
							firdstInfor.provinceId = regionInfo.provinceId;
							firdstInfor.provinceName = regionInfo.provinceName;
							cityList.add(firdstInfor);
							cityList.addAll(databaseManager.selectCityCache(
									"allcity", 2, regionInfo.provinceId));

							fromCityAdpter.setList(cityList);
							// Size 1 means only the header row came from the cache. The cities are
							// then fetched, and AllCityCallBack fills cityList because this tab
							// made the request.
							if (cityList.size() == 1) {
								AnimationUtil.fadeIn(mContext, detail_loading);
								cityForStart = true;
								MyVolleyUtils.GetCityByProvince(
										HomeGoodActivity.this, AllCityCallBack,
										regionInfo.provinceId, Tag);
							} else {
								fromCityAdpter.notifyDataSetChanged();
							}
						}

					}
				});

		fromCityAdpter = new GoodTabCityNewAdapter(mContext, cityList,
				new OnChangeRegion() {

					@Override
					public void RegionParent(RegionInfo regionInfo) {
						LogUtils.log("点击的是" + regionInfo.cityName);
						if (regionInfo.cityName.equals(AllString)) {
							startCity_tv.setText(startProvinceName);
							startCityId = "";
						} else {
							startCity_tv.setText(regionInfo.cityName);
							startCityId = regionInfo.cityId;
						}
						colseTabNoAniam(1, true);
						startProvinceId = regionInfo.provinceId;
						pullToRefreshLayout.autoRefresh();
					}
				});

		city_down_img = (ImageView) findViewById(R.id.city_down_img);
		startCity_tv = (TextView) findViewById(R.id.startCity_tv);
		FromCity = findViewById(R.id.FromCity);
		FromCity.setOnClickListener(BtnOnClickListener);
		city_parent = findViewById(R.id.city_parent);
		city_list = (ListView) findViewById(R.id.city_list);
		city_list.setAdapter(fromProAdapter);
		dist_list = (ListView) findViewById(R.id.dist_list);
		dist_list.setAdapter(fromCityAdpter);

		// 目的地
		toProAdapter = new GoodTabCityNewAdapter(mContext, ToProList,
				new OnChangeRegion() {

					@Override
					public void RegionParent(RegionInfo regionInfo) {
						LogUtils.log("点击的是" + regionInfo.provinceId);
						TocityList.clear();
						endProvinceName = regionInfo.provinceName;
						if (regionInfo.provinceName.equals(AllString)) {
							toCityAdapter.notifyDataSetChanged();
							ToCity_tv.setText("到达城市");
							endProvinceId = "";
							endCityId = "";
							colseTabNoAniam(2, true);
							pullToRefreshLayout.autoRefresh();
						} else {

							RegionInfo firdstInfor = new RegionInfo();
							firdstInfor.selected = 0;
							firdstInfor.cityId = AllString;
							firdstInfor.cityName = AllString;
							firdstInfor.regionType = 2;
							firdstInfor.provinceId = regionInfo.provinceId;
							firdstInfor.provinceName = regionInfo.provinceName;
							TocityList.add(firdstInfor);
							TocityList.addAll(databaseManager.selectCityCache(
									"allcity", 2, regionInfo.provinceId));

							// Size 1 means the destination cities are not cached. AllCityCallBack
							// puts the response into TocityList because this tab made the
							// request.
							toCityAdapter.setList(TocityList);
							if (TocityList.size() == 1) {
								AnimationUtil.fadeIn(mContext, detail_loading);
								cityForStart = false;
								MyVolleyUtils.GetCityByProvince(
										HomeGoodActivity.this, AllCityCallBack,
										regionInfo.provinceId, Tag);
							} else {
								toCityAdapter.setList(TocityList);
								toCityAdapter.notifyDataSetChanged();
							}
						}
					}
				});

		toCityAdapter = new GoodTabCityNewAdapter(mContext, TocityList,
				new OnChangeRegion() {

					@Override
					public void RegionParent(RegionInfo regionInfo) {
						LogUtils.log("点击的是" + regionInfo.cityName);
						if (regionInfo.cityName.equals(AllString)) {
							ToCity_tv.setText(endProvinceName);
							endCityId = "";
						} else {
							ToCity_tv.setText(regionInfo.cityName);
							endCityId = regionInfo.cityId;
						}
						endProvinceId = regionInfo.provinceId;
						colseTabNoAniam(2, true);
						pullToRefreshLayout.autoRefresh();
					}
				});

		ToCity_tv = (TextView) findViewById(R.id.ToCity_tv);
		ToCity_parent = findViewById(R.id.ToCity_parent);
		to_city_down_img = (ImageView) findViewById(R.id.to_city_down_img);
		ToCity_parent.setOnClickListener(BtnOnClickListener);
		to_list_parent = findViewById(R.id.to_list_parent);
		to_list_parent.setOnClickListener(BtnOnClickListener);
		to_city_parent = findViewById(R.id.to_city_parent);
		to_city_list = (ListView) findViewById(R.id.to_city_list);
		to_city_list.setAdapter(toProAdapter);
		to_dist_list = (ListView) findViewById(R.id.to_dist_list);
		to_dist_list.setAdapter(toCityAdapter);
		to_closeArrow = findViewById(R.id.to_closeArrow);
		to_closeArrow.setOnClickListener(BtnOnClickListener);

		// 发货时间
		time_recycler_view = (RecyclerView) findViewById(R.id.time_recycler_view);
		// Lays the release-time options out in 4 columns with 16-pixel spacing set through
		// SpacesItemDecoration.
		time_recycler_view.setHasFixedSize(true);
		// 创建一个瀑布流布局管理器
		StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(
				4, StaggeredGridLayoutManager.VERTICAL);
		// 给RecyclerView设置布局管理器，如果不设置将不会显示列表的
		time_recycler_view.setLayoutManager(mStaggeredGridLayoutManager);
		// 设置分割线间距
		SpacesItemDecoration SpacesItem = new SpacesItemDecoration(16, 16);
		time_recycler_view.addItemDecoration(SpacesItem);
		dateAdapter = new GoodTabTimeAdapter(mContext, timeLists,
				new DatesBean2Change() {

					@Override
					public void dataChange(DatesBean2 datesBean2, int SelPosition) {
						releaseTimeType = SelPosition;
						pullToRefreshLayout.autoRefresh();
						colseTabNoAniam(3, true);
					}
				});
		time_recycler_view.setAdapter(dateAdapter);

		new_parent = findViewById(R.id.new_parent);
		new_parent.setOnClickListener(BtnOnClickListener);
		new_tv = (TextView) findViewById(R.id.new_tv);
		time_list_parent = findViewById(R.id.time_list_parent);
		time_list_parent.setOnClickListener(BtnOnClickListener);
		time_parent = findViewById(R.id.time_parent);
		time_closeArrow = findViewById(R.id.time_closeArrow);
		time_closeArrow.setOnClickListener(BtnOnClickListener);
		timedown_img = (ImageView) findViewById(R.id.timedown_img);
		list_parent = findViewById(R.id.list_parent);
		list_parent.setOnClickListener(BtnOnClickListener);
		closeArrow = findViewById(R.id.closeArrow);
		closeArrow.setOnClickListener(BtnOnClickListener);
		// 筛选
		SreenParent = findViewById(R.id.SreenParent);
		SreenParent.setOnClickListener(BtnOnClickListener);
		sreenListParent = findViewById(R.id.sreenListParent);
		sreenListParent.setOnClickListener(BtnOnClickListener);

		// 车型
		sreenCarType = findViewById(R.id.sreenCarType);
		CarTypeGV = (GridView) findViewById(R.id.CarTypeGV);
		CarTypeGV.setFocusable(false);
		carTypeAdapter = new CarTypeAdapter();
		CarTypeGV.setAdapter(carTypeAdapter);

		// 车重
		sreenCarWeight = findViewById(R.id.sreenCarWeight);
		CarWeightGV = (GridView) findViewById(R.id.CarWeightGV);
		CarWeightGV.setFocusable(false);
		carWeightAdapter = new SimpleTextAdapter(mContext, carWeight,
				new DatesBean2Change() {

					// Indexes 0 to 6 are sent as they are, and any higher index sends -1. The
					// preselected last entry sends -1 when its index is above 6. The query uses
					// the new value only after SreenOk or the clear button refreshes the list.
					@Override
					public void dataChange(DatesBean2 datesBean2, int SelPosition) {
						if (SelPosition > 6) {
							weightType = -1;
						} else {
							weightType = SelPosition;
						}
					}
				});
		CarWeightGV.setAdapter(carWeightAdapter);

		// 车长
		sreenCarLong = findViewById(R.id.sreenCarLong);
		CarLongGV = (GridView) findViewById(R.id.CarLongGV);
		CarLongGV.setFocusable(false);
		carLongAdapter = new SimpleTextAdapter(mContext, carLong,
				new DatesBean2Change() {

					// Indexes 0 to 3 are sent as they are, and any higher index sends -1. As with
					// weight, nothing is requested until the filter panel is confirmed.
					@Override
					public void dataChange(DatesBean2 datesBean2, int SelPosition) {
						if (SelPosition > 3) {
							vehicleGrowType = -1;
						} else {
							vehicleGrowType = SelPosition;
						}
					}
				});
		CarLongGV.setAdapter(carLongAdapter);

		clearButton = findViewById(R.id.clearButton);
		clearButton.setOnClickListener(BtnOnClickListener);
		SreenOk = findViewById(R.id.SreenOk);
		SreenOk.setOnClickListener(BtnOnClickListener);

	}

	/**
	 * Joins the codes of every selected vehicle type. For example, entries with codes A and B
	 * build "A,B," and the last character is cut to give "A,B". The order follows the HashMap
	 * iteration, not the order of taps. An empty map leaves "".
	 */
	private void ResetVehicleCode() {
		vehicleTypeCode = "";
		if (selectMap.size() > 0) {
			Iterator<Map.Entry<String, VehicleType>> entries = selectMap.entrySet()
					.iterator();
			while (entries.hasNext()) {
				Map.Entry<String, VehicleType> entry = entries.next();
				VehicleType bean = entry.getValue();
				vehicleTypeCode += bean.vehicleTypeCode;
				vehicleTypeCode += ",";
			}
			vehicleTypeCode = vehicleTypeCode.substring(0,
					vehicleTypeCode.length() - 1);
			LogUtils.log("选中：" + vehicleTypeCode);
		}
	}

	/**
	 * One listener serves every clickable view and dispatches on the view id. Tab headers switch
	 * tabs without animation when another tab is open, and toggle with animation otherwise.
	 */
	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.noWifiMore:// 无网络点重新加载
				PageState(1);
				pageNum = 1;
				MyVolleyUtils.GetShipperSupplyList(HomeGoodActivity.this,
						ListCallBack, pageNum, pageSize, startProvinceId,
						startCityId, endProvinceId, endCityId, keyName,
						vehicleTypeCode, weightType, releaseTimeType,
						vehicleGrowType, Tag);
				break;
			case R.id.screen:
				// The filter panel needs the vehicle types first. When the list is missing or
				// empty, the types are fetched and AllVehicleTypeCallBack opens the panel after
				// they arrive. Otherwise the panel toggles at once.
				if (!isSreenVisible) {
					if (UiUtils.isEmptyObj(vehicleTypeList)) {
						vehicleTypeList = new ArrayList<VehicleType>();
						AnimationUtil.fadeIn(mContext, detail_loading);
						MyVolleyUtils.GetAllVehicleType(HomeGoodActivity.this,
								AllVehicleTypeCallBack, Tag);
					} else {
						if (vehicleTypeList.size() == 0) {// 没有网络的情况,则刷新
							AnimationUtil.fadeIn(mContext, detail_loading);
							MyVolleyUtils.GetAllVehicleType(
									HomeGoodActivity.this,
									AllVehicleTypeCallBack, Tag);

						} else {
							SreenChange(true);
						}
					}
				} else {
					SreenChange(true);
				}
				break;
			case R.id.basetop_center:
				finish();
				break;
			case R.id.SreenParent:
				SreenChange(true);
				break;
			// Restores the weight and length grids to their last entries and deselects every
			// vehicle type. It then closes the panel without animation and reloads with the
			// cleared filters.
			case R.id.clearButton:// 清空
				vehicleTypeCode = "";
				weightType = -1;
				vehicleGrowType = -1;
				selectMap.clear();
				carWeightAdapter.setDefaultSel(carWeight.size() - 1);
				carLongAdapter.setDefaultSel(carLong.size() - 1);
				for (int i = 0; i < vehicleTypeList.size(); i++) {
					vehicleTypeList.get(i).isSel = false;
				}
				carTypeAdapter.notifyDataSetChanged();
				SreenChange(false);
				pullToRefreshLayout.autoRefresh();
				break;
			// The grid taps have already updated the filter fields, so confirming only closes the
			// panel and reloads.
			case R.id.SreenOk:
				SreenChange(false);
				pullToRefreshLayout.autoRefresh();
				break;
			case R.id.list_parent:
				closeTab(1);
				break;
			case R.id.search:
				UiUtils.hideSoftInput(mContext, goback);
				finish();
				break;
			case R.id.FromCity:// 点击出发地
				if (toLlistIsVisible) {
					colseTabNoAniam(2, true);
					openTabNoAniam(1);
				} else if (timeIsVisible) {
					colseTabNoAniam(3, true);
					openTabNoAniam(1);
				} else if (listIsVisible) {
					closeTab(1);
				} else {
					openTab(1);
				}
				// Runs after the tab toggle, so a province fetch starts whenever only the header
				// row is present, even if this click closed the tab.
				if (ProList.size() == 1) {
					AnimationUtil.fadeIn(mContext, detail_loading);
					MyVolleyUtils.GetAllProvince(HomeGoodActivity.this,
							AllProCallBack, Tag);
				}
				break;
			case R.id.ToCity_parent:// 点击目的地
				if (listIsVisible) {
					colseTabNoAniam(1, true);
					openTabNoAniam(2);
				} else if (timeIsVisible) {
					colseTabNoAniam(3, true);
					openTabNoAniam(2);
				} else if (toLlistIsVisible) {
					closeTab(2);
				} else {
					openTab(2);
				}
				if (ToProList.size() == 1) {
					AnimationUtil.fadeIn(mContext, detail_loading);
					MyVolleyUtils.GetAllProvince(HomeGoodActivity.this,
							AllProCallBack, Tag);
				}
				break;
			case R.id.new_parent:
				if (listIsVisible) {
					colseTabNoAniam(1, true);
					openTabNoAniam(3);
				} else if (toLlistIsVisible) {
					colseTabNoAniam(2, true);
					openTabNoAniam(3);
				} else if (timeIsVisible) {
					closeTab(3);
				} else {
					openTab(3);
				}
				break;
			case R.id.closeArrow:
				closeTab(1);
				break;
			case R.id.to_list_parent:
				closeTab(2);
				break;
			case R.id.to_closeArrow:
				closeTab(2);
				break;
			case R.id.time_list_parent:
				closeTab(3);
				break;
			case R.id.time_closeArrow:
				closeTab(3);
				break;
			default:
				break;
			}
		}
	};

	/** 回调 */
	private VolleyInstance TelCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String result) {
			AnimationUtil.fadeOut(mContext, detail_loading);
			LogUtils.log("返回" + result);
			bcTel = GlobalConfig.gsonGlobal.fromJson(result, GetPhone.class);
			if (bcTel.resultCode.equals("0000")) {
				if (UiUtils.isEmptyObj(bcTel.phones)) {
					AlertUtils.showCommenTips(mContext, "货主很懒，没留下联系方式",
							"好的");
				} else {
					if (bcTel.phones.length < 0) {
						AlertUtils.showCommenTips(mContext, "货主很懒，没留下联系方式",
								"好的");
					} else {
						ActionSheetDialog actionSheetDialog = new ActionSheetDialog(
								mContext);
						actionSheetDialog.builder().setCancelable(true)
								.setCanceledOnTouchOutside(true);
						for (int i = 0; i < bcTel.phones.length; i++) {
							final int telI = i;
							actionSheetDialog.addSheetItem(
									"呼叫：" + bcTel.phones[i],
									ActionSheetDialog.SheetItemColor.Black,
									new ActionSheetDialog.OnSheetItemClickListener() {

										@Override
										public void onClick(int which) {
											Intent intentTel = new Intent(
													Intent.ACTION_DIAL, Uri
															.parse("tel:"
																	+ bcTel.phones[telI]));
											HomeGoodActivity.this.startActivity(intentTel);
										}
									});
						}
						actionSheetDialog.show();
					}

				}
			} else {
				// Any other result code is looked up in AllResultCodeMap to get the message shown
				// to the user.
				UiUtils.toast(mContext,
						AllResultCode.AllResultCodeMap.get(bcTel.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			AnimationUtil.fadeOut(mContext, detail_loading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};

	/** 回调 */
	private VolleyInstance AllVehicleTypeCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String result) {
			AnimationUtil.fadeOut(mContext, detail_loading);
			LogUtils.log("返回" + result);
			GetAllVehicleType bcType = GlobalConfig.gsonGlobal.fromJson(result,
					GetAllVehicleType.class);
			if (bcType.resultCode.equals("0000")) {
				if (!UiUtils.isEmptyObj(GlobalConfig.vehicleTypeListHome)) {
					GlobalConfig.vehicleTypeListHome.clear();
				} else {
					GlobalConfig.vehicleTypeListHome = new ArrayList<VehicleType>();
				}
				GlobalConfig.vehicleTypeListHome.addAll(bcType.vehicleTypeList);
				vehicleTypeList.addAll(bcType.vehicleTypeList);
				carTypeAdapter.notifyDataSetChanged();
				SreenChange(true);
			} else {
				UiUtils.toast(mContext,
						AllResultCode.AllResultCodeMap.get(bcType.resultCode));
			}

		}

		@Override
		protected void onResultError() {
			AnimationUtil.fadeOut(mContext, detail_loading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};

	/** 回调 */
	private VolleyInstance ListCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String result) {
			GetShipperSupplyList BcList = GlobalConfig.gsonGlobal.fromJson(
					result, GetShipperSupplyList.class);
			PageState(4);
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			ent_lv.loadComplete();
			LogUtils.log("返回" + result);
			if (BcList.resultCode.equals("0000")) {
				shipperSupplyList.clear();
				// With pageSize 10, a response of 4 rows marks the list as having no more pages
				// and leaves pageNum at 1. A response of 10 rows advances pageNum to 2 for the
				// next onLoad, and 0 rows shows the empty view.
				if (BcList.shipperSupplyList.size() < pageSize) {// 未达到分页规格
					if (BcList.shipperSupplyList.size() == 0) {
						PageState(2);
						tnoReslutTips.setText("暂无相关数据");
					} else {
						ent_lv.haveNoMore();// 只有一页内容
					}
				} else {// 两页或更多页内容
					pageNum = pageNum + 1;
				}
				shipperSupplyList.addAll(BcList.shipperSupplyList);
				myAdapter.notifyDataSetChanged();
				if (shipperSupplyList.size() > 0) {
					// Scrolls back to the first row so a new query does not keep the previous
					// scroll position.
					ent_lv.setSelection(0);
				}
			} else if (BcList.resultCode.equals("8000")) {
				shipperSupplyList.clear();
				myAdapter.notifyDataSetChanged();
				PageState(2);
				tnoReslutTips.setText("暂无相关数据");
			} else {
				shipperSupplyList.clear();
				myAdapter.notifyDataSetChanged();
				PageState(2);
				tnoReslutTips.setText(AllResultCode.AllResultCodeMap
						.get(BcList.resultCode));
			}
		}

		// Shows the no-network view, whose retry button reissues page 1 with the current filters.
		@Override
		protected void onResultError() {
			AnimationUtil.fadeOut(mContext, detail_loading);
			ent_lv.loadComplete();
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			LogUtils.log("养的省失败回调");
			PageState(3);
		}
	};

	/** 回调 */
	private VolleyInstance AllProCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String result) {
			LogUtils.log("省返回：" + result);
			AnimationUtil.fadeOut(mContext, detail_loading);
			AllProCallBack BaseResult = GlobalConfig.gsonGlobal.fromJson(
					result, AllProCallBack.class);
			if (BaseResult.resultCode.equals("0000")) {
				ProList.clear();
				ToProList.clear();

				RegionInfo FirstRegin = new RegionInfo();
				FirstRegin.selected = 1;
				FirstRegin.regionType = 1;
				FirstRegin.provinceName = AllString;
				FirstRegin.provinceId = AllString;
				ProList.add(FirstRegin);
				ToProList.add(FirstRegin);

				for (int i = 0; i < BaseResult.provinceList.size(); i++) {
					RegionInfo cacheRegin = new RegionInfo();
					cacheRegin.provinceName = BaseResult.provinceList.get(i).regionName;
					cacheRegin.provinceId = BaseResult.provinceList.get(i).regionId;
					cacheRegin.regionType = 1;
					cacheRegin.selected = 0;
					ProList.add(cacheRegin);
					ToProList.add(cacheRegin);
				}
				databaseManager.insertCityCahce("allcity", ProList, 1, 1);
				fromProAdapter.notifyDataSetChanged();
				toProAdapter.notifyDataSetChanged();
			} else {
				UiUtils.toast(mContext,
						AllResultCode.AllResultCodeMap.get(BaseResult.resultCode));
			}

		}

		@Override
		protected void onResultError() {
			LogUtils.log("省失败");
			AnimationUtil.fadeOut(mContext, detail_loading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};
	/** 回调 */
	private VolleyInstance AllCityCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String result) {
			LogUtils.log("市返回：" + result);
			AnimationUtil.fadeOut(mContext, detail_loading);
			AllProCallBack BaseResult = GlobalConfig.gsonGlobal.fromJson(
					result, AllProCallBack.class);
			if (BaseResult.resultCode.equals("0000")) {
				RegionInfo firdstInfor = new RegionInfo();
				firdstInfor.selected = 0;
				firdstInfor.cityId = AllString;
				firdstInfor.cityName = AllString;
				firdstInfor.regionType = 2;
				// Which list receives the response depends on which tab made the request: the
				// departure list when cityForStart, otherwise the destination list.
				if (cityForStart) {// 出发地
					// The header row keeps the id of the chosen province, the row the pick put
					// first.
					firdstInfor.provinceId = cityList.isEmpty() ? "0" : cityList.get(0).provinceId;
					cityList.clear();
					firdstInfor.provinceName = startProvinceName;
					cityList.add(firdstInfor);
					// A missing or empty city list from the server leaves only the header, so only
					// the province-wide "不限" choice is offered.
					if (!UiUtils.isEmptyObj(BaseResult.cityList)) {
						for (int i = 0; i < BaseResult.cityList.size(); i++) {
							RegionInfo cacheInfor = new RegionInfo();
							cacheInfor.cityId = BaseResult.cityList.get(i).regionId;
							cacheInfor.cityName = BaseResult.cityList.get(i).regionName;
							cacheInfor.regionType = 2;
							cacheInfor.provinceId = BaseResult.cityList.get(i).parentId;
							cacheInfor.provinceName = startProvinceName;
							cityList.add(cacheInfor);
						}
					}
					// Caches the whole list, header included, under type 2 so the next pick of
					// this province can skip the request.
					databaseManager.insertCityCahce("allcity", cityList, 2, 1);
					fromCityAdpter.setList(cityList);
					fromCityAdpter.notifyDataSetChanged();
				} else {
					firdstInfor.provinceId = TocityList.isEmpty() ? "0" : TocityList.get(0).provinceId;
					TocityList.clear();
					firdstInfor.provinceName = endProvinceName;
					TocityList.add(firdstInfor);
					if (!UiUtils.isEmptyObj(BaseResult.cityList)) {
						for (int i = 0; i < BaseResult.cityList.size(); i++) {
							RegionInfo cacheInfor = new RegionInfo();
							cacheInfor.cityId = BaseResult.cityList.get(i).regionId;
							cacheInfor.cityName = BaseResult.cityList.get(i).regionName;
							cacheInfor.regionType = 2;
							cacheInfor.provinceId = BaseResult.cityList.get(i).parentId;
							cacheInfor.provinceName = endProvinceName;
							TocityList.add(cacheInfor);
						}
					}
					databaseManager.insertCityCahce("allcity", TocityList, 2, 1);
					toCityAdapter.setList(TocityList);
					toCityAdapter.notifyDataSetChanged();
				}
			} else {
				UiUtils.toast(mContext,
						AllResultCode.AllResultCodeMap.get(BaseResult.resultCode));
			}

		}

		@Override
		protected void onResultError() {
			LogUtils.log("市失败");
			AnimationUtil.fadeOut(mContext, detail_loading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};

	/**
	 * Ignores the call unless at least 1200 ms have passed since the last animated change. For
	 * example, a close tap 800 ms after opening is dropped, while one at 1300 ms is accepted. The
	 * panel slides out, and its animation listener hides it at the end. The backdrop fades over
	 * 1000 ms, which fits inside the 1200 ms window.
	 */
	private void closeTab(int TabNum) {
		if (System.currentTimeMillis() - currentTimeMillis >= 1200) {
			currentTimeMillis = System.currentTimeMillis();
			if (TabNum == 1) {// 出发地收回
				city_parent.startAnimation(dropdown_out);
				listIsVisible = false;
				list_parent.startAnimation(alphaAnimation);
				city_down_img.setImageResource(R.mipmap.good_down);
				startCity_tv.setTextColor(mContext.getResources().getColor(
						R.color.text_black));
			} else if (TabNum == 2) {// 到达地收回
				to_city_parent.startAnimation(toDropdown_out);
				toLlistIsVisible = false;
				to_list_parent.startAnimation(alphaAnimation);
				to_city_down_img.setImageResource(R.mipmap.good_down);
				ToCity_tv.setTextColor(mContext.getResources().getColor(
						R.color.text_black));
			} else {// 时间
				time_parent.startAnimation(timeDown_out);
				timeIsVisible = false;
				time_list_parent.startAnimation(alphaAnimation);
				timedown_img.setImageResource(R.mipmap.good_down);
				new_tv.setTextColor(mContext.getResources().getColor(
						R.color.text_black));
			}
		}
	}

	/**
	 * 展开或收回筛选菜单
	 * 
	 * @param openeffect
	 *            收回时是否使用动画
	 */
	private void SreenChange(boolean openeffect) {
		if (System.currentTimeMillis() - currentTimeMillis > 1200) {
			currentTimeMillis = System.currentTimeMillis();

			if (isSreenVisible == false) {// 收回==》展开
				if (listIsVisible) { // 出发地
					colseTabNoAniam(1, false);
				}
				if (toLlistIsVisible) { // 到达地
					colseTabNoAniam(2, false);
				}
				if (timeIsVisible) { // 时间
					colseTabNoAniam(3, false);
				}

				isSreenVisible = true;
				isSreenVisible = true;
				SreenParent.setVisibility(View.VISIBLE);
				sreenListParent.setVisibility(View.VISIBLE);
				sreenListParent.startAnimation(dropdown_in);
				SreenParent.startAnimation(alphaAnimation2);
			} else {// 展开==》收回
				isSreenVisible = false;
				if (openeffect) {
					sreenListParent.startAnimation(dropdown_outSreen);
					SreenParent.startAnimation(alphaAnimation);
				} else {
					SreenParent.setVisibility(View.GONE);
					sreenListParent.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * *切换标签时展开菜单，不需要动画
	 * 
	 * @param TabNum
	 */
	private void openTabNoAniam(int TabNum) {
		if (TabNum == 1) {
			listIsVisible = true;
			city_down_img.setImageResource(R.mipmap.good_down2);
			startCity_tv.setTextColor(mContext.getResources().getColor(
					R.color.appoint_red));
			city_parent.setVisibility(View.VISIBLE);
			list_parent.setVisibility(View.VISIBLE);
			if (startCity_tv.getText().toString().equals("出发城市")) {
				fromProAdapter.clearList();
				fromCityAdpter.setList(null);
				fromCityAdpter.notifyDataSetChanged();
			}
		} else if (TabNum == 2) {
			toLlistIsVisible = true;
			to_city_down_img.setImageResource(R.mipmap.good_down2);
			ToCity_tv.setTextColor(mContext.getResources().getColor(
					R.color.appoint_red));
			to_city_parent.setVisibility(View.VISIBLE);
			to_list_parent.setVisibility(View.VISIBLE);
			if (ToCity_tv.getText().toString().equals("到达城市")) {
				toProAdapter.clearList();
				toCityAdapter.setList(null);
				toCityAdapter.notifyDataSetChanged();
			}
		} else {
			timeIsVisible = true;
			time_parent.setVisibility(View.VISIBLE);
			time_list_parent.setVisibility(View.VISIBLE);
			timedown_img.setImageResource(R.mipmap.good_down2);
			new_tv.setTextColor(mContext.getResources().getColor(
					R.color.appoint_red));
		}

	}

	/**
	 * 切换标签时收回菜单，不需要动画
	 * 
	 * @param TabNum
	 */
	private void colseTabNoAniam(int TabNum, boolean isBottom) {
		if (isBottom) {
			currentTimeMillis = 0;
		}
		if (TabNum == 1) {
			city_parent.setVisibility(View.GONE);
			list_parent.setVisibility(View.GONE);
			listIsVisible = false;
			city_down_img.setImageResource(R.mipmap.good_down);
			startCity_tv.setTextColor(mContext.getResources().getColor(
					R.color.text_black));
		} else if (TabNum == 2) {
			to_city_parent.setVisibility(View.GONE);
			to_list_parent.setVisibility(View.GONE);
			toLlistIsVisible = false;
			to_city_down_img.setImageResource(R.mipmap.good_down);
			ToCity_tv.setTextColor(mContext.getResources().getColor(
					R.color.text_black));
		} else {
			timeIsVisible = false;
			time_parent.setVisibility(View.GONE);
			time_list_parent.setVisibility(View.GONE);
			timedown_img.setImageResource(R.mipmap.good_down);
			new_tv.setTextColor(mContext.getResources().getColor(
					R.color.text_black));
		}
	}

	/**
	 * Uses the same throttle as closeTab and stamps it when it runs. The panel slides in while the
	 * backdrop fades in over 400 ms. The same placeholder-label check as openTabNoAniam resets the
	 * lists of a region that has not been chosen.
	 */
	private void openTab(int TabNum) {
		LogUtils.log("ProList" + ProList.size());
		if (System.currentTimeMillis() - currentTimeMillis >= 1200) {
			currentTimeMillis = System.currentTimeMillis();
			if (TabNum == 1) {// 出发地展开
				listIsVisible = true;
				city_parent.setVisibility(View.VISIBLE);
				list_parent.setVisibility(View.VISIBLE);
				city_parent.startAnimation(dropdown_in);
				list_parent.startAnimation(alphaAnimation2);
				city_down_img.setImageResource(R.mipmap.good_down2);
				startCity_tv.setTextColor(mContext.getResources().getColor(
						R.color.appoint_red));

				if (startCity_tv.getText().toString().equals("出发城市")) {
					fromProAdapter.clearList();
					fromCityAdpter.setList(null);
					fromCityAdpter.notifyDataSetChanged();
				}

			} else if (TabNum == 2) {// 到达地展开
				toLlistIsVisible = true;
				to_city_parent.setVisibility(View.VISIBLE);
				to_list_parent.setVisibility(View.VISIBLE);
				to_city_parent.startAnimation(dropdown_in);
				to_list_parent.startAnimation(alphaAnimation2);
				to_city_down_img.setImageResource(R.mipmap.good_down2);
				ToCity_tv.setTextColor(mContext.getResources().getColor(
						R.color.appoint_red));

				if (ToCity_tv.getText().toString().equals("到达城市")) {
					toProAdapter.clearList();
					toCityAdapter.setList(null);
					toCityAdapter.notifyDataSetChanged();
				}
			} else {// 时间展开
				timeIsVisible = true;
				time_parent.setVisibility(View.VISIBLE);
				time_list_parent.setVisibility(View.VISIBLE);
				time_parent.startAnimation(dropdown_in);
				time_list_parent.startAnimation(alphaAnimation2);
				timedown_img.setImageResource(R.mipmap.good_down2);
				new_tv.setTextColor(mContext.getResources().getColor(
						R.color.appoint_red));
			}
		}
	}

	/**
	 * Left empty, since later pages are requested through onLoad from the list, not from the
	 * layout.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}

	/**
	 * Always restarts at page 1 with the current filter fields, and ListCallBack replaces the list
	 * with the response.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pageNum = 1;
		MyVolleyUtils.GetShipperSupplyList(HomeGoodActivity.this, ListCallBack,
				pageNum, pageSize, startProvinceId, startCityId, endProvinceId,
				endCityId, keyName, vehicleTypeCode, weightType,
				releaseTimeType, vehicleGrowType, Tag);
	}

	/**
	 * Reuses row views through the GoodsHolder stored in each view's tag. Both click listeners are
	 * set again on every bind, so a recycled row always acts on its current position.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return UiUtils.isEmptyObj(shipperSupplyList) ? 0 : shipperSupplyList
					.size();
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
		public View getView(final int position, View viewParent,
				ViewGroup parent) {
			GoodsHolder vh;
			if (viewParent == null) {
				vh = new GoodsHolder();
				viewParent = View
						.inflate(mContext, R.layout.item_home_goods, null);
				vh.TopMargin = viewParent.findViewById(R.id.TopMargin);
				vh.item_parent = viewParent.findViewById(R.id.item_parent);
				vh.from_cityName = (TextView) viewParent
						.findViewById(R.id.from_cityName);
				vh.to_cityName = (TextView) viewParent
						.findViewById(R.id.to_cityName);
				vh.goods_price = (TextView) viewParent
						.findViewById(R.id.goods_price);
				vh.goods_type = (TextView) viewParent
						.findViewById(R.id.goods_type);
				vh.goods_itemName = (TextView) viewParent
						.findViewById(R.id.goods_itemName);
				vh.goods_item_num = (TextView) viewParent
						.findViewById(R.id.goods_item_num);
				vh.goods_date = (TextView) viewParent
						.findViewById(R.id.goods_date);
				vh.ishot = viewParent.findViewById(R.id.ishot);
				vh.isGoodsCheck = (TextView) viewParent
						.findViewById(R.id.isGoodsCheck);
				vh.callEnt = viewParent.findViewById(R.id.callEnt);
				viewParent.setTag(vh);
			} else {
				vh = (GoodsHolder) viewParent.getTag();
			}
			// Only the first row shows the top spacer. The else branch is needed because a
			// recycled view may come from row 0.
			if (position == 0) {
				vh.TopMargin.setVisibility(View.VISIBLE);
			} else {
				vh.TopMargin.setVisibility(View.GONE);
			}
			vh.from_cityName
					.setText(UiUtils
							.returnNoNullStr(shipperSupplyList.get(position).startCityName));
			vh.to_cityName
					.setText(UiUtils
							.returnNoNullStr(shipperSupplyList.get(position).endCityName));
			vh.goods_price.setText(UiUtils
					.floatToInt(shipperSupplyList.get(position).price) + "");
			vh.goods_type
					.setText(UiUtils
							.returnNoNullStr(shipperSupplyList.get(position).supplyTypeName));
			vh.goods_itemName
					.setText(UiUtils
							.returnNoNullStr(shipperSupplyList.get(position).supplyName));
			// Builds the load line from weight, volume rounded by floatToInt, the required vehicle
			// length and the vehicle type name.
			vh.goods_item_num
					.setText(shipperSupplyList.get(position).weight
							+ "吨/"
							+ UiUtils.floatToInt(shipperSupplyList.get(position).square)
							+ "立方   要求车长"
							+ shipperSupplyList.get(position).vehicleGrow
							+ "米"
							+ UiUtils
									.returnNoNullStr(shipperSupplyList.get(position).vehicleTypeName));
			vh.goods_date
					.setText(UiUtils
							.forMatComparyNow(shipperSupplyList.get(position).sendTime)
							+ "发货，详情电话商议");

			if (shipperSupplyList.get(position).isExpedite == 1) {
				vh.ishot.setVisibility(View.VISIBLE);
			} else {
				vh.ishot.setVisibility(View.GONE);
			}
			vh.isGoodsCheck
					.setText(UiUtils
							.forMatComparyNow(shipperSupplyList.get(position).releaseTime));

			// Showing the shipper's phones requires a login and a VIP profile that has not
			// expired. An expired VIP gets a renewal prompt, other users get the plain VIP dialog,
			// and users who are not logged in go to phone login.
			vh.callEnt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (GlobalConfig.isLogin) {// 已登录
						if (GlobalConfig.getOwnerInfo.ownerProfile.isVip
								&& !GlobalConfig.getOwnerInfo.ownerProfile.isExpire) {
							AnimationUtil.fadeIn(mContext, detail_loading);
							MyVolleyUtils
									.GetPhone(
											HomeGoodActivity.this,
											TelCallBack,
											shipperSupplyList.get(position).shipperId,
											Tag);
						} else {
							if (GlobalConfig.getOwnerInfo.ownerProfile.isVip) {
								AlertUtils
										.showOpenVipDialog(mContext,
												"您的VIP已过期，是否续费？");
							} else {
								AlertUtils.showOpenVipDialog(mContext, "");
							}
						}
					} else {
						mContext.startActivity(new Intent(mContext,
								LoginByPhoneActivity.class));
					}
				}
			});

			vh.item_parent.setBackgroundResource(R.drawable.shape_write);
			vh.item_parent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Passes only the supply id, which the detail screen uses to find the offer.
					Intent goodDetial = new Intent(mContext,
							GoodsDetialActivity.class);
					goodDetial
							.putExtra(
									"shipperSupplyId",
									shipperSupplyList
											.get(position).shipperSupplyId);
					mContext.startActivity(goodDetial);
				}
			});
			return viewParent;
		}

	}

	/**
	 * Requests pageNum, which the last full page has already advanced. ListMoreCallBack appends
	 * the rows instead of replacing them.
	 */
	@Override
	public void onLoad() {
		MyVolleyUtils.GetShipperSupplyList(HomeGoodActivity.this,
				ListMoreCallBack, pageNum, pageSize, startProvinceId,
				startCityId, endProvinceId, endCityId, keyName, vehicleTypeCode,
				weightType, releaseTimeType, vehicleGrowType, Tag);

	}

	/** 回调 */
	VolleyInstance ListMoreCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String result) {
			LogUtils.log("返回" + result);
			PageState(4);
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			GetShipperSupplyList BcList = GlobalConfig.gsonGlobal.fromJson(
					result, GetShipperSupplyList.class);
			if (BcList.resultCode.equals("0000")) {
				if (BcList.shipperSupplyList.size() < pageSize) {
					ent_lv.haveNoMore();// 到底了
				} else {
					ent_lv.loadComplete();
					pageNum = pageNum + 1;
				}
				shipperSupplyList.addAll(BcList.shipperSupplyList);
				myAdapter.notifyDataSetChanged();
			} else {
				ent_lv.loadComplete();
				UiUtils.toast(mContext,
						AllResultCode.AllResultCodeMap.get(BcList.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			ent_lv.loadComplete();
			LogUtils.log("发现失败回调");
			UiUtils.toast(mContext, "请检查网络");
		}
	};
	/***
	 * 车型
	 */
	private class CarTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return UiUtils.isEmptyObj(vehicleTypeList) ? 0 : vehicleTypeList
					.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = View.inflate(mContext, R.layout.item_newtime, null);
			TextView tabTime = (TextView) view.findViewById(R.id.tabTime);
			tabTime.setText(UiUtils
					.returnNoNullStr(vehicleTypeList.get(position).vehicleTypeName));
			if (vehicleTypeList.get(position).isSel) {
				tabTime.setTextColor(mContext.getResources().getColor(
						R.color.white));
				tabTime.setBackgroundResource(R.drawable.shape_corners_all_orange);
			} else {
				tabTime.setTextColor(mContext.getResources().getColor(
						R.color.text_dark_grey));
				tabTime.setBackgroundResource(R.drawable.selector_btn_gray);
			}

			tabTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// A tap toggles isSel, adds or removes the type's code in selectMap, rebuilds
					// vehicleTypeCode and redraws the grid. The query changes only after the panel
					// is confirmed.
					if (vehicleTypeList.get(position).isSel) {
						vehicleTypeList.get(position).isSel = false;
						selectMap
								.remove(vehicleTypeList.get(position).vehicleTypeCode);
					} else {
						vehicleTypeList.get(position).isSel = true;
						selectMap.put(
								vehicleTypeList.get(position).vehicleTypeCode,
								vehicleTypeList.get(position));
						vehicleTypeCode = "";
					}

					ResetVehicleCode();
					CarTypeAdapter.this.notifyDataSetChanged();
				}
			});
			return view;
		}
	}
}
