/*
 * Bare holder for a bought order row's texts and its separator; the caller assigns each field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.TextView;

public class VipMyBuyHolder {
    public View dashline;
    public  TextView orderName,OrderContent,OrderPrice,OrderTime,EndTime,OrderBill;
}
