/*
 * Shows a single-choice list of payment methods, with a check mark on the selected row.
 * payMethodNum holds the selected position and starts at 0, so the first method is preselected. A
 * tap stores the new position, redraws all rows through notifyDataSetChanged, then reports the
 * position to the SelMethod listener when one is set.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.PayMethod;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class PayMethodAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PayMethod> payMethodList;
    private SelMethod listener;
    private int payMethodNum = 0;

    public interface SelMethod{
        /**
         * Called with the tapped row's position after the adapter's own selection has been
         * updated.
         */
        public void MethodSeled(int payPosition);
    }

    public PayMethodAdapter(Context mContext, ArrayList<PayMethod> payMethodList, SelMethod listener) {
        this.mContext = mContext;
        this.payMethodList = payMethodList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return !StringUtils.HaveListData(payMethodList) ? 0 : payMethodList.size();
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

        // A fresh row is inflated on every call and convertView is not reused, so no holder is
        // kept and each child is looked up here.
        convertView = View.inflate(mContext, R.layout.item_pay_new, null);

        View MethodParent = (View) convertView.findViewById(R.id.MethodParent);
        ImageView payImg = (ImageView) convertView.findViewById(R.id.payImg);
        TextView payName = (TextView) convertView.findViewById(R.id.payName);
        TextView payNameTips = (TextView) convertView.findViewById(R.id.payNameTips);
        ImageView MethodImg = (ImageView) convertView.findViewById(R.id.MethodImg);
        // methodCode must be non-null because equals is called on it; alipay and wxpay get their
        // own labels and icons, and every other code falls back to the card payment row.
        if(payMethodList.get(position).methodCode.equals("alipay")){
            payName.setText("支付宝");
            payNameTips.setText("推荐支付宝客户端用户");
            payImg.setImageResource(R.mipmap.pay_2);
        }else if(payMethodList.get(position).methodCode.equals("wxpay")){
            payName.setText("微信支付");
            payNameTips.setText("推荐微信客户端用户");
            payImg.setImageResource(R.mipmap.pay_3);
        }else{
            payName.setText("银联支付");
            payNameTips.setText("支持存储卡信用卡，无需开通网银");
            payImg.setImageResource(R.mipmap.pay_1);
        }


        MethodParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethodNum = position;
                notifyDataSetChanged();

                if (!UiUtils.isEmptyObj(listener)) {
                    listener.MethodSeled(position);
                }
            }
        });

        // The selection is compared on every bind, so after notifyDataSetChanged only the tapped
        // row shows check_small and the rest show check_o.
        if(payMethodNum==position) {
            MethodImg.setImageResource(R.mipmap.check_small);
        }else{
            MethodImg.setImageResource(R.mipmap.check_o);
        }

        return convertView;
    }


}
