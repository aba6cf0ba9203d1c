/*
 * Binds maintenance plans in a BaseQuickAdapter: each entry is cast to FixPlan and shows its
 * licence number and formatted planTime, and a click opens AddCarPlan with the plan's fields as
 * extras.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddCarPlan;
import com.sysatec.vtsp.bean.FixPlan;
import com.sysatec.vtsp.holder.LoadCarPlanHolder;
import com.sysatec.vtsp.utils.UiUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class LoadCarPlanAdapter extends BaseQuickAdapter<MultiItemEntity, LoadCarPlanHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    private Context mContext;

    public LoadCarPlanAdapter(Context mContext, ArrayList<MultiItemEntity> mList) {
        super(R.layout.item_mycarlib_ok,mList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(LoadCarPlanHolder vh,MultiItemEntity itemBean) {
        // Every list entry must be a FixPlan, or this cast throws ClassCastException.
        final FixPlan item = (FixPlan) itemBean;

        vh.carNo.setText(UiUtils.returnNoNullStr(item.licenceNo));
        // A planTime of 0 or below, or one that fails to format, shows 暂无维护计划 instead of a date.
        if (item.planTime > 0) {
            try {
                vh.nextRemide.setText("下次维护时间：" + UiUtils.DateFormatStr(item.planTime, "yyyy年MM月dd日"));
            } catch (ParseException e) {
                vh.nextRemide.setText("暂无维护计划");
            }
        } else {
            vh.nextRemide.setText("暂无维护计划");
        }


        vh.carListParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new Intent from the item captured at bind time, carrying the
                // record's ids, times, mileages and licence number.
                Intent addPlan = new Intent(mContext, AddCarPlan.class);
                addPlan.putExtra("fixRecId", item.fixRecId);
                addPlan.putExtra("vehicleId", item.vehicleId);
                addPlan.putExtra("recTime", item.recTime);
                addPlan.putExtra("mileage", item.mileage);
                addPlan.putExtra("licenceNo", item.licenceNo);
                addPlan.putExtra("vehicleType", item.vehicleType);
                addPlan.putExtra("planTime", item.planTime);
                addPlan.putExtra("nextTime", item.nextTime);
                addPlan.putExtra("planMileage", item.planMileage);
                addPlan.putExtra("period", item.period);
                addPlan.putExtra("ownerVehicleId", item.ownerVehicleId);
                mContext.startActivity(addPlan);
            }
        });
    }
}
