/*
 * Supplies banner pages to a ViewPager: each page shows an image loaded by Picasso and, when
 * tapped, opens a web page, shop or package screen depending on bannerType. The page count is kept
 * in mSize, which setList sets from the list and addItem and removeItem change. instantiateItem
 * reads bannerList by position, so mSize must not exceed the list's size. The three Intents are
 * created once in the constructor and reused for every tap, with each tap overwriting their extras
 * before starting the activity.
 */
package com.sysatec.vtsp.myadapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.BaseWebViewActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.bean.BannerInfo;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class PicAdapter extends PagerAdapter {

    private Activity mActivity;
    private ArrayList<BannerInfo> bannerList;
    /**
     * Page count kept apart from bannerList, so addItem and removeItem can change it without
     * touching the list.
     */
    private int mSize;

    private Intent webIntent;
    private Intent entIntent;
    private Intent packIntent;


    public PicAdapter(Activity activity, ArrayList<BannerInfo> bannerLists) {
        this.mActivity = activity;
        webIntent = new Intent(mActivity, BaseWebViewActivity.class);
        entIntent = new Intent(mActivity, ShopDetail.class);
        packIntent = new Intent(mActivity, ShopPackActivity.class);
        setList(bannerLists);
    }


    /**
     * Only stores the list and recomputes mSize; the pager picks up the change only after
     * notifyDataSetChanged is called.
     */
    public void setList(ArrayList<BannerInfo> banners) {
        bannerList = banners;
        if (UiUtils.isEmptyObj(bannerList)) {
            mSize = 0;
        } else {

            mSize = bannerList.size();

        }
    }

    @Override
    public int getCount() {

        return mSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Removes the page view that instantiateItem added, when the pager drops that position.
        view.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mActivity.getApplicationContext()).
                inflate(R.layout.recommend_page_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);


        Picasso.with(mActivity).load(StringUtils.getHttpUrl(bannerList.get(position).img)).placeholder(R.drawable.icon)
                .error(R.drawable.icon)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 1: web page, 2: shop, 3: package, 4: product
                if(bannerList.get(position).bannerType==1){

                    // A blank webAddress makes the tap do nothing.
                    if(!UiUtils.isEmpty(bannerList.get(position).webAddress)){

                        webIntent.putExtra("titleName", "网站");
                        webIntent.putExtra("webUrl", bannerList.get(position).webAddress);
                        mActivity.startActivity(webIntent);
                    }

                }else if(bannerList.get(position).bannerType==2){
                    // A destId of 0 is skipped; otherwise it is passed to ShopDetail as entId.
                    if(bannerList.get(position).destId!=0){
                        entIntent.putExtra("entId", bannerList.get(position).destId);
                        mActivity.startActivity(entIntent);
                    }

                }else if(bannerList.get(position).bannerType==3){
                    if(bannerList.get(position).destId!=0){
                        // Package and product banners share packIntent and differ only in entTye,
                        // 1 here and 2 below, so the same extras are overwritten on each tap.
                        packIntent.putExtra("entSerId", bannerList.get(position).destId);
                        packIntent.putExtra("entTye", 1);
                        mActivity.startActivity(packIntent);
                    }

                }else if(bannerList.get(position).bannerType==4){
                    if(bannerList.get(position).destId!=0){
                        packIntent.putExtra("entSerId", bannerList.get(position).destId);
                        packIntent.putExtra("entTye", 2);
                        mActivity.startActivity(packIntent);
                    }

                }

            }
        });

        container.addView(view);
        return view;
    }



    //添加滚动图
    public void addItem() {
        // Adds one to the count without adding a banner, so the list must already hold an entry at
        // the new last position.
        mSize++;
        notifyDataSetChanged();
    }

    //删除滚动图
    public void removeItem() {
        mSize--;
        // Clamps at zero, e.g. removing from 0 pages gives -1, which becomes 0.
        mSize = (mSize < 0) ? 0 : mSize;
        notifyDataSetChanged();
    }
}
