package com.sysatec.vtsp.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.MessageActivity;
import com.sysatec.vtsp.activity.MyCarListOkActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicFragment;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.Ent;
import com.sysatec.vtsp.bean.GetBeanList;
import com.sysatec.vtsp.bean.GetIndexEntList;
import com.sysatec.vtsp.bean.GetNewsNoticeList;
import com.sysatec.vtsp.bean.GetOwnerInfo;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.bean.NewsNotice;
import com.sysatec.vtsp.bean.NewsNoticeHome;
import com.sysatec.vtsp.bean.OwnerProfile;
import com.sysatec.vtsp.bean.QueryAllVehicleByOwnerId;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.interfaces.BaseEntInterface;
import com.sysatec.vtsp.interfaces.MessageInterface;
import com.sysatec.vtsp.mainFragment.HomeCarFileActivity;
import com.sysatec.vtsp.mainFragment.HomeMainActivity;
import com.sysatec.vtsp.myadapter.BaseEntItemAdapter;
import com.sysatec.vtsp.myadapter.MainEntRecAdapter;
import com.sysatec.vtsp.myadapter.MessageAdapter;
import com.sysatec.vtsp.myadapter.PicAdapter;
import com.sysatec.vtsp.myadapter.SpacesItem;
import com.sysatec.vtsp.ui.file.FileMainActivity;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.MyScrollView;
import com.sysatec.vtsp.views.NoScrollLinearLayout;
import com.sysatec.vtsp.views.RefreshLayout;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.views.marquee.MarqueeView;
import com.sysatec.vtsp.views.superindicator.CircleIndicator;
import com.sysatec.vtsp.views.superindicator.LoopViewPager;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Home tab: banner, notice marquee, the recommended shop with its services, the hot shop list and
 * the unread badge. It reloads on pull-to-refresh and on city, user or message broadcasts.
 */
