/*
 * Shows a paged, pull-to-refresh list of enterprises, each expanded with its service rows,
 * filtered by three collapsible header tabs: service category, district or business circle, and
 * sort order. autoLoad, onRefresh, onLoadMoreRequested and the retry button all send one list
 * query built from the same shared filter fields and pageNum, and ListCallBack turns the response
 * into expandable rows and picks a screen state through PageState. The category and district lists
 * are fetched only on the first tap of their tab, and the tab adapters write the filter fields and
 * then call autoLoad. Tapping a service either checks the owner's vehicles before opening the
 * booking screen or creates an order and opens the payment screen. Every request carries Tag, so
 * onDestroyView can cancel them together.
 */
package com.sysatec.vtsp.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.BaiDuMapMoreAcitivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.SearchActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseSarFragment;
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
import com.sysatec.vtsp.ui.HomeMainUiActivity;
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
 * Registers itself as the adapter's load-more listener and the swipe layout's refresh listener, so
 * both gestures come back into onLoadMoreRequested and onRefresh and share pageNum with the list
 * callback.
 */
public class FrameEntPage extends BaseSarFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shows entInfoList through pullToRefreshAdapter; ents are parent rows and their services are
     * child rows.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.basetopGoback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_map)
    ImageButton basetopMap;
    @BindView(R.id.BaseTop)
    RelativeLayout BaseTop;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    /**
     * Overlay that is faded in while a tab list, vehicle check or order request runs; each of
     * those callbacks fades it out on both success and error.
     */
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    /**
     * Full-area state panel whose image, text and retry button are switched by PageState.
     */
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    /******************************************** collapseTabs ********************************/
    @BindView(R.id.SerParent)
    RelativeLayout SerParent;
    @BindView(R.id.SerDownImg)
    ImageView SerDownImg;
    @BindView(R.id.TabSerTv)
    TextView TabSerTv;
    @BindView(R.id.CityParent)
    RelativeLayout CityParent;
    @BindView(R.id.CityDownImg)
    ImageView CityDownImg;
    @BindView(R.id.CityTabTv)
    TextView CityTabTv;
    @BindView(R.id.LimitParent)
    RelativeLayout LimitParent;
    @BindView(R.id.LimitDownImg)
    ImageView LimitDownImg;
    @BindView(R.id.TabLimitTv)
    TextView TabLimitTv;
    /**
     * Drop-down holder for the filter lists; initTab hides it and openTab shows it, so at most one
     * tab's lists are visible.
     */
    @BindView(R.id.tab_list_parent)
    LinearLayout tabListParent;
    /**
     * Left column shared by the service and district tabs; openTab swaps in topSerAdapter or
     * cityAdapter.
     */
    @BindView(R.id.dist_list)
    ListView distList;
    /**
     * Right column shared by the same two tabs; openTab swaps in serTwoAdapter or
     * districtTwoAdapter.
     */
    @BindView(R.id.dist_list2)
    ListView distList2;
    @BindView(R.id.closeArrow2)
    ImageButton closeArrow2;
    @BindView(R.id.listTwoParent)
    LinearLayout listTwoParent;
    /**
     * Sort options list, visible only while tab 3 is open and built from limitTag.
     */
    @BindView(R.id.Limitlist)
    ListView Limitlist;
    /******************************************** collapseTabs************************/
    CityBean MyCity;//定位到的城市
    @BindView(R.id.list_parent)
    LinearLayout listParent;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Built once in initData; ApponitIntent and paySer are reused, and their extras are rewritten
     * before each launch.
     */
    private Intent ApponitIntent, StoreIntent, serIntent, LoginIntent, paySer, AskPriceIntent;
    /**
     * Passed to every MyVolleyUtils call; the cast in setUp means the host activity must be a
     * HomeMainUiActivity.
     */
    private HomeMainUiActivity mMainActivity;

    /**
     * Taken from loadingImageView's background in setUp and started or stopped only by PageState.
     */
    AnimationDrawable animationDrawable;
    /**
     * Kept so onDestroy, and a repeated setUp, can unregister the same receiver that was
     * registered.
     */
    private BroadcastReceiver CityChangeReceiver;//必须用全局变量接收
    BroadcastReceiverCallback CityCallBack;
    /**
     * Feeds the left column for the service tab from serItemCatList.
     */
    private TopSerAdapter topSerAdapter;//筛选父类分类 二级分类
    /**
     * Feeds the right column for the service tab from serTwolist.
     */
    private TopSerTwoAdapter serTwoAdapter;//筛选子类
    private DatabaseManager dataManager;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request queued under this fragment's tag, so no list, order, vehicle or
        // filter callback runs after the fragment's view is gone.
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * Runs from onCreateView once the views are bound. The order matters: initData must fill
     * MyCity and limitTag before the sort adapter and autoLoad read them, and animationDrawable
     * must be set before autoLoad calls PageState(0), which starts it.
     */
    @Override
    protected void setUp(View view) {
        mMainActivity = (HomeMainUiActivity) getActivity();
        // Fills MyCity from preferences and adds the three sort tags; later steps depend on both.
        initData();
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopMap.setOnClickListener(BtnOnClickListener);
        // Must run before the first autoLoad, because PageState starts and stops this drawable.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        SerParent.setOnClickListener(BtnOnClickListener);
        CityParent.setOnClickListener(BtnOnClickListener);
        closeArrow2.setOnClickListener(BtnOnClickListener);
        LimitParent.setOnClickListener(BtnOnClickListener);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        /*******************************下拉刷新*******************************************/
        swipeLayout.setOnRefreshListener(this);
        // Refresh spinner colour, orange (250, 167, 1).
        swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is handed the entInfoList instance itself, so ListCallBack changes rows by
        // mutating that list and then notifying the adapter.
        pullToRefreshAdapter = new ExpandableItemAdapter(mContext, entInfoList, new EntItemInterface() {
            @Override
            public void EntSerTwoPay(ItemSerBean bean) {
                cacheEntSer = bean;//缓存当前数据
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.QueryAllVehicleByOwnerId(mMainActivity, QueryAllCarCallBack, Tag);
            }

            @Override
            public void EntItemPay(ItemSerBean ItemChildrenBean) {
                // Uses the item's id when it is positive, otherwise its entSerId: id 0 and
                // entSerId 57 send 57. The vehicle id comes from
                // GlobalConfig.getOwnerInfo.carInfo, and the reply goes to CreatOrderCallBack.
                MyVolleyUtils.CreateOrder(mMainActivity, CreatOrderCallBack, ItemChildrenBean.type, ItemChildrenBean.id > 0 ? ItemChildrenBean.id : ItemChildrenBean.entSerId, GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId, 0, 0, Tag);
            }
        });
        // Binds load-more to rvList, so scrolling to the end calls onLoadMoreRequested.
        pullToRefreshAdapter.setOnLoadMoreListener(this, rvList);
        rvList.setAdapter(pullToRefreshAdapter);
        rvList.setFocusable(false);
        rvList.setHasFixedSize(true);
        // The service-tab adapters are created here, while cityAdapter and districtTwoAdapter are
        // created with their fields; all four read their list fields at draw time, so reassigning
        // those fields is picked up.
        topSerAdapter = new TopSerAdapter();
        serTwoAdapter = new TopSerTwoAdapter();
        distList.setFocusable(false);
        distList2.setFocusable(false);
        tabListParent.setOnClickListener(BtnOnClickListener);
        closeArrow2.setOnClickListener(BtnOnClickListener);

        Limitlist.setFocusable(false);
        // Picking a sort tag sets the header text and closes the tab, but reloads only when
        // scoreTagId differs from limitNum. For example, with limitNum 0, picking the tag with id
        // 1 sets limitNum to 1 and reloads; picking id 0 again while limitNum is 0 only closes the
        // tab.
        Limitlist.setAdapter(new CommonStringAdapter(mContext, limitTag, new OnChangeTag() {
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
        /*******************************  添加城市变化动态广播处理******************************/
        CityCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                MyCity = GlobalConfig.gsonGlobal.fromJson(SharedPreferencesUtils.getString(mContext, "locCity", ""), CityBean.class);
                districtList.clear();
                districtTwoList.clear();
                district = "";
                businessCircleId = "";
                CityTabTv.setText("区域");
                autoLoad();
            }
        };
        // If setUp runs again on the same instance, the earlier receiver is unregistered first, so
        // only one receiver stays registered.
        if (CityChangeReceiver != null) {
            BroadcastReceiverUtils.destroyReceiver(mContext, CityChangeReceiver);
        }
        // Registers for the "CityChangeReceiver" action and keeps the returned receiver for
        // onDestroy.
        CityChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "CityChangeReceiver", CityCallBack);
        // First load, with page 1 and default filters.
        autoLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.frame_entpage, null);
        // Hands the ButterKnife unbinder to the base fragment.
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastReceiverUtils.destroyReceiver(mContext, CityChangeReceiver);
    }

    /**
     * Handles every list query, whether from autoLoad, refresh, load-more or retry. pageNum tells
     * it whether to replace or append the rows and when to mark the end of the list.
     */
    VolleyInstance ListCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            // Shows the list and re-enables refresh and load-more first; the empty and error
            // branches below replace this with another state when needed.
            PageState(4);
            // Undoes the tabCanClick(false) that each list request sets, so the header tabs work
            // again.
            tabCanClick(true);
            getEntList = GlobalConfig.gsonGlobal.fromJson(response, QueryEntList.class);
            // "0000" is the success code that every callback in this class checks.
            if (getEntList.resultCode.equals("0000")) {
                // Page 1 replaces the rows; higher pages append to them.
                if (pageNum == 1) {
                    entInfoList.clear();
                }
                //商品分类
                if (StringUtils.HaveListData(getEntList.entInfoList)) {
                    // Each ent's child rows are its vehileSerList items, flagged isServiceTwo = 1,
                    // followed by its mapList items. For example, 2 vehicle services and 3 map
                    // items give 5 sub items, and only the first 2 are flagged.
                    for (int i = 0; i < getEntList.entInfoList.size(); i++) {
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
                    // Appends the ents themselves; their services hang under them as sub items.
                    entInfoList.addAll(getEntList.entInfoList);
                }
                // Expands every ent so the service rows show without a tap.
                pullToRefreshAdapter.expandAll();
                pullToRefreshAdapter.notifyDataSetChanged();
                // A short page ends paging. With pageSize 10, 7 rows end load-more, 10 rows
                // advance pageNum to ask for the next page, and 0 rows on page 1 show the empty
                // state instead.
                if (getEntList.entInfoList.size() < pageSize) {

                    if (getEntList.entInfoList.size() == 0 && pageNum == 1) {
                        PageState(1);
                    } else {
                        pullToRefreshAdapter.loadMoreEnd();
                    }
                } else {
                    // pageNum advances only after a full page, so the next load-more asks for the
                    // following page; autoLoad, onRefresh and retry set it back to 1.
                    pageNum = pageNum + 1;
                    pullToRefreshAdapter.loadMoreComplete();
                }
            } else {
                // Failure on the first page with nothing shown gets the error panel, with text
                // looked up in AllResultCodeMap. Otherwise the current rows stay, a toast is
                // shown, and a failed later page marks load-more as failed so it can be retried.
                if (pageNum == 1 && entInfoList.size() == 0) {//确定是空数据
                    PageState(3);
                    stateTips.setText(AllResultCode.AllResultCodeMap.get(getEntList.resultCode));
                } else {
                    UiUtils.toastbyCode(mContext, getEntList.resultCode);//只处理非空原因失败
                    if (pageNum != 1) {
                        pullToRefreshAdapter.loadMoreFail();
                    }
                }
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("养的省失败回调");
            tabCanClick(true);
            // Re-enables pull-to-refresh, which onLoadMoreRequested turned off.
            swipeLayout.setEnabled(true);
            // With no rows yet, shows the no-network panel and its retry button. A failed later
            // page marks load-more as failed. A failed first-page refresh keeps the old rows in
            // state 4 and only shows a toast.
            if (pageNum == 1 && entInfoList.size() == 0) {//当前确定是无网络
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
     * Holds the last service passed to EntSerTwoPay until the vehicle check answers.
     */
    ItemSerBean cacheEntSer = new ItemSerBean();
    /**
     * One listener for the header buttons, the three tab headers and the close arrow.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Retry: shows the loading panel and asks for page 1 with the current filters.
                // Unlike autoLoad, it does not reset the tabs or scroll.
                case R.id.noWifiMore://重新加载
                    PageState(0);
                    pageNum = 1;
                    tabCanClick(false);
                    MyVolleyUtils.QueryEntList(mMainActivity, ListCallBack, MyCity.regionId, pageNum, pageSize, district, businessCircleId, topSerItemCatId, serItemId, limitNum, keyword, Tag);
                    break;
                case R.id.SerParent://服务类型
                    // The categories are fetched on the first tap; TopSerItemCallBack opens tab 1
                    // once they arrive, so the return stops the tab from toggling over an empty
                    // list.
                    if (!StringUtils.HaveListData(serItemCatList)) {
                        getTabDatas(1);
                        return;
                    }
                    // A second tap on the open tab closes it; a tap on any other tab switches to
                    // this one.
                    if (tabSel == 1) {
                        closeTab(1);
                    } else {
                        openTab(1);
                    }
                    break;
                case R.id.CityParent://城市
                    // Same lazy fetch for districts; DisCallBack opens tab 2 on success.
                    // districtList is empty again after a city change, so the new city's districts
                    // are fetched.
                    if (!StringUtils.HaveListData(districtList)) {//本地城市
                        getTabDatas(2);
                        return;
                    }
                    if (tabSel == 2) {
                        closeTab(2);
                    } else {
                        openTab(2);
                    }
                    break;
                // The sort options are local in limitTag, so no fetch is needed.
                case R.id.LimitParent://智能排序
                    if (tabSel == 3) {
                        closeTab(3);
                    } else {
                        openTab(3);
                    }
                    break;
                case R.id.basetop_map://进入map
                    startActivity(new Intent(mContext, BaiDuMapMoreAcitivity.class));
                    break;
                case R.id.closeArrow2:
                    // Closes whichever tab is open.
                    closeTab(tabSel);
                    break;
                case R.id.basetopGoback:
                    // Despite its id, this header button opens SearchActivity with searchType 1.
                    Intent searchIntent = new Intent(mContext, SearchActivity.class);
                    searchIntent.putExtra("searchType", 1);
                    startActivity(searchIntent);
                    break;
                case R.id.goTop://滚到顶部
                    rvList.scrollToPosition(0);
                    break;
            }
        }
    };

    /**
     * On success, stores the offered payment methods in GlobalConfig.payMethodList, fills paySer
     * with the ent and order details and opens the payment screen; failures show an alert with the
     * mapped message.
     */
    VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建订单" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
            if (createOrder.resultCode.equals("0000")) {//创建订单成功
                // Replaces the global list with a new one holding only this order's payment
                // methods.
                GlobalConfig.payMethodList = new ArrayList<>();
                GlobalConfig.payMethodList.clear();
                GlobalConfig.payMethodList.addAll(createOrder.payMethodList);

                // paySer is reused across orders, but every key below is written on each success,
                // so no earlier order's value is left under these keys.
                paySer.putExtra("logo", createOrder.entInfo.logo);
                paySer.putExtra("entFullName", createOrder.entInfo.entFullName);
                paySer.putExtra("serOrderId", createOrder.orderInfo.serOrderId);
                paySer.putExtra("orderAmt", createOrder.orderInfo.orderAmt);

                paySer.putExtra("orderName", createOrder.orderInfo.orderName);
                paySer.putExtra("entId", createOrder.orderInfo.entId);
                paySer.putExtra("orderType", createOrder.orderInfo.orderType);
                // The "entSerId" extra takes a different field by type: orderType 1 sends
                // entSerId, 2 sends entPackId, and any other value sends carProductId. For
                // example, orderType 2 with entPackId 88 sends 88.
                if (createOrder.orderInfo.orderType == 1) {
                    paySer.putExtra("entSerId", createOrder.orderInfo.entSerId);
                } else if (createOrder.orderInfo.orderType == 2) {
                    paySer.putExtra("entSerId", createOrder.orderInfo.entPackId);
                } else {
                    paySer.putExtra("entSerId", createOrder.orderInfo.carProductId);
                }
                mContext.startActivity(paySer);
            } else {
                // Shows the text mapped from the result code, with a dismiss button.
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
     * Booking is allowed only when the owner has vehicles listed. A null list and an empty list
     * both show the go-to-garage prompt; otherwise the booking screen opens for the service cached
     * in cacheEntSer.
     */
    VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("审核通过车辆" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            QueryAllVehicleByOwnerId allCar = GlobalConfig.gsonGlobal.fromJson(response, QueryAllVehicleByOwnerId.class);
            if (allCar.resultCode.equals("0000")) {//查询成功
                // Null and empty lists are checked separately, and both lead to the same prompt.
                if (UiUtils.isEmptyObj(allCar.vehicleList)) {
                    AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
                } else {
                    if (allCar.vehicleList.size() == 0) {//车库中无已审核通过的车辆
                        AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
                    } else {
                        //车库中有已审核通过的车辆
                        ApponitIntent.putExtra("entId", cacheEntSer.entId);
                        ApponitIntent.putExtra("entSerId",cacheEntSer.entSerId);
                        mContext.startActivity(ApponitIntent);
                    }
                }
            } else {
                AlertUtils.AlertTips(mContext, "提示", AllResultCode.AllResultCodeMap.get(allCar.resultCode), "知道了");
            }
        }

        @Override
        protected void onResultError() {
            // The overlay shown by EntSerTwoPay is hidden on failure too.
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };


    /**
     * Called from setUp before any request. It reads the current city from the "locCity"
     * preference JSON and adds the sort tags with ids 0, 1 and 2; the first tag is marked
     * selected, which matches limitNum's starting value of 0.
     */
    private void initData() {
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        paySer = new Intent(mContext, PayAppointActivity.class);
        AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
        // MyCity.regionId goes into every list query and the district query, and MyCity.regionName
        // labels the whole-city district row.
        MyCity = GlobalConfig.gsonGlobal.fromJson(SharedPreferencesUtils.getString(mContext, "locCity", ""), CityBean.class);
        dataManager = new DatabaseManager(mContext);
        limitTag.add(new TagBean("智能排序", true, 0));
        limitTag.add(new TagBean("距离排序", false, 1));
        limitTag.add(new TagBean("评分排序", false, 2));
    }

    private ExpandableItemAdapter pullToRefreshAdapter;
    /**
     * Last parsed list response; ListCallBack reads its entInfoList and resultCode.
     */
    QueryEntList getEntList = new QueryEntList();
    /**
     * Rows shown by pullToRefreshAdapter: ent entries whose sub items are their services.
     */
    private ArrayList<MultiItemEntity> entInfoList = new ArrayList<>();
    /**
     * Next page to request, starting at 1.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size and compared with each response's row count to detect the last page.
     */
    private int pageSize = 10;
    String keyword = "";//关键字
    /**
     * Set together with district by DistrictTwoAdapter; cleared by the whole-city row and by a
     * city change.
     */
    String businessCircleId = "";//商圈ID
    /**
     * District id sent with each query; an empty string means the whole city.
     */
    String district = "";//区ID
    /**
     * Set by TopSerTwoAdapter from the chosen child's category; set back to 0 by the "全部服务" row.
     */
    int topSerItemCatId;//顶级分类
    /**
     * 0 means the whole category given by topSerItemCatId.
     */
    int serItemId;//子级服务ID
    /**
     * scoreTagId of the chosen sort tag; it starts at 0 to match the first tag.
     */
    private int limitNum = 0;//排序方式
    /********************************* 滚动更新 *********************************************/
    @Override
    public void onRefresh() {
        pageNum = 1;
        tabCanClick(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        MyVolleyUtils.QueryEntList(mMainActivity, ListCallBack, MyCity.regionId, pageNum, pageSize, district, businessCircleId, topSerItemCatId, serItemId, limitNum, keyword, Tag);
    }

    @Override
    public void onLoadMoreRequested() {
        swipeLayout.setEnabled(false);
        tabCanClick(false);
        MyVolleyUtils.QueryEntList(mMainActivity, ListCallBack, MyCity.regionId, pageNum, pageSize, district, businessCircleId, topSerItemCatId, serItemId, limitNum, keyword, Tag);
    }

    /**************************** 自动加载 *********************************************/
    private void autoLoad() {
        initTab();
        PageState(0);
        pageNum = 1;
        if (StringUtils.HaveListData(entInfoList)) {
            rvList.scrollToPosition(0);
        }
        tabCanClick(false);
        MyVolleyUtils.QueryEntList(mMainActivity, ListCallBack, MyCity.regionId, pageNum, pageSize, district, businessCircleId, topSerItemCatId, serItemId, limitNum, keyword, Tag);
    }

    /**
     * Sort options for Limitlist, filled by initData.
     */
    ArrayList<TagBean> limitTag = new ArrayList();

    /**
     * @param stateNo 0 加载中 ，1成功无数据，2是无网络
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 0://加载中
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                // The loading animation runs only in state 0; every other state stops it.
                animationDrawable.start();
                // Each state stops a running refresh spinner, because a state change means the
                // request has finished or restarted.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);//设置下拉不刷新
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 1://成功 但无数据

                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("暂无相关企业列表");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                // Shows the retry button, which sends the same query again.
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);//设置下拉不刷新
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 2://请求失败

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
                swipeLayout.setEnabled(false);//设置下拉不刷新
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            case 3://成功 但返回前端无数据

                // stateTips is not set here; ListCallBack sets the mapped message right after
                // calling this state.
                stateParent.setVisibility(View.VISIBLE);
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);//设置下拉不刷新
                pullToRefreshAdapter.setEnableLoadMore(false);
                break;
            default://有数据
                // Hides the panel so the list underneath shows.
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

    /*********************************** 以下是折叠式展开式搜索控件 ***********************************/

    private void getTabDatas(int tabNum) {
        if (tabNum == 1) {//服务
            serItemCatList = new ArrayList<>();
            serItemCatList.clear();
            AnimationUtil.fadeIn(mContext, detailLoading);
            MyVolleyUtils.GetTopSerItemCat(mMainActivity, TopSerItemCallBack, Tag);
        } else if (tabNum == 2) {//城市
            districtList = new ArrayList<>();
            districtList.clear();
            AnimationUtil.fadeIn(mContext, detailLoading);
            MyVolleyUtils.GetDistrictByCityWithType(mMainActivity, DisCallBack, MyCity.regionId, Tag);
        }
    }

    /**
     * Left column of the area tab. Index 0 is the whole-city row; each later row holds its
     * business circles in list.
     */
    public ArrayList<RegionOld> districtList = new ArrayList<>();
    /**
     * Right column of the area tab, copied from the chosen district's list.
     */
    public ArrayList<CircleCity> districtTwoList = new ArrayList<>();

    /**
     * The time suffix makes the tag unique to each fragment instance, so onDestroyView cancels only this
     * instance's requests.
     */
    public String Tag = "FrameEntPage" + System.currentTimeMillis();//volley队列请求标识

    /**
     * Called with false whenever a list request starts and with true in both ListCallBack
     * branches, so the filters cannot change while a list is loading.
     */
    private void tabCanClick(boolean canClick) {//防止服务和区域交叉点击
        SerParent.setEnabled(canClick);
        CityParent.setEnabled(canClick);
        LimitParent.setEnabled(canClick);
    }

    /**
     * Resets all headers through initTab, then highlights one. Tabs 1 and 2 share the two-column
     * lists and only swap adapters; any other number shows the sort list. tabSel records the
     * choice for the header toggles.
     */
    private void openTab(int tabNums) {
        initTab();
        tabListParent.setVisibility(View.VISIBLE);
        if (tabNums == 1) {//服务
            TabSerTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            SerDownImg.setImageResource(R.mipmap.good_down2);
            Limitlist.setVisibility(View.GONE);
            listTwoParent.setVisibility(View.VISIBLE);
            distList.setAdapter(topSerAdapter);
            distList2.setAdapter(serTwoAdapter);
        } else if (tabNums == 2) {//区域
            CityDownImg.setImageResource(R.mipmap.good_down2);
            CityTabTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            Limitlist.setVisibility(View.GONE);
            listTwoParent.setVisibility(View.VISIBLE);
            distList.setAdapter(cityAdapter);
            distList2.setAdapter(districtTwoAdapter);
        } else {//排序
            Limitlist.setVisibility(View.VISIBLE);
            LimitDownImg.setImageResource(R.mipmap.good_down2);
            TabLimitTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            listTwoParent.setVisibility(View.GONE);
        }
        tabSel = tabNums;
    }

    /**
     * 0 means no tab is open; 1 to 3 match openTab's numbers.
     */
    private int tabSel = 0;//当前选中的tab索引

    /**
     * Ignores its argument: it always resets every header and clears tabSel.
     */
    private void closeTab(int tabNum) {
        initTab();
        tabSel = 0;
    }

    /**
     * Changes only the drop-down's visibility and the header styling; list contents and filter
     * fields stay as they are.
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

    /*********************************** 服务分类 ****************************************/
    public ArrayList<SerItemCat> serItemCatList = new ArrayList<>();
    /**
     * Right column of the service tab, refilled from the chosen category's list.
     */
    public ArrayList<SerItemCatChildren> serTwolist = new ArrayList<>();
    /**
     * Builds serItemCatList as a selected "全部服务" row followed by a copy of each server category.
     * Each copy gets a "全部" child at index 0 with serItemId 0, the category's id and its name in
     * itemBrief, followed by the server's children. For example, category 5 with two children
     * becomes [全部, c1, c2].
     */
    private VolleyInstance TopSerItemCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("返回" + response);
            GetTopSerItemCat BcTopSer = GlobalConfig.gsonGlobal.fromJson(response, GetTopSerItemCat.class);
            if (BcTopSer.resultCode.equals("0000")) {
                // Cleared again so the synthetic rows are not added twice to the list.
                serItemCatList.clear();
                /****************************新增系统自带全部******/
                SerItemCat SerItemCatFirst = new SerItemCat();
                SerItemCatFirst.catName = "全部服务";
                SerItemCatFirst.selected = 1;
                serItemCatList.add(SerItemCatFirst);
                ArrayList<SerItemCat> myList = new ArrayList<>();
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
                        //每一个二级分类都添加一条全部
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
                                // Stamps the parent id onto each child, so a tap on any child can
                                // set topSerItemCatId from that child alone.
                                BcTopSer.serItemCatList.get(i).list.get(j).serItemCatId = BcTopSer.serItemCatList.get(i).serItemCatId;
                            }
                            category.list.addAll(BcTopSer.serItemCatList.get(i).list);
                        }
                        serItemCatList.add(category);
                    }
                }
                topSerAdapter.notifyDataSetChanged();
                // Opens the tab that the first tap could not open while data was missing.
                openTab(1);
            } else {
                // On failure the list stays empty, so the next tap fetches again.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(BcTopSer.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * 顶级服务分类
     */
    class TopSerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null-safe, because serItemCatList is replaced in getTabDatas.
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
            CityHolder viewHolder;
            // Recycles row views through CityHolder, so every branch below sets visibility and
            // colour both ways.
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
            // The more-arrow shows only for rows that have children. Server categories always get
            // the synthetic "全部" child, while the "全部服务" row has no list and shows no arrow.
            if (!UiUtils.isEmptyObj(serItemCatList.get(position).list)) {
                if (serItemCatList.get(position).list.size() == 0) {
                    viewHolder.item_more.setVisibility(View.GONE);
                } else {
                    viewHolder.item_more.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.item_more.setVisibility(View.GONE);
            }
            // The selected flag drives the highlight, and the click handlers keep at most one row
            // flagged.
            if (serItemCatList.get(position).selected == 1) {
                viewHolder.right_view.setVisibility(View.GONE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
                viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            } else {
                viewHolder.right_view.setVisibility(View.VISIBLE);
                viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_write);
            }
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(serItemCatList.get(position).catName));
            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {//点击
                @Override
                public void onClick(View v) {
                    // Row 0 applies at once: it labels and closes the tab, and reloads only if it
                    // was not already selected. It then clears every flag, zeroes both service ids
                    // and empties the right column.
                    if (position == 0) {//表示系統自带的全部 不应该弹出框而直接点击生效
                        TabSerTv.setText(serItemCatList.get(position).catName);
                        closeTab(1);
                        if (!(serItemCatList.get(position).selected == 1)) {
                            for (int i = 0; i < serItemCatList.size(); i++) {
                                serItemCatList.get(i).selected = 0;
                            }
                            serItemCatList.get(position).selected = 1;
                            topSerItemCatId = 0;
                            serItemId = 0;
                            notifyDataSetChanged();
                            serTwolist.clear();
                            serTwoAdapter.notifyDataSetChanged();
                            autoLoad();
                        }

                    } else {
                        // Other rows only fill the right column; nothing reloads until a child is
                        // picked. A tap on the row that is already selected does nothing.
                        if (!(serItemCatList.get(position).selected == 1)) {//表示不相等的情况
                            for (int i = 0; i < serItemCatList.size(); i++) {
                                serItemCatList.get(i).selected = 0;
                            }
                            serItemCatList.get(position).selected = 1;
                            notifyDataSetChanged();//更新顶级目录
                            serTwolist.clear();//清除二级数据
                            serTwolist.addAll(serItemCatList.get(position).list);
                            serTwoAdapter.notifyDataSetChanged();//更新二级目录
                        }
                    }
                }
            });
            return convertView;
        }
    }


    /**
     * Builds districtList as a selected whole-city row named after MyCity, followed by one row per
     * district. Each district gets a "全部" circle with empty ids and the district's regionId as
     * disId, followed by the server's circles.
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
                // getTabDatas(2) has just replaced districtList with an empty list, so the
                // whole-city row lands at index 0.
                districtList.add(regionFirst);
                LogUtils.log("总共" + CbDis.districtList.size());
                for (int i = 0; i < CbDis.districtList.size(); i++) {
                    RegionOld districtOrder = new RegionOld();
                    districtOrder.parentId = CbDis.districtList.get(i).parentId;
                    districtOrder.regionId = CbDis.districtList.get(i).regionId;
                    districtOrder.regionName = CbDis.districtList.get(i).regionName;
                    districtOrder.regionType = CbDis.districtList.get(i).regionType;
                    //给区的全部商圈 强制给区赋值 防套叠
                    ArrayList<CircleCity> listC = new ArrayList<>();
                    CircleCity circleCityC = new CircleCity();
                    circleCityC.businessCircleId = "";
                    circleCityC.circleName = "全部";
                    circleCityC.disName = CbDis.districtList.get(i).regionName;
                    circleCityC.regionId = "";
                    circleCityC.disId = CbDis.districtList.get(i).regionId;
                    listC.add(circleCityC);
                    LogUtils.log("大小" + listC.size());
                    // Stamps the district id onto each circle, so picking any circle also sets
                    // district.
                    for (int j = 0; j < CbDis.districtList.get(i).list.size(); j++) {
                        CbDis.districtList.get(i).list.get(j).disId = CbDis.districtList.get(i).regionId;
                    }
                    listC.addAll(CbDis.districtList.get(i).list);
                    districtOrder.list = new ArrayList<>();
                    districtOrder.list.addAll(listC);
                    districtList.add(districtOrder);
                }
                cityAdapter.notifyDataSetChanged();
                // Opens the area tab, now that it has rows.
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
     * Created with the fragment; both read their list fields each time they draw.
     */
    private CityAdapter cityAdapter = new CityAdapter();
    private DistrictTwoAdapter districtTwoAdapter = new DistrictTwoAdapter();

    /**
     * 服务二级目录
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
            CityHolder viewHolder;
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
            // serItemId 0 means a category-wide "全部" is active, so the row with that category id
            // and serItemId 0 is highlighted. Otherwise the row with the matching serItemId is.
            // For example, topSerItemCatId 5 and serItemId 0 highlight category 5's "全部".
            if (serItemId == 0) {
                if (topSerItemCatId == serTwolist.get(position).serItemCatId && serTwolist.get(position).serItemId == 0) {
                    viewHolder.right_view.setVisibility(View.GONE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                } else {
                    viewHolder.right_view.setVisibility(View.VISIBLE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            } else {
                if (serTwolist.get(position).serItemId == serItemId) {
                    viewHolder.right_view.setVisibility(View.GONE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                } else {
                    viewHolder.right_view.setVisibility(View.VISIBLE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }
            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {//点击
                @Override
                public void onClick(View v) {
                    // Both ids come from the row, so "全部" sets serItemId to 0 and keeps its
                    // category. Every tap reloads, even on the row already chosen.
                    serItemId = serTwolist.get(position).serItemId;
                    topSerItemCatId = serTwolist.get(position).serItemCatId;
                    LogUtils.log("topSerItemCatId:" + topSerItemCatId);
                    notifyDataSetChanged();
                    if (position == 0) {//表示系統自带的全部 不应该弹出框而直接点击生效
                        // Row 0 is the synthetic "全部", whose itemBrief holds the category name, so
                        // the header shows the category.
                        TabSerTv.setText(serTwolist.get(position).itemBrief);
                    } else {
                        TabSerTv.setText(serTwolist.get(position).itemName);
                    }
                    closeTab(1);
                    autoLoad();
                }
            });
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(serTwolist.get(position).itemName));
            return convertView;
        }
    }

    /**
     * 区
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
            CityHolder viewHolder;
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
            // Rows from DisCallBack always have at least the "全部" circle; the whole-city row has
            // no list, so it shows no arrow.
            if (!UiUtils.isEmptyObj(districtList.get(position).list)) {
                if (districtList.get(position).list.size() == 0) {
                    viewHolder.item_more.setVisibility(View.GONE);
                } else {
                    viewHolder.item_more.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.item_more.setVisibility(View.GONE);
            }

            if (districtList.get(position).selected == 1) {
                viewHolder.right_view.setVisibility(View.GONE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
                viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            } else {
                viewHolder.right_view.setVisibility(View.VISIBLE);
                viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_write);
            }
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(districtList.get(position).regionName));
            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {//点击
                @Override
                public void onClick(View v) {
                    LogUtils.log("isSel: " + districtList.get(position).selected);
                    // The whole-city row applies at once: it clears both area filters and the
                    // right column, and reloads only if it was not already selected.
                    if (position == 0) {//表示系統自带的全部 不应该弹出框而直接点击生效
                        CityTabTv.setText(districtList.get(position).regionName);
                        closeTab(2);
                        if (!(districtList.get(position).selected == 1)) {//未选中时才重新加载
                            for (int i = 0; i < districtList.size(); i++) {
                                districtList.get(i).selected = 0;
                            }
                            districtList.get(position).selected = 1;
                            district = "";//清除区ID
                            businessCircleId = "";//清除商圈ID
                            notifyDataSetChanged();
                            districtTwoList.clear();
                            districtTwoAdapter.notifyDataSetChanged();
                            autoLoad();
                        }

                    } else {
                        // Other districts only fill the right column and move the highlight;
                        // nothing reloads until a circle is picked.
                        if (!(districtList.get(position).selected == 1)) {//表示不相等的情况
                            if (StringUtils.HaveListData(districtTwoList)) {
                                // Scrolls back to the top before the rows change, so a new
                                // district's circles start at the top.
                                distList2.smoothScrollToPosition(0);
                            }
                            districtTwoList.clear();
                            districtTwoList.addAll(districtList.get(position).list);
                            districtTwoAdapter.notifyDataSetChanged();
                            for (int i = 0; i < districtList.size(); i++) {
                                districtList.get(i).selected = 0;
                            }
                            districtList.get(position).selected = 1;
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * 区商圈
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
            CityHolder viewHolder;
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
            // An empty businessCircleId means a district-wide choice, so the "全部" row whose disId
            // equals district is highlighted. Otherwise the row with the matching circle id is.
            // For example, district "12" with an empty circle id highlights district 12's "全部".
            if (businessCircleId.equals("")) {//商圈为空
                if (districtTwoList.get(position).disId.equals(district) && districtTwoList.get(position).businessCircleId.equals("")) {
                    viewHolder.right_view.setVisibility(View.GONE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                } else {
                    viewHolder.right_view.setVisibility(View.VISIBLE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            } else {
                if (districtTwoList.get(position).businessCircleId.equals(businessCircleId)) {
                    viewHolder.right_view.setVisibility(View.GONE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                } else {
                    viewHolder.right_view.setVisibility(View.VISIBLE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }

            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {//点击
                @Override
                public void onClick(View v) {
                    // Row 0 is the synthetic "全部", so the header shows the district name; other
                    // rows show the circle name.
                    if (position == 0) {//表示系統自带的全部 不应该弹出框而直接点击生效
                        CityTabTv.setText(districtTwoList.get(position).disName);
                    } else {
                        CityTabTv.setText(districtTwoList.get(position).circleName);
                    }
                    // Row 0 has an empty circle id, which filters by the whole district; both
                    // values stay in force until the whole-city row or a city change clears them.
                    businessCircleId = districtTwoList.get(position).businessCircleId;
                    district = districtTwoList.get(position).disId;//所在区
                    closeTab(2);
                    autoLoad();
                    notifyDataSetChanged();
                }
            });
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(districtTwoList.get(position).circleName));
            return convertView;
        }
    }

}
