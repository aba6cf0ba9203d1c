/*
 * Binds each repair-shop row of a BaseQuickAdapter list. A row shows the shop's name, logo, coupon
 * and red-packet badges, rating, monthly sales, main vehicle types, address and distance, plus a
 * nested list of the shop's services. Tapping the row opens ShopDetail with the shop's entId.
 * Choices made in the nested list go to the LoadEntInterface together with the parent shop. The
 * constructor builds the intents once, and every row reuses them.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.holder.LoadMainEntHolder;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.interfaces.LoadEntInterface;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.NoScrollLinearLayout;

import java.util.ArrayList;

/**
 * 加载修理厂信息
 */

public class LoadEntListAdapter extends BaseQuickAdapter<MultiItemEntity, LoadMainEntHolder> {
    /**
     * Context used for Picasso loads, for the nested layout manager and for starting activities.
     */
    private Context mContext;
    private LoadEntInterface listener;
    /**
     * One StoreIntent instance serves all rows, so its "entId" extra is overwritten on each tap
     * and ShopDetail gets the id of the row just tapped.
     */
    private Intent StoreIntent, serIntent, ApponitIntent, LoginIntent;


    /**
     * The layout passed to super is what BaseQuickAdapter inflates for every row; the list is
     * handed to the base class, which calls convert once per element.
     */
    public LoadEntListAdapter(Context mContext, ArrayList<MultiItemEntity> mList, LoadEntInterface listener) {
        super(R.layout.item_main_ent, mList);
        this.mContext = mContext;
        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        this.listener = listener;
    }

    @Override
    protected void convert(LoadMainEntHolder vh, final MultiItemEntity itemBean) {
        // Every element of the list must be an Ent; any other MultiItemEntity makes this cast
        // throw ClassCastException.
        final Ent item = (Ent) itemBean;
        boolean isShowLine = false;
        vh.companyName.setText(UiUtils.returnNoNullStr(item.entFullName));
        //控制图片
        if (UiUtils.isEmpty(item.logo)) {
            // Cancelling any pending Picasso load on this recycled ImageView keeps a logo
            // requested for an earlier row from replacing the default icon after it has been set.
            Picasso.with(mContext).cancelRequest(vh.companyImg);
            vh.companyImg.setImageResource(R.drawable.icon);
        } else {
            // StringUtils.getHttpUrl turns the logo path into the request URL; the icon drawable
            // is shown while loading and again if the load fails.
            Picasso.with(mContext).load(StringUtils.getHttpUrl(item.logo)).placeholder(R.drawable.icon)
                    .error(R.drawable.icon).into(vh.companyImg);
        }
        // Badges appear only when the flag is exactly 1 and are hidden for every other value; both
        // branches are needed because the holder is reused across rows.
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
        //主修车型
        vh.carMajor.setText("暂无主修车型 ");
        // The default text set just above stays when entVehicleTypes is null or empty.
        if (!UiUtils.isEmptyObj(item.entVehicleTypes) && item.entVehicleTypes.size() > 0) {
            String marjor = "";
            //表示有主修车型
            for (int i = 0; i < item.entVehicleTypes.size(); i++) {
                // Each name is followed by a space, so types "A" and "B" become "主修车型：A B "; null
                // names pass through UiUtils.returnNoNullStr first.
                marjor = marjor + UiUtils.returnNoNullStr(item.entVehicleTypes.get(i).vehicleTypeName) + " ";
            }
            vh.carMajor.setText("主修车型：" + marjor);
        }

        vh.entAdd.setText(UiUtils.returnNoNullStrDefault(item.address, "暂无地址"));
        // Distance text comes from UiUtils.gps2mString, using the device position held in
        // GlobalConfig and the shop's own coordinates.
        vh.toMe.setText(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude, item.latitude, item.longitude));
        // The dashed divider is hidden first so a recycled row does not keep it from a previous
        // item; it is shown again when either vehileSerList or mapList has entries.
        vh.dashline.setVisibility(View.GONE);
        //修理厂商家服务名称list
        if (!UiUtils.isEmptyObj(item.vehileSerList) && item.vehileSerList.size() > 0) {
            vh.dashline.setVisibility(View.VISIBLE);
            vh.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            isShowLine = true;
        }
        // isShowLine only skips the mapList check when the service list has already shown the
        // divider; the visible result is the same either way.
        if (!isShowLine) {
            if (!UiUtils.isEmptyObj(item.mapList) && item.mapList.size() > 0) {
                vh.dashline.setVisibility(View.VISIBLE);
                vh.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        vh.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreIntent.putExtra("entId", item.entId);
                mContext.startActivity(StoreIntent);
            }
        });

        // Each bind creates a new layout manager and a new child adapter, fed with this shop's
        // vehileSerList and mapList and the fixed argument 0; the callbacks capture this row's
        // Ent.
        vh.entChild.setLayoutManager(new NoScrollLinearLayout(mContext));
        vh.entChild.setHasFixedSize(true);
        vh.entChild.setAdapter(new HomeEntRecChildAdapter(mContext, item.vehileSerList, item.mapList, 0,
                new BaseEntChildrenInterface() {
                    // Forwards a service-type choice to the listener together with the parent
                    // shop; nothing happens when no listener was supplied.
                    @Override
                    public void EntChangeType(ItemSerBean ItemChildrenBean, int SelPosition) {
                        //如果这个对象是空，则返回
                        if (UiUtils.isEmptyObj(listener)) {
                            return;
                        }
                        //把数据返回给监听者
                        listener.dataChange(item, ItemChildrenBean);
                    }

                    // Inquiry events from the child list are ignored.
                    @Override
                    public void EntChangeInquiry(ItemSerBean ItemChildrenBean, int SelPosition) {

                    }

                    // Pay events reach the listener with the parent shop, the chosen service and
                    // its position in the child list.
                    @Override
                    public void EntChangePay(ItemSerBean ItemChildrenBean, int SelPosition) {
                        if (UiUtils.isEmptyObj(listener)) {
                            return;
                        }
                        listener.EntParentPay(item, ItemChildrenBean, SelPosition);
                    }
                }));
        // Keeps the nested list from taking focus away from the outer list.
        vh.entChild.setFocusable(false);
    }

}
