package com.sysatec.vtsp.network.ifc;

import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;

/**
 * Region info interface.
 */
public interface IRegion {
    String REGION = "communal/";

    String URL_PROVINCE = "GetAllProvince.do";
    String URL_CITIES = "GetCityByProvince.do";
    String URL_DISTRICTS = "GetDistrictByCity.do";
    String URL_AVAILABLE_CITIES = "GetDredgeCity.do";

    /**
     * Get all provinces.
     *
     * @param adapter
     *         Volley adapter
     */
    void getProvinces(VolleyAdapter adapter);

    /**
     * Get all cities in the specific province.
     *
     * @param province
     *         Province entity
     * @param adapter
     *         Volley adapter
     */
    void getCities(Region province, VolleyAdapter adapter);

    /**
     * Get all available cities.
     *
     * @param adapter
     *         Volley adapter
     */
    void getAvailableCities(VolleyAdapter adapter);

    /**
     * Get all districts in the specific city.
     *
     * @param city
     *         City entity
     * @param adapter
     *         Volley adapter
     */
    void getDistricts(Region city, VolleyAdapter adapter);
}
