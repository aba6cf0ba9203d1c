/*
 * Lets the user pick a working city from a list and shows the city found by a one-shot location
 * fix. initData starts the location listener, then asks the region service for available cities
 * with a VolleyRecyclerAdapter built on this fragment as the callback. onPrepare turns the reply
 * into a Region list, appends three fixed regions and builds the adapter. Tapping a row stores
 * that region through SpUtil unless it matches the current global city.
 */
package com.sysatec.vtsp.fragment.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.RegionInCityAdapter;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.sh_pref.SpUtil;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.LocationUtil;
import com.sysatec.vtsp.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 城市选择
 */
public class CityFragment extends BaseFunctionFragment implements IRecycler,
        BaseAdapterRcc.BaseListener {
    /**
     * Rows shown by the adapter; positions in onItemClick index straight into it, so it must be
     * the same list given to RegionInCityAdapter.
     */
    List<Region> list;
    RecyclerView mRecyclerView;
    BaseAdapterRcc mAdapter;
    @Override
    public void onItemClick(int position) {
        // Saves only when no city is set yet or the tapped region id differs, so tapping the
        // current city does nothing and shows no hint.
        if(ApplicationInstance.gCity == null || !ApplicationInstance.gCity.getRegionId().equals(list.get(position).getRegionId())){
            SpUtil.saveCity(list.get(position));
            HintUtil.hint(mActivity,"设置城市成功");
        }
    }

    @Override
    public void doOnClick(View v) {

    }

    @Override
    public void onPrepare(boolean isPrepare, Object response) {
        if (isPrepare) {
            list = GsonUtil.getAvailableCity(response.toString());
        } else {
            list = new ArrayList<>();
        }
        //追加固定的城市
        Region r = new Region("110000","北京市","1");
        Region r2 = new Region("120000","天津市","1");
        Region r3 = new Region("130000","河北省","1");
        // The fixed regions go after the fetched ones: with five fetched cities they sit at
        // positions 5 to 7. On failure the list holds only these three.
        list.add(r);
        list.add(r2);
        list.add(r3);
        initRecyclerViewAndAdapter();
    }

    @Override
    public void initRecyclerViewAndAdapter() {
        mAdapter = new RegionInCityAdapter(list, this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    //----------------------------------------------------------------------------------------

    TextView mLocCity;

    @Override
    protected void initViews(View root) {
        mLocCity = (TextView) root.findViewById(R.id.loc_city);
        mRecyclerView = BaseAdapterRcc.genListRecyclerView(root, R.id.city_container);//可用城市
    }

    @Override
    protected void initData() {
        // Both calls are asynchronous, so the location text and the city list can arrive in either
        // order.
        initLocation();
        initCityList();
    }

    private void initLocation() {
        LocationUtil.init(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Only a GPS or network fix counts; latitude and longitude are then written to the
                // global user as strings.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    ApplicationInstance.gUser.setLatitude(String.valueOf(bdLocation.getLatitude()));
                    ApplicationInstance.gUser.setLongitude(String.valueOf(bdLocation.getLongitude()));
                    mLocCity.setText(bdLocation.getCity());
                    LocationUtil.defaultLoggi(bdLocation);
                } else {
                    mLocCity.setText("定位失败，原因可能是您未开启Gps定位且无网络连接，应用部分功能将不可用");
                    Loggi.print("百度定位失败，结果码：" + bdLocation.getLocType());
                }
                // Stopping after the first result, success or not, makes the lookup one-shot; a
                // later fix needs initLocation again.
                LocationUtil.stop();
            }
        });
        LocationUtil.start();
    }

    private void initCityList() {
        IFactory.getRegionInstance(mActivity).getAvailableCities(new VolleyRecyclerAdapter(this));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_city);
    }
}
