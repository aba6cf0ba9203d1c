package com.sysatec.vtsp.network.ifc;

import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.bean.goods.Route;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;

/**
 * User route interface.
 */
public interface IRoute {
    String ROUTE = "owner/";

    String URL_GET_FOCUS_ROUTE = "FindOwnerFocusLine.do";
    String URL_ADD_FOCUS_ROUTE = "AddFocusLine.do";
    String URL_DEL_FOCUS_ROUTE = "DeleteFocusLine.do";
    String URL_EDIT_FOCUS_ROUTE = "UpdateFocusLine.do";
    String URL_ADD_RETURN_ROUTE = "AddReturnLine.do";

    /**
     * Get all focus routes.
     *
     * @param userId
     *         User id
     * @param adapter
     *         Volley adapter
     */
    void getFocus(String userId, VolleyAdapter adapter);

    /**
     * Add one focus route.
     *
     * @param user
     *         User entity
     * @param route
     *         Route entity that represents the origin and destination cities
     * @param adapter
     *         Volley adapter
     */
    void addFocus(User user, Route route, VolleyAdapter adapter);

    /**
     * Delete one focus route.
     *
     * @param route
     *         Route info displayed in the routes list.
     * @param adapter
     *         Volley adapter
     */
    void delFocus(Route route, VolleyAdapter adapter);

    /**
     * Edit one route information.
     *
     * @param route
     *         Route entity filled with specific route info
     * @param adapter
     *         Volley adapter
     */
    void editFocus(Route route, VolleyAdapter adapter);

    /**
     * Set current route as return route.
     *
     * @param user
     *         Current user
     * @param adapter
     *         Volley adapter
     */
    void setReturn(User user, VolleyAdapter adapter);

}
