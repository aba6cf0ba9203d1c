/*
 * Holds references to the views of one list row, looking each up once by id in the constructor so
 * binding code can fill the row without repeated findViewById calls. The casts assume the row
 * layout declares item_parent as a LinearLayout and the other ids as TextViews; an id absent from
 * the layout leaves its field null.
 */
package com.sysatec.vtsp.ui.file;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sysatec.vtsp.R;

public class FileItemHolder extends BaseViewHolder {
    public View viewParent;

    public LinearLayout item_parent;
    public TextView carNum;
    public TextView carColor;
    public TextView carType;
    public TextView PayBtn;
    public TextView time;
    public TextView fileType;
    public TextView timeFinish;

    public FileItemHolder(View itemView) {
        super(itemView);
        viewParent = itemView;
        item_parent = (LinearLayout)viewParent.findViewById(R.id.item_parent);
        carNum = (TextView)viewParent.findViewById(R.id.carNum);
        carColor = (TextView)viewParent.findViewById(R.id.carColor);
        carType = (TextView)viewParent.findViewById(R.id.carType);
        PayBtn = (TextView)viewParent.findViewById(R.id.PayBtn);
        time = (TextView)viewParent.findViewById(R.id.time);
        fileType = (TextView)viewParent.findViewById(R.id.fileType);
        timeFinish = (TextView)viewParent.findViewById(R.id.timeFinish);
    }
}
