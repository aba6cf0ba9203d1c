/*
 * Fills each annual-inspection row with the city and shop name and a line built from the
 * inspection date, inspectMc and the pass result. It reuses the item_health_m layout and
 * HealthHolder from the maintenance list, and list elements must be FixRecs.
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
 * 加载年检记录
 */

public class LoadHealthTListAdapter extends BaseQuickAdapter<MultiItemEntity, HealthHolder> {
    private Context mContext;

    public LoadHealthTListAdapter(Context mContext, ArrayList<MultiItemEntity> mList) {
        super(R.layout.item_health_m, mList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(HealthHolder viewHolder, MultiItemEntity itemBean) {
        FixRecs item = (FixRecs) itemBean;
        viewHolder.company_name.setText(UiUtils.returnNoNullStr(item.cityName) + UiUtils.returnNoNullStr(item.entName));
        String rcResult;
        // Any non-zero isVisa counts as passed; zero shows the fail text, which carries two
        // leading spaces.
        if (item.isVisa != 0) {
            rcResult = "合格";
        } else {
            rcResult = "  不合格";
        }
        String timeRx = "";
        // The date and its four-space gap are added only for a non-zero inspectDate that formats
        // without a ParseException.
        if (item.inspectDate != 0) {
            try {
                timeRx = UiUtils.DateFormatStr(item.inspectDate, "yyyy年MM月dd日");
                timeRx += "    ";
            } catch (ParseException e) {
            }
        }
        // With inspectDate 0 and isVisa 1, the text is "检测日期:" followed directly by inspectMc,
        // four spaces and "合格".
        viewHolder.dateDist.setText("检测日期:" + timeRx + UiUtils.returnNoNullStr(item.inspectMc) + "    " + rcResult);
    }
}
