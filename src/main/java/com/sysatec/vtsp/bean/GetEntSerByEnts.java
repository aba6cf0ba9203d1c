/*
 * Reply holding services grouped by category as EntSerList entries.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetEntSerByEnts extends BaseCallBack {
    public ArrayList<EntSerList> entSerList;
}
