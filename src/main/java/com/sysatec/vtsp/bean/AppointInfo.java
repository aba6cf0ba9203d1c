/*
 * Appointment slot: a work station id with a date, start time and end time held as long values.
 */
package com.sysatec.vtsp.bean;

public class AppointInfo {
    /**
     * workStationId : 2
     * date : 1508486400
     * startTime : 1508502000
     * endTime : 1508520000
     */

    public int workStationId;
    public long date;
    public long startTime;
    public long endTime;
}
