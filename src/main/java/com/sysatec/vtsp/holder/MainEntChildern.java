/*
 * RecyclerView holder for one service child row. On construction it finds the name, price, old
 * price and pay texts, the tag views and the image view once. Binding code reads the public fields
 * directly. LoadEntHolder looks up the same ids for a row that carries the company and service
 * views together.
 */
package com.sysatec.vtsp.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;

public class MainEntChildern extends RecyclerView.ViewHolder{
    public View serChildrenParent,serImg,tagJingPin,tagTaoCan;
    public TextView serName,oneCar,serPrice,oldPrice,PayBtn;
    public MainEntChildern(View itemView) {
        super(itemView);
        serChildrenParent = itemView.findViewById(R.id.serChildrenParent);
        serName = (TextView) itemView.findViewById(R.id.serName);
        oneCar = (TextView) itemView.findViewById(R.id.oneCar);
        serPrice = (TextView) itemView.findViewById(R.id.serPrice);
        oldPrice = (TextView) itemView.findViewById(R.id.oldPrice);
        PayBtn = (TextView) itemView.findViewById(R.id.PayBtn);
        tagJingPin = itemView.findViewById(R.id.tagJingPin);
        tagTaoCan = itemView.findViewById(R.id.tagTaoCan);
        serImg = itemView.findViewById(R.id.serImg);
    }
}
