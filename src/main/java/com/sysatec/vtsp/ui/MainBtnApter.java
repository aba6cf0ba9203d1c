package com.sysatec.vtsp.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseIntInterface;
import com.sysatec.vtsp.utils.UiUtils;

/**
 * tag适配器
 */
public class MainBtnApter extends BaseAdapter {
    private Context mContext;
    /**
     * tabIds, TagImg and TagImgSel are read with the same index, so all three must keep the same
     * length and order; getCount follows tabIds alone.
     */
    private int tabIds[] = new int[]{R.string.app_frame_tag01, R.string.app_frame_tag02, R.string.app_frame_tag03, R.string.app_frame_tag04};
    private int TagImg[] = new int[]{R.mipmap.home, R.mipmap.statistics, R.mipmap.video_surveillance, R.mipmap.set_up};
    private int TagImgSel[] = new int[]{R.mipmap.home_on, R.mipmap.statistics_on, R.mipmap.video_surveillance_on, R.mipmap.set_up_on};
    /**
     * Index of the highlighted tab; it defaults to 0, so the first tab starts selected, and
     * setting it from outside only shows after the list redraws.
     */
    public int nowPage;

    public MainBtnApter(Context mContext, BaseIntInterface mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    private BaseIntInterface mListener;

    @Override
    public int getCount() {
        return tabIds.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        final View btnLayout = View.inflate(mContext, R.layout.item_main_btn, null);
        TextView mainBtnText = (TextView) btnLayout.findViewById(R.id.mainBtnText);
        ImageView mainBtnImg = (ImageView) btnLayout.findViewById(R.id.mainBtnImg);
        View mainBtnParent = btnLayout.findViewById(R.id.mainBtnParent);
        mainBtnText.setText(mContext.getString(tabIds[position]));
        if (nowPage == position) {
            mainBtnText.setTextColor(mContext.getResources().getColor(R.color.base_orange));
            mainBtnImg.setImageResource(TagImgSel[position]);
        } else {
            mainBtnText.setTextColor(mContext.getResources().getColor(R.color.homepage_bottom));
            mainBtnImg.setImageResource(TagImg[position]);
        }
        mainBtnParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the already selected tab does nothing; when the listener is empty the
                // selection also stays unchanged.
                if (nowPage != position) {
                    if (!UiUtils.isEmptyObj(mListener)) {
                        mListener.ToDo(position);
                        nowPage = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return btnLayout;
    }
}
