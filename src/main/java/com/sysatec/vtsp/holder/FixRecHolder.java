/*
 * Bare holder for a record row's image, text and button views; the caller assigns each field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FixRecHolder {

    public   ImageView vodeoImg,vBtnImg;
    public   TextView  company_name,dateDist;
    public   View viodeBtn;
}
