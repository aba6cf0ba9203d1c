/*
 * Callbacks taking an Ent and an ItemSerBean. The three action methods add an int type argument
 * but pass no positions.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.ItemSerBean;

public interface LoadEntInterface {
    void dataChange(Ent ent, ItemSerBean itemSerBean);

    void EntParentPay(Ent ent, ItemSerBean itemSerBean, int type);

    void EntParentInquiry(Ent ent, ItemSerBean itemSerBean, int type);

    void EntParentType(Ent ent, ItemSerBean itemSerBean, int type);
}
