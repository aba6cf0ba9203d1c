/*
 * Feeds a RecyclerView of service rows built from two lists, the entries of the first list
 * followed by those of the second, and turns each row's click and its action button into screen
 * launches or listener callbacks. setList rebuilds the shared list and records how many entries
 * came from the first list. onBindViewHolder uses that count to single out one booking row, whose
 * button calls EntChangeType. The other rows show price and tags, and their button asks the price,
 * opens a pack page or calls EntChangePay. Button actions first check GlobalConfig.isLogin and
 * then the owner's car, which LoadCarListAdapter stores when it binds a default car.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.holder.MainEntChildern;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class HomeEntRecChildAdapter extends RecyclerView.Adapter<MainEntChildern> {
    private Context mContext;
    private ArrayList<ItemSerBean> entInfoList;
    /**
     * Count of entries copied from the first list in setList. The row at index serNum - 1 is the
     * booking row; with 0 no row qualifies, since position + 1 is at least 1.
     */
    private int serNum = 0;
    /**
     * Built once in the constructor and reused. Each click path that starts serIntent writes
     * entTye, entId, entSerId and isSerTwo, so values left from an earlier click are replaced
     * before launch.
     */
    private Intent StoreIntent, serIntent, ApponitIntent, LoginIntent;
    private BaseEntChildrenInterface listener;
    /**
     * Set once in the constructor and read only in the action button's pack branch.
     */
    int BaseType = 0;


    public HomeEntRecChildAdapter(Context mContext, ArrayList<ItemSerBean> mSerList, ArrayList<ItemSerBean> mList, int BaseType, BaseEntChildrenInterface listener) {
        this.mContext = mContext;
        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        this.BaseType = BaseType;
        this.listener = listener;
        setList(mSerList, mList);
    }

    /**
     * Rebuilds entInfoList in place: created on first use, cleared, then filled with mSerList
     * followed by mList, skipping either list when null or empty. Example: 1 service entry and 3
     * other entries give serNum 1 and four rows, with row 0 as the booking row. It does not notify
     * the adapter, so a call after attachment must be followed by a notify call for the view to
     * refresh.
     */
    public void setList(ArrayList<ItemSerBean> mSerList, ArrayList<ItemSerBean> mList) {
        if (UiUtils.isEmptyObj(entInfoList)) {
            entInfoList = new ArrayList<>();
        }
        entInfoList.clear();
        serNum = 0;
        if (!UiUtils.isEmptyObj(mSerList) && mSerList.size() > 0) {
            serNum = mSerList.size();
            entInfoList.addAll(mSerList);
        }
        if (!UiUtils.isEmptyObj(mList) && mList.size() > 0) {
            entInfoList.addAll(mList);
        }
    }

    @Override
    public MainEntChildern onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only for layout params.
        MainEntChildern entHolder = new MainEntChildern(LayoutInflater.from(mContext).inflate(R.layout.item_main_ent_children, viewGroup, false));
        return entHolder;
    }

    @Override
    public int getItemCount() {
        return UiUtils.isEmptyObj(entInfoList) ? 0 : entInfoList.size();
    }

    @Override
    public void onBindViewHolder(final MainEntChildern viewHolder, final int position) {
        // The name is passed with serItemName as the default text.
        viewHolder.serName.setText(UiUtils.returnNoNullStrDefault(entInfoList.get(position).name,
                entInfoList.get(position).serItemName));
        //此处转为服务处理
        if (entInfoList.get(position).type == 0) {
            // The bean in the list is changed itself, so from here on the checks below and the
            // click handlers see type 1 for an entry that arrived as 0.
            entInfoList.get(position).type = 1;
        }

        // Holders are recycled, so all three tags are hidden first and only the matching one is
        // shown again below; the booking row never shows any.
        viewHolder.oneCar.setVisibility(View.GONE);
        viewHolder.tagTaoCan.setVisibility(View.GONE);
        viewHolder.tagJingPin.setVisibility(View.GONE);

        if (serNum == (position + 1)) {
            viewHolder.serImg.setVisibility(View.VISIBLE);
            viewHolder.PayBtn.setText("预约");
            // priceType 2 shows a low-high range and empties the old price; any other priceType
            // shows price plus a struck-through orgPrice.
            if (entInfoList.get(position).priceType == 2) {
                viewHolder.serPrice.setText("￥" + UiUtils.floatToInt(entInfoList.get(position).lowPrice) + "-" + UiUtils.floatToInt(entInfoList.get(position).highPrice));
                viewHolder.oldPrice.setText("");
            } else {
                viewHolder.serPrice.setText("￥" + UiUtils.floatToInt(entInfoList.get(position).price));
                viewHolder.oldPrice.setText("￥" + UiUtils.floatToInt(entInfoList.get(position).orgPrice));
                // The strike flag is OR-ed onto the TextView's paint, so its other paint flags are
                // kept.
                viewHolder.oldPrice.getPaint().setFlags(viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            viewHolder.serImg.setVisibility(View.GONE);
            viewHolder.PayBtn.setText("支付");
            if (entInfoList.get(position).priceType == 2)//询价；同时给出按钮
            {
                viewHolder.serPrice.setText("￥" + UiUtils.floatToInt(entInfoList.get(position).lowPrice) + "-" + UiUtils.floatToInt(entInfoList.get(position).highPrice));
                viewHolder.oldPrice.setText("");
                // The label changes only when isMatch is 0: type 1, including entries just turned
                // from 0, reads 询价 and any other type reads 选规格. With a nonzero isMatch the label
                // stays 支付.
                if (entInfoList.get(position).isMatch == 0 ) {
                    if (entInfoList.get(position).type == 1)
                        viewHolder.PayBtn.setText("询价");
                    else
                        viewHolder.PayBtn.setText("选规格");
                }
            } else {
                viewHolder.serPrice.setText("￥" + UiUtils.floatToInt(entInfoList.get(position).price));
                viewHolder.oldPrice.setText("￥" + UiUtils.floatToInt(entInfoList.get(position).orgPrice));
                viewHolder.oldPrice.getPaint().setFlags(viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // saleType 2 takes precedence over the type tags: such a row shows oneCar only.
            if (entInfoList.get(position).saleType == 2) {
                viewHolder.oneCar.setVisibility(View.VISIBLE);
            } else {
                if (entInfoList.get(position).type == 2)
                    viewHolder.tagTaoCan.setVisibility(View.VISIBLE);
                else if (entInfoList.get(position).type == 3)
                    viewHolder.tagJingPin.setVisibility(View.VISIBLE);
            }
        }

        // Reads entInfoList at click time with the position captured at bind, so the list must
        // still hold that index when clicked.
        viewHolder.serChildrenParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serIntent.putExtra("entTye", entInfoList.get(position).type);
                serIntent.putExtra("entId", entInfoList.get(position).entId);
                // id is sent when nonzero, otherwise entSerId.
                if (entInfoList.get(position).id != 0)
                    serIntent.putExtra("entSerId", entInfoList.get(position).id);
                else
                    serIntent.putExtra("entSerId", entInfoList.get(position).entSerId);
                if (serNum == (position + 1))
                    serIntent.putExtra("isSerTwo", true);
                else
                    serIntent.putExtra("isSerTwo", false);
                // Starting from mContext needs an Activity context, as no new-task flag is set on
                // the intent.
                mContext.startActivity(serIntent);
            }
        });

        viewHolder.PayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login, every button press goes to the login screen before any row logic
                // runs.
                if (GlobalConfig.isLogin) {
                    // The booking row hands the bean and its position to EntChangeType; nothing
                    // happens if no listener was given.
                    if (serNum == (position + 1)) {//预约
                        if (!UiUtils.isEmptyObj(listener))
                            listener.EntChangeType(entInfoList.get(position), position);
                    } else {
                        // LoadCarListAdapter writes this field when it binds a default car, so an
                        // empty value means no default car has been bound.
                        if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo)) {//添加车辆
                            LogUtils.log("去添加车辆");
                            AlertUtils.AlertAddCar(mContext);
                        } else {
                            // Same condition that labelled the button 询价 on a non-booking row, so
                            // the label and the action agree.
                            if (entInfoList.get(position).priceType == 2 &&
                                    (entInfoList.get(position).isMatch == 0 ) &&
                                    entInfoList.get(position).type == 1)//询价
                            {
                                LogUtils.log("询价" + entInfoList.get(position).isNeedBrief + "--id:" + entInfoList.get(position).id + "--entSerId:" + entInfoList.get(position).entSerId);
                                Intent AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
                                AskPriceIntent.putExtra("isNeedBrief", entInfoList.get(position).isNeedBrief);
                                // The same id-or-entSerId rule as the row click, with the test
                                // reversed.
                                if (entInfoList.get(position).id == 0) {
                                    AskPriceIntent.putExtra("entSerId", entInfoList.get(position).entSerId);
                                } else
                                    AskPriceIntent.putExtra("entSerId", entInfoList.get(position).id);
                                LogUtils.log("子---询价");
                                mContext.startActivity(AskPriceIntent);
                            } else {
                                if (entInfoList.get(position).priceType == 2 && entInfoList.get(position).type == 2) {
                                    // When BaseType is 0, the row id and its type are sent (a pack
                                    // opens its own page, entTye 2, as the row click does). Otherwise entSerId and entTye 0 are sent
                                    // and the host is finished, so mContext must then be a
                                    // BaseActivity for the cast.
                                    serIntent.putExtra("entId", entInfoList.get(position).entId);
                                    serIntent.putExtra("isSerTwo", false);
                                    if (BaseType == 0) {
                                        serIntent.putExtra("entSerId", entInfoList.get(position).id);
                                        if (entInfoList.get(position).type == 0)
                                            serIntent.putExtra("entTye", 0);
                                        else
                                            serIntent.putExtra("entTye", entInfoList.get(position).type);
                                        mContext.startActivity(serIntent);
                                    } else {
                                        serIntent.putExtra("entSerId", entInfoList.get(position).entSerId);
                                        serIntent.putExtra("entTye", 0);
                                        mContext.startActivity(serIntent);
                                        ((BaseActivity) mContext).finish();
                                    }
                                } else//支付
                                {
                                    // Every remaining case ends here, for example a fixed-price
                                    // row, or a priceType 2 row of type 1 with nonzero isMatch,
                                    // which is also the row labelled 支付.
                                    LogUtils.log("去支付" + entInfoList.get(position).priceType + "--" + entInfoList.get(position).isMatch);
                                    if (!UiUtils.isEmptyObj(listener))
                                        listener.EntChangePay(entInfoList.get(position), position);
                                }
                            }
                        }
                    }
                } else {
                    mContext.startActivity(LoginIntent);
                }
            }
        });
    }
}
