/*
 * Shows the user's price inquiries as a paged, pull-to-refresh list, and lets each entry be
 * cancelled, re-sent to the shop, or paid for. Requests go out through MyVolleyUtils with this
 * screen's Tag. Their VolleyInstance callbacks parse the JSON with GlobalConfig.gsonGlobal, update
 * mDatas and the adapters, and switch the status overlay through PageState. Paying an inquiry that
 * has no order yet loads its quotation into a popup, where one part is picked per multi-part
 * group. Confirming sends selPartsMap, and only a successful save goes on to order creation, whose
 * reply opens the payment screen. pageNum, quotation, serInquiryId and selPartsMap carry state
 * between these steps.
 */
package com.sysatec.vtsp.ui.askorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.OrderDetialActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.InquiryBean;
import com.sysatec.vtsp.bean.InquiryPrice;
import com.sysatec.vtsp.bean.PartsListBean;
import com.sysatec.vtsp.bean.QueryAllInquiry;
import com.sysatec.vtsp.bean.QueryQuotationV1;
import com.sysatec.vtsp.myadapter.SpacesItem;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.HashMap;

//询价单
public class AskPriceListActivity extends BaseSarActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private ExpandableListView inquiry_info_elv;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.closeImg)
    ImageButton closeImg;
    @BindView(R.id.AlertAllCount)
    TextView AlertAllCount;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.alertParent)
    LinearLayout alertParent;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.alertBg_parent)
    RelativeLayoutNoTouch alertBgParent;
    @BindView(R.id.inquiry_info_elv)
    ExpandableListView inquiryInfoElv;

    /**
     * Page to request next. It advances only after a full page arrives. Resetting it to 1 makes
     * the next successful reply replace mDatas instead of appending to it.
     */
    private int pageNum = 1;//第几页
    /**
     * A reply shorter than this is taken as the last page.
     */
    private int pageSize = 10;//每页个数
    public ArrayList<InquiryBean> inquiryList = new ArrayList<>();
    private AskAdapter mAdapter;//适配器
    AnimationDrawable animationDrawable;
    private Dialog delDialog;

    private Intent StoreIntent;//门店 跳转
    private Intent serIntent;//服务包 跳转
    /**
     * Created once in setUp and reused. Each new order puts the same extra keys again before the
     * screen is started.
     */
    private Intent paySer;//提交预约 跳转
    /**
     * Last quotation loaded by AlertCallBack. The popup adapter and initSetAlertAmt read it, and
     * part clicks change its isSelected flags in place.
     */
    QueryQuotationV1 quotation;
    InquiryMoreAdapter inquiryMoreAdapter;
    /**
     * Set from the quotation in initSetAlertAmt. Both the selected-parts save and order creation
     * send it.
     */
    int serInquiryId;
    /**
     * Maps each multi-part group's inquiryPriceId to its chosen inquiryPartsId, both stored as
     * strings. The confirm button sends it as JSON.
     */
    HashMap selPartsMap = new HashMap();

    @OnClick({R.id.basetop_goback, R.id.noWifiMore, R.id.sure_btn, R.id.closeImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.basetop_goback://返回
                finish();
                break;
            case R.id.noWifiMore://网络不稳定
                // Retry shows the loading overlay and restarts from page 1, so the reply replaces
                // whatever mDatas held.
                PageState(0);
                pageNum = 1;
                getData();
                break;
            case R.id.sure_btn://确定保存选择项
                // The overlay stays until SelPartCallBack hides it. On a success code it is shown
                // again for order creation.
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.SelectedParts(this, SelPartCallBack, GlobalConfig.gsonGlobal.toJson(selPartsMap), serInquiryId, Tag);
                break;
            case R.id.closeImg://关闭选择弹窗
                // Hides the choice panel and fades out its background. The quotation and its
                // selections stay in memory until the next quotation load replaces them.
                alertParent.setVisibility(View.GONE);
                AnimationUtil.fadeOut(mContext, alertBgParent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinquiry);
        // Binding has to happen before setUp, because setUp reads the bound views.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * The tag carries the creation time, so each instance of this screen gets its own tag, and
     * onDestroy cancels only that instance's requests. Field initializers run before onCreate, so the
     * tag is set before any request uses it.
     */
    private String Tag = "AskPriceListActivity" + System.currentTimeMillis();

    @Override
    protected void setUp() {
        StoreIntent = new Intent(mContext, ShopDetail.class);
        serIntent = new Intent(mContext, ShopPackActivity.class);
        paySer = new Intent(mContext, PayAppointActivity.class);
        basetopCenter.setText("询价");
        // The loading image's background must be an AnimationDrawable or this cast throws.
        // PageState starts and stops it.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        // The popup list is attached once, empty. It shows groups only after AlertCallBack fills
        // quotation and notifies it.
        inquiryMoreAdapter = new InquiryMoreAdapter();
        inquiryInfoElv.setAdapter(inquiryMoreAdapter);


        // The adapter reads mDatas directly. CallBack changes that list and then notifies the
        // adapter.
        mAdapter = new AskAdapter(mContext, mDatas, new AskInterface() {
            @Override
            public void ToDel(InquiryBean mInquiryBean) {//删除询价
                // Each row action first checks UiUtils.hasGetOwer. If that fails, it only shows a
                // toast and sends nothing.
                if (!UiUtils.hasGetOwer()) {
                    UiUtils.toast(mContext, "订单信息已失效");
                } else {
                    delDialogShow(mInquiryBean);
                }
            }

            @Override
            public void ToRemind(InquiryBean mInquiryBean) {//重新提醒商家
                if (!UiUtils.hasGetOwer()) {
                    UiUtils.toast(mContext, "订单信息已失效");
                } else {
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    // The overlay covers the screen until RemindCallBack fades it out on either
                    // outcome.
                    MyVolleyUtils.RenoticeEnt(AskPriceListActivity.this, RemindCallBack, mInquiryBean.serInquiryId, Tag);
                }
            }

            @Override
            public void ToPay(InquiryBean mInquiryBean) {//去付款---提交订单
                if (!UiUtils.hasGetOwer()) {
                    UiUtils.toast(mContext, "订单信息已失效");
                } else {
                    // A non-zero serOrderId means an order already exists, so the order detail
                    // opens instead of a new quotation.
                    if (mInquiryBean.serOrderId != 0) {//订单已生成---跳转订单页面
                        Intent OrderDetialIntent = new Intent(mContext, OrderDetialActivity.class);
                        OrderDetialIntent.putExtra("serOrderId", mInquiryBean.serOrderId);
                        startActivity(OrderDetialIntent);
                    } else {//请求数据 弹出选择弹窗 点击确定请求下单接口
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        // AlertCallBack stores the reply in quotation and opens the part-selection
                        // panel.
                        MyVolleyUtils.QueryQuotationV1(AskPriceListActivity.this, AlertCallBack, mInquiryBean.serInquiryId, Tag);
                    }
                }
            }
        });
        // Load-more is tied to the RecyclerView. onLoadMoreRequested then fetches the current
        // pageNum.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItem(15, 0, 0, 0));
        recyclerView.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Starts in the loading state, which turns off swipe and load-more until the first reply
        // arrives.
        PageState(0);
        getData();
    }

    /**
     * Handles each page of inquiries. Example with pageSize 10: page 1 with 10 items fills the
     * list and moves pageNum to 2. A next page with 3 items appends them and ends load-more. Page
     * 1 with 0 items shows the empty state.
     */
    VolleyInstance CallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {

            LogUtils.log("我的询价单" + response);

            QueryAllInquiry getList = GlobalConfig.gsonGlobal.fromJson(response, QueryAllInquiry.class);
            // Any reply hides the overlay and turns swipe and load-more back on before the result
            // code is checked.
            PageState(5);
            if (getList.resultCode.equals("0000")) {

                if (pageNum == 1) {
                    // On page 1 the old rows are dropped, so a refresh replaces the list rather
                    // than extending it.
                    mDatas.clear();
                }
                if (StringUtils.HaveListData(getList.inquiryWithEntList)) {//加载数据
                    mDatas.addAll(getList.inquiryWithEntList);
                } else {
                    // An absent list is swapped for an empty one, so the size check below can read
                    // it.
                    getList.inquiryWithEntList = new ArrayList<>();
                }

                mAdapter.setNow(System.currentTimeMillis());
                mAdapter.notifyDataSetChanged();
                if (getList.inquiryWithEntList.size() < pageSize) { // 如果没有加载全,则显示没有更多数据
                    // Only an empty first page counts as no inquiries. A short later page just
                    // ends load-more.
                    if (getList.inquiryWithEntList.size() == 0 && pageNum == 1) {
                        PageState(1);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {//数据全部加载完毕【等于pagesize】
                    pageNum++;
                    mAdapter.loadMoreComplete();
                }
            } else if (pageNum == 1 && !StringUtils.HaveListData(mDatas)) {
                PageState(2);
            } else {
                UiUtils.toast(mContext, "操作失败");
                if (pageNum != 1) {
                    mAdapter.loadMoreFail();
                }
            }


        }

        @Override
        protected void onResultError() {
            // Turns swipe back on, which onLoadMoreRequested turned off while the page loaded.
            swipeLayout.setEnabled(true);
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (pageNum == 1 && !StringUtils.HaveListData(mDatas)) {
                PageState(2);
            } else {
                if (pageNum != 1) {
                    mAdapter.loadMoreFail();
                }
                UiUtils.toast(mContext, "请检查网络");

            }
        }
    };

    /**
     * Reply to the reminder request. It only hides the overlay and reports the outcome with a
     * toast.
     */
    VolleyInstance RemindCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("提醒询价" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            try {
                BaseCallBack bcXj = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
                if (bcXj.resultCode.equals("0000")) {
                    UiUtils.toast(mContext, "提醒成功");
                } else {
                    // Codes other than "0000" are turned into text through
                    // AllResultCode.AllResultCodeMap.
                    UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bcXj.resultCode));
                }
            } catch (Exception e) {
                // A reply that cannot be parsed, or that lacks fields read here, ends in a generic
                // failure toast.
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("询价提醒失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };
    /**
     * Stores the quotation for the popup. An absent price list becomes empty, so the expandable
     * adapter counts zero groups.
     */
    VolleyInstance AlertCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("询价弹窗" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            try {
                quotation = GlobalConfig.gsonGlobal.fromJson(response, QueryQuotationV1.class);
                if (!StringUtils.HaveListData(quotation.inquiryPriceList)) {
                    quotation.inquiryPriceList = new ArrayList<>();
                }
                if (quotation.resultCode.equals("0000")) {
                    // The total is first set from the server's repyPrice, then initSetAlertAmt
                    // recomputes it at once from the selected parts.
                    AlertAllCount.setText(UiUtils.floatToInt(quotation.inquiryInfo.repyPrice));
                    // Passing true collapses every group, so the panel opens folded. It also sets
                    // serInquiryId and selPartsMap for the confirm button.
                    initSetAlertAmt(true);
                    alertParent.setVisibility(View.VISIBLE);
                    AnimationUtil.fadeIn(mContext, alertBgParent);
                    inquiryMoreAdapter.notifyDataSetChanged();

                } else {
                    UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(quotation.resultCode));
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("询价弹窗失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * Pull-to-refresh restarts at page 1, and the reply then clears mDatas.
     */
    public void onRefresh() {
        pageNum = 1;
        getData();
    }

    public void onLoadMoreRequested() {
        // Swipe stays off while a page loads. CallBack's PageState(5) and its onResultError turn
        // it back on.
        swipeLayout.setEnabled(false);
        getData();
    }


    /**
     * Without UiUtils.hasGetOwer it shows the empty state and sends no request. Otherwise it asks
     * for pageNum with pageSize rows.
     */
    private void getData() {
        if (!UiUtils.hasGetOwer()) {
            PageState(1);
        } else {
            MyVolleyUtils.QueryAllInquiry(this, CallBack, pageNum, pageSize, Tag);
        }
    }

    /**
     * Rows shown by mAdapter. Field initializers run before onCreate, so the list exists when
     * setUp hands it to the adapter.
     */
    private ArrayList<MultiItemEntity> mDatas = new ArrayList<>();

    /**
     * 0 means loading, 1 empty, 2 no network, and any other value loaded. Each of 0, 1 and 2 shows
     * the overlay and turns off swipe and load-more. Only the default hides the overlay and turns
     * both back on.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 0://加载中loading
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                //禁止刷新
                swipeLayout.setEnabled(false);
                if (!UiUtils.isEmptyObj(mAdapter)) {
                    mAdapter.setEnableLoadMore(false);
                }

                break;
            case 1://空白状态
                stateParent.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.VISIBLE);
                stateTips.setText("您暂无询价单");
                stateImg.setVisibility(View.GONE);
                // The retry text is shown in the empty state too, so the list can be reloaded from
                // there.
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                //禁止刷新
                swipeLayout.setEnabled(false);
                if (!UiUtils.isEmptyObj(mAdapter)) {
                    mAdapter.setEnableLoadMore(false);
                }
                break;
            case 2://无网状态
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.GONE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                noReslutButton.setVisibility(View.GONE);
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                //禁止刷新
                swipeLayout.setEnabled(false);
                if (!UiUtils.isEmptyObj(mAdapter)) {
                    mAdapter.setEnableLoadMore(false);
                }
                break;

            default://加载完成状态
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                swipeLayout.setEnabled(true);
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                if (!UiUtils.isEmptyObj(mAdapter)) {
                    mAdapter.setEnableLoadMore(true);
                }
                break;
        }
    }

    /**
     * One group per quotation price item. A group has children only when isMulti is 1, one per
     * part. Every row view is inflated fresh, and convertView is not reused.
     */
    class InquiryMoreAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return (!UiUtils.isEmptyObj(quotation) && !UiUtils.isEmptyObj(quotation.inquiryPriceList)) ? quotation.inquiryPriceList.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Single-price items report zero children, so expanding them shows nothing.
            return UiUtils.isEmptyObj(quotation) ? 0 : UiUtils.isEmptyObj(quotation.inquiryPriceList) ? 0 : quotation.inquiryPriceList.get(groupPosition).isMulti == 1 ? quotation.inquiryPriceList.get(groupPosition).partsList.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Multi-part groups show the selected part's name and amount in the header and store
            // that amount in NowMoney. Single groups use itemName and itemAmt.
            InquiryPrice inquiryPriceP = quotation.inquiryPriceList.get(groupPosition);
            View viewParent = View.inflate(mContext, R.layout.item_inquiry_parent, null);
            View AlertListDown = viewParent.findViewById(R.id.AlertListDown);
            TextView AlertPSerName = (TextView) viewParent.findViewById(R.id.AlertPSerName);
            TextView AlertPprice = (TextView) viewParent.findViewById(R.id.AlertPprice);
            View ChilIsTuiJian = viewParent.findViewById(R.id.ChilIsTuiJian);
            if (quotation.inquiryPriceList.get(groupPosition).isMulti == 1) {
                AlertListDown.setVisibility(View.VISIBLE);
                // Every part with isSelected 1 overwrites the header and NowMoney, so the last
                // such part in the list decides what is shown.
                for (int i = 0; i < inquiryPriceP.partsList.size(); i++) {
                    if (inquiryPriceP.partsList.get(i).isSelected == 1) {
                        inquiryPriceP.NowMoney = inquiryPriceP.partsList.get(i).partsAmt;
                        AlertPSerName.setText(UiUtils.returnNoNullStr(inquiryPriceP.itemName) + " " + inquiryPriceP.partsList.get(i).partsName);
                        if (inquiryPriceP.partsList.get(i).isRecommend == 1) {
                            ChilIsTuiJian.setVisibility(View.VISIBLE);
                        } else {
                            ChilIsTuiJian.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                AlertListDown.setVisibility(View.GONE);
                inquiryPriceP.NowMoney = inquiryPriceP.itemAmt;
                AlertPSerName.setText(UiUtils.returnNoNullStr(inquiryPriceP.itemName));
            }
            AlertPprice.setText("￥" + UiUtils.floatToInt(inquiryPriceP.NowMoney));
            return viewParent;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View viewChild = View.inflate(mContext, R.layout.item_inquiry_children, null);
            PartsListBean partsListBeans = quotation.inquiryPriceList.get(groupPosition).partsList.get(childPosition);
            TextView AlertCserName = (TextView) viewChild.findViewById(R.id.AlertCserName);
            View isTuiJian = viewChild.findViewById(R.id.isTuiJian);
            AlertCserName.setText(UiUtils.returnNoNullStr(partsListBeans.partsName));
            ImageView AlertCselImg = (ImageView) viewChild.findViewById(R.id.AlertCselImg);
            TextView AlertCprice = (TextView) viewChild.findViewById(R.id.AlertCprice);
            // The check icon reflects isSelected. A child click flips the flags and notifies, so
            // every row is redrawn with new icons.
            if (partsListBeans.isSelected == 1) {
                AlertCselImg.setImageResource(R.mipmap.check_small);
            } else {
                AlertCselImg.setImageResource(R.mipmap.check_o);
            }
            if (partsListBeans.isRecommend == 1) {
                isTuiJian.setVisibility(View.VISIBLE);
            } else {
                isTuiJian.setVisibility(View.GONE);
            }
            AlertCprice.setText("￥" + UiUtils.floatToInt(partsListBeans.partsAmt));
            View AlertCParent = viewChild.findViewById(R.id.AlertCParent);
            AlertCParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every part in the group first keeps at most one part selected per
                    // group. The refresh also redraws the group header with the new price, and the
                    // total and the selection that the confirm button sends are rebuilt.
                    for (int i = 0; i < quotation.inquiryPriceList.get(groupPosition).partsList.size(); i++) {
                        quotation.inquiryPriceList.get(groupPosition).partsList.get(i).isSelected = 0;
                    }
                    quotation.inquiryPriceList.get(groupPosition).partsList.get(childPosition).isSelected = 1;
                    notifyDataSetChanged();
                    initSetAlertAmt(false);
                }
            });
            return viewChild;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    ;

    /**
     * Any reply that reaches onResultOK reloads the list from page 1 under the loading overlay.
     * The response body is only logged.
     */
    VolleyInstance DelCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("取消询价" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            PageState(0);
            pageNum = 1;
            getData();
        }

        @Override
        protected void onResultError() {
            LogUtils.log("取消失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * The parts-save reply is parsed as CreateOrder only for its resultCode. On "0000" the order
     * is created with quotation.inquiryInfo.entSerId and serInquiryId.
     */
    VolleyInstance SelPartCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            try {
                CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
                if (createOrder.resultCode.equals("0000")) {
                    // Shown again because CreatOrderCallBack fades it out on either outcome.
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.CreateOrder(AskPriceListActivity.this, CreatOrderCallBack, 1, quotation.inquiryInfo.entSerId, 0, 0, serInquiryId, Tag);
                } else {
                    UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * On success it replaces the shared GlobalConfig.payMethodList with the reply's payment
     * methods. It then starts PayAppointActivity with the shop and order details copied into
     * paySer.
     */
    VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建订单" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            try {
                CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
                if (createOrder.resultCode.equals("0000")) {
                    GlobalConfig.payMethodList = new ArrayList<>();
                    GlobalConfig.payMethodList.clear();
                    GlobalConfig.payMethodList.addAll(createOrder.payMethodList);
                    paySer.putExtra("logo", createOrder.entInfo.logo);
                    paySer.putExtra("entFullName", createOrder.entInfo.entFullName);
                    paySer.putExtra("serOrderId", createOrder.orderInfo.serOrderId);
                    paySer.putExtra("orderAmt", createOrder.orderInfo.orderAmt);
                    paySer.putExtra("orderName", createOrder.orderInfo.orderName);
                    paySer.putExtra("orderType", 1);
                    paySer.putExtra("entSerId", createOrder.orderInfo.entSerId);
                    paySer.putExtra("entId", createOrder.orderInfo.entId);
                    mContext.startActivity(paySer);
                } else {
                    UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }

        }

        @Override
        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * A new Dialog is built on each call and kept in delDialog so the confirm listener can dismiss
     * it. Confirming shows the overlay and sends DeleteInquiry, whose reply DelCallBack handles.
     */
    private void delDialogShow(final InquiryBean mInquiryBean) {
        delDialog = new Dialog(mContext, R.style.Translucent_mydialog);
        AlertUtils.showOkCancelAlert(mContext, delDialog, "提示", "是否取消" + mInquiryBean.serItemName + "的询价？", "确定取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.DeleteInquiry(AskPriceListActivity.this, DelCallBack, mInquiryBean.serInquiryId, Tag);
            }
        });
    }

    /**
     * Rebuilds selPartsMap and the total from the current quotation. A multi-part group adds the
     * amount of each part marked selected and maps the group's inquiryPriceId to that part's
     * inquiryPartsId. A single group adds itemAmt. Example: a single group at 100 plus a multi
     * group whose selected part costs 50 gives 150. With no quotation the total shows 0.
     */
    private void initSetAlertAmt(boolean isCloseItem) {
        // Cleared first, so a group whose choice changed keeps only its current part.
        selPartsMap.clear();
        if (!UiUtils.isEmptyObj(quotation)) {
            float allConuts = 0;
            // Taken here, so the confirm button always uses the id of the most recently loaded
            // quotation.
            serInquiryId=quotation.inquiryInfo.serInquiryId;
            for (int j = 0; j < quotation.inquiryPriceList.size(); j++) {
                if (isCloseItem) {
                    // Only the first call after loading folds the groups. Calls from part clicks
                    // pass false, so the open group stays expanded.
                    inquiryInfoElv.collapseGroup(j);
                }
                if (quotation.inquiryPriceList.get(j).isMulti == 1) {
                    for (int i = 0; i < quotation.inquiryPriceList.get(j).partsList.size(); i++) {
                        if (quotation.inquiryPriceList.get(j).partsList.get(i).isSelected == 1) {
                            allConuts += quotation.inquiryPriceList.get(j).partsList.get(i).partsAmt;
                            selPartsMap.put( ""+quotation.inquiryPriceList.get(j).inquiryPriceId,""+quotation.inquiryPriceList.get(j).partsList.get(i).inquiryPartsId);
                        }
                    }
                } else {
                    allConuts += quotation.inquiryPriceList.get(j).itemAmt;
                }
            }
            AlertAllCount.setText(UiUtils.floatToInt(allConuts));
        } else {
            AlertAllCount.setText("0");
        }
    }
}
