/*
 * Shows an enterprise's item list (packages or car products, chosen by type) in a two-column grid
 * inside the ShopDetail activity, fetching it in pages. Loading starts from lazyLoad once the view
 * is built and visible; further pages are requested from the "load more" view. The Volley callback
 * appends each page to entPackList, which PackAdapter renders. ChangeHeight then resizes the host
 * frame through storeMainActivity.setFrameHeight. pageNum, hasNext and isLoad are shared between
 * the click handler, the callback and ChangeHeight, and each network call carries Tag so
 * onDestroyView can cancel it.
 */
package com.sysatec.vtsp.frame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.EntPack;
import com.sysatec.vtsp.bean.GetEntPackByEnt;
import com.sysatec.vtsp.holder.PackHolder;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class EntJingPinFrame extends LasyFragment {
    private Context mContext;
    private View mView;
    private GridView giftList;
    private View giftLoad;
    private ShopDetail storeMainActivity;
    private PackAdapter googsAdapter;
    private View noReslutImg, stateLodding, serLoading, noReslutIParent, ServiceParent;
    private TextView tnoReslutTips;
    private boolean isPrepared;
    private boolean isFirst = true;
    private int pageNum = 1;
    /**
     * Used both as the request's page size and as the end-of-data test: a page shorter than this
     * means no further pages.
     */
    private int pageSize = 2;
    /**
     * Selects the data source: 1 reads entPackList and packName, and any other value reads
     * carProductList and productName; it is set only here.
     */
    private int type = 2;
    /**
     * True while a "load more" request is pending, so ChangeHeight keeps the spinner and footer
     * space shown.
     */
    private boolean isLoad = false;
    public ArrayList<EntPack> entPackList = new ArrayList<>();
    public boolean hasNext = true;

    /**
     * The timestamp suffix gives each fragment instance its own tag, so cancelling one instance's
     * requests leaves others running.
     */
    public String Tag = "EntJingPinFrame" + System.currentTimeMillis();

    /**
     * Image side in pixels: half the screen width minus 80, so two cells fit per row.
     */
    int imgWith;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests carrying this fragment's tag, so callbacks that touch the
        // discarded views are dropped.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        storeMainActivity = (ShopDetail) getActivity();
        mView = View.inflate(mContext, R.layout.frame_ent_pack, null);
        imgWith = GlobalConfig.widthVal / 2 - 80;
        initView();
        return mView;
    }

    private void initView() {
        ServiceParent = mView.findViewById(R.id.ServiceParent);
        giftLoad = mView.findViewById(R.id.giftLoad);
        noReslutImg = mView.findViewById(R.id.noReslutImg);
        stateLodding = mView.findViewById(R.id.stateLodding);
        serLoading = mView.findViewById(R.id.serLoading);
        noReslutIParent = mView.findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("加载中..");
        giftLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the request so that any ChangeHeight call made before the
                // reply keeps the spinner visible.
                isLoad = true;
                // Requests the page pageNum currently points to; the callback advances pageNum
                // only after a full page arrives.
                MyVolleyUtils.GetEntPackByEnt(storeMainActivity, CallBack, type, storeMainActivity.entId + "", pageNum, pageSize, Tag);
                giftLoad.setVisibility(View.GONE);
                serLoading.setVisibility(View.VISIBLE);
            }
        });
        giftList = (GridView) mView.findViewById(R.id.giftList);
        giftList.setFocusable(false);
        googsAdapter = new PackAdapter();
        giftList.setAdapter(googsAdapter);
        // Must be set before lazyLoad runs, because lazyLoad does nothing until the views exist.
        isPrepared = true;
        lazyLoad();
    }

    private void ChangeHeight() {
        if (!UiUtils.isEmptyObj(storeMainActivity)) {
            if (!UiUtils.isEmptyObj(entPackList)) {
                if (entPackList.size() > 0) {
                    // Cell height in dp: the image side converted to dp plus 78 dp of fixed
                    // spacing and text.
                    float px2Dp = UiUtils.Px2Dp(imgWith) + 10 + 28 + 40;
                    // Rows for two columns, rounded up by integer division: 3 items gives (3+1)/2
                    // = 2 rows, and 4 items also gives 2.
                    int height = (int) px2Dp * Math.round(((entPackList.size() + 1) / 2));
                    noReslutIParent.setVisibility(View.GONE);
                    // While loading, or while more pages exist, 44 dp is added for the footer
                    // (spinner or load button); after the last page it is left out.
                    if (isLoad) {
                        serLoading.setVisibility(View.VISIBLE);
                        giftLoad.setVisibility(View.GONE);
                        height = height + 44;
                        storeMainActivity.setFrameHeight(UiUtils.Dp2Px(height));
                    } else {
                        serLoading.setVisibility(View.GONE);
                        if (hasNext) {
                            giftLoad.setVisibility(View.VISIBLE);
                            height = height + 44;
                            storeMainActivity.setFrameHeight(UiUtils.Dp2Px(height));
                        } else {
                            giftLoad.setVisibility(View.GONE);
                            storeMainActivity.setFrameHeight(UiUtils.Dp2Px(height));
                        }
                    }
                } else {
                    // An empty list gets a fixed 180 dp frame so the no-result view fits.
                    noReslutIParent.setVisibility(View.VISIBLE);
                    storeMainActivity.setFrameHeight(UiUtils.Dp2Px(180));
                }
            } else {
                noReslutIParent.setVisibility(View.VISIBLE);
                storeMainActivity.setFrameHeight(UiUtils.Dp2Px(180));
            }
        }
    }


    @Override
    protected void lazyLoad() {
        // Runs only when the views are prepared and the fragment is visible; the first pass
        // fetches page 1, and later passes only resize the frame to the list already held.
        if (isPrepared && isVisible) {
            if (isFirst) {
                isFirst = false;
                pageNum = 1;
                noReslutImg.setVisibility(View.GONE);
                stateLodding.setVisibility(View.VISIBLE);
                tnoReslutTips.setText("加载中..");
                MyVolleyUtils.GetEntPackByEnt(storeMainActivity, CallBack, type, storeMainActivity.entId + "", pageNum, pageSize, Tag);
                // Sizes the frame right away with whatever the list holds; the callback calls
                // ChangeHeight again once data arrives.
                ChangeHeight();
            } else {
                ChangeHeight();
            }
        }
    }

    private VolleyInstance CallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("套餐精品" + response);
            GetEntPackByEnt basebean = GlobalConfig.gsonGlobal.fromJson(response, GetEntPackByEnt.class);
            // Clears the pending flag on any reply, so the spinner can be hidden.
            isLoad = false;
            noReslutImg.setVisibility(View.VISIBLE);
            stateLodding.setVisibility(View.GONE);
            tnoReslutTips.setText("  该企业暂无车品");
            // Only result code "0000" is taken as success; other codes are looked up in
            // AllResultCodeMap for a toast.
            if (basebean.resultCode.equals("0000")) {
                ArrayList<EntPack> baseList = new ArrayList<>();
                if (type == 1) {
                    baseList.addAll(basebean.entPackList);
                } else {
                    baseList.addAll(basebean.carProductList);
                }
                // Page 1 replaces the list rather than appending, so restarting from lazyLoad does
                // not duplicate items.
                if (pageNum == 1) {
                    entPackList.clear();
                }
                // With pageSize 2, a reply of 2 items sets pageNum to 2 and shows the load button;
                // a later reply of 1 item sets hasNext false and hides it.
                if (baseList.size() < pageSize) {
                    hasNext = false;
                    // The no-result view appears only when the very first page is empty; an empty
                    // later page keeps the items already shown.
                    if (baseList.size() == 0 && pageNum == 1) {
                        noReslutIParent.setVisibility(View.VISIBLE);
                    } else {
                        noReslutIParent.setVisibility(View.GONE);
                    }
                    giftLoad.setVisibility(View.GONE);
                } else {
                    hasNext = true;
                    pageNum = pageNum + 1;
                    noReslutIParent.setVisibility(View.GONE);
                    giftLoad.setVisibility(View.VISIBLE);
                }
                // Items are appended after the paging decision, then the adapter and frame height
                // are refreshed from the new size.
                entPackList.addAll(baseList);
                googsAdapter.notifyDataSetChanged();
                ChangeHeight();
            } else {
                // On a failed code pageNum is left unchanged and the button shown again, so a tap
                // retries the same page.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(basebean.resultCode));
                serLoading.setVisibility(View.GONE);
                giftLoad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("套餐精品返回失败");
            // A network failure likewise leaves pageNum as it was, so the next tap re-requests the
            // same page.
            isLoad = false;
            serLoading.setVisibility(View.GONE);
            giftLoad.setVisibility(View.VISIBLE);
        }
    };

    private class PackAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows entPackList directly, so notifyDataSetChanged after each append is
            // enough to show new items.
            return UiUtils.isEmptyObj(entPackList) ? 0 : entPackList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PackHolder holder;
            // A recycled row keeps its holder in the view tag; the lookups below still run on
            // every call and refill the holder's fields.
            if (convertView == null) {
                holder = new PackHolder();
                convertView = View.inflate(mContext, R.layout.item_ent_pack, null);
                convertView.setTag(holder);
            } else {
                holder = (PackHolder) convertView.getTag();
            }
            holder.giftParent = convertView.findViewById(R.id.giftParent);
            holder.goodsImg = (ImageView) convertView.findViewById(R.id.goodsImg);
            holder.CarOne = convertView.findViewById(R.id.CarOne);
            holder.packName = (TextView) convertView.findViewById(R.id.packName);
            holder.carPrice = (TextView) convertView.findViewById(R.id.carPrice);
            holder.goodsImgParent = convertView.findViewById(R.id.goodsImgParent);
            holder.TypeImg = (ImageView) convertView.findViewById(R.id.TypeImg);
            // Forces a square image container of imgWith pixels, matching the cell height used in
            // ChangeHeight.
            holder.goodsImgParent.setLayoutParams(new LinearLayout.LayoutParams(imgWith, imgWith));
            holder.dishView = convertView.findViewById(R.id.dishView);
            holder.dishView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Rows without an image path, and failed loads, show the default icon; Picasso loads
            // the rest.
            if (!UiUtils.isEmpty(entPackList.get(position).img)) {
                Picasso.with(mContext).load(StringUtils.getHttpUrl(entPackList.get(position).img)).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.goodsImg);
            } else {
                holder.goodsImg.setImageResource(R.drawable.icon);
            }
            if (type == 1) {
                holder.packName.setText(UiUtils.returnNoNullStr(entPackList.get(position).packName));
                holder.TypeImg.setImageResource(R.mipmap.package1);
            } else {
                holder.packName.setText(UiUtils.returnNoNullStr(entPackList.get(position).productName));
                holder.TypeImg.setImageResource(R.mipmap.boutique);
            }
            if (entPackList.get(position).saleType == 2) {
                holder.CarOne.setVisibility(View.VISIBLE);
            } else {
                holder.CarOne.setVisibility(View.GONE);
            }
            holder.oldPrice = (TextView) convertView.findViewById(R.id.oldPrice);
            if (entPackList.get(position).priceType == 2) {//价格类型:1-一口价；2-区间价
                holder.carPrice.setText("￥" + UiUtils.floatToInt(entPackList.get(position).lowPrice) + "-" + UiUtils.floatToInt(entPackList.get(position).highPrice));
                holder.oldPrice.setText("");
            } else {
                holder.carPrice.setText("￥" + UiUtils.floatToInt(entPackList.get(position).price));
                // A zero original price clears the old-price text rather than showing a
                // struck-through zero.
                if (entPackList.get(position).orgPrice == 0) {
                    holder.oldPrice.setText("");
                } else {
                    holder.oldPrice.setText("￥" + UiUtils.floatToInt(entPackList.get(position).orgPrice));
                    // Strike-through is added to the paint's flags.
                    holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
            // The listener captures the final position, so a tap opens the item bound to this row
            // at the time getView ran.
            holder.giftParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent serIntent = new Intent(mContext, ShopPackActivity.class);
                    if (type == 1) {
                        // The id passed as entSerId comes from entPackId or carProductId,
                        // following the same type switch as the list.
                        serIntent.putExtra("entSerId", entPackList.get(position).entPackId);
                    } else {
                        serIntent.putExtra("entSerId", entPackList.get(position).carProductId);
                    }
                    // The type sent to ShopPackActivity is shifted by one, so the current type 2
                    // is passed as 3.
                    serIntent.putExtra("entTye", type + 1);
                    serIntent.putExtra("entId", entPackList.get(position).entId);
                    startActivity(serIntent);
                }
            });
            return convertView;
        }
    }

}
