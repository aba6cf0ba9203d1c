/*
 * Callbacks carrying an Ent with its position and an ItemSerBean. The three action methods also
 * pass the child position, so both the parent and the child can be located.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.ItemSerBean;

public interface BaseEntInterface {
    void dataChange(Ent ent, int entPosition, ItemSerBean itemSerBean);

    /*======三个按钮点击=========*/
    void EntParentPay(Ent ent, int entPosition, ItemSerBean itemSerBean, int childPosition);

    void EntParentInquiry(Ent ent, int entPosition, ItemSerBean itemSerBean, int childPosition);

    void EntParentType(Ent ent, int entPosition, ItemSerBean itemSerBean, int childPosition);

}
