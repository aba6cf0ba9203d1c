/*
 * Lists bookable Slot items and keeps at most one available slot highlighted at a time. lastItem
 * holds the highlighted holder. A click on an available row unhighlights it, highlights the new
 * row and replaces it, while binding resets each background by availability.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.zombie.Slot;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.List;

public class SlotAdapter extends BaseAdapterRcc<Slot>{

    public SlotAdapter(List<Slot> list, BaseFragment fragment) {
        super(list, fragment);
    }

    @Override
    public int getLayout() {
        return R.layout.item_slot;
    }

    @Override
    public BaseHolder getHolder(View root) {
        return new SlotHolder(root);
    }

    @Override
    public void initHolder(BaseHolder baseHolder, int pos) {
        SlotHolder holder = (SlotHolder) baseHolder;
        Slot item = list.get(pos);
        // A rebound holder loses its highlight below, so the reference is dropped to keep a
        // recycled view from being treated as still selected.
        if (holder == lastItem) {
            lastItem = null;
        }

        if (item.isAvailable()) {
            holder.label.setBackgroundResource(R.mipmap.slot_general);
        }else {
            holder.label.setBackgroundResource(R.mipmap.slot_disabled);
        }
        holder.label.setText(item.getOrderDate());
        // The station number is shown after a fixed label.
        holder.content.setText("工位"+item.getStationNo());
    }

    /**
     * Holder currently highlighted, or null when none is.
     */
    SlotHolder lastItem;

    public class SlotHolder extends BaseHolder {
        public TextView label, content;

        public SlotHolder(View itemView) {
            super(itemView);
        }

        void highlight(boolean highlight) {
            if (highlight) {
                label.setBackgroundResource(R.mipmap.slot_selected);
            }else {
                label.setBackgroundResource(R.mipmap.slot_general);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks on unavailable slots are ignored entirely, including the base click handling.
            if (list.get(pos).isAvailable()) {
                super.onClick(v);
                if(lastItem != null) {
                    lastItem.highlight(false);
                }
                highlight(true);
                lastItem = this;
            }
        }

        @Override
        void initViews(View base) {
            root = base.findViewById(R.id.item_root);
            label = (TextView) base.findViewById(R.id.item_tv_title);
            content = (TextView) base.findViewById(R.id.item_tv_content);
        }
    }
}
