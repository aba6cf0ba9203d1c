package com.sysatec.vtsp.network.ifc;

import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;

/**
 * Goods detail interface.
 */
public interface IGoods {
    String GOODS = "owner/cargo/";

    String URL_FIND = "FindCargo.do";
    String URL_GET_COLLECTIONS = "FindFocusCargo.do";
    String URL_ADD_COLLECTIONS = "AddFocusCargo.do";
    String URL_DEL_COLLECTIONS = "DeleteFocusCargo.do";

    /**
     * Find goods by start city and end city.
     *
     * @param route
     *         Route
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void find(Route route, int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Find goods by any city.
     *
     * @param cityId
     *         City id
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void find(String cityId, int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Find goods of all cities.
     *
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void find(int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Get the goods collections.
     *
     * @param adapter
     *         Volley adapter
     */
    void getCollections(VolleyAdapter adapter);

    /**
     * Add one goods to the collections.
     *
     * @param goodsId
     *         Goods id
     * @param adapter
     *         Volley adapter
     */
    void addCollections(String goodsId, VolleyAdapter adapter);

    /**
     * Delete one goods from the collections.
     *
     * @param goodsId
     *         Goods id
     * @param adapter
     *         Volley adapter
     */
    void delCollections(String goodsId, VolleyAdapter adapter);

    /**
     * Search goods by keywords.
     *
     * @param keywords
     *         Keywords
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void search(String keywords, int pageNum, int pageSize, VolleyAdapter adapter);
}
