/*
 * Shows a paged list of freight supply offers, filtered by departure and arrival province or city,
 * a release-time option and a vehicle panel (type, weight, length). Each pick stores its value in
 * a filter field such as startProvinceId, weightType or vehicleTypeCode and then calls
 * pullToRefreshLayout.autoRefresh(). The refresh listener, onRefresh, resets pageNum to 1 and
 * requests the first page, which ListCallBack handles; onLoad requests later pages, which
 * ListMoreCallBack appends. Province and city rows come from the DatabaseManager cache and are
 * fetched only when it yields nothing. Three drop-down tabs and the filter panel share one
 * timestamp that debounces animated opens and closes.
 */
package com.sysatec.vtsp.frame;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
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

import butterknife.ButterKnife;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.GoodsDetialActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.SearchActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseSarFragment;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.AllProCallBack;
import com.sysatec.vtsp.bean.DatesBean2;
import com.sysatec.vtsp.bean.GetAllVehicleType;
import com.sysatec.vtsp.bean.GetOwnerInfo;
import com.sysatec.vtsp.bean.GetPhone;
import com.sysatec.vtsp.bean.GetShipperSupplyList;
import com.sysatec.vtsp.bean.GoodsBean;
import com.sysatec.vtsp.bean.OwnerProfile;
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
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 货源
 */
public class FrameGoods extends BaseSarFragment implements PullToRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener, EasyPermissions.PermissionCallbacks {

    private static final int RC_CALL = 7103;
    /**
     * Views looked up by id in setUp. Most drop-downs are a pair: a panel (city_parent,
     * to_city_parent, time_parent, sreenListParent) and the backdrop behind it (list_parent,
     * to_list_parent, time_list_parent, SreenParent). The pair is shown and hidden together, and
     * tapping the backdrop closes it.
     */
    private View clearButton, screen, noWifiMore, load_margin,
            SreenMargin, list_parent, closeArrow, city_parent, to_list_parent, to_closeArrow,
            time_parent, time_list_parent, time_closeArrow, new_parent, bar_parent,
            ToCity_parent, FromCity, head_view, loadTopbgColor, sreenCarType, sreenCarWeight,
            sreenCarLong, noWifiParent, SreenParent, SreenOk, sreenListParent,
            to_city_parent, noResult, commenLoadParent, search, detail_loading;
    private ImageView timedown_img, city_down_img, to_city_down_img, loadingImageView;
    private TextView startCity_tv, ToCity_tv, new_tv, tnoReslutTips;
    /**
     * dropdown_in serves every opening. Each slide-out is its own instance because each carries
     * its own end listener (set in initAnimation), and that listener hides a different panel pair.
     */
    private Animation dropdown_in, dropdown_out, dropdown_outSreen, toDropdown_out, timeDown_out;
    private ListView city_list, dist_list, to_city_list, to_dist_list; //出发地点弹出菜单，筛选弹出
    private RecyclerView time_recycler_view;
    private Context mContext;
    private HomeMainUiActivity mMainActivity;
    /**
     * Which drop-down is open. The open and close helpers keep these in step with the views. The
     * click handler reads them to swap straight from one open tab to another without a second
     * animation.
     */
    private boolean listIsVisible = false, toLlistIsVisible = false, timeIsVisible = false, isSreenVisible = false;
    private PullToRefreshLayout pullToRefreshLayout;
    PullableListView ent_lv;
    /**
     * alphaAnimation fades a backdrop out over 1000 ms. alphaAnimation2 fades one in over 400 ms.
     * Both are built in initAnimation.
     */
    private AlphaAnimation alphaAnimation, alphaAnimation2;
    private GoodTabCityNewAdapter fromProAdapter, fromCityAdpter, toProAdapter, toCityAdapter;
    private GoodTabTimeAdapter dateAdapter;
    /**
     * Option lists for the release-time grid, the weight grid and the length grid, built in
     * initData from the GlobalConfig name arrays. Each DatesBean2 carries its own selected flag.
     */
    private ArrayList<DatesBean2> timeLists, carWeight, carLong;
    AnimationDrawable animationDrawable;
    /**
     * Used as both the name and the id of the "all" row at the head of every province and city
     * list. The pick handlers compare the picked name with it to tell "no region filter" from a
     * real region.
     */
    String AllString = "全部";
    /**
     * ProList and ToProList always start with the "all" province row, so a size of 1 means no
     * provinces are loaded yet. cityList and TocityList hold an "all" city row followed by the
     * cities of the province picked on that side.
     */
    private List<RegionInfo> ProList, cityList, ToProList, TocityList;
    /**
     * Time of the last animated tab or panel change. openTab, closeTab and SreenChange ignore
     * calls made within 1200 ms of it. colseTabNoAniam(…, true) resets it to 0 so the next
     * animated change is never blocked.
     */
    private long currentTimeMillis;
    private SimpleTextAdapter carWeightAdapter, carLongAdapter;
    private CarTypeAdapter carTypeAdapter;
    private GridView CarTypeGV, CarWeightGV, CarLongGV;
    /**
     * Null or empty until filled, either from GlobalConfig.vehicleTypeListHome in initData or by
     * AllVehicleTypeCallBack. Each item's isSel flag records whether it is ticked in the filter
     * panel.
     */
    public ArrayList<VehicleType> vehicleTypeList;
    private DatabaseManager databaseManager;
    private long LocCityTimeMillis;
    /**
     * Ticked vehicle types keyed by vehicleTypeCode, so ticking the same code twice keeps one
     * entry. ResetVehicleCode rebuilds vehicleTypeCode from its values. clearButton empties it.
     */
    private Map<String, VehicleType> selectMap = new HashMap<String, VehicleType>();
    /**
     * Built when the field is declared so setUp can attach it to ent_lv before shipperSupplyList
     * exists. Its getCount returns 0 while the list is null.
     */
    MyAdapter myAdapter = new MyAdapter();

    //列表必传
    private int pageNum = 1, pageSize = 10;
    /**
     * Rows shown by MyAdapter. ListCallBack replaces them and ListMoreCallBack appends to them.
     * The 8000 branch of ListCallBack empties them.
     */
    private ArrayList<GoodsBean> shipperSupplyList;

