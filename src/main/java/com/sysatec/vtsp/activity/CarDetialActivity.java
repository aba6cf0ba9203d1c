/*
 * Shows one vehicle's details from values carried in the launching Intent and offers two ways
 * onward. initData copies the extras into fields, and initView formats them into the bound text
 * views and attaches click handling. The shared listener either reopens the data in
 * EditCarActivity or opens HealthFileActivity, finishing this screen in both cases. Nothing is
 * fetched here: every shown value, including defaults such as colour index 1 and zero dates,
 * mileage and sizes, comes from initData, which therefore has to run before initView.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.mainFragment.HealthFileActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.text.ParseException;

public class CarDetialActivity extends BasicActivity {

    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.licenceNo)
    TextView licenceNo;
    @BindView(R.id.carType)
    TextView carType;
    @BindView(R.id.carColor)
    TextView carColor;
    @BindView(R.id.yunyingNo)
    TextView yunyingNo;
    @BindView(R.id.carWeight)
    TextView carWeight;
    @BindView(R.id.carHeight)
    TextView carHeight;
    @BindView(R.id.carLong)
    TextView carLong;
    @BindView(R.id.toAdvice)
    TextView toAdvice;
    @BindView(R.id.nextMar)
    View nextMar;
    @BindView(R.id.nextTimeLine)
    View nextTimeLine;
    @BindView(R.id.nextTimeTv)
    TextView nextTimeTv;
    @BindView(R.id.to_add_plan)
    RelativeLayout toAddPlan;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.vinNo)
    TextView vinNo;
    /**
     * Identifier forwarded to both follow-up screens; it is 0 when the extra is absent.
     */
    private int ownerVehicleId;
    private String carNo;
    /**
     * One-based index into GlobalConfig.licenceColor; it defaults to 1 when the extra is absent.
     */
    private int carsColor;
    private String vehicleTypeName;
    private String operationNo;
    /**
     * Next maintenance date as a long, later passed to UiUtils.DateFormatStr; 0 means no date was
     * given.
     */
    private long nextVisaDate;
    private float nextVisaMil;
    private float loadCapacity;
    private float bearingCapacity;
    private float carLength;
    /**
     * isMake, vehicleTypeCode and carStatus are not shown on this screen; they are only carried
     * through to the edit screen.
     */
    private boolean isMake;
    private String vehicleTypeCode;
    private int carStatus;
    private String vin;

    @Override
    public int bindLayout() {
        return R.layout.activity_appointdetial;
    }

    @Override
    public void initView(View view) {
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("车辆详情");
        licenceNo.setText(carNo);
        basetopRight.setOnClickListener(BtnOnClickListener);
        basetopRight.setText("编辑");
        // The colour index is one-based: carsColor 1 shows licenceColor[0], while 0, a negative
        // value or anything above the array length leaves the field empty instead of indexing out
        // of bounds.
        if (carsColor <= GlobalConfig.licenceColor.length && carsColor >= 1) {
            carColor.setText(GlobalConfig.licenceColor[carsColor-1]);
        } else {
            carColor.setText("");
        }
        carType.setText(vehicleTypeName);
        yunyingNo.setText(operationNo);
        vinNo.setText(UiUtils.returnNoNullStr(vin));
        String nextTime = "";
        LogUtils.log(""+nextVisaDate);
        // With neither a date nor a mileage there is nothing to remind about. In that case only
        // nextMar is shown, and the reminder line, its divider and the advice text are hidden.
        if (nextVisaDate==0&&nextVisaMil==0f){
            nextMar.setVisibility(View.VISIBLE);
            nextTimeLine.setVisibility(View.GONE);
            nextTimeTv.setVisibility(View.GONE);
            toAdvice.setVisibility(View.GONE);
        }else {
            nextMar.setVisibility(View.GONE);
            nextTimeLine.setVisibility(View.VISIBLE);
            nextTimeTv.setVisibility(View.VISIBLE);
            toAdvice.setVisibility(View.VISIBLE);
            // The date part is added only for a non-zero date, followed by a space. If formatting
            // throws ParseException nothing is appended. For example, date 0 with mileage 5000
            // leaves nextTime empty, so both texts carry only the mileage.
            if (nextVisaDate != 0) {
                try {
                    nextTime += UiUtils.DateFormatStr(nextVisaDate, "yyyy年MM月dd日");
                    nextTime += " ";
                } catch (ParseException e) {
                }
            }
            nextTimeTv.setText("下次保养提醒：" + nextTime+"  "+UiUtils.floatToInt(nextVisaMil)+"公里");
            toAdvice.setText("亲，建议您的维护周期为 " + nextTime+UiUtils.floatToInt(nextVisaMil)+"公里");
        }
        toAddPlan.setOnClickListener(BtnOnClickListener);
        // Each size goes through UiUtils.returnNoFloatStr with "暂未填写" ("not filled in yet") as the
        // alternative text and a unit: tons for loadCapacity, cubic metres for bearingCapacity,
        // metres for carLength.
        carWeight.setText(UiUtils.returnNoFloatStr(loadCapacity,"暂未填写","吨"));
        carHeight.setText(UiUtils.returnNoFloatStr(bearingCapacity,"暂未填写","立方"));
        carLong.setText(UiUtils.returnNoFloatStr(carLength,"暂未填写","米"));
    }

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.basetop_goback:
                    finish();
                    break;
                case R.id.basetop_right: {
                    // Forwards every value read in initData under the same extra keys, including
                    // "carColor" for carsColor, so the edit screen receives the vehicle as this
                    // screen got it. Calling finish afterwards removes this screen, so going back
                    // from the editor does not return here.
                    Intent editIn = new Intent(mContext, EditCarActivity.class);
                    editIn.putExtra("ownerVehicleId", ownerVehicleId);
                    editIn.putExtra("carNo", carNo);
                    editIn.putExtra("carColor", carsColor);
                    editIn.putExtra("vehicleTypeName", vehicleTypeName);
                    editIn.putExtra("operationNo", operationNo);
                    editIn.putExtra("nextVisaDate", nextVisaDate);
                    editIn.putExtra("nextVisaMil", nextVisaMil);
                    editIn.putExtra("vehicleTypeCode", vehicleTypeCode);
                    editIn.putExtra("carStatus",carStatus);
                    editIn.putExtra("loadCapacity",loadCapacity);
                    editIn.putExtra("bearingCapacity",bearingCapacity);
                    editIn.putExtra("carLength",carLength);
                    editIn.putExtra("isMake",isMake);
                    editIn.putExtra("vin",vin);
                    startActivity(editIn);
                    finish();
                }
                break;
                case R.id.to_add_plan: {
                    Intent toHealthFileIntent = new Intent(mContext, HealthFileActivity.class);
                    toHealthFileIntent.putExtra("ownerVehicleId", ownerVehicleId);
                    // nextTips is not read in initData; it is passed on straight from the incoming
                    // Intent. carNo goes out under the key "selCarNum".
                    toHealthFileIntent.putExtra("nextTips", getIntent().getStringExtra("nextTips"));
                    toHealthFileIntent.putExtra("selCarNum", carNo);
                    startActivity(toHealthFileIntent);
                    finish();
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        Intent intent = getIntent();
        ownerVehicleId = intent.getIntExtra("ownerVehicleId", 0);
        carNo = intent.getStringExtra("carNo");
        carsColor = intent.getIntExtra("carColor", 1);
        vehicleTypeName = intent.getStringExtra("vehicleTypeName");
        operationNo = intent.getStringExtra("operationNo");
        nextVisaDate = intent.getLongExtra("nextVisaDate", 0);
        nextVisaMil = intent.getFloatExtra("nextVisaMil", (float) 0);
        loadCapacity = intent.getFloatExtra("loadCapacity", (float) 0);
        bearingCapacity = intent.getFloatExtra("bearingCapacity", (float) 0);
        carLength = intent.getFloatExtra("carLength", (float) 0);
        isMake = intent.getBooleanExtra("isMake", false);
        vehicleTypeCode = intent.getStringExtra("vehicleTypeCode");
        vin = intent.getStringExtra("vin");
        carStatus = intent.getIntExtra("carStatus",0);
    }

    @Override
    public void initAction() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view and throws for any required id it cannot find,
        // so the layout must already be on the window at this point.
        ButterKnife.bind(this);
    }
}
