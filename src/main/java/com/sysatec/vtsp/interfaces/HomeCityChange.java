/*
 * Single callback passing a CityBean together with an int selection value.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.CityBean;

public interface HomeCityChange {
    void dataChange(CityBean cityBean, int selValue);
}
