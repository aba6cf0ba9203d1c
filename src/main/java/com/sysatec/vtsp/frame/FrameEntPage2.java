/*
 * Shows a paged, pull-to-refresh list of businesses for the city stored as JSON under the locCity
 * preference. The list can be narrowed by a service category or item, by a district or business
 * circle, and by a sort choice, each picked from one of three drop-down tabs. Every filter change
 * goes through autoLoad, which restarts at page 1 and sends QueryEntList; ListCallBack then fills
 * entInfoList and drives the overlay, swipe and load-more states through PageState. The service
 * and area tabs fetch their two-level lists the first time they are opened, and their adapters
 * write the chosen ids into the shared filter fields that every list request reads. Row actions
 * either check the owner's vehicles before opening the appointment screen, or create an order and
 * open the payment screen.
 */
package com.sysatec.vtsp.frame;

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
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.sysatec.vtsp.base.BasicFragment;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CircleCity;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.Ent;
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
import com.sysatec.vtsp.interfaces.LoadEntInterface;
import com.sysatec.vtsp.interfaces.OnChangeTag;
import com.sysatec.vtsp.mainFragment.HomeMainActivity;
import com.sysatec.vtsp.myadapter.CommonStringAdapter;
import com.sysatec.vtsp.myadapter.LoadEntListAdapter;
import com.sysatec.vtsp.myadapter.SpacesItem;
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
 * Implements both paging callbacks: onRefresh restarts at page 1 and onLoadMoreRequested asks for
 * the current pageNum, and both send their replies to ListCallBack.
 */
