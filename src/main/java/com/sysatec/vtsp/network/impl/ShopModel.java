/*
 * Queries the server for warehouse listings, a single warehouse's detail and its service ratings.
 * The five list methods all post to one list endpoint with vehicleTypeCode, pageNum and pageSize.
 * They differ only in the filter keys they add: scoreValue, longitude/latitude, district, monthDay
 * or entName. Each list method reads the shared ApplicationInstance.gCity and adds cityId when a
 * city is set. Responses arrive through the VolleyAdapter passed to VolleyUtil.postString with the
 * stored Activity.
 */
package com.sysatec.vtsp.network.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.network.ifc.IShop;

import java.util.HashMap;
import java.util.Map;

/**
 * 仓库实现类
 */
public class ShopModel implements IShop{

	/**
	 * Activity handed to each VolleyUtil.postString call.
	 */
	private Activity ctx;

	public ShopModel(Activity ctx) {
		this.ctx = ctx;
	}

	/**
	 * 按星级排序
	 * @param _motor
	 * @param _pageNum
	 * @param _pageSize
	 * @param _cb
	 */
	@Override
	public void getListOrderByScore(Motor _motor, int _pageNum, int _pageSize, VolleyAdapter _cb) {
		Map<String, String> _map = new HashMap<String, String>();
		// The literal "true" under scoreValue is the only thing marking this request as
		// score-ordered. The distance, district, date and keyword calls never send it.
		_map.put("scoreValue", "true");
		_map.put("vehicleTypeCode", _motor.getVehicleTypeCode());
		// Page values are sent as decimal strings, so pageNum 2 and pageSize 20 become "2" and
		// "20". No range check is made here.
		_map.put("pageNum", String.valueOf(_pageNum));
		// With no current city chosen, cityId is left out rather than sent empty, so the list is
		// not narrowed to a city.
		if(ApplicationInstance.gCity != null)_map.put("cityId", ApplicationInstance.gCity.getRegionId());
		_map.put("pageSize", String.valueOf(_pageSize));
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/ent/FindEntList.do", _map, _cb);
	}

	/**
	 * 按距离排序(Alt)
	 * @param _user
	 * @param _motor
	 * @param _pageNum
	 * @param _pageSize
	 * @param _cb
	 */
	@Override
	public void getListOrderByDistance(User _user, Motor _motor, int _pageNum, int _pageSize, VolleyAdapter _cb) {
		Map<String, String> _map = new HashMap<String, String>();
		// Coordinates are taken from the User as strings and sent unchanged; the ordering itself
		// is done by the server.
		_map.put("longitude", _user.getLongitude());
		_map.put("latitude", _user.getLatitude());
		_map.put("vehicleTypeCode", _motor.getVehicleTypeCode());
		if(ApplicationInstance.gCity != null)_map.put("cityId", ApplicationInstance.gCity.getRegionId());
		_map.put("pageNum", String.valueOf(_pageNum));
		_map.put("pageSize", String.valueOf(_pageSize));
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/ent/FindEntList.do", _map, _cb);
	}

	/**
	 * 按行政区域排序
	 * @param _region
	 * @param _motor
	 * @param _pageNum
	 * @param _pageSize
	 * @param _cb
	 */
	@Override
	public void getListOrderByDistrict(Region _region, Motor _motor, int _pageNum, int _pageSize, VolleyAdapter _cb) {
		Map<String, String> _map = new HashMap<String, String>();
		// The region's id goes under "district", separate from the cityId that comes from the
		// global city.
		_map.put("district", _region.getRegionId());
		_map.put("vehicleTypeCode", _motor.getVehicleTypeCode());
		if(ApplicationInstance.gCity != null)_map.put("cityId", ApplicationInstance.gCity.getRegionId());
		_map.put("pageNum", String.valueOf(_pageNum));
		_map.put("pageSize", String.valueOf(_pageSize));
		Loggi.print(_map);
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/ent/FindEntList.do", _map, _cb);
	}

	/**
	 * 按时间排序
	 * @param _time
	 * @param _motor
	 * @param _pageNum
	 * @param _pageSize
	 * @param _cb
	 */
	@Override
	public void getListOrderByDate(String _time, Motor _motor, int _pageNum, int _pageSize, VolleyAdapter _cb) {
		Map<String, String> _map = new HashMap<String, String>();
		// The time string is sent unchanged under monthDay; nothing here formats or parses it.
		_map.put("monthDay", _time);
		_map.put("vehicleTypeCode", _motor.getVehicleTypeCode());
		if(ApplicationInstance.gCity != null)_map.put("cityId", ApplicationInstance.gCity.getRegionId());
		_map.put("pageNum", String.valueOf(_pageNum));
		_map.put("pageSize", String.valueOf(_pageSize));
		Loggi.print(_map);
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/ent/FindEntList.do", _map, _cb);
	}


	/**
	 * 关键字搜索
	 * @param _keywords
	 * @param _motor
	 * @param _pageNum
	 * @param _pageSize
	 * @param _cb
	 */
	@Override
	public void search(String _keywords, Motor _motor, int _pageNum, int _pageSize, VolleyAdapter _cb) {
		Map<String, String> _map = new HashMap<String, String>();
		// A null or empty keyword leaves entName out entirely, so the request becomes an
		// unfiltered page for the vehicle type and city.
		if(!TextUtils.isEmpty(_keywords))_map.put("entName", _keywords);
		_map.put("vehicleTypeCode", _motor.getVehicleTypeCode());
		if(ApplicationInstance.gCity != null)_map.put("cityId", ApplicationInstance.gCity.getRegionId());
		_map.put("pageNum", String.valueOf(_pageNum));
		_map.put("pageSize", String.valueOf(_pageSize));
		Loggi.print(_map);
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/ent/FindEntList.do", _map, _cb);
	}

	/**
	 * 仓库详情
	 * @param _entId
	 * @param _cb
	 */
	@Override
	public void getDetail(String _entId, VolleyAdapter _cb) {
		Map<String, String> _map = new HashMap<String, String>();
		// Only the id is sent, because the detail call has no paging or filters.
		_map.put("entId", _entId);
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/ent/FindEntDetail.do", _map, _cb);
	}

	/**
	 * 获取评论
	 * @param _entId
	 * @param _pageNum
	 * @param _pageSize
	 * @param _cb
	 */
	@Override
	public void getComment(String _entId, int _pageNum, int _pageSize, VolleyAdapter _cb) {
		Map<String, String> _map = new HashMap<String, String>();
		// Comments are paged like the list calls but are not filtered by city or vehicle type.
		_map.put("entId", _entId);
		_map.put("pageNum", String.valueOf(_pageNum));
		_map.put("pageSize", String.valueOf(_pageSize));
		Loggi.print(_map);
		VolleyUtil.postString(ctx, "http://203.0.113.10:8888/platappserv/ent/FindEntSerScore.do", _map, _cb);
	}
}//~
