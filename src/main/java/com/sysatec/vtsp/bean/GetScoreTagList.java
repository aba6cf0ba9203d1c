/*
 * Holds five separate TagBean lists, tagList1 to tagList5, beside the BaseCallBack members; each
 * list starts as null.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetScoreTagList extends BaseCallBack {

    public ArrayList<TagBean> tagList1;
    public ArrayList<TagBean> tagList2;
    public ArrayList<TagBean> tagList3;
    public ArrayList<TagBean> tagList4;
    public ArrayList<TagBean> tagList5;
}
