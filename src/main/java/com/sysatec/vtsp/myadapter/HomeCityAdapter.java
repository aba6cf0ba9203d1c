/*
 * Shows open cities from a list of CityBean as RecyclerView tabs and highlights those whose isSel
 * is true. The adapter never changes isSel itself. Tapping an unselected city only calls
 * HomeCityChange.dataChange with the bean and its position, so the listener must update the flags
 * and refresh the adapter before the highlight moves.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.CityBean;
import com.sysatec.vtsp.interfaces.HomeCityChange;
import com.sysatec.vtsp.utils.StringUtils;

import java.util.List;

public class HomeCityAdapter extends RecyclerView.Adapter<HomeCityAdapter.CityViewHolder> {

    private List<CityBean> DatesList;
    private Context mContext;

    private HomeCityChange listener;

    public HomeCityAdapter(Context mContext, List<CityBean> mList, HomeCityChange listener) {
        this.mContext = mContext;
        this.listener = listener;
        setList(mList);
    }

    /**
     * Keeps the caller's list itself and does not redraw; the caller must notify after replacing
     * it.
     */
    public void setList(List<CityBean> mList) {
        DatesList = mList;
    }

    @Override
    public int getItemCount() {
        return StringUtils.isEmptyObj(DatesList) ? 0 : DatesList.size();
    }

    @Override
    public void onBindViewHolder(CityViewHolder vh, final int position) {

        // The name passes through StringUtils.returnNoNullStr, and both selection branches set
        // background and colour, so a recycled row keeps nothing from its previous city.
        vh.cityName.setText(StringUtils.returnNoNullStr(DatesList.get(position).regionName));

        if (DatesList.get(position).isSel) {
            vh.cityName.setBackgroundResource(R.drawable.shape_corners_red_full2);
            vh.cityName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            vh.cityName.setBackgroundResource(R.drawable.shape_corners_write_noborder);
            vh.cityName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        vh.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the selected city is ignored, and without a listener no tap has any
                // effect.
                if (!DatesList.get(position).isSel) {
                    if (!StringUtils.isEmptyObj(listener)) {
                        listener.dataChange(DatesList.get(position), position);
                    }
                }
            }
        });

    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = View.inflate(mContext, R.layout.item_open_city, null);
        return new CityViewHolder(view);
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        public View viewParent;
        public TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);

            viewParent = itemView;
            cityName = (TextView) viewParent.findViewById(R.id.cityName);
        }
    }


}
