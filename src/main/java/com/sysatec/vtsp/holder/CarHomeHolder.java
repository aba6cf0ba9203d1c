/*
 * Bare holder for a car row's views; whoever creates it must assign each field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.TextView;

public class CarHomeHolder {
    public View item_parent;
    public TextView carNo;
    public TextView nextRemide;

}
