/*
 * Binds a list of Ent records to home-page RecyclerView rows. Each row shows a shop's name, logo,
 * badges, rating, sales, vehicle types, address, distance, its first service with a price, and a
 * nested list of service items. onBindViewHolder reads everything from entInfoList at the bound
 * position and wires the clicks. The row opens ShopDetail, and the first-service block opens
 * ShopPackActivity. Its appoint button either reports to the BaseEntInterface listener or opens
 * the phone login screen, and nested-list callbacks go to the same listener along with the parent
 * Ent and its position. Intents built once in the constructor are reused by the clicks that start
 * activities, and GlobalConfig supplies the login state and the user's coordinates.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.interfaces.BaseEntInterface;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MeasureListView;

import java.util.ArrayList;

public class HomeEntRecAdapter extends RecyclerView.Adapter<HomeEntRecAdapter.HomeListHolder> {

    private Context mContext;
    /**
     * Built once and shared by every bound row, so extras put on these Intents at click time
     * overwrite those left by earlier clicks.
     */
    private Intent StoreIntent;
    private Intent serIntent;
    private Intent ApponitIntent;
    private Intent LoginIntent;
    private BaseEntInterface listener;
    private ArrayList<Ent> entInfoList;
    /**
     * When true, row 0 hides its top margin view; it is set through firstMarginSee and is false by
     * default.
     */
    private boolean noSeeFirst = false;

    // 1. 给适配器写一个构造函数（用来接收Activity传过来的参数）
    public HomeEntRecAdapter(Context mContext, ArrayList<Ent> mList,BaseEntInterface listener) {
        this.mContext = mContext;
        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        this.listener=listener;
        setList(mList);

    }

    /**
     * Only stores the flag; rows already on screen keep their margin until they are rebound.
     */
    public void firstMarginSee(boolean isNoSee){
       noSeeFirst=isNoSee;
    }

    /**
     * Replaces the list reference without copying it or notifying the RecyclerView, so the caller
     * must request a refresh; later changes the caller makes to the same list object appear on the
     * next bind.
     */
    public void setList(ArrayList<Ent> mList){
        entInfoList=mList;
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows when UiUtils.isEmptyObj judges the list empty, so bind is not asked for a
        // row in that case.
        return UiUtils.isEmptyObj(entInfoList)?0:entInfoList.size();
    }

    @Override
    public void onBindViewHolder(HomeListHolder viewHolder, final int position) {
        HomeListHolder holder = viewHolder;
        holder.entMarginTop.setVisibility(View.VISIBLE);
        holder.entTopLine.setVisibility(View.GONE);
        holder.item_parent.setBackgroundResource(R.drawable.shape_write);
        holder.companyName.setText(UiUtils.returnNoNullStr(entInfoList.get(position).entFullName));

        if (UiUtils.isEmpty(entInfoList.get(position).logo)) {
            holder.companyImg.setImageResource(R.drawable.icon);
        } else {
            Picasso.with(mContext).load(StringUtils.getHttpUrl(entInfoList.get(position).logo)).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.companyImg);
        }

        if (entInfoList.get(position).isHaveCoupon == 1) {
            holder.youImg.setVisibility(View.VISIBLE);
        } else {
            holder.youImg.setVisibility(View.GONE);
        }


        if (entInfoList.get(position).isHaveRedpack  == 1) {
            holder.hongImg.setVisibility(View.VISIBLE);
        } else {
            holder.hongImg.setVisibility(View.GONE);
        }

        // Overrides the defaults set at the start of bind. entTopLine stays hidden in both
        // branches, and only the first row, with noSeeFirst set, loses its top margin.
        if (position == 0 && noSeeFirst) {
            holder.entMarginTop.setVisibility(View.GONE);
            holder.entTopLine.setVisibility(View.GONE);
        } else {
            holder.entMarginTop.setVisibility(View.VISIBLE);
            holder.entTopLine.setVisibility(View.GONE);
        }

        holder.start_bar.setRating(entInfoList.get(position).scoreValue);
        // For a monthSales of 12 the text reads "月销售 12 单".
        holder.saleNum.setText("月销售 " + entInfoList.get(position).monthSales + " 单");
        holder.weiNum.setText("");
        //主修车型
        if (UiUtils.isEmptyObj(entInfoList.get(position).entVehicleTypes)) {
            holder.carMajor.setText("暂无主修车型 ");
        } else {
            if (entInfoList.get(position).entVehicleTypes.size() > 0) {
                String marjor = "";
                // Each name is followed by one space, so the types "SUV" and "MPV" give "主修车型： SUV
                // MPV " with a trailing space; a null name goes through returnNoNullStr first.
                for (int i = 0; i < entInfoList.get(position).entVehicleTypes.size(); i++) {
                    marjor += UiUtils.returnNoNullStr(entInfoList.get(position).entVehicleTypes.get(i).vehicleTypeName) + " ";
                }
                holder.carMajor.setText("主修车型： " + marjor);
            } else {
                holder.carMajor.setText("暂无主修车型 ");
            }
        }

        holder.entAdd.setText(UiUtils.returnNoNullStrDefault(entInfoList.get(position).address, "暂无地址"));

        // Distance text from the user's coordinates held in GlobalConfig to the shop's
        // coordinates, formatted by UiUtils.gps2mString.
        holder.toMe.setText(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude,entInfoList.get(position).latitude, entInfoList.get(position).longitude));

        // Only the first entry of vehileSerList is shown. The block is hidden when the list is
        // missing or empty, and its click listeners are attached only when it is shown.
        if (UiUtils.isEmptyObj(entInfoList.get(position).vehileSerList)) {
            holder.towSerParent.setVisibility(View.GONE);
        } else {
            if (entInfoList.get(position).vehileSerList.size() == 0) {
                holder.towSerParent.setVisibility(View.GONE);
            } else {
                holder.towSerParent.setVisibility(View.VISIBLE);
                holder.twoSerName.setText(UiUtils.returnNoNullStr(entInfoList.get(position).vehileSerList.get(0).serItemName));
                // priceType 2 shows a low-high range with no struck-through original price, so a
                // lowPrice of 100 and a highPrice of 200 give "100-200". Any other type shows the
                // price, plus the original price after "￥".
                if (entInfoList.get(position).vehileSerList.get(0).priceType == 2) {
                    holder.twoSerNum.setText(UiUtils.floatToInt(entInfoList.get(position).vehileSerList.get(0).lowPrice) + "-" + UiUtils.floatToInt(entInfoList.get(position).vehileSerList.get(0).highPrice));
                    holder.oldPrice.setText("");
                } else {
                    holder.twoSerNum.setText("" + UiUtils.floatToInt(entInfoList.get(position).vehileSerList.get(0).price));
                    holder.oldPrice.setText("￥" + UiUtils.floatToInt(entInfoList.get(position).vehileSerList.get(0).orgPrice));
                    // setFlags adds the strike-through flag to the existing paint flags. When a
                    // recycled holder later shows a price range, oldPrice is set to "", so the
                    // leftover flag draws nothing.
                    holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                holder.toAppoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When logged in, the shop, its position and its first service go to the
                        // listener if one was given; otherwise the login screen opens and nothing
                        // is reported.
                        if (GlobalConfig.isLogin) {
                            if (!UiUtils.isEmptyObj(listener)) {
                                listener.dataChange(entInfoList.get(position), position, entInfoList.get(position).vehileSerList.get(0));
                            }
                        } else {
                            mContext.startActivity(LoginIntent);
                        }
                    }
                });

                holder.towSerParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSerTwo, entSerId and entTye are written on each click, overwriting the
                        // values left on the shared Intent by earlier clicks.
                        serIntent.putExtra("isSerTwo", true);
                        serIntent.putExtra("entSerId", entInfoList.get(position).vehileSerList.get(0).entSerId);
                        serIntent.putExtra("entTye", 0);
                        mContext.startActivity(serIntent);
                    }
                });

            }
        }

        // Uses the same missing-or-empty test as the service block, so the line appears exactly
        // when the first service is shown.
        if (UiUtils.isEmptyObj(entInfoList.get(position).vehileSerList)) {
            holder.dashline.setVisibility(View.GONE);
        } else {
            if (entInfoList.get(position).vehileSerList.size() == 0) {
                holder.dashline.setVisibility(View.GONE);
            } else {
                holder.dashline.setVisibility(View.VISIBLE);
                // Switches this view to a software layer instead of hardware rendering each time
                // it is shown.
                holder.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }


        holder.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entId is overwritten on the shared StoreIntent on each click, so the detail
                // screen receives the id of the row last tapped.
                StoreIntent.putExtra("entId", entInfoList.get(position).entId);
                mContext.startActivity(StoreIntent);
            }
        });

        // Keeps the nested list from taking focus.
        holder.EntItemList.setFocusable(false);
        // A fresh copy is made on each bind. When the Ent has no mapList, the nested adapter still
        // gets an empty list, and laseListView is hidden rather than EntItemList.
        final ArrayList<ItemSerBean> mapList = new ArrayList<>();
        if (UiUtils.isEmptyObj(entInfoList.get(position).mapList)) {
            holder.laseListView.setVisibility(View.GONE);
        } else {
            mapList.addAll(entInfoList.get(position).mapList);
            if (entInfoList.get(position).mapList.size() > 0) {
                holder.laseListView.setVisibility(View.VISIBLE);
            } else {
                holder.laseListView.setVisibility(View.GONE);
            }
        }

        // A new BaseEntItemAdapter is created on every bind. Each of its three callbacks goes to
        // the matching listener method with the parent Ent and its row position, and is dropped
        // when no listener was given.
        holder.EntItemList.setAdapter(new BaseEntItemAdapter(mContext, mapList, 0, new BaseEntChildrenInterface() {
            @Override
            public void EntChangeType(ItemSerBean ItemChildrenBean, int SelPosition) {
                if (!UiUtils.isEmptyObj(listener)) {
                    listener.EntParentType(entInfoList.get(position), position, ItemChildrenBean, SelPosition);
                }
            }

            @Override
            public void EntChangePay(ItemSerBean ItemChildrenBean, int SelPosition) {
                if (!UiUtils.isEmptyObj(listener)) {
                    listener.EntParentPay(entInfoList.get(position), position, ItemChildrenBean, SelPosition);
                }
            }

            @Override
            public void EntChangeInquiry(ItemSerBean ItemChildrenBean, int SelPosition) {
                if (!UiUtils.isEmptyObj(listener)) {
                    listener.EntParentInquiry(entInfoList.get(position), position, ItemChildrenBean, SelPosition);
                }
            }
        }));

    }

    @Override
    public HomeListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the root of item_home_ent are
        // not applied against the RecyclerView.
        View viewGoods=View.inflate(mContext,R.layout.item_home_ent,null);
        return new HomeListHolder(viewGoods);
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the layout again.
     */
    public class HomeListHolder extends RecyclerView.ViewHolder{
        public View viewParent;
        public View item_parent;
        public ImageView item_check;
        public TextView companyName;
        public ImageView companyImg;
        public View youImg;
        public View hongImg;
        public RatingBar start_bar;

        public TextView saleNum;
        public TextView weiNum;
        public TextView carMajor;
        public TextView entAdd;
        public TextView toMe;
        public View dashline;
        private TextView oldPrice;

        public View towSerParent;
        public TextView twoSerName;
        public TextView twoSerNum;
        public TextView toAppoint;

        public View entMarginTop;
        public View entTopLine;

        public MeasureListView EntItemList;
        private View laseListView;

        public HomeListHolder(View itemView) {
            super(itemView);
            viewParent=itemView;
            item_parent = viewParent.findViewById(R.id.item_parent);
            item_check = (ImageView) viewParent.findViewById(R.id.item_check);
            companyName = (TextView) viewParent.findViewById(R.id.companyName);
            companyImg = (ImageView) viewParent.findViewById(R.id.companyImg);
            youImg = viewParent.findViewById(R.id.youImg);
            hongImg = viewParent.findViewById(R.id.hongImg);
            start_bar = (RatingBar)viewParent.findViewById(R.id.start_bar);

            saleNum = (TextView) viewParent.findViewById(R.id.saleNum);
            weiNum = (TextView) viewParent.findViewById(R.id.weiNum);
            carMajor = (TextView) viewParent.findViewById(R.id.carMajor);
            entAdd = (TextView) viewParent.findViewById(R.id.entAdd);
            toMe = (TextView) viewParent.findViewById(R.id.toMe);
            dashline = viewParent.findViewById(R.id.dashline);
            oldPrice = (TextView) viewParent.findViewById(R.id.oldPrice);
            towSerParent = viewParent.findViewById(R.id.towSerParent);
            twoSerName = (TextView) viewParent.findViewById(R.id.twoSerName);
            twoSerNum = (TextView) viewParent.findViewById(R.id.twoSerNum);
            toAppoint = (TextView) viewParent.findViewById(R.id.toAppoint);

            entMarginTop = viewParent.findViewById(R.id.entMarginTop);
            entTopLine = viewParent.findViewById(R.id.entTopLine);
            EntItemList= (MeasureListView) viewParent.findViewById(R.id.EntItemList);
            laseListView = viewParent.findViewById(R.id.laseListView);

        }
    }
}
