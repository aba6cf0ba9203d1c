/*
 * Fills each maintenance-record row with the city name directly followed by the shop name, and a
 * line of record date plus mileage. List elements must be FixRecs.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.FixRecs;
import com.sysatec.vtsp.holder.HealthHolder;
import com.sysatec.vtsp.utils.UiUtils;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 加载保养记录
 */

public class LoadHealthMListAdapter extends BaseQuickAdapter<MultiItemEntity, HealthHolder> {
    private Context mContext;

    public LoadHealthMListAdapter(Context mContext, ArrayList<MultiItemEntity> mList) {
        super(R.layout.item_health_m, mList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(HealthHolder viewHolder, MultiItemEntity itemBean) {
        FixRecs item = (FixRecs) itemBean;
        viewHolder.company_name.setText(UiUtils.returnNoNullStr(item.cityName) + UiUtils.returnNoNullStr(item.entName));
        String timeRx = "";
        // A zero recTime skips the date, as does a ParseException, leaving for example "800公里".
        // Otherwise the yyyy年MM月dd日 date and two spaces come before the mileage.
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
