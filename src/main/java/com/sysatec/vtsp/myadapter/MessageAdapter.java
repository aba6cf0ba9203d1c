/*
 * A ListView adapter for the user's notices. Each row shows title, time, content and an icon
 * chosen by newsType, and unread rows are marked by a dot, darker text and a white background.
 * Views are recycled through a MessageHolder stored as the row's tag. Tapping an unread row passes
 * the notice and its position to MessageInterface, while taps on read rows do nothing.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.NewsNotice;
import com.sysatec.vtsp.holder.MessageHolder;
import com.sysatec.vtsp.interfaces.MessageInterface;
import com.sysatec.vtsp.utils.UiUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference; getCount treats null as empty.
     */
    private ArrayList<NewsNotice> MyMessageList;
    private Context mContext;
    MessageInterface listener;

    public MessageAdapter(Context mContext, ArrayList<NewsNotice> mList, MessageInterface listener) {
        this.mContext = mContext;
        this.listener = listener;
        setList(mList);
    }

    public void setList(ArrayList<NewsNotice> mList) {
        this.MyMessageList = mList;
    }

    @Override
    public int getCount() {
        return UiUtils.isEmptyObj(MyMessageList) ? 0 : MyMessageList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the NewsNotice.
     */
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
        MessageHolder viewHolder;
        // The first use of a row inflates item_message and looks up its views once; recycled rows
        // get them back from the tag.
        if (convertView == null) {
            viewHolder = new MessageHolder();
            convertView = View.inflate(mContext, R.layout.item_message, null);
            viewHolder.item_parent = convertView.findViewById(R.id.item_parent);
            viewHolder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
            viewHolder.circleImg = (ImageView) convertView.findViewById(R.id.circleImg);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            viewHolder.messageTime = (TextView) convertView.findViewById(R.id.messageTime);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            viewHolder.hotDo = convertView.findViewById(R.id.hotDo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageHolder) convertView.getTag();
        }
        viewHolder.titleTv.setText(UiUtils.returnNoNullStrDefault(MyMessageList.get(position).title, "消息"));
        String theTime = "";
        // A createDate of 0 leaves the time empty; otherwise the text comes from
        // UiUtils.isYeaterdayString, and a ParseException is printed and also leaves it empty.
        if (MyMessageList.get(position).createDate != 0) {
            try {
                theTime = UiUtils.isYeaterdayString(MyMessageList.get(position).createDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // isRead 0 means unread, and any other value counts as read; colours are set in both
        // branches so recycled rows do not keep old ones, and the background below follows the
        // same flag.
        if (MyMessageList.get(position).isRead == 0) {
            viewHolder.hotDo.setVisibility(View.VISIBLE);
            viewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
        } else {
            viewHolder.hotDo.setVisibility(View.GONE);
            viewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.homepage_bottom));
            viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.find_org_loc));
        }
        viewHolder.messageTime.setText(theTime);
        viewHolder.contentTv.setText(UiUtils.returnNoNullStr(MyMessageList.get(position).content));
        //消息小图标
        if (MyMessageList.get(position).newsType == 0 || MyMessageList.get(position).newsType > 7) {
            // newsType 0 or above 7 is rewritten to 7 on the notice itself, so the icon index
            // newsType - 1 stays between 0 and 6 for these values: 9 becomes 7 and picks
            // messageIcon[6], while 3 picks messageIcon[2].
            MyMessageList.get(position).newsType = 7;
        }
        viewHolder.circleImg.setImageResource(GlobalConfig.messageIcon[MyMessageList.get(position).newsType - 1]);
        //隐藏勾选图标
        viewHolder.item_check.setVisibility(View.GONE);

        //背景色改变
        if (MyMessageList.get(position).isRead == 0) {
            viewHolder.item_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.item_parent.setBackgroundColor(mContext.getResources().getColor(R.color.read));
        }

        // Each bind replaces the row's click listener with one tied to this position.
        viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未读消息通知监听者
                if (MyMessageList.get(position).isRead == 0) {
                    // Without a listener, taps on unread rows do nothing.
                    if (UiUtils.isEmptyObj(listener)) {
                        return;
                    }
                    listener.MeaageChange(MyMessageList.get(position), position);
                }
            }
        });
        return convertView;
    }
}
