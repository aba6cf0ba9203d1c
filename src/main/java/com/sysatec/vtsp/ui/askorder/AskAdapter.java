/*
 * Fills each item_askprice row of an inquiry list with one InquiryBean's service, price range,
 * reply state, company details and rating, and wires the row's controls. Navigation clicks start
 * ShopPackActivity, ShopDetail, OrderDetialActivity or the phone dialer directly. Delete, remind
 * and pay are handed to the AskInterface given at construction, when it is not empty. setNow
 * supplies the reference time that decides whether the remind button shows, so it should be called
 * before rows are bound; a remind click stamps the item and rebinds all rows.
 */
package com.sysatec.vtsp.ui.askorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.bean.InquiryBean;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;

import java.util.ArrayList;

/**
 * 询价 价格列表
 */
public class AskAdapter extends BaseQuickAdapter<MultiItemEntity, AskHolder> {
    private Context mContext;

    private AskInterface mInterface;

    public AskAdapter(Context mContext, ArrayList<MultiItemEntity> mList, AskInterface mInterface) {
        super(R.layout.item_askprice, mList);
        this.mContext = mContext;
        this.mInterface = mInterface;
    }

    /**
     * Reference time in milliseconds, set only by setNow and compared against each item's
     * remindTime; it does not advance on its own.
     */
    private long nowDatelog;

    public void setNow(long mNowDatelog) {
        nowDatelog = mNowDatelog;
    }

    /**
     * 30 minutes in milliseconds: 3 * 10 * 60 * 1000 = 1,800,000.
     */
    private long remainTimes = 3 * 10 * 60 * 1000;// 距上次提醒超过30分钟才可再次提醒

    @Override
    protected void convert(AskHolder vh, MultiItemEntity itemBean) {
        // Every list entry must be an InquiryBean, or this cast throws ClassCastException.
        InquiryBean item = (InquiryBean) itemBean;
        // An empty logo shows the bundled icon at once; otherwise Picasso loads the image and
        // shows the same icon while loading or on error.
        if (UiUtils.isEmpty(item.logo)) {
            vh.entImg.setImageResource(R.drawable.icon);
        } else {
            Picasso.with(mContext).load(StringUtils.getHttpUrl(item.logo)).placeholder(R.drawable.icon).error(R.drawable.icon).into(vh.entImg);
        }
        // 服务项目名称
        vh.projectName.setText(UiUtils.returnNoNullStr(item.serItemName));
        // 服务项目价格
        vh.projectPrice.setText(UiUtils.floatToInt(item.lowPrice) + " - " + UiUtils.floatToInt(item.highPrice));
        // Only the value 1 counts as quoted; any other value takes the waiting branch, which hides
        // the pay button.
        if (item.isReply == 1) {// 已报价
            vh.isReplyTv.setText("报价");
            vh.priceNowY.setVisibility(View.VISIBLE);
            vh.priceNow.setText("" + UiUtils.floatToInt(item.repyPrice));
            vh.toPlay.setVisibility(View.VISIBLE);
            vh.toRemind.setVisibility(View.GONE);
            // serOrderId 0 means no order exists yet, so the button offers payment; the click
            // handler below branches on the same test.
            if (item.serOrderId == 0) {
                vh.toPlay.setText("支付");
            } else {
                vh.toPlay.setText("查看订单");
            }
        } else {
            vh.isReplyTv.setText("");
            vh.priceNowY.setVisibility(View.GONE);
            vh.priceNow.setText("等待商家报价");
            vh.toPlay.setVisibility(View.GONE);
            // Example: nowDatelog 10,000,000 and remindTime 8,000,000 differ by 2,000,000, which
            // exceeds 1,800,000, so the button shows; a difference of exactly 1,800,000 keeps it
            // hidden.
            if (nowDatelog - item.remindTime > remainTimes) {
                vh.toRemind.setVisibility(View.VISIBLE);
            } else {
                vh.toRemind.setVisibility(View.GONE);
            }
        }
        vh.entName.setText(UiUtils.returnNoNullStr(item.entName));
        vh.entAdd.setText(UiUtils.returnNoNullStr(item.address));
        vh.start_bar.setRating(item.scoreValue);// 商家评分
        vh.entScore.setText(item.scoreValue + "分");
        // 联系方式
        vh.telNum.setText(UiUtils.returnNoNullStr(item.phone));
        // 商家套餐
        vh.ToEnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent serIntent = new Intent(mContext, ShopPackActivity.class);
                serIntent.putExtra("entSerId", item.entSerId);
                serIntent.putExtra("entTye", 1);
                mContext.startActivity(serIntent);
            }
        });
        // 商家详情
        vh.toEntDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent StoreIntent = new Intent(mContext, ShopDetail.class);
                StoreIntent.putExtra("entId", item.entId);
                mContext.startActivity(StoreIntent);
            }
        });
        vh.cancelPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UiUtils.isEmptyObj(mInterface)) {
                    mInterface.ToDel(item);
                }
            }
        });
        // 拨打电话
        vh.telNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UiUtils.isEmpty(item.phone)) {
                    AlertUtils.showCommenTips(mContext, "这家企业很懒，没留下联系方式", "好的");
                } else {
                    // Commas and spaces both separate numbers: "123,,456" becomes "123  456" and
                    // splits to ["123", "", "456"]; the empty entry is skipped below, giving two
                    // dial choices.
                    String phones = item.phone.replace(",", " ");
                    final String[] sourceStrArray = phones.split(" ");
                    final ActionSheetDialog telDialog = new ActionSheetDialog(mContext);
                    telDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        // Copying i into a final local lets the sheet item's listener read the
                        // index after the loop has moved on.
                        final int j = i;
                        if (!UiUtils.isEmpty(sourceStrArray[j])) {
                            telDialog.addSheetItem("呼叫：" + sourceStrArray[j], ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // 打开拨号界面
                                            Intent intentTel = new Intent(
                                                    Intent.ACTION_DIAL, Uri.parse("tel:" + sourceStrArray[j]));
                                            mContext.startActivity(intentTel);
                                        }
                                    });
                        }
                    }
                    telDialog.show();
                }
            }
        });
        // 提醒报价
        vh.toRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timestamp is stored and the rows rebound before the callback, so the button
                // hides at once and ToRemind receives the updated remindTime. It stays hidden
                // until setNow supplies a time more than 30 minutes later.
                item.remindTime = System.currentTimeMillis();
                notifyDataSetChanged();
                if (!UiUtils.isEmptyObj(mInterface)) {
                    mInterface.ToRemind(item);
                }
            }
        });

        // 支付或查看订单
        vh.toPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.serOrderId != 0) {// 查看订单
                    Intent OrderDetialIntent = new Intent(mContext, OrderDetialActivity.class);
                    OrderDetialIntent.putExtra("serOrderId", item.serOrderId);
                    mContext.startActivity(OrderDetialIntent);
                } else {
                    if (!UiUtils.isEmptyObj(mInterface)) {
                        mInterface.ToPay(item);
                    }
                }
            }
        });
    }
}
