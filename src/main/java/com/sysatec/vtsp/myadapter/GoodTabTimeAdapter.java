/*
 * Shows date tabs from a list of DatesBean2 as a single-choice RecyclerView list, keeping the
 * choice in each bean's isSel flag. Tapping an unselected tab clears every flag, sets its own,
 * redraws all rows and reports the bean and its position to DatesBean2Change.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.DatesBean2;
import com.sysatec.vtsp.interfaces.DatesBean2Change;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.List;

public class GoodTabTimeAdapter extends RecyclerView.Adapter<GoodTabTimeAdapter.TimeViewHolder> {

    private List<DatesBean2> DatesList;
    private Context mContext;

    private DatesBean2Change listener;

    public GoodTabTimeAdapter(Context mContext, List<DatesBean2> mList, DatesBean2Change listener) {
        this.mContext = mContext;
        this.listener = listener;

        setList(mList);
    }

    /**
     * Stores the caller's list without copying it and without redrawing, so isSel changes made on
     * a tap are visible to the caller.
     */
    public void setList(List<DatesBean2> mList) {
        DatesList = mList;
    }

    @Override
    public int getItemCount() {
        return UiUtils.isEmptyObj(DatesList) ? 0 : DatesList.size();
    }

    @Override
    public void onBindViewHolder(TimeViewHolder vh, final int position) {

        vh.tabTime.setText(DatesList.get(position).dateName);

        // Both branches set text colour and background, so a recycled holder never keeps the look
        // of its previous tab.
        if (DatesList.get(position).isSel) {
            vh.tabTime.setTextColor(mContext.getResources().getColor(R.color.white));
            vh.tabTime.setBackgroundResource(R.drawable.shape_corners_all_orange);
        } else {
            vh.tabTime.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
            vh.tabTime.setBackgroundResource(R.drawable.selector_btn_gray);
        }

        vh.tabTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the tab that is already selected does nothing, so the listener fires
                // only on a real change. The captured position is fixed at bind time, and
                // notifyDataSetChanged rebinds every row with new listeners.
                if (!DatesList.get(position).isSel) {

                    for (int i = 0; i < DatesList.size(); i++) {
                        DatesList.get(i).isSel = false;
                    }

                    DatesList.get(position).isSel = true;
                    notifyDataSetChanged();

                    if (!UiUtils.isEmptyObj(listener)) {
                        listener.dataChange(DatesList.get(position), position);
                    }

                }
            }
        });

    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated with no parent, so the inflater does not apply the layout root's own layout
        // parameters.
        View view = View.inflate(mContext, R.layout.item_newtime, null);
        return new TimeViewHolder(view);
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {

        public View viewParent;
        public TextView tabTime;

        public TimeViewHolder(View itemView) {
            super(itemView);

            viewParent = itemView;
            tabTime = (TextView) viewParent.findViewById(R.id.tabTime);
        }
    }


}
