/*
 * Fetches region lists from the "communal/" service paths through VolleyUtil.postString, with
 * results going to the caller's adapter. Province and available-city requests send no parameters.
 * getCities and getDistricts each take a Region and send only its region id, under provinceId and
 * cityId respectively, so a null Region throws a NullPointerException before any request is made.
 */
package com.sysatec.vtsp.network.impl;

import android.app.Activity;

import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.network.ifc.IRegion;

import java.util.HashMap;
import java.util.Map;

/**
 * Region model.
 */
public class RegionModel implements IRegion {
    private Activity ctx;

    public RegionModel(Activity context) {
        ctx = context;
    }

    @Override
    public void getProvinces(VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + REGION + URL_PROVINCE;
        // Passes null instead of a map because this request carries no parameters.
        VolleyUtil.postString(ctx, url, null, adapter);
    }

    @Override
    public void getCities(Region province, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + REGION + URL_CITIES;
        Map<String, String> map = new HashMap<>();
        // Only the province's region id is sent, under the key provinceId.
        map.put("provinceId", province.getRegionId());
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void getAvailableCities(VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + REGION + URL_AVAILABLE_CITIES;
        VolleyUtil.postString(ctx, url, null, adapter);
    }

    @Override
    public void getDistricts(Region city, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + REGION + URL_DISTRICTS;
        Map<String, String> param = new HashMap<>();
        // The city's region id is sent under the key cityId.
        param.put("cityId", city.getRegionId());
        VolleyUtil.postString(ctx, url, param, adapter);
    }
}
