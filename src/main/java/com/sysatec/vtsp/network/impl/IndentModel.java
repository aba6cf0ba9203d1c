/*
 * Builds form parameter maps for order requests (listing, slots, pricing, creation, rescheduling,
 * payment and rating) and posts each one through VolleyUtil.postString to the fixed server base
 * plus INDENT and a URL constant, with results going to the caller's adapter. Arguments are put
 * into the map as given, with no checks or format conversion. Callers supply the owner id, except
 * in comment, which reads it from ApplicationInstance.gUser. pay, genIndent and comment log their
 * full parameter map through Loggi.print before posting.
 */
package com.sysatec.vtsp.network.impl;

import android.app.Activity;

import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.ifc.IIndent;

import java.util.HashMap;
import java.util.Map;

/**
 * Indent model.
 */
public class IndentModel implements IIndent {
    private Activity ctx;

    public IndentModel(Activity context) {
        ctx = context;
    }

    @Override
    public void getOrders(String ownerId, String motorId, int pageNum, int pageSize, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INDENT + URL_GET_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ownerId);
        // The motor id travels under the key vehicleId.
        map.put("vehicleId", motorId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void getSlot(String entId, String monthDay, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INDENT + URL_GET_SLOT;
        Map<String, String> map = new HashMap<>();
        map.put("entId", entId);
        // monthDay is forwarded unchanged, so the caller must already have it in the format the
        // server expects.
        map.put("monthDay", monthDay);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void getPrice(String cityId, String vehicleTypeCode, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INDENT + URL_GET_PRICE;
        Map<String, String> map = new HashMap<>();
        // Price lookup depends only on city and vehicle type code, not on owner or shop.
        map.put("cityId", cityId);
        map.put("vehicleTypeCode", vehicleTypeCode);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void getMotorAndShop(String orderId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INDENT + URL_GET_INDENT_RELATED;
        Map<String, String> map = new HashMap<>();
        // Only the order id is needed; the server returns the related motor and shop.
        map.put("orderId", orderId);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void pay(String ownerId, String orderId, String payMethodId, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INDENT + URL_PAY;
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", ownerId);
        map.put("orderId", orderId);
        map.put("payMethodId", payMethodId);
        // Logs the whole map, including owner and order ids, before the request goes out.
        Loggi.print(map);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void genIndent(String vehicleId, String ownerId, String entId, String orderAmt, String slotId, String appointTime, String vehicleTypeCode, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INDENT + URL_GEN_INDENT;
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", vehicleId);
        map.put("ownerId", ownerId);
        map.put("entId", entId);
        // Amount is passed as a string, exactly as the caller formatted it.
        map.put("orderAmt", orderAmt);
        // Slot id is sent under workStationId, the same key updateIndent uses.
        map.put("workStationId", slotId);
        map.put("appointTime", appointTime);
        map.put("vehicleTypeCode", vehicleTypeCode);
        Loggi.print(map);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void updateIndent(String orderId, String slotId, String appointTime, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INDENT + URL_EDIT_INDENT;
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // Rescheduling sends only the order, the new slot and the new time; the owner and shop are
        // not resent.
        map.put("workStationId", slotId);
        map.put("appointTime", appointTime);
        VolleyUtil.postString(ctx, url, map, adapter);
    }

    @Override
    public void comment(String entId, String orderId, String score, String scoreContent, String isHide, VolleyAdapter adapter) {
        String url = "http://203.0.113.10:8888/platappserv/" + INDENT + URL_COMMENT;
        Map<String, String> map = new HashMap<>();
        map.put("entId", entId);
        map.put("orderId", orderId);
        // Owner id comes from the global user, so a user must be set before rating an order.
        map.put("ownerId", ApplicationInstance.gUser.getOwnerId());
        map.put("score", score);
        map.put("scoreContent", scoreContent);
        // isHide is forwarded as a string, whatever value the caller chose.
        map.put("isHide", isHide);
        Loggi.print(map);
        VolleyUtil.postString(ctx, url, map, adapter);
    }
}
