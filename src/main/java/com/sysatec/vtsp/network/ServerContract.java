/*
 * Server contract constants: one base URL, plus the key names used for the result code and for
 * each data set in server replies.
 */
package com.sysatec.vtsp.network;

/**
 * Url resource and key String
 */
public interface ServerContract {

    String URL_BASIC = "http://203.0.113.10:8888/platappserv/";

    /**
     * Key of the status code field, kept apart from the data-set keys below.
     */
    String RESULT_CODE = "resultCode";
    /* Data set */
    String KEY_SLOT_LIST = "workStation";
    String KEY_USER = "ownerInfo";
    String KEY_CITY_LIST = "cityList";
    String KEY_AVAILABLE_CITY_LIST = "openCityList";
    String KEY_DISTRICT_LIST = "districtList";
    String KEY_PROVINCE_LIST = "provinceList";
    String KEY_MOTOR = "vehicleInfo";
    String KEY_MOTOR_LIST = "vehicleList";
    String KEY_ROUTE_LIST = "FocusLineList";
    String KEY_ROUTE = "focusLineInfo";
    String KEY_INDENT_LIST = "orderList";
    String KEY_INDENT = "orderInfo";
    String KEY_COST = "amt";
    String KEY_GOODS_LIST = "cargoList";
    String KEY_COMMENT_LIST = "scoreList";
    String KEY_APP_INFO = "latestVersion";
    String KEY_SHOP = "entInfo";
    String KEY_SHOP_LIST = "entInfoList";
    String KEY_RECORD_REPAIR = "vehicleFixRecList";
    String KEY_RECORD_PENALTY = "vehiclePunishList";

}
