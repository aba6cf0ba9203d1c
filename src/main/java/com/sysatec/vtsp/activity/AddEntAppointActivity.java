/*
 * Lets a user book a one-hour slot at a service station for a chosen vehicle, then place a new
 * order, reassign an order or change an order, depending on the status extra. initAction requests
 * the service detail. Its callback builds seven day tabs, the vehicle strip and a station pager,
 * then queries stations for the first day. For segment pricing (priceType 2) it also fetches the
 * price for the selected vehicle's type. Each station becomes fifteen hourly slots from 08:00 to
 * 22:00, marked expired or booked, and one slot across all stations can be picked. Shared fields
 * such as startDate, stationNo, workStationId, startTime, endTime, vehicleId and weiString carry
 * that choice to the confirm button, whose reply opens payment or order detail; a dialog with its
 * own picker adapters collects plate parts to add a vehicle.
 */
package com.sysatec.vtsp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.AddOwnerVehicle;
import com.sysatec.vtsp.bean.AppointStation;
import com.sysatec.vtsp.bean.CarBean;
import com.sysatec.vtsp.bean.CheckVehicleExists;
import com.sysatec.vtsp.bean.DatesBean;
import com.sysatec.vtsp.bean.GetEntSerSection;
import com.sysatec.vtsp.bean.MaintenanceDetail;
import com.sysatec.vtsp.bean.QueryWorkStation;
import com.sysatec.vtsp.bean.StationBean;
import com.sysatec.vtsp.interfaces.CarInterface;
import com.sysatec.vtsp.myadapter.CarAdapter;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.FlowLayout;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.views.ScrollSpeedLinearLayoutManger;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***
 * 添加品牌维修
 */
