/*
 * Fragment inside AddCarLineActivity that lets the user choose a departure or arrival region from
 * three linked lists: provinces, then the cities of the tapped province, then the districts of the
 * tapped city. Each level is read first from the local cache through
 * DatabaseManager.selectCityCache, keyed by level and parent id. When the cache returns nothing,
 * the level is requested with MyVolleyUtils under this fragment's Tag, and a VolleyInstance
 * callback parses the reply with Gson, appends it to the shared list and writes it back to the
 * cache. Each tap stores its part of the choice in the activity's startRe or endRe, picked by
 * cityType. Tapping a district finishes the choice: it switches back to the first fragment and
 * sends a broadcast.
 */
package com.sysatec.vtsp.frame;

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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicFragment;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetCity;
import com.sysatec.vtsp.bean.GetDistrict;
import com.sysatec.vtsp.bean.GetProvince;
import com.sysatec.vtsp.bean.RegionInfo;
import com.sysatec.vtsp.dbdata.DatabaseManager;
import com.sysatec.vtsp.holder.CityHolder;
import com.sysatec.vtsp.mainFragment.AddCarLineActivity;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.List;

public class CarLineCityFrame extends BasicFragment {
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
    /**
     * Filled by ButterKnife.bind in initView and released in onDestroyView, so the bound views are
     * only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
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
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    /**
     * Background drawable of loadingImageView, fetched in initView. PageState starts or stops it,
     * so it must be assigned before the first PageState call.
     */
    AnimationDrawable animationDrawable;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    /**
     * Host activity, obtained by a cast in initView; a different host would throw
     * ClassCastException. Its startRe and endRe objects receive every selection made here.
     */
    private AddCarLineActivity mActivity;
    private DatabaseManager databaseManager;
    /**
     * Used as an index into cityTitle and to choose between the activity's startRe and endRe
     * throughout the click handlers and callbacks.
     */
    private int cityType = 0;//0：出发城市 1：到达城市
    private String[] cityTitle = {"出发城市", "到达城市"};
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DisAdapter disAdapter;
    /**
     * Cities of the currently selected province only. A province tap clears it before refilling it
     * from the cache or the network.
     */
    private List<RegionInfo> CityList = new ArrayList<>();
    /**
     * Province rows backing ProvinceAdapter. They are filled once, from the cache or from
     * ProCallBack, and then keep their selected flags while the fragment lives.
     */
    private List<RegionInfo> ProvinceList = new ArrayList<>();
    /**
     * District rows for the selected city. After a city tap, index 0 is always the locally built
     * "不限" entry and real districts follow it, which is why DisAdapter treats position 0
     * specially.
     */
    private List<RegionInfo> DistrictList = new ArrayList<>();
    /**
     * Every request in this fragment is sent under this tag, and onDestroyView hands the same tag to
     * MyVolleyUtils.setCancelTag. The timestamp keeps the tag of each instance distinct from the
     * others.
     */
    public String Tag = "CarLineCityFrame" + System.currentTimeMillis();

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_selcity;
    }

    /**
     * Binding and the arguments must come first, because the title, the adapters and initData all
     * depend on cityType. The drawable must be fetched before initData, since initData calls
     * PageState, which starts or stops it.
     */
    @Override
    public void initView(View v) {
        unbinder = ButterKnife.bind(this, v);
        mActivity = (AddCarLineActivity) getActivity();
        // The argument is read only while cityType still holds its default 0. For example,
        // arguments with cityType 1 give the title at index 1 and route all writes to endRe.
        if (cityType == 0 && getArguments() != null) {
            cityType = getArguments().getInt("cityType");
        }
        LogUtils.log("选择城市" + cityType);
        basetopGoback.setOnClickListener(BtnOnClickListener);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        // A cityType outside 0..1 only sets a fixed title. No adapters are attached and initData
        // never runs, so the lists stay empty.
        if (cityType >= 0 && cityType <= 1) {
            basetopCenter.setText(cityTitle[cityType]);
            provinceAdapter = new ProvinceAdapter();
            choosecityProvince.setAdapter(provinceAdapter);
            cityAdapter = new CityAdapter();
            choosecityCity.setAdapter(cityAdapter);
            disAdapter = new DisAdapter();
            choosecityDic.setAdapter(disAdapter);
            initData();
        } else {
            basetopCenter.setText("行车路线");
        }
    }

    @Override
    public void initAction() {

    }

    /**
     * Loads the first level. Cached provinces are stored at level 1 under parent "0000". With none
     * cached, the loading state is shown and a network request is sent; otherwise the state
     * overlay is hidden (4 falls to the default branch) and the list is redrawn.
     */
    private void initData() {
        databaseManager = new DatabaseManager(mContext);
        // addAll appends to the list rather than replacing it, so the list only stays correct if
        // this method runs once per view.
        ProvinceList.addAll(databaseManager.selectCityCache(GlobalConfig.Db_AllCity, 1, "0000"));
        if (ProvinceList.size() == 0) {
            LogUtils.log("没有缓存");
            PageState(1);
            MyVolleyUtils.GetAllProvince(mActivity, ProCallBack, Tag);
        } else {
            LogUtils.log("有省缓存信息:");
            PageState(4);
            provinceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests sent under this instance's Tag are handed to setCancelTag before the
        // ButterKnife bindings are released.
        MyVolleyUtils.setCancelTag(Tag);
        unbinder.unbind();
    }

    /**
     * The back button switches the activity to the fragment named by addline_frame_tag01 with
     * isLeft set first. noWifiMore, shown by PageState 2 and 3, reruns the province request after
     * showing the loading state.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    mActivity.isLeft = true;
                    mActivity.changeFragment(getResources().getString(R.string.addline_frame_tag01));
                    break;
                case R.id.noWifiMore:
                    PageState(1);
                    MyVolleyUtils.GetAllProvince(mActivity, ProCallBack, Tag);
                    break;
            }
        }
    };
    /**
     * Handles the province reply. resultCode "0000" hides the overlay, converts each entry into a
     * level-1 RegionInfo, appends it, caches the whole list and redraws. Any other code shows
     * state 2 with the text that AllResultCodeMap maps to that code. A transport error shows state
     * 3 and a toast.
     */
    private VolleyInstance ProCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("省返回" + response);
            //成功的解析Json
            GetProvince CbPro = GlobalConfig.gsonGlobal.fromJson(response, GetProvince.class);
            if (CbPro.resultCode.equals("0000")) {
                PageState(4);
                // Every new row starts with selected 0 and hasSelectNum 0, so no province appears
                // chosen after a fresh download.
                for (int i = 0; i < CbPro.provinceList.size(); i++) {
                    RegionInfo province = new RegionInfo();
                    province.provinceId = CbPro.provinceList.get(i).regionId;
                    province.provinceName = CbPro.provinceList.get(i).regionName;
                    province.regionType = 1;
                    province.selected = 0;
                    province.hasSelectNum = 0;
                    ProvinceList.add(province);
                }
                // The cache is written with level 1, which matches the level that initData later
                // reads with parent "0000".
                databaseManager.insertCityCahce(GlobalConfig.Db_AllCity, ProvinceList, 1, 0);
                provinceAdapter.notifyDataSetChanged();
            } else {
                PageState(2);
                stateTips.setText(AllResultCode.AllResultCodeMap.get(CbPro.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            PageState(3);
            UiUtils.toast(mContext, "请检查网络");
            LogUtils.log("删除失败");
        }
    };
    /**
     * Handles the city reply for the province chosen last. The loading overlay is faded out first
     * on both the success path and the error path, so it never stays up after a reply arrives.
     */
    private VolleyInstance CityCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("省返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            //成功的解析Json
            GetCity CbCity = GlobalConfig.gsonGlobal.fromJson(response, GetCity.class);
            if (CbCity.resultCode.equals("0000")) {
                for (int i = 0; i < CbCity.cityList.size(); i++) {
                    RegionInfo city = new RegionInfo();
                    // The province id and name come from startRe or endRe rather than from the
                    // reply, because the province tap wrote them there before sending the request.
                    if (cityType == 0) {
                        city.provinceId = mActivity.startRe.provinceId;
                        city.provinceName = mActivity.startRe.provinceName;
                    } else {
                        city.provinceId = mActivity.endRe.provinceId;
                        city.provinceName = mActivity.endRe.provinceName;
                    }
                    city.regionType = 2;
                    city.selected = 0;
                    city.hasSelectNum = 0;
                    city.cityId = CbCity.cityList.get(i).regionId;
                    city.cityName = CbCity.cityList.get(i).regionName;
                    CityList.add(city);
                }
                // Cached at level 2. The province click reads this level by provinceId, so the
                // next tap on the same province skips the network.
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
     * Handles the district reply. The new rows are appended after the "不限" entry that the city
     * click already placed in DistrictList, so real districts start at index 1.
     */
    private VolleyInstance DisCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("省返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            //成功的解析Json
            GetDistrict CbDis = GlobalConfig.gsonGlobal.fromJson(response, GetDistrict.class);
            if (CbDis.resultCode.equals("0000")) {
                // An empty district list writes nothing to the cache, but the adapter is still
                // redrawn below, so only the "不限" row shows.
                if (CbDis.districtList.size() > 0) {
                    for (int i = 0; i < CbDis.districtList.size(); i++) {
                        RegionInfo district = new RegionInfo();
                        // Province and city fields are copied from the region object that the city
                        // tap just filled for the current cityType.
                        if (cityType == 0) {
                            district.provinceId = mActivity.startRe.provinceId;
                            district.provinceName = mActivity.startRe.provinceName;
                            district.cityId = mActivity.startRe.cityId;
                            district.cityName = mActivity.startRe.cityName;
                        } else {
                            district.provinceId = mActivity.endRe.provinceId;
                            district.provinceName = mActivity.endRe.provinceName;
                            district.cityId = mActivity.endRe.cityId;
                            district.cityName = mActivity.endRe.cityName;
                        }
                        district.regionType = 3;
                        district.selected = 0;
                        district.hasSelectNum = 0;
                        district.districtName = CbDis.districtList.get(i).regionName;
                        district.districtId = CbDis.districtList.get(i).regionId;
                        DistrictList.add(district);
                    }
                    databaseManager.insertCityCahce(GlobalConfig.Db_AllCity, DistrictList, 3, 1);
                }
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
     * The overlay stays visible for states 1 to 3. Only states 2 and 3 show the retry text
     * noWifiMore, and only state 1 runs the loading animation; any other number hides the overlay
     * and stops the animation.
     */
    public void PageState(int stateNo) {//1：加载中 2：失败，没有数据  3：网络异常  其他-隐藏
        switch (stateNo) {
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("暂无城市信息");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 3:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            default:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
        }
    }

    /**
     * getItem and getItemId both return the position itself, not the RegionInfo, and the same is
     * true of the other two adapters.
     */
    class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(ProvinceList) ? 0 : ProvinceList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through a CityHolder stored in the view tag, so every visual property
         * and the click listener must be set again on each call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CityHolder viewHolder;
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
            // The selected row gets a null listener, so tapping it again does nothing. This also
            // drops any listener left on a recycled view.
            if (ProvinceList.get(position).selected == 1) {
                viewHolder.right_view.setVisibility(View.GONE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
                viewHolder.loc_city_parent.setOnClickListener(null);
            } else {
                viewHolder.right_view.setVisibility(View.VISIBLE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.selector_write_lightgray);
                viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before setting one keeps exactly one province marked
                        // as selected.
                        for (int i = 0; i < ProvinceList.size(); i++) {
                            ProvinceList.get(i).selected = 0;
                        }
                        ProvinceList.get(position).selected = 1;
                        notifyDataSetChanged();
                        // The district list and the city list are emptied and redrawn before the
                        // new city load, so stale rows from the old province never stay on screen.
                        DistrictList.clear();
                        disAdapter.notifyDataSetChanged();
                        CityList.clear();
                        cityAdapter.notifyDataSetChanged();

                        // Choosing a province resets the city and district fields to empty strings
                        // and regionType to 1. The stored choice then describes only the province
                        // until a deeper level is tapped.
                        if (cityType == 0) {
                            mActivity.startRe.provinceId = ProvinceList.get(position).provinceId;
                            mActivity.startRe.provinceName = ProvinceList.get(position).provinceName;
                            mActivity.startRe.regionType = 1;
                            mActivity.startRe.cityId = "";
                            mActivity.startRe.cityName = "";
                            mActivity.startRe.districtId = "";
                            mActivity.startRe.districtName = "";
                        } else {
                            mActivity.endRe.provinceId = ProvinceList.get(position).provinceId;
                            mActivity.endRe.provinceName = ProvinceList.get(position).provinceName;
                            mActivity.endRe.regionType = 1;
                            mActivity.endRe.cityId = "";
                            mActivity.endRe.cityName = "";
                            mActivity.endRe.districtId = "";
                            mActivity.endRe.districtName = "";
                        }
                        // Reads level 2 keyed by provinceId. For example, 5 cached cities are
                        // shown at once; 0 cached cities fade in the overlay and request them, and
                        // CityCallBack fills the list later.
                        CityList.addAll(databaseManager.selectCityCache(GlobalConfig.Db_AllCity, 2, ProvinceList.get(position).provinceId));
                        if (CityList.size() == 0) {
                            LogUtils.log("city没有缓存");
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.GetCityByProvince(mActivity, CityCallBack, ProvinceList.get(position).provinceId, Tag);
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
     * Works like ProvinceAdapter, one level down: a tap fills DistrictList and writes the city
     * into the activity's region object.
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
            final CityHolder viewHolder;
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
                viewHolder.loc_city_parent.setOnClickListener(null);
            } else {
                viewHolder.right_view.setVisibility(View.VISIBLE);
                viewHolder.loc_city_parent.setBackgroundResource(R.drawable.selector_write_lightgray);
                viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single selection again: every city flag is cleared and then the tapped
                        // one is set.
                        for (int i = 0; i < CityList.size(); i++) {
                            CityList.get(i).selected = 0;
                        }
                        CityList.get(position).selected = 1;
                        DistrictList.clear();
                        // Builds the first district row, labelled "不限" with regionType 2. Choosing
                        // it later keeps the selection at city level.
                        RegionInfo dis = new RegionInfo();
                        if (cityType == 0) {
                            mActivity.startRe.cityId = CityList.get(position).cityId;
                            mActivity.startRe.cityName = CityList.get(position).cityName;
                            dis.provinceId = mActivity.startRe.provinceId;
                            dis.provinceName = mActivity.startRe.provinceName;
                        } else {
                            mActivity.endRe.cityId = CityList.get(position).cityId;
                            mActivity.endRe.cityName = CityList.get(position).cityName;
                            dis.cityId = mActivity.endRe.cityId;
                            dis.cityName = mActivity.endRe.cityName;
                        }
                        dis.regionType = 2;
                        dis.selected = 0;
                        dis.hasSelectNum = 0;
                        dis.districtName = "不限";
                        DistrictList.add(dis);
                        DistrictList.addAll(databaseManager.selectCityCache(GlobalConfig.Db_AllCity, 3, CityList.get(position).cityId));
                        // A size of 1 means the cache added nothing beyond the "不限" row. For
                        // example, a cache hit of 3 districts gives a size of 4 and no request; a
                        // miss gives 1, shows the placeholder and fetches the districts.
                        if (DistrictList.size() == 1) {
                            LogUtils.log("city没有缓存");
                            disAdapter.notifyDataSetChanged();
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.GetDistrictByCity(mActivity, DisCallBack, CityList.get(position).cityId, Tag);
                        } else {
                            LogUtils.log("区有缓存信息:");
                            disAdapter.notifyDataSetChanged();
                        }
                        // Redrawn last so that the newly selected city loses its listener and the
                        // highlight moves to it.
                        notifyDataSetChanged();
                    }
                });
            }
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(CityList.get(position).cityName));
            return convertView;
        }
    }

    /**
     * This level ends the selection flow. The selected row also shows loc_sel, and its tap handler
     * leaves this fragment.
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
            final CityHolder viewHolder;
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
            // The selected district shows the loc_sel marker and hides right_view, which is how
            // the chosen row differs from the others at this level.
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

                        notifyDataSetChanged();

                        // Position 0 is the "不限" row. It clears the district and sets regionType
                        // 2, meaning city level; any other row stores that district and sets
                        // regionType 3.
                        if (position == 0) {
                            if (cityType == 0) {
                                mActivity.startRe.districtId = "";
                                mActivity.startRe.districtName = "";
                                mActivity.startRe.regionType = 2;
                            } else {
                                mActivity.endRe.districtId = "";
                                mActivity.endRe.districtName = "";
                                mActivity.endRe.regionType = 2;
                            }
                        } else {
                            if (cityType == 0) {
                                mActivity.startRe.districtId = DistrictList.get(position).districtId;
                                mActivity.startRe.districtName = DistrictList.get(position).districtName;
                                mActivity.startRe.regionType = 3;
                            } else {
                                mActivity.endRe.districtId = DistrictList.get(position).districtId;
                                mActivity.endRe.districtName = DistrictList.get(position).districtName;
                                mActivity.endRe.regionType = 3;
                            }
                        }
                        // After the region fields are set, the activity switches back to the first
                        // fragment. hasSelectNum is then set to 1 on the region for this cityType,
                        // and the broadcast is sent last.
                        mActivity.isLeft = true;
                        mActivity.changeFragment(getResources().getString(R.string.addline_frame_tag01));
                        if (cityType == 0) {
                            mActivity.startRe.hasSelectNum = 1;
                        } else {
                            mActivity.endRe.hasSelectNum = 1;
                        }
                        // The broadcast goes out only after every field of the selection has been
                        // written.
                        BroadcastReceiverUtils.sendReceiver(mContext, "AddLineChangeReceiver");
                    }
                });
            }
            // returnNoNullStr guards the label, since row names come straight from the cache or a
            // parsed reply.
            viewHolder.loc_city_name.setText(UiUtils.returnNoNullStr(DistrictList.get(position).districtName));
            return convertView;
        }
    }


}
