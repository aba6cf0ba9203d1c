/*
 * Single callback passing a DatesBean2 together with an int selection value.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.DatesBean2;

public interface DatesBean2Change {
    void dataChange(DatesBean2 datesBean2, int selValue);
}
