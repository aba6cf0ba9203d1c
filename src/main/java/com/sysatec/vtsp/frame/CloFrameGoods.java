/*
 * Shows the user's collected supply entries as a paged list inside the collection screen, where
 * each row can open its detail page or call the shipper, and an edit mode lets the user
 * multi-select rows and remove them from the collection. lazyLoad, onRefresh and onLoadMore all
 * request page pageNum, and CallBack merges the parsed page into collectList, advances pageNum and
 * sets the pull flags. The adapter renders collectList. A broadcast from the host toggles edit
 * mode through IsCallScroll, which getView and the row click handler both read. Selections are
 * kept in each bean's isSel and in selectMap. The delete button joins them into delStr, the
 * confirm dialog sends it, and DelCallBack reloads from page 1.
 */
package com.sysatec.vtsp.frame;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.GoodsDetialActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.base.LasyFragment;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.GetPhone;
import com.sysatec.vtsp.bean.GetShipperSupplyCollect;
import com.sysatec.vtsp.bean.GoodsBean;
import com.sysatec.vtsp.holder.GoodsHolder;
import com.sysatec.vtsp.mainFragment.MyColActivity;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.views.multiselect.ItemTO;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloFrameGoods extends LasyFragment implements PullToRefreshLayout.OnRefreshListener {
    private View mView;
    private ImageView noReslutImg;
    private TextView tnoReslutTips;
    private View nomore;
    private Context mContext;
    private PullToRefreshLayout pullToRefreshLayout;
    private ColGoodsAdapter colAdapter;
    private ListView mylist;
    private View noResult;
    private View noWifiParent;
    private View noWifiMore;
    private Intent goodDetial;

    private View loadTopbgColor;
    private View head_view;
    private PullableScrollView homeScrollView;
    private View commenLoadParent;
    private ImageView loadingImageView;
    private View load_margin2;
    private View load_margin;
    AnimationDrawable animationDrawable;

    private View detail_loading;
    GetPhone bcTel;

    /**
     * Tab number of this instance inside the host, overridden by the "FrameNum" argument;
     * broadcasts are acted on only when the host's current tab equals it.
     */
    private int FrameNum = 1;
    private MyColActivity mActivity;
    /**
     * Guards lazyLoad so the initial request is sent once per instance.
     */
    private boolean isFirst = true;
    /**
     * Next page to request; reset to 1 by refresh and after a delete, and advanced only when a
     * full page arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True means browse mode (rows open details, call button shown); false means select mode
     * (checkboxes shown). Copied from the host on each edit broadcast.
     */
    private boolean IsCallScroll = true;
    /**
     * Selected rows keyed by their collect id as a string; kept in step with each bean's isSel and
     * cleared on every mode change.
     */
    private Map<String, GoodsBean> selectMap = new HashMap<>();
    private TextView sure_btn;
    private String delStr = "";
    private View delBtnParent;
    private Dialog delDialog;
    private TextView delTips;
    private View delOK;
    private View cancel;
    /**
     * Stays true until the first successful response, so a network failure before that shows the
     * full no-network panel instead of a toast.
     */
    private boolean firstLoad = true;

    /**
     * Whether the last page came back full; used to restore pull-up when leaving select mode.
     */
    public boolean hasNext = false;
    BroadcastReceiverCallback ColCallBack;
    private BroadcastReceiver ColChangeReceiver;
    ArrayList<GoodsBean> collectList = new ArrayList<>();
    GetShipperSupplyCollect getOwnerEntCollect = new GetShipperSupplyCollect();
    DecimalFormat df = new DecimalFormat("#.##");
    DecimalFormat df2 = new DecimalFormat("#");
    /**
     * Set once the view is built, so lazyLoad cannot touch views that do not exist yet.
     */
    private boolean isPrepared;
    private boolean isOnMultiAction = false;
    private List<ItemTO> listItens;
    /**
     * Unique per instance through the timestamp, so cancelling by tag only drops this fragment's
     * requests.
     */
    public String Tag = "CloFrameGoods" + System.currentTimeMillis();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests when the fragment's view goes, so their callbacks do not run
        // against a destroyed view.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initBroadcast.
        BroadcastReceiverUtils.destroyReceiver(mContext, ColChangeReceiver);
    }

    /**
     * Registers a receiver on the "MyColEditChangeReceiver" action; each broadcast switches this
     * tab between browse and select mode and resets any selection.
     */
    private void initBroadcast() {
        //接收器
        ColCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                // Every registered instance receives the broadcast; only the one whose FrameNum
                // matches the host's current tab reacts.
                if (mActivity.GetFramentNum() == FrameNum) {
                    LogUtils.log("当前是" + FrameNum);
                    IsCallScroll = mActivity.getIsCallScroll();
                    // Leaving select mode hides the delete bar and allows load-more only if the
                    // last page was full; entering it disables both pulls so the list is not
                    // reloaded under a selection.
                    if (IsCallScroll) {
                        //return
                        AnimationUtil.SlideOutToBotton(mContext, delBtnParent);
                        homeScrollView.canPullUp = hasNext;
                        homeScrollView.canPullDown = true;
                    } else {
                        //edit
                        AnimationUtil.SlideFromBotton(mContext, delBtnParent);
                        homeScrollView.canPullUp = false;
                        homeScrollView.canPullDown = false;
                    }
                    // The selection is cleared in both directions and the button returns to its
                    // plain label; notifying the adapter redraws checkboxes or call buttons for
                    // the new mode.
                    delStr = "";
                    selectMap.clear();
                    for (int i = 0; i < collectList.size(); i++) {
                        collectList.get(i).isSel = false;
                    }
                    sure_btn.setText("删除");
                    sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
                    sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
                    colAdapter.notifyDataSetChanged();
                }
            }
        };
        // onCreateView can run again when the view is recreated, so the earlier receiver is
        // removed first to avoid handling each broadcast twice.
        if (ColChangeReceiver != null) {
            BroadcastReceiverUtils.destroyReceiver(mContext, ColChangeReceiver);
        }
        ColChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "MyColEditChangeReceiver", ColCallBack);
    }

    /**
     * Order matters: the host and FrameNum must be set before initBroadcast reads them, initView
     * must run before lazyLoad calls PageState, and isPrepared is set just before lazyLoad so the
     * first load can fire if the tab is already visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (MyColActivity) getActivity();
        if (getArguments() != null) {
            FrameNum = getArguments().getInt("FrameNum", FrameNum);
        }
        mView = View.inflate(mContext, R.layout.frame_col_good_new, null);
        initView();
        goodDetial = new Intent(mContext, GoodsDetialActivity.class);
        initBroadcast();
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    /**
     * Binds views and starts the loading animation at once, so the spinner shows until the first
     * response hides it through PageState.
     */
    private void initView() {
        //加载动画
        detail_loading = mView.findViewById(R.id.detail_loading);

        head_view = mView.findViewById(R.id.head_view);
        head_view.setBackgroundColor(0);
        loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(0);

        noWifiParent = mView.findViewById(R.id.noWifiParent);
        noWifiMore = mView.findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);

        load_margin2 = mView.findViewById(R.id.load_margin2);
        load_margin2.setVisibility(View.GONE);
        commenLoadParent = mView.findViewById(R.id.commenLoadParent);
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);
        load_margin = mView.findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();

        //无货源
        noResult = mView.findViewById(R.id.noResult);
        //到达底部显示的
        nomore = mView.findViewById(R.id.nomore);

        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("暂无收藏货源");
        noReslutImg = (ImageView) mView.findViewById(R.id.noReslutImg);
        noReslutImg.setImageResource(R.mipmap.like);
        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        homeScrollView = (PullableScrollView) mView.findViewById(R.id.homeScrollView);
        // Load-more stays off until a response returns a full page.
        homeScrollView.canPullUp = false;

        colAdapter = new ColGoodsAdapter();
        mylist = (ListView) mView.findViewById(R.id.myList);
        mylist.setFocusable(false);
        mylist.setAdapter(colAdapter);

        delBtnParent = mView.findViewById(R.id.delBtnParent);
        sure_btn = (TextView) mView.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(BtnOnClickListener);
    }

    /**
     * One listener serves the delete bar button and both confirm-dialog buttons, dispatching on
     * the clicked view's id.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_btn:
                    // With nothing selected the click does nothing. Otherwise the ids are joined
                    // with trailing commas, e.g. ids 12 and 40 give "12,40," and then "12,40"; the
                    // order follows HashMap iteration, not list order.
                    if (selectMap.size() >= 1) {
                        delStr = "";
                        Iterator iterator = selectMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            GoodsBean bean = (GoodsBean) entry.getValue();
                            delStr += bean.shipperSupplyCollectId;
                            delStr += ",";
                        }
                        LogUtils.log("删除：" + delStr);
                        int delStrLength = delStr.length();
                        // At least one entry guarantees at least one trailing comma, so dropping
                        // the last character never goes below zero length.
                        delStr = delStr.substring(0, delStrLength - 1);
                        LogUtils.log("删除：" + delStr);
                        delDialogShow();
                    }
                    break;
                case R.id.cancel:
                    // Cancelling only closes the dialog; the selection and delStr remain.
                    delDialog.dismiss();
                    break;
                // Shows the host's loading state, which DelCallBack clears on success or error.
                case R.id.delOK:
                    delDialog.dismiss();
                    mActivity.setLoad(true);
                    MyVolleyUtils.DeleteShipperSupplyCollect(mActivity, DelCallBack, delStr, Tag);
                    break;
            }
        }
    };

    /**
     * Builds a fresh confirm dialog on each call, 80% of GlobalConfig.widthVal wide (1080 gives
     * 864), closable only through its two buttons.
     */
    private void delDialogShow() {
        delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.commen_del_item, null);
        delTips = (TextView) view.findViewById(R.id.delTips);
        delTips.setText("取消收藏所选中的货源？");
        delOK = view.findViewById(R.id.delOK);
        cancel = view.findViewById(R.id.cancel);
        delOK.setOnClickListener(BtnOnClickListener);
        cancel.setOnClickListener(BtnOnClickListener);
        delDialog.setContentView(view);
        WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        delDialog.getWindow().setAttributes(lp);
        // 点击对话框外不关闭对话框   
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.show();
    }

    /**
     * Runs only when the view is built, the base-class isVisible flag is set, and no load has
     * happened yet; it shows the loading panel and requests page pageNum, which is 1 at this
     * point.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && isFirst) {
            PageState(1);
            MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
            isFirst = false;
        }
    }

    /**
     * 拉货源请求
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        LogUtils.log("上拉刷新");
        // Page 1 makes CallBack clear the list before adding, so a refresh replaces the data
        // instead of appending.
        pageNum = 1;
        MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
        // Load-more stays blocked until the response decides whether another page exists.
        homeScrollView.canPullUp = false;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        LogUtils.log("下拉加载更多");
        MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
    }

    /**
     * Handles the shipper-phone lookup started from a row's call button: hides the overlay, then
     * offers each returned number in an action sheet, or shows a tip when there are none.
     */
    private VolleyInstance TelCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detail_loading);
            LogUtils.log("返回" + response);
            bcTel = GlobalConfig.gsonGlobal.fromJson(response, GetPhone.class);
            if (bcTel.resultCode.equals("0000")) {
                if (UiUtils.isEmptyObj(bcTel.phones)) {
                    AlertUtils.showCommenTips(mContext, "货主很懒，没留下联系方式", "好的");
                } else if (bcTel.phones.length < 0) {
                    AlertUtils.showCommenTips(mContext, "货主很懒，没留下联系方式", "好的");
                } else {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                    actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
                    for (int i = 0; i < bcTel.phones.length; i++) {
                        // A final copy of the index lets each sheet item's listener dial its own
                        // number.
                        final int telI = i;
                        actionSheetDialog.addSheetItem("呼叫：" + bcTel.phones[i], ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent intentTel = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + bcTel.phones[telI]));
                                startActivity(intentTel);
                            }
                        });
                    }
                    actionSheetDialog.show();
                }
            } else {
                // Non-"0000" codes are shown through the message mapped in AllResultCodeMap.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bcTel.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * 收藏货源列表
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("收藏货源" + response);
            // Cleared on any reply the server returns, even one with an error code.
            firstLoad = false;
            PageState(4);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            getOwnerEntCollect = GlobalConfig.gsonGlobal.fromJson(response, GetShipperSupplyCollect.class);
            if (getOwnerEntCollect.resultCode.equals("0000")) {
                if (pageNum == 1) {
                    collectList.clear();
                }
                // A short page ends paging. With 23 entries: page 1 returns 10 (pageNum becomes
                // 2), page 2 returns 10 (pageNum becomes 3), page 3 returns 3, so hasNext turns
                // false and the no-more footer shows. An empty first page shows the empty-state
                // panel instead.
                if (getOwnerEntCollect.shipperSupplyCollectList.size() < pageSize) {
                    hasNext = false;
                    if (getOwnerEntCollect.shipperSupplyCollectList.size() == 0 && pageNum == 1) {
                        nomore.setVisibility(View.GONE);
                        PageState(2);
                    } else {
                        nomore.setVisibility(View.VISIBLE);
                    }
                    homeScrollView.canPullUp = false;
                } else {
                    hasNext = true;
                    pageNum++;
                    nomore.setVisibility(View.GONE);
                    homeScrollView.canPullUp = true;
                }
                // Appended after the paging decision; on page 1 the list was cleared above, so
                // this replaces it.
                collectList.addAll(getOwnerEntCollect.shipperSupplyCollectList);
                colAdapter.notifyDataSetChanged();
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(getOwnerEntCollect.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            // The pull indicator is closed on failure as well. The list already shown is kept and
            // only a toast appears, unless nothing has loaded yet.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            if (firstLoad) {
                PageState(3);
            } else {
                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };

    /**
     * 删除收藏货源
     */
    private VolleyInstance DelCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("删除收藏货源" + response);
            // Cleared before parsing, so the host's loading state ends whatever the result code
            // is.
            mActivity.setLoad(false);
            BaseCallBack result = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (result.resultCode.equals("0000")) {
                pageNum = 1;
                MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
                mActivity.changeEdit();
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(result.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            mActivity.setLoad(false);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * 1 shows loading, 2 shows the empty panel and 3 shows the no-network panel; any other number,
     * such as 4, hides all three so the list is visible. A default placed first still matches only
     * when no case does.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            default:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 1:
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 2:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 3:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Adapter that reads rows straight from collectList and reflects the current mode and
     * selection in each row.
     */
    class ColGoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty list gives zero rows.
            return UiUtils.isEmptyObj(collectList) ? 0 : collectList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; getView indexes collectList directly and never calls
            // this.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the GoodsHolder stored in the view's tag, so inflation and
            // findViewById run only for new views.
            GoodsHolder viewHolder;
            if (convertView == null) {
                viewHolder = new GoodsHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_news_col, null);
                viewHolder.item_check = (ImageView) convertView.findViewById(R.id.item_check);

                viewHolder.item_parent = convertView.findViewById(R.id.item_parent);
                viewHolder.from_cityName = (TextView) convertView.findViewById(R.id.from_cityName);
                viewHolder.to_cityName = (TextView) convertView.findViewById(R.id.to_cityName);
                viewHolder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
                viewHolder.goods_type = (TextView) convertView.findViewById(R.id.goods_type);
                viewHolder.goods_itemName = (TextView) convertView.findViewById(R.id.goods_itemName);
                viewHolder.goods_item_num = (TextView) convertView.findViewById(R.id.goods_item_num);

                viewHolder.goods_date = (TextView) convertView.findViewById(R.id.goods_date);
                viewHolder.ishot = convertView.findViewById(R.id.ishot);
                viewHolder.isGoodsCheck = (TextView) convertView.findViewById(R.id.isGoodsCheck);
                viewHolder.callEnt = convertView.findViewById(R.id.callEnt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GoodsHolder) convertView.getTag();
            }
            // Nullable strings pass through returnNoNullStr before display.
            viewHolder.from_cityName.setText(UiUtils.returnNoNullStr(collectList.get(position).startCityName));
            viewHolder.to_cityName.setText(UiUtils.returnNoNullStr(collectList.get(position).endCityName));
            viewHolder.goods_price.setText("" + UiUtils.floatToInt(collectList.get(position).price));
            viewHolder.goods_type.setText(UiUtils.returnNoNullStr(collectList.get(position).supplyTypeName));
            viewHolder.goods_itemName.setText(UiUtils.returnNoNullStr(collectList.get(position).supplyName));
            // Weight in tons, volume in cubic metres, required vehicle length in metres and
            // vehicle type are joined into one line.
            viewHolder.goods_item_num.setText(collectList.get(position).weight + "吨/" + UiUtils.floatToInt(collectList.get(position).square) + "立方" + "   要求车长" + collectList.get(position).vehicleGrow + "米" + UiUtils.returnNoNullStr(collectList.get(position).vehicleTypeName));
            viewHolder.goods_date.setText(UiUtils.forMatComparyNow(collectList.get(position).sendTime) + "发货，详情电话商议");

            // Only the value 1 shows the expedite badge.
            if (collectList.get(position).isExpedite == 1) {
                viewHolder.ishot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ishot.setVisibility(View.GONE);
            }
            viewHolder.isGoodsCheck.setText(UiUtils.forMatComparyNow(collectList.get(position).releaseTime));

            // Listeners are set on every bind because a recycled view may now show another
            // position. A current VIP fetches the shipper's phones, an expired VIP is asked to
            // renew, and anyone else is asked to become a VIP.
            viewHolder.callEnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GlobalConfig.getOwnerInfo.ownerProfile.isVip && !GlobalConfig.getOwnerInfo.ownerProfile.isExpire) {
                        //VIP
                        AnimationUtil.fadeIn(mContext, detail_loading);
                        MyVolleyUtils.GetPhone(mActivity, TelCallBack, collectList.get(position).shipperId, Tag);
                    } else if (GlobalConfig.getOwnerInfo.ownerProfile.isVip) {
                        AlertUtils.showOpenVipDialog(mContext, "您的VIP已过期，是否续费？");
                    } else {
                        //普通用户提示开通VIP
                        AlertUtils.showOpenVipDialog(mContext, "");
                    }

                }
            });
            // A recycled view may carry another row's look, so the background and check icon are
            // set again on every bind from the row's isSel.
            viewHolder.item_parent.setBackgroundResource(R.drawable.shape_write);
            if (collectList.get(position).isSel) {
                viewHolder.item_check.setImageResource(R.mipmap.check_small);
                viewHolder.item_parent.setBackgroundColor(mContext.getResources().getColor(R.color.item_lightwhite));
            } else {
                viewHolder.item_check.setImageResource(R.mipmap.check_o);
                viewHolder.item_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // Select mode shows the checkbox in place of the call button.
            if (!IsCallScroll) {
                viewHolder.item_check.setVisibility(View.VISIBLE);
                viewHolder.callEnt.setVisibility(View.GONE);
            } else {
                viewHolder.item_check.setVisibility(View.GONE);
                viewHolder.callEnt.setVisibility(View.VISIBLE);
            }
            // In browse mode the shared detail intent gets this row's supply id, which replaces
            // the id from any earlier tap. In select mode the tap toggles isSel and the matching
            // selectMap entry, and the button shows the count (three picks give "删除  (3)"),
            // returning to the plain label at zero.
            viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsCallScroll) {
                        //货源详情
                        goodDetial.putExtra("shipperSupplyId", collectList.get(position).shipperSupplyId);
                        startActivity(goodDetial);
                    } else {
                        //选取
                        if (collectList.get(position).isSel) {
                            collectList.get(position).isSel = false;
                            selectMap.remove("" + collectList.get(position).shipperSupplyCollectId);
                        } else {
                            collectList.get(position).isSel = true;
                            selectMap.put("" + collectList.get(position).shipperSupplyCollectId, collectList.get(position));
                        }
                        if (selectMap.size() < 1) {
                            sure_btn.setText("删除");
                            sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
                            sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
                        } else {
                            sure_btn.setText("删除  (" + selectMap.size() + ")");
                            sure_btn.setBackgroundResource(R.drawable.selector_corners_red_btn);
                            sure_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                        colAdapter.notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }
    }
}
