/*
 * Drives a cascading province, city and district picker over three RecyclerViews. trigger records
 * the level last picked. initData sets TAG_INITIAL and asks the listener to fetch; onPrepare
 * parses the response into the list one level below trigger; initRecyclerViewAndAdapter then
 * builds that level's adapter, whose clicks push the next trigger and call the listener again. The
 * listener receives the shared VolleyAdapter, which is built with this object as its IRecycler.
 * The constructor must be followed by initData to start the cascade.
 */
package com.sysatec.vtsp.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.RegionAdapter;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class RegionWrapper implements IRecycler {
    /**
     * TAG_INITIAL is not a bit flag and serves only as the trigger before any pick. The other tags
     * are bits, so tags of 3 (province plus city) shows two lists.
     */
    public static final int TAG_INITIAL = -1;
    public static final int TAG_PROVINCE = 1;
    public static final int TAG_CITY = 1 << 1;
    public static final int TAG_DISTRICT = 1 << 2;
    public boolean hasProvince, hasCity, hasDistrict;
    List<Region> listProvince, listCity, listDistrict;
    /**
     * Positions of the last picked item at each level, used to look up the parent region when the
     * next level is parsed.
     */
    int posProvince, posCity, posDistrict;
    BaseFragment mFragment;
    onRegionItemPickedListener mListener;
    RecyclerView mRvProvince, mRvCity, mRvDistrict;
    BaseAdapterRcc mProvinceAdapter, mCityAdapter, mDistrictAdapter;

    /**
     * Starts at 0, which matches no tag, so the initRecyclerViewAndAdapter call made from the
     * constructor builds nothing.
     */
    int trigger;

    View mContainer;

    /**
     * TAG_INITIAL sets the trigger but stores no position.
     */
    public void pushTrigger(int trig, int pos) {
        trigger = trig;
        switch (trig) {
            case TAG_PROVINCE:
                posProvince = pos;
                break;
            case TAG_CITY:
                posCity = pos;
                break;
            case TAG_DISTRICT:
                posDistrict = pos;
                break;
        }
    }

    /**
     * Returns null for an unknown tag; the position must lie within the chosen list.
     */
    public Region getRegion(int position, int tag) {
        Region region = null;
        switch (tag) {
            case TAG_PROVINCE:
                region = listProvince.get(position);
                break;
            case TAG_CITY:
                region = listCity.get(position);
                break;
            case TAG_DISTRICT:
                region = listDistrict.get(position);
                break;
        }
        return region;
    }

    public void setVisible(boolean show) {
        mContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when there are no cities; otherwise it empties the list and tells the city
     * adapter that the range starting at 0 was removed.
     */
    public void clearCity() {
        if (listCity == null || listCity.size() == 0) {
            return;
        }
        int length = listCity.size();
        listCity.clear();
        mCityAdapter.notifyItemRangeRemoved(0, length);
    }

    private VolleyAdapter mVolleyAdapter;

    public RegionWrapper(BaseFragment fragment, View rootView, int tags, onRegionItemPickedListener listener) {
        mFragment = fragment;
        mListener = listener;
        // Each level is shown only if its bit is set in tags. Levels not named keep the visibility
        // the layout gives them, because initViews never hides them.
        hasProvince = ((tags & TAG_PROVINCE) > 0);
        hasCity = ((tags & TAG_CITY) > 0);
        hasDistrict = ((tags & TAG_DISTRICT) > 0);
        initViews(rootView);
    }

    private void initViews(View rootView) {
        mContainer = rootView.findViewById(R.id.item_root);
        mRvProvince = BaseAdapterRcc.genListRecyclerView(rootView, R.id.rv_province);
        mRvCity = BaseAdapterRcc.genListRecyclerView(rootView, R.id.rv_city);
        mRvDistrict = BaseAdapterRcc.genListRecyclerView(rootView, R.id.rv_district);
        if (hasProvince) {
            mRvProvince.setVisibility(View.VISIBLE);
        }
        if (hasCity) {
            mRvCity.setVisibility(View.VISIBLE);
        }
        if (hasDistrict) {
            mRvDistrict.setVisibility(View.VISIBLE);
        }
        initRecyclerViewAndAdapter();
    }

    public void initData() {
        mVolleyAdapter = new VolleyRecyclerAdapter(mFragment, this);
        pushTrigger(TAG_INITIAL, 0);
        mListener.onRegionPicked(0, trigger, mVolleyAdapter);
    }

    @Override
    public void onPrepare(boolean success, Object response) {
        if (trigger == TAG_INITIAL) {
            prepareProvince(success, response);
        } else if (trigger == TAG_PROVINCE) {
            prepareCity(success, response);
        } else if (trigger == TAG_CITY) {
            prepareDistrict(success, response);
        } else if (trigger == TAG_DISTRICT) {
            // A district pick ends the cascade: prepareFinished and initFinished do nothing, so no
            // further list appears.
            prepareFinished(success, response);
        }
        initRecyclerViewAndAdapter();
    }

    @Override
    public void initRecyclerViewAndAdapter() {
        if (trigger == TAG_INITIAL) {
            initProvince(new BaseAdapterRcc.BaseListener() {
                @Override
                public void onItemClick(int position) {
                    pushTrigger(TAG_PROVINCE, position);
                    mListener.onRegionPicked(position, trigger, mVolleyAdapter);
                }
            });
        } else if (trigger == TAG_PROVINCE) {
            // A new province drops the districts of the previously picked city.
            mRvDistrict.setAdapter(null);
            mDistrictAdapter = null;
            initCity(new BaseAdapterRcc.BaseListener() {
                @Override
                public void onItemClick(int position) {
                    pushTrigger(TAG_CITY, position);
                    mListener.onRegionPicked(position, trigger, mVolleyAdapter);
                }
            });
        } else if (trigger == TAG_CITY) {
            initDistrict(new BaseAdapterRcc.BaseListener() {
                @Override
                public void onItemClick(int position) {
                    pushTrigger(TAG_DISTRICT, position);
                    mListener.onRegionPicked(position, trigger, mVolleyAdapter);
                }
            });
        } else if (trigger == TAG_DISTRICT) {
            initFinished();
        }
    }

    void prepareFinished(boolean success, Object response) {
    }

    void initFinished() {
    }

    /**
     * A failed request leaves an empty list, so the level shows no items instead of keeping stale
     * ones.
     */
    void prepareProvince(boolean success, Object response) {
        if (success) {
            listProvince = GsonUtil.getProvinces(response.toString());
        } else {
            listProvince = new ArrayList<>();
        }
    }

    /**
     * posProvince picks the parent province that the cities are filtered by; with no province
     * list, the parent passed is null.
     */
    void prepareCity(boolean success, Object response) {
        Region province = null;
        if (listProvince != null) {
            province = listProvince.get(posProvince);
        }
        if (success) {
            listCity = GsonUtil.getCityByProvince(response.toString(), province);
        } else {
            listCity = new ArrayList<>();
        }
    }

    /**
     * Works as prepareCity does, one level down, keyed by posCity.
     */
    void prepareDistrict(boolean success, Object response) {
        Region city = null;
        if (listCity != null) {
            city = listCity.get(posCity);
        }
        if (success) {
            listDistrict = GsonUtil.getDistrictByCity(response.toString(), city);
        } else {
            listDistrict = new ArrayList<>();
        }
    }

    /**
     * Each init method replaces the RecyclerView's adapter with a new RegionAdapter over the
     * current list, tagged with its level.
     */
    void initProvince(BaseAdapterRcc.BaseListener listener) {
        mProvinceAdapter = new RegionAdapter(listProvince, mFragment, TAG_PROVINCE);
        mProvinceAdapter.setOnItemClickListener(listener);
        mRvProvince.setAdapter(mProvinceAdapter);
    }

    void initCity(BaseAdapterRcc.BaseListener listener) {
        mCityAdapter = new RegionAdapter(listCity, mFragment, TAG_CITY);
        mCityAdapter.setOnItemClickListener(listener);
        mRvCity.setAdapter(mCityAdapter);
    }

    void initDistrict(BaseAdapterRcc.BaseListener listener) {
        mDistrictAdapter = new RegionAdapter(listDistrict, mFragment, TAG_DISTRICT);
        mDistrictAdapter.setOnItemClickListener(listener);
        mRvDistrict.setAdapter(mDistrictAdapter);
    }

    /**
     * Called with the clicked position (0 for the initial request), the trigger just pushed, and
     * the requester through which to send the request.
     */
    public interface onRegionItemPickedListener {
        public void onRegionPicked(int position, int trigNext, VolleyAdapter requester);
    }
}
