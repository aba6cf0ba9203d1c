/*
 * Single callback passing a GoodsBean, in a parameter named Ent, with an int selection value.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.GoodsBean;

public interface VipCallInterface {
    void dataChange(GoodsBean Ent, int selValue);
}
