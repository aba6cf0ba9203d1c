/*
 * Lets the user pick a province, then a city, then a district or the whole city, across three
 * side-by-side lists, and sends the choice to the server as one end of a route line. initData
 * reads the route and the current values from the intent, and initView fills the province list
 * from the local cache or, if the cache is empty, from the network. A tap in one column fills the
 * next column the same way, cache first and then the server, and every server answer is written
 * back to the cache. Taps build up a single RegionInfo (savaRegion). A tap on a district sends the
 * modify request, and success broadcasts a change and closes the screen.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.GetCity;
import com.sysatec.vtsp.bean.GetDistrict;
import com.sysatec.vtsp.bean.GetProvince;
import com.sysatec.vtsp.bean.RegionInfo;
import com.sysatec.vtsp.dbdata.DatabaseManager;
import com.sysatec.vtsp.holder.CityHolder;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity drives all three columns: the inner adapters read the activity's lists and write to
 * the shared savaRegion, and the VolleyInstance fields fill those lists when server data arrives.
 */
public class SelCityActivity extends BasicActivity {

    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.choosecity_province)
    ListView choosecityProvince;
    @BindView(R.id.choosecity_city)
    ListView choosecityCity;
    @BindView(R.id.choosecity_dic)
    ListView choosecityDic;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    /**
     * Created only when selType is 0 or 1. The tap handlers in each adapter call the other
     * adapters to refresh the columns that depend on them.
     */
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DisAdapter disAdapter;
    /**
     * Looked up again in initView with the same ids as the bound list views, and the adapters are
     * attached to these.
     */
    private ListView choosecity_province, choosecity_city, choosecity_dic;
    /**
     * The data behind the city, province and district columns. Adapters read them by position, so
     * a list must be changed before its adapter is notified.
     */
    private List<RegionInfo> CityList = new ArrayList<RegionInfo>();
    private List<RegionInfo> ProvinceList = new ArrayList<RegionInfo>();
    private List<RegionInfo> DistrictList = new ArrayList<RegionInfo>();
    private DatabaseManager databaseManager;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    /**
     * Screen titles for departure and arrival, picked by selType.
     */
    private String[] titles = {"出发城市", "到达城市"};
    /**
     * 0 or 1 selects the titles entry and decides which half of the route the chosen region
     * replaces in ModifyRouteLine. Any other value leaves the screen on the no-data state.
     */
    private int selType;
    /**
     * Sent as a string in the modify request.
     */
    private int routeLineId;
    /**
     * The loading frames taken from loadingImageView's background. PageState starts and stops it,
     * so it has to be assigned before the first PageState call.
     */
    AnimationDrawable animationDrawable;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消本页面标记的所有请求
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * The selection built up tap by tap: a province tap sets the province and blanks the city and
     * district, a city tap sets the city, and a district tap sets the district and regionType just
     * before the request is sent.
     */
    RegionInfo savaRegion = new RegionInfo();
    /**
     * Intent values for the route's current province, city and district. The modify request sends
     * them again as the half of the route that is not being changed.
     */
    String Province = "";
    String City = "";
    String District = "";
    /**
     * The timestamp makes each instance's tag distinct, so closing one screen cancels only its
     * own requests.
     */
    private String Tag = "GoodsDetialActivity" + System.currentTimeMillis();

    @Override
    public int bindLayout() {
        return R.layout.activity_selcity;
    }

    @Override
    public void initView(View view) {
        // Both buttons share one listener, which switches on the view id.
        basetopGoback.setOnClickListener(BtnOnClickListener);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        // Must come before any PageState call below, since every branch of PageState uses
        // animationDrawable.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        basetopCenter.setText("选择城市");
        // Only 0 and 1 can index titles. Any other value skips all list setup and shows the
        // no-data state.
        if (selType >= 0 && selType <= 1) {
            basetopCenter.setText(titles[selType]);
            provinceAdapter = new ProvinceAdapter();
            choosecity_province = (ListView) findViewById(R.id.choosecity_province);
            choosecity_province.setAdapter(provinceAdapter);
            cityAdapter = new CityAdapter();
            choosecity_city = (ListView) findViewById(R.id.choosecity_city);
            choosecity_city.setAdapter(cityAdapter);
            disAdapter = new DisAdapter();
            choosecity_dic = (ListView) findViewById(R.id.choosecity_dic);
            choosecity_dic.setAdapter(disAdapter);
            databaseManager = new DatabaseManager(mContext);
            // Province rows are read from the shared cache table with region type 1 and parent key
            // "0000".
            ProvinceList.addAll(databaseManager.selectCityCache(GlobalConfig.Db_AllCity, 1, "0000"));
            // An empty cache shows the loading state and asks the server; ProCallBack finishes the
            // job. A filled cache hides the state layer and shows the rows at once.
            if (!StringUtils.HaveListData(ProvinceList)) {
                LogUtils.log("没有缓存");
                PageState(1);
                MyVolleyUtils.GetAllProvince(this, ProCallBack, Tag);
            } else {
                LogUtils.log("有省缓存信息:");
                PageState(4);
                provinceAdapter.notifyDataSetChanged();
            }
        } else {
            PageState(2);
        }

    }

    @Override
    public void initData() {
        // initView reads selType, so these values must be in place before initView runs, or
        // selType is still 0.
        Intent getIn = getIntent();
        selType = getIn.getIntExtra("selType", 0);
        routeLineId = getIn.getIntExtra("routeLineId", 0);
        Province = getIn.getStringExtra("Province");
        City = getIn.getStringExtra("City");
        District = getIn.getStringExtra("District");
    }


    /**
     * Handles the province list request made at start-up and by the retry button.
     */
    private VolleyInstance ProCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("省返回" + response);
            GetProvince CbPro = GlobalConfig.gsonGlobal.fromJson(response, GetProvince.class);
            // Only "0000" counts as success. Any other code shows the no-data state with the
            // message mapped to that code.
            if (CbPro.resultCode.equals("0000")) {
                PageState(4);
                // Each province becomes an unselected RegionInfo of type 1, so the province
                // adapter and the cache see the same row shape the cache read returns.
                for (int i = 0; i < CbPro.provinceList.size(); i++) {
                    RegionInfo po = new RegionInfo();
                    po.provinceId = CbPro.provinceList.get(i).regionId;
                    po.provinceName = CbPro.provinceList.get(i).regionName;
                    po.regionType = 1;
                    po.selected = 0;
                    po.hasSelectNum = 0;
                    ProvinceList.add(po);
                }
                // Caches the whole list, so the next start reads it from the database and makes no
                // request.
                databaseManager.insertCityCahce(GlobalConfig.Db_AllCity, ProvinceList, 1, 0);
                provinceAdapter.notifyDataSetChanged();
            } else {
                PageState(2);
                stateTips.setText(AllResultCode.AllResultCodeMap.get(CbPro.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            // A transport failure shows the network error state, whose retry button sends the
            // request again.
            PageState(3);
        }
    };


    /**
     * Handles a district request made when a city tap found no cached districts.
     */
    private VolleyInstance DisCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("省返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            GetDistrict CbDis = GlobalConfig.gsonGlobal.fromJson(response, GetDistrict.class);
            if (CbDis.resultCode.equals("0000")) {
                // The new rows are appended after the placeholder row the city tap already put at
                // index 0. An empty answer leaves only that row, so the user can still choose the
                // whole city.
                if (CbDis.districtList.size() > 0) {
                    for (int i = 0; i < CbDis.districtList.size(); i++) {
                        RegionInfo dis = new RegionInfo();
                        // District rows copy the province and city from savaRegion, since the
                        // server answer holds only the district's id and name.
                        dis.provinceId = savaRegion.provinceId;
                        dis.provinceName = savaRegion.provinceName;
                        dis.regionType = 3;
                        dis.selected = 0;
                        dis.hasSelectNum = 0;
                        dis.cityId = savaRegion.cityId;
                        dis.cityName = savaRegion.cityName;
                        dis.districtName = CbDis.districtList.get(i).regionName;
                        dis.districtId = CbDis.districtList.get(i).regionId;
                        DistrictList.add(dis);
                    }
                    // The list passed here still starts with the placeholder row.
                    databaseManager.insertCityCahce(GlobalConfig.Db_AllCity, DistrictList, 3, 1);
                }
                // Runs on any success, even with no districts, so the loading overlay and the
                // column stay in step.
                disAdapter.notifyDataSetChanged();
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(CbDis.resultCode));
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
     * Handles a city request made when a province tap found no cached cities. Rows take their
     * province from savaRegion, which the tap set before the request.
     */
    private VolleyInstance CityCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("省返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            GetCity CbCity = GlobalConfig.gsonGlobal.fromJson(response, GetCity.class);
            if (CbCity.resultCode.equals("0000")) {
                for (int i = 0; i < CbCity.cityList.size(); i++) {
                    RegionInfo city = new RegionInfo();
                    city.provinceId = savaRegion.provinceId;
                    city.provinceName = savaRegion.provinceName;
                    city.regionType = 2;
                    city.selected = 0;
                    city.hasSelectNum = 0;
                    city.cityId = CbCity.cityList.get(i).regionId;
                    city.cityName = CbCity.cityList.get(i).regionName;
                    CityList.add(city);
                }
                // Cached as region type 2, the key the province tap reads with the province id.
                databaseManager.insertCityCahce(GlobalConfig.Db_AllCity, CityList, 2, 0);
                cityAdapter.notifyDataSetChanged();
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(CbCity.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "获取城市失败，请检查网络");
            LogUtils.log("获取城市失败");
        }
    };

    /**
     * Handles the modify request sent by a district tap.
     */
    private VolleyInstance EditCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("改变返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            BaseCallBack CbBase = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (CbBase.resultCode.equals("0000")) {
                // Other screens are told that the route changed before this one closes. The screen
                // stays open on failure so the user can pick again.
                BroadcastReceiverUtils.sendReceiver(mContext, "MyLineChangeReceiver");
                finish();
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(CbBase.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
            LogUtils.log("修改失败");
        }
    };

    @Override
    public void initAction() {
    }


    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    finish();
                    break;
                // The retry button appears only in the no-data and network error states, and it
                // repeats the start-up province request.
                case R.id.noWifiMore:
                    PageState(1);
                    MyVolleyUtils.GetAllProvince(SelCityActivity.this, ProCallBack, Tag);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 1 shows the loading animation, 2 the no-data image with retry, 3 the network image with
     * retry, and any other value (4 is used) hides the state layer.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 1:// 加载中
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 2: // 暂无相关数据
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("暂无相关数据");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 3: // 网络错误
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            // Hides the state layer and stops the animation. The image and text inside the layer
            // are left as they were.
            default: // 成功
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
        }
    }

    /**
     * The left column. Its rows come from ProvinceList, and a tap fills the city column.
     */
    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(ProvinceList) ? 0 : ProvinceList.size();
        }

        /**
         * Returns the index itself, not the RegionInfo. Rows are always read from the list by
         * position.
         */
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
            // The usual holder pattern: a new row is inflated once and keeps its child views in
            // its tag, so recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new CityHolder();
                convertView = View.inflate(mContext, R.layout.item_selctity, null);
                viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
                viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
                viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
                viewHolder.right_view = convertView.findViewById(R.id.right_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CityHolder) convertView.getTag();
            }
            // The selected row gets the light background with the right view hidden, and no new
            // click listener is set on it. Other rows get a listener that selects them.
            if (ProvinceList.get(position).selected == 1) {
                viewHolder.right_view.setVisibility(View.GONE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
            } else {
                viewHolder.right_view.setVisibility(View.VISIBLE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.selector_write_lightgray);
                viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every flag first, so only one province is ever marked selected.
                        for (int i = 0; i < ProvinceList.size(); i++) {
                            ProvinceList.get(i).selected = 0;
                        }
                        ProvinceList.get(position).selected = 1;
                        provinceAdapter.notifyDataSetChanged();
                        // Picking a province empties both lower columns, so no city or district
                        // from the previous province stays on screen. The city column is refreshed
                        // again once its new rows arrive, either from the cache below or from
                        // CityCallBack.
                        DistrictList.clear();
                        disAdapter.notifyDataSetChanged();
                        CityList.clear();
                        cityAdapter.notifyDataSetChanged();
                        // Each province tap starts the selection over. City and district are
                        // blanked, so savaRegion holds no stale pair from another province.
                        savaRegion.provinceId = ProvinceList.get(position).provinceId;
                        savaRegion.provinceName = ProvinceList.get(position).provinceName;
                        savaRegion.regionType = 1;
                        savaRegion.cityId = "";
                        savaRegion.cityName = "";
                        savaRegion.districtId = "";
                        savaRegion.districtName = "";
                        // Cities are cached per province id. A count of 0 means nothing is cached,
                        // so the overlay shows while CityCallBack loads them.
                        CityList.addAll(databaseManager.selectCityCache(GlobalConfig.Db_AllCity, 2, ProvinceList.get(position).provinceId));
                        if (CityList.size() == 0) {
                            LogUtils.log("city没有缓存");
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.GetCityByProvince(SelCityActivity.this, CityCallBack, ProvinceList.get(position).provinceId, Tag);
                        } else {
                            LogUtils.log("city有缓存信息:");
                            cityAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(ProvinceList.get(position).provinceName));
            return convertView;
        }
    }


    /**
     * The middle column. A tap on a city rebuilds the district column under a fixed first row.
     */
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(CityList) ? 0 : CityList.size();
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
                convertView = View.inflate(mContext, R.layout.item_selctity, null);
                viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
                viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
                viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
                viewHolder.right_view = convertView.findViewById(R.id.right_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CityHolder) convertView.getTag();
            }
            if (CityList.get(position).selected == 1) {
                viewHolder.right_view.setVisibility(View.GONE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
            } else {
                viewHolder.right_view.setVisibility(View.VISIBLE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.selector_write_lightgray);
                viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < CityList.size(); i++) {
                            CityList.get(i).selected = 0;
                        }
                        // Marks only the tapped city. The district list is cleared, and savaRegion
                        // gets the city, so DisCallBack and the district rows can copy it.
                        CityList.get(position).selected = 1;
                        DistrictList.clear();
                        savaRegion.cityId = CityList.get(position).cityId;
                        savaRegion.cityName = CityList.get(position).cityName;
                        // The placeholder row at index 0 stands for the whole city. It uses region
                        // type 2 and has no district id, and DisAdapter treats position 0 the same
                        // way.
                        RegionInfo dis = new RegionInfo();
                        dis.provinceId = savaRegion.provinceId;
                        dis.provinceName = savaRegion.provinceName;
                        dis.regionType = 2;
                        dis.selected = 0;
                        dis.hasSelectNum = 0;
                        dis.cityId = savaRegion.cityId;
                        dis.cityName = savaRegion.cityName;
                        dis.districtName = "不限";
                        DistrictList.add(dis);
                        DistrictList.addAll(databaseManager.selectCityCache(GlobalConfig.Db_AllCity, 3, CityList.get(position).cityId));
                        // A size of 1 means only the placeholder is present and no districts are
                        // cached. The placeholder is shown at once while DisCallBack fetches the
                        // rest.
                        if (DistrictList.size() == 1) {
                            LogUtils.log("city没有缓存");
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            disAdapter.notifyDataSetChanged();
                            MyVolleyUtils.GetDistrictByCity(SelCityActivity.this, DisCallBack, CityList.get(position).cityId, Tag);
                        } else {
                            LogUtils.log("区有缓存信息:");
                            disAdapter.notifyDataSetChanged();
                        }
                        // Refreshes this column so the new highlight appears.
                        notifyDataSetChanged();
                    }
                });
            }
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(CityList.get(position).cityName));
            return convertView;
        }
    }


    /**
     * The right column. A tap here completes the selection and sends it to the server.
     */
    class DisAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(DistrictList) ? 0 : DistrictList.size();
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
                convertView = View.inflate(mContext, R.layout.item_selctity, null);
                viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
                viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
                viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
                viewHolder.right_view = convertView.findViewById(R.id.right_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CityHolder) convertView.getTag();
            }
            // loc_sel, the selected mark, appears only in this column, on the chosen row.
            if (DistrictList.get(position).selected == 1) {
                viewHolder.right_view.setVisibility(View.GONE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
                viewHolder.loc_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.right_view.setVisibility(View.VISIBLE);
                viewHolder.loc_sel.setVisibility(View.GONE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.selector_write_lightgray);
                viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < DistrictList.size(); i++) {
                            DistrictList.get(i).selected = 0;
                        }
                        DistrictList.get(position).selected = 1;
                        disAdapter.notifyDataSetChanged();
                        // Index 0 is the placeholder, so the region stays at city level (type 2)
                        // with no district. Any other row sets the district and type 3.
                        if (position == 0) {
                            savaRegion.districtId = "";
                            savaRegion.districtName = "";
                            savaRegion.regionType = 2;
                        } else {
                            savaRegion.districtId = DistrictList.get(position).districtId;
                            savaRegion.districtName = DistrictList.get(position).districtName;
                            savaRegion.regionType = 3;
                        }
                        LogUtils.log(savaRegion.toString());
                        // The overlay stays until EditCallBack fades it out, whether the request
                        // succeeds or fails.
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        // The arguments come as pairs per level: province, city and district. For
                        // selType 0 the new ids fill the first slot of each pair, with the intent
                        // values in the second. For selType 1 the order is reversed, so the half
                        // of the route that is not being edited goes back as it came in.
                        if (selType == 0) {
                            MyVolleyUtils.ModifyRouteLine(SelCityActivity.this, EditCallBack, routeLineId + "", savaRegion.provinceId, Province, savaRegion.cityId, City, savaRegion.districtId, District, Tag);
                        } else {
                            MyVolleyUtils.ModifyRouteLine(SelCityActivity.this, EditCallBack, routeLineId + "", Province, savaRegion.provinceId, City, savaRegion.cityId, District, savaRegion.districtId, Tag);
                        }
                    }
                });
            }
            // The placeholder row's name shows here, since its district name is set and a missing
            // name shows as an empty string.
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(DistrictList.get(position).districtName));
            return convertView;
        }
    }


}
