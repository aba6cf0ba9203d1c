/*
 * Bare holder for three text views that the caller must assign.
 */
package com.sysatec.vtsp.holder;

import android.widget.TextView;

public class HomePunishHolder {
     public  TextView company_name,CarNoTv,dateDist;
}
