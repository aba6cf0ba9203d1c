// Stand-in for the Baidu location SDK's LocationClientOption: the settings the LocationClient
// stand-in reads (GPS decides the reported type, the address flag whether city and address come).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Kept only: the stand-in reports its configured position whatever type is asked for. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Kept only: each start() gives a single report, whatever the span. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
