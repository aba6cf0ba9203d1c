/*
 * Binds archived-record entries to list rows: each item is cast to ArchiveInfo, and its plate,
 * data type, archive-type label, plate color and dates are written into a FileItemHolder. Tapping
 * a row opens FileDetialActivity for that record.
 */
package com.sysatec.vtsp.ui.file.fileitem;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.ArchiveInfo;
import com.sysatec.vtsp.ui.file.FileItemHolder;
import com.sysatec.vtsp.ui.file.detial.FileDetialActivity;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class FileFinishAdapter extends BaseQuickAdapter<MultiItemEntity, FileItemHolder> {
    private Context mContext;
    /**
     * Archive-type labels indexed directly by archive_type, so the array order must match the
     * values 0 to 5.
     */
    private String fileType[] = {"其他归档", "维修企业代归档", "检测企业代归档", "运输企业归档", "车老板代归档", "新车制定计划"};

    public FileFinishAdapter(Context context, ArrayList<MultiItemEntity> data) {
        super(R.layout.item_fix, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final FileItemHolder vh, MultiItemEntity item) {
        // Every item in the list must be an ArchiveInfo; any other MultiItemEntity would throw
        // ClassCastException here.
        final ArchiveInfo archiveInfo = (ArchiveInfo) item;
        vh.carNum.setText(UiUtils.returnNoNullStrDefault(archiveInfo.licence_no, "车牌号码：-"));
        vh.carType.setText("数据类型：" + UiUtils.returnNoNullStrDefault(archiveInfo.fix_type, "-"));
        // Any archive_type outside 0..5 falls back to index 0 instead of overrunning the six-entry
        // array; for example, 9 shows the first label.
        int fileTypeStr = 0;
        if (archiveInfo.archive_type >= 0 && archiveInfo.archive_type <= 5)
            fileTypeStr = archiveInfo.archive_type;
        vh.fileType.setText("归档方式：" + fileType[fileTypeStr]);
        vh.fileType.setVisibility(View.VISIBLE);
        String color = "";
        // licence_color is 1-based
        if (archiveInfo.licence_color > 0 && archiveInfo.licence_color <= 8)
            color = GlobalConfig.licenceColor[archiveInfo.licence_color - 1];
        vh.carColor.setText(color);
        // type 7 gets the maintenance-date label and every other type the inspection-date label;
        // both show the same end_date field.
        vh.time.setText((archiveInfo.type == 7 ? "维护日期：" : "检测日期：") + UiUtils.returnNoNullStrDefault(archiveInfo.end_date, "-"));
        vh.timeFinish.setText("归档日期：" + UiUtils.returnNoNullStrDefault(archiveInfo.archive_date, "-"));
        vh.timeFinish.setVisibility(View.VISIBLE);
        vh.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the record id and its type, the same type that chose
                // the date label above.
                Intent mIntent = new Intent(mContext, FileDetialActivity.class);
                mIntent.putExtra("fix_inspect_id", archiveInfo.fix_inspect_id);
                mIntent.putExtra("type", archiveInfo.type);
                mContext.startActivity(mIntent);
            }
        });
    }
}
