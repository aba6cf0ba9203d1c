/*
 * Builds form parameter maps for goods lookups and collection edits, then posts each one through
 * VolleyUtil.postString to the fixed server base plus the IGoods path constants, with the response
 * going to the caller's adapter. Every method adds ownerId read from ApplicationInstance.gUser, so
 * a user must be set before any call or getOwnerId throws a NullPointerException. Optional filters
 * are left out of the map when absent rather than sent blank. The three find overloads and search
 * all hit URL_FIND and differ only in which filter keys they add.
 */
package com.sysatec.vtsp.network.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.ifc.IGoods;

import java.util.HashMap;
import java.util.Map;

/**
 * Goods model.
 */
public class GoodsModel implements IGoods {

    /**
     * Activity handed to every postString call as the request context.
     */
    private Activity ctx;

    public GoodsModel(Activity context) {
        ctx = context;
    }

    @Override
    public void find(Route route, int pageNum, int pageSize, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GOODS + URL_FIND;
        Map<String, String> map = new HashMap<>();
        // A null route adds no city keys, so the request matches find(pageNum, pageSize, adapter).
        // Each end is checked on its own: start "A" with an empty end sends only startCity=A.
        if (route != null) {
            String startId = route.getStartCity(), destId = route.getEndCity();
            if (!TextUtils.isEmpty(startId)) {
                map.put("startCity", startId);
            }
            if (!TextUtils.isEmpty(destId)) {
                map.put("endCity", destId);
            }
            Loggi.print("City id: " + startId + " - " + destId);
        }
        // Owner id comes from the global user, not from a parameter.
        map.put("ownerId", ApplicationInstance.gUser.getOwnerId());
        // Paging values go out as decimal strings, e.g. pageNum 2 becomes "2".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * No filter keys at all, so the server gets only the owner and paging.
     */
    @Override
    public void find(int pageNum, int pageSize, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GOODS + URL_FIND;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ApplicationInstance.gUser.getOwnerId());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void find(String cityId, int pageNum, int pageSize, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GOODS + URL_FIND;
        Map<String, String> map = new HashMap<>();
        // The single city id is sent under allCity, not startCity or endCity; null or empty cityId
        // drops it and the request becomes unfiltered.
        if (!TextUtils.isEmpty(cityId)) {
            map.put("allCity", cityId);
        }
        map.put("ownerId", ApplicationInstance.gUser.getOwnerId());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Loggi.print("City id: " + cityId);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Search reuses URL_FIND and is told apart only by the cargoName key; empty keywords yield a
     * plain paged find.
     */
    @Override
    public void search(String keywords, int pageNum, int pageSize, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GOODS + URL_FIND;
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            map.put("cargoName", keywords);
        }
        map.put("ownerId", ApplicationInstance.gUser.getOwnerId());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Get the goods collections.
     *
     * @param adapter Volley adapter
     */
    @Override
    public void getCollections(VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GOODS + URL_GET_COLLECTIONS;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ApplicationInstance.gUser.getOwnerId());
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Add one goods to the collections.
     *
     * @param goodsId Goods id
     * @param adapter Volley adapter
     */
    @Override
    public void addCollections(String goodsId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GOODS + URL_ADD_COLLECTIONS;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ApplicationInstance.gUser.getOwnerId());
        // Only null is filtered here, so an empty goodsId is still sent as cargoId; the same holds
        // in delCollections.
        if (goodsId != null) {
            map.put("cargoId", goodsId);
        }
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    /**
     * Delete one goods from the collections.
     *
     * @param goodsId Goods id
     * @param adapter Volley adapter
     */
    @Override
    public void delCollections(String goodsId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + GOODS + URL_DEL_COLLECTIONS;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ApplicationInstance.gUser.getOwnerId());
        if (goodsId != null) {
            map.put("cargoId", goodsId);
        }
        VolleyUtil.postString(ctx, url, map, adapter);
    }
}
