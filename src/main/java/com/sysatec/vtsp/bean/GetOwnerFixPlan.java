/*
 * Reply listing maintenance plans as FixPlan rows.
 */
package com.sysatec.vtsp.bean;

import java.util.ArrayList;

public class GetOwnerFixPlan extends BaseCallBack {
    public ArrayList<FixPlan> fixPlanList;
}
