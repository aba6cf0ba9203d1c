/*
 * Home page reply: news notices, a related shop and a shop list.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetIndexEntList extends BaseCallBack {

    public ArrayList<NewsNoticeHome> newsNoticesList;
    public Ent relateEnt;
    public ArrayList<Ent> entInfoList;
}
