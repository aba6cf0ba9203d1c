/*
 * Shows a paged, filterable list of entries, each expanded to show its service children, and
 * starts an appointment or an order-and-payment flow from a tapped child. autoLoad, onRefresh,
 * onLoadMoreRequested and the retry button all send MyVolleyUtils.QueryEntList with the shared
 * filter fields (district, businessCircleId, topSerItemCatId, serItemId, limitNum, keyword) and
 * pageNum. ListCallBack appends or replaces rows in entInfoList and drives PageState and the
 * adapter's load-more state. Three header tabs open a panel whose lists write those filter fields
 * and then call autoLoad. autoLoad depends on MyCity from initData and on the adapter and
 * animation set up in initView.
 */
package com.sysatec.vtsp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CircleCity;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.GetDistrict;
import com.sysatec.vtsp.bean.GetTopSerItemCat;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.bean.QueryAllVehicleByOwnerId;
import com.sysatec.vtsp.bean.QueryEntList;
import com.sysatec.vtsp.bean.RegionOld;
import com.sysatec.vtsp.bean.SerItemCat;
import com.sysatec.vtsp.bean.SerItemCatChildren;
import com.sysatec.vtsp.bean.TagBean;
import com.sysatec.vtsp.dbdata.DatabaseManager;
import com.sysatec.vtsp.holder.CityHolder;
import com.sysatec.vtsp.interfaces.EntItemInterface;
import com.sysatec.vtsp.interfaces.OnChangeTag;
import com.sysatec.vtsp.myadapter.CommonStringAdapter;
import com.sysatec.vtsp.myadapter.ExpandableItemAdapter;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

/**
 * 企业列表-提交订单 -> 支付
 */