public class FrameEntPage2 extends BasicFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    AnimationDrawable animationDrawable;
    Unbinder unbinder;
    @BindView(R.id.basetopGoback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_map)
    ImageButton basetopMap;
    @BindView(R.id.SerParent)
    RelativeLayout SerParent;
    @BindView(R.id.CityParent)
    RelativeLayout CityParent;
    @BindView(R.id.closeArrow2)
    ImageButton closeArrow2;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private BroadcastReceiver CityChangeReceiver;

    BroadcastReceiverCallback CityCallBack;

    /**
     * Service row picked in dataChange, kept so that QueryAllCarCallBack can read its entId and
     * entSerId once the vehicle check returns.
     */
    ItemSerBean cacheEntSer = new ItemSerBean();


    /**
     * Top level of the area tab: index 0 is the whole city and the rest are districts, each
     * carrying a circle list that starts with a synthetic catch-all row. While this list is empty,
     * a tap on the area tab fetches it again instead of toggling.
     */
    public ArrayList<RegionOld> districtList = new ArrayList<>();
    /**
     * Second level of the area tab, filled from the district tapped in CityAdapter and cleared
     * when the whole city is picked or the city changes.
     */
    public ArrayList<CircleCity> districtTwoList = new ArrayList<>();


    /**
     * Next page to request. It starts at 1, every fresh load resets it to 1, and it only grows
     * when a reply returns a full page; a reply shorter than pageSize is read as the last page.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    String keyword = "";
    /**
     * Area filters sent with each list query: both empty means the whole city, district alone
     * means one whole district, and a non-empty businessCircleId narrows the list to one circle.
     */
    String businessCircleId = "";
    String district = "";

    /**
     * Sort choice from the third tab, replaced by the tapped tag's scoreTagId; it starts at 0.
     */
    private int limitNum = 0;


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.LimitParent)
    RelativeLayout LimitParent;
    @BindView(R.id.tab_list_parent)
    LinearLayout tabListParent;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.CityDownImg)
    ImageView CityDownImg;
    @BindView(R.id.CityTabTv)
    TextView CityTabTv;
    @BindView(R.id.LimitDownImg)
    ImageView LimitDownImg;
    @BindView(R.id.TabSerTv)
    TextView TabSerTv;
    @BindView(R.id.SerDownImg)
    ImageView SerDownImg;
    @BindView(R.id.TabLimitTv)
    TextView TabLimitTv;
    @BindView(R.id.Limitlist)
    ListView Limitlist;
    @BindView(R.id.dist_list)
    ListView distList;
    @BindView(R.id.dist_list2)
    ListView distList2;

    /**
     * The adapters read districtList, districtTwoList, serItemCatList and serTwolist from the
     * outer fields on every call, so replacing those lists is seen without re-creating the
     * adapters.
     */
    private CityAdapter cityAdapter = new CityAdapter();
    private DistrictTwoAdapter districtTwoAdapter = new DistrictTwoAdapter();


    QueryEntList getEntList = new QueryEntList();
    /**
     * Backing list shared with pullToRefreshAdapter. It is cleared only when a page-1 reply
     * succeeds, so the old rows stay behind the overlay while a reload runs.
     */
    private ArrayList<MultiItemEntity> entInfoList = new ArrayList<>();

    ArrayList<TagBean> limitTag = new ArrayList<>();


    private LoadEntListAdapter pullToRefreshAdapter;

    private HomeMainActivity mMainActivity;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.listTwoParent)
    LinearLayout listTwoParent;
    @BindView(R.id.list_parent)
    LinearLayout listParent;
    /**
     * Which drop-down is open: 0 none, 1 services, 2 area, 3 sort. Tab header clicks compare
     * against it to toggle open and closed.
     */
    private int tabSel = 0;

    /**
     * These intents are built once in initData and reused; each later putExtra with the same key
     * overwrites the earlier value.
     */
    private Intent ApponitIntent;
    private Intent StoreIntent;
    private Intent serIntent;
    private Intent LoginIntent;
    private Intent paySer;
    private Intent AskPriceIntent;


    private DatabaseManager dataManager;
    /**
     * Current city parsed from the locCity preference JSON. Every list query and the district
     * fetch read its regionId, so it must be non-null before any request is sent.
     */
    CityBean MyCity;


    // 请求用的tag
    public String Tag = "FrameEntPage2" + System.currentTimeMillis();

    // 获取列表
    VolleyInstance ListCallBack = new VolleyInstance(mContext) {
        // PageState(4) runs first so the overlay hides and swipe and load-more are enabled again;
        // the branches below may then switch to the empty or error state, which disables them
        // again. The tabs are unlocked here whatever the result.
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);

            PageState(4);
            tabCanClick(true);

            getEntList = GlobalConfig.gsonGlobal.fromJson(response, QueryEntList.class);
            if (getEntList.resultCode.equals("0000")) {

                // A successful page-1 reply replaces the rows; later pages append to them.
                if (pageNum == 1) {
                    entInfoList.clear();
                }

             if (StringUtils.HaveListData(getEntList.entInfoList)) {
                 entInfoList.addAll(getEntList.entInfoList);
             }

                pullToRefreshAdapter.notifyDataSetChanged();
                // Example with pageSize 10: a reply of 10 rows moves pageNum to 2 and leaves
                // load-more open, 7 rows end load-more, and 0 rows on page 1 show the empty state
                // instead.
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

                // For a server error code with nothing on screen, the full-screen error state is
                // used and its tip is looked up from the result code after PageState(3), which
                // sets no text itself. Otherwise only a toast appears, and a failed load-more is
                // marked so it can be retried.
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
        }

        @Override
        protected void onResultError() {
            LogUtils.log("养的省失败回调");
            tabCanClick(true);
            // Swipe is re-enabled here after onLoadMoreRequested disabled it. PageState(2) below
            // disables it again when nothing is on screen.
            swipeLayout.setEnabled(true);
            // A network failure splits the same way: the no-network overlay appears only when page
            // 1 has nothing to show; otherwise the current rows stay and a toast appears.
            if (pageNum == 1 && entInfoList.size() == 0) {
                PageState(2);
            } else {
                PageState(4);
                if (pageNum != 1) {
                    pullToRefreshAdapter.loadMoreFail();
                }

                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };

    /**
     * One listener serves the header buttons, the three tab headers, the retry text and the
     * drop-down backdrop; tab_list_parent has no case, so a click on it takes no action.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Retry from the empty or error overlay reloads page 1 with the current filters,
                // but unlike autoLoad it neither resets the tab headers nor scrolls.
                case R.id.noWifiMore:
                    PageState(0);
                    pageNum = 1;
                    tabCanClick(false);
                    MyVolleyUtils.QueryEntList(mMainActivity, ListCallBack, MyCity.regionId, pageNum, pageSize, district, businessCircleId, topSerItemCatId, serItemId, limitNum, keyword, Tag);
                    break;
                case R.id.SerParent:
                    // The services and area tabs toggle only when their data is already loaded;
                    // otherwise the fetch runs and its callback opens the tab.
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
                // The sort tags are built locally in initData, so this tab never needs a fetch.
                case R.id.LimitParent:

                    if (tabSel == 3) {
                        closeTab(3);
                    } else {
                        openTab(3);
                    }
                    break;
                case R.id.basetop_map:
                    // 打开地图模式
                   startActivity(new Intent(mContext,BaiDuMapMoreAcitivity.class));
                    break;
                case R.id.closeArrow2:
                    // Closes whichever tab is open; closeTab resets every header and tabSel,
                    // whatever number it gets.
                    closeTab(tabSel);

                    break;
                case R.id.basetopGoback:
                    // The left header button opens search with searchType 1 instead of going back.
                    Intent searchIntent = new Intent(mContext, SearchActivity.class);
                    searchIntent.putExtra("searchType", 1);
                    startActivity(searchIntent);
                    break;
                case R.id.goTop:
                    rvList.scrollToPosition(0);
                    break;
            }
        }
    };
    /**
     * Service filters: serItemId 0 means no single item and topSerItemCatId 0 means no category.
     * Picking a category's catch-all row sets the category and leaves serItemId at 0.
     */
    int serItemId;
    int topSerItemCatId;


    /**
     * Handles the reply to the order created in EntParentPay. On success the pay methods are
     * copied into the global GlobalConfig.payMethodList, and the reused paySer intent is filled
     * from the order and business info before PayAppointActivity starts.
     */
    VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建订单" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);

            CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
            if (createOrder.resultCode.equals("0000")) {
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
                // The entSerId extra carries a different id for each orderType: 1 uses entSerId, 2
                // uses entPackId and any other value uses carProductId. Example: orderType 2 with
                // entPackId 31 sends 31 under entSerId.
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
     * Answers the vehicle check started by dataChange. Only a non-empty vehicle list lets the
     * appointment screen open, with the ids taken from cacheEntSer; a missing or empty list shows
     * the garage prompt instead.
     */
    VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("审核通过车辆" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            QueryAllVehicleByOwnerId allCar = GlobalConfig.gsonGlobal.fromJson(response, QueryAllVehicleByOwnerId.class);
            if (allCar.resultCode.equals("0000")) {
                if (UiUtils.isEmptyObj(allCar.vehicleList)) {
                    AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");

                } else {
                    if (allCar.vehicleList.size() == 0) {
                        AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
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


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unregisters the city-change receiver that initAction registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastReceiverUtils.destroyReceiver(mContext,CityChangeReceiver);
    }

    @Override
    public int bindLayout() {
        return R.layout.frame_entpage;
    }

    /**
     * Binds the views, builds the intents and filter data, then wires the listeners and adapters.
     * animationDrawable and pullToRefreshAdapter are assigned here and PageState uses both, so
     * loading can only start after this has run.
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        mMainActivity = (HomeMainActivity) getActivity();


        initData();
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopMap.setOnClickListener(BtnOnClickListener);
        // The cast needs the loading image's background to be an AnimationDrawable; PageState
        // starts and stops it.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        SerParent.setOnClickListener(BtnOnClickListener);
        CityParent.setOnClickListener(BtnOnClickListener);
        closeArrow2.setOnClickListener(BtnOnClickListener);
        LimitParent.setOnClickListener(BtnOnClickListener);

        noWifiMore.setOnClickListener(BtnOnClickListener);


        // 刷新
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));


        // 列表
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Of the row callbacks, only dataChange and EntParentPay act; the other two are empty.
        pullToRefreshAdapter = new LoadEntListAdapter(mContext, entInfoList, new LoadEntInterface() {
            @Override
            public void EntParentType(Ent baseEntBean, ItemSerBean ItemChildrenBean, int CSelPosition) {

            }

            @Override
            public void EntParentInquiry(Ent baseEntBean, ItemSerBean ItemChildrenBean, int CSelPosition) {

            }

            // Remembers the chosen service, shows the loading overlay and asks for the owner's
            // vehicles; QueryAllCarCallBack finishes the flow.
            @Override
            public void dataChange(Ent baseEntBean, ItemSerBean baseEntSer) {
                LogUtils.log("------这里是二级维护-------");

                cacheEntSer = baseEntSer;
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.QueryAllVehicleByOwnerId(mMainActivity, QueryAllCarCallBack, Tag);

            }

            @Override
            public void EntParentPay(Ent baseEntBean, ItemSerBean ItemChildrenBean, int CSelPosition) {
                LogUtils.log("---------------home支付------------------");

                // The order id falls back to entSerId when id is 0. Example: id 0 with entSerId 57
                // gives ssId 57, and id 12 is used as it is.
                int ssId = ItemChildrenBean.id;
                if (ssId == 0) {
                    ssId = ItemChildrenBean.entSerId;
                }
                LogUtils.log("ssId:" + ssId);
                LogUtils.log("车辆type:" + ItemChildrenBean.type);
                LogUtils.log("车辆id:" + GlobalConfig.getOwnerInfo.carInfo.vehicleId);

                // The order is tied to the owner's current vehicle in
                // GlobalConfig.getOwnerInfo.carInfo, which must be set before a row is paid for.
                MyVolleyUtils.CreateOrder(mMainActivity, CreatOrderCallBack, ItemChildrenBean.type, ssId, GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId, 0, 0, Tag);
            }
        });

        // Load-more calls onLoadMoreRequested when rvList nears its end.
        pullToRefreshAdapter.setOnLoadMoreListener(this, rvList);
        rvList.setAdapter(pullToRefreshAdapter);
        rvList.addItemDecoration(new SpacesItem(0, 0,20, 0));
        rvList.setFocusable(false);
        rvList.setHasFixedSize(true);


        // The service adapters are created here but are only attached to the shared ListViews when
        // openTab(1) runs.
        topSerAdapter = new TopSerAdapter();
        serTwoAdapter = new TopSerTwoAdapter();

        distList.setFocusable(false);
        distList2.setFocusable(false);
        tabListParent.setOnClickListener(BtnOnClickListener);
        closeArrow2.setOnClickListener(BtnOnClickListener);

        Limitlist.setFocusable(false);
        // Picking a sort tag always closes the tab, but reloads only when its scoreTagId differs
        // from limitNum, so picking the current sort again sends no request.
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


    }

    /**
     * Registers the city-change receiver, then does the first load.
     */
    @Override
    public void initAction() {

        // On a city change the city is read again and the area data and filters are cleared, so
        // the next tap on the area tab fetches districts for the new city; the service and sort
        // filters are kept.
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
        // Dropping an earlier receiver first stops repeated initAction calls from leaving several
        // receivers, each of which would trigger a reload.
        if (CityChangeReceiver != null) {
            BroadcastReceiverUtils.destroyReceiver(mContext, CityChangeReceiver);
        }
        CityChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "CityChangeReceiver", CityCallBack);

        autoLoad();
    }

    /**
     * Shared entry for every filter change. It resets the tab headers, shows the loading overlay
     * (which disables swipe and load-more), restarts at page 1, scrolls to the top if rows exist,
     * and locks the tabs until ListCallBack unlocks them.
     */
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
     * Creates the reusable intents, loads the city and fills the three sort tags; limitTag has to
     * be filled before initView hands it to the sort list's adapter.
     */
    private void initData() {
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        paySer = new Intent(mContext, PayAppointActivity.class);
        AskPriceIntent = new Intent(mContext, AskPriceActivity.class);


        MyCity = GlobalConfig.gsonGlobal.fromJson(SharedPreferencesUtils.getString(mContext, "locCity", ""), CityBean.class);

        dataManager = new DatabaseManager(mContext);

        limitTag.add(new TagBean("智能排序", true, 0));
        limitTag.add(new TagBean("距离排序", false, 1));
        limitTag.add(new TagBean("评分排序", false, 2));


    }


    /**
     * 页面footview的处理，刷新，加载初始化处理
     *
     * @param stateNo
     */
    public void PageState(int stateNo) {
        // Every state ends any running swipe refresh. States 0 to 3 show the overlay and disable
        // swipe and load-more, while any other number (4 in this fragment) hides the overlay and
        // enables both.
        switch (stateNo) {
            // Loading: the animated image shows and the retry text is hidden.
            case 0:

                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                //刷新加载过程
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(false);

                pullToRefreshAdapter.setEnableLoadMore(false);


                break;
            // Empty result: the image and the retry text show.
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
            // Network failure with nothing on screen.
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
            // Server error: the same look as case 2, but the tip text is left for the caller to
            // set from the result code.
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

                // 脱离刷新加载状态
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(true);

                pullToRefreshAdapter.setEnableLoadMore(true);


                break;
        }


    }


    /**
     * Every request in this fragment passes Tag, built from the creation time, and the same Tag
     * goes to setCancelTag here before the views are unbound, since the callbacks update bound
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyVolleyUtils.setCancelTag(Tag);
        unbinder.unbind();
    }


    /**
     * Replaces the tab's list with a new empty one, shows the overlay and fetches. DisCallBack
     * appends to districtList without clearing it, so this fresh list stops a second fetch from
     * doubling the districts.
     */
    private void getTabDatas(int tabNum) {
        if (tabNum == 1) {
            // 获取顶级服务

            serItemCatList = new ArrayList<>();
            serItemCatList.clear();
            AnimationUtil.fadeIn(mContext, detailLoading);
            MyVolleyUtils.GetTopSerItemCat(mMainActivity, TopSerItemCallBack, Tag);

        } else if (tabNum == 2) {
            districtList = new ArrayList<>();
            districtList.clear();
            AnimationUtil.fadeIn(mContext, detailLoading);
            MyVolleyUtils.GetDistrictByCityWithType(mMainActivity, DisCallBack, MyCity.regionId, Tag);
        }

    }

    /**
     * Disabled during every list request so that no filter can change while a page is loading.
     */
    private void tabCanClick(boolean canClick) {
        SerParent.setEnabled(canClick);
        CityParent.setEnabled(canClick);
        LimitParent.setEnabled(canClick);

    }

    /**
     * Resets all headers, then highlights the chosen one. Tabs 1 and 2 share the two ListViews by
     * swapping their adapters into distList and distList2; any other number shows the sort list.
     */
    private void openTab(int tabNums) {
        initTab();
        tabListParent.setVisibility(View.VISIBLE);
        if (tabNums == 1) {
            // 项目
            TabSerTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            SerDownImg.setImageResource(R.mipmap.good_down2);
            Limitlist.setVisibility(View.GONE);
            listTwoParent.setVisibility(View.VISIBLE);

            distList.setAdapter(topSerAdapter);
            distList2.setAdapter(serTwoAdapter);

        } else if (tabNums == 2) {
            // 区域
            CityDownImg.setImageResource(R.mipmap.good_down2);
            CityTabTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            Limitlist.setVisibility(View.GONE);
            listTwoParent.setVisibility(View.VISIBLE);

            distList.setAdapter(cityAdapter);
            distList2.setAdapter(districtTwoAdapter);


        } else {
            // 筛选
            Limitlist.setVisibility(View.VISIBLE);
            LimitDownImg.setImageResource(R.mipmap.good_down2);
            TabLimitTv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            listTwoParent.setVisibility(View.GONE);

        }
        tabSel = tabNums;

    }

    /**
     * tabNum is not read: the headers are all reset and tabSel goes back to 0.
     */
    private void closeTab(int tabNum) {
        initTab();
        tabSel = 0;

    }

    /**
     * Only visual: hides the drop-down and gives all three headers the unselected look; tabSel is
     * left as it is.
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
     * Disabling load-more stops a bottom load from running alongside the page-1 reset;
     * PageState(4) in ListCallBack turns it back on.
     */
    @Override
    public void onRefresh() {

        pageNum = 1;
        tabCanClick(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
        MyVolleyUtils.QueryEntList(mMainActivity, ListCallBack, MyCity.regionId, pageNum, pageSize, district, businessCircleId, topSerItemCatId, serItemId, limitNum, keyword, Tag);
    }

    /**
     * Requests pageNum, which ListCallBack has already advanced after the last full page. Swipe is
     * disabled so a pull cannot reset pageNum to 1 while this page is loading.
     */
    @Override
    public void onLoadMoreRequested() {

        swipeLayout.setEnabled(false);
        tabCanClick(false);
        MyVolleyUtils.QueryEntList(mMainActivity, ListCallBack, MyCity.regionId, pageNum, pageSize, district, businessCircleId, topSerItemCatId, serItemId, limitNum, keyword, Tag);
    }


    /**
     * 顶级服务的调取，处理
     */


    public ArrayList<SerItemCat> serItemCatList = new ArrayList<>();

    private TopSerAdapter topSerAdapter;

    /**
     * Builds the services list from the reply: entry 0 is a local all-services row marked
     * selected, then a copy of each server category. Each child list starts with a synthetic
     * catch-all row (serItemId 0, itemBrief set to the category name, serItemCatId set to the
     * category id), followed by the server children stamped with the parent's serItemCatId.
     * Example: category 5 with children 11 and 12 gives catch-all(5, 0), 11(5), 12(5). On success
     * the tab opens.
     */
    private VolleyInstance TopSerItemCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);

            LogUtils.log("返回" + response);

            GetTopSerItemCat BcTopSer = GlobalConfig.gsonGlobal.fromJson(response, GetTopSerItemCat.class);

            if (BcTopSer.resultCode.equals("0000")) {

                serItemCatList.clear();


                SerItemCat SerItemCatFirst = new SerItemCat();
                SerItemCatFirst.catName = "全部服务";
                SerItemCatFirst.selected = 1;
                serItemCatList.add(SerItemCatFirst);
                ArrayList<SerItemCat> listData = new ArrayList<>();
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
                                BcTopSer.serItemCatList.get(i).list.get(j).serItemCatId = BcTopSer.serItemCatList.get(i).serItemCatId;
                            }
                            category.list.addAll(BcTopSer.serItemCatList.get(i).list);
                        }

                        serItemCatList.add(category);
                    }
                }

                topSerAdapter.notifyDataSetChanged();
                //展示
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


    /**
     * 二级项目的维护
     */
    private TopSerTwoAdapter serTwoAdapter;

    public ArrayList<SerItemCatChildren> serTwolist = new ArrayList<>();


    /**
     * Second level of the services tab, over serTwolist.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            CityHolder viewHolder;

            if (convertView == null) {
                viewHolder = new CityHolder();
                convertView = View.inflate(mContext, R.layout.item_selctity_small, null);

                viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
                viewHolder.loc_city_name = convertView.findViewById(R.id.loc_city_name);
                viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
                viewHolder.right_view = convertView.findViewById(R.id.right_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CityHolder) convertView.getTag();
            }

            // With no item chosen, the highlight goes to the catch-all row of the active category;
            // otherwise it goes to the row whose serItemId matches. Example: topSerItemCatId 5 and
            // serItemId 0 highlight the row with serItemCatId 5 and serItemId 0.
            if (serItemId==0){
                if (topSerItemCatId==serTwolist.get(position).serItemCatId&&serTwolist.get(position).serItemId==0 ) {
                    viewHolder.right_view.setVisibility(View.GONE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));

                } else {
                    viewHolder.right_view.setVisibility(View.VISIBLE);

                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }else{

                if (serTwolist.get(position).serItemId==serItemId ) {
                    viewHolder.right_view.setVisibility(View.GONE);
                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));

                } else {
                    viewHolder.right_view.setVisibility(View.VISIBLE);

                    viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
            }


            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row sets both service filters and reloads, even if the same row is
                    // picked again. Row 0 is the catch-all row, so the header shows its itemBrief,
                    // the category name, instead of its itemName.
                    serItemId = serTwolist.get(position).serItemId;
                    topSerItemCatId =serTwolist.get(position).serItemCatId;
                    LogUtils.log("topSerItemCatId:"+topSerItemCatId);
                    notifyDataSetChanged();
                    if (position == 0) {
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
     * First level of the services tab, over serItemCatList; the selected flag on each entry drives
     * the highlight.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            CityHolder viewHolder;

            if (convertView == null) {
                viewHolder = new CityHolder();
                convertView = View.inflate(mContext, R.layout.item_selctity_small, null);

                viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
                viewHolder.loc_city_name = convertView.findViewById(R.id.loc_city_name);
                viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
                viewHolder.right_view = convertView.findViewById(R.id.right_view);
                viewHolder.item_more = convertView.findViewById(R.id.item_more);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CityHolder) convertView.getTag();
            }
            // The more-arrow shows for entries with a non-empty child list; the categories built
            // by TopSerItemCallBack always hold at least the catch-all child.
            if (!UiUtils.isEmptyObj(serItemCatList.get(position).list)) {
                if (serItemCatList.get(position).list.size() == 0) {
                    viewHolder.item_more.setVisibility(View.GONE);
                } else {
                    viewHolder.item_more.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.item_more.setVisibility(View.GONE);
            }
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


            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Row 0 is all services: it always closes the tab, and only when it was not
                    // already selected does it clear both service filters, empty the second level
                    // and reload. Other rows only select the category and show its children; the
                    // reload waits until a second-level row is picked.
                    if (position == 0) {
                        TabSerTv.setText(serItemCatList.get(position).catName);

                        closeTab(1);

                        if (serItemCatList.get(position).selected != 1) {
                            for (int i = 0; i < serItemCatList.size(); i++) {
                                serItemCatList.get(i).selected = 0;
                            }
                            serItemCatList.get(position).selected = 1;

                            topSerItemCatId=0;
                            serItemId = 0;

                            notifyDataSetChanged();

                            // 全部服务不需要处理二级维护
                            serTwolist.clear();
                            serTwoAdapter.notifyDataSetChanged();

                            autoLoad();

                        }


                    } else {
                        if (serItemCatList.get(position).selected != 1) {
                            for (int i = 0; i < serItemCatList.size(); i++) {
                                serItemCatList.get(i).selected = 0;
                            }
                            serItemCatList.get(position).selected = 1;
                            notifyDataSetChanged();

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
     * 区域两级的调取，处理
     */

    private VolleyInstance DisCallBack = new VolleyInstance(mContext) {
        // Builds districtList from the reply: entry 0 is the current city name marked selected,
        // then each district with a circle list starting with a synthetic catch-all row (empty
        // businessCircleId, disId set to the district), followed by the server circles stamped
        // with that district's regionId. Picking the catch-all row therefore filters by district
        // only. On success the area tab opens.
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("省返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            GetDistrict CbDis;
            CbDis = GlobalConfig.gsonGlobal.fromJson(response, GetDistrict.class);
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

                    ArrayList<CircleCity> listC = new ArrayList<>();
                    CircleCity circleCityC = new CircleCity();
                    circleCityC.businessCircleId = "";
                    circleCityC.circleName = "全部";
                    circleCityC.disName = CbDis.districtList.get(i).regionName;
                    circleCityC.regionId = "";
                    circleCityC.disId = CbDis.districtList.get(i).regionId;
                    listC.add(circleCityC);
                    LogUtils.log("大小" + listC.size());

                    for (int j = 0; j < CbDis.districtList.get(i).list.size(); j++) {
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
     * Second level of the area tab, over districtTwoList.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            CityHolder viewHolder;

            if (convertView == null) {
                viewHolder = new CityHolder();
                convertView = View.inflate(mContext, R.layout.item_selctity_small, null);

                viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
                viewHolder.loc_city_name = convertView.findViewById(R.id.loc_city_name);
                viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
                viewHolder.right_view = convertView.findViewById(R.id.right_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CityHolder) convertView.getTag();
            }

            // With no circle chosen, the highlight goes to the catch-all row whose disId equals
            // district; otherwise it goes to the row with the same businessCircleId. Example:
            // district "r" and an empty businessCircleId highlight the catch-all row of district
            // r.
            if (businessCircleId.equals("")) {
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

            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row copies its circle id and district id into the filters and
                    // reloads. Row 0 is the catch-all row, whose circleName is generic, so the
                    // header shows the district name instead.
                    if (position == 0) {
                        CityTabTv.setText(districtTwoList.get(position).disName);
                    } else {
                        CityTabTv.setText(districtTwoList.get(position).circleName);
                    }

                    businessCircleId = districtTwoList.get(position).businessCircleId;
                    district = districtTwoList.get(position).disId;
                    closeTab(2);
                    autoLoad();
                    notifyDataSetChanged();

                }
            });


            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(districtTwoList.get(position).circleName));

            return convertView;
        }

    }


    /**
     * First level of the area tab, over districtList; the selected flag drives the highlight, and
     * the more-arrow shows for entries that have circles.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            CityHolder viewHolder;
            if (convertView == null) {
                viewHolder = new CityHolder();
                convertView = View.inflate(mContext, R.layout.item_selctity_small, null);

                viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
                viewHolder.loc_city_name = convertView.findViewById(R.id.loc_city_name);
                viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
                viewHolder.right_view = convertView.findViewById(R.id.right_view);
                viewHolder.item_more = convertView.findViewById(R.id.item_more);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CityHolder) convertView.getTag();
            }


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


            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LogUtils.log("isSel: " + districtList.get(position).selected);
                    // Row 0 is the whole city: the tab always closes, and only when it was not
                    // already selected are both area filters cleared, the second level emptied and
                    // the list reloaded.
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
                            notifyDataSetChanged();

                            districtTwoList.clear();
                            districtTwoAdapter.notifyDataSetChanged();
                            autoLoad();

                        }


                    } else {
                        // Other rows only swap the second level to this district's circles and
                        // move the selection; no filter changes and no reload happen until a
                        // circle is picked. The second list scrolls to the top first when it
                        // already held rows.
                        if (districtList.get(position).selected != 1) {
                            if (StringUtils.HaveListData(districtTwoList)) {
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

}
