/*
 * Bare holder for a row's date and company texts and an image; the caller assigns them.
 */
package com.sysatec.vtsp.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class PunishHolder {
    public TextView dateDist,company_name;
    public ImageView imgOK;
}
