/*
 * Shows the confirmation screen after an order is paid, and offers the same shop's other services.
 * initData copies the launching intent's extras into fields that initView then reads, so initView
 * depends on initData having run first. Orders of type 6 or 7 show the vehicle plate and no extra
 * services. For other types, a GetMoreServices request is sent from initAction and again from
 * changeBtn; MoreCallBack parses the reply into moreBean, and ChangeMore fills the gift grid, the
 * second-service row and the service list from it. List actions and the appointment button go on
 * to CreatOrderCallBack or QueryAllCarCallBack, which open the next screen, and every request
 * carries Tag.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.CreateOrder;
import com.sysatec.vtsp.bean.GetMoreServices;
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.bean.QueryAllVehicleByOwnerId;
import com.sysatec.vtsp.holder.HomeChildern;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.myadapter.BaseEntItemAdapter;
import com.sysatec.vtsp.myadapter.MoreSerAdapter;
import com.sysatec.vtsp.ui.file.OrderFileDetialActivity;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.MeasureListView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class PayAppointOkActivity extends BasicActivity {

    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.changeBtn)
    TextView changeBtn;
    @BindView(R.id.EntName)
    TextView EntName;
    @BindView(R.id.typeName)
    TextView typeName;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.EntSerName)
    TextView EntSerName;
    @BindView(R.id.PayNum)
    TextView PayNum;
    @BindView(R.id.dashline)
    View dashline;
    @BindView(R.id.dashline1)
    View dashline1;
    @BindView(R.id.dashline2)
    View dashline2;
    @BindView(R.id.toMyOrder)
    TextView toMyOrder;
    @BindView(R.id.topTips)
    TextView topTips;

    /**
     * Created only for order types other than 6 and 7. ChangeMore gives it moreBean.serList only
     * after a successful more-services reply, and that request is only sent for those same types.
     */
    BaseEntItemAdapter baseSerAdapter;


    @BindView(R.id.moreGoodsParent)
    LinearLayout moreGoodsParent;
    @BindView(R.id.MoreSerTow)
    LinearLayout MoreSerTow;
    @BindView(R.id.MoreSerTowName)
    TextView MoreSerTowName;
    @BindView(R.id.MoreSerTowPrice)
    TextView MoreSerTowPrice;
    @BindView(R.id.MoretickectListView)
    MeasureListView MoretickectListView;

    @BindView(R.id.MoreSerAppoit)
    TextView MoreSerAppoit;

    @BindView(R.id.MoregiftList)
    MeasureGridView MoregiftList;
    @BindView(R.id.Moredashline)
    View Moredashline;

    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;

    @BindView(R.id.moreTopView)
    View moreTopView;
    @BindView(R.id.orderNameTv)
    TextView orderNameTv;

    private Intent getIn;
    /**
     * Set in initData to a third of GlobalConfig.widthVal, less 40: with widthVal 1080 that is 360
     * - 40 = 320.
     */
    int imgWith;
    /**
     * Holds the last successful GetMoreServices reply and is null until the first one. Listeners
     * set in ChangeMore, and QueryAllCarCallBack, read it when tapped or when a reply arrives, not
     * when bound.
     */
    GetMoreServices moreBean;
    /**
     * entId keys the more-services request and serOrderId goes to the order detail screen; both
     * are 0 when the extra is absent.
     */
    private int entId, serOrderId, entSerId;
    private boolean isTwoSer;
    /**
     * An orderType of 6 or 7 switches the whole screen to its archive layout and routing; it is 0
     * when the intent has no such extra.
     */
    private int serType,orderType;
    /**
     * licence_no is shown only for archive orders, in place of the shop name.
     */
    private String orderTime, licence_no,orderName;
    private String payAmt, entFullName;
    /**
     * Stays false until a more-services reply succeeds. Both MoreCallBack handlers fade the
     * loading layer out only when it is true, because the request from initAction never fades it
     * in.
     */
    private boolean isMoreSer = false;
    private MoreSerAdapter googsAdapter;//搭配
    MoreSetListAdapter moreList = new MoreSetListAdapter();//正装更多服务


    private String[] titleName = {"下单时间","维护时间"};

    /**
     * Built from the class name plus the creation time in milliseconds, so two instances of this
     * screen get different tags. Every request sent here passes it, and onDestroy hands it to
     * setCancelTag.
     */
    private String Tag = PayAppointOkActivity.class.getSimpleName() + System.currentTimeMillis();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyVolleyUtils.setCancelTag(Tag);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_appoint_ok;
    }

    @Override
    public void initView(View view) {
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("支付成功");
        // Missing orderTime or orderName extras appear as "--"; payAmt below is shown exactly as
        // passed.
        orderTimeTv.setText(UiUtils.returnNoNullStrDefault(orderTime,"--"));
        EntSerName.setText(UiUtils.returnNoNullStrDefault(orderName,"--"));
        PayNum.setText(payAmt);
        // The three dash line views are drawn on software layers instead of the
        // hardware-accelerated path, which dashed strokes commonly need in order to show as
        // dashes.
        dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashline1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashline2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        toMyOrder.setOnClickListener(BtnOnClickListener);
        // Archive orders (type 6 or 7) label the row as an archived vehicle, show licence_no in
        // the name field and hide the extra-services block. In this branch changeBtn and
        // MoreSerAppoit get no listener.
        if(orderType==6 || orderType==7){
            orderNameTv.setText("归档车辆");
            EntName.setText(UiUtils.returnNoNullStrDefault(licence_no,"--"));
            moreGoodsParent.setVisibility(View.GONE);
        }else{
            // isTwoSer swaps the time label to the maintenance-time text and reveals topTips;
            // otherwise the layout's own label stays.
            if (isTwoSer) {
                typeName.setText("维护时间");
                topTips.setVisibility(View.VISIBLE);
            }
            EntName.setText(entFullName);
            changeBtn.setOnClickListener(BtnOnClickListener);
            Moredashline.setVisibility(View.GONE);
            // Until ChangeMore installs its own listener, a tap here reaches BtnOnClickListener,
            // which has no case for this id and so does nothing.
            MoreSerAppoit.setOnClickListener(BtnOnClickListener);

            MoregiftList.setFocusable(false);
            // Starts with a null list; ChangeMore supplies moreBean.entPackList later.
            googsAdapter = new MoreSerAdapter(mContext, null);
            MoregiftList.setAdapter(googsAdapter);

            /* 术语附属商品列表设置 */
            MoretickectListView.setFocusable(false);
            // The shop's services list. Of its callbacks, choosing a spec only shows a toast with
            // the row position, paying creates an order, and inquiry opens the ask-price screen.
            baseSerAdapter = new BaseEntItemAdapter(mContext, null, 1, new BaseEntChildrenInterface() {
                @Override
                public void EntChangeType(ItemSerBean ItemChildrenBean, int SelPosition) {
                    UiUtils.toast(mContext, "选规格" + SelPosition);

                }

                @Override
                public void EntChangePay(ItemSerBean ItemChildrenBean, int SelPosition) {
                    // Shows the loading layer, which CreatOrderCallBack fades out on either
                    // outcome. The vehicle id is read from GlobalConfig.getOwnerInfo.carInfo, so
                    // the owner's car info must already be loaded before a row is paid.
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.CreateOrder(PayAppointOkActivity.this, CreatOrderCallBack, 1,
                            ItemChildrenBean.entSerId, GlobalConfig.getOwnerInfo.carInfo.vehicleId, 0, 0, Tag);
                }

                @Override
                public void EntChangeInquiry(ItemSerBean ItemChildrenBean, int SelPosition) {
                    // Passes the row's isNeedBrief flag and entSerId; this screen stays open
                    // underneath.
                    Intent AskPriceIntent = new Intent(mContext, AskPriceActivity.class);
                    AskPriceIntent.putExtra("isNeedBrief", ItemChildrenBean.isNeedBrief);
                    AskPriceIntent.putExtra("entSerId", ItemChildrenBean.entSerId);
                    startActivity(AskPriceIntent);
                }
            });
            MoretickectListView.setAdapter(baseSerAdapter);
            // moreBean is only set by MoreCallBack, first asked for in initAction. It is still null
            // here, so this call hides moreGoodsParent until the first fetch succeeds.
            ChangeMore();
        }


    }

    @Override
    public void initData() {
        // Every extra has a fallback: ints become 0, isTwoSer becomes false and strings become
        // null. getIntent() and getIn refer to the same intent here.
        getIn = getIntent();
        entId = getIn.getIntExtra("entId", 0);
        isTwoSer = getIntent().getBooleanExtra("isTwoSer", false);
        serOrderId = getIn.getIntExtra("serOrderId", 0);
        orderTime = getIn.getStringExtra("orderTime");
        orderName = getIn.getStringExtra("orderName");
        licence_no = getIn.getStringExtra("licence_no");
        entFullName = getIn.getStringExtra("entFullName");
        entSerId = getIntent().getIntExtra("entSerId", 0);
        payAmt = getIn.getStringExtra("payAmt");
        serType = getIntent().getIntExtra("serType",0);
        orderType = getIntent().getIntExtra("orderType",0);
        imgWith = (int) (GlobalConfig.widthVal / 3 - (20 * 2));
    }

    @Override
    public void initAction() {
        // The shop's other services load with the screen (no loading layer, so MoreCallBack
        // fades none out on this first reply); archive orders show none.
        if (orderType != 6 && orderType != 7) {
            MyVolleyUtils.GetMoreServices(PayAppointOkActivity.this, MoreCallBack, entId, 0, 0, Tag);
        }
    }


    /**
     * Shared by the back button, toMyOrder, changeBtn and, until ChangeMore replaces it,
     * MoreSerAppoit. Ids without a case are ignored.
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    UiUtils.hideSoftInput(mContext, basetopGoback);
                    finish();
                    break;
                case R.id.toMyOrder:
                    // Archive orders open the archive order detail and others open the regular
                    // order detail, both keyed by serOrderId. This screen then finishes, so Back
                    // does not return to it.
                    if(orderType==6 || orderType==7){
                        Intent orderDetialIntent = new Intent(mContext, OrderFileDetialActivity.class);
                        orderDetialIntent.putExtra("serOrderId", serOrderId);
                        startActivity(orderDetialIntent);
                    }else{
                        Intent orderDetialIntent = new Intent(mContext, OrderDetialActivity.class);
                        orderDetialIntent.putExtra("serOrderId", serOrderId);
                        startActivity(orderDetialIntent);
                    }

                    finish();
                    break;
                case R.id.changeBtn:
                    // Fetches the shop's other services again. MoreCallBack fades out the loading
                    // layer shown here only when isMoreSer is already true, that is, after an
                    // earlier fetch has succeeded.
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.GetMoreServices(PayAppointOkActivity.this, MoreCallBack, entId, 0, 0, Tag);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Rebuilds the extra-services block from moreBean. With no bean, or with both entPackList and
     * serList empty, the whole block is hidden. Otherwise the gift grid, the second-service row
     * and the service list are each shown or hidden according to their own data. It runs again
     * after each successful refresh.
     */
    private void ChangeMore() {
        if (UiUtils.isEmptyObj(moreBean)) {
            moreGoodsParent.setVisibility(View.GONE);
        } else {
            if (moreBean.entPackList.size() == 0 && moreBean.serList.size() == 0) {
                moreGoodsParent.setVisibility(View.GONE);
            } else {
                moreGoodsParent.setVisibility(View.VISIBLE);
                if (!UiUtils.isEmptyObj(moreBean.entPackList)) {
                    if (moreBean.entPackList.size() == 0) {
                        MoregiftList.setVisibility(View.GONE);
                    } else {
                        googsAdapter.setList(moreBean.entPackList);
                        googsAdapter.notifyDataSetChanged();
                        MoregiftList.setVisibility(View.VISIBLE);
                    }
                } else {
                    MoregiftList.setVisibility(View.GONE);
                }
                // The second-service row needs an entSerInfo with a non-empty serItemName.
                // priceType 2 shows a range, so lowPrice 80 and highPrice 200 print as "80-200" as
                // floatToInt renders them; any other type prints price alone.
                if (UiUtils.isEmptyObj(moreBean.entSerInfo)) {
                    MoreSerTow.setVisibility(View.GONE);
                } else {
                    if (UiUtils.isEmpty(moreBean.entSerInfo.serItemName)) {
                        MoreSerTow.setVisibility(View.GONE);
                    } else {
                        MoreSerTow.setVisibility(View.VISIBLE);
                        MoreSerTowName.setText(UiUtils.returnNoNullStr(moreBean.entSerInfo.serItemName));
                        if (moreBean.entSerInfo.priceType == 2) {
                            MoreSerTowPrice.setText(UiUtils.floatToInt(moreBean.entSerInfo.lowPrice) + "-" + UiUtils.floatToInt(moreBean.entSerInfo.highPrice));
                        } else {
                            MoreSerTowPrice.setText(UiUtils.floatToInt(moreBean.entSerInfo.price));
                        }

                        // Replaces the placeholder listener set in initView. A tap shows the
                        // loading layer and asks for the owner's vehicles, and QueryAllCarCallBack
                        // decides where to go next.
                        MoreSerAppoit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnimationUtil.fadeIn(mContext, detailLoading);
                                MyVolleyUtils.QueryAllVehicleByOwnerId(PayAppointOkActivity.this, QueryAllCarCallBack, Tag);
                            }
                        });

                        // Passes entTye 1 and isSerTwo true to ShopPackActivity, with ids read
                        // from moreBean at tap time, so after a refresh the row opens the newest
                        // entSerInfo.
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

                }

                // The service list gets serList even when the gift grid or the second-service row
                // is hidden.
                baseSerAdapter.setList(moreBean.serList);
                baseSerAdapter.notifyDataSetChanged();

            }
        }
    }

    private VolleyInstance MoreCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("更多服务返回" + response);
            if (isMoreSer) {
                AnimationUtil.fadeOut(mContext, detailLoading);
            }
            GetMoreServices bean = GlobalConfig.gsonGlobal.fromJson(response, GetMoreServices.class);
            // Only result code "0000" replaces moreBean and refreshes the block. Any other code
            // leaves the views, and the bean their listeners read, as they were.
            if (bean.resultCode.equals("0000")) {
                moreBean = bean;
                isMoreSer = true;
                ChangeMore();
            }
        }

        @Override
        protected void onResultError() {
            // A failed fetch leaves moreBean and the block unchanged.
            LogUtils.log("更多服务失败");
            if (isMoreSer) {
                AnimationUtil.fadeOut(mContext, detailLoading);
            }
        }
    };
    private int changeImg = 0;

    /**
     * An alternative list adapter that draws serList rows straight from moreBean. It counts 0 rows
     * while moreBean or serList is missing, and getItem and getItemId both return the position
     * rather than the service.
     */
    class MoreSetListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(moreBean) || UiUtils.isEmptyObj(moreBean.serList) ? 0 : moreBean.serList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HomeChildern viewHolder;
            // Inflates item_ent_service_children only for a fresh view and keeps its child views
            // in a HomeChildern holder stored as the view's tag; recycled views reuse that holder.
            if (convertView == null) {
                viewHolder = new HomeChildern();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ent_service_children, null);
                viewHolder.serChildrenParent = (View) convertView.findViewById(R.id.serChildrenParent);
                viewHolder.serName = (TextView) convertView.findViewById(R.id.serName);
                viewHolder.oneCar = (TextView) convertView.findViewById(R.id.oneCar);
                viewHolder.serPrice = (TextView) convertView.findViewById(R.id.serPrice);
                viewHolder.oldPrice = (TextView) convertView.findViewById(R.id.oldPrice);
                viewHolder.PayBtn = (TextView) convertView.findViewById(R.id.PayBtn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HomeChildern) convertView.getTag();
            }
            viewHolder.serName.setText(moreBean.serList.get(position).serItemName);
            // A priceType 2 row that is not a full match shows a low-high range with the inquiry
            // label. Every other row shows price, plus orgPrice with a strikethrough flag added to
            // its paint.
            if (moreBean.serList.get(position).priceType == 2) {
                if (moreBean.serList.get(position).isMatch == 0) {//是否完全匹配，0为不匹配 （询价）， 1完全匹配（支付）
                    viewHolder.serPrice.setText("￥" + moreBean.serList.get(position).lowPrice + "-" + moreBean.serList.get(position).highPrice);
                    viewHolder.PayBtn.setText("询价");
                } else {
                    viewHolder.PayBtn.setText("支付");
                    viewHolder.serPrice.setText("￥" + moreBean.serList.get(position).price);
                    viewHolder.oldPrice.setText("￥" + moreBean.serList.get(position).orgPrice);
                    viewHolder.oldPrice.getPaint().setFlags(viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                viewHolder.PayBtn.setText("支付");
                viewHolder.serPrice.setText("￥" + moreBean.serList.get(position).price);
                viewHolder.oldPrice.setText("￥" + moreBean.serList.get(position).orgPrice);
                viewHolder.oldPrice.getPaint().setFlags(viewHolder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Opens ShopPackActivity for the row's entSerId with entTye 0 and closes this screen.
            // Because position is final, the listener keeps the row it was bound to.
            viewHolder.serChildrenParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent serIntent = new Intent(mContext, ShopPackActivity.class);
                    serIntent.putExtra("entSerId", moreBean.serList.get(position).entSerId);
                    serIntent.putExtra("entTye", 0);
                    startActivity(serIntent);
                    finish();
                }
            });
            // Uses the same inquiry-or-pay test as the labels above, but only logs which one
            // applies.
            viewHolder.PayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreBean.serList.get(position).priceType == 2 && moreBean.serList.get(position).isMatch == 0) {
                        LogUtils.log("询价");
                    } else {
                        LogUtils.log("去支付");
                    }
                }
            });
            // Both branches set visibility, because a recycled row may come from a different
            // service.
            if (moreBean.serList.get(position).saleType == 2) {//是否是单车型  1多人车型 2 单车型
                viewHolder.oneCar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.oneCar.setVisibility(View.GONE);
            }
            return convertView;
        }

    }


    /***
     * 审核通过车辆
     */
    VolleyInstance QueryAllCarCallBack = new VolleyInstance(mContext) {
        // Fades the loading layer out first on any reply. A result of "0000" with a missing or
        // empty vehicleList opens the add-car prompt, while a non-empty list opens
        // AddEntAppointActivity for moreBean.entSerInfo as it stands when the reply arrives. Other
        // codes show the message AllResultCodeMap holds for that code.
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
                    } else {
                        Intent ApponitIntent = new Intent(mContext, AddEntAppointActivity.class);
                        ApponitIntent.putExtra("entId", PayAppointOkActivity.this.moreBean.entSerInfo.entId);
                        ApponitIntent.putExtra("entSerId", PayAppointOkActivity.this.moreBean.entSerInfo.entSerId);
                        mContext.startActivity(ApponitIntent);
                    }

                }
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(allCar.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            // On a network failure the loading layer is hidden and a toast asks the user to check
            // the network.
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    VolleyInstance CreatOrderCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("创建订单" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            CreateOrder createOrder = GlobalConfig.gsonGlobal.fromJson(response, CreateOrder.class);
            if (createOrder.resultCode.equals("0000")) {
                GlobalConfig.payMethodList = new ArrayList<>();
                GlobalConfig.payMethodList.clear();
                GlobalConfig.payMethodList.addAll(createOrder.payMethodList);
                /* 进支付页面 */
                Intent payIntent = new Intent(mContext, PayAppointActivity.class);
                payIntent.putExtra("logo", createOrder.entInfo.logo);
                payIntent.putExtra("entFullName", createOrder.entInfo.entFullName);
                payIntent.putExtra("serOrderId", createOrder.orderInfo.serOrderId);
                payIntent.putExtra("orderAmt", createOrder.orderInfo.orderAmt);
                payIntent.putExtra("orderName", createOrder.orderInfo.orderName);
                // serType and orderType both carry orderInfo.orderType.
                payIntent.putExtra("serType", createOrder.orderInfo.orderType);
                payIntent.putExtra("entId", createOrder.orderInfo.entId);
                payIntent.putExtra("orderType",createOrder.orderInfo.orderType);
                // The entSerId extra holds a different id for each order type: type 1 sends
                // entSerId, type 2 sends entPackId, and any other type sends carProductId. For
                // example, an orderType 2 order sends its entPackId under "entSerId".
                if(createOrder.orderInfo.orderType==1){
                    payIntent.putExtra("entSerId", createOrder.orderInfo.entSerId);
                }else if(createOrder.orderInfo.orderType==2){
                    payIntent.putExtra("entSerId", createOrder.orderInfo.entPackId);
                }else{
                    payIntent.putExtra("entSerId", createOrder.orderInfo.carProductId);
                }

                mContext.startActivity(payIntent);
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(createOrder.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("订单创建回调失败");
            // Hides the loading layer that EntChangePay showed before creating the order.
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

}
