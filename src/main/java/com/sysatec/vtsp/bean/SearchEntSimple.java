/*
 * Adds a list of Ent entries, like QueryEntList but without a view type.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

//搜索某个商品
    public class SearchEntSimple extends BaseCallBack {

    public ArrayList<Ent> entInfoList;

}
