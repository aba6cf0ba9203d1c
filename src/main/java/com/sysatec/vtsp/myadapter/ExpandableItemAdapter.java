/*
 * Binds a mixed list of enterprise rows (Ent, view type 0) and their service rows (ItemSerBean,
 * view type 1). BaseMultiItemQuickAdapter picks the layout registered for each type and calls
 * convert for every row. Enterprise rows show shop details and open ShopDetail when tapped. A
 * service row opens ShopPackActivity when tapped, and its action button first checks login, then
 * routes to a listener callback, the ask-price screen, ShopPackActivity or an add-car alert. The
 * five Intents are built once from the given Context and reused by every click.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.holder.LoadEntHolder;
import com.sysatec.vtsp.interfaces.EntItemInterface;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, LoadEntHolder> {

    /**
     * Each item's getItemType must return one of these so that convert casts it to the matching
     * bean: 0 to Ent, 1 to ItemSerBean.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private Context mContext;
    /**
     * Shared Intents: extras put on one click stay on the object for later clicks, so each click
     * path sets again every key it sends before starting the activity.
     */
    private Intent StoreIntent;
    private Intent serIntent;
    private Intent ApponitIntent;
    private Intent LoginIntent;
    private Intent AskPriceIntent;

    /**
     * May be null; every call site checks it through UiUtils.isEmptyObj before calling it.
     */
    private EntItemInterface listener;

    public ExpandableItemAdapter(Context mContext, ArrayList<MultiItemEntity> mList, EntItemInterface listener) {
        super(mList);

        addItemType(TYPE_LEVEL_0, R.layout.item_main_ent);
        addItemType(TYPE_LEVEL_1, R.layout.item_main_ent_children);

        this.mContext = mContext;
        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        AskPriceIntent=new Intent(mContext, AskPriceActivity.class);

        this.listener=listener;
    }

    @Override
    protected void convert(final LoadEntHolder vh, MultiItemEntity itemBean) {

        switch (vh.getItemViewType()) {
            case TYPE_LEVEL_0:

                final Ent item = (Ent) itemBean;

                // Set when the service list has already shown the dashed divider, so the map list
                // is only consulted as a fallback.
                boolean isShowLine=false;
                vh.entTopMagin.setVisibility(View.VISIBLE);
                vh.companyName.setText(UiUtils.returnNoNullStr(item.entFullName));
                // Rows are recycled, so both branches set the image. An empty logo shows the app
                // icon directly; otherwise Picasso loads the URL from StringUtils.getHttpUrl and
                // shows the same icon while loading and on error.
                if (UiUtils.isEmpty(item.logo)) {
                    vh.companyImg.setImageResource(R.drawable.icon);
                } else {
                    Picasso.with(mContext).load(StringUtils.getHttpUrl(item.logo)).placeholder(R.drawable.icon).error(R.drawable.icon).into(vh.companyImg);
                }

                // Badges show only when the flag is exactly 1, and any other value hides them, so
                // a recycled row keeps no old badge.
                if (item.isHaveCoupon==1){
                    vh.youImg.setVisibility(View.VISIBLE);
                }else {
                    vh.youImg.setVisibility(View.GONE);
                }

                if (item.isHaveRedpack==1){
                    vh.hongImg.setVisibility(View.VISIBLE);
                }else {
                    vh.hongImg.setVisibility(View.GONE);
                }

                vh.start_bar.setRating(item.scoreValue);
                vh.saleNum.setText("月销售 " + item.monthSales + " 单");
                // Default text, replaced below when the enterprise lists vehicle types. Each name
                // is followed by a space, so names A and B give "主修车型：A B ".
                vh.carMajor.setText("暂无主修车型 ");

                if (StringUtils.HaveListData(item.entVehicleTypes)) {
                    String marjor = "";
                    for (int i = 0; i < item.entVehicleTypes.size(); i++) {
                        marjor += (UiUtils.returnNoNullStr(item.entVehicleTypes.get(i).vehicleTypeName) + " ");
                    }

                    vh.carMajor.setText("主修车型：" + marjor);
                }

                vh.entAdd.setText(UiUtils.returnNoNullStrDefault(item.address, "暂无地址"));
                vh.toMe.setText(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude, item.latitude, item.longitude));


                // Hidden first so that a recycled row never keeps a divider. It is shown when
                // vehileSerList has data, or failing that when mapList has data, and both cases
                // draw it on a software layer.
                vh.dashline.setVisibility(View.GONE);
                if (StringUtils.HaveListData(item.vehileSerList)){
                    vh.dashline.setVisibility(View.VISIBLE);
                    vh.dashline.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

                    isShowLine=true;
                }

                if (!isShowLine) {
                    if (StringUtils.HaveListData(item.mapList)){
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

                break;

            case TYPE_LEVEL_1:
                final ItemSerBean itemChild = (ItemSerBean) itemBean;

                LoadEntHolder viewHolder = vh;
                viewHolder.serName.setText(UiUtils.returnNoNullStrDefault(itemChild.name,itemChild.serItemName));

                // Type 0 is rewritten to 1 in the bean itself, so every later check here, in the
                // click handlers and in any other reader of this bean sees type 1.
                if (itemChild.type==0){
                    itemChild.type=1;
                }

                // All three tags are hidden and the button is reset to "支付" before the checks
                // below, so every recycled row starts from one state.
                viewHolder.oneCar.setVisibility(View.GONE);
                viewHolder.tagTaoCan.setVisibility(View.GONE);
                viewHolder.tagJingPin.setVisibility(View.GONE);

                viewHolder.PayBtn.setText("支付");
                // A ranged price shows low-high with no old price. The label is then chosen as 询价
                // for unmatched type 1, 选规格 for type 2, or else it stays 支付. The service-two check
                // below overrides all of these, so priceType 2, isMatch 0, type 1 with
                // isServiceTwo 1 ends as 预约.
                if (itemChild.priceType==2){
                    viewHolder.serPrice.setText("￥" + UiUtils.floatToInt(itemChild.lowPrice) + "-" + UiUtils.floatToInt(itemChild.highPrice));
                    viewHolder.oldPrice.setText("");

                    if (itemChild.isMatch==0&&itemChild.type==1){
                        viewHolder.PayBtn.setText("询价");
                    }else if (itemChild.type==2){
                        viewHolder.PayBtn.setText("选规格");
                    }

                }else {
                    viewHolder.serPrice.setText("￥" + UiUtils.floatToInt(itemChild.price));
                    viewHolder.oldPrice.setText("￥" + UiUtils.floatToInt(itemChild.orgPrice));
                    // Strike-through is added to the paint flags. It is never cleared,
                    // which matters only where oldPrice has text.
                    viewHolder.oldPrice.getPaint().setFlags(viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                if (itemChild.isServiceTwo==1){
                    viewHolder.serImg.setVisibility(View.VISIBLE);
                    viewHolder.PayBtn.setText("预约");
                }else {
                    viewHolder.serImg.setVisibility(View.GONE);
                }

                // saleType 2 shows only oneCar. Otherwise type 2 shows tagTaoCan and type 3 shows
                // tagJingPin, so at most one tag is visible.
                if (itemChild.saleType == 2) {
                    viewHolder.oneCar.setVisibility(View.VISIBLE);
                } else {
                    if (itemChild.type == 2) {
                        viewHolder.tagTaoCan.setVisibility(View.VISIBLE);
                    } else if (itemChild.type == 3) {
                        viewHolder.tagJingPin.setVisibility(View.VISIBLE);
                    }
                }

                viewHolder.serChildrenParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        serIntent.putExtra("entTye", itemChild.type);
                        serIntent.putExtra("entId", itemChild.entId);

                        // The service id sent is id when it is nonzero, otherwise entSerId; the
                        // pay button's ask-price path makes the same choice.
                        if (itemChild.id != 0) {
                            serIntent.putExtra("entSerId", itemChild.id);
                        } else {
                            serIntent.putExtra("entSerId", itemChild.entSerId);
                        }

                        if (itemChild.isServiceTwo==1){
                            serIntent.putExtra("isSerTwo",true);
                        }else {
                            serIntent.putExtra("isSerTwo",false);
                        }

                        mContext.startActivity(serIntent);
                    }
                });

                viewHolder.PayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Login is read when the button is tapped, not when the row is bound, so a
                        // row bound before login routes correctly after it.
                        if (GlobalConfig.isLogin) {

                            // Service-two items go straight to the listener without the car check.
                            // All other items need GlobalConfig.getOwnerInfo.carInfo; without it
                            // only the add-car alert is shown.
                            if (itemChild.isServiceTwo==1){
                                if (!UiUtils.isEmptyObj(listener)) {
                                    listener.EntSerTwoPay(itemChild);
                                }
                            }else{

                                if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo)) {
                                    AlertUtils.AlertAddCar(mContext);
                                } else {

                                    // Routing mirrors the label set in convert: an unmatched
                                    // ranged type 1 opens the ask-price screen, a ranged type 2
                                    // opens ShopPackActivity, and everything else, fixed prices
                                    // included, goes to listener.EntItemPay.
                                    if (itemChild.priceType==2&&itemChild.isMatch==0&&itemChild.type==1){
                                        AskPriceIntent.putExtra("isNeedBrief",itemChild.isNeedBrief);
                                        if (itemChild.id==0){
                                            AskPriceIntent.putExtra("entSerId",itemChild.entSerId);
                                        }else {
                                            AskPriceIntent.putExtra("entSerId",itemChild.id);
                                        }

                                        mContext.startActivity(AskPriceIntent);

                                    }else if (itemChild.priceType==2&&itemChild.type==2){
                                        // A ranged pack opens its own page (entTye 2, as the row
                                        // click sends it) to choose a section. The id is passed
                                        // even when it is 0.
                                        serIntent.putExtra("entSerId", itemChild.id);
                                        serIntent.putExtra("entId", itemChild.entId);
                                        serIntent.putExtra("isSerTwo", false);
                                        if (itemChild.type==0){
                                            serIntent.putExtra("entTye", 0);
                                        }else {
                                            serIntent.putExtra("entTye", itemChild.type);
                                        }

                                        mContext.startActivity(serIntent);
                                    }else {
                                        if (!UiUtils.isEmptyObj(listener)) {
                                            listener.EntItemPay(itemChild);
                                        }
                                    }

                                }

                            }

                        } else {
                            // When not logged in, the tap only opens the phone login screen and
                            // the pay action is not carried out.
                            mContext.startActivity(LoginIntent);
                        }
                    }
                });


                break;
        }
    }
}
