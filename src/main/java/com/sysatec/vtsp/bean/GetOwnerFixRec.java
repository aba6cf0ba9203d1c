/*
 * Reply listing maintenance records as FixRecNew rows.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetOwnerFixRec extends BaseCallBack {
    public ArrayList<FixRecNew> fixRecList;
}
