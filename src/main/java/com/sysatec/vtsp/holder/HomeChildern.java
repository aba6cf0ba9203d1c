/*
 * Bare holder for a service child row's views; the caller assigns each field.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.TextView;

public class HomeChildern {
    public View serChildrenParent,tagJingPin,tagTaoCan;
    public TextView serName,oneCar,serPrice,oldPrice,PayBtn;
}
