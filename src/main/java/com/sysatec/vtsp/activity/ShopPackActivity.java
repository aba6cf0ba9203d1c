/*
 * Shows the detail page for one service item, package or car product, chosen by the entTye extra
 * (1, 2 or 3), and lets the user buy, book or ask a price for it. initData reads the extras and
 * builds reusable intents, and initView reads the entTye it set, so initData has to run first.
 * initView then wires the listeners and adapters, shows the loading state and requests the detail
 * through GetSerPack. CallBack fills the page via setData and then asks for recommendations, which
 * MoreCallBack hands to ChangeMore. Order, vehicle and recommendation requests report back to
 * CreatOrderCallBack, QueryAllCarCallBack and MoreCallBack, and all requests carry the same Tag.
 */
package com.sysatec.vtsp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.EntSer;
import com.sysatec.vtsp.bean.GetEntSerDetail;
import com.sysatec.vtsp.bean.GetMoreServices;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.bean.QueryAllVehicleByOwnerId;
import com.sysatec.vtsp.bean.SerScore;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.myadapter.BaseEntItemAdapter;
import com.sysatec.vtsp.myadapter.CommentsAdapter;
import com.sysatec.vtsp.myadapter.MoreSerAdapter;
import com.sysatec.vtsp.myadapter.PackImgAdapter;
import com.sysatec.vtsp.myadapter.PackTicketAdapter;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class ShopPackActivity extends BasicActivity implements View.OnClickListener {
    /**
     * ButterKnife assigns these fields from the ids in the bound layout; they stay null before
     * binding, so the code only touches them from initView and from later callbacks.
     */
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.serBack)
    ImageView serBack;
    @BindView(R.id.serName)
    TextView serName;
    @BindView(R.id.serPrice)
    TextView serPrice;
    @BindView(R.id.ToBuy)
    Button ToBuy;
    @BindView(R.id.doorPrice)
    TextView doorPrice;
    @BindView(R.id.serTypeName)
    TextView serTypeName;
    @BindView(R.id.serDetials)
    TextView serDetials;
    @BindView(R.id.tickectListView)
    MeasureListView tickectListView;
    @BindView(R.id.comments_bar)
    RatingBar commentsBar;
    @BindView(R.id.comentsSore)
    TextView comentsSore;
    @BindView(R.id.allPeople)
    TextView allPeople;
    @BindView(R.id.dashline1)
    View dashline1;
    @BindView(R.id.entComments1)
    LinearLayout entComments1;
    @BindView(R.id.entComments2)
    TextView entComments2;
    @BindView(R.id.ImgListView)
    MeasureListView ImgListView;
    @BindView(R.id.changeBtn)
    TextView changeBtn;
    @BindView(R.id.MoregiftList)
    MeasureGridView MoregiftList;
    @BindView(R.id.MoreSerTowName)
    TextView MoreSerTowName;

    @BindView(R.id.MoreSerTowPrice)
    TextView MoreSerTowPrice;
    @BindView(R.id.MoreSerAppoit)
    TextView MoreSerAppoit;
    @BindView(R.id.MoretickectListView)
    MeasureListView MoretickectListView;

    @BindView(R.id.EntName)
    TextView EntName;
    @BindView(R.id.toMe)
    TextView toMe;
    @BindView(R.id.entAdd)
    TextView entAdd;
    @BindView(R.id.ent_tel)
    ImageButton entTel;
    @BindView(R.id.payNow)
    TextView payNow;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;

    @BindView(R.id.MoreSerTow)
    LinearLayout MoreSerTow;
    @BindView(R.id.Moredashline)
    View Moredashline;
    @BindView(R.id.hasScoreNum)
    TextView hasScoreNum;
    @BindView(R.id.moreTopView)
    View moreTopView;
    @BindView(R.id.moreGoodsParent)
    LinearLayout moreGoodsParent;

    @BindView(R.id.startBar)
    RatingBar startBar;
    @BindView(R.id.startScore)
    TextView startScore;
    @BindView(R.id.nogoodTv)
    TextView nogoodTv;
    @BindView(R.id.goodTv)
    TextView goodTv;
    @BindView(R.id.commentSet)
    ImageView commentSet;
    @BindView(R.id.CommentTypeParent)
    LinearLayout CommentTypeParent;
    @BindView(R.id.commentList)
    MeasureListView commentList;
    @BindView(R.id.commentListParent)
    LinearLayout commentListParent;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.hasSelTv)
    TextView hasSelTv;
    @BindView(R.id.serPriceMoney)
    TextView serPriceMoney;
    @BindView(R.id.GvList)
    GridView GvList;
    @BindView(R.id.closeSerImg)
    ImageButton closeSerImg;
    @BindView(R.id.SelPricepp)
    LinearLayout SelPricepp;
    @BindView(R.id.SelPriceParent)
    RelativeLayout SelPriceParent;
    @BindView(R.id.entParent)
    LinearLayout entParent;
    @BindView(R.id.toEntComment)
    LinearLayout toEntComment;
    @BindView(R.id.setIp)
    TextView setIp;

    /**
     * Background of loadingImageView, taken in initView; PageState starts and stops it, so
     * PageState must not run before initView has assigned it.
     */
    AnimationDrawable animationDrawable;
    private Intent paySer;
    /**
     * Read from the extras in initData, where an explicit 0 becomes 1. It picks the title from
     * GoodType, which info object CallBack reads, which name field setData shows and the order
     * type that payNow sends.
     */
    private int entTye = 1;  //1serItem 2serPack 3carProduct
    /**
     * Indexed by entTye - 1, so entTye 2 gives index 1; initView checks the 1..3 range before
     * indexing.
     */
    private String[] GoodType = {"服务详情", "套餐详情", "车品详情"};
    /**
     * entId starts from the extras, but CallBack overwrites it with the enterprise id in the
     * detail response whenever that response carries entInfo.
     */
    private int entId, entSerId;
    BaseEntItemAdapter baseSerAdapter;
    CommentsAdapter commenAdapter;
    /**
     * Both start as empty objects so that payNow's emptiness check and setData have something to
     * read; CallBack replaces them with the parsed response.
     */
    GetEntSerDetail getEntSerDetail = new GetEntSerDetail();
    EntSer entSerInfo = new EntSer();
    private String phone;
    /**
     * One list instance that is handed to commenAdapter; setData clears and refills it instead of
     * passing the response list directly.
     */
    private ArrayList<SerScore> commentLists = new ArrayList<>();
    /**
     * Built once in initData and reused on every launch, so extras put on them stay on the object
     * until they are overwritten.
     */
    private Intent ApponitIntent, commentIntent, LoginIntent;

    private MoreSerAdapter googsAdapter;
    /**
     * Stays false until the first "0000" recommendations response. After that, MoreCallBack fades
     * out detailLoading, which the 换一批 click fades in.
     */
    private boolean isMoreSer = false;
    private Intent AskPriceIntent; //询价
    int priceType;
    /**
     * Id of the package section picked in the price picker, or 0 when none is picked. ToBuy sends
     * it with the order, and CreatOrderCallBack hides the picker only when it is non-zero.
     */
    int entSerSectionId = 0;
    //是否为询价示例
    boolean isInqury = false;
    /**
     * From the extras; true for pages opened from the recommended-service row. The button then
     * reads 立即预约, and payNow goes to the vehicle check and booking instead of ordering.
     */
    boolean isSerTwo = false;
    /**
     * Tells QueryAllCarCallBack which service to book. payNow sets true, which books this page's
     * entSerInfo, and the recommended-service button sets false, which books moreBean.entSerInfo.
     */
    boolean isTopSer = false;
    /**
     * Copied from the detail response for service items and forwarded to AskPriceActivity when
     * payNow takes the inquiry path.
     */
    int isNeedBrief;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initPayBro registered, using the instance it returned.
        BroadcastReceiverUtils.destroyReceiver(mContext, PayOkAndCloseReceiver);
        // Cancelling at destroy drops any detail, order or vehicle request still in flight, so its
        // callback does not run after the page is gone.
        MyVolleyUtils.setCancelTag(Tag);
    }

    private BroadcastReceiver PayOkAndCloseReceiver;
    BroadcastReceiverCallback PayOkAndCloseCallBack;

    /**
     * Registers a callback under the action name "PayOkAndCloseReceiver". When that broadcast
     * arrives, this page finishes.
     */
    private void initPayBro() {
        PayOkAndCloseCallBack = new BroadcastReceiverCallback() {
            @Override
            public void receiver(Context context, Intent intent) {
                LogUtils.log(" 购买成功关闭");
                finish();
            }
        };
        PayOkAndCloseReceiver = BroadcastReceiverUtils.registerReceiver(mContext, "PayOkAndCloseReceiver", PayOkAndCloseCallBack);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shoppack;
    }

    /**
     * The time suffix gives each instance its own request tag, so onDestroy cancels only this page's
     * requests and not those of another ShopPackActivity opened from the recommendation row.
     */
    private String Tag = "ShopPackActivity" + System.currentTimeMillis();

    /**
     * Also creates the booking, comment, payment, login and ask-price intents that the click
     * handlers and callbacks later fill with extras.
     */
    @Override
    public void initData() {
        initPayBro();
        ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
        isSerTwo = getIntent().getBooleanExtra("isSerTwo", false);
        entSerId = getIntent().getIntExtra("entSerId", 0);
        entTye = getIntent().getIntExtra("entTye", 1);
        // getIntExtra's default of 1 only covers a missing key; an extra that is explicitly 0 is
        // also treated as a service item.
        if (entTye == 0) {
            entTye = 1;
        }
        entId = getIntent().getIntExtra("entId", 0);
        LogUtils.log("entId: " + entId + "  entTye: " + entTye + " entSerId: " + entSerId + " isSerTwo:" + isSerTwo);
        commentIntent = new Intent(mContext, EntScoreActivity.class);
        paySer = new Intent(mContext, PayAppointActivity.class);
        LoginIntent = new Intent(mContext, LoginByPhoneActivity.class);
        AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
    }

    @Override
    public void initAction() {

    }

    @Override
    public void initView(View view) {
        basetopGoback.setOnClickListener(this);
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        if (entTye >= 1 && entTye <= 3) {
            basetopCenter.setText(GoodType[entTye - 1]);
        } else {
            basetopCenter.setText("套餐详情");
            PageState(2);
            LogUtils.log("参数非法");
            return;
        }
        noWifiMore.setOnClickListener(this);
        entParent.setOnClickListener(this);
        tickectListView.setFocusable(false);
        entComments1.setOnClickListener(this);
        goodTv.setOnClickListener(this);
        nogoodTv.setOnClickListener(this);
        commentListParent.setOnClickListener(this);
        commentList.setFocusable(false);
        // Starts with no list; setData hands it commentLists once the detail arrives.
        commenAdapter = new CommentsAdapter(mContext, null);
        commentList.setAdapter(commenAdapter);
        payNow.setOnClickListener(this);
        entTel.setOnClickListener(this);

        serTypeName.setText(GoodType[entTye - 1]);
        dashline1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        entComments2.setOnClickListener(this);
        ImgListView.setFocusable(false);
        changeBtn.setOnClickListener(this);
        Moredashline.setVisibility(View.GONE);
        // This listener sends the click to the MoreSerAppoit case of onClick. ChangeMore replaces
        // it with its own listener once a recommended service is shown.
        MoreSerAppoit.setOnClickListener(this);
        MoregiftList.setFocusable(false);

        googsAdapter = new MoreSerAdapter(mContext, null);
        MoregiftList.setAdapter(googsAdapter);

        MoretickectListView.setFocusable(false);
        //套餐更多推荐
        baseSerAdapter = new BaseEntItemAdapter(mContext, null, 1, new BaseEntChildrenInterface() {
            @Override
            public void EntChangeType(ItemSerBean ItemChildrenBean, int SelPosition) {
                UiUtils.toast(mContext, "选规格" + SelPosition);
            }

            @Override
            public void EntChangePay(ItemSerBean ItemChildrenBean, int SelPosition) {
                AnimationUtil.fadeIn(mContext, detailLoading);
                // Creates an order of type 1 for the tapped item's entSerId, using the owner's
                // current vehicle and section 0; CreatOrderCallBack handles the reply.
                MyVolleyUtils.CreateOrder(ShopPackActivity.this, CreatOrderCallBack, 1, ItemChildrenBean.entSerId, GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId, 0, 0, Tag);
            }

            @Override
            public void EntChangeInquiry(ItemSerBean ItemChildrenBean, int SelPosition) {
                AskPriceIntent.putExtra("isNeedBrief", ItemChildrenBean.isNeedBrief);
                AskPriceIntent.putExtra("entSerId", ItemChildrenBean.entSerId);
                startActivity(AskPriceIntent);
            }
        });
        MoretickectListView.setAdapter(baseSerAdapter);
        // moreBean is still null here, so this only hides the recommendation section until
        // MoreCallBack fills it.
        ChangeMore();
        PageState(1);
        MyVolleyUtils.GetSerPack(this, CallBack, "" + entSerId, entTye, Tag);
    }

    /**
     * Handles the detail response. It first shows state 2 and hides the overlay with state 4 only
     * when the code is "0000" and the info object for entTye is present, so any other outcome
     * leaves the no-data state showing.
     */
    private VolleyInstance CallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("套餐详情返回" + response);
            PageState(2);
            try {
                getEntSerDetail = GlobalConfig.gsonGlobal.fromJson(response, GetEntSerDetail.class);
                if (getEntSerDetail.resultCode.equals("0000")) {
                    if (!UiUtils.isEmptyObj(getEntSerDetail)) {

                        // Each product kind arrives in its own field: entPackInfo for 2,
                        // entCarProductInfo for 3, and entSerInfo for 1 or anything else.
                        if (entTye == 2) {
                            entSerInfo = getEntSerDetail.entPackInfo;
                        } else if (entTye == 3) {
                            entSerInfo = getEntSerDetail.entCarProductInfo;
                        } else {
                            entSerInfo = getEntSerDetail.entSerInfo;
                        }
                        if (!UiUtils.isEmptyObj(entSerInfo)) {
                            PageState(4);//显示出就直接隐藏掉了
                            if (!UiUtils.isEmptyObj(getEntSerDetail.entInfo)) {
                                // The resolved enterprise id is used by the recommendation request
                                // below and later by orders, comments and the enterprise page.
                                entId = getEntSerDetail.entInfo.entId;
                            }
                            // setData runs inside this try, so an exception while filling the page
                            // also ends in the catch below, which shows the overlay again with the
                            // parse-error text.
                            setData();
                            // Recommendations are requested only after a successful detail, so
                            // that they use the entId resolved above.
                            MyVolleyUtils.GetMoreServices(ShopPackActivity.this, MoreCallBack, entId, entTye, entSerId, Tag);
                        }
                    }
                } else {
                    // Keeps state 2 but replaces its text with the message mapped from the result
                    // code.
                    stateTips.setText(AllResultCode.AllResultCodeMap.get(getEntSerDetail.resultCode));
                }
            } catch (Exception e) {
                PageState(2);
                stateTips.setText("数据解析错误");
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("套餐详情返回失败");
            PageState(3);
        }
    };

    GetMoreServices moreBean;
    /**
     * Handles recommendation responses from both the first request in CallBack and each 换一批 click;
     * the body is not wrapped in a try.
     */
    private VolleyInstance MoreCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {

            LogUtils.log("更多服务返回" + response);
            if (isMoreSer) {
                AnimationUtil.fadeOut(mContext, detailLoading);
            }
            GetMoreServices bean = GlobalConfig.gsonGlobal.fromJson(response, GetMoreServices.class);
            // Only result code "0000" replaces moreBean and refreshes the section. Any other code
            // keeps the shown section, its 换一批 button and the bean the booking callbacks read.
            if (bean.resultCode.equals("0000")) {
                moreBean = bean;
                isMoreSer = true;
                ChangeMore();
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("更多服务失败");
            if (isMoreSer) {
                AnimationUtil.fadeOut(mContext, detailLoading);
            }
        }
    };

    /**
     * Hides the whole section when there is no moreBean or when both entPackList and serList are
     * empty. Otherwise the gift grid shows only with packs, and the single service row shows only
     * when entSerInfo has a name. serList always goes to baseSerAdapter. For example, no packs and
     * three services give a visible section, a hidden grid and three adapter rows.
     */
    private void ChangeMore() {
        if (UiUtils.isEmptyObj(moreBean)) {
            moreGoodsParent.setVisibility(View.GONE);
        } else {
            if (!StringUtils.HaveListData(moreBean.entPackList) && !StringUtils.HaveListData(moreBean.serList)) {
                moreGoodsParent.setVisibility(View.GONE);
            } else {
                moreGoodsParent.setVisibility(View.VISIBLE);
                //礼包
                MoregiftList.setVisibility(View.GONE);
                if (StringUtils.HaveListData(moreBean.entPackList)) {
                    googsAdapter.setList(moreBean.entPackList);
                    googsAdapter.notifyDataSetChanged();
                    MoregiftList.setVisibility(View.VISIBLE);
                }
                //服务
                MoreSerTow.setVisibility(View.GONE);
                if (!UiUtils.isEmptyObj(moreBean.entSerInfo) && !UiUtils.isEmpty(moreBean.entSerInfo.serItemName)) {
                    MoreSerTow.setVisibility(View.VISIBLE);
                    MoreSerTowName.setText(UiUtils.returnNoNullStr(moreBean.entSerInfo.serItemName));
                    if (moreBean.entSerInfo.priceType == 2) {
                        // A price type of 2 shows a range, so lowPrice 80 and highPrice 120
                        // display as "80-120"; any other type shows the single price.
                        MoreSerTowPrice.setText(UiUtils.floatToInt(moreBean.entSerInfo.lowPrice) + "-" + UiUtils.floatToInt(moreBean.entSerInfo.highPrice));
                    } else
                        MoreSerTowPrice.setText(UiUtils.floatToInt(moreBean.entSerInfo.price));

                    // Replaces the listener set in initView. It requires login, and it clears
                    // isTopSer so that QueryAllCarCallBack books moreBean.entSerInfo rather than
                    // this page's service.
                    MoreSerAppoit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GlobalConfig.isLogin) {
                                isTopSer = false;
                                AnimationUtil.fadeIn(mContext, detailLoading);
                                MyVolleyUtils.QueryAllVehicleByOwnerId(ShopPackActivity.this, QueryAllCarCallBack, Tag);
                            } else {
                                startActivity(LoginIntent);
                            }
                        }
                    });
                    // Opens another ShopPackActivity as a service item with isSerTwo true, so that
                    // page books instead of ordering. moreBean is read at click time, so after 换一批
                    // the row opens the current recommendation.
                    MoreSerTow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent serIntent = new Intent(mContext, ShopPackActivity.class);
                            serIntent.putExtra("entTye", 1);
                            serIntent.putExtra("entId", moreBean.entSerInfo.entId);
                            serIntent.putExtra("entSerId", moreBean.entSerInfo.entSerId);
                            serIntent.putExtra("isSerTwo", true);
                            mContext.startActivity(serIntent);
                        }
                    });
                }
                //更多服务内容
                baseSerAdapter.setList(moreBean.serList);
                baseSerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the page from entSerInfo and getEntSerDetail, which CallBack sets just before calling
     * this.
     */
    private void setData() {

        if (!UiUtils.isEmpty(entSerInfo.back)) {
            Picasso.with(mContext).load(StringUtils.getHttpUrl(entSerInfo.back)).placeholder(R.drawable.icon).error(R.drawable.icon).into(serBack);
            serBack.setOnClickListener(this);
        }

        // Price type 2 shows a range. It becomes an inquiry only for service items with isMatch 0,
        // and for packages it sets up the section picker. Other price types show the fixed price
        // with the store price struck through.
        if (entSerInfo.priceType == 2) {
            payNow.setText("立即购买");
            serPrice.setText(UiUtils.floatToInt(entSerInfo.lowPrice) + "-" + UiUtils.floatToInt(entSerInfo.highPrice));
            //判断是否为询价示例
            if (entTye == 1) {
                //isMatch 0 是不包含价格 显示为询价
                if (entSerInfo.isMatch == 0) {
                    payNow.setText("立即询价");
                    isInqury = true;
                }
            } else if (entTye == 2) {
                initSelPrice();
            }
        } else {
            payNow.setText("立即购买");
            serPrice.setText("" + UiUtils.floatToInt(entSerInfo.price));
            doorPrice.setText("门店价：￥" + UiUtils.floatToInt(entSerInfo.orgPrice));
            // ORs in the strike-through flag so the paint's existing flags are kept.
            doorPrice.getPaint().setFlags(doorPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Applied after the price branch, so the booking label wins over both the buy and inquiry
        // labels.
        if (isSerTwo) {
            payNow.setText("立即预约");
        }
        serDetials.setText(UiUtils.returnNoNullStrDefault(entSerInfo.itemBrief, "暂无详情"));
        if (StringUtils.HaveListData(getEntSerDetail.tickectList)) {
            tickectListView.setAdapter(new PackTicketAdapter(mContext, getEntSerDetail.tickectList));
        }

        startBar.setRating(getEntSerDetail.scoreValue);
        commentsBar.setRating(getEntSerDetail.scoreValue);
        allPeople.setText(getEntSerDetail.scoreVolume + "人评价");
        hasScoreNum.setText(getEntSerDetail.scoreVolume + "人评价");

        String scoreAndAllString;
        // Only a zero score together with zero reviewers counts as no reviews; for example, a
        // score of 4.5 from 10 people shows "4.5分 " with the filter row visible.
        if (getEntSerDetail.scoreValue == 0 && getEntSerDetail.scoreVolume == 0) {
            scoreAndAllString = "暂无评价 ";
            commentSet.setVisibility(View.GONE);
            CommentTypeParent.setVisibility(View.GONE);
        } else {
            scoreAndAllString = getEntSerDetail.scoreValue + "分 ";
            commentSet.setVisibility(View.VISIBLE);
            CommentTypeParent.setVisibility(View.VISIBLE);
            goodTv.setText("非常满意（" + getEntSerDetail.pleased + ")");
            nogoodTv.setText("不满意（" + getEntSerDetail.pleasedNo + ")");
        }
        comentsSore.setText(scoreAndAllString);
        startScore.setText(scoreAndAllString);


        // An empty list hides the comment block; otherwise its contents are copied into
        // commentLists, which is the list the adapter holds.
        if (getEntSerDetail.scoreList.size() == 0) {
            commentListParent.setVisibility(View.GONE);
        } else {
            commentListParent.setVisibility(View.VISIBLE);
            commentLists.clear();
            commentLists.addAll(getEntSerDetail.scoreList);
            commenAdapter.setList(commentLists);
            commenAdapter.notifyDataSetChanged();
        }
        if (!UiUtils.isEmptyObj(getEntSerDetail.entInfo)) {
            EntName.setText(UiUtils.returnNoNullStr(getEntSerDetail.entInfo.entFullName));
            entAdd.setText(UiUtils.returnNoNullStr(getEntSerDetail.entInfo.address));
            phone = getEntSerDetail.entInfo.phone;
            // Distance text from the device's position in GlobalConfig to the enterprise's
            // coordinates, formatted by gps2mString.
            toMe.setText(UiUtils.gps2mString(GlobalConfig.latitude, GlobalConfig.longitude, getEntSerDetail.entInfo.latitude, getEntSerDetail.entInfo.longitude));
        } else {
            toMe.setText("");
            entAdd.setText("暂无企业地址");
            EntName.setText("");
        }
        if (entTye == 2) {
            serName.setText(UiUtils.returnNoNullStr(entSerInfo.packName));
        } else if (entTye == 3) {
            serName.setText(UiUtils.returnNoNullStr(entSerInfo.productName));
        } else {
            isNeedBrief = getEntSerDetail.isNeedBrief;
            serName.setText(UiUtils.returnNoNullStr(entSerInfo.serItemName));
        }
        // Non-empty image URLs img1 to img10 are appended in order; the image list adapter is
        // created only if at least one was found.
        if (!UiUtils.isEmpty(entSerInfo.img1)) {
            EntSerImgs.add(entSerInfo.img1);
        }
        if (!UiUtils.isEmpty(entSerInfo.img2)) {
            EntSerImgs.add(entSerInfo.img2);
        }
        if (!UiUtils.isEmpty(entSerInfo.img3)) {
            EntSerImgs.add(entSerInfo.img3);
        }
        if (!UiUtils.isEmpty(entSerInfo.img4)) {
            EntSerImgs.add(entSerInfo.img4);
        }
        if (!UiUtils.isEmpty(entSerInfo.img5)) {
            EntSerImgs.add(entSerInfo.img5);
        }
        if (!UiUtils.isEmpty(entSerInfo.img6)) {
            EntSerImgs.add(entSerInfo.img6);
        }
        if (!UiUtils.isEmpty(entSerInfo.img7)) {
            EntSerImgs.add(entSerInfo.img7);
        }
        if (!UiUtils.isEmpty(entSerInfo.img8)) {
            EntSerImgs.add(entSerInfo.img8);
        }
        if (!UiUtils.isEmpty(entSerInfo.img9)) {
            EntSerImgs.add(entSerInfo.img9);
        }
        if (!UiUtils.isEmpty(entSerInfo.img10)) {
            EntSerImgs.add(entSerInfo.img10);
        }
        if (StringUtils.HaveListData(EntSerImgs)) {
            ImgListView.setAdapter(new PackImgAdapter(mContext, EntSerImgs));
        }
    }

    private ArrayList<String> EntSerImgs = new ArrayList<>();

    /**
     * Preselects the first section: it flags that section, shows its name and price and stores its
     * id. With no sections, entSerSectionId stays 0 and the grid is empty.
     */
    private void initSelPrice() {
        SelPriceParent.setOnClickListener(this);
        closeSerImg.setOnClickListener(this);
        ToBuy.setOnClickListener(this);
        GvList.setFocusable(false);
        if (StringUtils.HaveListData(getEntSerDetail.entPackSectionList)) {
            getEntSerDetail.entPackSectionList.get(0).isSel = true;
            hasSelTv.setText("已选择：" + getEntSerDetail.entPackSectionList.get(0).sectionName);
            serPriceMoney.setText(UiUtils.floatToInt(getEntSerDetail.entPackSectionList.get(0).sectionPrice));
            entSerSectionId = getEntSerDetail.entPackSectionList.get(0).entSerSectionId;
        }
        GvList.setAdapter(new GvAdapter());
    }

    /**
     * Handles every order request, whether it came from payNow, ToBuy or a recommended item. On
     * "0000" it fills the reused paySer intent and starts PayAppointActivity; other codes show the
     * mapped message.
     */
    VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建订单" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            if (entSerSectionId != 0) {
                SelPriceParent.setVisibility(View.GONE);
            }
            CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
            if (createOrder.resultCode.equals("0000")) {
                // The global payment method list is replaced with this order's methods before the
                // payment screen starts.
                GlobalConfig.payMethodList = new ArrayList<>();
                GlobalConfig.payMethodList.clear();
                GlobalConfig.payMethodList.addAll(createOrder.payMethodList);
                paySer.putExtra("logo", createOrder.entInfo.logo);
                paySer.putExtra("entFullName", createOrder.entInfo.entFullName);
                paySer.putExtra("serOrderId", createOrder.orderInfo.serOrderId);

                paySer.putExtra("orderAmt", createOrder.orderInfo.orderAmt);
                paySer.putExtra("orderName", createOrder.orderInfo.orderName);
                paySer.putExtra("entId", entId);
                paySer.putExtra("orderType", createOrder.orderInfo.orderType);
                // 1 服务  2套餐 其他车品
                if (createOrder.orderInfo.orderType == 1) {
                    paySer.putExtra("entSerId", createOrder.orderInfo.entSerId);
                } else if (createOrder.orderInfo.orderType == 2) {
                    paySer.putExtra("entSerId", createOrder.orderInfo.entPackId);
                } else {
                    paySer.putExtra("entSerId", createOrder.orderInfo.carProductId);
                }
                mContext.startActivity(paySer);
            } else {
                AlertUtils.AlertTips(mContext, "提示", AllResultCode.AllResultCodeMap.get(createOrder.resultCode), "知道了");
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
     * Checks that the owner has an approved vehicle before booking. A null or empty vehicleList
     * prompts the user to go to the garage, and otherwise ApponitIntent is started with the
     * service chosen by isTopSer.
     */
    VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("审核通过车辆" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            QueryAllVehicleByOwnerId allCar = GlobalConfig.gsonGlobal.fromJson(response, QueryAllVehicleByOwnerId.class);
            if (allCar.resultCode.equals("0000")) {
                if (UiUtils.isEmptyObj(allCar.vehicleList)) {
                    AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
                } else {
                    if (allCar.vehicleList.size() == 0) {
                        AlertUtils.AddCarTips(mContext, "提示", "您车库尚无已审核通过的车辆\n是否前往车库进行查看？");
                        return;
                    }
                    if (isTopSer) {
                        ApponitIntent.putExtra("entId", entId);
                        // When the detail has no entSerInfo, the entSerId extra is not put, so the
                        // intent keeps whatever value it held before.
                        if (!UiUtils.isEmptyObj(getEntSerDetail.entSerInfo))
                            ApponitIntent.putExtra("entSerId", getEntSerDetail.entSerInfo.entSerId);
                    } else {
                        ApponitIntent.putExtra("entId", entId);
                        ApponitIntent.putExtra("entSerId", moreBean.entSerInfo.entSerId);
                    }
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
        }
    };

    /**
     * 1 shows loading with the animation, 2 shows no data and 3 shows a network error, both with
     * the retry button; any other number, such as 4, hides the overlay and stops the animation.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("暂无该商品数据");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 3:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            default:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.basetop_goback:
                finish();
                break;
            case R.id.ent_tel:
                if (UiUtils.isEmpty(phone)) {
                    AlertUtils.showCommenTips(mContext, "这商家很懒，没留下详细的联系方式", "好的");
                } else {
                    // Commas become spaces before the split, so "111,222 333" gives three numbers.
                    // "111, 222" gives an empty piece between them, which the loop skips.
                    final String[] sourceStrArray = phone.replace(",", " ").split(" ");
                    ActionSheetDialog telDialog = new ActionSheetDialog(mContext);
                    telDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        final int j = i;
                        if (!UiUtils.isEmpty(sourceStrArray[j])) {
                            telDialog.addSheetItem("呼叫：" + sourceStrArray[j], ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in; the user still places the call.
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sourceStrArray[j]));
                                            startActivity(intent);
                                        }
                                    });
                        }
                    }
                    telDialog.show();
                }
                break;
            // Retry from state 2 or 3: it shows loading again and repeats the same detail request.
            case R.id.noWifiMore:
                PageState(1);
                MyVolleyUtils.GetSerPack(this, CallBack, "" + entSerId, entTye, Tag);
                break;
            // commentIntent is shared with the filter cases below, so a scoreType put by a filter
            // click stays on it for later launches.
            case R.id.commentListParent:
                commentIntent.putExtra("entId", entId);
                commentIntent.putExtra("entSerId", entSerId);
                commentIntent.putExtra("commentType", entTye);
                startActivity(commentIntent);
                break;
            case R.id.entComments2://查看全部评论
                commentIntent.putExtra("entId", entId);
                commentIntent.putExtra("entSerId", entSerId);
                commentIntent.putExtra("commentType", entTye);
                startActivity(commentIntent);
                break;
            case R.id.goodTv://满意评论
                commentIntent.putExtra("entId", entId);
                commentIntent.putExtra("entSerId", entSerId);
                commentIntent.putExtra("commentType", entTye);
                commentIntent.putExtra("scoreType", 1);
                startActivity(commentIntent);
                break;
            case R.id.nogoodTv://不满意评论
                commentIntent.putExtra("entId", entId);
                commentIntent.putExtra("entSerId", entSerId);
                commentIntent.putExtra("commentType", entTye);
                commentIntent.putExtra("scoreType", 2);
                startActivity(commentIntent);
                break;
            // Tapping the dimmed overlay and tapping the close button both slide the picker away
            // and fade the overlay.
            case R.id.SelPriceParent:
            case R.id.closeSerImg://关闭规格窗
                AnimationUtil.SlideOutToBotton(mContext, SelPricepp);
                AnimationUtil.fadeOut(mContext, SelPriceParent);
                break;
            // Buys the package with the section picked in the grid; it checks login and a current
            // vehicle first, just as payNow does.
            case R.id.ToBuy: //套餐购买
                if (!GlobalConfig.isLogin) {
                    startActivity(LoginIntent);
                    return;
                }
                if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo)) {
                    AlertUtils.AlertAddCar(mContext);
                    return;
                }
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.CreateOrder(ShopPackActivity.this, CreatOrderCallBack, 2, entSerId, GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId, entSerSectionId, 0, Tag);
                break;
            // MoreCallBack fades the overlay out only once isMoreSer is true, that is, after one
            // earlier successful recommendations response.
            case R.id.changeBtn: //换一批
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.GetMoreServices(this, MoreCallBack, entId, entTye, entSerId, Tag);
                break;
            case R.id.MoreSerAppoit:
                AnimationUtil.fadeIn(mContext, detailLoading);
                MyVolleyUtils.QueryAllVehicleByOwnerId(this, QueryAllCarCallBack, Tag);
                break;
            case R.id.serBack:
                if (!UiUtils.isEmpty(entSerInfo.back)) {
                    AlertUtils.showProDialog(mContext, entSerInfo.back);
                }
                break;
            // The checks run in order: login, current vehicle, loaded detail, then booking for
            // isSerTwo, inquiry, the section picker for range-priced packages, and finally a
            // direct order with entTye as the order type.
            case R.id.payNow:
                if (!GlobalConfig.isLogin) {
                    startActivity(LoginIntent);
                    return;
                }
                if (UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo)) {
                    AlertUtils.AlertAddCar(mContext);
                    return;
                }
                if (UiUtils.isEmptyObj(getEntSerDetail) || UiUtils.isEmptyObj(entSerInfo)) {
                    AlertUtils.AlertTips(mContext, "提示", "无法购买此商品", "知道了");
                    return;
                }

                if (isSerTwo) {
                    isTopSer = true;
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    LogUtils.log("准备预约二级维护");
                    MyVolleyUtils.QueryAllVehicleByOwnerId(this, QueryAllCarCallBack, Tag);
                    return;
                }
                if (isInqury) {
                    AskPriceIntent.putExtra("isNeedBrief", isNeedBrief);
                    AskPriceIntent.putExtra("entSerId", entSerId);
                    startActivity(AskPriceIntent);
                    return;
                }
                // Range-priced packages need a section first, so the picker opens here and the
                // order is sent from ToBuy.
                if (entTye == 2 && entSerInfo.priceType == 2) {
                    SelPriceParent.setVisibility(View.VISIBLE);
                    AnimationUtil.SlideFromBotton(mContext, SelPricepp);
                } else {
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.CreateOrder(ShopPackActivity.this, CreatOrderCallBack, entTye, entSerId, GlobalConfig.getOwnerInfo.carInfo.ownerVehicleId, 0, 0, Tag);
                }
                break;
            case R.id.entComments1: //查看全部评论
                commentIntent.putExtra("entId", entId);
                commentIntent.putExtra("entSerId", entSerId);
                commentIntent.putExtra("commentType", entTye);
                startActivity(commentIntent);
                break;
            case R.id.entParent: //企业信息
                Intent storeMainIntent = new Intent(mContext, ShopDetail.class);
                storeMainIntent.putExtra("entId", entId);
                startActivity(storeMainIntent);
                break;
        }
    }

    /**
     * Grid of package sections for the price picker; it reads the sections straight from
     * getEntSerDetail and inflates a fresh row view for each position.
     */
    private class GvAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 when there are no sections, so getView is never called against an empty
            // list.
            return !StringUtils.HaveListData(getEntSerDetail.entPackSectionList) ? 0 : getEntSerDetail.entPackSectionList.size();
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
            convertView = View.inflate(mContext, R.layout.item_newtime, null);
            final TextView tabTime = convertView.findViewById(R.id.tabTime);
            tabTime.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
            if (getEntSerDetail.entPackSectionList.get(position).isSel) {
                tabTime.setBackgroundResource(R.drawable.shape_corners_orange_write);
            } else {
                tabTime.setBackgroundResource(R.drawable.selector_btn_gray);
            }
            tabTime.setText(UiUtils.returnNoNullStr(getEntSerDetail.entPackSectionList.get(position).sectionName));
            tabTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag before setting the tapped one, so exactly one section
                    // stays selected and its price, id and label match the highlight.
                    for (int i = 0; i < getEntSerDetail.entPackSectionList.size(); i++) {
                        getEntSerDetail.entPackSectionList.get(i).isSel = false;
                    }
                    getEntSerDetail.entPackSectionList.get(position).isSel = true;
                    serPriceMoney.setText(UiUtils.floatToInt(getEntSerDetail.entPackSectionList.get(position).sectionPrice));
                    entSerSectionId = getEntSerDetail.entPackSectionList.get(position).entSerSectionId;
                    hasSelTv.setText("已选择：" + getEntSerDetail.entPackSectionList.get(position).sectionName);
                    GvAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

}
