/*
 * Lists orders with enterprise name, appointment time, status, price and phone, plus one action
 * button chosen from the status text. Appointment times are parsed with the pattern yyyy-MM-dd
 * HH:mm:ss. Today, tomorrow and the day after get a relative prefix and highlight colours; other
 * days show the full date in grey. Clicks open the slot editor, dial the shown number, or open the
 * payment or comment screen. The selected order is passed through the static
 * ApplicationInstance.gDataSub before the new fragment is opened.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.function.CommentFragment;
import com.sysatec.vtsp.fragment.function.PayFragment;
import com.sysatec.vtsp.fragment.function.SlotFragment;
import com.sysatec.vtsp.util.FormatUtil;
import com.sysatec.vtsp.util.SystematicUtil;

import java.util.Calendar;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class IndentAdapter extends BaseDragAdapter<Indent> {

    public IndentAdapter(List<Indent> list, BaseFragment fragment) {
        super(list, fragment);
    }

    @Override
    void setLayout() {
        layout = R.layout.item_indent;
    }

    @Override
    public BaseHolder getHolder(View root) {
        return new IndentHolder(root);
    }

    @Override
    public void initBaseHolder(BaseHolder baseHolder, int pos) {
        IndentHolder holder = (IndentHolder) baseHolder;
        Indent indent = list.get(pos);

        holder.label.setText(indent.getEntName());
        // For an appointment today at 14:05, the date reads "今天 14:05", with the status in
        // btn_green and the date in core_color.
        Calendar calendar = FormatUtil.parseToCalendar(indent.getAppointTime(), "yyyy-MM-dd HH:mm:ss");
        if (FormatUtil.isToday(calendar)) {
            holder.date.setText("今天 " + FormatUtil.parseDate(indent.getAppointTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.status.setTextColor(fragment.getResources().getColor(R.color.btn_green));
            holder.date.setTextColor(fragment.getResources().getColor(R.color.core_color));
        } else if (FormatUtil.isTomorrow(calendar)) {
            holder.date.setText("明天 " + FormatUtil.parseDate(indent.getAppointTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.status.setTextColor(fragment.getResources().getColor(R.color.btn_green));
            holder.date.setTextColor(fragment.getResources().getColor(R.color.core_color));
        } else if (FormatUtil.isDayAfterTomorrow(calendar)) {
            holder.date.setText("后天 " + FormatUtil.parseDate(indent.getAppointTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.status.setTextColor(fragment.getResources().getColor(R.color.btn_green));
            holder.date.setTextColor(fragment.getResources().getColor(R.color.core_color));
        } else {
            // Every other day shows the full date and time without a prefix, and the status and
            // date are both set to text_grey. Setting the colour in every branch stops recycled
            // rows from keeping an old highlight.
            holder.date.setText(FormatUtil.parseDate(indent.getAppointTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日 HH:mm"));
        int color = ApplicationInstance.getInstance().getResources().getColor(R.color.text_grey);
        holder.status.setTextColor(color);
        holder.date.setTextColor(color);
        }
        holder.status.setText(indent.getStateTxt());
        holder.price.setText(indent.getOrderRmb());
        holder.phone.setText(indent.getEntPhone());
        // The exact status text picks the button. For 待付款, the comment button is reused as a pay
        // button. For 已完成, it shows whether the order was reviewed. Any other status shows the
        // edit button. Each branch sets both buttons' visibility, so a recycled row cannot keep
        // the other button.
        if("待付款".equals(indent.getStateTxt())){
            holder.btnEdit.setVisibility(View.GONE);
            holder.btnComment.setVisibility(View.VISIBLE);
            ((Button) holder.btnComment).setText("去付款");
        }else if("已完成".equals(indent.getStateTxt())){
            holder.btnEdit.setVisibility(View.GONE);
            holder.btnComment.setVisibility(View.VISIBLE);
            if(list.get(pos).hasReviewed()) ((Button) holder.btnComment).setText("已评价");
            else ((Button) holder.btnComment).setText("去评价");
        }else {
            holder.btnComment.setVisibility(View.GONE);
            holder.btnEdit.setVisibility(View.VISIBLE);
        }
    }

    class IndentHolder extends BaseHolder {

        public TextView label;//企业名称
        public TextView status;
        public TextView date;
        public TextView price;
        public TextView phone;
        public TextView tvEdit;
        public View btnEdit;
        public View btnPhone;
        public View btnComment;

        public IndentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            if (v == btnEdit) {
                ApplicationInstance.gDataSub = list.get(pos);
                fragment.altFragment(new SlotFragment());
            } else if (v == btnPhone) {
                // Dials the number currently shown in the phone field, which comes from the order
                // bound most recently.
                SystematicUtil.ringUp(fragment.getActivity(), phone.getText().toString());
            } else if (v == btnComment) {

                ApplicationInstance.gDataSub = list.get(pos);
                // The destination depends on getStatus() equal to "1", not on the status text used
                // above to label the button.
                if("1".equals(list.get(pos).getStatus()))
                    fragment.altFragment(new PayFragment());
                else {
                    // A new Shop carrying only the enterprise id is placed in gData, alongside the
                    // order in gDataSub.
                    Shop shop = new Shop();
                    shop.setEntId(list.get(pos).getEntId());
                    ApplicationInstance.gData = shop;
                    // Mode is 0 for an order that already has a review and 1 for one that does
                    // not.
                    int mode = list.get(pos).hasReviewed() ? 0 : 1;
                    fragment.altFragment(new CommentFragment().setMode(mode));
                }
            }
        }

        @Override
        void initViews(View base) {
            root = base.findViewById(R.id.item_root);
            label = (TextView) base.findViewById(R.id.item_tv_title);
            status = (TextView) base.findViewById(R.id.item_tv_status);
            date = (TextView) base.findViewById(R.id.item_tv_date);
            price = (TextView) base.findViewById(R.id.item_tv_price);
            phone = (TextView) base.findViewById(R.id.item_txt_cell);
            tvEdit = (TextView) base.findViewById(R.id.item_tv_edit);
            btnEdit = base.findViewById(R.id.item_btn_edit);
            btnPhone = base.findViewById(R.id.item_btn_cell);
            btnComment = base.findViewById(R.id.item_btn_comment);
        }

        @Override
        void initListener() {
            // The null checks allow layouts that lack some of these buttons. Root gets no
            // listener, so the base item-click listener is not used.
            if (btnEdit != null) btnEdit.setOnClickListener(this);
            if (btnPhone != null) btnPhone.setOnClickListener(this);
            if (btnComment != null) btnComment.setOnClickListener(this);
        }
    }
}
