/*
 * Lists coupons with a collapse and expand toggle: collapsed, at most the first two tickets are
 * counted; expanded, all are. The second row carries the "more" section when there are over two
 * tickets, and tapping that row's itemParent flips isShowMoreTicket and calls
 * notifyDataSetChanged, so getCount and getView run again with the new state. Each row picks its
 * icon from ticketType and shows the ticket name.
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
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

/**
 * 优惠券的 Adapter
 */

public class TicketAdapter extends BaseAdapter {
    private Context mContext;
    public ArrayList<Tickect> tickectList;

    public TicketAdapter(Context mContext, ArrayList<Tickect> mList) {
        this.tickectList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Example: with 5 tickets, collapsed gives 2 and expanded gives 5; with 2 or fewer, the
        // list size is returned either way.
        int count = 0;
        if (UiUtils.isEmptyObj(tickectList)) {
            count = 0;
        } else if (isShowMoreTicket || tickectList.size() <= 2) {
             count = tickectList.size();
        } else {
            count = 2;
        }
        return count;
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
        TicketHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new TicketHolder();
            convertView = View.inflate(mContext, R.layout.item_ticket, null);
            viewHolder.ticketImg = convertView.findViewById(R.id.ticketImg);
            viewHolder.ticketContent = convertView.findViewById(R.id.ticketContent);
            viewHolder.ticketMore = convertView.findViewById(R.id.ticketMore);
            viewHolder.itemParent = convertView.findViewById(R.id.itemParent);
            viewHolder.moreImg = convertView.findViewById(R.id.moreImg);
            viewHolder.Tickdashline = convertView.findViewById(R.id.Tickdashline);
            viewHolder.moreTipsBtn = convertView.findViewById(R.id.moreTipsBtn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TicketHolder) convertView.getTag();
        }

        //处理“更多”布局
        if (position == 1 && tickectList.size() > 2) {
            //给“更多”的显示
            viewHolder.ticketMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ticketMore.setVisibility(View.GONE);
        }

        // The dashed separator is hidden on the first row so it only appears between rows; shown
        // ones are switched to software rendering.
        if (position == 0) {
            viewHolder.Tickdashline.setVisibility(View.GONE);
        } else {
            viewHolder.Tickdashline.setVisibility(View.VISIBLE);
            viewHolder.Tickdashline.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }

        // When expanded the toggle reads 收起 (collapse) with an up arrow, and when collapsed it
        // reads 更多 (more) with a down arrow.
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


        // ticketType 1 shows the large coupon image; any other value shows the money icon.
        if (tickectList.get(position).ticketType == 1) {
            viewHolder.ticketImg.setImageResource(R.mipmap.quan_big);
        } else {
            viewHolder.ticketImg.setImageResource(R.mipmap.icon_money);
        }
        viewHolder.ticketContent.setText(UiUtils.returnNoNullStr(tickectList.get(position).ticketName));

        // The listener is set on every row, but only the row at position 1 toggles the state.
        viewHolder.itemParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Starts false, so the list first appears collapsed; only the position 1 click changes it.
     */
    private boolean isShowMoreTicket;



}
