/*
 * Binds the owner's car list in a BaseQuickAdapter. Each entry is cast to CarBean and shows its
 * status text and colour, its plate, a default-car marker and a next-maintenance line. It also has
 * buttons to edit, view, delete, set as default or open its health file. Binding a default car
 * also stores it in GlobalConfig.getOwnerInfo.carInfo, the field HomeEntRecChildAdapter checks
 * before its pay actions. Delete and set-default go through CarItemInterface; the other buttons
 * start activities with the car's fields as extras.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.CarDetialActivity;
import com.sysatec.vtsp.activity.EditCarActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CarBean;
import com.sysatec.vtsp.holder.CarHolder;
import com.sysatec.vtsp.interfaces.CarItemInterface;
import com.sysatec.vtsp.mainFragment.HealthFileActivity;
import com.sysatec.vtsp.utils.UiUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class LoadCarListAdapter extends BaseQuickAdapter<MultiItemEntity, CarHolder> {

    private Context mContext;
    private CarItemInterface listener;

    public LoadCarListAdapter(Context mContext, ArrayList<MultiItemEntity> mList, CarItemInterface listener) {
        super(R.layout.item_mycarlib_new, mList);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    protected void convert(CarHolder viewHolder, MultiItemEntity itemBean) {
        // Every list entry must be a CarBean, or this cast throws ClassCastException.
        final CarBean item = (CarBean) itemBean;

        // status 1 maps to Carstatus[0], so a positive status must not exceed Carstatus.length; 0
        // or below shows no text.
        if (item.status > 0)
            viewHolder.carState.setText(GlobalConfig.Carstatus[item.status - 1]);
        else
            viewHolder.carState.setText("");
        // Colours: 2 and 5 orange, 3, 6 and 7 red, and everything else, including 0, 1 and 4,
        // green.
        if (item.status == 2 || item.status == 5)//车辆状态
            viewHolder.carState.setTextColor(mContext.getResources().getColor(R.color.base_orange));
        else if (item.status == 3 || item.status == 6 || item.status == 7) {//车辆状态
            viewHolder.carState.setTextColor(Color.RED);
        } else //车辆状态
            viewHolder.carState.setTextColor(mContext.getResources().getColor(R.color.round_green));
        viewHolder.carNo.setText(UiUtils.returnNoNullStr(item.carNo));

        viewHolder.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (item.isDefault == 0) {
            viewHolder.defaultImg.setImageResource(R.mipmap.check_o);
            viewHolder.defaultTv.setText("设置为默认车辆");
        } else {
            viewHolder.defaultImg.setImageResource(R.mipmap.check_small);
            viewHolder.defaultTv.setText("默认车辆");
            // Runs on every bind of a default row, so the global car is whichever default row was
            // bound last, and the field ends up holding the bound item itself.
            GlobalConfig.getOwnerInfo.carInfo = new CarBean();
            GlobalConfig.getOwnerInfo.carInfo = item;

        }
        viewHolder.isdefault_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a car that is already default does nothing; otherwise the listener
                // performs the change.
                if (item.isDefault == 0 && !UiUtils.isEmptyObj(listener)) {//设置为默认车辆
                    listener.CarSetDefault(item);
                }
            }
        });

        // Both values 0 give 时间未知 alone. Otherwise the date is formatted and followed by a space
        // when nonzero, and the mileage is always appended. Example: nextVisaDate 0 with
        // nextVisaMil 5000 gives only the mileage followed by 公里.
        String nextTime = "";
        if (item.nextVisaDate == 0 && item.nextVisaMil == 0) {
            nextTime = "时间未知";
        } else {
            if (item.nextVisaDate != 0) {
                try {
                    nextTime += UiUtils.DateFormatStr(item.nextVisaDate, "yyyy年MM月dd日");
                    nextTime += " ";
                } catch (ParseException e) {
                    // After a parse failure the text is reset, and the mileage is still appended
                    // below, giving 时间未知 followed directly by the mileage.
                    nextTime = "时间未知";
                }
            }
            nextTime += UiUtils.floatToInt(item.nextVisaMil) + "公里";
        }
        viewHolder.nextRemide.setText("下次保养提醒：" + nextTime);
        // Kept final so the detail and health-file click handlers can pass the same text that the
        // row shows.
        final String nextTips = "下次保养提醒：" + nextTime;
        viewHolder.carEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets the same extras as the detail screen except nextTips; the colour travels
                // under the key carColor, taken from cardColor.
                Intent editIn = new Intent(mContext, EditCarActivity.class);
                editIn.putExtra("ownerVehicleId", item.ownerVehicleId);
                editIn.putExtra("carNo", item.carNo);
                editIn.putExtra("carColor", item.cardColor);
                editIn.putExtra("vehicleTypeName", item.vehicleTypeName);
                editIn.putExtra("operationNo", item.operationNo);
                editIn.putExtra("nextVisaDate", item.nextVisaDate);
                editIn.putExtra("nextVisaMil", item.nextVisaMil);
                editIn.putExtra("vehicleTypeCode", item.vehicleTypeCode);
                editIn.putExtra("carStatus", item.status);
                editIn.putExtra("loadCapacity", item.loadCapacity);
                editIn.putExtra("bearingCapacity", item.bearingCapacity);
                editIn.putExtra("carLength", item.carLength);
                editIn.putExtra("isMake", item.isMake);
                editIn.putExtra("vin", item.vin);
                mContext.startActivity(editIn);
            }
        });
        viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent DetialIn = new Intent(mContext, CarDetialActivity.class);
                DetialIn.putExtra("ownerVehicleId", item.ownerVehicleId);
                DetialIn.putExtra("carNo", item.carNo);
                DetialIn.putExtra("carColor", item.cardColor);
                DetialIn.putExtra("vehicleTypeName", item.vehicleTypeName);
                DetialIn.putExtra("operationNo", item.operationNo);
                DetialIn.putExtra("nextVisaDate", item.nextVisaDate);
                DetialIn.putExtra("nextVisaMil", item.nextVisaMil);
                DetialIn.putExtra("nextTips", nextTips);
                DetialIn.putExtra("vehicleTypeCode", item.vehicleTypeCode);
                DetialIn.putExtra("carStatus", item.status);
                DetialIn.putExtra("loadCapacity", item.loadCapacity);
                DetialIn.putExtra("bearingCapacity", item.bearingCapacity);
                DetialIn.putExtra("carLength", item.carLength);
                DetialIn.putExtra("isMake", item.isMake);
                DetialIn.putExtra("vin", item.vin);
                mContext.startActivity(DetialIn);
            }
        });

        viewHolder.carDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left entirely to the listener; without one the button does nothing.
                if (!UiUtils.isEmptyObj(listener))
                    listener.CarDel(item);
            }
        });

        viewHolder.itemToHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the vehicle id, the reminder text and the plate number are passed to the
                // health file screen.
                Intent toHealthFileIntent = new Intent(mContext, HealthFileActivity.class);
                toHealthFileIntent.putExtra("ownerVehicleId", item.ownerVehicleId);
                toHealthFileIntent.putExtra("nextTips", nextTips);
                toHealthFileIntent.putExtra("selCarNum", item.carNo);
                mContext.startActivity(toHealthFileIntent);
            }
        });
    }
}
