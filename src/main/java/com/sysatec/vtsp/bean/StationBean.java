/*
 * One work station, with an int id, an int station number and its list of AppointInfo bookings.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

/**
 * 工位bean
 */
public class StationBean {

    /*"appoints": [],
    "stationNo": "1工位",
    "workStationId": "51" */
    public ArrayList<AppointInfo> appoints;

    public int workStationId;

    public int stationNo;
}
