/*
 * Shows the user's collected freight-supply entries as a paged, pull-to-refresh list inside the
 * collection activity, and lets them be removed in bulk or their shipper called. onCreateView
 * builds the views, registers an edit-mode broadcast receiver and calls lazyLoad, which sends the
 * first page request; CallBack then fills collectList, advances pageNum and switches the loading,
 * empty and offline panels through PageState. The edit broadcast flips IsCallScroll, which
 * MyAdapter uses to choose between the normal and the checkbox row layout. Checked rows gather in
 * selectMap until the delete button builds delStr and confirms in a dialog; the delete request
 * follows, and page 1 is then reloaded. Calling a shipper fetches phone numbers, offers them in an
 * action sheet and places the call once the CALL_PHONE permission is held.
 */
package com.sysatec.vtsp.frame;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.sysatec.vtsp.views.PullableListView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides being a lazily loaded fragment, it is the refresh listener of its PullToRefreshLayout,
 * the load listener of its list and the EasyPermissions callback target, so those widgets and the
 * permission result call back into the methods below.
 */
public class CloFrameGoodsNew extends LasyFragment implements PullToRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener,
        EasyPermissions.PermissionCallbacks {
    /**
     * Read from the "FrameNum" argument in onCreateView; the edit broadcast is handled only when
     * the activity's GetFramentNum equals it, so each page of the collection activity reacts only
     * to its own toggle.
     */
    private int FrameNum = 0;/*代表所属页下标*/
    /**
     * Cleared after the first lazyLoad request, so later visibility changes do not refetch;
     * reloads then come from refresh, load, retry or delete.
     */
    private boolean isFirst = true;/*第一次加载*/
    /**
     * Set true by CallBack when a full page came back and false when fewer than pageSize rows
     * arrived.
     */
    public boolean hasNext = false;/*是否有下一页*/
    /**
     * Next page to request, starting at 1; reset to 1 by refresh and by a successful delete, and
     * raised only after a full page. With pageSize 10, a reply of 10 rows moves it from 1 to 2,
     * while a reply of 7 keeps it at 1.
     */
    private int pageNum = 1;/*分页*/
    private int pageSize = 10;/*分页*/
    /**
     * True in normal mode and false in edit mode; copied from the activity by the edit broadcast
     * and read by MyAdapter.getItemViewType, so it must be set before notifyDataSetChanged runs.
     */
    private boolean IsCallScroll = true;

    private Context mContext;
    private MyColActivity mActivity;

    private View mView;
    private boolean isPrepared;
    private View head_view;
    //background color
    private View loadTopbgColor;
    private View detail_loading;
    //无网情况
    private View noWifiParent;
    private View noWifiMore;
    //加载框
    private View load_margin2;
    private View commenLoadParent;
    private ImageView loadingImageView;
    private View load_margin;
    AnimationDrawable animationDrawable;
    //没有结果
    private View noResult;
    private TextView tnoReslutTips;
    private ImageView noReslutImg;

    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView ent_lv;

    private View delBtnParent;
    private TextView sure_btn;

    //删除提示
    private Dialog delDialog;
    private TextView delTips;
    private View delOK;
    private View cancel;

    //存数所选对象
    private Map<String, GoodsBean> selectMap = new HashMap<>();
    /**
     * Comma-separated shipperSupplyCollectId list built by the delete button and sent later by the
     * dialog's confirm button.
     */
    private String delStr = "";

    MyAdapter myAdapter = new MyAdapter();
    /**
     * Backing data for MyAdapter; cleared when a page 1 reply arrives and appended to for later
     * pages.
     */
    ArrayList<GoodsBean> collectList = new ArrayList<>();
    GetShipperSupplyCollect supplyCollect = new GetShipperSupplyCollect();
    /**
     * Stays true until the first successful list reply and decides whether a network error shows
     * the full offline panel or only a toast.
     */
    private boolean firstLoad = true;

    /**
     * One intent reused for every row tap; putExtra overwrites the previous shipperSupplyId before
     * each launch.
     */
    private Intent goodDetial;

    /**
     * The time suffix keeps tags of instances created at different milliseconds apart, so
     * cancelling by this tag in onDestroyView targets this instance's requests.
     */
    public String Tag = "CloFrameGoodsNew" + System.currentTimeMillis();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every request in this fragment is sent with Tag, which ties them to this view.
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initBroadcast from onCreateView, replacing any earlier one,
        // and the last one is released here.
        BroadcastReceiverUtils.destroyReceiver(mContext, ColChangeReceiver);
    }

    BroadcastReceiverCallback ColCallBack;
    private BroadcastReceiver ColChangeReceiver;

    /**
     * Builds the callback for the "MyColEditChangeReceiver" broadcast and registers it, destroying
     * the receiver from an earlier onCreateView first so one per fragment stays registered.
     */
    private void initBroadcast() {
        ColCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                // Every page of the activity receives the same broadcast; only the page whose
                // index matches the activity's current one switches mode.
                if (mActivity.GetFramentNum() == FrameNum) {
                    LogUtils.log("当前是" + FrameNum);
                    IsCallScroll = mActivity.getIsCallScroll();
                    // In normal mode pull-down refresh is enabled again and the delete bar slides
                    // out; in edit mode pull-down is blocked and the bar slides in.
                    if (IsCallScroll) {
                        ent_lv.unPullDown = false;
                        AnimationUtil.SlideOutToBotton(mContext, delBtnParent);
                    } else {
                        ent_lv.unPullDown = true;
                        AnimationUtil.SlideFromBotton(mContext, delBtnParent);
                    }
                    // Switching mode in either direction drops every selection: row flags, the map
                    // and the built string are cleared, and the button returns to its plain look
                    // before the list is redrawn with the new row type.
                    for (int i = 0; i < collectList.size(); i++) {
                        collectList.get(i).isSel = false;
                    }
                    delStr = "";
                    selectMap.clear();

                    sure_btn.setText("删除");
                    sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
                    sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
                    myAdapter.notifyDataSetChanged();
                }

            }
        };
        if (ColChangeReceiver != null) {
            BroadcastReceiverUtils.destroyReceiver(mContext, ColChangeReceiver);
        }
        ColChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "MyColEditChangeReceiver", ColCallBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // The cast means the host must be MyColActivity; any other host throws ClassCastException
        // here.
        mActivity = (MyColActivity) getActivity();
        //接受从adpter传来的FrameNum
        if (FrameNum == 0 && getArguments() != null) {
            FrameNum = getArguments().getInt("FrameNum");
        }
        mView = View.inflate(mContext, R.layout.frame_col_ent_new, null);
        goodDetial = new Intent(mContext, GoodsDetialActivity.class);
        initView();
        initBroadcast();
        //标识fragment视图已经初始化完毕
        isPrepared = true;
        // lazyLoad checks isPrepared, so it can send the first request only once the views above
        // exist.
        lazyLoad();
        return mView;
    }

    private void initView() {
        detail_loading = mView.findViewById(R.id.detail_loading);
        head_view = mView.findViewById(R.id.head_view);
        // Colour 0 is fully transparent, so the header and the loading bar show the page
        // background.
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
        // The loading image's background is an AnimationDrawable; PageState starts and stops it as
        // the loading panel is shown or hidden.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();

        noResult = mView.findViewById(R.id.noReslutIParent);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("暂无收藏货源");
        noReslutImg = (ImageView) mView.findViewById(R.id.noReslutImg);
        noReslutImg.setImageResource(R.mipmap.like);

        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        ent_lv = (PullableListView) mView.findViewById(R.id.find_ent_lv);
        ent_lv.setOnLoadListener(this);
        // Set before the adapter is attached; further pages come through onLoad, while the
        // layout's onLoadMore only logs.
        ent_lv.unPullUp = true;
        ent_lv.setAdapter(myAdapter);

        //消除listview适配器中启动第一项为焦点
        ent_lv.setFocusable(false);//失去焦点

        delBtnParent = mView.findViewById(R.id.delBtnParent);
        sure_btn = (TextView) mView.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(BtnOnClickListener);
    }

    @Override
    protected void lazyLoad() {
        //只有视图初始化完毕、可见且是第一次时才加载
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        // Shows the loading panel before the request so the first page has a spinner while
        // CallBack is pending.
        PageState(1);
        MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
        isFirst = false;
    }

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Retry from the offline panel asks again for the current pageNum, which is still
                // 1 when the first load failed.
                case R.id.noWifiMore:
                    PageState(1);
                    MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
                    break;
                case R.id.sure_btn://删除
                    // With nothing selected the button does nothing. Otherwise each selected
                    // bean's shipperSupplyCollectId is appended with a trailing comma and the last
                    // comma is then cut off: ids 5 and 9 give "5,9," and then "5,9".
                    if (selectMap.size() > 0) {
                        delStr = "";
                        Iterator iterator = selectMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            GoodsBean bc = (GoodsBean) entry.getValue();
                            delStr += bc.shipperSupplyCollectId;
                            delStr += ",";
                        }

                        LogUtils.log("删除：" + delStr);
                        int delStrLength = delStr.length();
                        delStr = delStr.substring(0, delStrLength - 1);
                        LogUtils.log("删除：" + delStr);
                        delDialogShow();
                    }
                    break;
                case R.id.cancel:
                    delDialog.dismiss();
                    break;
                // Confirming sends the delete with the string built earlier, marks the activity as
                // loading and calls its changeEdit; the list itself is reloaded from page 1 in
                // delCallBack.
                case R.id.delOK:
                    delDialog.dismiss();
                    MyVolleyUtils.DeleteShipperSupplyCollect(mActivity, delCallBack, delStr, Tag);
                    mActivity.setLoad(true);
                    mActivity.changeEdit();
                    break;
            }
        }
    };


    /**
     * Handles the delete reply: on result code "0000" it resets pageNum and refetches page 1 so
     * the removed rows disappear; any other code is turned into a message through
     * AllResultCodeMap.
     */
    VolleyInstance delCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String json) {
            LogUtils.log("删除收藏货源" + json);
            mActivity.setLoad(false);
            BaseCallBack baseResult = GlobalConfig.gsonGlobal.fromJson(json, BaseCallBack.class);
            if (baseResult.resultCode.equals("0000")) {
                pageNum = 1;
                MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(baseResult.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("删除失败回调");
            mActivity.setLoad(false);
            UiUtils.toast(mContext, "请检查网络");
        }
    };
    /*基本回调*/

    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String json) {
            LogUtils.log("返回" + json);
            firstLoad = false;
            PageState(4);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);//刷新完毕
            supplyCollect = GlobalConfig.gsonGlobal.fromJson(json, GetShipperSupplyCollect.class);
            if (supplyCollect.resultCode.equals("0000")) {
                // Page 1 replaces the list and later pages append, so a refresh does not duplicate
                // rows.
                if (pageNum == 1) collectList.clear();

                // A page shorter than pageSize counts as the last: with pageSize 10, 4 rows mark
                // no more data, and 0 rows on page 1 also show the empty panel. A full page of 10
                // raises pageNum so the next onLoad asks for the following page.
                if (supplyCollect.shipperSupplyCollectList.size() < pageSize) {//判断结果集大小
                    hasNext = false;
                    if (supplyCollect.shipperSupplyCollectList.size() == 0 && pageNum == 1) {
                        PageState(2);
                    }
                    ent_lv.haveNoMore(); //标记没有更多分类可以显示
                } else {
                    hasNext = true;
                    pageNum++;
                    ent_lv.loadComplete();
                }
                collectList.addAll(supplyCollect.shipperSupplyCollectList);
                myAdapter.notifyDataSetChanged();
            } else {
                // On a non-success code the list's loading footer is released and nothing is
                // added.
                ent_lv.loadComplete();
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(supplyCollect.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            ent_lv.loadComplete();
            // Before any success the offline panel with its retry button replaces the list;
            // afterwards only a toast is shown so the rows already loaded stay visible.
            if (firstLoad)
                PageState(3);
            else
                UiUtils.toast(mContext, "请检查网络");

        }
    };

    /**
     * Last phone reply; kept as a field because the sheet item listeners read the numbers from it
     * when tapped.
     */
    GetPhone bcTel;
    private VolleyInstance TelCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String json) {
            // The loading overlay faded in by the call button is faded out on both success and
            // error.
            AnimationUtil.fadeOut(mContext, detail_loading);
            LogUtils.log("返回" + json);
            bcTel = GlobalConfig.gsonGlobal.fromJson(json, GetPhone.class);
            if (bcTel.resultCode.equals("0000")) {
                // With no phone numbers a toast is shown instead of the sheet.
                if (UiUtils.isEmptyObj(bcTel.phones)) {
                    UiUtils.toast(mContext, "暂时没有货主的联系方式");
                } else if (bcTel.phones.length < 0) {
                    UiUtils.toast(mContext, "暂时没有货主的联系方式");
                } else {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                    actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
                    // One sheet item per number; telI captures the index so each item dials its
                    // own number.
                    for (int i = 0; i < bcTel.phones.length; i++) {
                        final int telI = i;
                        actionSheetDialog.addSheetItem("呼叫：" + bcTel.phones[i], ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The call intent is stored in intentTel before the
                                        // permission check, so requestPermissionsCall can start it
                                        // now or after the permission is granted.
                                        intentTel = new Intent("android.intent.action.CALL", Uri.parse("tel:" + bcTel.phones[telI]));
                                        requestPermissionsCall();
                                    }
                                });
                    }
                    actionSheetDialog.show();
                }
            } else {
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
     * @param stateNo(页面状态)==>1:初始加载状态，2：暂无结果，3：网络异常；
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 1://初始加载
                commenLoadParent.setVisibility(View.VISIBLE);
                animationDrawable.start();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 2://暂无结果
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.VISIBLE);
                noWifiParent.setVisibility(View.GONE);
                break;
            case 3://网络异常
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.VISIBLE);
                break;
            default://重置
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        LogUtils.log("上拉刷新");
        // Refresh restarts from page 1 so CallBack clears the list before adding.
        pageNum = 1;
        MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        LogUtils.log("下拉加载更多");
    }


    @Override
    public void onLoad() {
        // Requests pageNum as CallBack left it: raised after the last full page, unchanged after a
        // short one.
        MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
    }

    private void delDialogShow() {
        // A new dialog is built each time; its OK and cancel views share BtnOnClickListener, which
        // tells them apart by id.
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
        // Width is 80% of GlobalConfig.widthVal, cast down to an int: with 1080 it is 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8);
        delDialog.getWindow().setAttributes(lp);
        // Taps outside the dialog do not close it.
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.show();
    }

    /**
     * Renders collectList with two layouts chosen by IsCallScroll; a view type count of 2 lets the
     * ListView recycle views per layout, so a recycled normal row is not handed to an edit
     * position.
     */
    class MyAdapter extends BaseAdapter {
        public static final int NORMAL_ITEM = 0;
        public static final int COL_ITEM = 1;

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(collectList) ? 0 : collectList.size();
        }


        @Override
        public Object getItem(int position) {
            // On an empty list it returns 0 instead of a bean.
            return UiUtils.isEmptyObj(collectList) ? 0 : collectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return IsCallScroll ? NORMAL_ITEM : COL_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsHolder viewHolder;

            // The holder fills only the view its layout has, callEnt for normal rows and
            // item_check for edit rows; the shared fields are looked up in both.
            if (convertView == null) {
                viewHolder = new GoodsHolder();
                if (getItemViewType(position) == NORMAL_ITEM) {
                    convertView = View.inflate(mContext, R.layout.item_goods_col_normal, null);
                    viewHolder.callEnt = convertView.findViewById(R.id.callEnt);
                } else {
                    convertView = View.inflate(mContext, R.layout.item_goods_col_edit, null);
                    viewHolder.item_check = (ImageView) convertView.findViewById(R.id.item_check);

                }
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
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GoodsHolder) convertView.getTag();
            }

            //内容赋值
            if (getItemViewType(position) == NORMAL_ITEM) {
                // Listeners are set on every bind, not only on inflation, because a recycled view
                // may now show a different position.
                viewHolder.callEnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fetching the shipper's phone needs an unexpired VIP; an expired VIP gets
                        // a renewal prompt, everyone else the open-VIP dialog with an empty
                        // message.
                        if (GlobalConfig.getOwnerInfo.ownerProfile.isVip && !GlobalConfig.getOwnerInfo.ownerProfile.isExpire) {
                            AnimationUtil.fadeIn(mContext, detail_loading);
                            MyVolleyUtils.GetPhone(mActivity, TelCallBack, collectList.get(position).shipperId, Tag);
                        } else {
                            if (GlobalConfig.getOwnerInfo.ownerProfile.isVip)
                                AlertUtils.showOpenVipDialog(mContext, "您的VIP已过期，是否续费？");
                            else
                                AlertUtils.showOpenVipDialog(mContext, "");
                        }
                    }
                });

                viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodDetial.putExtra("shipperSupplyId", collectList.get(position).shipperSupplyId);
                        startActivity(goodDetial);
                    }
                });
            } else {
                // The check icon follows the row's isSel flag, so recycled edit rows show the
                // right state.
                if (collectList.get(position).isSel) {
                    viewHolder.item_check.setImageResource(R.mipmap.check_small);
                } else {
                    viewHolder.item_check.setImageResource(R.mipmap.check_o);
                }
                viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping toggles the row: the flag and the map entry change together, and
                        // the button shows the count, such as "删除  (3)" with three rows, or its
                        // plain look when none remain.
                        if (collectList.get(position).isSel) {
                            collectList.get(position).isSel = false;
                            selectMap.remove(collectList.get(position).shipperSupplyId + "");
                        } else {
                            collectList.get(position).isSel = true;
                            selectMap.put(collectList.get(position).shipperSupplyId + "", collectList.get(position));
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

                        // Redraws so the check icon follows the new flag.
                        myAdapter.notifyDataSetChanged();
                    }
                });
            }

            viewHolder.from_cityName.setText(UiUtils.returnNoNullStr(collectList.get(position).startCityName));
            viewHolder.to_cityName.setText(UiUtils.returnNoNullStr(collectList.get(position).endCityName));
            viewHolder.goods_price.setText(UiUtils.floatToInt(collectList.get(position).price) + "");
            viewHolder.goods_type.setText(UiUtils.returnNoNullStr(collectList.get(position).supplyTypeName));
            viewHolder.goods_itemName.setText(UiUtils.returnNoNullStr(collectList.get(position).supplyName));
            // Weight and vehicleGrow are printed as they are, while volume passes through
            // floatToInt, between the unit words of the line.
            viewHolder.goods_item_num.setText(collectList.get(position).weight
                    + "吨/" + UiUtils.floatToInt(collectList.get(position).square)
                    + "立方   要求车长" + collectList.get(position).vehicleGrow +
                    "米" + UiUtils.returnNoNullStr(collectList.get(position).vehicleTypeName));
            viewHolder.goods_date.setText(UiUtils.forMatComparyNow(collectList.get(position).sendTime) + "发货，详情电话商议");
            // isExpedite 1 shows the hot badge; any other value hides it, which also clears a
            // badge left on a recycled view.
            if (collectList.get(position).isExpedite == 1) {
                viewHolder.ishot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ishot.setVisibility(View.GONE);
            }
            viewHolder.isGoodsCheck.setText(UiUtils.forMatComparyNow(collectList.get(position).releaseTime));
            //返回数据View
            return convertView;
        }
    }

	/*电话呼叫*/

    private static final int RC_CALL = 7103;
    Intent intentTel;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.log("已授予的权限 onPermissionsGranted" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log("被拒绝的权限 onPermissionsDenied" + requestCode + ":" + perms.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls the granted and denied
        // callbacks above and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /*拨打电话*/
    @AfterPermissionGranted(RC_CALL)
    private void requestPermissionsCall() {
        // If CALL_PHONE is held the stored intent starts at once; otherwise the request is shown
        // with the rationale text under RC_CALL.
        if (EasyPermissions.hasPermissions(mContext, "android.permission.CALL_PHONE")) {
            mContext.startActivity(intentTel);
        } else {
            EasyPermissions.requestPermissions(this, "允许使用电话权限？", RC_CALL, "android.permission.CALL_PHONE");
        }
    }
}
