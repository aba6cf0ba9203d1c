/*
 * Draws one row per entry of the city list it is given, showing each region name, and passes the
 * tapped row's position to a BaseIntInterface. The list is held by reference, so rows follow the
 * caller's changes after notifyDataSetChanged.
 */
package com.sysatec.vtsp.ui.city;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseIntInterface;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class MainOpenCityAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CityBean> cityList;
    private BaseIntInterface mListener;

    public MainOpenCityAdapter(Context mContext,
                               ArrayList<CityBean> cityList, BaseIntInterface mListener) {
        this.mContext = mContext;
        this.cityList = cityList;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        // Returns 0 when StringUtils.HaveListData rejects the list, so no rows are requested.
        return StringUtils.HaveListData(cityList) ? cityList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Selection goes through mListener with the position, so item and id lookups return
        // placeholders.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView.
        View viewCity = View.inflate(mContext, R.layout.item_ent_complain, null);

        TextView city_name = (TextView) viewCity.findViewById(R.id.item_complain);
        city_name.setText(UiUtils.returnNoNullStr(cityList.get(position).regionName));
        // The listener sits on the text view, not the row, so only taps on the text report a
        // position. When UiUtils.isEmptyObj reports the listener empty, the tap does nothing.
        city_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UiUtils.isEmptyObj(mListener)) mListener.ToDo(position);
            }
        });
        return viewCity;
    }

}
