/*
 * Adapter row holder whose constructor finds the dateDist and company_name texts inside the given
 * row view and keeps the row itself in viewParent. An id missing from the layout leaves its field
 * null.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sysatec.vtsp.R;

public class HealthHolder extends BaseViewHolder {
     public TextView dateDist,company_name;
     public View viewParent;
     public HealthHolder(View itemView) {
          super(itemView);
          viewParent = itemView;
          dateDist = (TextView) viewParent.findViewById(R.id.dateDist);
          company_name = (TextView) viewParent.findViewById(R.id.company_name);

     }
}
