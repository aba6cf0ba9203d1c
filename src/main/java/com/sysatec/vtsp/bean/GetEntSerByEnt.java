/*
 * Shop page reply: services, vehicle types, satisfaction counts, logos, reviews, tickets, a second
 * service and the shop record.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetEntSerByEnt extends BaseCallBack {
    public ArrayList<EntSer> entSerList;
    public ArrayList<EntVehicleType> entVehicleType;
    public int pleased, pleasedNo;
    public ArrayList<String> logoList;
    public ArrayList<SerScore> scoreList;
    public ArrayList<Tickect> tickectList;
    public int scoreVolume;
    public EntSer entSerTwo;
    public Ent entInfo;
}
