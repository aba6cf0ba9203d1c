package com.sysatec.vtsp.network.ifc;

import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;

/**
 * Garage information interface.
 */
public interface IGarage {
    String GARAGE = "owner/car/";

    String URL_GET_LIST = "Carport.do";
    String URL_FIND = "FindCar.do";
    String URL_ADD = "AddCar.do";
    String URL_DEL = "DeleteCar.do";
    String URL_SET_DEFAULT = "SetDefaultCar.do";
    String URL_RECORD_PENALTY = "CarPunishList.do";
    String URL_RECORD_REPAIR = "FindOwnerFixRecList.do";

    /**
     * Get motors list.
     *
     * @param ownerId
     *         Owner id
     * @param adapter
     *         Volley adapter
     */
    void getList(String ownerId, VolleyAdapter adapter);

    /**
     * Find out one specific motor.
     *
     * @param motorId
     *         Motor id
     * @param adapter
     *         Volley adapter
     */
    void find(String motorId, VolleyAdapter adapter);

    /**
     * Add one motor.
     *
     * @param ownerId
     *         Owner id
     * @param motor
     *         Motor bean
     * @param adapter
     *         Volley adapter
     */
    void add(String ownerId, Motor motor, VolleyAdapter adapter);

    /**
     * Delete one motor.
     *
     * @param ownerId
     *         Owner id
     * @param motorId
     *         Motor id
     * @param adapter
     *         Volley adapter
     */
    void del(String ownerId, String motorId, VolleyAdapter adapter);

    /**
     * Set one motor as default.
     *
     * @param ownerId
     *         Owner id
     * @param motorId
     *         Motor id
     * @param adapter
     *         Volley adapter
     */
    void setDefault(String ownerId, String motorId, VolleyAdapter adapter);

    /**
     * Get one vehicle's violation record.
     *
     * @param motorId
     *         Motor id
     * @param adapter
     *         Volley adapter
     */
    void getPenaltyRecord(String motorId, VolleyAdapter adapter);

    /**
     * Get one vehicle's repair record.
     *
     * @param motorId
     *         Motor id
     * @param adapter
     *         Volley adapter
     */
    void getRepairRecord(String motorId, VolleyAdapter adapter);
}
