/*
 * Screen for adding a maintenance plan to one vehicle: the user picks a date in a picker, types a
 * value into tvMils, and saves. changeBtn runs once at start, after each date pick and after each
 * text edit. It copies both inputs into sel_carDateStr and tv_milsStr and sets CanClick and the
 * save button's background. On save, the click handler checks the vehicle id, turns the shown date
 * into the last second of that day in milliseconds, and rejects past days. It then shows the
 * loading overlay and sends the request with this screen's Tag. AddPlanCallBack hides the overlay
 * and, on result code "0000", returns result 102 and closes; onDestroy cancels requests still
 * pending under Tag.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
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

public class AddPlanActivity extends BasicActivity {


    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.sel_carDate)
    RelativeLayout selCarDate;
    @BindView(R.id.tv_mils)
    EditText tvMils;
    @BindView(R.id.save_car)
    TextView saveCar;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    /**
     * Read from the "ownerVehicleId" intent extra, defaulting to 0 when absent. A value of 0 makes
     * the save click show a toast and send nothing.
     */
    private int ownerVehicleId;

    /**
     * Set by changeBtn from the shown date text. It is compared with the placeholder text to tell
     * whether a date has been picked.
     */
    private String sel_carDateStr;
    /**
     * Trimmed tvMils text as last captured by changeBtn. This is the value sent with the request.
     */
    private String tv_milsStr;
    /**
     * True only when a date has been picked and tv_milsStr is non-empty. While false, the save
     * click does nothing beyond hiding the keyboard.
     */
    private boolean CanClick = false;

    /**
     * The timestamp suffix makes each instance's tag unique, so onDestroy only cancels requests this
     * screen tagged.
     */
    private String Tag = "AddPlanActivity" + System.currentTimeMillis();

    @Override
    public int bindLayout() {
        return R.layout.activity_addplan;
    }

    @Override
    public void initView(View view) {

        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("维护计划");
        selCarDate.setOnClickListener(BtnOnClickListener);
        // 日期选择器：从今年起往后 15 年
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // The range is limited by year only, so earlier days of the current year can still be
        // chosen. The check in the save handler is what rejects them.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 15);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The shown text is parsed again on save, so this format must stay the same as the
                // date part of the save parser's pattern.
                tvDate.setText(getTime(date));
                changeBtn();
            }
        });
        tvMils.addTextChangedListener(textWatcher);
        saveCar.setOnClickListener(BtnOnClickListener);
    }

    @Override
    public void initData() {
        ownerVehicleId = getIntent().getIntExtra("ownerVehicleId", 0);
        LogUtils.log("ownerVehicleId:" + ownerVehicleId);
    }

    @Override
    public void initAction() {
        // Runs once on the initial texts, so CanClick and the button look match the starting state
        // before any input.
        changeBtn();
    }


    //时间转汉字日期
    public static String getTime(Date date) {
        // Year, zero-padded month and zero-padded day, each followed by the Chinese suffix 年, 月 or
        // 日. The save handler relies on exactly this shape.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Only afterTextChanged acts, re-checking the button state after every edit of tvMils.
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
     * Created in initView and shown by the sel_carDate click. Its listener writes the chosen day
     * into tvDate.
     */
    private TimePickerView pvTime;

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save_car:
                    UiUtils.hideSoftInput(mContext, saveCar);
                    if (ownerVehicleId == 0) {
                        UiUtils.toast(mContext, "无法获取车辆信息！");
                    } else {
                        if (CanClick) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
                            Date d1 = null;
                            try {
                                // Appending 23:59:59 to the shown date makes the parse give the
                                // last second of that day. As a result, today's date still passes
                                // the "not before today" check until midnight. A text that does
                                // not match the pattern lands in the ParseException branch.
                                d1 = format.parse(tvDate.getText().toString() + "23:59:59");

                                //毫秒ms
                                long times = d1.getTime();
                                LogUtils.log("时间" + times);
                                // Only days that ended before now are rejected. Any day from today
                                // onward passes.
                                if (System.currentTimeMillis() > times) {
                                    UiUtils.toast(mContext, "维护计划不能小于今天");
                                } else {

                                    AnimationUtil.fadeIn(mContext, detailLoading);
                                    // Sends the end-of-day milliseconds and the tv_milsStr
                                    // captured by the last changeBtn run. Tag lets onDestroy
                                    // cancel this request.
                                    MyVolleyUtils.AddFixPlan(AddPlanActivity.this, AddPlanCallBack, ownerVehicleId, times, tv_milsStr, Tag);
                                }
                            } catch (ParseException e) {
                                UiUtils.toast(mContext, "保存失败！");
                            }

                        }
                    }
                    break;
                case R.id.sel_carDate:
                    UiUtils.hideSoftInput(mContext, selCarDate);
                    pvTime.show();
                    break;
                case R.id.basetop_goback:
                    UiUtils.hideSoftInput(mContext, basetopGoback);
                    finish();
                    break;
            }
        }
    };

    private void changeBtn() {
        // 取出输入框内容，进行判断
        sel_carDateStr = tvDate.getText().toString().trim();
        // Exact text match against the placeholder. If the placeholder text in the layout changes,
        // this check and the CanClick rule below stop recognising an unpicked date.
        if (sel_carDateStr.equals("请选择日期")) {
            tvDate.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            tvDate.setTextColor(getResources().getColor(R.color.homepage_car));
        }
        LogUtils.log(sel_carDateStr);
        tv_milsStr = tvMils.getText().toString().trim();
        // Both conditions must hold to enable saving: a picked date and a non-blank tvMils value.
        if (sel_carDateStr.equals("请选择日期") || UiUtils.isEmpty(tv_milsStr)) {
            CanClick = false;
            saveCar.setBackgroundResource(R.drawable.shape_btn_f71);
        } else {
            CanClick = true;
            saveCar.setBackgroundResource(R.drawable.selector_loginbtn_orange);
        }

    }


    private VolleyInstance AddPlanCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            // The overlay is hidden first, so it disappears whether the response succeeds, reports
            // an error code or fails to parse.
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("返回" + response);
            try {
                BaseCallBack BaseCallBack = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
                // "0000" is treated as success. Any other code is shown as a message dialog.
                if (BaseCallBack.resultCode.equals("0000")) {

                    UiUtils.toastTips(mContext, "维护计划添加成功", 0);
                    Intent in = new Intent(mContext, EditCarActivity.class);
                    // The launching screen receives result code 102 with an Intent that carries no
                    // extras.
                    setResult(102, in);
                    finish();
                } else {
                    // The message text comes from AllResultCodeMap by code. A code missing from
                    // the map yields a null message.
                    AlertUtils.AlertTips(mContext, "提示", AllResultCode.AllResultCodeMap.get(BaseCallBack.resultCode), "知道了");
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTipsByCode(mContext, AllResultCode.basicErr, 1);
            }


        }

        @Override
        protected void onResultError() {
            // Network or request failure: hides the overlay and asks the user to check the
            // network.
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued or in-flight requests tagged with this instance's Tag, so no callback is
        // triggered for them.
        MyVolleyUtils.setCancelTag(Tag);
    }
}