public class AddEntAppointActivity extends BasicActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_add_appoint;
    }

    /**
     * Colour list inside the add-vehicle dialog; it is assigned only when DialogShow inflates the
     * dialog, so it is null before that.
     */
    ListView carColorList;

    /**
     * Horizontal pager with one page per station; initCallView looks it up again by id and
     * attaches HomeAdapter to it.
     */
    @BindView(R.id.listRyWei)
    RecyclerViewPager listRyWei;

    @Override
    public void initView(View view) {
        basetopGoback.setOnClickListener(BtnOnClickListener);
        stateImg.setOnClickListener(BtnOnClickListener);
        // The animation must be taken from the background here, because PageState starts and stops
        // animationDrawable and would hit a null field if it ran before this assignment.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
        basetopCenter.setText("预约工位");
        // Price text stays blank until the detail reply fills in a single price, a low-high range
        // or the passed payAmt.
        OrderPriceTv.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled when the screen is destroyed, so their callbacks do not
        // update views of a closed screen.
        MyVolleyUtils.setCancelTag(TagM);
        MyVolleyUtils.setCancelTag(TagC);
        MyVolleyUtils.setCancelTag(TagU);
        MyVolleyUtils.setCancelTag(TagA);
        MyVolleyUtils.setCancelTag(TagQ);
        MyVolleyUtils.setCancelTag(TagG);
        MyVolleyUtils.setCancelTag(TagAdd);

    }

    /**
     * Identify the enterprise and its service; both go into the detail and station queries, and
     * entSerId is forwarded to payment. Missing extras read as 0.
     */
    int entId, entSerId;
    private int carId;
    private String licenceNo;
    /**
     * Shown as the price only when status is 2 and the service is not single-priced; every other
     * case shows prices from the detail reply.
     */
    private float payAmt;
    /**
     * Payment intent built once in initData; its order fields are added only when an appointment
     * reply succeeds.
     */
    private Intent paySer;

    @Override
    public void initData() {
        entId = getIntent().getIntExtra("entId", 0);
        entSerId = getIntent().getIntExtra("entSerId", 0);
        // A non-zero carId preselects that vehicle in the detail callback; with status 2 it is
        // used directly as vehicleId.
        carId = getIntent().getIntExtra("carId", 0);
        status = getIntent().getIntExtra("status", 0);
        serOrderId = getIntent().getIntExtra("serOrderId", 0);
        licenceNo = getIntent().getStringExtra("licenceNo");
        payAmt = getIntent().getFloatExtra("payAmt", 0);
        LogUtils.log("entId:" + entId + "--entSerId:" + entSerId + "---status:" + status);
        // The isTwoSer flag is set here once, so every later payment launch from this screen
        // carries it.
        paySer = new Intent(mContext, PayAppointActivity.class);
        paySer.putExtra("isTwoSer", true);
    }

    @Override
    public void initAction() {
        // Shows the loading overlay before the detail request; DetialCallBack later hides it with
        // PageState(4) or switches it to an error state.
        PageState(0);
        MyVolleyUtils.MaintenanceDetail(this, DetialCallBack, entId, entSerId, TagM);
    }

    AnimationDrawable animationDrawable;

    /**
     * Indexed by PageState's stateNo, so only states 0, 1 and 2 have a tip; any other state hides
     * the overlay without reading this array.
     */
    String[] netWorkTips = {"加载中...", "   矮油，网络不见了\n点击重新加载", "服务器连接中断\n点击重新加载"};

    /**
     * Drives the full-screen state overlay: 0 shows loading with the animation running, 1 shows
     * the network-loss icon, 2 shows the server-error icon, and any other number hides it. States
     * 1 and 2 make stateImg visible, and tapping it re-sends the detail request.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 0:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText(netWorkTips[stateNo]);
                stateImg.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                stateImg.setVisibility(View.VISIBLE);
                stateTips.setText(netWorkTips[stateNo]);
                stateImg.setImageResource(R.mipmap.no_wifi);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText(netWorkTips[stateNo]);
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            default:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
        }
    }

    /**
     * Parsed detail reply, null until the first reply arrives. The confirm button gets its
     * listener only in initCallView, which runs after bc is set, so the priceType read on a
     * confirm tap comes from a parsed reply.
     */
    public MaintenanceDetail bc;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.sure_addpoint)
    TextView sureAddpoint;
    @BindView(R.id.serItemName)
    TextView serItemName;
    @BindView(R.id.serBrief)
    TextView serBrief;
    @BindView(R.id.recyclerView_date)
    RecyclerView recyclerViewDate;
    @BindView(R.id.recyclerView_car)
    RecyclerView recyclerViewCar;
    @BindView(R.id.noWeiParent)
    RelativeLayout noWeiParent;
    @BindView(R.id.noWeiTips)
    TextView noWeiTips;
    @BindView(R.id.slipeTips)
    TextView slipeTips;
    @BindView(R.id.OrderPriceTv)
    TextView OrderPriceTv;
    @BindView(R.id.weiTv)
    TextView weiTv;
    @BindView(R.id.selWeiParents)
    LinearLayout selWeiParents;
    private DateAdapter dateAdapter;
    /**
     * Starts with fixed weekday names; initEntData overwrites slot i with the name for the day i
     * days after today, so index i matches day offset i.
     */
    private String[] weekDaysCacheName = {"日", "一", "二", "三", "四", "五", "六"};
    private Calendar cal = Calendar.getInstance();
    private int month = cal.get(Calendar.MONTH) + 1, today = cal.get(Calendar.DAY_OF_MONTH);
    /**
     * Captured when the activity object is created; the day tabs, today's date string and the
     * current hour all come from this instant and are not refreshed while the screen stays open.
     */
    Date d = new Date();
    private SimpleDateFormat df = new SimpleDateFormat("MM月dd日");
    private int firstWeek;
    /**
     * Produces the yyyy-MM-dd strings sent to the server and compared as startDate against
     * NowData.
     */
    SimpleDateFormat fomatDatas = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * startDate is the selected day and NowData is today; initPage compares them to decide whether
     * past hours count as expired. startTime and endTime hold two-digit hours of the chosen slot,
     * for example "08" and "09".
     */
    public String startDate = "", NowData = "", startTime = "", endTime = "";
    /**
     * Current hour 0 to 23 taken from d; if parsing fails it stays 0, and since every slot starts
     * at hour 8 or later, no slot today is then marked expired.
     */
    public int NowDataHours = 0;
    /**
     * Day tabs filled by initEntData, index 0 being today; the tab with isSel true is the one
     * whose date is in startDate.
     */
    private List<DatesBean> dataMonthList = new ArrayList<>();
    /**
     * Stations for startDate, cleared and refilled on every station reply; its order defines the
     * page index used by HomeAdapter and weiListParent.
     */
    public ArrayList<StationBean> stationList = new ArrayList<>();
    private boolean canSureBtn = false;
    private LinearLayoutManager mLayoutManagerCar;

    /**
     * Label of the selected slot; empty means no slot is chosen. The submit gate, changeSureBtn
     * and the day-tab click all read or reset it, so it acts as the selection flag.
     */
    private String weiString = "";
    /**
     * Slot rows parallel to stationList: row k holds the hourly slots of stationList.get(k).
     * initPage rebuilds it on each station reply.
     */
    ArrayList<ArrayList<DatesBean>> weiListParent = new ArrayList<>();

    /**
     * Each tag carries the creation time, so it is unique to this instance. onDestroy cancels only
     * this screen's pending requests.
     */
    private String TagM = "AddEntAppointActivityM" + System.currentTimeMillis();
    private String TagC = "AddEntAppointActivityC" + System.currentTimeMillis();
    private String TagU = "AddEntAppointActivityU" + System.currentTimeMillis();
    private String TagA = "AddEntAppointActivityA" + System.currentTimeMillis();
    private String TagQ = "AddEntAppointActivityQ" + System.currentTimeMillis();
    private String TagG = "AddEntAppointActivityG" + System.currentTimeMillis();
    private String TagAdd = "AddSimpleOwnerVehicle" + System.currentTimeMillis();


    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_addpoint:// 确定预约
                    // Submits only when a slot is chosen and the price is settled: prices other
                    // than segment pass, a segment price (priceType 2) needs a successful section
                    // query, and status 2 skips the price check. Otherwise the tap does nothing.
                    // Start and end go out as the day plus an hour, e.g. "yyyy-MM-dd 08" and
                    // "yyyy-MM-dd 09".
                    if (!UiUtils.isEmpty(weiString) && ((bc.entSerInfo.priceType != 2) || (isMorePriceOk) || status == 2)) {
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        if (status == 1) {// 改派工位
                            // Reassignment replies go to AppointCallBack, so success leads to
                            // payment, while status 2 uses ChangeWeiCallBack and returns to order
                            // details.
                            MyVolleyUtils.UpdWorkStation(AddEntAppointActivity.this, AppointCallBack, serOrderId, stationNo, workStationId, startDate,
                                    startDate + " " + startTime, startDate + " " + endTime, vehicleId, 0, TagU);
                        } else if (status == 2) {// 修改工位
                            MyVolleyUtils.UpdWorkStation(AddEntAppointActivity.this, ChangeWeiCallBack, serOrderId, stationNo, workStationId, startDate,
                                    startDate + " " + startTime, startDate + " " + endTime, vehicleId, 0, TagU);
                        } else {// 预约工位
                            // A new booking sends entId and entSerId instead of serOrderId and
                            // uses its own tag, TagA, so it can be cancelled separately.
                            MyVolleyUtils.AppointStation(AddEntAppointActivity.this, AppointCallBack, entId, stationNo, workStationId, startDate,
                                    startDate + " " + startTime, startDate + " " + endTime,
                                    vehicleId, entSerId, 0, TagA);
                        }
                    }
                    break;
                case R.id.basetop_goback:// 返回
                    // The keyboard is hidden before finishing, using the back button as the window
                    // token source.
                    UiUtils.hideSoftInput(mContext, basetopGoback);
                    finish();
                    break;
                case R.id.sureAddCard:
                    if (sureAddCarBoolean) {//判断车牌是否已正确填写
                        // sureAddCarBoolean is true only when initChangeAddCarBtn found every
                        // plate field complete; the text checked is the picked prefix followed by
                        // the typed number, with no hyphen.
                        if (!UiUtils.carValidations(wei_no.getText().toString() + addCarNum.getText().toString().trim())) {
                            UiUtils.toast(mContext, "车牌号输入有误");
                            LogUtils.log("pp" + wei_no.getText().toString() + addCarNum.getText().toString().trim());
                        }
                    }
                    break;
                case R.id.stateImg: // 重新加载数据
                    // Retry from an error state shows loading again and repeats the same detail
                    // request with the same tag.
                    PageState(0);
                    MyVolleyUtils.MaintenanceDetail(AddEntAppointActivity.this, DetialCallBack, entId, entSerId, TagM);
                    break;
                default:
                    break;
            }
        }
    };

    // 品牌维修Callback
    VolleyInstance DetialCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("预约工位返回" + response);
            PageState(4);
            // Each reply that reaches this point replaces bc, including replies to a retry from
            // the error state.
            bc = GlobalConfig.gsonGlobal.fromJson(response, MaintenanceDetail.class);
            if (bc.resultCode.equals("0000")) {
                basetopCenter.setText(UiUtils.returnNoNullStrDefault(bc.entFullName, "预约工位"));
                serItemName.setText(UiUtils.returnNoNullStr(bc.entSerInfo.serItemName));
                serBrief.setText(UiUtils.returnNoNullStr(bc.entSerInfo.priceBrief));
                // Runs before initCallView and initPage, because they read dataMonthList,
                // startDate and the picker lists that it fills.
                initEntData();

                // Outside status 2, one vehicle is marked default and selected when the list is
                // not empty, and its id and type code are stored for the price query. Example:
                // carId 12 with vehicles 5 and 12 selects 12; carId 12 with vehicles 5 and 7 falls
                // back to 5, the first.
                if (status != 2) {
                    // Cleared before initCallView adds bc.vehicleList to it, so a repeated detail
                    // reply does not list the same cars twice.
                    MyCarList.clear();
                    if (carId != 0) {
                        boolean hasDefault = false;
                        for (int i = 0; i < bc.vehicleList.size(); i++) {
                            bc.vehicleList.get(i).isDefault = 0;
                            if (bc.vehicleList.get(i).ownerVehicleId == carId) {
                                hasDefault = true;
                                bc.vehicleList.get(i).isDefault = 1;
                                bc.vehicleList.get(i).isSel = true;
                                vehicleId = bc.vehicleList.get(i).ownerVehicleId;
                                vehicleTypeCode = bc.vehicleList.get(i).vehicleTypeCode;
                            } else {
                                bc.vehicleList.get(i).isSel = false;
                            }
                        }
                        if (!hasDefault && bc.vehicleList.size() > 0) {// 默认选第一辆车
                            bc.vehicleList.get(0).isDefault = 1;
                            bc.vehicleList.get(0).isSel = true;
                            vehicleId = bc.vehicleList.get(0).ownerVehicleId;
                            vehicleTypeCode = bc.vehicleList.get(0).vehicleTypeCode;
                        }
                    } else {
                        for (int i = 0; i < bc.vehicleList.size(); i++) {
                            bc.vehicleList.get(i).isDefault = 0;
                            if (i == 0) {
                                bc.vehicleList.get(i).isDefault = 1;
                                bc.vehicleList.get(i).isSel = true;
                                vehicleId = bc.vehicleList.get(i).ownerVehicleId;
                                vehicleTypeCode = bc.vehicleList.get(i).vehicleTypeCode;
                            } else {
                                bc.vehicleList.get(i).isSel = false;
                            }
                        }
                    }
                } else {
                    // In status 2 the vehicle strip is hidden and a given carId is used as is;
                    // vehicleTypeCode is not set, and no section price is fetched in this mode.
                    if (carId != 0) {
                        vehicleId = carId;
                    }
                }
                initCallView();
                initPage();
                changeSureBtn();
                // Read after initPage, which ran with the startDate set in initEntData; this
                // resets the selection to the first tab's date before the station query.
                startDate = dataMonthList.get(0).serverData;
                // priceType 1 shows one price; otherwise a low-high range is shown until a section
                // price replaces it, or payAmt when modifying.
                if (bc.entSerInfo.priceType == 1) {// 单一价格
                    OrderPriceTv.setText("￥" + UiUtils.floatToInt(bc.entSerInfo.price));
                } else {
                    if (status != 2) {
                        OrderPriceTv.setText("￥" + UiUtils.floatToInt(bc.entSerInfo.lowPrice) + "-" + UiUtils.floatToInt(bc.entSerInfo.highPrice));
                    } else {
                        OrderPriceTv.setText("￥" + UiUtils.floatToInt(payAmt));
                    }
                }

                // 工位Query
                AnimationUtil.fadeIn(mContext, detailLoading);
                // Start and end dates are both startDate, so the query covers exactly the selected
                // day.
                MyVolleyUtils.QueryWorkStation(AddEntAppointActivity.this, WeiCallBack, entId, startDate, startDate, TagQ);
            } else {
                PageState(2);
                stateTips.setText(AllResultCode.AllResultCodeMap.get(bc.resultCode) + "\n点击重新加载");
            }

        }

        @Override
        protected void onResultError() {
            PageState(1);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * Rebuilds the slot grid from the station reply. On success with segment pricing outside
     * status 2 it chains the section price query, so the vehicle-type price is fetched again after
     * each day change. A bad code or network error empties the station list and replaces the
     * no-station text with the reason.
     */
    VolleyInstance WeiCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            LogUtils.log("工位返回" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            QueryWorkStation weiBc = GlobalConfig.gsonGlobal.fromJson(response, QueryWorkStation.class);
            if (weiBc.resultCode.equals("0000")) {
                stationList.clear();
                // A null station list in the reply leaves stationList empty, and initPage then
                // shows the no-station message.
                if (!UiUtils.isEmptyObj(weiBc.stationList)) {
                    stationList.addAll(weiBc.stationList);
                }
                initPage();
                if ((bc.entSerInfo.priceType == 2) && status != 2) {// 分段价格
                    AnimationUtil.fadeIn(mContext, detailLoading);
                    MyVolleyUtils.GetEntSerSectionInfo(AddEntAppointActivity.this, GetEntSerSectionCallBack, bc.entSerInfo.entSerId, vehicleTypeCode, TagG);
                }
            } else {// 请求失败
                stationList.clear();
                initPage();
                // initPage has just set the generic no-station text; the next line overwrites it
                // with the mapped server message, so this order matters.
                noWeiParent.setVisibility(View.VISIBLE);
                noWeiTips.setText(AllResultCode.AllResultCodeMap.get(weiBc.resultCode));
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(weiBc.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            stationList.clear();
            initPage();
            noWeiParent.setVisibility(View.VISIBLE);
            noWeiTips.setText("请检查网络");
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * Settles the segment price. isMorePriceOk becomes true only on a 0000 reply, and both the
     * confirm gate and initChangeAddCarBtn require it for priceType 2; a failed code or network
     * error clears it and keeps ordering disabled.
     */
    private VolleyInstance GetEntSerSectionCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("区间价格返回" + response);
            GetEntSerSection SerSecCallBack = GlobalConfig.gsonGlobal.fromJson(response, GetEntSerSection.class);
            if (SerSecCallBack.resultCode.equals("0000")) {
                isMorePriceOk = true;
                OrderPriceTv.setText("￥" + UiUtils.floatToInt(SerSecCallBack.entSerSectionInfo.price));
            } else {
                isMorePriceOk = false;
                AlertUtils.AlertTips(mContext, "提示", AllResultCode.AllResultCodeMap.get(SerSecCallBack.resultCode), "知道了");
                // On a failed code the range from the detail reply is shown again in place of a
                // single price.
                OrderPriceTv.setText("￥" + UiUtils.floatToInt(bc.entSerInfo.lowPrice) + "-"
                        + UiUtils.floatToInt(bc.entSerInfo.highPrice));
            }
            // Repaints the confirm button now that isMorePriceOk may have changed.
            changeSureBtn();
        }

        @Override
        protected void onResultError() {
            isMorePriceOk = false;
            changeSureBtn();
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toastTips(mContext, "请检查网络", 1);
        }
    };


    /**
     * One page per station, each holding a flow of that station's hourly slots. Slot state lives
     * in weiListParent, and every bind rebuilds the slot views from it.
     */
    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

        @Override
        public HomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(
                    LayoutInflater.from(AddEntAppointActivity.this).inflate(R.layout.frame_entwei, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Station labels are 1-based: position 0 shows station 1.
            holder.wei_no.setText("工位" + (position + 1));
            holder.left_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.right_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Only the first page's left edge and the last page's right edge get the background
            // colour, marking both ends of the pager.
            if (position == 0) {
                holder.left_view.setBackgroundColor(mContext.getResources().getColor(R.color.allbackground));
            }
            if (position == stationList.size() - 1) {
                holder.right_view.setBackgroundColor(mContext.getResources().getColor(R.color.allbackground));
            }
            holder.flowlayout.setSpace(UiUtils.dip2px(mContext, 0), UiUtils.dip2px(mContext, 5));
            // Recycled holders still contain slot views from an earlier bind, so the flow is
            // emptied before new ones are added.
            holder.flowlayout.removeAllViews();

            for (int i = 0; i < weiListParent.get(position).size(); i++) {
                final int selNewNumItems = i;
                View weiView = View.inflate(mContext, R.layout.item_selwei, null);
                TextView item_sel_time = (TextView) weiView.findViewById(R.id.item_sel_time);
                TextView item_sel_time_on = (TextView) weiView.findViewById(R.id.item_sel_time_on);
                View item_sel_parent = weiView.findViewById(R.id.item_sel_parent);
                item_sel_time.setText(weiListParent.get(position).get(i).dateName);
                item_sel_time_on.setText(weiListParent.get(position).get(i).dateName);

                // The selection look is applied first; expired (selTye 2) and booked (selTye 1)
                // looks then override it. Taps on those two states are ignored, so they never
                // become selected.
                if (!weiListParent.get(position).get(i).isSel) {// 未被选中
                    item_sel_time.setTextColor(mContext.getResources().getColor(R.color.color_tab_gray));
                    item_sel_time_on.setTextColor(mContext.getResources().getColor(R.color.color_tab_gray));
                    item_sel_time_on.setVisibility(View.GONE);
                    item_sel_time.setVisibility(View.VISIBLE);
                    item_sel_parent.setBackgroundResource(R.mipmap.worker_a);
                } else {// 被选中
                    item_sel_time.setTextColor(Color.WHITE);
                    item_sel_time_on.setTextColor(Color.WHITE);
                    item_sel_time_on.setVisibility(View.VISIBLE);
                    item_sel_time.setVisibility(View.GONE);
                    item_sel_parent.setBackgroundResource(R.mipmap.worker_b);
                }

                if (weiListParent.get(position).get(i).selTye == 2) {// 已过期
                    item_sel_time.setTextColor(mContext.getResources().getColor(R.color.text_grey));
                    item_sel_time_on.setTextColor(mContext.getResources().getColor(R.color.text_grey));
                    item_sel_time_on.setVisibility(View.GONE);
                    item_sel_time.setVisibility(View.VISIBLE);
                    item_sel_parent.setBackgroundResource(R.mipmap.worker_d);
                }
                if (weiListParent.get(position).get(i).selTye == 1) {// 此工位已有人预约
                    item_sel_time.setTextColor(Color.WHITE);
                    item_sel_time_on.setTextColor(Color.WHITE);
                    item_sel_time_on.setVisibility(View.GONE);
                    item_sel_time.setVisibility(View.VISIBLE);
                    item_sel_parent.setBackgroundResource(R.mipmap.worker_c);
                }
                holder.flowlayout.addView(weiView);
                // selNewNumItems and position are captured per slot, so each listener changes only
                // its own entry in weiListParent.
                weiView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if ((weiListParent.get(position).get(selNewNumItems).selTye == 2)
                                || (weiListParent.get(position).get(selNewNumItems).selTye == 1)) {// 过期或已被预约的时段不可选
                        } else {

                            // Tapping the chosen slot again clears the selection fields; endTime
                            // keeps its last value, but an empty weiString keeps the submit gate
                            // closed.
                            if (weiListParent.get(position).get(selNewNumItems).isSel) {// 之前选中，点击直接取消
                                weiListParent.get(position).get(selNewNumItems).isSel = false;
                                LogUtils.log("之前有");
                                stationNo = 0;// 选中的工位号
                                workStationId = 0;// 选中的工位id
                                startTime = "";// 选中的开始服务时间
                                weiString = "";
                            } else {// 之前未选中，先将本行的数据全设为未选中，再设置此选中
                                // Only one slot across all station rows can be selected. Each row's
                                // flags are cleared before the new slot is set.
                                for (int k = 0; k < weiListParent.size(); k++) {
                                    for (int j = 0; j < weiListParent.get(k).size(); j++) {
                                        weiListParent.get(k).get(j).isSel = false;
                                    }
                                }
                                weiListParent.get(position).get(selNewNumItems).isSel = true;
                                LogUtils.log("之前没有" + weiListParent.get(position).get(selNewNumItems).serverData);
                                // 选中预约工位的记录
                                stationNo = stationList.get(position).stationNo;
                                workStationId = stationList.get(position).workStationId;
                                // Example: dateName "14:00" gives startTime "14" and serverData
                                // "15" gives endTime, so the booking spans one hour.
                                startTime = weiListParent.get(position).get(selNewNumItems).dateName.substring(0, 2);// 选中的开始服务时间
                                endTime = weiListParent.get(position).get(selNewNumItems).serverData;// 选中的结束服务时间
                                LogUtils.log("mainActivity.startTime" + startTime);
                                // Built from the 1-based station number and the slot label; shown
                                // in weiTv and used by the submit gate as the selection flag.
                                weiString = "工位" + (position + 1) + " " + weiListParent.get(position).get(selNewNumItems).dateName;
                            }
                            changeSureBtn();
                            // Rebinds every page, so a slot deselected on another station's page
                            // is redrawn as well.
                            notifyDataSetChanged();
                        }

                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // A null station list counts as zero pages.
            return UiUtils.isEmptyObj(stationList) ? 0 : stationList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            View left_view;
            View right_view;
            TextView wei_no;
            FlowLayout flowlayout;

            public MyViewHolder(View viewEnt) {
                super(viewEnt);
                left_view = viewEnt.findViewById(R.id.left_view);
                right_view = viewEnt.findViewById(R.id.right_view);
                wei_no = (TextView) viewEnt.findViewById(R.id.wei_no);
                flowlayout = (FlowLayout) viewEnt.findViewById(R.id.flowlayout);
            }
        }

    }

    /**
     * Builds the seven day tabs from d and the three plate picker lists. Tabs 0 to 2 use fixed
     * words for today, tomorrow and the day after; offsets 3 to 6 use a weekday name. Every tab's
     * serverData is yyyy-MM-dd, and entries are appended to dataMonthList.
     */
    private void initEntData() {
        // Weekday index of d; the loop below rotates the global names from this index so that slot
        // i holds the name for day offset i.
        firstWeek = UiUtils.getWeekOfDate(d);

        for (int i = 0; i < 7; i++) {
            weekDaysCacheName[i] = GlobalConfig.weekDaysName[firstWeek];
            firstWeek++;
        }

        for (int i = 0; i < 7; i++) {
            DatesBean day = new DatesBean();
            if (i == 0) {
                day.isSel = true;
                day.dateName = "今天" + df.format(d);
                day.serverData = fomatDatas.format(d);
                NowData = day.serverData;
                startDate = day.serverData;
                // Records today's date both as NowData and as the initial startDate, so initPage
                // treats the first query as today and marks past hours expired.
                try {
                    // Hour of d as a number; a ParseException leaves NowDataHours at 0.
                    NowDataHours = Integer.parseInt(UiUtils.DateFormatStr(d.getTime(), "HH"));
                } catch (ParseException e) {
                }
            } else if (i == 1) {
                day.isSel = false;
                Date toDate = new Date(d.getTime() + 1 * 24 * 60 * 60 * 1000);
                day.dateName = "明天" + df.format(toDate);
                day.serverData = fomatDatas.format(toDate);
            } else if (i == 2) {
                day.isSel = false;
                Date to2Date = new Date(d.getTime() + 2 * 24 * 60 * 60 * 1000);
                day.dateName = "后天" + df.format(to2Date);
                day.serverData = fomatDatas.format(to2Date);
            } else {
                day.isSel = false;
                // Offsets are added in milliseconds with int arithmetic; the largest, 6 days, is
                // 518,400,000 and fits in an int.
                Date orderDate = new Date(d.getTime() + i * 24 * 60 * 60 * 1000);
                day.dateName = "周" + weekDaysCacheName[i % 7] + df.format(orderDate);
                day.serverData = fomatDatas.format(orderDate);
            }
            dataMonthList.add(day);
        }

        // Left empty when status is 2, the mode in which the vehicle strip is hidden.
        provinceList = new ArrayList<>();
        if (status != 2) {
            for (int i = 0; i < GlobalConfig.PROVINCES.length; i++) {
                DatesBean proBean = new DatesBean();
                proBean.dateName = GlobalConfig.PROVINCES[i];
                proBean.isSel = false;
                provinceList.add(proBean);
            }
        }
        // The colour and letter lists are built in every mode, each entry starting unselected.
        colorList = new ArrayList<>();
        for (int i = 0; i < GlobalConfig.licenceColor.length; i++) {
            DatesBean proBean = new DatesBean();
            proBean.dateName = GlobalConfig.licenceColor[i];
            proBean.isSel = false;
            colorList.add(proBean);
        }
        pingYinList = new ArrayList<>();
        for (int i = 0; i < GlobalConfig.ALPHABAT.length; i++) {
            DatesBean proBean = new DatesBean();
            proBean.dateName = GlobalConfig.ALPHABAT[i];
            proBean.isSel = false;
            pingYinList.add(proBean);
        }
    }

    /**
     * Repaints the confirm button from weiString, status and isMorePriceOk. No slot gives the
     * light look with a prompt; status 2 gets the active look; otherwise segment pricing without a
     * settled price keeps the light look under the confirm text. It changes only appearance; the
     * click handler checks the same conditions itself.
     */
    private void changeSureBtn() {
        if (UiUtils.isEmpty(weiString)) {
            sureAddpoint.setBackgroundResource(R.drawable.shape_corners_allred_light);
            sureAddpoint.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
            sureAddpoint.setText("请先选择工位");
            weiTv.setVisibility(View.GONE);
        } else {
            if (status == 2) {// 修改预约工位
                sureAddpoint.setText("修改预约");
                sureAddpoint.setBackgroundResource(R.drawable.selector_corners_red_btn);
                sureAddpoint.setTextColor(mContext.getResources().getColor(R.color.white));
                weiTv.setVisibility(View.VISIBLE);
                weiTv.setText(weiString);
            } else {
                sureAddpoint.setText("确认下单");
                if ((bc.entSerInfo.priceType == 2) && !isMorePriceOk) {
                    sureAddpoint.setBackgroundResource(R.drawable.shape_corners_allred_light);
                    sureAddpoint.setTextColor(mContext.getResources().getColor(R.color.lightwhite));
                    weiTv.setVisibility(View.GONE);
                } else {
                    sureAddpoint.setBackgroundResource(R.drawable.selector_corners_red_btn);
                    sureAddpoint.setTextColor(mContext.getResources().getColor(R.color.white));
                    weiTv.setVisibility(View.VISIBLE);
                    selWeiParents.setVisibility(View.VISIBLE);
                    weiTv.setText(weiString);
                }
            }
        }
    }


    /**
     * Day tabs. Tapping an unselected tab moves the selection, drops the slot choice and queries
     * that day's stations; tapping the selected tab only scrolls to it.
     */
    public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateMonthViewHolder> {
        @Override
        public DateAdapter.DateMonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_appoint_time, null);
            return new DateMonthViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DateAdapter.DateMonthViewHolder holder, final int position) {
            holder.getYear_btn().setText("" + dataMonthList.get(position).dateName);
            if (dataMonthList.get(position).isSel) {
                holder.getYear_btn().setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                holder.getView_line().setVisibility(View.VISIBLE);
            } else {
                holder.getYear_btn().setTextColor(mContext.getResources().getColor(R.color.homepage_car));
                holder.getView_line().setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Scrolling happens on every tap, including a tap on the tab that is already
                    // selected.
                    recyclerViewDate.smoothScrollToPosition(position);
                    if (!dataMonthList.get(position).isSel) {// 点击的未选中
                        for (int i = 0; i < dataMonthList.size(); i++) {
                            dataMonthList.get(i).isSel = false;
                        }
                        dataMonthList.get(position).isSel = true;
                        dateAdapter.notifyDataSetChanged();
                        startDate = dataMonthList.get(position).serverData;
                        // Dropping weiString ends the slot choice; stationNo and workStationId
                        // keep their old values until a new slot is tapped, but the submit gate
                        // needs weiString.
                        weiString = "";
                        changeSureBtn();

                        AnimationUtil.fadeIn(mContext, detailLoading);
                        // Reuses TagQ, so this query is cancelled with the other station queries
                        // on destroy.
                        MyVolleyUtils.QueryWorkStation(AddEntAppointActivity.this, WeiCallBack, entId, startDate, startDate, TagQ);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null tab list counts as zero items.
            return UiUtils.isEmptyObj(dataMonthList) ? 0 : dataMonthList.size();
        }

        public class DateMonthViewHolder extends RecyclerView.ViewHolder {
            private View viewParent;
            private TextView date_name;
            private View data_view;

            public DateMonthViewHolder(View itemView) {
                super(itemView);
                viewParent = itemView;
                this.date_name = (TextView) viewParent.findViewById(R.id.date_name);
                this.data_view = (View) viewParent.findViewById(R.id.data_view);
            }

            public TextView getYear_btn() {
                return date_name;
            }

            public View getView_line() {
                return data_view;
            }
        }
    }


    HomeAdapter weiHomeAdapter;
    private ScrollSpeedLinearLayoutManger scrollManagerWei;
    private LinearLayoutManager mLayoutManagerWei;

    private LinearLayoutManager mLayoutManagerData;

    /**
     * Turns stationList into weiListParent: for each station, slots start at hours 8 to 22,
     * fifteen in all. On today, a slot is expired when the current hour is at or past its start:
     * at 14:30 NowDataHours is 14, so 08:00 to 14:00 are expired and 15:00 onward stay open. An
     * appointment whose start formats to the same HH:00 marks that slot booked.
     */
    private void initPage() {
        // Null and empty lists take the same path: the pager hides and the no-station message
        // shows.
        if (UiUtils.isEmptyObj(stationList)) {
            listRyWei.setVisibility(View.GONE);
            noWeiParent.setVisibility(View.VISIBLE);
            noWeiTips.setText("没有相关的工位");
            slipeTips.setVisibility(View.GONE);
        } else if (stationList.size() == 0) {
            listRyWei.setVisibility(View.GONE);
            noWeiParent.setVisibility(View.VISIBLE);
            noWeiTips.setText("没有相关的工位");
            slipeTips.setVisibility(View.GONE);
        } else {
            noWeiParent.setVisibility(View.GONE);
            listRyWei.setVisibility(View.VISIBLE);
            // The swipe hint appears only when there is more than one station to swipe between.
            if (stationList.size() > 1) {
                slipeTips.setVisibility(View.VISIBLE);
            } else {
                slipeTips.setVisibility(View.GONE);
            }
            weiListParent.clear();
            for (int weiI = 0; weiI < stationList.size(); weiI++) {
                ArrayList<DatesBean> weiList = new ArrayList<>();
                for (int i = 8; i < 23; i++) {
                    DatesBean bean = new DatesBean();
                    if (startDate.equals(NowData)) {// 为今天
                        // NowDataHours > i - 1 is the same test as NowDataHours >= i, so the slot
                        // of the current hour is already expired.
                        if (NowDataHours > (i - 1)) {// 当前时间已经过期，不可预约
                            bean.selTye = 2;
                        }
                    }
                    // Labels are zero-padded: i = 8 gives "08:00"; serverData holds the next hour
                    // padded the same way, so i = 8 gives "09" and i = 9 gives "10".
                    if (i < 10) {
                        bean.dateName = "0" + i + ":00";
                    } else {
                        bean.dateName = i + ":00";
                    }
                    if (i < 9) {
                        bean.serverData = "0" + (i + 1);
                    } else {
                        bean.serverData = "" + (i + 1);
                    }

                    if (!UiUtils.isEmptyObj(stationList.get(weiI).appoints)) {
                        for (int j = 0; j < stationList.get(weiI).appoints.size(); j++) {
                            String startTime = "";
                            try {
                                // Appointment start is in seconds, so it is scaled to
                                // milliseconds; the long literal keeps the product from
                                // overflowing int. A parse failure leaves startTime empty, which
                                // matches no slot.
                                startTime = UiUtils.DateFormatStr(stationList.get(weiI).appoints.get(j).startTime * 1000L, "HH:00");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (startTime.equals(bean.dateName)) {// 此时间已预约
                                bean.selTye = 1;
                            }
                        }
                    }

                    // Each rebuild starts with no slot selected, so a new station reply always
                    // redraws the grid without a selection.
                    bean.isSel = false;
                    weiList.add(bean);
                }
                weiListParent.add(weiList);
            }
            // weiHomeAdapter is created in initCallView, which DetialCallBack calls before its
            // first initPage.
            weiHomeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates layout managers and adapters for the day strip, vehicle strip and station pager on
     * each successful detail reply, and only then attaches the confirm button listener.
     */
    private void initCallView() {
        // 属性赋值
        mLayoutManagerData = new LinearLayoutManager(mContext);
        mLayoutManagerData.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLayoutManagerCar = new LinearLayoutManager(mContext);
        mLayoutManagerCar.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLayoutManagerWei = new LinearLayoutManager(mContext);
        mLayoutManagerWei.setOrientation(LinearLayoutManager.HORIZONTAL);
        scrollManagerWei = new ScrollSpeedLinearLayoutManger(mContext);
        scrollManagerWei.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDate.setLayoutManager(mLayoutManagerData);
        recyclerViewDate.setHasFixedSize(true);
        dateAdapter = new DateAdapter();
        recyclerViewDate.setAdapter(dateAdapter);
        // The vehicle strip uses scrollManagerWei, the custom scroll-speed manager; the station
        // pager gets a separate manager below.
        recyclerViewCar.setLayoutManager(scrollManagerWei);
        if (status != 2) {// 非修改工位
            recyclerViewCar.setHasFixedSize(true);
            // MyCarList was cleared in DetialCallBack just before this, so it now mirrors
            // bc.vehicleList, selection flags included.
            MyCarList.addAll(bc.vehicleList);
            carAdapternew = new CarAdapter(mContext, MyCarList, recyclerViewCar, new CarInterface() {
                @Override
                public void CarChange(CarBean goodBean, int SelPosition) {
                    // The tapped position is used as an index into bc.vehicleList. Changing the
                    // vehicle re-fetches the segment price, because the price depends on vehicle
                    // type; its type is kept for the fetch after another day is picked.
                    vehicleId = bc.vehicleList.get(SelPosition).ownerVehicleId;
                    vehicleTypeCode = bc.vehicleList.get(SelPosition).vehicleTypeCode;
                    if (bc.entSerInfo.priceType == 2) {// 分段价格
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        MyVolleyUtils.GetEntSerSectionInfo(AddEntAppointActivity.this, GetEntSerSectionCallBack,
                                bc.entSerInfo.entSerId, bc.vehicleList.get(SelPosition).vehicleTypeCode, TagG);
                    }
                }

                @Override
                public void AddCar() {
                    // Adding a car from the strip opens the vehicle list screen rather than the
                    // dialog on this screen.
                    startActivity(new Intent(mContext, MyCarListActivity.class));
                }
            });
            recyclerViewCar.setAdapter(carAdapternew);
        } else {
            recyclerViewCar.setVisibility(View.GONE);
        }
        listRyWei = (RecyclerViewPager) findViewById(R.id.listRyWei);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listRyWei.setLayoutManager(layout);

        weiHomeAdapter = new HomeAdapter();
        // With several stations, the last page asks the user to swipe left and every other page
        // asks to swipe right; a single station or none shows no hint.
        listRyWei.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                if (UiUtils.isEmptyObj(stationList)) {
                    slipeTips.setText("");
                } else {
                    if (stationList.size() > 1) {// 多个工位，提示用户左右滑动
                        if (newPosition == (stationList.size() - 1)) {
                            slipeTips.setText("左滑查看其它工位");
                        } else {
                            slipeTips.setText("右滑会有更多工位");
                        }
                    } else {
                        slipeTips.setText("");
                    }
                }
            }
        });
        listRyWei.setAdapter(weiHomeAdapter);

        // The picker adapters are created here and attached by DialogShow, so the dialog depends
        // on this method having run.
        carTypeAdater = new CarTypeAdater();
        pingAdater = new PingAdater();
        carColorAdater = new CarColorAdater();
        sureAddpoint.setOnClickListener(BtnOnClickListener);
    }

    private ArrayList<CarBean> MyCarList = new ArrayList<CarBean>();

    CarAdapter carAdapternew;

    private ArrayList<DatesBean> provinceList;
    private ArrayList<DatesBean> colorList;
    private ArrayList<DatesBean> pingYinList;
    private CarTypeAdater carTypeAdater;
    private PingAdater pingAdater;
    CarColorAdater carColorAdater;


    /**
     * Station number and id of the selected slot; a tap that deselects a slot sets both to 0.
     */
    public int stationNo, workStationId;
    public int serOrderId;
    /**
     * vehicleId goes into every booking request; vehicleTypeCode selects the segment price after a
     * day change.
     */
    private int vehicleId;
    private String vehicleTypeCode;

    /**
     * Reply to a status-2 change. On success it confirms, opens order detail for the same
     * serOrderId and closes; code 5000 prefers the server's own message as a toast; other codes
     * show the mapped message in an alert.
     */
    private VolleyInstance ChangeWeiCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("返回" + response);
            AppointStation ACallBack = GlobalConfig.gsonGlobal.fromJson(response,
                    AppointStation.class);
            if (ACallBack.resultCode.equals("0000")) {

                UiUtils.toastTips(mContext, "预约修改成功", 0);
                Intent orderDetialIntent = new Intent(mContext,
                        OrderDetialActivity.class);
                orderDetialIntent.putExtra("serOrderId", serOrderId);
                startActivity(orderDetialIntent);
                finish();
            } else if (ACallBack.resultCode.equals("5000")) {
                if (!UiUtils.isEmpty(ACallBack.RetMsg)) {
                    UiUtils.toastTips(mContext, ACallBack.RetMsg, 1);
                } else {
                    AlertUtils.AlertTips(mContext, "提示",
                            AllResultCode.AllResultCodeMap.get(ACallBack.resultCode),
                            "知道了");
                }
            } else {
                AlertUtils.AlertTips(mContext, "提示",
                        AllResultCode.AllResultCodeMap.get(ACallBack.resultCode),
                        "知道了");
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };
    /**
     * Reply to a new booking or reassignment. On success the order fields from the reply are put
     * on paySer, the payment screen opens and this screen closes; code 5000 shows the server's
     * message when it has one.
     */
    private VolleyInstance AppointCallBack = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("返回" + response);
            AppointStation ACallBack = GlobalConfig.gsonGlobal.fromJson(response,
                    AppointStation.class);
            if (ACallBack.resultCode.equals("0000")) {
                // The global payment-method list is replaced with the methods from this reply
                // before the payment screen opens.
                GlobalConfig.payMethodList = new ArrayList<>();
                GlobalConfig.payMethodList.clear();
                GlobalConfig.payMethodList.addAll(ACallBack.payMethodList);
                paySer.putExtra("logo", ACallBack.entInfo.logo);
                paySer.putExtra("serType", 0);
                paySer.putExtra("entFullName", ACallBack.entInfo.entFullName);
                paySer.putExtra("serOrderId", ACallBack.orderInfo.serOrderId);
                paySer.putExtra("entSerId", entSerId);
                paySer.putExtra("orderAmt", ACallBack.orderInfo.orderAmt);
                paySer.putExtra("orderName", ACallBack.orderInfo.orderName);
                paySer.putExtra("entId", ACallBack.orderInfo.entId);
                paySer.putExtra("orderType", 1);
                mContext.startActivity(paySer);
                finish();
            } else if (ACallBack.resultCode.equals("5000")) {
                if (!UiUtils.isEmpty(ACallBack.RetMsg)) {
                    AlertUtils.AlertTips(mContext, "提示", ACallBack.RetMsg, "知道了");
                } else {
                    AlertUtils.AlertTips(mContext, "提示",
                            AllResultCode.AllResultCodeMap.get(ACallBack.resultCode), "知道了");
                }
            } else {
                AlertUtils.AlertTips(mContext, "提示",
                        AllResultCode.AllResultCodeMap.get(ACallBack.resultCode), "知道了");
            }

        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };
    private Dialog dialog;
    private View list_view;
    private View optionspicker;
    private TextView wei_no;
    private TextView wei_color;
    /**
     * isTrue tracks whether the plate prefix picker is open and isColorSee whether the colour list
     * is open; each opener closes the other, so at most one is open.
     */
    boolean isTrue = false;
    boolean isColorSee = false;
    private int status;// 1=改派工位、2=修改工位、默认为添加工位
    /**
     * True only after a successful section price reply; guards ordering and adding vehicles when
     * priceType is 2.
     */
    private boolean isMorePriceOk = false;

    private TextView sureAddCard;
    private EditText addCarNum, addCarLince;
    private View open_carColor;

    /**
     * Stores whether the vehicle check returned 0000 in isExitsCar, then sends the add request
     * whatever the result. The plate goes out as prefix, hyphen and upper-cased number; the colour
     * goes out 1-based as selCol + 1, so the first colour sends 1. A network error sends no add
     * request.
     */
    private VolleyInstance CheckCarCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("车辆检测返回" + response);
            CheckVehicleExists BcCheck = GlobalConfig.gsonGlobal.fromJson(response,
                    CheckVehicleExists.class);
            if (BcCheck.resultCode.equals("0000")) {
                isExitsCar = true;
            } else {
                isExitsCar = false;
            }
            MyVolleyUtils.AddSimpleOwnerVehicle(AddEntAppointActivity.this, AddCarCallBack,
                    wei_no.getText().toString() + "-" + addCarNum.getText().toString().trim().toUpperCase(),
                    selCol + 1, addCarLince.getText().toString().trim(), TagAdd);
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            isExitsCar = false;
            AlertUtils.AlertTips(mContext, "提示", "车辆添加失败，请检查网络", "知道了");
        }
    };
    /**
     * -1 means nothing is picked yet; initChangeAddCarBtn requires all three to be set.
     */
    private int selPro = -1;//省份选择
    private int selPinYing = -1;//字母选择
    private int selCol = -1;//车牌颜色选择
    private boolean isExitsCar = false;
    /**
     * Reply to adding a vehicle. A 0000 reply after a passed check appends the returned vehicle to
     * the strip; a 0000 reply after a failed check only shows an alert with the plate and does not
     * add it. Other codes show a toast for that code.
     */
    private VolleyInstance AddCarCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("返回" + response);
            AddOwnerVehicle BaseCallBack = GlobalConfig.gsonGlobal.fromJson(response, AddOwnerVehicle.class);
            if (BaseCallBack.resultCode.equals("0000")) {
                if (isExitsCar) {
                    UiUtils.toastTips(mContext, "车辆添加成功", 0);
                    MyCarList.add(BaseCallBack.vehicleInfo);
                    carAdapternew.setList(MyCarList);
                    carAdapternew.notifyDataSetChanged();
                } else {
                    AlertUtils.AlertTips(mContext, "车牌：" + wei_no.getText().toString() + "-" + addCarNum.getText().toString().trim().toUpperCase(), "该车辆未通过审核，不能预约二级维护，请联系客服", "知道了");
                }
            } else {
                UiUtils.toastTipsByCode(mContext, BaseCallBack.resultCode, 1);
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            AlertUtils.AlertTips(mContext, "提示", "车辆添加失败，请检查网络", "知道了");
        }
    };
    private boolean sureAddCarBoolean = false;
    String addCarLinceStr = "", addCarNumStr = "";

    /**
     * Resets picker flags, selections and the isSel marks of all three lists, then inflates a new
     * dialog on each call and rebinds wei_no, addCarNum, addCarLince and the other dialog fields
     * that the click handlers and vehicle callbacks read.
     */
    private void DialogShow() {
        isTrue = false;
        isColorSee = false;
        sureAddCarBoolean = false;
        selPro = -1;
        selPinYing = -1;
        addCarLinceStr = "";
        addCarNumStr = "";
        // provinceList is created in initEntData, so this loop needs a detail reply to have been
        // handled first.
        for (int i = 0; i < provinceList.size(); i++) {
            provinceList.get(i).isSel = false;
        }
        for (int i = 0; i < colorList.size(); i++) {
            colorList.get(i).isSel = false;
        }
        for (int i = 0; i < pingYinList.size(); i++) {
            pingYinList.get(i).isSel = false;
        }
        dialog = new Dialog(mContext, R.style.Translucent_mydialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_car, null);
        ListView options1 = (ListView) view.findViewById(R.id.options1);
        ListView options2 = (ListView) view.findViewById(R.id.options2);
        optionspicker = view.findViewById(R.id.optionspicker);
        View CarAddClose = view.findViewById(R.id.CarAddClose);
        CarAddClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        list_view = view.findViewById(R.id.list_view);
        wei_no = (TextView) view.findViewById(R.id.wei_no);
        View open_car = view.findViewById(R.id.open_car);
        sureAddCard = (TextView) view.findViewById(R.id.sureAddCard);
        sureAddCard.setOnClickListener(BtnOnClickListener);
        carColorList = (ListView) view.findViewById(R.id.carColorList);
        carColorList.setVisibility(View.GONE);
        wei_color = (TextView) view.findViewById(R.id.wei_color);
        open_carColor = view.findViewById(R.id.open_carColor);
        // Toggles the colour list, closes the plate prefix picker and re-checks whether the add
        // button can be enabled.
        open_carColor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isColorSee) {
                    isColorSee = false;
                    carColorList.setVisibility(View.GONE);
                    wei_color.setTextColor(mContext.getResources().getColor(R.color.text_grey));
                } else {
                    isColorSee = true;
                    carColorList.setVisibility(View.VISIBLE);
                    wei_color.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                }
                optionspicker.setVisibility(View.GONE);
                list_view.setVisibility(View.GONE);
                isTrue = false;
                wei_no.setTextColor(mContext.getResources().getColor(R.color.text_grey));
                initChangeAddCarBtn();
            }

        });
        carColorList.setAdapter(carColorAdater);
        addCarNum = (EditText) view.findViewById(R.id.addCarNum);
        // Each edit to either text field re-checks the add button so its colour follows the input.
        addCarNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initChangeAddCarBtn();
            }
        });
        addCarLince = (EditText) view.findViewById(R.id.addCarLince);
        addCarLince.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initChangeAddCarBtn();
            }
        });


        options1.setAdapter(carTypeAdater);
        options2.setAdapter(pingAdater);
        // Toggles the plate prefix picker, closes the colour list and re-checks the add button.
        open_car.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isTrue) {
                    optionspicker.setVisibility(View.VISIBLE);
                    list_view.setVisibility(View.VISIBLE);
                    isTrue = true;
                    wei_no.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                } else {
                    optionspicker.setVisibility(View.GONE);
                    list_view.setVisibility(View.GONE);
                    isTrue = false;
                    wei_no.setTextColor(mContext.getResources().getColor(R.color.text_grey));
                }
                wei_color.setTextColor(mContext.getResources().getColor(R.color.text_grey));
                isColorSee = false;
                carColorList.setVisibility(View.GONE);
                initChangeAddCarBtn();
            }
        });

        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog takes 90 percent of the width stored in GlobalConfig.widthVal.
        lp.width = (int) (GlobalConfig.widthVal * 0.9);
        dialog.getWindow().setAttributes(lp);
        // Taps outside do not dismiss it; only the close view does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Enables the add button when a province and a letter are picked, the number is exactly 5
     * characters after trimming, the second field is not empty and a colour is picked; with
     * segment pricing isMorePriceOk is also needed. Example: prefix picked, number "A1234", second
     * field filled and first colour chosen enables it unless the price is unsettled.
     */
    private void initChangeAddCarBtn() {
        addCarLinceStr = addCarLince.getText().toString().trim();
        addCarNumStr = addCarNum.getText().toString().trim();
        if ((selPro != -1) && (selPinYing != -1) && (addCarNumStr.length() == 5) && !UiUtils.isEmpty(addCarLinceStr) && (selCol != -1)) {
            if (bc.entSerInfo.priceType == 2) {// 分段价格
                if (isMorePriceOk) {
                    sureAddCarBoolean = true;
                    sureAddCard.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                } else {
                    sureAddCarBoolean = false;
                    sureAddCard.setTextColor(mContext.getResources().getColor(R.color.gray_btn_bg_color));
                }
            } else {
                sureAddCarBoolean = true;
                sureAddCard.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            }

        } else {
            sureAddCarBoolean = false;
            sureAddCard.setTextColor(mContext.getResources().getColor(R.color.gray_btn_bg_color));
        }
    }

    /**
     * Single-choice colour list: a tap marks one entry, stores its index in selCol, writes the
     * colour name into the dialog and collapses the list.
     */
    class CarColorAdater extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(colorList) ? 0 : colorList.size();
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
            // Each call inflates a new row and ignores convertView, so row views are never reused.
            View view = View.inflate(mContext, R.layout.item_car_type, null);
            TextView car_name = (TextView) view.findViewById(R.id.car_name);

            car_name.setText(colorList.get(position).dateName);

            // Rows alternate between two backgrounds by even and odd position.
            if (position % 2 == 0) {
                car_name.setBackgroundResource(R.drawable.shape_sel_car_on);
            } else {
                car_name.setBackgroundResource(R.drawable.selector_sel_cars);
            }

            if (colorList.get(position).isSel) {
                car_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            } else {
                car_name.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
            }
            car_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0; i < colorList.size(); i++) {
                        if (position == i) {
                            colorList.get(position).isSel = true;
                        } else {
                            colorList.get(i).isSel = false;
                        }
                    }
                    selCol = position;
                    if (selCol != -1) {
                        wei_color.setText(colorList.get(position).dateName);
                    }
                    wei_color.setTextColor(mContext.getResources().getColor(R.color.text_grey));
                    carColorList.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            });
            return view;
        }

    }

    /**
     * Province picker for the plate prefix. Once a letter is also picked, the prefix shown is the
     * province name's first character followed by the letter, and the picker collapses.
     */
    class CarTypeAdater extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(provinceList) ? 0 : provinceList.size();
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
            View view = View.inflate(mContext, R.layout.item_car_type, null);
            TextView car_name = (TextView) view.findViewById(R.id.car_name);

            car_name.setText(provinceList.get(position).dateName);

            if (position % 2 == 0) {
                car_name.setBackgroundResource(R.drawable.shape_sel_car_on);
            } else {
                car_name.setBackgroundResource(R.drawable.selector_sel_cars);
            }

            if (provinceList.get(position).isSel) {
                car_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            } else {
                car_name.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
            }
            car_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0; i < provinceList.size(); i++) {
                        if (position == i) {
                            provinceList.get(position).isSel = true;
                        } else {
                            provinceList.get(i).isSel = false;
                        }
                    }
                    selPro = position;
                    if ((selPro != -1) && (selPinYing != -1)) {
                        // Example: a province entry whose name starts with character X, with
                        // letter "A" picked, shows "XA" as the prefix.
                        wei_no.setText(provinceList.get(position).dateName.substring(0, 1) + pingYinList.get(selPinYing).dateName);
                        wei_no.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
                        optionspicker.setVisibility(View.GONE);
                        list_view.setVisibility(View.GONE);
                        isTrue = false;
                    } else {
                        wei_no.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
                    }
                    notifyDataSetChanged();
                }
            });
            return view;
        }

    }

    /**
     * Letter picker for the plate prefix; it works like the province picker and builds the same
     * prefix once both parts are picked.
     */
    class PingAdater extends BaseAdapter {

        @Override
        public int getCount() {
            return UiUtils.isEmptyObj(pingYinList) ? 0 : pingYinList.size();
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
            View view = View.inflate(mContext, R.layout.item_car_type, null);
            TextView car_name = (TextView) view.findViewById(R.id.car_name);

            car_name.setText(pingYinList.get(position).dateName);

            if (position % 2 == 0) {
                car_name.setBackgroundResource(R.drawable.shape_sel_car_on);
            } else {
                car_name.setBackgroundResource(R.drawable.selector_sel_cars);
            }

            if (pingYinList.get(position).isSel) {
                car_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
            } else {
                car_name.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
            }
            car_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0; i < pingYinList.size(); i++) {
                        if (position == i) {
                            pingYinList.get(position).isSel = true;
                        } else {
                            pingYinList.get(i).isSel = false;
                        }
                    }
                    selPinYing = position;
                    if ((selPro != -1) && (selPinYing != -1)) {
                        // The prefix is rebuilt from the stored province index and this letter, so
                        // the last pick of either list wins.
                        wei_no.setText(provinceList.get(selPro).dateName.substring(0, 1) + pingYinList.get(position).dateName);
                        optionspicker.setVisibility(View.GONE);
                        list_view.setVisibility(View.GONE);
                        isTrue = false;
                    }
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }


}
