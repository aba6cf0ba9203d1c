/*
 * Shows an edit form for one of the user's vehicles and sends the changes to the server.
 * initGetIntent reads the vehicle from Intent extras. initData builds the plate, colour and
 * vehicle-type pickers from GlobalConfig lists. initView fills the form and, based on carStatus,
 * locks or unlocks the plate, colour, type, operation number and VIN. changeBtn runs after every
 * picker choice and after edits to the plate and operation boxes to decide whether saving is
 * allowed; a save validates the plate, fills a VehicleInfo in toEidt and posts it. Vehicle types
 * are fetched only on demand into the shared GlobalConfig.vehicleTypeList, and a successful save
 * or maintenance-plan result broadcasts MyCarChangeReceiver and closes the screen.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.sysatec.vtsp.bean.GetAllVehicleType;
import com.sysatec.vtsp.bean.VehicleInfo;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.views.wheel.OptionsPickerView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

public class EditCarActivity extends BasicActivity {

    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.scrollParent)
    LinearLayout scrollParent;
    @BindView(R.id.treeParent)
    LinearLayout treeParent;
    @BindView(R.id.nextTimeTv)
    TextView nextTimeTv;
    @BindView(R.id.add_plan)
    LinearLayout addPlan;
    @BindView(R.id.AddPlanBottonTopline)
    View AddPlanBottonTopline;
    @BindView(R.id.AddPlanBottonLine)
    View AddPlanBottonLine;
    @BindView(R.id.sel_licenceType)
    LinearLayout selLicenceType;
    @BindView(R.id.licenceType)
    TextView licenceType;
    @BindView(R.id.edit_licenceNo)
    EditText editLicenceNo;
    @BindView(R.id.carColor)
    TextView carColor;
    @BindView(R.id.sel_carColor)
    RelativeLayout selCarColor;
    @BindView(R.id.selVehicleType)
    RelativeLayout selVehicleType;
    @BindView(R.id.VehicleType)
    TextView VehicleType;
    @BindView(R.id.yingyunNo)
    EditText yingyunNo;
    @BindView(R.id.loadEd)
    EditText loadEd;
    @BindView(R.id.bearEd)
    EditText bearEd;
    @BindView(R.id.save_car)
    TextView saveCar;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.twoParent)
    LinearLayout twoParent;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.addCarParent)
    RelativeLayout addCarParent;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.carLength)
    EditText carLength;
    @BindView(R.id.Vlince)
    LinearLayout Vlince;
    @BindView(R.id.VlinceT)
    TextView VlinceT;
    @BindView(R.id.VlinceX)
    TextView VlinceX;
    @BindView(R.id.Vcolor)
    LinearLayout Vcolor;
    @BindView(R.id.VcolorT)
    TextView VcolorT;
    @BindView(R.id.VcolorX)
    TextView VcolorX;
    @BindView(R.id.VcarTypeP)
    LinearLayout VcarTypeP;
    @BindView(R.id.VcarTypeT)
    TextView VcarTypeT;
    @BindView(R.id.VcarTypeX)
    TextView VcarTypeX;
    @BindView(R.id.VyinYunT)
    TextView VyinYunT;
    @BindView(R.id.VyinYunX)
    TextView VyinYunX;
    @BindView(R.id.vinNo)
    EditText vinNo;
    @BindView(R.id.vinT)
    TextView vinT;
    @BindView(R.id.vinX)
    TextView vinX;
    @BindView(R.id.toAdvice)
    TextView toAdvice;

    /**
     * Reuses the add-car layout; initView changes the title and the save button text to fit
     * editing.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_addcar;
    }

    /**
     * Reads carNo, ColorNo, carStatus and other fields that initData fills from the Intent, so it
     * needs initData to have run first.
     */
    @Override
    public void initView(View view) {
        scrollParent.setOnClickListener(BtnOnClickListener);
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("编辑车辆");
        //车牌为空，不能编辑车辆
        if (UiUtils.isEmpty(carNo)) {
            // With no plate there is nothing to edit, so the "vehicle not found" state covers the
            // form and no listeners beyond back and blank-tap are attached.
            PageState(2);
        } else {
            // The later code cuts the first two characters and then the rest of the plate, so
            // anything under 7 characters is also shown as not found.
            if (carNo.length() < 7) {
                PageState(2);
            } else {
                // State 4 falls into the default branch of PageState and hides the state overlay
                // so the form is visible.
                PageState(4);

                addPlan.setOnClickListener(BtnOnClickListener);

                String nextT = "";
                // Zero is the Intent default for both values and means no next inspection is
                // known, so the line and its divider are hidden.
                if (nextVisaDate == 0L && nextVisaMil == 0f) {
                    nextTimeTv.setVisibility(View.GONE);
                    AddPlanBottonTopline.setVisibility(View.GONE);
                } else {
                    nextTimeTv.setVisibility(View.VISIBLE);
                    AddPlanBottonTopline.setVisibility(View.VISIBLE);
                    if (nextVisaDate != 0L) {
                        try {
                            nextT = nextT + UiUtils.DateFormatStr(nextVisaDate, "yyyy年MM月dd日");
                            nextT = nextT + " ";
                        } catch (ParseException e) {
                        }
                    }
                    // The mileage is appended whenever this branch runs, so a known date with zero
                    // mileage still ends in "0公里".
                    nextT = nextT + "  " + UiUtils.floatToInt(nextVisaMil) + "公里";
                    nextTimeTv.setText(nextT);
                }
                // isMake comes from the Intent and decides whether the add-maintenance-plan entry
                // is offered.
                if (isMake) {
                    addPlan.setVisibility(View.VISIBLE);
                    AddPlanBottonLine.setVisibility(View.VISIBLE);
                } else {
                    addPlan.setVisibility(View.GONE);
                    AddPlanBottonLine.setVisibility(View.GONE);
                }

                //全部不显示，则隐藏布局
                if (nextVisaDate == 0L && nextVisaMil == 0f && !isMake) {
                    // The whole block is hidden only when no date, no mileage and no plan entry
                    // would be shown.
                    treeParent.setVisibility(View.GONE);
                } else {
                    treeParent.setVisibility(View.VISIBLE);
                }

                //车牌类型
                selLicenceType.setOnClickListener(BtnOnClickListener);
                // The first two characters are the province character and the letter, which the
                // plate picker edits separately from the number box.
                licenceType.setText(carNo.substring(0, 2));
                if (carNo.length() == 7) {
                    // A 7-character plate has its number starting at index 2; for a plate in the
                    // form toEidt builds, such as "粤B-12345", index 2 is the dash, so starting at
                    // 3 leaves "12345".
                    editLicenceNo.setText(carNo.substring(2, carNo.length()));
                } else {
                    editLicenceNo.setText(carNo.substring(3, carNo.length()));
                }
                //车牌颜色
                if (ColorNo + 1 <= GlobalConfig.licenceColor.length && ColorNo >= 0) {
                    // The bounds check accepts 0 through length-1; with 5 colours, ColorNo 4 shows
                    // the last one, while -1 (carColor extra 0) or 5 leaves the field blank.
                    carColor.setText(GlobalConfig.licenceColor[ColorNo]);
                } else {
                    carColor.setText("");
                }
                //车型
                VehicleType.setText(UiUtils.returnNoNullStrDefault(vehicleTypeName, "请选择车型"));

                yingyunNo = (EditText) findViewById(R.id.yingyunNo);
                // A missing operation number shows "-", which still counts as non-empty when
                // changeBtn checks the box.
                yingyunNo.setText(UiUtils.returnNoNullStrDefault(operationNo, "-"));
                loadEd.setText(UiUtils.returnNoFloatStr(loadCapacity, "", ""));
                bearEd.setText(UiUtils.returnNoFloatStr(bearingCapacity, "", ""));
                carLength.setText(UiUtils.returnNoFloatStr(carLengths, "", ""));
                vinNo.setText(UiUtils.returnNoNullStrDefault(vin, ""));

                // Only these two boxes re-run changeBtn on typing; the load, bearing, length and
                // VIN boxes do not.
                editLicenceNo.addTextChangedListener(textWatcher);
                yingyunNo.addTextChangedListener(textWatcher);
                saveCar.setText("保存");
                saveCar.setOnClickListener(BtnOnClickListener);
                //已通过的爱车，不能修改车牌，车牌颜色，车型
                if (carStatus != 5 && carStatus != 6) {
                    // Only status 5 or 6 keeps the car editable, so the Intent default of -1 also
                    // locks it.
                    isPassCar = true;
                    //已通过的则显示字符串
                    VlinceT.setText(UiUtils.returnNoNullStr(carNo));
                    if (ColorNo + 1 <= GlobalConfig.licenceColor.length && ColorNo >= 0) {
                        VcolorT.setText(GlobalConfig.licenceColor[ColorNo]);
                    } else {
                        VcolorT.setText("");
                    }
                    VcarTypeT.setText(UiUtils.returnNoNullStrDefault(vehicleTypeName, "-"));
                    VyinYunT.setText(UiUtils.returnNoNullStrDefault(operationNo, "-"));
                    vinT.setText(UiUtils.returnNoNullStrDefault(vin, "-"));
                    vinNo.setVisibility(View.GONE);
                    // Locked rows get the plain background and never receive click listeners, so
                    // their pickers cannot be opened.
                    selCarColor.setBackgroundResource(R.drawable.shape_write);
                    selVehicleType.setBackgroundResource(R.drawable.shape_write);
                } else {
                    isPassCar = false;
                    selCarColor.setOnClickListener(BtnOnClickListener);
                    selVehicleType.setOnClickListener(BtnOnClickListener);
                }
                // Each locked field has a read-only text view that shows the stored value; the
                // other views of the pair show only while the car is editable.
                VlinceX.setVisibility(isPassCar ? View.GONE : View.VISIBLE);
                VlinceT.setVisibility(isPassCar ? View.VISIBLE : View.GONE);
                Vlince.setVisibility(isPassCar ? View.GONE : View.VISIBLE);

                VcolorX.setVisibility(isPassCar ? View.GONE : View.VISIBLE);
                VcolorT.setVisibility(isPassCar ? View.VISIBLE : View.GONE);
                Vcolor.setVisibility(isPassCar ? View.GONE : View.VISIBLE);

                VcarTypeX.setVisibility(isPassCar ? View.GONE : View.VISIBLE);
                VcarTypeT.setVisibility(isPassCar ? View.VISIBLE : View.GONE);
                VcarTypeP.setVisibility(isPassCar ? View.GONE : View.VISIBLE);

                VyinYunX.setVisibility(isPassCar ? View.GONE : View.VISIBLE);
                vinX.setVisibility(isPassCar ? View.GONE : View.VISIBLE);
                VyinYunT.setVisibility(isPassCar ? View.VISIBLE : View.GONE);
                vinT.setVisibility(isPassCar ? View.VISIBLE : View.GONE);

                yingyunNo.setVisibility(isPassCar ? View.GONE : View.VISIBLE);

                // Tells the user why plate, colour and type cannot be changed; shown only for
                // locked cars.
                passCarTips.setVisibility(isPassCar ? View.VISIBLE : View.GONE);
            }
        }
    }

    @BindView(R.id.passCarTips)
    TextView passCarTips;

    /**
     * Reads the Intent, seeds carBean and builds the plate and colour pickers; the vehicle-type
     * picker waits until the types are available.
     */
    @Override
    public void initData() {
        initGetIntent();

        // Created once here; the vehicle id is added each time the plan entry is clicked.
        addPlanIntent = new Intent(mContext, AddPlanActivity.class);
        // Seeds carBean with the Intent values so that toEidt keeps them when the matching box is
        // left empty.
        carBean = new VehicleInfo();
        carBean.loadCapacity = loadCapacity;
        carBean.bearingCapacity = bearingCapacity;
        carBean.carLength = carLengths;//车长

        //初始化车牌类型
        provinceList = new ArrayList<>();
        pingYinList = new ArrayList<>();
        provinceList.addAll(Arrays.asList(GlobalConfig.PROVINCES));
        pingYinList.addAll(Arrays.asList(GlobalConfig.ALPHABAT));
        // Matches on the first character only; there is no break, so the last matching entry wins,
        // and with no match proNo keeps its default of 0.
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).substring(0, 1).equals(carNo.substring(0, 1))) {
                proNo = i;
                LogUtils.log("proNo = " + proNo + "--" + carNo.substring(0, 1));

            }
        }

        // Same matching for the letter after the province character; requires carNo to have at
        // least two characters.
        for (int i = 0; i < pingYinList.size(); i++) {
            if (pingYinList.get(i).equals(carNo.substring(1, 2))) {
                PinNo = i;
                LogUtils.log("PinNo = " + PinNo + "--" + carNo.substring(1, 2));

            }
        }
        pvOptions = new OptionsPickerView<>(mContext);
        pvOptions.setTitle("选择车牌");
        pvOptions.setCancelable(false);
        //两级不联动
        pvOptions.setPicker(provinceList, pingYinList, false);
        // Preselects the plate's current province and letter so an unchanged picker saves the same
        // prefix.
        pvOptions.setSelectOptions(proNo, PinNo);

        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1)
                        + pingYinList.get(option2);
                LogUtils.log("选中" + tx);
                proNo = options1;
                PinNo = option2;
                // Shows the same first-character-plus-letter form that the save step rebuilds from
                // proNo and PinNo.
                licenceType.setText(provinceList.get(proNo).substring(0, 1) + pingYinList.get(PinNo));
                changeBtn();
            }
        });

        //列出车牌颜色，颜色编号从1开始
        ColorNo = carsColor - 1;
        //颜色数据
        ColorList = new ArrayList<>();
        // The picker index equals ColorNo, which is one less than the 1-based colour code;
        // carColor 2 gives ColorNo 1, shows licenceColor[1] and is saved back as 2.
        ColorList.addAll(Arrays.asList(GlobalConfig.licenceColor));
        colocOptions = new OptionsPickerView<>(mContext);
        colocOptions.setTitle("车牌颜色");
        colocOptions.setCancelable(false);
        colocOptions.setPicker(ColorList);
        colocOptions.setSelectOptions(ColorNo);
        //监听确定选择按钮
        colocOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                ColorNo = options1;
                carColor.setText("" + ColorList.get(ColorNo));
                changeBtn();
            }
        });

        //列出车辆类型
        CarList = new ArrayList<>();

    }

    /**
     * Runs changeBtn once so the save button and placeholder colours match the values initView
     * filled in.
     */
    @Override
    public void initAction() {
        changeBtn();
    }


    /**
     * 初始化Intent
     */
    private void initGetIntent() {
        Intent intent = getIntent();
        // A missing vehicle id reads as 0; the value is sent with the save and passed to the
        // maintenance-plan screen.
        ownerVehicleId = intent.getIntExtra("ownerVehicleId", 0);
        carNo = intent.getStringExtra("carNo");
        // Colour codes are 1-based, so the default of 1 selects the first colour.
        carsColor = intent.getIntExtra("carColor", 1);
        vehicleTypeName = intent.getStringExtra("vehicleTypeName");
        operationNo = intent.getStringExtra("operationNo");
        nextVisaDate = intent.getLongExtra("nextVisaDate", 0L);
        nextVisaMil = intent.getFloatExtra("nextVisaMil", 0);
        vehicleTypeCode = intent.getStringExtra("vehicleTypeCode");
        // -1 when absent, which initView treats as a locked car.
        carStatus = intent.getIntExtra("carStatus", -1);
        loadCapacity = intent.getFloatExtra("loadCapacity", 0L);
        bearingCapacity = intent.getFloatExtra("bearingCapacity", 0L);
        carLengths = intent.getFloatExtra("carLength", 0L);
        //是否显示添加保养记录
        isMake = intent.getBooleanExtra("isMake", false);
        vin = intent.getStringExtra("vin");

    }

    /**
     * Fills CarList from the global type list and preselects the entry whose name equals the
     * current type; CarTypeNo stays -1 if none matches.
     */
    private void initCarOptions() {
        for (int i = 0; i < GlobalConfig.vehicleTypeList.size(); i++) {
            if (GlobalConfig.vehicleTypeList.get(i).vehicleTypeName.equals(vehicleTypeName)) {
                CarTypeNo = i;
            }
            // Each call appends, so the click path calls this only while CarList is still empty.
            CarList.add(GlobalConfig.vehicleTypeList.get(i).vehicleTypeName);
        }


        carOptions = new OptionsPickerView<>(mContext);
        carOptions.setTitle("车型");
        carOptions.setCancelable(false);
        carOptions.setPicker(CarList);
        // Indexes in CarList match those in GlobalConfig.vehicleTypeList, since both are walked in
        // the same order.
        carOptions.setSelectOptions(CarTypeNo);
        //监听确定选择按钮
        carOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                CarTypeNo = options1;
                LogUtils.log("CarTypeNo" + CarTypeNo);
                VehicleType.setText("" + CarList.get(CarTypeNo));
                changeBtn();
            }
        });
    }

    //按钮是否可以点击提交
    private boolean CanClick = false;
    /**
     * Reads the form, greys any field still showing its placeholder text, and sets CanClick and
     * the save button's look.
     */
    private void changeBtn() {
        licenceTypeStr = licenceType.getText().toString().trim();
        edit_licenceNoStr = editLicenceNo.getText().toString().trim();
        carColorStr = carColor.getText().toString().trim();
        // "请选择" is the placeholder for an unchosen plate prefix.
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
        // The operation number is required for saving, unlike the VIN.
        yingyunNoStr = yingyunNo.getText().toString().trim();

        // The VIN that toEidt sends is the one read here at the latest changeBtn call.
        vin = vinNo.getText().toString().trim();
        //车架号可以为空
        if (!licenceTypeStr.equals("请选择") && !UiUtils.isEmpty(edit_licenceNoStr)
                && !carColorStr.equals("请选择车牌颜色")
                && !VehicleTypeStr.equals("请选择车型")
                && !UiUtils.isEmpty(yingyunNoStr)) {
            // Saving is enabled only when the prefix, colour and type are chosen and both the
            // plate number and operation number boxes are non-empty.
            CanClick = true;
            saveCar.setBackgroundResource(R.drawable.selector_loginbtn_orange);
        } else {
            CanClick = false;
            saveCar.setBackgroundResource(R.drawable.shape_btn_f71);
        }
    }

    private OptionsPickerView pvOptions;//车牌类型
    private OptionsPickerView colocOptions;//车牌颜色
    private OptionsPickerView carOptions;//车型

    /**
     * Server id of the vehicle being edited.
     */
    private int ownerVehicleId;
    private String carNo;
    /**
     * 1-based colour code from the Intent; ColorNo holds it minus one.
     */
    private int carsColor;
    private float loadCapacity;
    private float bearingCapacity;
    private float carLengths;
    private String vehicleTypeName;
    private String operationNo;
    /**
     * Next inspection time; 0 means none is known.
     */
    private long nextVisaDate;
    /**
     * Type code kept from the Intent and sent unchanged when the car is locked or no new type was
     * picked.
     */
    private String vehicleTypeCode;
    private ArrayList<String> provinceList;//车牌类型
    private ArrayList<String> pingYinList;//车牌类型
    private ArrayList<String> ColorList;//车牌颜色
    private ArrayList<String> CarList;//车型
    private int proNo;//车牌省名的位置
    private int PinNo;//车牌省名下的位置
    private int ColorNo;//颜色位置
    /**
     * -1 means no type is selected, which makes the save keep vehicleTypeCode.
     */
    private int CarTypeNo = -1;//车型位置
    /**
     * Only 5 and 6 leave the car editable.
     */
    private int carStatus;//车辆状态
    private boolean isPassCar;//是否是通过了的车
    private String licenceTypeStr;//车牌类型
    private String edit_licenceNoStr;//车牌号码
    private String carColorStr;//车牌颜色
    private String VehicleTypeStr;//车型
    private String yingyunNoStr;//营运证号
    private Intent addPlanIntent;//增加保养记录
    /**
     * Built in initData and filled by toEidt just before the request.
     */
    private VehicleInfo carBean;//编辑的车辆信息
    private String vin;//车架号
    private float nextVisaMil;//下次里程数

    /*非UI部分*/
    private String TagGetAllVehicleType = "GetAllVehicleType" + System.currentTimeMillis();
    /**
     * The creation time makes both tags distinct per activity instance; onDestroy hands them to
     * MyVolleyUtils.setCancelTag.
     */
    private String TagModifyOwnerVehicle = "ModifyOwnerVehicle" + System.currentTimeMillis();
    /**
     * Set from the Intent; shows the maintenance-plan entry when true.
     */
    private boolean isMake;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These are the same tags given to the type-list and modify requests.
        MyVolleyUtils.setCancelTag(TagGetAllVehicleType);
        MyVolleyUtils.setCancelTag(TagModifyOwnerVehicle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("forActivity:" + requestCode + "  返回来  " + resultCode);
        // The plan screen is started with request code 102, but this checks the result code;
        // result 102 refreshes the car list and closes this screen.
        if (resultCode == 102) {
            BroadcastReceiverUtils.sendReceiver(mContext, "MyCarChangeReceiver");
            finish();
        }
    }

    /**
     * 监听edittext，给按钮不同颜色
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Re-evaluates the save button after each edit to the plate or operation number.
            changeBtn();
        }
    };

    /**
     * 点击事件
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every tap handled here except the plan entry first hides the soft keyboard.
            switch (view.getId()) {
                case R.id.scrollParent://点击空白处隐藏软键盘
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
                    // A null or empty shared list starts a fetch; the callback fills the list and
                    // opens the picker. A null list is replaced first so the callback's clear and
                    // addAll have a list to work on.
                    if (UiUtils.isEmptyObj(GlobalConfig.vehicleTypeList)) {
                        GlobalConfig.vehicleTypeList = new ArrayList<>();
                        //这里做一个请求显示加载
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        MyVolleyUtils.GetAllVehicleType(EditCarActivity.this, AllVehicleTypeCallBack, TagGetAllVehicleType);
                    } else {
                        if (GlobalConfig.vehicleTypeList.size() == 0) {
                            //这里做一个请求显示加载
                            AnimationUtil.fadeIn(mContext, detailLoading);
                            MyVolleyUtils.GetAllVehicleType(EditCarActivity.this, AllVehicleTypeCallBack, TagGetAllVehicleType);
                        } else {
                            // The types may already be loaded by another screen while this
                            // screen's CarList is still empty, so the picker is built here on
                            // first use.
                            if (CarList.size() == 0) {
                                initCarOptions();
                            }
                            carOptions.show();
                        }
                    }
                    break;
                case R.id.add_plan:
                    // Put on every click; the plan screen replies through onActivityResult.
                    addPlanIntent.putExtra("ownerVehicleId",ownerVehicleId);
                    startActivityForResult(addPlanIntent, 102);
                    break;
                case R.id.save_car://保存
                    UiUtils.hideSoftInput(mContext, saveCar);
                    // Taps while CanClick is false do nothing apart from hiding the keyboard.
                    if (CanClick) {
                        // Rebuilt from the picker indexes rather than the displayed prefix; an
                        // entry starting with "粤", letter "B" and box "12345" gives "粤B-12345".
                        String licenceNo = provinceList.get(proNo).substring(0, 1) + pingYinList.get(PinNo) + "-" + edit_licenceNoStr;
                        licenceNo = licenceNo.toUpperCase();
                        boolean passed = UiUtils.carValidations(licenceNo);
                        if (passed) {
                            if (isPassCar) {//已通过的车沿用原车型
                                toEidt(vehicleTypeCode);
                            }else{
                                if (CarTypeNo == -1) {//未选择车型则沿用原车型
                                    toEidt(vehicleTypeCode);
                                } else {
                                    // CarTypeNo is also set by initCarOptions when the current
                                    // name matches, so opening the picker without choosing still
                                    // sends that type's code.
                                    toEidt(GlobalConfig.vehicleTypeList.get(CarTypeNo).vehicleTypeCode);
                                }
                            }
                        } else {
                            LogUtils.log("车牌号" + licenceNo);
                            UiUtils.toast(mContext, "车牌号输入有误");
                        }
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
     * 提交修改后的车辆信息
     *
     * @param vehicleTypeCode2 车型编码
     */
    private void toEidt(String vehicleTypeCode2) {
        // Produces the same uppercase plate string that passed validation in the click handler.
        String licenceNo = provinceList.get(proNo).substring(0, 1) + pingYinList.get(PinNo) + "-" + edit_licenceNoStr;
        carBean.licenceNo =
                licenceNo.toUpperCase();
        // Converts the 0-based picker index back to the 1-based colour code.
        carBean.licenceColor = ColorNo + 1;
        carBean.operationNo = yingyunNoStr;
        carBean.vehicleTypeCode = vehicleTypeCode2;
        // An empty box keeps the Intent value. Non-empty text that is no number is refused.
        try {
            // When one box parses and a later one fails, the earlier value is already stored in
            // carBean, but nothing is sent and the next save parses all three again.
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
            // Returns before the loading overlay is shown, so no overlay is left visible.
            return;
        }

        //修改车辆
        //这里做一个请求显示加载
        AnimationUtil.fadeIn(mContext, detailLoading);
        // Sent with TagModifyOwnerVehicle so the request carries the tag that onDestroy passes to
        // setCancelTag.
        MyVolleyUtils.ModifyOwnerVehicle(EditCarActivity.this, EditCarCallBack, carBean.licenceNo,
                carBean.licenceColor, carBean.operationNo, carBean.vehicleTypeCode, carBean.loadCapacity,
                carBean.bearingCapacity, carBean.carLength, ownerVehicleId, vin, TagModifyOwnerVehicle);
    }

    /**************************************************
     **
     ************◇◇◇◇返回部分处理◇◇◇◇******************
     **
     **************************************************/


    private VolleyInstance EditCarCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            //取消加载界面
            AnimationUtil.fadeOut(mContext, detailLoading);

            LogUtils.log("返回" + response);
            try {
                // Any parse failure, or a reply with no resultCode, lands in the catch and shows
                // the generic error.
                BaseCallBack reply = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);

                // "0000" is success: the car list is told to refresh and this screen closes.
                if (reply.resultCode.equals("0000")) {
                    UiUtils.toastTips(mContext, "保存成功", 0);
                    BroadcastReceiverUtils.sendReceiver(mContext, "MyCarChangeReceiver");
                    finish();
                } else {
                    // Other codes are shown as text looked up in AllResultCodeMap; the form stays
                    // open for another try.
                    AlertUtils.AlertTips(mContext, "提示", AllResultCode.AllResultCodeMap.get(reply.resultCode), "知道了");
                }

            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTipsByCode(mContext, AllResultCode.basicErr, 1);
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    private VolleyInstance AllVehicleTypeCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            //取消加载界面
            AnimationUtil.fadeOut(mContext, detailLoading);

            LogUtils.log("返回" + response);
            try {
                GetAllVehicleType bcType = GlobalConfig.gsonGlobal.fromJson(response, GetAllVehicleType.class);
                // On success the shared list is replaced, so later screens reuse it without
                // fetching again.
                if (bcType.resultCode.equals("0000")) {
                    GlobalConfig.vehicleTypeList.clear();
                    GlobalConfig.vehicleTypeList.addAll(bcType.vehicleTypeList);
                    // Builds this screen's picker from the new list and opens it at once,
                    // completing the tap that started the fetch.
                    initCarOptions();
                    carOptions.show();

                } else {
                    UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bcType.resultCode));
                }

            } catch (Exception e) {
                LogUtils.log("报异常了");
                UiUtils.toastTipsByCode(mContext, AllResultCode.basicErr, 1);
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detailLoading);
            // On a network failure the shared list stays empty, so the next tap on the type row
            // fetches again.
            UiUtils.toast(mContext, "请检查网络");
        }
    };

    /**
     * 切换页面状态视图
     *
     * @param stateNo 1=加载中，2=无结果，3=网络错误，其他=隐藏
     */
    public void PageState(int stateNo) {
        // initView passes only 2 and 4; case 4 falls through to the default branch and hides the
        // overlay.
        switch (stateNo) {
            case 3:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                break;
            case 1:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                break;
            case 2:
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，该车辆信息找不到了");
                stateImg.setVisibility(View.VISIBLE);
                stateImg.setImageResource(R.mipmap.other_write);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                break;
            case 4:
            default:
                stateParent.setVisibility(View.GONE);
                break;
        }
    }

}
