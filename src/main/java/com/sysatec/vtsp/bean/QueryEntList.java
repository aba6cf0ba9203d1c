/*
 * Holds a list of Ent entries and reports view type 0 to a MultiItemEntity adapter.
 */
package com.sysatec.vtsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

//搜索精确的商品
public class QueryEntList extends BaseCallBack implements MultiItemEntity {

    public ArrayList<Ent> entInfoList;

    @Override
    public int getItemType() {
        return 0;
    }
}