public class FrameHomePage extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.stateLodding)
    ProgressBar stateLodding;
    @BindView(R.id.stateNoWifeImg)
    ImageView stateNoWifeImg;
    @BindView(R.id.stateParent)
    LinearLayout stateParent;
    @BindView(R.id.ItemParentView)
    View ItemParentView;
    @BindView(R.id.mBannerView)
    RelativeLayout mBannerView;
    @BindView(R.id.bannerDefault)
    ImageView bannerDefault;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.item_parent)
    LinearLayout itemParent;
    @BindView(R.id.item_check)
    ImageView itemCheck;
    @BindView(R.id.ItemMylist)
    MeasureListView ItemMylist;
    @BindView(R.id.dashline)
    View dashline;
    @BindView(R.id.twoSerNum)
    TextView twoSerNum;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.toAppoint)
    TextView toAppoint;


    @BindView(R.id.realEntlist)
    MeasureListView realEntlist;
    @BindView(R.id.companyImg)
    CircleImageView companyImg;
    @BindView(R.id.youImg)
    ImageView youImg;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.hongImg)
    ImageView hongImg;
    @BindView(R.id.start_bar)
    RatingBar startBar;
    @BindView(R.id.saleNum)
    TextView saleNum;
    @BindView(R.id.weiNum)
    TextView weiNum;
    @BindView(R.id.carMajor)
    TextView carMajor;
    @BindView(R.id.entAdd)
    TextView entAdd;
    @BindView(R.id.toMe)
    TextView toMe;
    @BindView(R.id.entMarginTop)
    View entMarginTop;
    @BindView(R.id.twoSerName)
    TextView twoSerName;
    @BindView(R.id.xieyiParent)
    LinearLayout xieyiParent;
    @BindView(R.id.towSerParent)
    LinearLayout towSerParent;

    @BindView(R.id.swipeLayout)
    RefreshLayout swipeLayout;

    @BindView(R.id.homeScrollView)
    MyScrollView homeScrollView;
    @BindView(R.id.hot_more)
    TextView hotMore;
    @BindView(R.id.message_Num)
    TextView messageNum;
    @BindView(R.id.message_Parent)
    RelativeLayout messageParent;
    @BindView(R.id.ent_recycler_view)
    RecyclerView entRecyclerView;
    @BindView(R.id.entTopLine)
    View entTopLine;
    @BindView(R.id.locCity_Name)
    TextView locCityName;
    @BindView(R.id.loopViewPager)
    LoopViewPager loopViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    //----------------------------轮播图支持----------------------------
    @BindView(R.id.marqueeHome)
    MarqueeView marqueeHome;
    //----------------------------滚动广告--------------------------
    @BindView(R.id.MaDendParent)
    LinearLayout MaDendParent;
    //----------------------------滚动广告父控件--------------------------
    @BindView(R.id.marqueeHomeParent)
    LinearLayout marqueeHomeParent;
    //----------------------------滚动广告父控件--------------------------
    @BindView(R.id.homeBar_Parent)
    RelativeLayout homeBarParent;
    //----------------------------沉浸式toolB--------------------------
    @BindView(R.id.ToPlan)
    LinearLayout ToPlan;
    @BindView(R.id.ToEnt)
    LinearLayout ToEnt;
    @BindView(R.id.ToGood)
    LinearLayout ToGood;
    @BindView(R.id.Tofile)
    LinearLayout Tofile;
    Unbinder unbinder;
    private HomeMainActivity mainActivity;
    private Handler mHandler;
    /**
     * Indexed by PageState 0 to 3, so the order must match the switch cases there. State 4 has no
     * text.
     */
    String[] netWorkTips = {"加载中...", "暂无热门维护企业\n下拉重新加载", "服务器连接失败\n下拉重新加载", "服务器连接中断\n下拉重新加载"}; //状态0正在加载  1暂无数据 2服务器访问错误 3服务器访问中断
    private NoScrollLinearLayout mLayoutManager;

    private Intent LoginIntent;                             //登录界面
    private Intent paySer;               //选择支付
    private Intent ApponitIntent;                   //预约

    private MainEntRecAdapter entAdapter;
    /**
     * The same list instance is handed to MainEntRecAdapter. It must be cleared and refilled in
     * place, never reassigned, or notifyDataSetChanged would keep drawing the old list.
     */
    private ArrayList<Ent> entInfoList = new ArrayList<>();
    private ArrayList<NewsNoticeHome> newsNoticesList = new ArrayList<>();
    GetBeanList beanList = new GetBeanList();
    private Intent AskPriceIntent;
    private Intent Entintent;
    BaseEntItemAdapter baseSerAdapter;


    /**
     * Every request from this fragment carries this tag, and onDestroyView passes the same tag to
     * setCancelTag. The timestamp keeps the tags of two instances of this page distinct.
     */
    public String Tag = "MainHomePage" + System.currentTimeMillis();
    HashMap<String, View.OnClickListener> noticeListenerMap = new LinkedHashMap<>();

    /**
     * Login only asks for owner info while this is true. owerCallBack clears it on any parsed
     * response, even a failure code. A city change sets it back to true. onResultError leaves it
     * alone, so a network failure is retried on the next Login.
     */
    boolean hasNogetInfo = true;
    //---------------用户登录----------
    private BroadcastReceiver UserChangeReceiver;
    private BroadcastReceiver MessageReceiver;
    private BroadcastReceiver CityChangeReceiver;
    //---------------地区切换----------
    public String ownerId;//用户Id
    int newCounts = 0;
    MessageAdapter messageAdapters;
    public Ent relateEnt;

    /**
     * Stopping the page hands the request tag to setCancelTag.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int bindLayout() {
        return R.layout.frame_homepage;
    }

    @Override
    public void initView(View view) {
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        unbinder = ButterKnife.bind(this, view);
        // The host activity must be a HomeMainActivity, otherwise this cast throws
        // ClassCastException.
        mainActivity = (HomeMainActivity) getActivity();
        mHandler = new MyHandler(this);
        ToPlan.setOnClickListener(BtnOnClickListener);
        ToEnt.setOnClickListener(BtnOnClickListener);
        ToGood.setOnClickListener(BtnOnClickListener);
        hotMore.setOnClickListener(BtnOnClickListener);
        messageParent.setOnClickListener(BtnOnClickListener);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(250, 167, 1));
        homeScrollView.SetBarView(homeBarParent);
        locCityName.setOnClickListener(BtnOnClickListener);
        messageParent.setOnClickListener(BtnOnClickListener);
        Tofile.setOnClickListener(BtnOnClickListener);
        //-------------------------热门维护
        mLayoutManager = new NoScrollLinearLayout(mContext);
        entRecyclerView.setLayoutManager(mLayoutManager);
        entAdapter = new MainEntRecAdapter(mContext, entInfoList, new BaseEntInterface() {
            @Override
            public void dataChange(Ent baseEntBean, int SelPosition, ItemSerBean baseEntSer) { //预约
                LogUtils.log("------这里是二级维护-------");
                // Kept in a field because the vehicle query is asynchronous. QueryAllCarCallBack
                // reads entId and entSerId from it when the answer arrives.
                cacheEntSer = baseEntSer;
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.QueryAllVehicleByOwnerId(mainActivity, QueryAllCarCallBack, Tag);


            }

            @Override
            public void EntParentType(Ent baseEntBean, int PSelPosition, ItemSerBean ItemChildrenBean, int CSelPosition) {
                LogUtils.log("规格");

            }

            @Override
            public void EntParentInquiry(Ent baseEntBean, int PSelPosition, ItemSerBean ItemChildrenBean, int CSelPosition) {
                LogUtils.log("询价");

            }

            @Override
            public void EntParentPay(Ent baseEntBean, int PSelPosition, ItemSerBean ItemChildrenBean, int CSelPosition) {
                LogUtils.log("---------------home支付------------------");
                // An id of 0 is treated as unset, and entSerId is used in its place.
                int ssId = ItemChildrenBean.id;
                if (ssId == 0) {
                    ssId = ItemChildrenBean.entSerId;
                }
                LogUtils.log("ssId:" + ssId);
                LogUtils.log("车辆type:" + ItemChildrenBean.type);
                LogUtils.log("车辆id:" + GlobalConfig.getOwnerInfo.carInfo.vehicleId);
                MyVolleyUtils.CreateOrder(mainActivity, CreatOrderCallBack, ItemChildrenBean.type, ssId, GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId, 0, 0, Tag);
            }
        });
        entRecyclerView.setAdapter(entAdapter);
        entRecyclerView.addItemDecoration(new SpacesItem(0, 0, 20, 0));
        entRecyclerView.setFocusable(false);
        entRecyclerView.setHasFixedSize(true);
        xieyiParent.setVisibility(View.GONE);
        entMarginTop.setVisibility(View.GONE);
        itemParent.setOnClickListener(BtnOnClickListener);
        realEntlist.setFocusable(false);
        baseSerAdapter = new BaseEntItemAdapter(mContext, null, 0, new BaseEntChildrenInterface() {
            @Override
            public void EntChangeType(ItemSerBean ItemChildrenBean, int SelPosition) {//选规格
                UiUtils.toast(mContext, "选规格" + SelPosition);
            }

            @Override
            public void EntChangePay(ItemSerBean ItemChildrenBean, int SelPosition) {
                AnimationUtil.fadeIn(mContext, detailLoading);  //类型 1 维护 2 套餐 3 用品
                // Uses carInfo.vehicleId here, while the hot list path above uses ownerVehicleId.
                MyVolleyUtils.CreateOrder(mainActivity, CreatOrderCallBack, 1, ItemChildrenBean.id, GlobalConfig.getOwnerInfo.carInfo.vehicleId, 0, 0, Tag);
            }

            @Override
            public void EntChangeInquiry(ItemSerBean ItemChildrenBean, int SelPosition) {
                // AskPriceIntent is created in initIntent, so this callback relies on initAction
                // having run after initView.
                AskPriceIntent.putExtra("isNeedBrief", ItemChildrenBean.isNeedBrief);
                AskPriceIntent.putExtra("entSerId", ItemChildrenBean.id);
                startActivity(AskPriceIntent);
            }

        });
        realEntlist.setAdapter(baseSerAdapter);
    }

    @Override
    public void initAction() {
        // Receivers are registered and intents built before the first load, so broadcasts and
        // clicks during loading find them ready. PageState(0) shows the loading view before the
        // requests go out.
        initBroadCast();
        initIntent();
        changeMa();
        ChangeLocCity();
        PageState(0);
        RefreshNetWork();
    }

    private void changeMa() {
        // No notices hides the marquee row.
        if (StringUtils.HaveListData(newsNoticesList)) {
            for (int i = 0; i < newsNoticesList.size(); i++) {
                // Entries are keyed by title, so notices with equal titles share one entry. The
                // LinkedHashMap keeps them in arrival order. A null title becomes the key "null".
                noticeListenerMap.put("" + newsNoticesList.get(i).title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GlobalConfig.isLogin) {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        } else {
                            startActivity(LoginIntent);
                        }

                    }
                });
            }
            marqueeHome.startWithListAndSetLisenter(noticeListenerMap);
            MaDendParent.setVisibility(View.VISIBLE);
        } else {
            MaDendParent.setVisibility(View.GONE);
        }
    }

    private void initIntent() {
        AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
        Entintent = new Intent(mContext, ShopDetail.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        paySer = new Intent(mContext, PayAppointActivity.class);
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
    }

    VolleyInstance messageReadCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("消息" + response);
            GetNewsNoticeList bc = GlobalConfig.gsonGlobal.fromJson(response, GetNewsNoticeList.class);
            if (bc.resultCode.equals("0000")) {
                // A count of 0 hides the badge.
                if (bc.counts == 0) {
                    messageNum.setVisibility(View.GONE);
                } else {
                    messageNum.setVisibility(View.VISIBLE);
                    newCounts = bc.counts;
                    messageNum.setText("" + newCounts);
                    // The popup of unread messages appears only when the list is non-empty and
                    // GlobalConfig.isShowTipsRemin is false.
                    if (!UiUtils.isEmptyObj(bc.unreadMessageList) && bc.unreadMessageList.size() > 0 && !GlobalConfig.isShowTipsRemin) {//弹框显示未读消息
                        messageAdapters = new MessageAdapter(mContext, bc.unreadMessageList, new MessageInterface() {
                            @Override
                            public void MeaageChange(NewsNotice messageBean, int SelPosition) {
                                MyVolleyUtils.SetNewsNoticeIsRead(mainActivity, readCallBack, messageBean.newsNoticeId, Tag);
                                messageBean.isRead = 1;
                                messageAdapters.notifyDataSetChanged();
                                newCounts--;
                                messageNum.setText("" + newCounts);
                            }
                        });
                        AlertUtils.showHomeMessageAlert(mContext, messageAdapters);
                    }
                }
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("消息回调失败");
        }
    };

    VolleyInstance readCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("阅读回调" + response);
            BaseCallBack bc = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (bc.resultCode.equals("0000")) {
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("阅读回调");
        }
    };


    private void Login() {
        // An empty string, the default, means no user is stored.
        ownerId = SharedPreferencesUtils.getString(mContext, "ownerId", "");
        LogUtils.log("ownerId " + ownerId);
        if (!UiUtils.isEmpty(ownerId)) {
            // Creates a minimal owner record holding only ownerId, so code that reads ownerProfile
            // has an object before GetOwnerInfo returns.
            if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
                GlobalConfig.getOwnerInfo = new GetOwnerInfo();
            }
            if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)) {
                GlobalConfig.getOwnerInfo.ownerProfile = new OwnerProfile();
                // The stored ownerId must be a decimal integer, otherwise parseInt throws
                // NumberFormatException.
                GlobalConfig.getOwnerInfo.ownerProfile.ownerId = Integer.parseInt(ownerId);
            }
            if (hasNogetInfo) {
                MyVolleyUtils.GetOwnerInfo(mainActivity, owerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
            }
        } else {
            GlobalConfig.isLogin = false;
            messageNum.setVisibility(View.GONE);
        }
    }


    BroadcastReceiverCallback CityCallBack;
    BroadcastReceiverCallback UserCallBack;
    BroadcastReceiverCallback MessageCallBack;

    private void initBroadCast() {
        CityCallBack = new BroadcastReceiverCallback() {//监听城市切换
            @Override
            public void receiver(Context context, Intent intent) {
                // A new city needs fresh owner info, so the flag is reset before the refresh.
                hasNogetInfo = true;
                ToRefresh();
                ChangeLocCity();
            }
        };
        CityChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "CityChangeReceiver", CityCallBack);
        UserCallBack = new BroadcastReceiverCallback() {//监听用户登录状态
            @Override
            public void receiver(Context context, Intent intent) {
                LogUtils.log("用户切换");
                ToRefresh();
            }
        };
        UserChangeReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "UserChangeReceiver", UserCallBack);

        MessageCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LogUtils.log("消息数量改变");
                // Re-runs Login only, which refetches owner info if hasNogetInfo allows and then
                // the unread count.
                Login();
            }
        };
        MessageReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "MessageChangeReceiver", MessageCallBack);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void initWaiting() {
        RefreshNetWork();
    }

    private void ToRefresh() {
        homeScrollView.fullScroll(View.FOCUS_UP);
        swipeLayout.setRefreshing(true);
        // The refresh is deferred by 800 ms through mHandler, which then calls initWaiting and so
        // RefreshNetWork. The page is scrolled to the top and the spinner is shown first, so the
        // pull-to-refresh state is visible while the delay runs.
        mHandler.sendMessageDelayed(Message.obtain(), 800);
    }

    private void ChangeLocCity() {
        if (UiUtils.isEmptyObj(GlobalConfig.MyLocCity)) {
            locCityName.setText("请选择城市");
        } else {
            locCityName.setText(GlobalConfig.MyLocCity.regionName);
        }
    }

    private void RefreshNetWork() {
        // Reads GlobalConfig.MyLocCity.regionId directly, so MyLocCity must already be set when
        // this runs. ChangeLocCity, by contrast, handles it being empty.
        MyVolleyUtils.GetBanner(mainActivity, BannerCallBack, GlobalConfig.MyLocCity.regionId, Tag);
        MyVolleyUtils.GetIndexEntList(mainActivity, IndexEntCallBack, Tag);
        Login();
    }

    private void RefreshBannerView() {
        // A missing bannerList is replaced by an empty one, so the size check below falls into the
        // default-image branch.
        if (UiUtils.isEmptyObj(beanList.bannerList)) {
            beanList.bannerList = new ArrayList<>();
        }
        if (beanList.bannerList.size() == 0) {
            mBannerView.setVisibility(View.GONE);
            bannerDefault.setVisibility(View.VISIBLE);
        } else {
            mBannerView.setVisibility(View.VISIBLE);
            bannerDefault.setVisibility(View.GONE);
            loopViewPager.setAdapter(new PicAdapter(mainActivity, beanList.bannerList));
            // With one picture there is nothing to loop, and the indicator is not attached. With
            // two or more, looping is turned on and the indicator follows the pager.
            if (beanList.bannerList.size() == 1) {
                loopViewPager.setLooperPic(false);
            } else {
                loopViewPager.setLooperPic(true);
                indicator.setViewPager(loopViewPager);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyVolleyUtils.setCancelTag(Tag);
        // Releases the ButterKnife bindings and unregisters the three receivers registered in
        // initBroadCast, so each created view has one registration and one removal.
        unbinder.unbind();
        BroadcastReceiverUtils.destroyReceiver(mContext, UserChangeReceiver);
        BroadcastReceiverUtils.destroyReceiver(mContext, CityChangeReceiver);
        BroadcastReceiverUtils.destroyReceiver(mContext, MessageReceiver);
    }

    /**
     * Holds the fragment only through a WeakReference and checks it on every message. A delayed
     * refresh that arrives after the fragment is gone is dropped instead of reaching its views.
     */
    private class MyHandler extends Handler {
        private WeakReference<FrameHomePage> mActivity;

        public MyHandler(FrameHomePage activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                mActivity.get().initWaiting();
            }
        }
    }

    private void changeContent() {
        // Without a recommended shop its whole block is hidden and the fields below are left
        // untouched.
        if (UiUtils.isEmptyObj(relateEnt)) {
            xieyiParent.setVisibility(View.GONE);
        } else {
            xieyiParent.setVisibility(View.VISIBLE);
            if (UiUtils.isEmpty(relateEnt.logo)) {
                companyImg.setImageResource(R.drawable.icon);
            } else {
                Picasso.with(mContext).load(StringUtils.getHttpUrl(relateEnt.logo)).placeholder(R.drawable.icon).error(R.drawable.icon).into(companyImg);
            }
            companyName.setText(UiUtils.returnNoNullStr(relateEnt.entFullName));
            if (relateEnt.isHaveCoupon == 1) {
                youImg.setVisibility(View.VISIBLE);
            } else {
                youImg.setVisibility(View.GONE);
            }
            if (relateEnt.isHaveRedpack == 1) {
                hongImg.setVisibility(View.VISIBLE);
            } else {
                hongImg.setVisibility(View.GONE);
            }
            startBar.setRating(relateEnt.scoreValue);
            saleNum.setText("月销售 " + relateEnt.monthSales + " 单");
            weiNum.setText("");
            // carMajor is written only when vehicle types exist, otherwise it keeps its previous
            // text. Each name is followed by a space, so "A", "B" gives "主修 A B ".
            if (!UiUtils.isEmptyObj(relateEnt.entVehicleTypes) && relateEnt.entVehicleTypes.size() > 0) {
                String marjor = "";
                for (int i = 0; i < relateEnt.entVehicleTypes.size(); i++) {
                    marjor += (relateEnt.entVehicleTypes.get(i).vehicleTypeName + " ");
                }
                carMajor.setText("主修 " + marjor);
            }
            entAdd.setText(UiUtils.returnNoNullStrDefault(relateEnt.address, "暂无地址"));
            toMe.setText(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude, relateEnt.latitude, relateEnt.longitude));
            // A null list and an empty list both hide the service row and the dashed line.
            if (UiUtils.isEmptyObj(relateEnt.vehileSerList)) {
                towSerParent.setVisibility(View.GONE);
                dashline.setVisibility(View.GONE);

            } else if (relateEnt.vehileSerList.size() == 0) {
                towSerParent.setVisibility(View.GONE);
                dashline.setVisibility(View.GONE);
            } else {
                dashline.setVisibility(View.VISIBLE);
                // The dashed line is drawn with a software layer. Dash path effects are not drawn
                // by hardware acceleration on many API levels.
                dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                towSerParent.setVisibility(View.GONE);
                twoSerName.setText(UiUtils.returnNoNullStr(relateEnt.vehileSerList.get(0).serItemName));
                // The price is shown after floatToInt.
                twoSerNum.setText("" + UiUtils.floatToInt(relateEnt.vehileSerList.get(0).price));
                toAppoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GlobalConfig.isLogin) {
                            // Always books the first service of the list, the same one shown in
                            // twoSerName.
                            cacheEntSer = relateEnt.vehileSerList.get(0);
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.QueryAllVehicleByOwnerId(mainActivity, QueryAllCarCallBack, Tag);
                        } else {
                            startActivity(LoginIntent);
                        }
                    }
                });
            }
            // The service list of the recommended shop comes from relateEnt.mapList.
            baseSerAdapter.setList(relateEnt.mapList);
            baseSerAdapter.notifyDataSetChanged();
        }
        //--------------------------热门维护的改变-------------
        if (StringUtils.HaveListData(entInfoList)) {
            PageState(4);
        } else {
            PageState(1);
        }
        entAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        LogUtils.log("下拉刷新");
        RefreshNetWork();
    }

    /**
     * Shows the loading, empty or error overlay for the hot shop list. See netWorkTips for the
     * codes.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 0://0 加载中...
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText(netWorkTips[stateNo]);
                stateImg.setVisibility(View.GONE);
                stateLodding.setVisibility(View.VISIBLE);
                stateNoWifeImg.setVisibility(View.GONE);
                break;
            case 1://1 暂无热门维护企业\n下拉重新加载
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText(netWorkTips[stateNo]);
                stateImg.setVisibility(View.VISIBLE);
                stateNoWifeImg.setVisibility(View.GONE);
                stateLodding.setVisibility(View.GONE);
                break;
            case 2://2 服务器连接失败\n下拉重新加载
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText(netWorkTips[stateNo]);
                stateImg.setVisibility(View.GONE);
                stateNoWifeImg.setVisibility(View.VISIBLE);
                stateLodding.setVisibility(View.GONE);
                break;
            case 3://3 服务器连接中断\n下拉重新加载
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText(netWorkTips[stateNo]);
                stateImg.setVisibility(View.GONE);
                stateNoWifeImg.setVisibility(View.VISIBLE);
                stateLodding.setVisibility(View.GONE);
                break;
            // Any number other than 0 to 3 hides the whole state overlay. Callers use 4 for
            // "content loaded".
            default: //4隐藏
                stateParent.setVisibility(View.GONE);
            break;
        }
    }

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_parent:
                    Entintent.putExtra("entId", relateEnt.entId);
                    startActivity(Entintent);
                    break;
                case R.id.ToEnt:
                    if (GlobalConfig.isLogin) {
                        mainActivity.startActivity(new Intent(mContext, HomeCarFileActivity.class));
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.ToGood:
                    mainActivity.ChangeBtn(3);
                    break;
                case R.id.hot_more:
                    mainActivity.ChangeBtn(2);
                    break;
                case R.id.locCity_Name:
                    mainActivity.showLocCity();//显示修改地址
                    break;
                case R.id.message_Parent:
                    if (GlobalConfig.isLogin) {
                        startActivity(new Intent(mContext, MessageActivity.class));
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.ToPlan://车库
                    if (GlobalConfig.isLogin) {
                        startActivity(new Intent(mContext, MyCarListOkActivity.class));
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                case R.id.Tofile://车档案
                    if (GlobalConfig.isLogin) {
                        startActivity(new Intent(mContext, FileMainActivity.class));
                    } else {
                        startActivity(LoginIntent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //---------------------二级维护-----------------
    ItemSerBean cacheEntSer = new ItemSerBean();
    VolleyInstance owerCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("获取用户信息" + response);
            hasNogetInfo = false;
            GetOwnerInfo myInfo = GlobalConfig.gsonGlobal.fromJson(response, GetOwnerInfo.class);
            if (myInfo.resultCode.equals("0000")) {
                GlobalConfig.getOwnerInfo = myInfo;
                GlobalConfig.isLogin = true;
                // The message count is requested only after owner info loads with "0000", using
                // the ownerId read by Login.
                GlobalConfig.isOpenLogistics = GlobalConfig.getOwnerInfo.ownerProfile.logisticsStatus;
                //---------------------查询消息
                MyVolleyUtils.GetNewsNoticeCounts(mainActivity, messageReadCallBack, ownerId, Tag);
            } else {
                // On a failure code the stored ownerId is wiped and UserChangeReceiver is
                // broadcast. This fragment listens for it too, so ToRefresh runs and Login then
                // finds an empty id. That marks the user logged out and hides the badge.
                GlobalConfig.isLogin = false;
                SharedPreferencesUtils.setString(mContext, "ownerId", "");
                AlertUtils.AlertTips(mContext, "提示", AllResultCode.AllResultCodeMap.get(myInfo.resultCode), "知道了");
                //-----------------------登陆失败
                BroadcastReceiverUtils.sendReceiver(mContext, "UserChangeReceiver");
            }
        }

        @Override
        protected void onResultError() {
            GlobalConfig.isLogin = false;
            LogUtils.log("获取用户信息失败");
            //登录回调失败
        }
    };


    VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("审核通过车辆" + response);
            // Every path of this callback fades the loading overlay out, which pairs with the
            // fadeIn done before the request.
            AnimationUtil.fadeOut(mContext, detailLoading);
            QueryAllVehicleByOwnerId allCar = GlobalConfig.gsonGlobal.fromJson(response, QueryAllVehicleByOwnerId.class);
            if (allCar.resultCode.equals("0000")) {
                // A null list and an empty list get the same prompt. The booking screen opens only
                // when at least one vehicle comes back.
                if (UiUtils.isEmptyObj(allCar.vehicleList)) {
                    AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
                } else if (allCar.vehicleList.size() == 0) {
                    AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
                } else {
                    // cacheEntSer was set just before the query, either from the adapter callback
                    // or from the first service of relateEnt.
                    ApponitIntent.putExtra("entId", cacheEntSer.entId);
                    ApponitIntent.putExtra("entSerId", cacheEntSer.entSerId);
                    mContext.startActivity(ApponitIntent);
                }
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(allCar.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
            //车库回调失败
        }
    };

    VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建订单" + response);
            // Fades out the overlay shown before CreateOrder, on success and failure alike.
            AnimationUtil.fadeOut(mContext, detailLoading);
            CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder .class);
            if (createOrder.resultCode.equals("0000")) {//下单成功
                // The global list is replaced by a new instance before copying. Any list another
                // screen took earlier is therefore left unchanged.
                GlobalConfig.payMethodList = new ArrayList<>();
                GlobalConfig.payMethodList.clear();
                GlobalConfig.payMethodList.addAll(createOrder.payMethodList);
                paySer.putExtra("logo", createOrder.entInfo.logo);
                paySer.putExtra("entFullName", createOrder.entInfo.entFullName);
                paySer.putExtra("serOrderId", createOrder.orderInfo.serOrderId);
                paySer.putExtra("orderAmt", createOrder.orderInfo.orderAmt);
                paySer.putExtra("orderName", createOrder.orderInfo.orderName);
                paySer.putExtra("entId", createOrder.orderInfo.entId);
                paySer.putExtra("orderType", createOrder.orderInfo.orderType);
                // The server's id field depends on orderType: 1 uses entSerId, 2 uses entPackId,
                // and anything else uses carProductId. All three are passed under the same
                // "entSerId" extra.
                if (createOrder.orderInfo.orderType == 1) {
                    paySer.putExtra("entSerId", createOrder.orderInfo.entSerId);
                } else if (createOrder.orderInfo.orderType == 2) {
                    paySer.putExtra("entSerId", createOrder.orderInfo.entPackId);
                } else {
                    paySer.putExtra("entSerId", createOrder.orderInfo.carProductId);
                }
                mContext.startActivity(paySer);
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
            }

        }

        @Override
        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };


    VolleyInstance BannerCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("轮播图" + response);
            // beanList is replaced by every parsed response, but the banner is redrawn only on
            // "0000".
            beanList = GlobalConfig.gsonGlobal.fromJson(response, GetBeanList.class);
            if (beanList.resultCode.equals("0000")) {
                RefreshBannerView();
            }

        }

        @Override
        protected void onResultError() {
            LogUtils.log("轮播图回调失败");
        }
    };


    VolleyInstance IndexEntCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            // The spinner is stopped for every parsed response, whatever the result code.
            swipeLayout.setRefreshing(false);
            GetIndexEntList Bcindex = GlobalConfig.gsonGlobal.fromJson(response, GetIndexEntList.class);
            if (Bcindex.resultCode.equals("0000")) {
                // Both lists are cleared only on "0000". On "5000" or a network error the previous
                // entries stay on screen.
                entInfoList.clear();
                newsNoticesList.clear();
                if (!UiUtils.isEmptyObj(Bcindex.entInfoList)) {
                    entInfoList.addAll(Bcindex.entInfoList);
                }
                if (!UiUtils.isEmptyObj(Bcindex.relateEnt)) {
                    relateEnt = Bcindex.relateEnt;
                } else {
                    relateEnt = null;
                }
                if (!UiUtils.isEmptyObj(Bcindex.newsNoticesList)) {
                    newsNoticesList.addAll(Bcindex.newsNoticesList);
                }
                // changeContent first sets the recommended shop, the hot list and the page state.
                // changeMa then rebuilds the marquee from the refreshed notices.
                changeContent();
                changeMa();
            } else if (Bcindex.resultCode.equals("5000")) {
                if (StringUtils.HaveListData(entInfoList)) {
                    PageState(4);
                    UiUtils.toastTipsByCode(mContext, Bcindex.resultCode, Toast.LENGTH_LONG);
                } else {
                    PageState(3);
                }
            } else {
                UiUtils.toastTipsByCode(mContext, Bcindex.resultCode, Toast.LENGTH_LONG);
            }

        }

        @Override
        protected void onResultError() {
            LogUtils.log("热门企业回调失败");
            swipeLayout.setRefreshing(false);
            // Same rule as "5000": existing data stays visible with a toast. An empty page shows
            // state 2 instead.
            if (StringUtils.HaveListData(entInfoList)) {
                UiUtils.toastTips(mContext, "请检查网络", Toast.LENGTH_LONG);
                PageState(4);
            } else {
                PageState(2);
            }
        }
    };
}