    /**
     * Filter values sent with every list request. The region ids stay empty until a region is
     * picked, and go back to empty when the "all" province is picked. Picking the "all" city still
     * sets the province id, from that row's provinceId.
     */
    private String startProvinceId = "", startCityId = "", endProvinceId = "", endCityId = "", keyName = "", vehicleTypeCode = "";
    /**
     * -1 means no option chosen. weightType and vehicleGrowType go back to -1 when clearButton is
     * pressed or when an index past the numbered range is picked. releaseTimeType takes the tapped
     * index of the time grid unchanged.
     */
    private int weightType = -1, releaseTimeType = -1, vehicleGrowType = -1;
    /**
     * Read from SharedPreferences in setUp. An empty value marks the user as logged out.
     */
    private String ownerId;
    /**
     * The timestamp makes the tag unique per fragment instance, so onDestroyView cancels only this
     * fragment's requests.
     */
    public String Tag = "FrameGoods" + System.currentTimeMillis();
    /**
     * Names of the province picked on each side, both starting as AllString in initData. They
     * label the "all" city rows, and become the button text when that "all" city row is picked.
     */
    String startProvinceName, endProvinceName;


    /**
     * Kept as a field because each action-sheet item's listener reads phones from it later, when
     * tapped.
     */
    GetPhone bcTel;

