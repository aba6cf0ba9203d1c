/*
 * Shows a list of Img as square cells, each loaded by Glide from the URL that
 * StringUtils.getHttpUrl builds.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.Img;
import com.sysatec.vtsp.utils.StringUtils;

import java.util.ArrayList;

public class FixPicAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Img> imgs;

    public int imgWith;

    public FixPicAdapter(Context mContext, ArrayList<Img> imgs) {
        this.mContext = mContext;
        this.imgs = imgs;

        // Cell side in integer arithmetic: a widthVal of 1080 gives 1080/3 - 12 = 348.
        imgWith=GlobalConfig.widthVal/3-12;
    }

    @Override
    public int getCount() {
        // The count is 0 whenever StringUtils.HaveListData rejects the list, so getView is never
        // asked for a position in that case.
        if (StringUtils.HaveListData(imgs)) {
            return imgs.size();
        } else {
            return 0;
        }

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
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates its own view. Glide shows iconload while loading and photo_fail on
        // error, and the cell is then sized to imgWith square.
        View view = View.inflate(mContext, R.layout.item_imgview, null);

        ImageView iv=(ImageView) view.findViewById(R.id.ItemImg);

        Glide.with(mContext).load(StringUtils.getHttpUrl(imgs.get(position).img)).error(R.mipmap.photo_fail).placeholder(R.drawable.iconload).into(iv);
        iv.setLayoutParams(new AbsListView.LayoutParams(imgWith, imgWith));

        return view;
    }
}
