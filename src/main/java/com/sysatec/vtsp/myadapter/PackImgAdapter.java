/*
 * Shows one image per URL string in ImgsList, with each row an item_imgs layout whose ImageView
 * Picasso fills. The list is kept by reference from the constructor, and getCount reports zero
 * rows when StringUtils.HaveListData finds no data.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.utils.StringUtils;

import java.util.ArrayList;

public class PackImgAdapter extends BaseAdapter {
    private Context mContext;
    ArrayList<String> ImgsList;


    public PackImgAdapter(Context mContext,ArrayList<String> ImgsList) {
        this.mContext = mContext;
        this.ImgsList=ImgsList;
    }

    @Override
    public int getCount() {

        return StringUtils.HaveListData(ImgsList) ? ImgsList.size() : 0;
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
        ViewImgHolder viewHolder = null;

        // The ImageView is looked up once, when a row is first inflated, and cached in the holder
        // tag, so recycled rows use it directly.
        if (convertView == null) {
            viewHolder = new ViewImgHolder();
            convertView = View.inflate(mContext, R.layout.item_imgs, null);

            viewHolder.packIV = (ImageView) convertView.findViewById(R.id.SerImg);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewImgHolder) convertView.getTag();
        }

        // Each bind starts a new Picasso load into the reused ImageView, with the icon as
        // placeholder and error image.
        Picasso.with(mContext)
                .load(StringUtils.getHttpUrl(ImgsList.get(position))).placeholder(R.drawable.icon)
                .error(R.drawable.icon)
                .into(viewHolder.packIV);


        return convertView;
    }

    class ViewImgHolder {
        public ImageView packIV;
    }
}
