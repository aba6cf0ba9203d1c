/*
 * Shows a paged list of the user's collected goods inside MyColActivity, with pull-to-refresh,
 * load-more, a call-the-owner action and a multi-select delete mode. lazyLoad sends the first page
 * request, and the shared CallBack handles every page response: it resets or appends collectList,
 * advances pageNum and switches between the loading, empty, no-network and content views through
 * PageState. An edit broadcast from the activity flips IsCallScroll, which ColGoodRecAdapter reads
 * on every bind to show either call buttons or checkboxes, and checked rows gather in selectMap.
 * The delete button joins selectMap into a comma list, a confirm dialog sends it, and DelCallBack
 * reloads from page one on success.
 */
package com.sysatec.vtsp.frame;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.sysatec.vtsp.mainFragment.MyColActivity;
import com.sysatec.vtsp.myadapter.SpacesItemDecoration;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.NoScrollLinearLayout;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.views.multiselect.ItemTO;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CloFrameGoodsMulSel extends LasyFragment implements PullToRefreshLayout.OnRefreshListener,EasyPermissions.PermissionCallbacks {
    /**
     * Hosting activity, cast in onCreateView, so this fragment must live in MyColActivity; the
     * broadcast handler, delete flow and row clicks query and drive it.
     */
    private MyColActivity mActivity;
    private Context mContext;
    private View mView;
    /**
     * Page index of this fragment within the activity, default 1, replaced by the "FrameNum"
     * argument; the edit broadcast is acted on only when it equals mActivity.GetFramentNum().
     */
    private int FrameNum = 1;
    private View head_view;
    private View loadTopbgColor;
    /**
     * Cleared after the first lazyLoad request and never set back in this class, so lazyLoad sends
     * at most one request.
     */
    private boolean isFirst = true;
    /**
     * Next page to request, starting at 1; CallBack increments it after each full page, while
     * onRefresh and DelCallBack reset it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True is browse mode (call buttons, tap opens details, pull gestures on); false is selection
     * mode (checkboxes, pull gestures off). Copied from the activity on each edit broadcast.
     */
    private boolean IsCallScroll = true;
    /**
     * Rows checked in selection mode, keyed by the string form of shipperSupplyCollectId, so one
     * entry per collect id; its size drives the delete button label.
     */
    private Map<String, GoodsBean> selectMap = new HashMap<>();
    /**
     * Comma-joined collect ids, rebuilt each time the delete button opens the confirm dialog and
     * sent by the delOK handler.
     */
    private String delStr="";
    private List<ItemTO> listItens;
    /**
     * The tag carries the creation time so each instance's requests can be cancelled in onDestroyView
     * without touching other instances' requests.
     */
    public String Tag = "CloFrameGoodsMulSel" + System.currentTimeMillis();

    private View delBtnParent;
    private TextView sure_btn;

    private View noWifiMore;
    private View load_margin2;

    private View detail_loading;

    private View commenLoadParent;
    private ImageView loadingImageView;
    AnimationDrawable animationDrawable;
    private View noResult;
    private TextView tnoReslutTips;
    private ImageView noReslutImg;

    private PullToRefreshLayout pullToRefreshLayout;
    private PullableScrollView homeScrollView;
    RecyclerView Goods_recycler_view;
    ColGoodRecAdapter colGoodRecAdapter;

    private Dialog delDialog;
    private TextView delTips;
    private View delOK;
    private View cancel;
    /**
     * Last phone lookup response; sheet item clicks read phones from it after the lookup has
     * finished.
     */
    GetPhone bcTel;
    /**
     * Call intent picked in the action sheet; kept in a field because requestPermissionsCall may
     * run again later, after the permission is granted, and reads it then.
     */
    Intent intentTel;
    /**
     * One detail intent reused for every tap; its shipperSupplyId extra is overwritten before each
     * start.
     */
    private Intent goodDetial;
    private BroadcastReceiver ColChangeReceiver;
    BroadcastReceiverCallback ColCallBack;
    private View noWifiParent;
    private View load_margin;
    private View nomore;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //页面销毁时网络请求取消
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initBroadcast.
        BroadcastReceiverUtils.destroyReceiver(mContext, ColChangeReceiver);
    }

    private void initBroadcast() {
        // Every page's fragment gets this broadcast; the FrameNum check limits the mode switch to
        // the page the activity currently shows.
        ColCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                if (mActivity.GetFramentNum() == FrameNum){
                    LogUtils.log("当前是Goods"+FrameNum);
                    // Reading the mode from the activity, rather than toggling a local flag, keeps
                    // this page in step with the activity's edit state.
                    IsCallScroll=mActivity.getIsCallScroll();
                    if (IsCallScroll){
                        AnimationUtil.SlideOutToBotton(mContext, delBtnParent);
                        //开启下拉上拉
                        homeScrollView.canPullUp = hasNext;
                        homeScrollView.canPullDown = true;
                    }else{
                        AnimationUtil.SlideFromBotton(mContext, delBtnParent);
                        //关闭下拉上拉
                        homeScrollView.canPullUp = false;
                        homeScrollView.canPullDown = false;
                    }
                    // Any mode change drops the selection: delStr, selectMap and every row's isSel
                    // are cleared, the button returns to the plain label and light style, and all
                    // rows are rebound to show or hide checkboxes.
                    delStr="";
                    selectMap.clear();
                    for (int i = 0; i <  collectList.size(); i++) {
                        collectList.get(i).isSel=false;
                    }

                    sure_btn.setText("删除");
                    sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
                    sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
                    colGoodRecAdapter.notifyDataSetChanged();
                }
            }
        };
        // Dropping an earlier receiver first keeps one registration per fragment even if
        // onCreateView runs again.
        if (ColChangeReceiver != null) {
            BroadcastReceiverUtils.destroyReceiver(mContext, ColChangeReceiver);
        }
        // The action string must match the one the activity sends when edit mode changes.
        ColChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "MyColEditChangeReceiver", ColCallBack);
    }

    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mActivity = ((MyColActivity) getActivity());

        // Arguments are optional; without them FrameNum stays 1.
        if (getArguments() != null) {
            FrameNum = getArguments().getInt("FrameNum", FrameNum);
        }
        /*
         * 绑定视图
         */
        mView = View.inflate(mContext, R.layout.frame_col_good_new_mul, null);
        // 初始化View控件
        initView();
        //货源详情
        goodDetial=new Intent(mContext, GoodsDetialActivity.class);
        // Runs after initView because the receiver touches views, and isPrepared is set before
        // lazyLoad so its first guard can pass.
        initBroadcast();
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    // 初始化View控件
    private void initView() {
        detail_loading = mView.findViewById(R.id.detail_loading);
        head_view = mView.findViewById(R.id.head_view);
        // Colour int 0 is fully transparent in Android's ARGB format.
        head_view.setBackgroundColor(0);
        loadTopbgColor = mView.findViewById(R.id.loadTopbgColor);
        loadTopbgColor.setBackgroundColor(0);
        //无网络状态
        noWifiParent = mView.findViewById(R.id.noWifiParent);
        noWifiMore = mView.findViewById(R.id.noWifiMore);
        noWifiMore.setOnClickListener(BtnOnClickListener);
        load_margin2 = mView.findViewById(R.id.load_margin2);
        load_margin2.setVisibility(View.GONE);
        //加载中
        commenLoadParent = mView.findViewById(R.id.commenLoadParent);
        // The page starts in the loading state, spinner visible and animating, before any request
        // is sent.
        commenLoadParent.setVisibility(View.VISIBLE);
        loadingImageView = (ImageView) mView.findViewById(R.id.loadingImageView);
        load_margin = mView.findViewById(R.id.load_margin);
        load_margin.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
        noResult = mView.findViewById(R.id.noResult);
        nomore = mView.findViewById(R.id.nomore);
        tnoReslutTips = (TextView) mView.findViewById(R.id.tnoReslutTips);
        tnoReslutTips.setText("暂无收藏货源");
        noReslutImg = (ImageView) mView.findViewById(R.id.noReslutImg);
        noReslutImg.setImageResource(R.mipmap.like);
        pullToRefreshLayout = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        pullToRefreshLayout.setOnRefreshListener(this);

        homeScrollView = (PullableScrollView) mView.findViewById(R.id.homeScrollView);
        // Load-more stays off until CallBack receives a full page.
        homeScrollView.canPullUp = false;
        //Goods
        Goods_recycler_view = (RecyclerView) mView.findViewById(R.id.Goods_recycler_view);
        Goods_recycler_view.setFocusable(false);
        Goods_recycler_view.setLayoutManager(new NoScrollLinearLayout(mContext));
        Goods_recycler_view.setHasFixedSize(true);
        colGoodRecAdapter = new ColGoodRecAdapter();
        Goods_recycler_view.setAdapter(colGoodRecAdapter);
        Goods_recycler_view.addItemDecoration(new SpacesItemDecoration(10,0));
        Goods_recycler_view.setItemAnimator(new DefaultItemAnimator());
        //底部编辑按钮
        delBtnParent = mView.findViewById(R.id.delBtnParent);
        sure_btn = (TextView) mView.findViewById(R.id.sure_btn);
        // sure_btn, noWifiMore, delOK and cancel share BtnOnClickListener, which tells them apart
        // by view id.
        sure_btn.setOnClickListener(BtnOnClickListener);
    }

    private void delDialogShow() {
        // A new dialog is built on each press, so the delOK and cancel fields always point at the
        // latest dialog's views.
        delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.commen_del_item, null);

        delTips= (TextView) view.findViewById(R.id.delTips);
        delTips.setText("取消收藏所选中的货源？");
        delOK = view.findViewById(R.id.delOK);
        cancel= view.findViewById(R.id.cancel);

        delOK.setOnClickListener(BtnOnClickListener);
        cancel.setOnClickListener(BtnOnClickListener);

        delDialog.setContentView(view);
        WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
        // Width is 80% of GlobalConfig.widthVal, truncated; for example 1080 gives 864.
        lp.width = (int) (GlobalConfig.widthVal * 0.8); // 设置宽度
        delDialog.getWindow().setAttributes(lp);
        // Touching outside does nothing, so the dialog closes only through its two buttons.
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.show();
    }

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
        // Forwarding to EasyPermissions lets it call the granted and denied callbacks and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static final int RC_CALL = 7103;
    @AfterPermissionGranted(RC_CALL)
    // 拨号权限
    private void requestPermissionsCall() {
        // Expects intentTel to have been set by an action sheet click before this runs.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            // Already have permission, do the thing
            mContext.startActivity(intentTel);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "允许使用电话权限？", RC_CALL, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    protected void lazyLoad() {
        // Three guards: the view is built, the fragment is visible (isVisible is inherited), and
        // no first request has been sent yet.
        if (!isPrepared || !isVisible || !isFirst)
            return;
        /*
         * 在这里执行网络请求
         */
        PageState(1);
        // PageState(1) shows the loading view first; CallBack switches it away when the response
        // arrives.
        MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);

        // Cleared once the request is sent, whatever its result; a failed first load recovers
        // through the noWifiMore retry or a pull refresh.
        isFirst = false;
    }

    //收藏的货源数据
    ArrayList<GoodsBean> collectList = new ArrayList<>();
    /**
     * Replaced by each parsed page response.
     */
    GetShipperSupplyCollect supplyCollect = new GetShipperSupplyCollect();
    DecimalFormat df = new DecimalFormat("#.##");
    DecimalFormat df2 = new DecimalFormat("#");

    private boolean isOnMultiAction = false;

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        LogUtils.log("上拉刷新");
        // Page 1 makes CallBack clear the list before adding, and pull-up stays off until the
        // response shows a full page.
        pageNum = 1;
        MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
        //重置不可上拉加载
        homeScrollView.canPullUp = false;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        LogUtils.log("下拉加载更多");
        // pageNum is not touched here: CallBack already advanced it after the previous full page,
        // so this asks for the next one, e.g. page 2 after a full first page.
        MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
    }

    /**
     * State numbers: 1 loading, 2 empty result, 3 no network with retry, anything else (CallBack
     * uses 4) hides all three overlays so the list shows; the animation starts and stops with the
     * loading view.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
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
            default:
                commenLoadParent.setVisibility(View.GONE);
                animationDrawable.stop();
                noResult.setVisibility(View.GONE);
                noWifiParent.setVisibility(View.GONE);
                break;
        }
    }

    public class ColGoodRecAdapter extends RecyclerView.Adapter<ColGoodRecAdapter.GoodsListHolder> {
        @Override
        public int getItemCount() {
            // A null or empty list counts as zero rows.
            return UiUtils.isEmptyObj(collectList) ? 0 : collectList.size();
        }

        @Override
        public void onBindViewHolder(GoodsListHolder viewHolder, final int position) {
            viewHolder.from_cityName.setText(UiUtils.returnNoNullStr(collectList.get(position).startCityName));
            viewHolder.to_cityName.setText(UiUtils.returnNoNullStr(collectList.get(position).endCityName));
            viewHolder.goods_price.setText(UiUtils.floatToInt(collectList.get(position).price)+"");
            viewHolder.goods_type.setText(UiUtils.returnNoNullStr(collectList.get(position).supplyTypeName));
            viewHolder.goods_itemName.setText(UiUtils.returnNoNullStr(collectList.get(position).supplyName));
            viewHolder.goods_item_num.setText(collectList.get(position).weight + "吨/" + UiUtils.floatToInt(collectList.get(position).square) + "立方   要求车长" + collectList.get(position).vehicleGrow + "米" + UiUtils.returnNoNullStr(collectList.get(position).vehicleTypeName));
            viewHolder.goods_date.setText(UiUtils.forMatComparyNow(collectList.get(position).sendTime) + "发货，详情电话商议");
            // Only isExpedite 1 shows the ishot marker; both branches set visibility because
            // holders are recycled.
            if (collectList.get(position).isExpedite==1){
                viewHolder.ishot.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ishot.setVisibility(View.GONE);
            }
            // isGoodsCheck shows the formatted releaseTime.
            viewHolder.isGoodsCheck.setText(UiUtils.forMatComparyNow(collectList.get(position).releaseTime));
            //联系货主
            viewHolder.callEnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是不是VIp-并且没有过期
                    if (GlobalConfig.getOwnerInfo.ownerProfile.isVip&&!GlobalConfig.getOwnerInfo.ownerProfile.isExpire){
                        // TelCallBack fades detail_loading out again on both success and error.
                        AnimationUtil.fadeIn(mContext,detail_loading);
                        MyVolleyUtils.GetPhone(mActivity, TelCallBack, collectList.get(position).shipperId, Tag);
                    }else{
                        if (GlobalConfig.getOwnerInfo.ownerProfile.isVip) {
                            AlertUtils.showOpenVipDialog(mContext,"您的VIP已过期，是否续费？");
                        }else{
                            AlertUtils.showOpenVipDialog(mContext,"");
                        }
                    }
                }
            });

            // isSel lives on the GoodsBean, so a row's check mark survives scrolling and
            // rebinding.
            if (collectList.get(position).isSel) {
                viewHolder.item_check.setImageResource(R.mipmap.check_small);
            } else {
                viewHolder.item_check.setImageResource(R.mipmap.check_o);
            }

            // The mode decides which control shows; both are set on each bind because holders are
            // recycled.
            if (IsCallScroll){
                viewHolder.item_check.setVisibility(View.GONE);
                viewHolder.callEnt.setVisibility(View.VISIBLE);
            }else{
                viewHolder.item_check.setVisibility(View.VISIBLE);
                viewHolder.callEnt.setVisibility(View.GONE);
            }

            viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Browse mode opens details; selection mode toggles isSel and the selectMap
                    // entry together, keeping the two in step.
                    if (IsCallScroll){
                        goodDetial.putExtra("shipperSupplyId", collectList.get(position).shipperSupplyId);
                        startActivity(goodDetial);
                    }else{
                        if (collectList.get(position).isSel){
                            collectList.get(position).isSel=false;
                            selectMap.remove(""+collectList.get(position).shipperSupplyCollectId);
                        }else{
                            collectList.get(position).isSel=true;
                            selectMap.put(""+collectList.get(position).shipperSupplyCollectId,collectList.get(position));
                        }
                        // With nothing selected the button shows the plain label and light style;
                        // with 3 selected it shows "删除  (3)" with the red selector style.
                        if (selectMap.size()<1){
                            sure_btn.setText("删除");
                            sure_btn.setBackgroundResource(R.drawable.shape_corners_allorange_light);
                            sure_btn.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
                        }else{
                            sure_btn.setText("删除  (" + selectMap.size() + ")");
                            sure_btn.setBackgroundResource(R.drawable.selector_corners_red_btn);
                            sure_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                        // Rebinding every row refreshes the check icons.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public GoodsListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View viewGoods;
            viewGoods = View.inflate(mContext, R.layout.item_goods_news_col_mulsel, null);
            return new GoodsListHolder(viewGoods);
        }

        public class GoodsListHolder extends RecyclerView.ViewHolder {
            public View viewParent;
            public View item_parent;
            public ImageView item_check;
            public TextView from_cityName;
            public TextView to_cityName;
            public TextView goods_price;
            public TextView goods_type;
            public TextView goods_itemName;
            public TextView goods_item_num;
            public TextView goods_date;
            public View ishot;
            public TextView isGoodsCheck;
            public View callEnt;

            public GoodsListHolder(View itemView) {
                super(itemView);
                viewParent = itemView;
                item_parent = viewParent.findViewById(R.id.item_parent);
                item_check = (ImageView) viewParent.findViewById(R.id.item_check);
                from_cityName = (TextView) viewParent.findViewById(R.id.from_cityName);
                to_cityName = (TextView) viewParent.findViewById(R.id.to_cityName);
                goods_price = (TextView) viewParent.findViewById(R.id.goods_price);
                goods_type = (TextView) viewParent.findViewById(R.id.goods_type);
                goods_itemName = (TextView) viewParent.findViewById(R.id.goods_itemName);
                goods_item_num = (TextView) viewParent.findViewById(R.id.goods_item_num);
                goods_date = (TextView) viewParent.findViewById(R.id.goods_date);
                ishot = viewParent.findViewById(R.id.ishot);
                isGoodsCheck = (TextView) viewParent.findViewById(R.id.isGoodsCheck);
                callEnt = viewParent.findViewById(R.id.callEnt);
            }
        }
    }

    // 按钮点击事件
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.noWifiMore:
                    /**
                     * 刷新按钮
                     */
                    PageState(1);
                    // Retry keeps the current pageNum, unlike onRefresh, which resets it to 1.
                    MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
                    //重置不可上拉加载
                    homeScrollView.canPullUp = false;
                    break;
                case R.id.sure_btn:
                    //删除出现弹窗，确认后删除，调用接口
                    if (selectMap.size()<1){

                    }else{
                        // Example: ids 12 and 35 build "12,35,", then the last character is
                        // dropped to give "12,35"; order follows HashMap iteration, not list
                        // order, and the map is non-empty here so there is always a trailing comma
                        // to drop.
                        delStr="";
                        for (Map.Entry<String, GoodsBean> entry : selectMap.entrySet()) {
                            GoodsBean bean = entry.getValue();
                            delStr+=bean.shipperSupplyCollectId;
                            delStr+=",";
                        }
                        LogUtils.log("删除："+delStr);
                        int delStrLength=delStr.length();
                        delStr=delStr.substring(0,delStrLength-1);
                        LogUtils.log("删除："+delStr);
                        delDialogShow();
                    }
                    break;
                case R.id.cancel:
                    // Cancel only closes the dialog; the selection and delStr stay as they are.
                    delDialog.dismiss();
                    break;
                case R.id.delOK:
                    delDialog.dismiss();
                    // The activity's loading flag is set before the request, and DelCallBack
                    // clears it on both outcomes.
                    mActivity.setLoad(true);
                    MyVolleyUtils.DeleteShipperSupplyCollect(mActivity, DelCallBack,delStr, Tag);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the phone lookup started by a row's call button.
     */
    private VolleyInstance TelCallBack = new VolleyInstance(mContext) {
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext,detail_loading);
            LogUtils.log("返回" + response);
            bcTel = GlobalConfig.gsonGlobal.fromJson(response, GetPhone.class);
            // Only "0000" is treated as success; any other result code is looked up in
            // AllResultCode.AllResultCodeMap and the message shown as a toast.
            if (bcTel.resultCode.equals("0000")) {
                if (UiUtils.isEmptyObj(bcTel.phones)) {
                    UiUtils.toast(mContext, "暂时没有货主的联系方式");
                } else {
                    if (bcTel.phones.length < 0) {
                        UiUtils.toast(mContext, "暂时没有货主的联系方式");
                    } else {
                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
                        // One sheet item per number; telI is a final copy of the index, so each
                        // listener dials its own number.
                        for (int i = 0; i < bcTel.phones.length; i++) {
                            final int telI = i;
                            actionSheetDialog.addSheetItem("呼叫：" + bcTel.phones[i], ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The intent is stored first, then the permission check either
                                    // starts the call now or requests CALL_PHONE and starts it
                                    // after the grant.
                                    intentTel = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bcTel.phones[telI]));
                                    requestPermissionsCall();
                                }
                            });
                        }
                        actionSheetDialog.show();
                    }
                }

            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bcTel.resultCode));
            }
        }

        protected void onResultError() {
            // The loading overlay is hidden on failure too.
            AnimationUtil.fadeOut(mContext,detail_loading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    //第一次加载，这个接口返回错误，页面应该加载不出来
    private boolean firstLoad = true;
    /**
     * True when the last successful page was full; the edit broadcast handler uses it to restore
     * pull-up when leaving selection mode.
     */
    public boolean hasNext=false;
    //收藏货源、刷新、加载更多
    private VolleyInstance CallBack = new VolleyInstance(mContext) {
        // Receives every collection page response: from lazyLoad, refresh, load-more, the retry
        // button and the reload after a delete.
        protected void onResultOK(String response) {
            LogUtils.log("收藏货源" + response);
            // Any response reaching onResultOK clears firstLoad, even one with a failing result
            // code.
            firstLoad = false;
            PageState(4);
            // The refresh or load-more animation is ended before the body is parsed.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            supplyCollect = GlobalConfig.gsonGlobal.fromJson(response, GetShipperSupplyCollect.class);
            if (supplyCollect.resultCode.equals("0000")) {
                // Page 1 means a fresh list (first load, refresh or post-delete reload), so old
                // rows are cleared; later pages are appended.
                if (pageNum == 1) {
                    collectList.clear();
                }
                // A short page is the last page. With pageSize 10: page 1 returns 10 rows, so
                // pageNum becomes 2 and pull-up turns on; page 2 returns 4, so hasNext is false,
                // nomore shows and the list holds 14 rows. An empty page 1 shows the empty state
                // instead.
                if (supplyCollect.shipperSupplyCollectList.size() < pageSize) {
                    hasNext=false;
                    if (supplyCollect.shipperSupplyCollectList.size() == 0 && pageNum == 1) {
                        nomore.setVisibility(View.GONE);
                        PageState(2);
                    } else {
                        nomore.setVisibility(View.VISIBLE);
                    }
                    //加载最后一页禁止上滑
                    homeScrollView.canPullUp = false;
                } else {
                    hasNext=true;
                    pageNum++;
                    nomore.setVisibility(View.GONE);
                    //上滑开启
                    homeScrollView.canPullUp = true;
                }
                // Rows are appended after the paging decisions, then the adapter is told to
                // rebind.
                collectList.addAll(supplyCollect.shipperSupplyCollectList);
                colGoodRecAdapter.notifyDataSetChanged();
            } else {
                // A failing result code leaves the list and pageNum unchanged.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(supplyCollect.resultCode));
            }
        }

        protected void onResultError() {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            // Before any response has reached onResultOK, a failure replaces the content with the
            // no-network page and its retry button; later failures keep the list and only show a
            // toast.
            if (firstLoad) {
                PageState(3);
                UiUtils.toast(mContext, "请检查网络");
            } else {
                UiUtils.toast(mContext, "请检查网络");
            }
        }
    };

    //删除收藏货源
    private VolleyInstance DelCallBack = new VolleyInstance(mContext) {
        // Handles the delete request sent from the confirm dialog.
        protected void onResultOK(String response) {
            LogUtils.log("删除收藏货源" + response);
            mActivity.setLoad(false);
            BaseCallBack baseCallBack = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (baseCallBack.resultCode.equals("0000")) {
                // Reloading from page one makes CallBack clear the list so removed rows disappear;
                // the activity's changeEdit is then called.
                pageNum=1;
                MyVolleyUtils.GetShipperSupplyCollect(mActivity, CallBack, pageNum, pageSize, Tag);
                mActivity.changeEdit();
            } else {
                // On a failing result code the list and selection stay as they were.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(baseCallBack.resultCode));
            }
        }
        protected void onResultError() {
            mActivity.setLoad(false);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

}