public class HomeEntActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.basetopGoback)
  ImageButton basetopGoback;
  @BindView(R.id.CityTabTv)
  TextView CityTabTv;

  @BindView(R.id.TabLimitTv)
  TextView TabLimitTv;


  @BindView(R.id.Limitlist)
  ListView Limitlist;
  @BindView(R.id.tab_list_parent)
  LinearLayout tabListParent;
  @BindView(R.id.dist_list)
  ListView distList;
  @BindView(R.id.dist_list2)
  ListView distList2;
  @BindView(R.id.listTwoParent)
  LinearLayout listTwoParent;
  /**
   * Loading overlay. It fades in before tab-data and vehicle requests and fades out in their
   * callbacks and in the order callback.
   */
  @BindView(R.id.detail_loading)
  RelativeLayoutNoTouch detailLoading;
  private Intent StoreIntent;
  private Intent LoginIntent;
  private Intent ApponitIntent;
  private Intent serIntent;

  @BindView(R.id.loading_pb)
  ProgressBar loadingPb;

  @BindView(R.id.loading_tv_msg)
  TextView loadingTvMsg;

  @BindView(R.id.SerParent)
  RelativeLayout SerParent;
  @BindView(R.id.CityParent)
  RelativeLayout CityParent;
  @BindView(R.id.LimitParent)
  RelativeLayout LimitParent;
  @BindView(R.id.list_parent)
  LinearLayout listParent;
  @BindView(R.id.rv_list)
  RecyclerView rvList;

  @BindView(R.id.stateImg)
  ImageView stateImg;
  @BindView(R.id.stateTips)
  TextView stateTips;
  @BindView(R.id.noWifiMore)
  TextView noWifiMore;

  @BindView(R.id.basetop_center)
  TextView basetopCenter;
  /**
   * Full-screen state view that PageState shows for loading, empty and error and hides for the
   * list. ListCallBack.onResultError also reads its visibility.
   */
  @BindView(R.id.stateParent)
  RelativeLayoutNoTouch stateParent;


  @BindView(R.id.SerDownImg)
  ImageView SerDownImg;
  @BindView(R.id.CityDownImg)
  ImageView CityDownImg;
  @BindView(R.id.basetop_map)
  ImageButton basetopMap;

  @BindView(R.id.LimitDownImg)
  ImageView LimitDownImg;
  @BindView(R.id.TabSerTv)
  TextView TabSerTv;
  @BindView(R.id.closeArrow2)
  ImageButton closeArrow2;
  @BindView(R.id.loadingImageView)
  ImageView loadingImageView;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeLayout;
  @BindView(R.id.goTop)
  ImageView goTop;
  /**
   * Sort choices for the third tab, filled in initData and shown by Limitlist. A chosen tag's
   * scoreTagId becomes limitNum.
   */
  ArrayList<TagBean> limitTag = new ArrayList<>();
  /**
   * Frame animation taken from loadingImageView's background in initView. PageState(0) starts it
   * and every other state stops it, so it must be set before PageState first runs.
   */
  AnimationDrawable animationDrawable;

  /**
   * Location read from the "locCity" preference. Its regionId goes into every list query and the
   * district request, and its regionName labels the first row of the city tab.
   */
  CityBean MyCity;
  /**
   * First column of the city tab, built by DisCallBack. Index 0 is a synthetic whole-city row.
   * Every other row's list begins with an entry whose businessCircleId is empty, followed by that
   * district's circles.
   */
  public ArrayList<RegionOld> districtList = new ArrayList<>();
  /**
   * First column of the service tab, built by TopSerItemCallBack. Index 0 is a synthetic
   * all-services row. Every other row's list begins with a child whose serItemId is 0. The
   * adapters read this field on every call, so replacing the list in getTabDatas is picked up
   * without re-binding.
   */
  public ArrayList<SerItemCat> serItemCatList = new ArrayList<>();
  private CityAdapter cityAdapter = new CityAdapter();
  private TopSerAdapter topSerAdapter;
  private TopSerTwoAdapter serTwoAdapter;
  private DistrictTwoAdapter districtTwoAdapter = new DistrictTwoAdapter();
  /**
   * Second column of the city tab, a copy of the selected district's list made in CityAdapter's
   * click handler.
   */
  public ArrayList<CircleCity> districtTwoList = new ArrayList<>();
  /**
   * Second column of the service tab, a copy of the selected category's list made in
   * TopSerAdapter's click handler.
   */
  public ArrayList<SerItemCatChildren> serTwolist = new ArrayList<>();
  /**
   * Service child tapped through EntSerTwoPay, kept so QueryAllCarCallBack can put its entId and
   * entSerId into the appointment intent after the vehicle check returns.
   */
  ItemSerBean cacheEntSer = new ItemSerBean();


  private DatabaseManager dataManager;


  /**
   * Next page to request. autoLoad, onRefresh and the retry button reset it to 1. ListCallBack
   * advances it only after a full page, so a failed load-more asks for the same page again.
   */
  private int pageNum = 1;
  /**
   * A reply with fewer rows than this ends paging.
   */
  private int pageSize = 10;
  /**
   * Replaced by the "keyName" extra in initData. It is sent as the search keyword and shown as the
   * title.
   */
  String keyword = "";
  /**
   * Empty string means no circle filter. DistrictTwoAdapter uses emptiness to decide which row to
   * highlight.
   */
  String businessCircleId = "";
  /**
   * Empty string means no district filter. Set from an entry's disId in the second city column.
   */
  String district = "";
  /**
   * serItemId 0 together with topSerItemCatId 0 means no service filter. serItemId 0 with a
   * nonzero category means the whole category.
   */
  int serItemId;//服务项目
  int topSerItemCatId;//服务大类
  /**
   * Sort choice sent with the query, taken from the chosen tag's scoreTagId.
   */
  private int limitNum = 0;

  private Intent paySer;
  private Intent AskPriceIntent;
  /**
   * Last parsed list reply. It is replaced on every successful parse.
   */
  QueryEntList getEntList = new QueryEntList();
  private ExpandableItemAdapter pullToRefreshAdapter;
  /**
   * Backing list handed to ExpandableItemAdapter in initView. It is only cleared and appended in
   * place, so the adapter keeps seeing the same list object.
   */
  private ArrayList<MultiItemEntity> entInfoList = new ArrayList<>();


  /**
   * Shared reply handler for first loads, refreshes, retries and load-more. Every branch
   * re-enables the tabs that the request disabled.
   */
  VolleyInstance ListCallBack = new VolleyInstance(mContext) {
    @Override
    protected void onResultOK(String response) {

      LogUtils.log("返回" + response);
      // The state overlay is hidden before parsing. The failure branches below put back an error
      // page when nothing is listed.
      PageState(4);
      tabCanClick(true);

      try {
        getEntList = GlobalConfig.gsonGlobal.fromJson(response, QueryEntList.class);
        if (getEntList.resultCode.equals("0000")) {
          // Only page 1 replaces the rows. Later pages append, so load-more grows the list.
          if (pageNum == 1) {
            entInfoList.clear();
          }
          if (StringUtils.HaveListData(getEntList.entInfoList)) {
            for (int i = 0; i < getEntList.entInfoList.size(); i++) {

              // Children are collected in a fixed order: service-two items first, each flagged
              // isServiceTwo = 1, then mapList items. All are added as sub-items so the expandable
              // adapter nests them under their entry.
              ArrayList<ItemSerBean> entChild = new ArrayList<>();
              if (StringUtils.HaveListData(getEntList.entInfoList.get(i).vehileSerList)) {
                for (int h = 0; h < getEntList.entInfoList.get(i).vehileSerList.size(); h++) {
                  getEntList.entInfoList.get(i).vehileSerList.get(h).isServiceTwo = 1;
                }
                entChild.addAll(getEntList.entInfoList.get(i).vehileSerList);
              }
              if (StringUtils.HaveListData(getEntList.entInfoList.get(i).mapList)) {
                entChild.addAll(getEntList.entInfoList.get(i).mapList);
              }
              for (int j = 0; j < entChild.size(); j++) {
                getEntList.entInfoList.get(i).addSubItem(entChild.get(j));
              }
            }
            entInfoList.addAll(getEntList.entInfoList);
          }
          // Every entry is expanded so children show without a tap, including on appended pages.
          pullToRefreshAdapter.expandAll();
          pullToRefreshAdapter.notifyDataSetChanged();
          // Example with pageSize 10. A reply of 10 rows advances pageNum and allows more loading.
          // A reply of 7 rows ends paging. A reply of 0 rows on page 1 shows the empty page
          // through PageState(1).
          if (getEntList.entInfoList.size() < pageSize) {
            if (getEntList.entInfoList.size() == 0 && pageNum == 1) {
              PageState(1);
            } else {
              pullToRefreshAdapter.loadMoreEnd();
            }
          } else {
            pageNum++;
            pullToRefreshAdapter.loadMoreComplete();
          }
        } else {

          // A non-success code with nothing listed shows PageState(3) with the mapped message. If
          // rows exist, a toast is shown instead, and a later page also marks load-more failed so
          // the user can retry it.
          if (pageNum == 1 && entInfoList.size() == 0) {
            PageState(3);
            stateTips.setText(AllResultCode.AllResultCodeMap.get(getEntList.resultCode));
          } else {
            UiUtils.toastbyCode(mContext, getEntList.resultCode);
            if (pageNum != 1) {
              pullToRefreshAdapter.loadMoreFail();
            }
          }
        }
      } catch (Exception e) {
        // A parse or processing exception gets the same outcome as an error code, with a fixed
        // message in place of the mapped one.
        LogUtils.log("报异常了");
        UiUtils.toastTips(mContext, "操作失败", 1);
        if (pageNum == 1 && entInfoList.size() == 0) {
          PageState(3);
          stateTips.setText("操作失败");
        } else if (pageNum != 1) {
          pullToRefreshAdapter.loadMoreFail();
        }
      }
    }

    @Override
    protected void onResultError() {
      LogUtils.log("养的省失败回调");
      tabCanClick(true);
      // Swipe is re-enabled here because onLoadMoreRequested and PageState(0) turn it off before
      // the request.
      swipeLayout.setEnabled(true);
      // The network error page appears when nothing is listed or the loading page is up. Otherwise
      // the rows stay, and the user gets a toast and can refresh or retry load-more.
      if (pageNum == 1 && (entInfoList.size() == 0 || stateParent.getVisibility() == View.VISIBLE)) {
        PageState(2);
      } else {
        if (pageNum != 1) {
          pullToRefreshAdapter.loadMoreFail();
        } else {
          PageState(4);
        }
        UiUtils.toast(mContext, "请检查网络");
      }
    }
  };

  /**
   * One listener for every clickable header and button, chosen by view id.
   */
  View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {

        // Retry from a state page. It repeats autoLoad's request at page 1 but leaves the tab
        // panel and scroll position alone.
        case R.id.noWifiMore:
          PageState(0);
          pageNum = 1;
          tabCanClick(false);
          MyVolleyUtils.QueryEntList(
              HomeEntActivity.this,
              ListCallBack,
              MyCity.regionId,
              pageNum,
              pageSize,
              district,
              businessCircleId,
              topSerItemCatId,
              serItemId,
              limitNum,
              keyword
              ,Tag);
          break;
        case R.id.SerParent:
          // Tab data loads lazily. The first tap fetches it, and the callback opens the tab. Later
          // taps toggle the panel, using tabSel to know whether this tab is already open.
          if (StringUtils.HaveListData(serItemCatList)) {
            if (tabSel == 1) {
              closeTab(1);
            } else {
              openTab(1);
            }
          } else {
            getTabDatas(1);
          }

          break;
        case R.id.CityParent:
          if (StringUtils.HaveListData(districtList)) {
            if (tabSel == 2) {
              closeTab(2);
            } else {
              openTab(2);
            }
          } else {
            getTabDatas(2);
          }

          break;
        // Sort choices are local, so this tab only ever toggles.
        case R.id.LimitParent:
          if (tabSel == 3) {
            closeTab(3);
          } else {
            openTab(3);
          }
          break;
        case R.id.basetop_map:
          startActivity(new Intent(mContext, BaiDuMapMoreAcitivity.class));
          break;
        case R.id.closeArrow2:
          // Closes whichever tab is open.
          closeTab(tabSel);
          break;
        case R.id.basetopGoback:
          finish();
          break;
        case R.id.goTop:
          rvList.scrollToPosition(0);
          break;
      }
    }
  };

  /**
   * Starts a fresh list and asks the server for it, showing the overlay. tabNum 1 loads service
   * categories and 2 loads districts for MyCity. Any other value does nothing. The matching
   * callback fills the list and opens the tab.
   */
  private void getTabDatas(int tabNum) {
    if (tabNum == 1) {
      serItemCatList = new ArrayList<>();
      serItemCatList.clear();
      AnimationUtil.fadeIn(mContext, detailLoading);
      MyVolleyUtils.GetTopSerItemCat(HomeEntActivity.this, TopSerItemCallBack,Tag);
    } else if (tabNum == 2) {
      districtList = new ArrayList<>();
      districtList.clear();
      AnimationUtil.fadeIn(mContext, detailLoading);
      MyVolleyUtils.GetDistrictByCityWithType(HomeEntActivity.this, DisCallBack, MyCity.regionId,Tag);
    }
  }

  /**
   * Every request from this screen carries this tag so that onDestroy can cancel them as a group. The
   * timestamp keeps the tag unique for each instance.
   */
  private String Tag = "HomeEntActivity"+System.currentTimeMillis();

  /**
   * Order reply. On success it publishes the pay methods through GlobalConfig, copies entity and
   * order fields into paySer, and opens the payment screen. Otherwise it shows the mapped message
   * in a dialog.
   */
  VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
    @Override
    protected void onResultOK(String response) {
      LogUtils.log("创建订单" + response);
      AnimationUtil.fadeOut(mContext, detailLoading);
      CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
      if (createOrder.resultCode.equals("0000")) {
        // The global pay-method list is replaced by a new list for each order, so earlier orders
        // leave nothing behind.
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
        // One "entSerId" extra carries a different id for each order type. Type 1 uses entSerId,
        // type 2 uses entPackId, and any other type uses carProductId. For example, orderType 2
        // puts entPackId under "entSerId".
        if (createOrder.orderInfo.orderType == 1) {
          paySer.putExtra("entSerId", createOrder.orderInfo.entSerId);
        } else if (createOrder.orderInfo.orderType == 2) {
          paySer.putExtra("entSerId", createOrder.orderInfo.entPackId);
        } else {
          paySer.putExtra("entSerId", createOrder.orderInfo.carProductId);
        }
        mContext.startActivity(paySer);
      } else {
        AlertUtils.AlertTips(mContext, "提示", AllResultCode.AllResultCodeMap.get(createOrder.resultCode), "知道了");
      }
    }

    @Override
    protected void onResultError() {
      LogUtils.log("订单创建回调失败");
      AnimationUtil.fadeOut(mContext, detailLoading);
      UiUtils.toast(mContext, "请检查网络");
    }
  };

  /**
   * Vehicle check before an appointment. A missing or empty vehicleList brings up the add-car
   * prompt. Otherwise the appointment screen opens for the cached service child.
   */
  VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext) {
    @Override
    protected void onResultOK(String response) {
      LogUtils.log("审核通过车辆" + response);
      AnimationUtil.fadeOut(mContext, detailLoading);
      QueryAllVehicleByOwnerId allCar =
          GlobalConfig.gsonGlobal.fromJson(response, QueryAllVehicleByOwnerId.class);
      if (allCar.resultCode.equals("0000")) {
        if (UiUtils.isEmptyObj(allCar.vehicleList)) {
          AlertUtils.AddCarTips(
              mContext, "提示", "您车库尚无已审核通过的车辆\n" + "是否前往车库进行查看？");
        } else {
          if (allCar.vehicleList.size() == 0) {
            AlertUtils.AddCarTips(
                mContext, "提示", "您车库尚无已审核通过的车辆\n" + "是否前往车库进行查看？");
          } else {
            ApponitIntent.putExtra("entId", cacheEntSer.entId);
            ApponitIntent.putExtra("entSerId", cacheEntSer.entSerId);
            mContext.startActivity(ApponitIntent);
          }
        }

      } else {
        AlertUtils.AlertTips(mContext, "提示", AllResultCode.AllResultCodeMap.get(allCar.resultCode), "知道了");
      }
    }

    @Override
    protected void onResultError() {
      AnimationUtil.fadeOut(mContext, detailLoading);
      UiUtils.toast(mContext, "请检查网络");
    }
  };


  /**
   * District reply. It builds districtList with the whole-city row first, marked selected. Each
   * district is copied with a list that starts with an entry whose businessCircleId and regionId
   * are empty and whose disId is the district id, followed by the server's circles. Then it
   * refreshes the first column and opens the city tab.
   */
  private VolleyInstance DisCallBack = new VolleyInstance(mContext) {
    @Override
    protected void onResultOK(String response) {
      LogUtils.log("省返回" + response);
      AnimationUtil.fadeOut(mContext, detailLoading);
      GetDistrict CbDis = GlobalConfig.gsonGlobal.fromJson(response, GetDistrict.class);
      if (CbDis.resultCode.equals("0000")) {
        RegionOld regionFirst = new RegionOld();
        regionFirst.regionName = MyCity.regionName;
        regionFirst.selected = 1;
        districtList.add(regionFirst);
        LogUtils.log("总共" + CbDis.districtList.size());
        for (int i = 0; i < CbDis.districtList.size(); i++) {
          RegionOld districtOrder = new RegionOld();
          districtOrder.parentId = CbDis.districtList.get(i).parentId;
          districtOrder.regionId = CbDis.districtList.get(i).regionId;
          districtOrder.regionName = CbDis.districtList.get(i).regionName;
          districtOrder.regionType = CbDis.districtList.get(i).regionType;
          ArrayList<CircleCity> listC = new ArrayList<CircleCity>();
          CircleCity circleCityC = new CircleCity();
          circleCityC.businessCircleId = "";
          circleCityC.circleName = "全部";
          circleCityC.disName = CbDis.districtList.get(i).regionName;
          circleCityC.regionId = "";
          circleCityC.disId = CbDis.districtList.get(i).regionId;
          listC.add(circleCityC);
          LogUtils.log("大小" + listC.size());
          for (int j = 0; j < CbDis.districtList.get(i).list.size(); j++) {
            // Each circle is stamped with its district id, so a tap in the second column can set
            // district from any row, not only the leading one.
            CbDis.districtList.get(i).list.get(j).disId = CbDis.districtList.get(i).regionId;
          }
          listC.addAll(CbDis.districtList.get(i).list);
          districtOrder.list = new ArrayList<>();
          districtOrder.list.addAll(listC);
          districtList.add(districtOrder);
        }
        cityAdapter.notifyDataSetChanged();
        openTab(2);
      } else {
        UiUtils.toastTipsByCode(mContext, CbDis.resultCode, 2);
      }
    }

    @Override
    protected void onResultError() {
      AnimationUtil.fadeOut(mContext, detailLoading);
      UiUtils.toast(mContext, "请检查网络");
      LogUtils.log("获取城市失败");
    }
  };

  /**
   * Resets every header with initTab, shows the panel, and highlights the chosen header. Tabs 1
   * and 2 share distList and distList2 by swapping adapters, while tab 3 shows Limitlist and hides
   * the two-column panel. tabSel is updated last.
   */
  private void openTab(int tabNums) {
    initTab();
    tabListParent.setVisibility(View.VISIBLE);
    if (tabNums == 1) {
      TabSerTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
      SerDownImg.setImageResource(R.mipmap.good_down2);
      Limitlist.setVisibility(View.GONE);
      listTwoParent.setVisibility(View.VISIBLE);
      distList.setAdapter(topSerAdapter);
      distList2.setAdapter(serTwoAdapter);
    } else if (tabNums == 2) {
      CityDownImg.setImageResource(R.mipmap.good_down2);
      CityTabTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
      Limitlist.setVisibility(View.GONE);
      listTwoParent.setVisibility(View.VISIBLE);
      distList.setAdapter(cityAdapter);
      distList2.setAdapter(districtTwoAdapter);
    } else {
      Limitlist.setVisibility(View.VISIBLE);
      LimitDownImg.setImageResource(R.mipmap.good_down2);
      TabLimitTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
      listTwoParent.setVisibility(View.GONE);
    }
    tabSel = tabNums;
  }

  /**
   * Hides the panel, restores all headers, and records that no tab is open.
   */
  private void closeTab(int tabNum) {
    initTab();
    tabSel = 0;
  }

  /**
   * Open tab: 0 none, 1 service, 2 city, 3 sort. The header click handler reads it to toggle.
   */
  private int tabSel = 0;

  /**
   * Hides the panel and returns all three headers to black text and the closed arrow icon.
   */
  private void initTab() {
    tabListParent.setVisibility(View.GONE);
    CityDownImg.setImageResource(R.mipmap.good_down);
    CityTabTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
    TabLimitTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
    LimitDownImg.setImageResource(R.mipmap.good_down);
    TabSerTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
    SerDownImg.setImageResource(R.mipmap.good_down);
  }

  /**
   * Second service column. Highlight rule: when serItemId is 0, the leading child of the current
   * category is red. Otherwise the row with a matching serItemId is red. Example: with
   * topSerItemCatId 5 and serItemId 0, the row with serItemCatId 5 and serItemId 0 is red.
   */
  class TopSerTwoAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return UiUtils.isEmptyObj(serTwolist) ? 0 : serTwolist.size();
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
      final CityHolder viewHolder;
      if (convertView == null) {
        viewHolder = new CityHolder();
        convertView = View.inflate(mContext, R.layout.item_selctity_small, null);
        viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
        viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
        viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
        viewHolder.right_view = convertView.findViewById(R.id.right_view);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (CityHolder) convertView.getTag();
      }
      if (serItemId == 0) {
        if (topSerItemCatId == serTwolist.get(position).serItemCatId
            && serTwolist.get(position).serItemId == 0) {
          viewHolder.right_view.setVisibility(View.GONE);
          viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.appoint_red));
        } else {
          viewHolder.right_view.setVisibility(View.VISIBLE);
          viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.text_black));
        }
      } else {
        if (serTwolist.get(position).serItemId == serItemId) {
          viewHolder.right_view.setVisibility(View.GONE);
          viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.appoint_red));
        } else {
          viewHolder.right_view.setVisibility(View.VISIBLE);
          viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.text_black));
        }
      }


      viewHolder.loc_city_parent.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // Both ids come from the tapped child. The leading child carries its category id
              // with serItemId 0, so choosing it filters by the whole category.
              serItemId = serTwolist.get(position).serItemId;
              topSerItemCatId = serTwolist.get(position).serItemCatId;
              LogUtils.log("topSerItemCatId:" + topSerItemCatId);
              // Redraws so the highlight moves to the tapped row at once.
              TopSerTwoAdapter.this.notifyDataSetChanged();

              // The leading child's itemBrief holds its category name, so the header shows the
              // category instead of the generic item name.
              if (position == 0) {
                TabSerTv.setText(serTwolist.get(position).itemBrief);
              } else {
                TabSerTv.setText(serTwolist.get(position).itemName);
              }
              closeTab(1);
              autoLoad();
            }
          });
      viewHolder.loc_city_name.setText(
          UiUtils.returnNoNullStr(serTwolist.get(position).itemName)
      );
      return convertView;
    }
  }

  /**
   * First city column. Rows are marked by their selected flag. Each click handler clears every
   * flag before setting its own, so at most one row is marked.
   */
  class CityAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return UiUtils.isEmptyObj(districtList) ? 0 : districtList.size();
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
      final CityHolder viewHolder;
      if (convertView == null) {
        viewHolder = new CityHolder();
        convertView = View.inflate(mContext, R.layout.item_selctity_small, null);
        viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
        viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
        viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
        viewHolder.right_view = convertView.findViewById(R.id.right_view);
        viewHolder.item_more =  convertView.findViewById(R.id.item_more);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (CityHolder) convertView.getTag();
      }

      // The more-arrow appears only for rows with a non-empty sub-list. The whole-city row has no
      // list, so it never shows one.
      if(UiUtils.isEmptyObj(districtList.get(position).list)){
        viewHolder.item_more.setVisibility(View.GONE);
      }else{
        if(districtList.get(position).list.size()==0){
          viewHolder.item_more.setVisibility(View.GONE);
        }else{
          viewHolder.item_more.setVisibility(View.VISIBLE);
        }
      }
      if (districtList.get(position).selected == 1) {
        viewHolder.right_view.setVisibility(View.GONE);
        viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
        viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.appoint_red));
      } else {
        viewHolder.right_view.setVisibility(View.VISIBLE);
        viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.text_black));
        viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_write);
      }


      viewHolder.loc_city_name.setText(
          UiUtils.returnNoNullStr(districtList.get(position).regionName)
      );


      viewHolder.loc_city_parent.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              LogUtils.log("isSel: " + districtList.get(position).selected);
              //点击顶级的全部
              if (position == 0) {
                CityTabTv.setText(districtList.get(position).regionName);
                closeTab(2);
                if (districtList.get(position).selected != 1) {
                  for (int i = 0; i < districtList.size(); i++) {
                    districtList.get(i).selected = 0;
                  }
                  districtList.get(position).selected = 1;
                  district = "";
                  businessCircleId = "";
                  CityAdapter.this.notifyDataSetChanged();
                  districtTwoList.clear();
                  districtTwoAdapter.notifyDataSetChanged();
                  autoLoad();
                }
              } else {
                // Any other district only fills the second column and becomes selected. No filter
                // changes until an entry in the second column is tapped.
                if (districtList.get(position).selected != 1) {
                  if (StringUtils.HaveListData(districtTwoList)) {
                    // The second column scrolls back to its top before its contents are swapped.
                    distList2.smoothScrollToPosition(0);
                  }
                  districtTwoList.clear();
                  districtTwoList.addAll(districtList.get(position).list);
                  districtTwoAdapter.notifyDataSetChanged();
                  for (int i = 0; i < districtList.size(); i++) {
                    districtList.get(i).selected = 0;
                  }
                  districtList.get(position).selected = 1;
                  CityAdapter.this.notifyDataSetChanged();
                }
              }
            }
          });


      return convertView;
    }
  }

  /**
   * First service column. Its selection and more-arrow rules follow CityAdapter, and the
   * category's children go to serTwolist.
   */
  class TopSerAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return UiUtils.isEmptyObj(serItemCatList) ? 0 : serItemCatList.size();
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
      final CityHolder viewHolder;
      if (convertView == null) {
        viewHolder = new CityHolder();
        convertView = View.inflate(mContext, R.layout.item_selctity_small, null);
        viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
        viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
        viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
        viewHolder.right_view = convertView.findViewById(R.id.right_view);
        viewHolder.item_more = convertView.findViewById(R.id.item_more);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (CityHolder) convertView.getTag();
      }

      if(UiUtils.isEmptyObj(serItemCatList.get(position).list)){
        viewHolder.item_more.setVisibility(View.GONE);
      }else{
        if(serItemCatList.get(position).list.size() ==0){
          viewHolder.item_more.setVisibility(View.GONE);
        }else{
          viewHolder.item_more.setVisibility(View.VISIBLE);
        }
      }

      if (serItemCatList.get(position).selected == 1) {
        viewHolder.right_view.setVisibility(View.GONE);
        viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
        viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.appoint_red));
      } else {
        viewHolder.right_view.setVisibility(View.VISIBLE);
        viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.text_black));
        viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_write);
      }


      viewHolder.loc_city_name.setText(
          UiUtils.returnNoNullStr(serItemCatList.get(position).catName)
      );


      viewHolder.loc_city_parent.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // The all-services row resets both ids to 0, which means no service filter, and
              // reloads only if it was not already selected.
              if (position == 0) {
                TabSerTv.setText(serItemCatList.get(position).catName);
                closeTab(1);
                if (serItemCatList.get(position).selected != 1) {
                  for (int i = 0; i < serItemCatList.size(); i++) {
                    serItemCatList.get(i).selected = 0;
                  }
                  serItemCatList.get(position).selected = 1;
                  topSerItemCatId = 0;
                  serItemId = 0;
                  TopSerAdapter.this.notifyDataSetChanged();
                  serTwolist.clear();
                  serTwoAdapter.notifyDataSetChanged();
                  autoLoad();
                }
              } else {
                // Other categories only show their children. Filtering waits for a tap in the
                // second column.
                if (serItemCatList.get(position).selected != 1) {
                  for (int i = 0; i < serItemCatList.size(); i++) {
                    serItemCatList.get(i).selected = 0;
                  }
                  serItemCatList.get(position).selected = 1;
                  TopSerAdapter.this.notifyDataSetChanged();
                  serTwolist.clear();
                  serTwolist.addAll(serItemCatList.get(position).list);
                  serTwoAdapter.notifyDataSetChanged();
                }
              }
            }
          });
      return convertView;
    }
  }

  /**
   * Second city column. Highlight rule: with no circle chosen, the leading entry of the current
   * district is red. Otherwise the entry with a matching businessCircleId is red. Example: with
   * district "12" and businessCircleId "", the entry with disId "12" and an empty circle id is
   * red.
   */
  class DistrictTwoAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return UiUtils.isEmptyObj(districtTwoList) ? 0 : districtTwoList.size();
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
      final CityHolder viewHolder;
      if (convertView == null) {
        viewHolder = new CityHolder();
        convertView = View.inflate(mContext, R.layout.item_selctity_small, null);
        viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
        viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
        viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
        viewHolder.right_view = convertView.findViewById(R.id.right_view);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (CityHolder) convertView.getTag();
      }

      if (businessCircleId.equals("")) {
        if (districtTwoList.get(position).disId.equals(district)
            && districtTwoList.get(position).businessCircleId.equals("")) {
          viewHolder.right_view.setVisibility(View.GONE);
          viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.appoint_red));
        } else {
          viewHolder.right_view.setVisibility(View.VISIBLE);
          viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.text_black));
        }
      } else {
        if (districtTwoList.get(position).businessCircleId.equals(businessCircleId)) {
          viewHolder.right_view.setVisibility(View.GONE);
          viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.appoint_red));
        } else {
          viewHolder.right_view.setVisibility(View.VISIBLE);
          viewHolder.loc_city_name.setTextColor(HomeEntActivity.this.mContext.getResources().getColor(R.color.text_black));
        }
      }

      viewHolder.loc_city_parent.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The leading entry's circleName is generic, so the header shows the district name
              // for it.
              if (position == 0) {
                CityTabTv.setText(districtTwoList.get(position).disName);
              } else {
                CityTabTv.setText(districtTwoList.get(position).circleName);
              }
              // Choosing the leading entry sets an empty circle id and the district id, which
              // filters by the whole district.
              businessCircleId = districtTwoList.get(position).businessCircleId;
              district = districtTwoList.get(position).disId;
              closeTab(2);
              autoLoad();
              DistrictTwoAdapter.this.notifyDataSetChanged();
            }
          });
      viewHolder.loc_city_name.setText(
          UiUtils.returnNoNullStr(districtTwoList.get(position).circleName)
      );
      return convertView;
    }
  }

  /**
   * The tab headers stay disabled while a list request is out, so the filters cannot change
   * mid-request. ListCallBack enables them again.
   */
  private void tabCanClick(boolean canClick) {
    SerParent.setEnabled(canClick);
    CityParent.setEnabled(canClick);
    LimitParent.setEnabled(canClick);
  }


  /**
   * Category reply. It rebuilds serItemCatList with the all-services row first, marked selected.
   * Each category is copied with a list that starts with a child whose itemBrief is the category
   * name and whose serItemId is 0, followed by the server's items. Then it opens the service tab.
   */
  private VolleyInstance TopSerItemCallBack = new VolleyInstance(mContext) {
    @Override
    protected void onResultOK(String response) {
      AnimationUtil.fadeOut(mContext, detailLoading);
      LogUtils.log("返回" + response);
      GetTopSerItemCat BcTopSer = GlobalConfig.gsonGlobal.fromJson(response, GetTopSerItemCat.class);
      if (BcTopSer.resultCode.equals("0000")) {
        // The list is cleared before the synthetic first row is added, so repeated replies cannot
        // stack rows.
        serItemCatList.clear();
        SerItemCat SerItemCatFirst = new SerItemCat();
        SerItemCatFirst.catName = "全部服务";
        SerItemCatFirst.selected = 1;
        serItemCatList.add(SerItemCatFirst);
        ArrayList<SerItemCat> listC = new ArrayList<>();

        if (!UiUtils.isEmptyObj(BcTopSer.serItemCatList)) {
          for (int i = 0; i < BcTopSer.serItemCatList.size(); i++) {
            SerItemCat category = new SerItemCat();
            category.catName = BcTopSer.serItemCatList.get(i).catName;
            category.level = BcTopSer.serItemCatList.get(i).level;
            category.parentId = BcTopSer.serItemCatList.get(i).parentId;
            category.serItemCatId = BcTopSer.serItemCatList.get(i).serItemCatId;
            category.sortOrder = BcTopSer.serItemCatList.get(i).sortOrder;
            category.status = BcTopSer.serItemCatList.get(i).status;
            category.selected = BcTopSer.serItemCatList.get(i).selected;
            category.serItemId = BcTopSer.serItemCatList.get(i).serItemId;
            SerItemCatChildren allItem = new SerItemCatChildren();
            allItem.itemName = "全部";
            allItem.itemBrief = BcTopSer.serItemCatList.get(i).catName;
            allItem.serItemCatId = BcTopSer.serItemCatList.get(i).serItemCatId;
            allItem.serItemId = 0;
            allItem.sortOrder = 0;
            allItem.selected = 0;
            category.list = new ArrayList<>();
            category.list.add(allItem);
            if (!UiUtils.isEmptyObj(BcTopSer.serItemCatList.get(i).list)) {
              for (int j = 0; j < BcTopSer.serItemCatList.get(i).list.size(); j++) {
                // Each item is stamped with its parent category id, so tapping it in
                // TopSerTwoAdapter sets topSerItemCatId along with serItemId.
                BcTopSer.serItemCatList.get(i).list.get(j).serItemCatId = BcTopSer.serItemCatList.get(i).serItemCatId;
              }
              category.list.addAll(BcTopSer.serItemCatList.get(i).list);
            }
            serItemCatList.add(category);
          }
        }
        topSerAdapter.notifyDataSetChanged();
        openTab(1);
      } else {
        UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(BcTopSer.resultCode));
      }
    }

    @Override
    protected void onResultError() {
      AnimationUtil.fadeOut(mContext, detailLoading);
      UiUtils.toast(mContext, "请检查网络");
    }
  };


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending requests under this screen's tag are cancelled when it is destroyed.
    MyVolleyUtils.setCancelTag(Tag);
    // The pay receiver registered in initPayBro is released here.
    BroadcastReceiverUtils.destroyReceiver(mContext, PayOkAndCloseReceiver);
  }

  /**
   * Registers a receiver under the name "PayOkAndCloseReceiver" whose callback finishes this
   * screen. initView calls it, and onDestroy removes the receiver.
   */
  private void initPayBro() {
    PayOkAndCloseCallBack = new BroadcastReceiverCallback() {
      @Override
      public void receiver(Context context, Intent intent) {
        LogUtils.log(" 购买成功关闭");
        finish();
      }
    };
    PayOkAndCloseReceiver =
        BroadcastReceiverUtils.registerReceiver(
            mContext, "PayOkAndCloseReceiver", PayOkAndCloseCallBack);
  }

  private BroadcastReceiver PayOkAndCloseReceiver; //全局广播
  BroadcastReceiverCallback PayOkAndCloseCallBack;

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Layout inflated for this screen.
   */
  @Override
  public int bindLayout() {
    return R.layout.frame_entpage;
  }

  /**
   * Wires every click target to BtnOnClickListener, sets up swipe refresh and the expandable list
   * adapter, creates the two service adapters, and binds the sort list.
   */
  @Override
  public void initView(View view) {
    initPayBro();
    basetopGoback.setOnClickListener(BtnOnClickListener);
    basetopGoback.setImageResource(R.mipmap.ico_return_white);
    basetopMap.setOnClickListener(BtnOnClickListener);
    basetopCenter.setText(UiUtils.returnNoNullStrDefault(keyword, "养得省"));
    // PageState uses this animation, so this step must come before the first PageState call in
    // autoLoad.
    animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

    SerParent.setOnClickListener(BtnOnClickListener);
    CityParent.setOnClickListener(BtnOnClickListener);
    closeArrow2.setOnClickListener(BtnOnClickListener);
    LimitParent.setOnClickListener(BtnOnClickListener);
    noWifiMore.setOnClickListener(BtnOnClickListener);
    goTop.setOnClickListener(BtnOnClickListener);
    swipeLayout.setOnRefreshListener(this);
    swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
    rvList.setLayoutManager(new LinearLayoutManager(mContext));
    // The adapter holds entInfoList itself. Its callbacks start either a vehicle check that leads
    // to an appointment, or an order that leads to payment.
    pullToRefreshAdapter =
        new ExpandableItemAdapter(
            mContext,
            entInfoList,
            new EntItemInterface() {
              @Override
              public void EntSerTwoPay(ItemSerBean baseEntSer) {
                cacheEntSer = baseEntSer;
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.QueryAllVehicleByOwnerId(HomeEntActivity.this, QueryAllCarCallBack,Tag);
              }

              @Override
              public void EntItemPay(final ItemSerBean ItemChildrenBean) {
                MyVolleyUtils.CreateOrder(
                    HomeEntActivity.this,
                    CreatOrderCallBack,
                    ItemChildrenBean.type,
                    ItemChildrenBean.id > 0 ? ItemChildrenBean.id : ItemChildrenBean.entSerId,
                    GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId,
                    0,
                    0,Tag);
              }
            });
    // Scrolling near the end of rvList calls onLoadMoreRequested while load-more is enabled.
    // PageState turns it on and off.
    pullToRefreshAdapter.setOnLoadMoreListener(this, rvList);
    rvList.setAdapter(pullToRefreshAdapter);
    rvList.setFocusable(false);
    rvList.setHasFixedSize(true);
    topSerAdapter = new TopSerAdapter();
    serTwoAdapter = new TopSerTwoAdapter();
    distList.setFocusable(false);
    distList2.setFocusable(false);
    tabListParent.setOnClickListener(BtnOnClickListener);
    closeArrow2.setOnClickListener(BtnOnClickListener);
    Limitlist.setFocusable(false);
    Limitlist.setAdapter(new CommonStringAdapter(
        mContext,
        limitTag, new OnChangeTag() {
      // The header text updates and the tab closes on every pick, but the list reloads only when
      // the sort value actually changes.
      @Override
      public void TagChange(TagBean tagInfo) {
        TabLimitTv.setText(tagInfo.tagName);
        closeTab(3);
        if (limitNum != tagInfo.scoreTagId) {
          limitNum = tagInfo.scoreTagId;
          autoLoad();
        }
      }
    }));
  }


  /**
   * Prepares the target intents, reads the saved city, fills the sort choices and takes the search
   * keyword from the launch intent.
   */
  @Override
  public void initData() {
    ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
    StoreIntent = new Intent(mContext, ShopDetail.class);
    serIntent = new Intent(mContext, ShopPackActivity.class);
    LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
    paySer = new Intent(mContext, PayAppointActivity.class);
    AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
    MyCity =
        GlobalConfig.gsonGlobal.fromJson(
            SharedPreferencesUtils.getString(mContext, "locCity", ""), CityBean.class);
    dataManager = new DatabaseManager(mContext);
    limitTag.add(new TagBean("智能排序", true, 0));
    limitTag.add(new TagBean("距离排序", false, 1));
    limitTag.add(new TagBean("评分排序", false, 2));
    keyword = getIntent().getStringExtra("keyName");
  }

  /**
   * First list load, using the default filters.
   */
  @Override
  public void initAction() {
    autoLoad();
  }

  /**
   * Every filter change comes here. It closes the panel, shows the loading state, resets to page
   * 1, scrolls to the top if rows exist, locks the tabs and sends the query. Old rows stay until a
   * page-1 reply clears them.
   */
  private void autoLoad() {
    initTab();
    PageState(0);
    pageNum = 1;
    if (StringUtils.HaveListData(entInfoList))
      rvList.scrollToPosition(0);
    tabCanClick(false);
    MyVolleyUtils.QueryEntList(
        HomeEntActivity.this, ListCallBack, MyCity.regionId, pageNum, pageSize, district, businessCircleId,
        topSerItemCatId, serItemId, limitNum, keyword,Tag);
  }

  /**
   * Screen states: 0 loading, 1 empty, 2 network error, 3 server error whose message the caller
   * sets, and any other value shows the list. States 0 to 3 stop any refresh spinner and turn off
   * swipe and load-more. The default state turns both back on, and callers pass 4 for it.
   */
  public void PageState(int stateNo) {
    switch (stateNo) {
      case 0:
        stateParent.setVisibility(View.VISIBLE);
        stateTips.setText("加载中...");
        stateImg.setVisibility(View.GONE);
        noWifiMore.setVisibility(View.GONE);
        loadingImageView.setVisibility(View.VISIBLE);
        animationDrawable.start();
        if (swipeLayout.isRefreshing()) {
          swipeLayout.setRefreshing(false);
        }
        swipeLayout.setEnabled(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        break;
      case 1:
        stateParent.setVisibility(View.VISIBLE);
        stateTips.setText("暂无相关企业列表");
        stateImg.setVisibility(View.VISIBLE);
        stateImg.setImageResource(R.mipmap.other_write);
        noWifiMore.setVisibility(View.VISIBLE);
        loadingImageView.setVisibility(View.GONE);
        animationDrawable.stop();
        if (swipeLayout.isRefreshing()) {
          swipeLayout.setRefreshing(false);
        }
        swipeLayout.setEnabled(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        break;
      case 2:
        stateParent.setVisibility(View.VISIBLE);
        stateTips.setText("矮油，网络不见了");
        stateImg.setVisibility(View.VISIBLE);
        stateImg.setImageResource(R.mipmap.no_wifi);
        noWifiMore.setVisibility(View.VISIBLE);
        loadingImageView.setVisibility(View.GONE);
        animationDrawable.stop();
        if (swipeLayout.isRefreshing()) {
          swipeLayout.setRefreshing(false);
        }
        swipeLayout.setEnabled(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        break;
      case 3:
        stateParent.setVisibility(View.VISIBLE);
        stateImg.setVisibility(View.VISIBLE);
        stateImg.setImageResource(R.mipmap.no_wifi);
        noWifiMore.setVisibility(View.VISIBLE);
        loadingImageView.setVisibility(View.GONE);
        animationDrawable.stop();
        if (swipeLayout.isRefreshing()) {
          swipeLayout.setRefreshing(false);
        }
        swipeLayout.setEnabled(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        break;
      default:
        stateParent.setVisibility(View.GONE);
        animationDrawable.stop();
        if (swipeLayout.isRefreshing()) {
          swipeLayout.setRefreshing(false);
        }
        swipeLayout.setEnabled(true);
        pullToRefreshAdapter.setEnableLoadMore(true);
        break;
    }
  }


  /**
   * Pull-to-refresh keeps the current rows and the overlay hidden, asks for page 1, and turns off
   * load-more so both kinds of request cannot run at once.
   */
  @Override
  public void onRefresh() {
    pageNum = 1;
    tabCanClick(false);
    pullToRefreshAdapter.setEnableLoadMore(false);
    MyVolleyUtils.QueryEntList(
        HomeEntActivity.this,
        ListCallBack,
        MyCity.regionId,
        pageNum,
        pageSize,
        district,
        businessCircleId,
        topSerItemCatId,
        serItemId,
        limitNum,
        keyword,Tag);
  }

  /**
   * Requests the page ListCallBack advanced to after the last full page. Swipe stays off until the
   * reply, when PageState(4) or onResultError turns it back on.
   */
  @Override
  public void onLoadMoreRequested() {

    swipeLayout.setEnabled(false);
    tabCanClick(false);
    MyVolleyUtils.QueryEntList(
        HomeEntActivity.this,
        ListCallBack,
        MyCity.regionId,
        pageNum,
        pageSize,
        district,
        businessCircleId,
        topSerItemCatId,
        serItemId,
        limitNum,
        keyword,Tag);
  }
}
