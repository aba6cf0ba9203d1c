/*
 * Lists Tickect entries in a collapsible form: while collapsed only the first two are counted, and
 * the row at position 1 carries the expand and collapse control. Tapping that row flips
 * isShowMoreTicket and calls notifyDataSetChanged. getCount then returns the full size, and
 * getView switches the arrow image and the label. Both methods read the same flag, so they stay in
 * step.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.Tickect;
import com.sysatec.vtsp.holder.TicketHolder;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class PackTicketAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Collapsed or expanded state shared by getCount, getView and the click handler; it starts
     * collapsed.
     */
    private boolean isShowMoreTicket = false;
    private ArrayList<Tickect> tickectList;



    public PackTicketAdapter(Context mContext, ArrayList<Tickect> tickectList) {
        this.mContext = mContext;
        this.tickectList = tickectList;
    }

    @Override
    public int getCount() {
        int Sum = 0;

        if (!StringUtils.HaveListData(tickectList)) {
            Sum = 0;
        } else {
            // With 5 tickets the count is 2 when collapsed and 5 when expanded; with 2 or fewer
            // tickets it is the full size in both states.
            if (isShowMoreTicket || tickectList.size() <= 2) {
                Sum = tickectList.size();
            } else {
                Sum = 2;
            }

        }


        return Sum;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new TicketHolder();
            convertView = View.inflate(mContext, R.layout.item_ticket, null);

            viewHolder.ticketImg = (ImageView) convertView.findViewById(R.id.ticketImg);
            viewHolder.ticketContent = (TextView) convertView.findViewById(R.id.ticketContent);
            viewHolder.ticketMore = (View) convertView.findViewById(R.id.ticketMore);
            viewHolder.itemParent = (View) convertView.findViewById(R.id.itemParent);
            viewHolder.moreImg = (ImageView) convertView.findViewById(R.id.moreImg);
            viewHolder.Tickdashline = (View) convertView.findViewById(R.id.Tickdashline);
            viewHolder.moreTipsBtn = (TextView) convertView.findViewById(R.id.moreTipsBtn);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TicketHolder) convertView.getTag();
        }

        // The more control appears only on the second row, and only when there are more than two
        // tickets to hide.
        if (position == 1 && tickectList.size() > 2) {
            viewHolder.ticketMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ticketMore.setVisibility(View.GONE);
        }

        // The separator line is hidden on the first row; every other row draws it with a software
        // layer.
        if (position == 0) {
            viewHolder.Tickdashline.setVisibility(View.GONE);
        } else {
            viewHolder.Tickdashline.setVisibility(View.VISIBLE);
            viewHolder.Tickdashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Expanded rows show the up arrow and the collapse label; collapsed rows show the down
        // arrow and the more label, and rows from position 2 on are hidden.
        if (isShowMoreTicket) {
            viewHolder.itemParent.setVisibility(View.VISIBLE);
            viewHolder.moreImg.setImageResource(R.mipmap.ico_up);
            viewHolder.moreTipsBtn.setText("收起");
        } else {
            viewHolder.moreImg.setImageResource(R.mipmap.ic_down_arrow1);
            viewHolder.moreTipsBtn.setText("更多");
            if (position < 2) {
                viewHolder.itemParent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemParent.setVisibility(View.GONE);
            }
        }


        // ticketType 1 shows the large coupon image; any other type shows the money icon.
        if (tickectList.get(position).ticketType == 1) {
            viewHolder.ticketImg.setImageResource(R.mipmap.quan_big);
        } else {
            viewHolder.ticketImg.setImageResource(R.mipmap.icon_money);
        }


        viewHolder.ticketContent.setText(UiUtils.returnNoNullStr(tickectList.get(position).ticketName));
        viewHolder.itemParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the row at position 1 toggles the state, and taps on other rows do nothing;
                // with two or fewer tickets the flag still flips but the count stays the same.
                if (position == 1) {
                    if (isShowMoreTicket) {
                        isShowMoreTicket = false;

                    } else {
                        isShowMoreTicket = true;

                    }

                    notifyDataSetChanged();
                }


            }
        });
        return convertView;
    }


}