    /**
     * Parses the owner reply into GlobalConfig.getOwnerInfo and sets GlobalConfig.isLogin by
     * whether the result code is "0000", the code every callback here treats as success. The call
     * button in each list row reads both.
     */
    VolleyInstance owerCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("获取用户信息" + response);
            GlobalConfig.getOwnerInfo = GlobalConfig.gsonGlobal.fromJson(response, GetOwnerInfo.class);
            if (GlobalConfig.getOwnerInfo.resultCode.equals("0000")) {
                GlobalConfig.isLogin = true;
            } else {
                GlobalConfig.isLogin = false;
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("获取用户信息失败");
        }
    };

    /**
     * Set by an action-sheet item just before requestPermissionsCall. It must be set first,
     * because that method may start it at once, or again after the permission is granted.
     */
    Intent intentTel;
    /**
     * Hides the loading overlay, then lists the shipper's numbers in an action sheet. Each number
     * is one item that dials it through the permission check. A null or empty phones value gives a
     * toast instead.
     */
    private VolleyInstance TelCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detail_loading);
            LogUtils.log("返回" + response);
            bcTel = GlobalConfig.gsonGlobal.fromJson(response, GetPhone.class);
            if (bcTel.resultCode.equals("0000")) {
                if (UiUtils.isEmptyObj(bcTel.phones)) {
                    UiUtils.toast(mContext, "暂时没有货主的联系方式");
                } else {
                    if (bcTel.phones.length < 0) {
                        UiUtils.toast(mContext, "暂时没有货主的联系方式");
                    } else {
                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                        actionSheetDialog.builder().setCancelable(true)
                                .setCanceledOnTouchOutside(true);
                        for (int i = 0; i < bcTel.phones.length; i++) {
                            // A final copy of the loop index, so each item's listener dials its
                            // own number rather than the last one.
                            final int telI = i;
                            actionSheetDialog.addSheetItem("呼叫：" + bcTel.phones[i], ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            intentTel = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bcTel.phones[telI]));
                                            requestPermissionsCall();
                                        }
                                    });
                        }
                        actionSheetDialog.show();
                    }
                }
            } else {
                // Any other code is shown as the text that AllResultCode.AllResultCodeMap maps it
                // to.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bcTel.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * Loads the vehicle types the first time the filter panel is opened, then opens the panel.
     */
    private VolleyInstance AllVehicleTypeCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detail_loading);
            LogUtils.log("返回" + response);
            GetAllVehicleType bcType = GlobalConfig.gsonGlobal.fromJson(response, GetAllVehicleType.class);
            if (bcType.resultCode.equals("0000")) {
                // The global list is cleared and refilled rather than replaced when it exists, so
                // any holder of that list sees the new types. initData copies from it on later
                // setups, which skips this request.
                if (!UiUtils.isEmptyObj(GlobalConfig.vehicleTypeListHome)) {
                    GlobalConfig.vehicleTypeListHome.clear();
                } else {
                    GlobalConfig.vehicleTypeListHome = new ArrayList<>();
                }
                GlobalConfig.vehicleTypeListHome.addAll(bcType.vehicleTypeList);
                // The screen click set vehicleTypeList to a new empty list before sending the
                // request, so this addAll fills it exactly once.
                vehicleTypeList.addAll(bcType.vehicleTypeList);
                carTypeAdapter.notifyDataSetChanged();

                // isSreenVisible is still false here, so this opens the panel, unless another
                // animated change happened within the last 1200 ms.
                SreenChange(true);
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bcType.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * Handles page 1 from every caller: the first load, the retry button and pull refresh. It
     * stops both loading indicators before looking at the result.
     */
    private VolleyInstance ListCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            GetShipperSupplyList BcList = GlobalConfig.gsonGlobal.fromJson(response, GetShipperSupplyList.class);
            // Any number outside 1 to 3 is the loaded state. It is set first so the branches below
            // can still switch to the empty view with state 2.
            PageState(4);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            ent_lv.loadComplete();

            LogUtils.log("返回" + response);
            if (BcList.resultCode.equals("0000")) {
                // Page 1 replaces the old rows rather than adding to them.
                shipperSupplyList.clear();

                // With pageSize 10: 10 rows means another page may exist, so pageNum goes from 1
                // to 2 for onLoad. 4 rows marks the list as complete. 0 rows shows the empty view
                // with its message.
                if (BcList.shipperSupplyList.size() < pageSize) {
                    if (BcList.shipperSupplyList.size() == 0) {
                        PageState(2);
                        tnoReslutTips.setText("暂无相关货源信息");
                    } else {
                        ent_lv.haveNoMore();
                    }
                } else {
                    pageNum++;
                }
                shipperSupplyList.addAll(BcList.shipperSupplyList);
                myAdapter.notifyDataSetChanged();
                if (shipperSupplyList.size() > 0) {
                    // A new filter result always starts scrolled to the top.
                    ent_lv.setSelection(0);
                }
            } else if (BcList.resultCode.equals("8000")) {
                if (!UiUtils.isEmptyObj(shipperSupplyList)) {
                    shipperSupplyList.clear();
                    myAdapter.notifyDataSetChanged();
                }
                PageState(2);
                if (GlobalConfig.isMi) {
                    tnoReslutTips.setText("暂无相关数据");
                } else {
                    tnoReslutTips.setText("数据整理中\n敬请期待");
                }
                ent_lv.haveNoMore("");
            } else {
                // For any other code the empty view shows the mapped result text. The rows from
                // the last successful load stay in the list behind it.
                PageState(2);
                tnoReslutTips.setText(AllResultCode.AllResultCodeMap.get(BcList.resultCode));
            }
        }

        // State 3 hides the list and shows the no-network view. Its noWifiMore button requests
        // page 1 again.
        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            ent_lv.loadComplete();
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            LogUtils.log("养的省失败回调");
            PageState(3);
        }
    };

    /**
     * Appends the page requested by onLoad. pageNum only moves on after a full page. Example: the
     * request for page 2 returns 10 rows, so the next one asks for page 3; it returns 4 rows, so
     * no further load is offered.
     */
    VolleyInstance ListMoreCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("返回" + response);
            PageState(4);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            GetShipperSupplyList BcList = GlobalConfig.gsonGlobal.fromJson(response, GetShipperSupplyList.class);
            if (BcList.resultCode.equals("0000")) {
                if (BcList.shipperSupplyList.size() < pageSize) {
                    ent_lv.haveNoMore();
                } else {
                    ent_lv.loadComplete();
                    pageNum++;
                }
                shipperSupplyList.addAll(BcList.shipperSupplyList);
                myAdapter.notifyDataSetChanged();
            } else {
                // On an error code the rows and pageNum stay as they were, so the next onLoad asks
                // for the same page.
                ent_lv.loadComplete();
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(BcList.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            ent_lv.loadComplete();
            LogUtils.log("发现失败回调");
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * Rebuilds both province lists from one reply. The same RegionInfo objects are added to both
     * lists, so a field changed on a row in one list also shows in the other.
     */
    private VolleyInstance AllProCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("省返回：" + response);
            AnimationUtil.fadeOut(mContext, detail_loading);
            AllProCallBack BaseResult = GlobalConfig.gsonGlobal.fromJson(response, AllProCallBack.class);
            if (BaseResult.resultCode.equals("0000")) {
                ProList.clear();
                ToProList.clear();
                RegionInfo FirstRegin = new RegionInfo();
                // The "all" row is the only one marked selected = 1; every province row gets 0.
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
                // Only ProList is written to the cache. Its content matches ToProList, and
                // initData fills both lists from this same cache entry.
                databaseManager.insertCityCahce("allcity", ProList, 1, 1);
                fromProAdapter.notifyDataSetChanged();
                toProAdapter.notifyDataSetChanged();
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(BaseResult.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("省失败");
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * One callback serves both sides. listIsVisible, read when the reply arrives, decides whether
     * it fills the departure or the arrival city list.
     */
    private VolleyInstance AllCityCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("市返回：" + response);
            AnimationUtil.fadeOut(mContext, detail_loading);
            AllProCallBack BaseResult = GlobalConfig.gsonGlobal.fromJson(response, AllProCallBack.class);
            if (BaseResult.resultCode.equals("0000")) {

                RegionInfo firdstInfor = new RegionInfo();
                firdstInfor.selected = 0;
                firdstInfor.cityId = AllString;
                firdstInfor.cityName = AllString;
                firdstInfor.regionType = 2;
                if (listIsVisible) {
                    // The "全部" city row keeps the id of the province picked (the row the pick put
                    // first), as the one built from the cache does. Picking it copies that value
                    // into startProvinceId or endProvinceId.
                    firdstInfor.provinceId = cityList.isEmpty() ? "0" : cityList.get(0).provinceId;
                    cityList.clear();
                    firdstInfor.provinceName = startProvinceName;
                    cityList.add(firdstInfor);
                    // Each city keeps the reply's parentId as provinceId. Picking a city copies
                    // that into startProvinceId, next to the city id.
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
                    // The whole list is cached, so the next pick of the same province reads the
                    // cities back through selectCityCache and sends no request.
                    databaseManager.insertCityCahce("allcity", cityList, 2, 1);

                    fromCityAdpter.setList(cityList);
                    fromCityAdpter.notifyDataSetChanged();
                } else {
                    // Arrival-side match of the departure branch. The "all" row takes the
                    // provinceId of the row that toProAdapter's handler put first, or "0" when the
                    // list is empty.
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
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(BaseResult.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("市失败");
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All requests sent with Tag are cancelled when the fragment's view goes, so their
        // callbacks don't fire against a destroyed view.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The cast requires the host activity to be a HomeMainUiActivity; any other host throws
        // ClassCastException here. mContext and mMainActivity must be set before setUp, since
        // setUp and every handler use them.
        mMainActivity = (HomeMainUiActivity) getActivity();
        View view = inflater.inflate(R.layout.frame_goods, null);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    /**
     * One listener for every clickable header, backdrop and panel button, dispatching on the view
     * id.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                // The retry button reloads directly instead of through pull refresh, because state
                // 3 keeps pullToRefreshLayout hidden until state 1 and a reply change it.
                case R.id.noWifiMore:
                    PageState(1);
                    pageNum = 1;
                    MyVolleyUtils.GetShipperSupplyList(mMainActivity, ListCallBack, pageNum, pageSize, startProvinceId,
                            startCityId, endProvinceId, endCityId, keyName, vehicleTypeCode, weightType, releaseTimeType,
                            vehicleGrowType, Tag);
                    break;
                // When the panel is closed and no vehicle types are loaded, the types are fetched
                // first and AllVehicleTypeCallBack opens the panel. Otherwise the panel toggles at
                // once with animation.
                case R.id.screen:
                    if (!isSreenVisible) {
                        if (UiUtils.isEmptyObj(vehicleTypeList)) {
                            // Created before the request so the callback's addAll has a list to
                            // fill.
                            vehicleTypeList = new ArrayList<VehicleType>();
                            AnimationUtil.fadeIn(mContext, detail_loading);
                            MyVolleyUtils.GetAllVehicleType(getActivity(), AllVehicleTypeCallBack, Tag);
                        } else {
                            if (vehicleTypeList.size() == 0) {
                                AnimationUtil.fadeIn(mContext, detail_loading);
                                MyVolleyUtils.GetAllVehicleType(getActivity(), AllVehicleTypeCallBack, Tag);
                            } else {
                                SreenChange(true);
                            }
                        }

                    } else {
                        SreenChange(true);
                    }

                    break;
                case R.id.SreenParent:

                    SreenChange(true);

                    break;
                // Resets the three panel filters to "no choice" and marks the last weight and
                // length options, as initData does; the grid handlers map those to -1. The panel
                // closes without animation before the refresh. Region and release-time filters are
                // left as they are.
                case R.id.clearButton:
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
                // The grid handlers already stored each choice as it was tapped, so confirming
                // only closes the panel and refreshes.
                case R.id.SreenOk:
                    SreenChange(false);
                    pullToRefreshLayout.autoRefresh();
                    break;
                case R.id.list_parent:

                    closeTab(TabCity);
                    break;
                case R.id.search:
                    startActivity(new Intent(mContext, SearchActivity.class));
                    break;
                // If another tab is open, it swaps to this one with no animation and no debounce.
                // Otherwise it toggles this tab with animation.
                case R.id.FromCity:
                    if (toLlistIsVisible) {
                        colseTabNoAniam(TabToCity, true);
                        openTabNoAniam(TabCity);
                    } else if (timeIsVisible) {
                        colseTabNoAniam(TabNew, true);
                        openTabNoAniam(TabCity);
                    } else {
                        if (listIsVisible) {
                            closeTab(TabCity);
                        } else {
                            openTab(TabCity);
                        }
                    }

                    // A size of 1 means only the "all" row is present. One request refills both
                    // province lists, so this check and the matching one for ToProList never both
                    // find them empty after it returns.
                    if (ProList.size() == 1) {
                        AnimationUtil.fadeIn(mContext, detail_loading);
                        MyVolleyUtils.GetAllProvince(mMainActivity, AllProCallBack, Tag);
                    }
                    break;
                case R.id.ToCity_parent:
                    if (listIsVisible) {

                        colseTabNoAniam(TabCity, true);
                        openTabNoAniam(TabToCity);
                    } else if (timeIsVisible) {
                        colseTabNoAniam(TabNew, true);
                        openTabNoAniam(TabToCity);
                    } else {
                        if (toLlistIsVisible) {
                            closeTab(TabToCity);
                        } else {
                            openTab(TabToCity);
                        }
                    }
                    if (ToProList.size() == 1) {
                        AnimationUtil.fadeIn(mContext, detail_loading);
                        MyVolleyUtils.GetAllProvince(mMainActivity, AllProCallBack, Tag);
                    }
                    break;
                // Same swap-or-toggle pattern as the two city tabs, for the release-time tab.
                case R.id.new_parent:
                    if (listIsVisible) {
                        colseTabNoAniam(TabCity, true);
                        openTabNoAniam(TabNew);
                    } else if (toLlistIsVisible) {
                        colseTabNoAniam(TabToCity, true);
                        openTabNoAniam(TabNew);
                    } else {
                        if (timeIsVisible) {
                            closeTab(TabNew);
                        } else {
                            openTab(TabNew);
                        }
                    }
                    break;
                // The arrow and the backdrop of each tab close it with animation, subject to the
                // 1200 ms debounce.
                case R.id.closeArrow:
                    closeTab(TabCity);
                    break;
                case R.id.to_list_parent:
                    closeTab(TabToCity);
                    break;
                case R.id.to_closeArrow:
                    closeTab(TabToCity);
                    break;
                case R.id.time_list_parent:
                    closeTab(TabNew);
                    break;
                case R.id.time_closeArrow:
                    closeTab(TabNew);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls the two callbacks below and reruns the
        // method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs. Dialing after a grant runs through @AfterPermissionGranted, not here.
        LogUtils.log("已授予的权限 onPermissionsGranted" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log("被拒绝的权限 onPermissionsDenied" + requestCode + ":" + perms.size());
    }

    /**
     * With CALL_PHONE granted it starts intentTel at once. Without it, it asks with RC_CALL, and
     * EasyPermissions calls it again once the user grants.
     */
    @AfterPermissionGranted(RC_CALL)
    private void requestPermissionsCall() {
        if (EasyPermissions.hasPermissions(mContext,
                Manifest.permission.CALL_PHONE)) {
            mContext.startActivity(intentTel);
        } else {
            EasyPermissions.requestPermissions(this, "允许使用电话权限？",
                    RC_CALL, Manifest.permission.CALL_PHONE);
        }
    }


    /**
     * Order matters here. databaseManager must exist before initData reads the cache. initData
     * must build ProList, timeLists, carWeight and carLong before the adapters take them. Every
     * view the callbacks touch must be bound before the first list request at the end.
     */
    @Override
    protected void setUp(View mView) {
        databaseManager = new DatabaseManager(mContext);

        bar_parent = mView.findViewById(R.id.bar_parent);
        //初始化数据
        initData();

        detail_loading = mView.findViewById(R.id.detail_loading);
        head_view = mView.findViewById(R.id.head_view);
        // A color of 0 is fully transparent, so both header views start with no background.
        head_view.setBackgroundColor(0);
        loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(0);
        noWifiParent = mView.findViewById(R.id.noWifiParent);
        noWifiMore = mView.findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);

        commenLoadParent = mView.findViewById(R.id.commenLoadParent);
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);
        load_margin = mView.findViewById(R.id.load_margin);
        // The loading spinner is this image's background. PageState starts it for state 1 and
        // stops it for the others.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
        noResult = mView.findViewById(R.id.noResult);

        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);

        ent_lv = (PullableListView) mView.findViewById(R.id.find_ent_lv);
        ent_lv.setTag("ent");
        ent_lv.setOnLoadListener(this);
        ent_lv.unPullUp = true;
        ent_lv.setAdapter(myAdapter);

        search = mView.findViewById(R.id.search);
        search.setOnClickListener(BtnOnClickListener);
        screen = mView.findViewById(R.id.screen);
        screen.setOnClickListener(BtnOnClickListener);
        SreenMargin = mView.findViewById(R.id.SreenMargin);

        shipperSupplyList = new ArrayList<>();

        // Picking the "all" province clears the departure filters, closes the tab and refreshes,
        // leaving the city list empty. Any other province lists its cities, with an "all" city row
        // first.
        fromProAdapter = new GoodTabCityNewAdapter(mContext, ProList, new OnChangeRegion() {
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
                    colseTabNoAniam(TabCity, true);
                    pullToRefreshLayout.autoRefresh();
                } else {
                    RegionInfo firdstInfor = new RegionInfo();
                    firdstInfor.selected = 0;
                    firdstInfor.cityId = AllString;
                    firdstInfor.cityName = AllString;
                    firdstInfor.regionType = 2;
                    firdstInfor.provinceId = regionInfo.provinceId;
                    firdstInfor.provinceName = regionInfo.provinceName;
                    cityList.add(firdstInfor);
                    // Example: the cache holds 12 cities, so the list has 13 rows and is shown at
                    // once. The cache holds none, so the size stays 1, and AllCityCallBack fills
                    // the list from the network.
                    cityList.addAll(databaseManager.selectCityCache("allcity", 2, regionInfo.provinceId));
                    fromCityAdpter.setList(cityList);
                    if (cityList.size() == 1) {
                        AnimationUtil.fadeIn(mContext, detail_loading);
                        MyVolleyUtils.GetCityByProvince(mMainActivity, AllCityCallBack, regionInfo.provinceId, Tag);
                    } else {
                        fromCityAdpter.notifyDataSetChanged();
                    }
                }
            }
        });
        // A city pick sets startCityId, or empties it for the "all" row. It copies the row's
        // provinceId into startProvinceId, updates the button text, closes the tab at once and
        // refreshes.
        fromCityAdpter = new GoodTabCityNewAdapter(mContext, cityList, new OnChangeRegion() {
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

                colseTabNoAniam(TabCity, true);
                startProvinceId = regionInfo.provinceId;
                pullToRefreshLayout.autoRefresh();
            }
        });

        city_down_img = (ImageView) mView.findViewById(R.id.city_down_img);
        startCity_tv = (TextView) mView.findViewById(R.id.startCity_tv);
        FromCity = mView.findViewById(R.id.FromCity);
        FromCity.setOnClickListener(BtnOnClickListener);
        city_parent = mView.findViewById(R.id.city_parent);
        city_list = (ListView) mView.findViewById(R.id.city_list);
        city_list.setAdapter(fromProAdapter);
        dist_list = (ListView) mView.findViewById(R.id.dist_list);
        dist_list.setAdapter(fromCityAdpter);

        // Arrival-side match of the departure province handler, filling TocityList and clearing
        // endProvinceId and endCityId for the "all" province.
        toProAdapter = new GoodTabCityNewAdapter(mContext, ToProList, new OnChangeRegion() {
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
                    colseTabNoAniam(TabToCity, true);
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
                    TocityList.addAll(databaseManager.selectCityCache("allcity", 2, regionInfo.provinceId));
                    toCityAdapter.setList(TocityList);
                    if (TocityList.size() == 1) {
                        AnimationUtil.fadeIn(mContext, detail_loading);
                        MyVolleyUtils.GetCityByProvince(mMainActivity, AllCityCallBack, regionInfo.provinceId, Tag);
                    } else {
                        toCityAdapter.setList(TocityList);
                        toCityAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Arrival-side match of the departure city handler. It sets endCityId and endProvinceId,
        // then closes and refreshes.
        toCityAdapter = new GoodTabCityNewAdapter(mContext, TocityList, new OnChangeRegion() {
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
                colseTabNoAniam(TabToCity, true);
                pullToRefreshLayout.autoRefresh();
            }
        });
        ToCity_tv = (TextView) mView.findViewById(R.id.ToCity_tv);
        ToCity_parent = mView.findViewById(R.id.ToCity_parent);
        to_city_down_img = (ImageView) mView.findViewById(R.id.to_city_down_img);
        ToCity_parent.setOnClickListener(BtnOnClickListener);
        to_list_parent = mView.findViewById(R.id.to_list_parent);
        to_list_parent.setOnClickListener(BtnOnClickListener);
        to_city_parent = mView.findViewById(R.id.to_city_parent);
        to_city_list = (ListView) mView.findViewById(R.id.to_city_list);
        to_city_list.setAdapter(toProAdapter);
        to_dist_list = (ListView) mView.findViewById(R.id.to_dist_list);
        to_dist_list.setAdapter(toCityAdapter);

        to_closeArrow = mView.findViewById(R.id.to_closeArrow);
        to_closeArrow.setOnClickListener(BtnOnClickListener);


        time_recycler_view = (RecyclerView) mView.findViewById(R.id.time_recycler_view);
        // 用于优化性能的设置，提升复用效率
        time_recycler_view.setHasFixedSize(true);
        // The release-time options are laid out in three vertical columns.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        time_recycler_view.setLayoutManager(mStaggeredGridLayoutManager);
        //设置格子间隔
        SpacesItemDecoration SpacesItem = new SpacesItemDecoration(16, 16);
        time_recycler_view.addItemDecoration(SpacesItem);
        // The tapped index becomes releaseTimeType unchanged. initData marks index 0 as selected
        // while releaseTimeType still starts at -1.
        dateAdapter = new GoodTabTimeAdapter(mContext, timeLists, new DatesBean2Change() {
            @Override
            public void dataChange(DatesBean2 datesBean2, int SelPosition) {
                releaseTimeType = SelPosition;
                pullToRefreshLayout.autoRefresh();
                colseTabNoAniam(TabNew, true);
            }
        });

        time_recycler_view.setAdapter(dateAdapter);
        new_parent = mView.findViewById(R.id.new_parent);
        new_parent.setOnClickListener(BtnOnClickListener);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);

        time_list_parent = mView.findViewById(R.id.time_list_parent);
        time_list_parent.setOnClickListener(BtnOnClickListener);

        time_parent = mView.findViewById(R.id.time_parent);
        time_closeArrow = mView.findViewById(R.id.time_closeArrow);
        time_closeArrow.setOnClickListener(BtnOnClickListener);
        timedown_img = (ImageView) mView.findViewById(R.id.timedown_img);

        list_parent = mView.findViewById(R.id.list_parent);
        list_parent.setOnClickListener(BtnOnClickListener);
        closeArrow = mView.findViewById(R.id.closeArrow);
        closeArrow.setOnClickListener(BtnOnClickListener);

        SreenParent = mView.findViewById(R.id.SreenParent);
        SreenParent.setOnClickListener(BtnOnClickListener);
        sreenListParent = mView.findViewById(R.id.sreenListParent);
        sreenListParent.setOnClickListener(BtnOnClickListener);
        sreenCarType = mView.findViewById(R.id.sreenCarType);
        CarTypeGV = (GridView) mView.findViewById(R.id.CarTypeGV);
        CarTypeGV.setFocusable(false);
        carTypeAdapter = new CarTypeAdapter();
        CarTypeGV.setAdapter(carTypeAdapter);
        sreenCarWeight = mView.findViewById(R.id.sreenCarWeight);
        CarWeightGV = (GridView) mView.findViewById(R.id.CarWeightGV);
        CarWeightGV.setFocusable(false);
        // Indexes 0 to 6 are stored as the weight type. Any later index means no weight filter.
        // Example: tapping index 3 stores 3, tapping index 7 stores -1.
        carWeightAdapter = new SimpleTextAdapter(mContext, carWeight, new DatesBean2Change() {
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
        sreenCarLong = mView.findViewById(R.id.sreenCarLong);
        CarLongGV = (GridView) mView.findViewById(R.id.CarLongGV);
        CarLongGV.setFocusable(false);
        // Indexes 0 to 3 are stored as the length type. Any later index stores -1.
        carLongAdapter = new SimpleTextAdapter(mContext, carLong, new DatesBean2Change() {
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
        clearButton = mView.findViewById(R.id.clearButton);
        clearButton.setOnClickListener(BtnOnClickListener);
        SreenOk = mView.findViewById(R.id.SreenOk);
        SreenOk.setOnClickListener(BtnOnClickListener);

        SreenMargin.setVisibility(View.GONE);
        ownerId = SharedPreferencesUtils.getString(mContext, "ownerId", "");
        // The stored id must be numeric, or Integer.parseInt throws NumberFormatException. A
        // placeholder holding only the id is stored globally until owerCallBack replaces it with
        // the full reply.
        if (!UiUtils.isEmpty(ownerId)) {
            if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
                GlobalConfig.getOwnerInfo = new GetOwnerInfo();
                GlobalConfig.getOwnerInfo.ownerProfile = new OwnerProfile();
                GlobalConfig.getOwnerInfo.ownerProfile.ownerId = Integer.parseInt(ownerId);
                MyVolleyUtils.GetOwnerInfo(mMainActivity, owerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
            }
        } else {
            // No stored id means the call button sends the user to the login screen.
            GlobalConfig.isLogin = false;
        }
        initAnimation();

        // The first load skips pull refresh: the loading view covers the list until ListCallBack
        // sets a state.
        PageState(1);
        pageNum = 1;
        MyVolleyUtils.GetShipperSupplyList(mMainActivity, ListCallBack, pageNum, pageSize, startProvinceId,
                startCityId, endProvinceId, endCityId, keyName, vehicleTypeCode, weightType, releaseTimeType, vehicleGrowType, Tag);
    }

    /**
     * 页面状态：1加载中，2无结果，3网络错误，其他为加载完成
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
            // The empty view keeps pullToRefreshLayout visible, so a pull can still reload with
            // the same filters.
            case 2:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                break;
            // The no-network view hides the list, so its noWifiMore button is the way to reload.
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
     * The same "all" province object heads both province lists. Provinces come from the cache.
     * When the cache is empty, both lists hold only that row, and the tab click handlers then
     * fetch provinces.
     */
    private void initData() {
        ProList = new ArrayList<RegionInfo>();
        cityList = new ArrayList<RegionInfo>();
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

        ProList.addAll(databaseManager.selectCityCache("allcity", 1, "0"));
        ToProList.addAll(databaseManager.selectCityCache("allcity", 1, "0"));

        timeLists = new ArrayList<>();
        // The first release-time option starts selected. The weight and length lists below start
        // with their last option selected, the one that maps to -1.
        for (int i = 0; i < GlobalConfig.SearchTimeName.length; i++) {
            if (i == 0) {
                timeLists.add(new DatesBean2(GlobalConfig.SearchTimeName[i], true));
            } else {
                timeLists.add(new DatesBean2(GlobalConfig.SearchTimeName[i], false));
            }
        }

        carWeight = new ArrayList<>();
        for (int i = 0; i < GlobalConfig.SearchCarWeight.length; i++) {
            if (i == GlobalConfig.SearchCarWeight.length - 1) {
                carWeight.add(new DatesBean2(GlobalConfig.SearchCarWeight[i], true));
            } else {
                carWeight.add(new DatesBean2(GlobalConfig.SearchCarWeight[i], false));
            }
        }

        carLong = new ArrayList<>();
        for (int i = 0; i < GlobalConfig.SearchCarLong.length; i++) {
            if (i == GlobalConfig.SearchCarLong.length - 1) {
                carLong.add(new DatesBean2(GlobalConfig.SearchCarLong[i], true));
            } else {
                carLong.add(new DatesBean2(GlobalConfig.SearchCarLong[i], false));
            }

        }

        // When no global vehicle types exist, vehicleTypeList stays null, and the screen click
        // creates it and requests the types.
        if (!UiUtils.isEmptyObj(GlobalConfig.vehicleTypeListHome)) {
            if (vehicleTypeList == null) {
                vehicleTypeList = new ArrayList<VehicleType>();
            }
            vehicleTypeList.addAll(GlobalConfig.vehicleTypeListHome);
        }
    }

    /**
     * Each slide-out's end listener hides its panel and backdrop. They stay visible while sliding
     * and become GONE only when the animation ends.
     */
    private void initAnimation() {
        alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        alphaAnimation2 = new AlphaAnimation(0, 1);
        alphaAnimation2.setDuration(400);
        dropdown_in = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
        dropdown_out = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_top);
        dropdown_outSreen = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_top);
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
        toDropdown_out = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_top);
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
        timeDown_out = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_top);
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

    /**
     * Joins the ticked codes with commas and drops the trailing comma. Example: codes A and B give
     * "A,B", in HashMap iteration order rather than tap order. An empty map leaves vehicleTypeCode
     * as "".
     */
    private void ResetVehicleCode() {
        vehicleTypeCode = "";
        if (selectMap.size() > 0) {
            Iterator<Map.Entry<String, VehicleType>> iterator = selectMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, VehicleType> entry = iterator.next();
                VehicleType bean = entry.getValue();
                vehicleTypeCode += bean.vehicleTypeCode;
                vehicleTypeCode += ",";
            }
            vehicleTypeCode = vehicleTypeCode.substring(0, vehicleTypeCode.length() - 1);
            LogUtils.log("选中：" + vehicleTypeCode);
        }
    }

    /**
     * Does nothing within 1200 ms of the last animated change. The visibility flag turns false at
     * once, although dropdown_out's listener hides the views only when the slide ends.
     */
    private void closeTab(int TabNum) {
        if ((System.currentTimeMillis() - currentTimeMillis) >= 1200) {
            currentTimeMillis = System.currentTimeMillis();
            if (TabNum == TabCity) {
                city_parent.startAnimation(dropdown_out);
                listIsVisible = false;
                list_parent.startAnimation(alphaAnimation);
                city_down_img.setImageResource(R.mipmap.good_down);
                startCity_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            } else if (TabNum == TabToCity) {
                to_city_parent.startAnimation(toDropdown_out);
                toLlistIsVisible = false;
                to_list_parent.startAnimation(alphaAnimation);
                to_city_down_img.setImageResource(R.mipmap.good_down);
                ToCity_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            } else {
                time_parent.startAnimation(timeDown_out);
                timeIsVisible = false;
                time_list_parent.startAnimation(alphaAnimation);
                timedown_img.setImageResource(R.mipmap.good_down);
                new_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }
        }
    }


    /**
     * Toggles the filter panel. Opening first closes any open tab without animation, passing false
     * so the timestamp just set is kept, and always animates. openeffect picks an animated close
     * or an immediate one; clearButton and SreenOk choose immediate.
     */
    private void SreenChange(boolean openeffect) {
        if (System.currentTimeMillis() - currentTimeMillis > 1200) {
            currentTimeMillis = System.currentTimeMillis();
            if (!isSreenVisible) {
                if (listIsVisible) {
                    colseTabNoAniam(TabCity, false);
                }
                if (toLlistIsVisible) {
                    colseTabNoAniam(TabToCity, false);
                }

                if (timeIsVisible) {
                    colseTabNoAniam(TabNew, false);
                }
                isSreenVisible = true;
                isSreenVisible = true;
                SreenParent.setVisibility(View.VISIBLE);
                sreenListParent.setVisibility(View.VISIBLE);
                sreenListParent.startAnimation(dropdown_in);
                SreenParent.startAnimation(alphaAnimation2);
            } else {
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
     * Opens a tab with no animation and no debounce; used when swapping from another open tab.
     * While the button still shows its default text, the province selection is cleared and the
     * city list set to null.
     */
    private void openTabNoAniam(int TabNum) {
        if (TabNum == TabCity) {
            listIsVisible = true;
            city_down_img.setImageResource(R.mipmap.good_down2);
            startCity_tv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            city_parent.setVisibility(View.VISIBLE);
            list_parent.setVisibility(View.VISIBLE);
            if (startCity_tv.getText().toString().equals("出发城市")) {

                fromProAdapter.clearList();
                fromCityAdpter.setList(null);
                fromCityAdpter.notifyDataSetChanged();

            }

        } else if (TabNum == TabToCity) {
            toLlistIsVisible = true;
            to_city_down_img.setImageResource(R.mipmap.good_down2);
            ToCity_tv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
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
            new_tv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
        }
    }

    /**
     * Hides a tab at once. isBottom true resets the debounce timestamp to 0, so an animated change
     * right after a pick or a swap is not blocked.
     */
    private void colseTabNoAniam(int TabNum, boolean isBottom) {
        if (isBottom) {
            currentTimeMillis = 0;
        }
        if (TabNum == TabCity) {


            city_parent.setVisibility(View.GONE);
            list_parent.setVisibility(View.GONE);
            listIsVisible = false;
            city_down_img.setImageResource(R.mipmap.good_down);
            startCity_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        } else if (TabNum == TabToCity) {
            to_city_parent.setVisibility(View.GONE);
            to_list_parent.setVisibility(View.GONE);
            toLlistIsVisible = false;
            to_city_down_img.setImageResource(R.mipmap.good_down);
            ToCity_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        } else {
            timeIsVisible = false;

            time_parent.setVisibility(View.GONE);
            time_list_parent.setVisibility(View.GONE);
            timedown_img.setImageResource(R.mipmap.good_down);
            new_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Tab ids for the open and close helpers. Any value other than TabCity or TabToCity is handled
     * as the release-time tab.
     */
    private static final int TabCity = 1;
    private static final int TabToCity = 2;
    private static final int TabNew = 3;

    /**
     * Animated match of closeTab, with the same 1200 ms debounce. The flag turns true before the
     * views slide in.
     */
    private void openTab(int TabNum) {
        LogUtils.log("ProList" + ProList.size());
        if ((System.currentTimeMillis() - currentTimeMillis) >= 1200) {
            currentTimeMillis = System.currentTimeMillis();
            if (TabNum == TabCity) {
                listIsVisible = true;
                city_parent.setVisibility(View.VISIBLE);
                list_parent.setVisibility(View.VISIBLE);
                city_parent.startAnimation(dropdown_in);
                list_parent.startAnimation(alphaAnimation2);
                city_down_img.setImageResource(R.mipmap.good_down2);
                startCity_tv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                if (startCity_tv.getText().toString().equals("出发城市")) {

                    fromProAdapter.clearList();
                    fromCityAdpter.setList(null);
                    fromCityAdpter.notifyDataSetChanged();

                }

            } else if (TabNum == TabToCity) {
                toLlistIsVisible = true;
                to_city_parent.setVisibility(View.VISIBLE);
                to_list_parent.setVisibility(View.VISIBLE);
                to_city_parent.startAnimation(dropdown_in);
                to_list_parent.startAnimation(alphaAnimation2);
                to_city_down_img.setImageResource(R.mipmap.good_down2);
                ToCity_tv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                if (ToCity_tv.getText().toString().equals("到达城市")) {
                    toProAdapter.clearList();
                    toCityAdapter.setList(null);
                    toCityAdapter.notifyDataSetChanged();
                }

            } else {
                timeIsVisible = true;
                time_parent.setVisibility(View.VISIBLE);
                time_list_parent.setVisibility(View.VISIBLE);
                time_parent.startAnimation(dropdown_in);
                time_list_parent.startAnimation(alphaAnimation2);
                timedown_img.setImageResource(R.mipmap.good_down2);
                new_tv.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Every refresh restarts at page 1 with the current filters, and ListCallBack replaces the
        // rows.
        pageNum = 1;
        MyVolleyUtils.GetShipperSupplyList(mMainActivity, ListCallBack, pageNum, pageSize, startProvinceId,
                startCityId, endProvinceId, endCityId, keyName, vehicleTypeCode, weightType, releaseTimeType, vehicleGrowType, Tag);

    }


    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoad() {
        // pageNum is the next page, advanced by ListCallBack or ListMoreCallBack after the last
        // full page.
        MyVolleyUtils.GetShipperSupplyList(mMainActivity, ListMoreCallBack, pageNum, pageSize, startProvinceId,
                startCityId, endProvinceId, endCityId, keyName, vehicleTypeCode, weightType, releaseTimeType, vehicleGrowType, Tag);
    }

    /**
     * Vehicle-type grid in the filter panel. Tapping an item toggles its isSel flag and its
     * selectMap entry, then rebuilds vehicleTypeCode. The list is reloaded only when the panel is
     * confirmed.
     */
    private class CarTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(vehicleTypeList) ? 0 : vehicleTypeList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every position, so colors and the click listener are
            // always set on a fresh view.
            View view = View.inflate(mContext, R.layout.item_newtime_small, null);
            TextView tabTime = (TextView) view.findViewById(R.id.tabTime);
            tabTime.setText(UiUtils.returnNoNullStr(vehicleTypeList.get(position).vehicleTypeName));
            if (vehicleTypeList.get(position).isSel) {
                tabTime.setTextColor(mContext.getResources().getColor(R.color.white));
                tabTime.setBackgroundResource(R.drawable.shape_corners_all_orange);

            } else {
                tabTime.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
                tabTime.setBackgroundResource(R.drawable.selector_btn_gray);
            }
            tabTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vehicleTypeList.get(position).isSel) {
                        vehicleTypeList.get(position).isSel = false;
                        selectMap.remove(vehicleTypeList.get(position).vehicleTypeCode);
                    } else {

                        vehicleTypeList.get(position).isSel = true;
                        selectMap.put(vehicleTypeList.get(position).vehicleTypeCode, vehicleTypeList.get(position));
                        vehicleTypeCode = "";
                    }
                    // Rebuilt after both ticking and unticking, so vehicleTypeCode always matches
                    // selectMap.
                    ResetVehicleCode();
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }


    /**
     * Rows of shipperSupplyList. Views are reused through a GoodsHolder stored as the view tag, so
     * every field and listener is set again for each position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(shipperSupplyList) ? 0 : shipperSupplyList.size();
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
        public View getView(final int position, View viewParent, ViewGroup parent) {
            GoodsHolder vh;
            if (viewParent == null) {
                vh = new GoodsHolder();
                viewParent = View.inflate(mContext, R.layout.item_home_goods, null);
                vh.TopMargin = viewParent.findViewById(R.id.TopMargin);
                vh.item_parent = viewParent.findViewById(R.id.item_parent);
                vh.from_cityName = (TextView) viewParent.findViewById(R.id.from_cityName);
                vh.to_cityName = (TextView) viewParent.findViewById(R.id.to_cityName);
                vh.goods_price = (TextView) viewParent.findViewById(R.id.goods_price);
                vh.goods_type = (TextView) viewParent.findViewById(R.id.goods_type);
                vh.goods_itemName = (TextView) viewParent.findViewById(R.id.goods_itemName);
                vh.goods_item_num = (TextView) viewParent.findViewById(R.id.goods_item_num);
                vh.goods_date = (TextView) viewParent.findViewById(R.id.goods_date);
                vh.ishot = viewParent.findViewById(R.id.ishot);
                vh.isGoodsCheck = (TextView) viewParent.findViewById(R.id.isGoodsCheck);
                vh.callEnt = viewParent.findViewById(R.id.callEnt);
                viewParent.setTag(vh);
            } else {
                vh = (GoodsHolder) viewParent.getTag();
            }

            vh.from_cityName.setText(UiUtils.returnNoNullStr(shipperSupplyList.get(position).startCityName));
            vh.to_cityName.setText(UiUtils.returnNoNullStr(shipperSupplyList.get(position).endCityName));
            vh.goods_price.setText("" + UiUtils.floatToInt(shipperSupplyList.get(position).price));
            vh.goods_type.setText(UiUtils.returnNoNullStr(shipperSupplyList.get(position).supplyTypeName));
            vh.goods_itemName.setText(UiUtils.returnNoNullStr(shipperSupplyList.get(position).supplyName));
            // The weight is printed as it is stored; the volume goes through UiUtils.floatToInt.
            vh.goods_item_num.setText(shipperSupplyList.get(position).weight + "吨/" + UiUtils.floatToInt(shipperSupplyList.get(position).square) + "立方   要求车长"
                    + shipperSupplyList.get(position).vehicleGrow + "米" + UiUtils.returnNoNullStr(shipperSupplyList.get(position).vehicleTypeName));
            vh.goods_date.setText(UiUtils.forMatComparyNow(shipperSupplyList.get(position).sendTime) + "发货，详情电话商议");

            if (shipperSupplyList.get(position).isExpedite == 1) {
                vh.ishot.setVisibility(View.VISIBLE);
            } else {
                vh.ishot.setVisibility(View.GONE);
            }

            // Set in both branches because a reused view may come from the first row.
            if (position == 0) {
                vh.TopMargin.setVisibility(View.VISIBLE);
            } else {
                vh.TopMargin.setVisibility(View.GONE);
            }
            vh.isGoodsCheck.setText(UiUtils.forMatComparyNow(shipperSupplyList.get(position).releaseTime));
            // A logged-out user is sent to login. A VIP that is not expired gets the shipper's
            // phones fetched. Anyone else sees the VIP dialog, with renewal text only for expired
            // VIPs. This relies on GlobalConfig.getOwnerInfo.ownerProfile being set whenever
            // isLogin is true.
            vh.callEnt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (GlobalConfig.isLogin) {
                        if (GlobalConfig.getOwnerInfo.ownerProfile.isVip && (GlobalConfig.getOwnerInfo.ownerProfile.isExpire == false)) {
                            AnimationUtil.fadeIn(mContext, detail_loading);
                            MyVolleyUtils.GetPhone(mMainActivity, TelCallBack, shipperSupplyList.get(position).shipperId, Tag);
                        } else {
                            if (GlobalConfig.getOwnerInfo.ownerProfile.isVip) {
                                AlertUtils.showOpenVipDialog(mContext, "您的VIP已过期，是否续费？");
                            } else {
                                AlertUtils.showOpenVipDialog(mContext, "");
                            }
                        }
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginByPhoneActivity.class));
                    }
                }
            });

            vh.item_parent.setBackgroundResource(R.drawable.shape_write);
            // Opens the detail screen, passing the row's shipperSupplyId under the key
            // "shipperSupplyId".
            vh.item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goodDetial = new Intent(mContext, GoodsDetialActivity.class);
                    goodDetial.putExtra("shipperSupplyId", shipperSupplyList.get(position).shipperSupplyId);
                    mContext.startActivity(goodDetial);
                }
            });
            return viewParent;
        }


    }
}
