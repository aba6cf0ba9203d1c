package com.sysatec.vtsp.network.ifc;

import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;

/**
 * Shop interface.
 */
public interface IShop {
    String SHOP = "ent/";

    String URL_GET_LIST = "FindEntList.do";
    String URL_GET_DETAIL = "FindEntDetail.do";
    String URL_GET_COMMENT = "FindEntSerScore.do";

    /**
     * Get shop list order by distance.
     *
     * @param curAddr
     *         Current address
     * @param motor
     *         Selected motor
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void getListOrderByDistance(User curAddr, Motor motor, int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Get shop list order by district.
     *
     * @param district
     *         District
     * @param motor
     *         Selected motor
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void getListOrderByDistrict(Region district, Motor motor, int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Get shop list order by date.
     *
     * @param cityId
     *         City id
     * @param motor
     *         Selected motor
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void getListOrderByDate(String cityId, Motor motor, int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Get shop list order by score.
     *
     * @param motor
     *         Selected motor
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void getListOrderByScore(Motor motor, int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Search shops.
     *
     * @param keywords
     *         Keywords
     * @param motor
     *         Selected motor
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void search(String keywords, Motor motor, int pageNum, int pageSize, VolleyAdapter adapter);

    /**
     * Get the detail info of the specific shop.
     *
     * @param svcId
     *         Shop id
     * @param adapter
     *         Volley adapter
     */
    void getDetail(String svcId, VolleyAdapter adapter);

    /**
     * Get comments of the specific shop.
     *
     * @param entId
     *         Shop id
     * @param pageNum
     *         Page number
     * @param pageSize
     *         Page size
     * @param adapter
     *         Volley adapter
     */
    void getComment(String entId, int pageNum, int pageSize, VolleyAdapter adapter);
}
