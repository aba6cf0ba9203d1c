/*
 * Bare holder for two parallel pairs of price and openNow texts; the caller assigns every field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.TextView;

public class VipPackHolder {
    public  View  vipPackParent, Vipparent,vipPackParent1;
    public  TextView mouthNum,priceTv,openNow,priceTv1,openNow1;
}
