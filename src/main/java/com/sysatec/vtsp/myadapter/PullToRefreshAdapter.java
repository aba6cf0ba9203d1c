/*
 * Binds each Ent of a BaseQuickAdapter list to an item_main_ent row: name, logo, coupon and
 * red-packet badges, rating, monthly sales, main vehicle types, address, and distance from the
 * device position stored in GlobalConfig. Tapping the row opens ShopDetail for that ent. Each row
 * also embeds a nested RecyclerView that lists the ent's services through a new
 * HomeEntRecChildAdapter. Rows are recycled, so convert sets every conditional view in both
 * branches or resets it before use.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.holder.MainListLoadHolder;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.interfaces.BaseEntInterface;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.NoScrollLinearLayout;

import java.util.ArrayList;

public class PullToRefreshAdapter extends BaseQuickAdapter<Ent, MainListLoadHolder> {

    private Context mContext;
    private ArrayList<Ent> entInfoList;
    private Intent StoreIntent;
    private Intent ApponitIntent;
    private Intent LoginIntent;
    private Intent serIntent;
    private BaseEntInterface listener;


    public PullToRefreshAdapter(Context mContext, ArrayList<Ent> mList, BaseEntInterface listener) {
        // The base class receives the row layout and the list; it holds the data and calls convert
        // for each bound item.
        super(R.layout.item_main_ent, mList);

        this.mContext = mContext;

        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);

        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);


        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);


        this.listener = listener;
    }

    @Override
    protected void convert(MainListLoadHolder vh, final Ent item) {

        vh.companyName.setText(UiUtils.returnNoNullStr(item.entFullName));


        // An empty logo shows the icon; otherwise Glide loads and center-crops the URL, using the
        // icon while loading and on failure.
        if (UiUtils.isEmpty(item.logo)) {
            vh.companyImg.setImageResource(R.drawable.icon);
        } else {

            Glide.with(mContext).load(StringUtils.getHttpUrl(item.logo)).placeholder(R.drawable.icon)
                    .error(R.drawable.icon).centerCrop()
                    .into(vh.companyImg);
        }

        if (item.isHaveCoupon == 1) {
            vh.youImg.setVisibility(View.VISIBLE);
        } else {
            vh.youImg.setVisibility(View.GONE);
        }

        if (item.isHaveRedpack == 1) {
            vh.hongImg.setVisibility(View.VISIBLE);
        } else {
            vh.hongImg.setVisibility(View.GONE);
        }

        vh.start_bar.setRating(item.scoreValue);

        vh.saleNum.setText("月销售 " + item.monthSales + " 单");
        // The default text is set first, so a recycled row does not keep a previous ent's vehicle
        // types.
        vh.carMajor.setText("暂无主修车型 ");

        if (!UiUtils.isEmptyObj(item.entVehicleTypes) && item.entVehicleTypes.size() > 0) {

            String marjor = "";
            // Each name is followed by a space, e.g. two types named A and B give A B with a
            // trailing space.
            for (int i = 0; i < item.entVehicleTypes.size(); i++) {
                marjor = marjor + UiUtils.returnNoNullStr(item.entVehicleTypes.get(i).vehicleTypeName) + " ";
            }

            vh.carMajor.setText("主修车型：" + marjor);
        }


        vh.entAdd.setText(UiUtils.returnNoNullStrDefault(item.address, "暂无地址"));
        // Distance text from the stored device coordinates to the ent's coordinates, formatted by
        // UiUtils.gps2mString.
        vh.toMe.setText(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude, item.latitude, item.longitude));

        boolean isShowLine = false;

        // Reset to hidden first, then shown if the ent has either vehicle services or map entries;
        // isShowLine skips the second check once the first has shown the line.
        vh.dashline.setVisibility(View.GONE);

        if (!UiUtils.isEmptyObj(item.vehileSerList) && item.vehileSerList.size() > 0) {
            vh.dashline.setVisibility(View.VISIBLE);
            vh.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            isShowLine = true;
        }


        if (!isShowLine && !UiUtils.isEmptyObj(item.mapList) && item.mapList.size() > 0) {
            vh.dashline.setVisibility(View.VISIBLE);
            vh.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        vh.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StoreIntent is shared by all rows, so the extra is overwritten with this item's
                // entId just before starting the activity.
                StoreIntent.putExtra("entId", item.entId);
                mContext.startActivity(StoreIntent);
            }
        });


        // The nested list gets a new NoScrollLinearLayout manager and a new child adapter on every
        // bind, so a recycled row shows only the current ent's services and map entries.
        vh.entChild
                .setLayoutManager(new NoScrollLinearLayout(mContext));
        vh.entChild.setHasFixedSize(true);


        vh.entChild
                .setAdapter(new HomeEntRecChildAdapter(mContext,
                        item.vehileSerList, item.mapList, 0, new BaseEntChildrenInterface() {
                    @Override
                    public void EntChangeType(ItemSerBean ItemChildrenBean, int SelPosition) {

                    }

                    @Override
                    public void EntChangeInquiry(ItemSerBean ItemChildrenBean, int SelPosition) {

                    }

                    @Override
                    public void EntChangePay(ItemSerBean ItemChildrenBean, int SelPosition) {

                    }
                }));

        // Makes the nested RecyclerView non-focusable, so it does not take focus from the outer
        // list.
        vh.entChild.setFocusable(false);
    }
}
