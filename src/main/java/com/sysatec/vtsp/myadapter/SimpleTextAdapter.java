/*
 * Backs a list of date tabs with single selection: each row shows one DatesBean2's dateName, white
 * on orange when its isSel flag is set and dark grey on a grey selector otherwise. The selection
 * lives in the isSel flags of the list passed in, so the caller's list is changed in place.
 * setDefaultSel or a tap clears every flag, sets one and calls notifyDataSetChanged so getView
 * restyles all rows. Only a tap also reports the choice to the DatesBean2Change listener.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.DatesBean2;
import com.sysatec.vtsp.interfaces.DatesBean2Change;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class SimpleTextAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DatesBean2> DataesLists;
    private DatesBean2Change listener;

    public SimpleTextAdapter(Context mContext, ArrayList<DatesBean2> DataesList, DatesBean2Change listener) {
        this.mContext = mContext;
        setList(DataesList);
        this.listener = listener;
    }

    /**
     * Keeps a reference to the given list rather than a copy, and does not refresh the view by
     * itself.
     */
    public void setList(ArrayList<DatesBean2> DataesList) {
        this.DataesLists = DataesList;
    }

    /**
     * 设置默认选中的项
     */
    public void setDefaultSel(int defaultNo) {
        // defaultNo must be a valid index; unlike a tap, this selection is not reported to the
        // listener.
        for (int i = 0; i < DataesLists.size(); i++) {
            DataesLists.get(i).isSel = false;
        }
        DataesLists.get(defaultNo).isSel = true;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows whenever UiUtils.isEmptyObj treats the list as empty.
        return UiUtils.isEmptyObj(DataesLists) ? 0 : DataesLists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered; recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newtime, null);
            viewHolder.tabTime = convertView.findViewById(R.id.tabTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tabTime.setText(DataesLists.get(position).dateName);


        if (DataesLists.get(position).isSel) {
            //白字橙底
            viewHolder.tabTime.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tabTime.setBackgroundResource(R.drawable.shape_corners_all_orange);
        } else {
            viewHolder.tabTime.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
            viewHolder.tabTime.setBackgroundResource(R.drawable.selector_btn_gray);
        }

        viewHolder.tabTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row already selected does nothing, so the listener fires only on a
                // real change; e.g. with row 0 selected, tapping row 2 leaves the flags false,
                // false, true and reports row 2.
                if (!DataesLists.get(position).isSel) {
                    for (int i = 0; i < DataesLists.size(); i++) {
                        DataesLists.get(i).isSel = false;
                    }
                    DataesLists.get(position).isSel = true;
                    notifyDataSetChanged();
                    if (!UiUtils.isEmptyObj(listener)) {
                        listener.dataChange(DataesLists.get(position), position);
                    }
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {

        TextView tabTime;

    }


}
