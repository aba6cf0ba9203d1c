/*
 * Lists provinces (regionType 1) and cities (regionType 2) as a single-choice list, keeping the
 * choice in each RegionInfo's selected field, where 1 marks the chosen row. Tapping an unselected
 * row clears every flag, marks that row, redraws and passes the row to
 * OnChangeRegion.RegionParent. The selected row has no click listener. clearList resets the choice
 * to the first row without calling the listener.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.RegionInfo;
import com.sysatec.vtsp.holder.CityHolder;
import com.sysatec.vtsp.interfaces.OnChangeRegion;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.List;

public class GoodTabCityNewAdapter extends BaseAdapter {

    private List<RegionInfo> DatesList;
    private Context mContext;

    private OnChangeRegion listener;

    public GoodTabCityNewAdapter(Context mContext, List<RegionInfo> mList,OnChangeRegion listener) {
        this.mContext = mContext;
        this.listener = listener;

        setList(mList);
    }

    /**
     * Keeps the caller's list itself, so selection flags written here change the caller's beans.
     * It does not redraw, so the caller must notify after replacing the list.
     */
    public void setList(List<RegionInfo> mList) {
        DatesList = mList;
    }

    /**
     * Clears every flag, selects row 0 and redraws. The whole step is skipped when
     * UiUtils.isEmptyObj rejects the list, and the listener is not called.
     */
    public void clearList() {

        if (!UiUtils.isEmptyObj(DatesList)) {
            for (int i = 0; i < DatesList.size(); i++) {
                DatesList.get(i).selected = 0;
            }

            DatesList.get(0).selected=1;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {

        return UiUtils.isEmptyObj(DatesList) ? 0 : DatesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a RegionInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CityHolder viewHolder;

        // The holder is built once per inflated view and stored as its tag, so the fields below
        // must all be set again on every bind.
        if (convertView == null) {
            viewHolder = new CityHolder();

            convertView = View.inflate(mContext, R.layout.item_selctity_small, null);
            viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
            viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
            viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
            viewHolder.right_view=convertView.findViewById(R.id.right_view);
            viewHolder.item_more=convertView.findViewById(R.id.item_more);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityHolder) convertView.getTag();
        }


        // Provinces never show the check mark and show item_more on every row except position 0.
        // Cities hide item_more and show the mark only when selected.
        if (DatesList.get(position).regionType==1) {
            viewHolder.loc_city_name.setText(DatesList.get(position).provinceName);
            viewHolder.loc_sel.setVisibility(View.GONE);

            if (position==0){
                viewHolder.item_more.setVisibility(View.GONE);
            }else {
                viewHolder.item_more.setVisibility(View.VISIBLE);
            }

        }else if (DatesList.get(position).regionType==2){
            viewHolder.loc_city_name.setText(DatesList.get(position).cityName);
            viewHolder.item_more.setVisibility(View.GONE);

            if (DatesList.get(position).selected==1){
                viewHolder.loc_sel.setVisibility(View.VISIBLE);
            }else {
                viewHolder.loc_sel.setVisibility(View.GONE);
            }

        }

        // The selected row loses its click listener, so tapping it again neither redraws nor calls
        // the listener. Clearing it also matters because a recycled holder may still carry a
        // listener from an unselected row.
        if (DatesList.get(position).selected==1){
            viewHolder.right_view.setVisibility(View.GONE);
            viewHolder.loc_city_parent.setOnClickListener(null);
            viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_lightwrite);
            viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));

        }else {
            viewHolder.right_view.setVisibility(View.VISIBLE);
            viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
            viewHolder.loc_city_parent.setBackgroundResource(R.drawable.shape_write);

            viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // position is the final parameter captured at bind time. notifyDataSetChanged
                    // rebinds every row, which gives each row a fresh listener.
                    for (int i = 0; i < DatesList.size(); i++) {
                        DatesList.get(i).selected=0;
                    }

                    DatesList.get(position).selected=1;
                    notifyDataSetChanged();

                    if (!UiUtils.isEmptyObj(listener)){
                        listener.RegionParent(DatesList.get(position));
                    }
                }
            });
        }

        return convertView;
    }

}
