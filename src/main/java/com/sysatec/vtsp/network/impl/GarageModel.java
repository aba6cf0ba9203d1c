package com.sysatec.vtsp.network.impl;

import android.app.Activity;

import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.network.ifc.IGarage;

import java.util.HashMap;
import java.util.Map;

/**
 * Garage model.
 */
public class GarageModel implements IGarage {

    private Activity ctx;

    public GarageModel(Activity context) {
        ctx = context;
    }

    /**
     * Get motors list.
     *
     * @param ownerId Owner id
     * @param adapter Volley adapter
     */
    @Override
    public void getList(String ownerId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GARAGE + URL_GET_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ownerId);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Find out one specific motor.
     *
     * @param motorId Motor id
     * @param adapter Volley adapter
     */
    @Override
    public void find(String motorId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GARAGE + URL_FIND;
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", motorId);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Add one motor.
     *
     * @param ownerId Owner id
     * @param motor   Motor bean
     * @param adapter Volley adapter
     */
    @Override
    public void add(String ownerId, Motor motor, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GARAGE + URL_ADD;
        Map<String, String> map = motor.genMap();
        map.put("ownerId", ownerId);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Delete one motor.
     *
     * @param ownerId Owner id
     * @param motorId Motor id
     * @param adapter Volley adapter
     */
    @Override
    public void del(String ownerId, String motorId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GARAGE + URL_DEL;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ownerId);
        map.put("vehicleId", motorId);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Set one motor as default.
     *
     * @param ownerId Owner id
     * @param motorId Motor id
     * @param adapter Volley adapter
     */
    @Override
    public void setDefault(String ownerId, String motorId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GARAGE + URL_SET_DEFAULT;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ownerId);
        map.put("vehicleId", motorId);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Get one vehicle's violation record.
     *
     * @param motorId Motor id
     * @param adapter Volley adapter
     */
    @Override
    public void getPenaltyRecord(String motorId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GARAGE + URL_RECORD_PENALTY;
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", motorId);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Get one vehicle's repair record.
     *
     * @param motorId Motor id
     * @param adapter Volley adapter
     */
    @Override
    public void getRepairRecord(String motorId, VolleyAdapter adapter) {
        // The repair record service lives under "owner/", not under the garage path
        String url = "http://203.0.113.10:8888/platappserv/owner/" + URL_RECORD_REPAIR;
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", motorId);
        map.put("pageNum", "0");
        map.put("pageSize", "100");
        VolleyUtil.postString(ctx, url, map, adapter);
    }
}
