/*
 * Renders each ArchiveInfo in the list as an item_fix row showing plate, data type, plate color
 * and a date, and sends taps on the row's pay button to an ArchiveInterface listener.
 * BeforFileFrame supplies the shared list and the listener that starts order creation.
 */
package com.sysatec.vtsp.ui.file.fileitem;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.ArchiveInfo;
import com.sysatec.vtsp.interfaces.ArchiveInterface;
import com.sysatec.vtsp.ui.file.FileItemHolder;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class FileAdapter extends BaseQuickAdapter<MultiItemEntity, FileItemHolder> {
    private Context mContext;
    /**
     * May be null, in which case pay taps do nothing.
     */
    public ArchiveInterface mListener;
    public FileAdapter(Context mContext, ArrayList<MultiItemEntity> mList,ArchiveInterface mListener) {
        super(R.layout.item_fix, mList);
        this.mContext = mContext;
        this.mListener = mListener;
    }

    //这里适配数据
    @Override
    protected void convert(FileItemHolder vh, MultiItemEntity itemBean) {
        // The cast assumes every item in the list is an ArchiveInfo.
        final ArchiveInfo item = (ArchiveInfo) itemBean;
        vh.carNum.setText(UiUtils.returnNoNullStrDefault(item.licence_no,"车牌号码：-"));
        vh.carType.setText("数据类型：" + UiUtils.returnNoNullStrDefault(item.fix_type, "-"));
        String color = "";
        if (item.licence_color >= 1 && item.licence_color <= 8)
            color = GlobalConfig.licenceColor[item.licence_color - 1];
        vh.carColor.setText(color);
        // Type 7 gets the maintenance-date label, and every other type gets the inspection-date
        // label.
        vh.time.setText((item.type == 7?"维护日期：":"检测日期：") + UiUtils.returnNoNullStrDefault(item.end_date, "-"));
        vh.PayBtn.setVisibility(View.VISIBLE);
        // Set again on each bind so the listener holds this row's item when views are reused.
        vh.PayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if(!UiUtils.isEmptyObj(mListener))
                    mListener.CarChange(item);
            }
        });

    }

}
