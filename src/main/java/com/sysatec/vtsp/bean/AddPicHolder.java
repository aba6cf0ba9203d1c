/*
 * Groups one picture slot's views: an ImageView plus four container Views.
 */
package com.sysatec.vtsp.bean;

import android.view.View;
import android.widget.ImageView;

public class AddPicHolder {
    public ImageView UpImg;

    public View ImageParent, picAddParent, AddImg, delParent;
}
