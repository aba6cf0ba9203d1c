/*
 * Service detail reply: priced sections, service, pack and product records, shop, reviews,
 * tickets, rating and the isNeedBrief flag.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetEntSerDetail extends BaseCallBack {
    public ArrayList<EntPackSection> entPackSectionList;
    public EntSer entSerInfo, entPackInfo, entCarProductInfo;
    public Ent entInfo;
    public ArrayList<SerScore> scoreList;
    public ArrayList<Tickect> tickectList;
    public float scoreValue;
    public int scoreVolume, pleased, pleasedNo, isNeedBrief;
}
