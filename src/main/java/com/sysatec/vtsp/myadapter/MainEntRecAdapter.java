/*
 * A plain RecyclerView adapter for repair-shop rows over an ArrayList<Ent>, binding the
 * item_main_ent fields: name, logo, badges, rating, sales, vehicle types, address, distance and a
 * nested service list. onCreateViewHolder inflates the row into a MainListHolder, and
 * onBindViewHolder fills it from entInfoList at the given position. Row taps open ShopDetail for
 * that shop. Choices in the nested list are passed to BaseEntInterface along with the shop and its
 * row position.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.holder.MainListHolder;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.interfaces.BaseEntInterface;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.NoScrollLinearLayout;

import java.util.ArrayList;

public class MainEntRecAdapter extends RecyclerView.Adapter<MainListHolder> {
    /**
     * Backing list, held by reference; getItemCount reports a null list as zero items.
     */
    private ArrayList<Ent> entInfoList;
    private Context mContext;
    private BaseEntInterface listener;
    /**
     * Built once in the constructor and shared by all rows; each StoreIntent tap overwrites its
     * "entId" extra.
     */
    private Intent StoreIntent, serIntent, ApponitIntent, LoginIntent;


    public MainEntRecAdapter(Context mContext, ArrayList<Ent> mList, BaseEntInterface listener) {
        this.mContext = mContext;
        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        this.listener = listener;
        setList(mList);
    }

    /**
     * Only swaps the reference and makes no notify call on the RecyclerView.
     */
    public void setList(ArrayList<Ent> mList) {
        this.entInfoList = mList;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, otherwise the list size.
        return UiUtils.isEmptyObj(entInfoList) ? 0 : entInfoList.size();
    }

    @Override
    public void onBindViewHolder(final MainListHolder viewHolder, final int position) {
        // Records whether the service list already showed the divider, so the mapList check can be
        // skipped.
        boolean isShowLine = false;
        viewHolder.companyName.setText(UiUtils.returnNoNullStr(entInfoList.get(position).entFullName));
        //控制图片
        if (UiUtils.isEmpty(entInfoList.get(position).logo)) {
            // An empty or missing logo gets the default icon set directly; a non-empty one is
            // loaded by Picasso with the same icon as placeholder and error image.
            viewHolder.companyImg.setImageResource(R.drawable.icon);
        } else {
            Picasso.with(mContext).load(StringUtils.getHttpUrl(entInfoList.get(position).logo)).placeholder(R.drawable.icon)
                    .error(R.drawable.icon).into(viewHolder.companyImg);
        }
        // Badges show only for the value 1 and are hidden otherwise, which also resets recycled
        // holders.
        if (entInfoList.get(position).isHaveCoupon == 1) {
            viewHolder.youImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.youImg.setVisibility(View.GONE);
        }
        if (entInfoList.get(position).isHaveRedpack == 1) {
            viewHolder.hongImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hongImg.setVisibility(View.GONE);
        }
        viewHolder.start_bar.setRating(entInfoList.get(position).scoreValue);
        viewHolder.saleNum.setText("月销售 " + entInfoList.get(position).monthSales + " 单");
        //主修车型
        viewHolder.carMajor.setText("暂无主修车型 ");
        // Vehicle type names are joined, each followed by a space: "X" and "Y" give "主修车型：X Y "; a
        // null or empty list keeps the default text.
        if (!UiUtils.isEmptyObj(entInfoList.get(position).entVehicleTypes) && entInfoList.get(position).entVehicleTypes.size() > 0) {
            //表示有主修车型
            String marjor = "";
            for (int i = 0; i < entInfoList.get(position).entVehicleTypes.size(); i++) {
                marjor = marjor + UiUtils.returnNoNullStr(entInfoList.get(position).entVehicleTypes.get(i).vehicleTypeName) + " ";
            }
            viewHolder.carMajor.setText("主修车型：" + marjor);
        }
        viewHolder.entAdd.setText(UiUtils.returnNoNullStrDefault(entInfoList.get(position).address, "暂无地址"));
        // Distance is measured from the latitude and longitude stored in GlobalConfig to the
        // shop's coordinates.
        viewHolder.toMe.setText(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude, entInfoList.get(position).latitude, entInfoList.get(position).longitude));
        // Hidden first because holders are recycled; shown again when vehileSerList or mapList is
        // non-empty.
        viewHolder.dashline.setVisibility(View.GONE);
        //修理厂商家服务名称list
        if (!UiUtils.isEmptyObj(entInfoList.get(position).vehileSerList) && entInfoList.get(position).vehileSerList.size() > 0) {
            viewHolder.dashline.setVisibility(View.VISIBLE);
            viewHolder.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            isShowLine = true;
        }
        if (!isShowLine) {
            if (!UiUtils.isEmptyObj(entInfoList.get(position).mapList) && entInfoList.get(position).mapList.size() > 0) {
                viewHolder.dashline.setVisibility(View.VISIBLE);
                viewHolder.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }


        viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the Ent through the position captured when the row was bound and puts
                // its entId into the shared intent before starting ShopDetail.
                StoreIntent.putExtra("entId", entInfoList.get(position).entId);
                mContext.startActivity(StoreIntent);
            }
        });

        viewHolder.entChild.setLayoutManager(new NoScrollLinearLayout(mContext));
        viewHolder.entChild.setHasFixedSize(true);
        // Each bind builds a new child adapter from this shop's service and map lists with the
        // fixed argument 0; its callbacks report the position this row was bound at.
        viewHolder.entChild.setAdapter(new HomeEntRecChildAdapter(mContext, entInfoList.get(position).vehileSerList, entInfoList.get(position).mapList, 0,
                new BaseEntChildrenInterface() {
                    // Forwards a type change with the shop, its row position and the chosen
                    // service; does nothing when there is no listener.
                    @Override
                    public void EntChangeType(ItemSerBean ItemChildrenBean, int SelPosition) {
                        //如果这个对象是空，则返回
                        if (UiUtils.isEmptyObj(listener)) {
                            return;
                        }
                        //把数据返回给监听者
                        listener.dataChange(entInfoList.get(position), position, ItemChildrenBean);
                    }

                    // Inquiry events are not handled.
                    @Override
                    public void EntChangeInquiry(ItemSerBean ItemChildrenBean, int SelPosition) {
                    }

                    // Pay events carry the shop, its row position, the chosen service and that
                    // service's index in the child list; does nothing when there is no listener.
                    @Override
                    public void EntChangePay(ItemSerBean ItemChildrenBean, int SelPosition) {
                        if (UiUtils.isEmptyObj(listener)) {
                            return;
                        }
                        listener.EntParentPay(entInfoList.get(position), position, ItemChildrenBean, SelPosition);
                    }
                }));
        // Keeps the nested list from taking focus.
        viewHolder.entChild.setFocusable(false);
    }

    @Override
    public MainListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the parent with attachToRoot false, so the parent's layout params apply
        // and the RecyclerView adds the view itself.
        MainListHolder entHolder = new MainListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_ent, viewGroup, false));
        return entHolder;
    }
}
