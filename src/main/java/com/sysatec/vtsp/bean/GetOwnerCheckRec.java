/*
 * Reply listing check records as CheckRec entries.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetOwnerCheckRec extends BaseCallBack {
    public ArrayList<CheckRec> checkRecList;
}
