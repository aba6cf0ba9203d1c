/*
 * Sends a cargo owner's freight-route requests to the platform server. Each method builds a string
 * map of form fields and passes it to VolleyUtil.postString, together with the stored Activity and
 * the caller's VolleyAdapter. Results reach the caller only through that callback.
 */
package com.sysatec.vtsp.network.impl;

import android.app.Activity;

import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.ifc.IRoute;

import java.util.HashMap;
import java.util.Map;

/**
 * 货运线路模型
 */
public class RouteModel implements IRoute{

	/**
	 * Activity passed to every postString call and held for the life of this model.
	 */
	private Activity ctx;

	public RouteModel(Activity ctx) {
		this.ctx = ctx;
	}

	@Override
	public void setReturn(User _user, VolleyAdapter _cb) {
		Loggi.print(_user.genMap());
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/AddReturnLine.do", _user.genMap(), _cb);
	}

	@Override
	public void getFocus(String _ownerId, VolleyAdapter _cb) {
		Map<String, String> _map = new HashMap<String, String>();
		_map.put("ownerId", _ownerId);
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/FindOwnerFocusLine.do", _map, _cb);
	}

	@Override
	public void addFocus(User _user, Route _route, VolleyAdapter _cb) {
		// The route's own fields form the request body, and ownerId is added to tie the focus line
		// to the owner. A key of that name already in the route map is replaced.
		Map<String, String> _map = _route.genMap();
		_map.put("ownerId", _user.getOwnerId());
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/AddFocusLine.do", _map, _cb);
	}

	@Override
	public void editFocus(Route _route, VolleyAdapter _cb) {
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/UpdateFocusLine.do", _route.genMap(), _cb);
	}

	@Override
	public void delFocus(Route _route, VolleyAdapter _cb) {
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/owner/DeleteFocusLine.do", _route.genMap(), _cb);
	}
}//~
