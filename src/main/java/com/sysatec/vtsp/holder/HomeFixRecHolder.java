/*
 * Adapter row holder that finds the company name, car number and date texts once in its
 * constructor, so binding code can set them directly. HomePunishHolder declares the same three
 * texts but leaves their lookup to its caller.
 */
package com.sysatec.vtsp.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sysatec.vtsp.R;

public class HomeFixRecHolder extends BaseViewHolder{

    public  TextView  company_name,CarNoTv,dateDist;
    public View viewParent;
    public HomeFixRecHolder(View view) {
        super(view);
        viewParent = view;
        company_name = (TextView) viewParent.findViewById(R.id.company_name);
        CarNoTv = (TextView) viewParent.findViewById(R.id.CarNoTv);
        dateDist = (TextView) viewParent.findViewById(R.id.dateDist);
    }
}
