/*
 * Fills each maintenance-record row of a BaseQuickAdapter with the shop name, the licence number,
 * and a line that combines the record date and the mileage. Every list element must be a
 * FixRecNew, or the cast in convert throws.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.FixRecNew;
import com.sysatec.vtsp.holder.HomeFixRecHolder;
import com.sysatec.vtsp.utils.UiUtils;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 加载维修保养记录
 */

public class LoadHealthAdapter extends BaseQuickAdapter<MultiItemEntity, HomeFixRecHolder> {
    private Context mContext;

    public LoadHealthAdapter(Context mContext, ArrayList<MultiItemEntity> mList) {
        super(R.layout.item_health_home_maintenance, mList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(HomeFixRecHolder viewHolder, MultiItemEntity itemBean) {
        FixRecNew item = (FixRecNew) itemBean;
        viewHolder.company_name.setText(UiUtils.returnNoNullStr(item.entName));
        viewHolder.CarNoTv.setText(UiUtils.returnNoNullStr(item.licenceNo));
        String timeRx = "";
        // A recTime of 0 means there is no date, and a ParseException also leaves the date out, so
        // the text is only the mileage: mileage 1200 gives "1200公里". Otherwise the text is the
        // date in yyyy年MM月dd日 form, two spaces, then the mileage.
        if (item.recTime != 0) {
            try {
                timeRx = UiUtils.DateFormatStr(item.recTime, "yyyy年MM月dd日");
                timeRx += "  ";
            } catch (ParseException e) {
            }
        }
        viewHolder.dateDist.setText(timeRx + item.mileage + "公里");
    }
}
