/*
 * Two callbacks, EntItemPay and EntSerTwoPay, each receiving one ItemSerBean.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.ItemSerBean;

public interface EntItemInterface {
    void EntItemPay(ItemSerBean itemSerBean);

    void EntSerTwoPay(ItemSerBean itemSerBean);

}
