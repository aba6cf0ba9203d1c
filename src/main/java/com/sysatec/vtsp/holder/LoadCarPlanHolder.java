/*
 * Adapter row holder for a car row whose constructor finds the row container, the car number text
 * and the reminder text. It looks up the carListParent, carNo and nextRemide ids that CarHolder
 * also uses.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sysatec.vtsp.R;

public class LoadCarPlanHolder extends BaseViewHolder {
    public View carListParent;
    public TextView carNo,nextRemide;
    public View viewParent;

    public LoadCarPlanHolder(View itemView) {
        super(itemView);
        viewParent = itemView;

        carListParent = viewParent.findViewById(R.id.carListParent);
        carNo = (TextView) viewParent.findViewById(R.id.carNo);
        nextRemide = (TextView) viewParent.findViewById(R.id.nextRemide);

    }
}
