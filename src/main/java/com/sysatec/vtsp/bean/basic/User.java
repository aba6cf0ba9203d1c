/*
 * Holds a user's login fields, a saved start and end region, and a coordinate pair kept as
 * strings. The region fields mirror a Route: fromRoute copies six values in, and toRoute builds a
 * new Route from them. Neither direction carries focusLineId or isReturn. The coordinates are
 * parsed only when getLocation asks for them.
 */
package com.sysatec.vtsp.bean.basic;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.sysatec.vtsp.bean.BaseBean;
import com.sysatec.vtsp.bean.goods.Route;

public class User extends BaseBean {

    private String ownerId;
    private String mobile;
    private String password;
    private String authCode;
    /**
     * 起始地区
     */
    private String returnStartCity;
    private String startProName;
    private String stratCityName;
    /**
     * 结束地址
     */
    private String returnEndCity;
    private String endProName;
    private String endCityName;

    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;


    @Override
    protected void setFieldList() {
        // Names ten of the twelve fields; latitude and longitude are the two not listed.
        fieldList = new String[]{"ownerId", "mobile", "password", "authCode",
                "returnStartCity", "startProName", "stratCityName", "returnEndCity", "endProName", "endCityName"};
    }

    /**
     * Returns null unless both coordinates parse to something other than -1, the value the private
     * parsers give for null or empty text. A stored coordinate of exactly -1 therefore counts as
     * missing. Each string is parsed twice, once for the test and once for the LatLng.
     */
    public LatLng getLocation() {
        LatLng rtn = null;
        if (getLatitudeDouble() != -1 && getLongitudeDouble() != -1)
            rtn = new LatLng(getLatitudeDouble(), getLongitudeDouble());
        return rtn;
    }

    private double getLatitudeDouble() {
        return TextUtils.isEmpty(latitude) ? -1 : Double.parseDouble(latitude);
    }

    private double getLongitudeDouble() {
        return TextUtils.isEmpty(longitude) ? -1 : Double.parseDouble(longitude);
    }

    /**
     * Copies Route.startCity into returnStartCity and Route.endCity into returnEndCity, plus the
     * four name fields. The route must be non-null. Names are taken as they stand at that moment,
     * already suffix-stripped if getFrom or getTo has run on that route.
     */
    public void fromRoute(Route route) {
        returnStartCity = route.getStartCity();
        startProName = route.getStartProName();
        stratCityName = route.getStratCityName();

        returnEndCity = route.getEndCity();
        endProName = route.getEndProName();
        endCityName = route.getEndCityName();
    }

    /**
     * The arguments follow the Route constructor's order (start id, end id, start province, end
     * province, start city name, end city name), not this class's field order. All six are
     * strings, so swapping two would exchange values without a compile error.
     */
    public Route toRoute() {
        Route rtn = new Route(
                getReturnStartCity(),
                getReturnEndCity(),
                getStartProName(),
                getEndProName(),
                getStratCityName(),
                getEndCityName()
        );
        return rtn;
    }

    public User() {
    }

    public User(String mobile, String password, String authCode) {
        this.mobile = mobile;
        this.password = password;
        this.authCode = authCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getReturnStartCity() {
        return returnStartCity;
    }

    public void setReturnStartCity(String returnStartCity) {
        this.returnStartCity = returnStartCity;
    }

    public String getStartProName() {
        return startProName;
    }

    public void setStartProName(String startProName) {
        this.startProName = startProName;
    }

    public String getStratCityName() {
        return stratCityName;
    }

    public void setStratCityName(String stratCityName) {
        this.stratCityName = stratCityName;
    }

    public String getReturnEndCity() {
        return returnEndCity;
    }

    public void setReturnEndCity(String returnEndCity) {
        this.returnEndCity = returnEndCity;
    }

    public String getEndProName() {
        return endProName;
    }

    public void setEndProName(String endProName) {
        this.endProName = endProName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String id) {
        this.ownerId = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + ownerId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", authCode='" + authCode + '\'' +
                '}';
    }
}
