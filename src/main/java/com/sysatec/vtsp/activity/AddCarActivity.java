/*
 * Collects a vehicle's plate, plate colour, vehicle type, operation number, VIN and optional load,
 * bearing and length figures, then submits them through MyVolleyUtils.AddOwnerVehicle. Three
 * pickers supply the plate prefix, the colour and the type; the type list is fetched from the
 * server when the shared static GlobalConfig.vehicleTypeList is empty, and is reused otherwise.
 * Every pick and every text edit calls changeBtn, which copies the form into string fields and
 * sets CanClick; the save click reads those cached strings. A successful save broadcasts a change
 * notice and closes the screen, and onDestroy cancels pending requests by tag.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.CheckVehicleExists;
import com.sysatec.vtsp.bean.GetAllVehicleType;
import com.sysatec.vtsp.bean.VehicleInfo;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.views.wheel.OptionsPickerView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @用途 添加车俩
 */

public class AddCarActivity extends BasicActivity {
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.addCarParent)
    RelativeLayout addCarParent;
    @BindView(R.id.scrollParent)
    LinearLayout scrollParent;
    @BindView(R.id.twoParent)
    LinearLayout twoParent;
    @BindView(R.id.licenceType)
    TextView licenceType;
    @BindView(R.id.edit_licenceNo)
    EditText editLicenceNo;
    @BindView(R.id.carColor)
    TextView carColor;
    @BindView(R.id.VehicleType)
    TextView VehicleType;
    @BindView(R.id.vinNo)
    EditText vinNo;
    @BindView(R.id.yingyunNo)
    EditText yingyunNo;
    @BindView(R.id.add_plan)
    LinearLayout addPlan;
    @BindView(R.id.save_car)
    TextView saveCar;
    @BindView(R.id.toAdvice)
    TextView toAdvice;
    @BindView(R.id.loadEd)
    EditText loadEd;
    @BindView(R.id.bearEd)
    EditText bearEd;
    @BindView(R.id.carLength)
    EditText carLength;
    @BindView(R.id.sel_licenceType)
    LinearLayout selLicenceType;
    @BindView(R.id.sel_carColor)
    RelativeLayout selCarColor;
    @BindView(R.id.selVehicleType)
    RelativeLayout selVehicleType;
    @BindView(R.id.treeParent)
    LinearLayout treeParent;
    @BindView(R.id.nextTimeTv)
    TextView nextTimeTv;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.AddPlanBottonTopline)
    View AddPlanBottonTopline;
    @BindView(R.id.AddPlanBottonLine)
    View AddPlanBottonLine;

    /**
     * Written only by changeBtn; the save click does nothing while it is false, so it is the one
     * gate on submission.
     */
    private boolean CanClick = false;
    private Intent addPlanIntent;
    private OptionsPickerView pvOptions, colocOptions, carOptions;
    private ArrayList<String> provinceList;
    /**
     * Picker positions, all starting at 0: the plate prefix uses two (province and letter). Save
     * rebuilds the plate and looks up the type code from them, so each must stay aligned with the
     * list its picker was given.
     */
    private int proNo, PinNo, ColorNo, CarTypeNo;
    /**
     * CarList matches GlobalConfig.vehicleTypeList position for position, so CarTypeNo indexes
     * either one. Only CarList is created here; the other two are created in initData.
     */
    private ArrayList<String> pingYinList, ColorList, CarList = new ArrayList<>();
    /**
     * Request object filled on save. CheckCarCallBack can prefill its load, bearing and length,
     * and those values stay when the matching fields are left empty.
     */
    private VehicleInfo carBean;
    /**
     * Each request kind gets its own tag so onDestroy can cancel all three. The timestamp keeps the
     * tags distinct between instances created at different times.
     */
    private String TagG = "G" + System.currentTimeMillis();
    private String TagC = "C" + System.currentTimeMillis();
    private String TagA = "A" + System.currentTimeMillis();
    /**
     * Trimmed copies written by changeBtn; save reads edit_licenceNoStr, yingyunNoStr and vin from
     * here, not from the views.
     */
    private String licenceTypeStr, edit_licenceNoStr, carColorStr, yingyunNoStr, vin, VehicleTypeStr;


    @Override
    public int bindLayout() {
        return R.layout.activity_addcar;
    }


    @Override
    public void initView(View view) {
        scrollParent.setOnClickListener(BtnOnClickListener);
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("添加车辆");
        addCarParent.setOnClickListener(BtnOnClickListener);
        selLicenceType.setOnClickListener(BtnOnClickListener);
        // The number field stays hidden until the plate picker confirms a prefix, which makes it
        // visible.
        editLicenceNo.setVisibility(View.GONE);
        selCarColor.setOnClickListener(BtnOnClickListener);
        selVehicleType.setOnClickListener(BtnOnClickListener);
        addPlan.setOnClickListener(BtnOnClickListener);
        editLicenceNo.addTextChangedListener(new TextWatcher() {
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
        });
        // The operation number and VIN share one watcher, so an edit in either re-evaluates the
        // save button.
        yingyunNo.addTextChangedListener(textWatcher);
        vinNo.addTextChangedListener(textWatcher);
        saveCar.setOnClickListener(BtnOnClickListener);
    }

    @Override
    public void initData() {
        addPlanIntent = new Intent(mContext, AddPlanActivity.class);
        carBean = new VehicleInfo();
        provinceList = new ArrayList<>();
        pingYinList = new ArrayList<>();
        // The province column and the letter column come from fixed GlobalConfig arrays; together
        // the chosen pair forms the plate prefix.
        provinceList.addAll(Arrays.asList(GlobalConfig.PROVINCES));
        pingYinList.addAll(Arrays.asList(GlobalConfig.ALPHABAT));
        pvOptions = new OptionsPickerView(mContext);
        pvOptions.setTitle("选择车牌");
        pvOptions.setCancelable(false);
        pvOptions.setPicker(provinceList, pingYinList, false);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtils.log("选中" + provinceList.get(options1) + pingYinList.get(option2));
                proNo = options1;
                PinNo = option2;
                // Only the first character of the province entry is kept before the letter is
                // appended; for example, an entry starting with P and the letter B shows PB.
                licenceType.setText("" + provinceList.get(proNo).substring(0, 1) + pingYinList.get(PinNo));
                editLicenceNo.setVisibility(View.VISIBLE);
                changeBtn();
            }
        });
        /**
         * <颜色选择>
         */
        ColorList = new ArrayList<>();
        // What gets submitted is the colour's position in this list, not its text: save sends
        // ColorNo + 1, so the first entry is sent as 1.
        ColorList.addAll(Arrays.asList(GlobalConfig.licenceColor));
        colocOptions = new OptionsPickerView(mContext);
        colocOptions.setTitle("车牌颜色");
        colocOptions.setCancelable(false);
        colocOptions.setPicker(ColorList);
        colocOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                ColorNo = options1;
                carColor.setText("" + ColorList.get(ColorNo));
                changeBtn();
            }
        });
        //车型选择在initCarOptions
    }

    @Override
    public void initAction() {
        // Runs once at start, so the placeholder labels turn grey and CanClick is false before any
        // input.
        changeBtn();
    }

    //车型选择
    private void initCarOptions() {
        // Appends every type name in list order, so a CarList position equals the vehicleTypeList
        // position used at save. The click handler calls this only while CarList is empty; the
        // fetch callback calls it after each successful download.
        for (int i = 0; i < GlobalConfig.vehicleTypeList.size(); i++) {
            CarList.add(GlobalConfig.vehicleTypeList.get(i).vehicleTypeName);
        }
        carOptions = new OptionsPickerView(mContext);
        carOptions.setTitle("车型");
        carOptions.setCancelable(false);
        carOptions.setPicker(CarList);
        carOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                CarTypeNo = options1;
                VehicleType.setText("" + CarList.get(CarTypeNo));
                changeBtn();
            }
        });
    }

    /**
     * <说明>myVolleyUtils的回调接口
     */
    private VolleyInstance AddCarCallBack = new VolleyInstance(mContext) {
        // Hides the loading overlay first. Result code 0000 then shows a success toast, sends the
        // MyCarChangeReceiver broadcast and closes the screen; any other code is shown through
        // toastTipsByCode.
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("返回" + response);
            BaseCallBack BaseCallBack = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            try {
                if (BaseCallBack.resultCode.equals("0000")) {
                    UiUtils.toastTips(mContext, "车辆添加成功", 0);
                    BroadcastReceiverUtils.sendReceiver(mContext, "MyCarChangeReceiver");
                    finish();
                } else {
                    UiUtils.toastTipsByCode(mContext, BaseCallBack.resultCode, 1);
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTipsByCode(mContext, AllResultCode.basicErr, 1);
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toastTips(mContext, "请检查网络", 2);
        }
    };
    /**
     * Copies load, bearing and length from an existing-vehicle lookup into carBean and into the
     * three fields. Parse failures are only logged and network errors are ignored, so the form
     * stays as it was.
     */
    private VolleyInstance CheckCarCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("车辆检测返回" + response);
            try {
                CheckVehicleExists BcCheck = GlobalConfig.gsonGlobal.fromJson(response, CheckVehicleExists.class);
                if (BcCheck.resultCode.equals("0000")) {
                    carBean.loadCapacity = BcCheck.vehicleInfo.loadCapacity;
                    carBean.bearingCapacity = BcCheck.vehicleInfo.bearingCapacity;
                    carBean.carLength = BcCheck.vehicleInfo.carLength;
                    loadEd.setText(carBean.loadCapacity + "");
                    bearEd.setText(carBean.bearingCapacity + "");
                    carLength.setText(carBean.carLength + "");
                }
            } catch (Exception e) {
                LogUtils.log("车辆检测报异常了");
            }
        }

        @Override
        protected void onResultError() {

        }
    };
    private VolleyInstance AllVehicleTypeCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detailLoading);
            LogUtils.log("返回" + response);
            try {
                GetAllVehicleType bcType = GlobalConfig.gsonGlobal.fromJson(response, GetAllVehicleType.class);
                if (bcType.resultCode.equals("0000")) {
                    // The shared list is cleared and refilled from the response, then the picker
                    // is built and opened at once, so one tap both loads and shows the types.
                    GlobalConfig.vehicleTypeList.clear();
                    GlobalConfig.vehicleTypeList.addAll(bcType.vehicleTypeList);
                    initCarOptions();
                    carOptions.show();
                } else {
                    UiUtils.toastTipsByCode(mContext, bcType.resultCode, 1);
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "获取车辆类型失败", 1);
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toastTips(mContext, "请检查网络", 2);
        }
    };
    /**
     * 绑定监听
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addCarParent:
                    UiUtils.hideSoftInput(mContext, addCarParent);
                    break;
                case R.id.scrollParent:
                    UiUtils.hideSoftInput(mContext, scrollParent);
                    break;
                case R.id.sel_licenceType:
                    UiUtils.hideSoftInput(mContext, selLicenceType);
                    pvOptions.show();
                    break;
                case R.id.sel_carColor:
                    UiUtils.hideSoftInput(mContext, selCarColor);
                    colocOptions.show();
                    break;
                case R.id.selVehicleType:
                    UiUtils.hideSoftInput(mContext, selVehicleType);
                    // Three cases: when isEmptyObj reports the shared list empty, it is replaced
                    // with a new list and fetched; a zero-size list is fetched as well; otherwise
                    // the existing picker is shown, after being built first if CarList is still
                    // empty.
                    if (UiUtils.isEmptyObj(GlobalConfig.vehicleTypeList)) {
                        GlobalConfig.vehicleTypeList = new ArrayList<>();
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        MyVolleyUtils.GetAllVehicleType(AddCarActivity.this, AllVehicleTypeCallBack, TagG);
                    } else {
                        if (GlobalConfig.vehicleTypeList.size() == 0) {
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.GetAllVehicleType(AddCarActivity.this, AllVehicleTypeCallBack, TagG);
                        } else {
                            if (CarList.size() == 0) {
                                initCarOptions();
                            }
                            carOptions.show();
                        }
                    }

                    break;
                case R.id.add_plan:
                    UiUtils.hideSoftInput(mContext, addPlan);
                    startActivity(addPlanIntent);
                    break;
                case R.id.save_car:
                    UiUtils.hideSoftInput(mContext, saveCar);
                    // The tap is ignored until changeBtn has seen every required field filled.
                    if (CanClick) {
                        // The plate is the prefix character, the letter, "-" and the typed number,
                        // uppercased; for example, prefix P, letter B and number a12 give PB-A12,
                        // which must then pass carValidations or the save stops with a toast.
                        String lineNo = provinceList.get(proNo).substring(0, 1) + pingYinList.get(PinNo) + "-" + edit_licenceNoStr;
                        lineNo = lineNo.toUpperCase();
                        if (!UiUtils.carValidations(lineNo)) {
                            LogUtils.log("车牌号" + lineNo);
                            UiUtils.toastTips(mContext, "车牌号输入有误", 3);
                            return;
                        }
                        carBean.licenceNo = lineNo;
                        // The colour code is the picker position plus one.
                        carBean.licenceColor = ColorNo + 1;
                        // CarTypeNo indexes the shared list directly, which is correct because
                        // CarList was built from that list in the same order.
                        carBean.vehicleTypeCode = GlobalConfig.vehicleTypeList.get(CarTypeNo).vehicleTypeCode;
                        carBean.operationNo = yingyunNoStr;
                        try {
                            // An empty numeric field keeps carBean's current value. A malformed
                            // number stops the save before the overlay appears, so nothing is
                            // sent.
                            if (!UiUtils.isEmpty(loadEd.getText().toString())) {
                                carBean.loadCapacity = Double.parseDouble(loadEd.getText().toString());
                            }
                            if (!UiUtils.isEmpty(bearEd.getText().toString())) {
                                carBean.bearingCapacity = Double.parseDouble(bearEd.getText().toString());
                            }
                            if (!UiUtils.isEmpty(carLength.getText().toString())) {
                                carBean.carLength = Double.parseDouble(carLength.getText().toString());
                            }
                        } catch (NumberFormatException e) {
                            UiUtils.toastTips(mContext, "载重、承重或车长输入有误", 3);
                            return;
                        }
                        // AddCarCallBack fades the overlay out again, on success and on network
                        // error alike.
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        MyVolleyUtils.AddOwnerVehicle(AddCarActivity.this, AddCarCallBack, carBean.licenceNo,
                                carBean.licenceColor, carBean.operationNo, carBean.vehicleTypeCode,
                                carBean.loadCapacity, carBean.bearingCapacity, carBean.carLength, vin, TagA);

                    }
                    break;
                case R.id.basetop_goback:
                    UiUtils.hideSoftInput(mContext, basetopGoback);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * <说明>根据信息改变提交按钮可不可点状态->
     */
    private void changeBtn() {
        // Reads every field and greys each picker label while it still shows its placeholder.
        // Saving is enabled only when all three pickers have a choice and the number, operation
        // number and VIN are non-empty after trimming; load, bearing and length are optional.
        licenceTypeStr = licenceType.getText().toString().trim();
        edit_licenceNoStr = editLicenceNo.getText().toString().trim();
        carColorStr = carColor.getText().toString().trim();
        //type和颜色一选择就是高亮了
        if (licenceTypeStr.equals("请选择")) {
            licenceType.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            licenceType.setTextColor(getResources().getColor(R.color.homepage_car));
        }
        carColorStr = carColor.getText().toString().trim();
        if (carColorStr.equals("请选择车牌颜色")) {
            carColor.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            carColor.setTextColor(getResources().getColor(R.color.homepage_car));
        }
        VehicleTypeStr = VehicleType.getText().toString().trim();
        if (VehicleTypeStr.equals("请选择车型")) {
            VehicleType.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            VehicleType.setTextColor(getResources().getColor(R.color.homepage_car));
        }
        yingyunNoStr = yingyunNo.getText().toString().trim();
        vin = vinNo.getText().toString().trim();
        // Placeholders are detected by exact text, so each label's initial text must match these
        // literals exactly; otherwise the field counts as already chosen.
        if (licenceTypeStr.equals("请选择") || UiUtils.isEmpty(edit_licenceNoStr) ||
                carColorStr.equals("请选择车牌颜色") || VehicleTypeStr.equals("请选择车型") || UiUtils.isEmpty(yingyunNoStr) || UiUtils.isEmpty(vin)) {
            CanClick = false;
            // The button keeps receiving clicks while disabled; only its background changes, and
            // CanClick decides what a click does.
            saveCar.setBackgroundResource(R.drawable.shape_btn_f71);
        } else {
            CanClick = true;
            saveCar.setBackgroundResource(R.drawable.selector_loginbtn_orange);
        }
    }

    /**
     * <说明>有输入类的新建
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
            // Fires after every edit, so CanClick and the cached strings always reflect the latest
            // text before a save tap.
            changeBtn();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled when the screen is destroyed, so their callbacks do not
        // update a closed screen.
        MyVolleyUtils.setCancelTag(TagA);
        // Each tag set in the fields is cancelled, whether or not a request under it was ever
        // sent.
        MyVolleyUtils.setCancelTag(TagC);
        MyVolleyUtils.setCancelTag(TagG);
    }
}
