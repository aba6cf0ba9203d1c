/*
 * Shows one vehicle's maintenance plan and, in one case, lets the user set a new plan date and
 * mileage and submit them. initData copies the Intent extras into public fields. initView reads
 * those fields, so it needs them filled first, and it picks a read-only or an editable layout. In
 * edit mode, the date picker and the mileage text watcher both call changeBtn, which sets CanClick
 * and the button style. The save click checks CanClick and the date, then sends the request under
 * this screen's Tag. AddPlanCallBack handles the reply, and onDestroy cancels any request still
 * open under that Tag.
 */
package com.sysatec.vtsp.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.views.pick.TimePickerView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddCarPlan extends BasicActivity {
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.CarNumTv)
    TextView CarNumTv;
    @BindView(R.id.CarTypeTv)
    TextView CarTypeTv;
    @BindView(R.id.SysTime)
    TextView SysTime;
    @BindView(R.id.NowDateTv)
    TextView NowDateTv;
    @BindView(R.id.NowMilsTv)
    TextView NowMilsTv;
    @BindView(R.id.TvDate)
    TextView TvDate;
    @BindView(R.id.EdtNextTime)
    EditText EdtNextTime;
    @BindView(R.id.save_car)
    TextView saveCar;
    @BindView(R.id.CarTips)
    TextView CarTips;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.addCarParent)
    RelativeLayout addCarParent;
    @BindView(R.id.RigSet)
    ImageView RigSet;

    /**
     * The timestamp suffix makes the tag unique per instance, so onDestroy cancels only this screen's
     * requests.
     */
    private String Tag = "AddCarPlan" + System.currentTimeMillis();
    /**
     * Filled from Intent extras in initData; a missing int or long extra leaves 0, which the
     * display code reads as "no data".
     */
    public int ownerVehicleId;
    public int fixRecId;
    public String licenceNo;
    public int mileage;
    public int period;
    /**
     * recTime, planTime and nextTime arrive as longs where 0 means absent; the non-zero ones are
     * formatted through UiUtils.DateFormatStr.
     */
    public long recTime;
    public long planTime;
    public int planMileage;
    public long nextTime;
    public String vehicleType;
    /**
     * Caches of the trimmed date text and mileage text, refreshed by each changeBtn call;
     * tv_milsStr is the mileage string sent on save.
     */
    String sel_carDateStr = "";
    /**
     * Set only by changeBtn; the save click does nothing beyond hiding the keyboard while this is
     * false.
     */
    boolean CanClick = false;
    String tv_milsStr = "";
    /**
     * Built in initView in both modes, but only the editable mode lets a TvDate click open it.
     */
    private TimePickerView pvTime;


    @Override
    public int bindLayout() {
        return R.layout.activity_addcarplan;
    }

    @Override
    public void initView(View mContentView) {
        basetopCenter.setText("编辑维护计划");
        basetopGoback.setOnClickListener(BtnOnClickListener);
        addCarParent.setOnClickListener(BtnOnClickListener);
        CarNumTv.setText(UiUtils.returnNoNullStr(licenceNo));
        CarTypeTv.setText(UiUtils.returnNoNullStrDefault(vehicleType, "暂无数据"));
        // A period of 0 shows the no-data text; for example, period 6 shows "6个月".
        if (period == 0) {
            SysTime.setText("暂无数据");
        } else {
            SysTime.setText(period + "个月");
        }

        if (recTime == 0) {
            NowDateTv.setText("暂无数据");
        } else {
            // If formatting throws, the exception is dropped and NowDateTv keeps whatever text the
            // layout gave it.
            try {
                NowDateTv.setText(UiUtils.DateFormatStr(recTime, "yyyy年MM月dd日"));
            } catch (ParseException e) {

            }
        }

        // Mileage has no zero check, so a missing extra shows "0公里".
        NowMilsTv.setText(mileage + "公里");
        saveCar.setOnClickListener(BtnOnClickListener);
//        1.计划时间planTime不存在（<=0）且nextTime不为0时，可以编辑
        if (planTime > 0 || nextTime == 0) {
//            2.其他情况的则为维护详情
            basetopCenter.setText("维护计划详情");
            // The read-only branch runs when a plan already exists (planTime > 0) or nextTime is
            // 0. For example, planTime 0 with nextTime 0 lands here and shows the no-data date,
            // while planTime 0 with any non-zero nextTime goes to the editable branch.
            saveCar.setVisibility(View.GONE);
            RigSet.setVisibility(View.GONE);
            CarTips.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int into text, so a missing planMileage appears as
            // "0".
            EdtNextTime.setText(planMileage + "");
            EdtNextTime.setEnabled(false);
            if (planTime == 0) {
                TvDate.setText("暂无数据");
            } else {
                try {
                    TvDate.setText(UiUtils.DateFormatStr(planTime, "yyyy年MM月dd日"));
                } catch (ParseException e) {
                }
            }

        } else {
//            nextTime存在(!=0)，可编辑
            saveCar.setVisibility(View.VISIBLE);
            CarTips.setVisibility(View.GONE);
            RigSet.setVisibility(View.VISIBLE);
            // The date field gets its click listener only in this branch, so the picker cannot
            // open in read-only mode.
            TvDate.setOnClickListener(BtnOnClickListener);
            EdtNextTime.setEnabled(true);
            basetopCenter.setText("编辑维护计划");
        }

        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // The picker only offers years from the current year through 15 years ahead.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 15);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked date is written in the same pattern the save click later parses,
                // after it appends a time of day.
                TvDate.setText(getTime(date));
                changeBtn();
            }
        });


        EdtNextTime.addTextChangedListener(textWatcher);
        // Sets the initial button state from the starting date text and the mileage text.
        changeBtn();

    }

    /**
     * Only afterTextChanged does work: after every edit it re-checks whether saving is allowed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changeBtn();
        }
    };

    /**
     * Creates a new formatter on each call and returns only the date part, for example
     * "2024年01月05日".
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    private void changeBtn() {
//		    只要当日期和里程都被设置后，按钮才可以点击
        sel_carDateStr = TvDate.getText().toString().trim();
        // The literal "请选择日期" is treated as "no date chosen"; it only switches the date's colour
        // between grey and the highlight colour.
        if (sel_carDateStr.equals("请选择日期")) {
            TvDate.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            TvDate.setTextColor(getResources().getColor(R.color.homepage_car));
        }
        LogUtils.log(sel_carDateStr);
        tv_milsStr = EdtNextTime.getText().toString().trim();
        // Saving is enabled only when a date has been picked and the trimmed mileage is not empty;
        // either check failing sets the disabled background.
        if (sel_carDateStr.equals("请选择日期") || UiUtils.isEmpty(tv_milsStr)) {
            CanClick = false;
            saveCar.setBackgroundResource(R.drawable.shape_btn_f71);
        } else {
            CanClick = true;
            saveCar.setBackgroundResource(R.drawable.selector_loginbtn_orange);
        }
    }

    @Override
    public void initData() {
        // Each missing extra falls back to 0, or to null for the strings; initView handles those
        // values as absent data.
        fixRecId = getIntent().getIntExtra("fixRecId", 0);
        licenceNo = getIntent().getStringExtra("licenceNo");
        mileage = getIntent().getIntExtra("mileage", 0);
        period = getIntent().getIntExtra("period", 0);
        recTime = getIntent().getLongExtra("recTime", 0);
        planTime = getIntent().getLongExtra("planTime", 0);
        nextTime = getIntent().getLongExtra("nextTime", 0);
        planMileage = getIntent().getIntExtra("planMileage", 0);
        vehicleType = getIntent().getStringExtra("vehicleType");
        ownerVehicleId = getIntent().getIntExtra("ownerVehicleId", 0);


    }

    @Override
    public void initAction() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request sent under this instance's Tag, so a reply cannot arrive for a
        // screen that is gone.
        MyVolleyUtils.setCancelTag(Tag);
    }


    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    // Every branch hides the soft keyboard first, using the clicked view.
                    UiUtils.hideSoftInput(mContext, basetopGoback);
                    finish();
                    break;
                case R.id.TvDate:
                    UiUtils.hideSoftInput(mContext, TvDate);
                    pvTime.show();
                    break;
                case R.id.save_car:
                    UiUtils.hideSoftInput(mContext, saveCar);
                    if (CanClick) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
                        try {
                            // Appending 23:59:59 makes the chosen day last until its final second.
                            // Picking today therefore passes the check below at any time of day,
                            // while picking yesterday fails it.
                            Date date = sdf.parse(TvDate.getText().toString() + "23:59:59");
                            long DateTime = date.getTime();
                            LogUtils.log("时间" + DateTime);
                            // A date already in the past stops here with a toast, and no request
                            // is sent.
                            if (System.currentTimeMillis() > DateTime) {
                                UiUtils.toast(mContext, "维护计划不能小于今天");
                                return;
                            }
                            // The loading overlay stays visible until one of the callback methods
                            // fades it out.
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            // Sends the vehicle id, the end-of-day time in milliseconds and the
                            // mileage exactly as typed, tagged so that onDestroy can cancel the
                            // request.
                            MyVolleyUtils.AddFixPlan(AddCarPlan.this, AddPlanCallBack, ownerVehicleId, DateTime, tv_milsStr, Tag);

                        } catch (ParseException e) {

                        }


                    }
                    break;
                case R.id.addCarParent:
                    UiUtils.hideSoftInput(mContext, addCarParent);
                    break;
            }
        }
    };
    /**
     * Receives the AddFixPlan reply; both result paths first hide the loading overlay.
     */
    private VolleyInstance AddPlanCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("返回" + response);
            try {
                BaseCallBack BaseCallBack = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
                // Only the code "0000" counts as success; any other code goes to toastbyCode. A
                // reply that fails to parse, or that has no resultCode, throws into the catch
                // below and shows the failure toast.
                if (BaseCallBack.resultCode.equals("0000")) {
                    UiUtils.toastTips(mContext, "维护计划保存成功", 0);
                    // Sends a broadcast under the name "MyCarChangeReceiver" before closing, so
                    // receivers registered for that name can react to the saved plan.
                    BroadcastReceiverUtils.sendReceiver(mContext, "MyCarChangeReceiver");
                    finish();
                } else {
                    UiUtils.toastbyCode(mContext, BaseCallBack.resultCode);
                }

            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }


        }

        @Override
        protected void onResultError() {
            // Any transport failure reports the network message and leaves the screen open, so the
            // user can try again.
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };


}
