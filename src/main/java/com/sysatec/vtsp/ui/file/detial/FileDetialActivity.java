/*
 * Shows the stored detail of one vehicle inspection or repair record. setUp reads the record id
 * and a type (6 or 7) from the launching intent, shows the loading overlay and calls getData.
 * getData checks the global region and owner data, then sends one request to the inspect or fix
 * detail endpoint. The matching callback parses the JSON, fills the text views and image grid, and
 * moves the overlay through PageState. Requests carry the instance Tag so onDestroy can cancel
 * them, and the retry text runs the load again.
 */
package com.sysatec.vtsp.ui.file.detial;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetFixInfoDetail;
import com.sysatec.vtsp.bean.GetInspectInfoDetail;
import com.sysatec.vtsp.myadapter.FixPicAdapter;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.MeasureGridView;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

/**
 * 档案详情
 */

public class FileDetialActivity extends BaseSarActivity {

    /**
     * The time suffix gives each instance its own request tag, so the cancel in onDestroy only drops
     * this screen's requests.
     */
    private String Tag = "FileDetialActivity" + System.currentTimeMillis();

    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.baseTopParent)
    LinearLayout baseTopParent;
    @BindView(R.id.carNum)
    TextView carNum;
    @BindView(R.id.fileCompany)
    TextView fileCompany;
    @BindView(R.id.carColor)
    TextView carColor;
    @BindView(R.id.vehicleType)
    TextView vehicleType;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.carType)
    TextView carType;
    @BindView(R.id.carCompany)
    TextView carCompany;
    @BindView(R.id.giftList)
    MeasureGridView giftList;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    @BindView(R.id.noCarImg)
    ImageView noCarImg;
    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.stateTips)
    TextView stateTips;
    @BindView(R.id.noWifiMore)
    TextView noWifiMore;
    @BindView(R.id.setIp)
    TextView setIp;
    @BindView(R.id.noReslutButton)
    TextView noReslutButton;
    @BindView(R.id.stateParent)
    RelativeLayoutNoTouch stateParent;
    @BindView(R.id.xiuName)
    TextView xiuName;
    @BindView(R.id.zhiName)
    TextView zhiName;
    @BindView(R.id.xiuParent)
    LinearLayout xiuParent;
    @BindView(R.id.milNum)
    TextView milNum;
    @BindView(R.id.idNum)
    TextView idNum;

    /**
     * Record id from the intent extra; 0 means absent, and getData then shows the no-data state
     * without sending a request.
     */
    public int fix_inspect_id = 0;
    /**
     * Also picks the title in setUp and the no-data text in PageState; any value other than 6 or 7
     * gives the generic wording.
     */
    public int type = 0;//6 检测 7 维修

    /**
     * Handles the type 7 detail response, parsed as GetFixInfoDetail with the shared Gson
     * instance.
     */
    VolleyInstance CallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("归档详情" + type + " |fix_inspect_id: " + fix_inspect_id + "\n" + response);
            GetFixInfoDetail mBean = GlobalConfig.gsonGlobal.fromJson(response, GetFixInfoDetail.class);
            // Only result code "0000" with a non-empty detail object fills the page and hides the
            // overlay, since PageState 4 falls to the default branch. Any other code, or an empty
            // detail, shows the no-data state with its retry text.
            if (mBean.resultCode.equals("0000")) {
                if (!UiUtils.isEmptyObj(mBean.fixInfoDetail)) {
                    PageState(4);

                    // licence_no is shown bare, with no label; the label appears only in the
                    // fallback text when the value is empty.
                    carNum.setText(UiUtils.returnNoNullStrDefault(mBean.fixInfoDetail.licence_no, "车牌号码：-"));
                    vehicleType.setText("车辆类型：" + UiUtils.returnNoNullStrDefault(mBean.fixInfoDetail.vehicle_type_name, "-"));
                    String theTime = "-";
                    // An end_date of 0 is treated as unset. A nonzero value is formatted as
                    // yyyy-MM-dd, and a formatting failure is printed and leaves "-".
                    if (mBean.fixInfoDetail.end_date != 0) {
                        try {
                            theTime = UiUtils.DateFormatStr(mBean.fixInfoDetail.end_date, "yyyy-MM-dd");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    time.setText("维护日期：" + theTime);
                    carType.setText("记录类型：" + UiUtils.returnNoNullStrDefault(mBean.fixInfoDetail.fix_type, "-"));
                    String color = "车牌颜色：-";
                    // Colour codes 1 to 8 map to GlobalConfig.licenceColor shifted by one, so code
                    // 3 reads index 2. A code of 0, a negative code or one above 8 keeps "-" and
                    // never indexes the array.
                    if (mBean.fixInfoDetail.licence_color >= 1 && mBean.fixInfoDetail.licence_color <= 8)
                        color = "车牌颜色：" + GlobalConfig.licenceColor[mBean.fixInfoDetail.licence_color - 1];
                    carColor.setText(color);
                    carCompany.setText("车主单位：" + UiUtils.returnNoNullStrDefault(mBean.fixInfoDetail.owner_name, "-"));
                    fileCompany.setText("维修企业：" + UiUtils.returnNoNullStrDefault(mBean.fixInfoDetail.ent_name, "-"));

                    // The repair person, mileage and completion certificate rows are made visible
                    // only in this callback; the inspect callback leaves them at whatever
                    // visibility they already have.
                    xiuParent.setVisibility(View.VISIBLE);
                    xiuName.setText("主修人：" + UiUtils.returnNoNullStrDefault(mBean.fixInfoDetail.fix_charge_name, "-"));
                    zhiName.setText("质检员：" + UiUtils.returnNoNullStrDefault(mBean.fixInfoDetail.inspector_name, "-"));

                    milNum.setVisibility(View.VISIBLE);
                    // mileage is appended as it comes with a km suffix, so 12500 shows as 12500km;
                    // there is no empty-value fallback here.
                    milNum.setText("出厂里程：" + mBean.fixInfoDetail.mileage+"km");

                    idNum.setVisibility(View.VISIBLE);
                    idNum.setText("竣工合格证号：" + UiUtils.returnNoNullStrDefault(mBean.fixInfoDetail.fix_finish_no, "-"));

                    //图片
                    if (StringUtils.HaveListData(mBean.fixInfoDetail.imgs)) {
                        // The grid gets an adapter only when the record has images; with none, it
                        // keeps any adapter it already had.
                        giftList.setAdapter(new FixPicAdapter(mContext, mBean.fixInfoDetail.imgs));
                        giftList.setFocusable(false);
                    }
                } else {
                    PageState(1);
                }
            } else {
                PageState(1);
            }
        }

        @Override
        protected void onResultError() {
            // Any request failure shows the network-error state, whose retry text calls getData
            // again.
            PageState(2);
        }
    };

    /**
     * Same flow as CallBack, but for type 6 and parsed as GetInspectInfoDetail. Here the date
     * arrives as a ready string in inspect_date, so there is no formatting step.
     */
    VolleyInstance InspectCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("归档详情" + type + " |fix_inspect_id: " + fix_inspect_id + "\n" + response);
            GetInspectInfoDetail mBean = GlobalConfig.gsonGlobal.fromJson(response, GetInspectInfoDetail.class);
            if (mBean.resultCode.equals("0000")) {
                if (!UiUtils.isEmptyObj(mBean.inspectInfoDetail)) {
                    PageState(4);

                    carNum.setText(UiUtils.returnNoNullStrDefault(mBean.inspectInfoDetail.licence_no, "车牌号码：-"));
                    vehicleType.setText("车辆类型：" + UiUtils.returnNoNullStrDefault(mBean.inspectInfoDetail.vehicle_type_name, "-"));
                    time.setText("检测日期：" + UiUtils.returnNoNullStrDefault(mBean.inspectInfoDetail.inspect_date, "-"));
                    carType.setText("记录类型：" + UiUtils.returnNoNullStrDefault(mBean.inspectInfoDetail.inspect_mc, "-"));
                    String color = "车牌颜色：-";
                    if (mBean.inspectInfoDetail.licence_color >= 1 && mBean.inspectInfoDetail.licence_color <= 8)
                        color = "车牌颜色：" + GlobalConfig.licenceColor[mBean.inspectInfoDetail.licence_color - 1];
                    carColor.setText(color);
                    carCompany.setText("车主单位：" + UiUtils.returnNoNullStrDefault(mBean.inspectInfoDetail.owner_name, "-"));
                    fileCompany.setText("检测企业：" + UiUtils.returnNoNullStrDefault(mBean.inspectInfoDetail.ent_name, "-"));

                    //图片
                    if (StringUtils.HaveListData(mBean.inspectInfoDetail.imgs)) {
                        giftList.setAdapter(new FixPicAdapter(mContext, mBean.inspectInfoDetail.imgs));
                        giftList.setFocusable(false);
                    }
                } else {
                    PageState(1);
                }
            } else {
                PageState(1);
            }
        }

        @Override
        protected void onResultError() {
            PageState(2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_detial);
        setUnBinder(ButterKnife.bind(this));
        // Views are bound before setUp runs, since setUp reads loadingImageView and PageState
        // touches the overlay views.
        setUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are dropped when the screen is destroyed.
        MyVolleyUtils.setCancelTag(Tag);
    }

    /**
     * Loading animation taken from loadingImageView's background in setUp. PageState starts it in
     * state 0 and stops it in every other state.
     */
    AnimationDrawable animationDrawable;

    /**
     * The back button closes the screen. The retry text is visible in the no-data and
     * network-error states; it shows loading again and repeats the request.
     */
    @OnClick({R.id.basetop_goback, R.id.noWifiMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.basetop_goback:
                finish();
                break;
            case R.id.noWifiMore:
                PageState(0);
                getData();
                break;
        }
    }

    @Override
    protected void setUp() {
        // This must run before the first PageState call, because every PageState branch starts or
        // stops this animation.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        // An intent without these extras yields 0 for both, and getData then shows the no-data
        // state.
        fix_inspect_id = getIntent().getIntExtra("fix_inspect_id", 0);
        type = getIntent().getIntExtra("type", 0);
        basetopCenter.setText(type == 6 ? "检测归档详情" : type == 7 ? "维护归档详情" : "归档详情");
        PageState(0);
        getData();
    }

    private void getData() {
        // A request is sent only when all of these hold: a nonzero record id, type 6 or 7,
        // non-empty location and owner data, a region id and an owner profile. If any check fails,
        // the no-data state is shown instead.
        if (fix_inspect_id != 0 && type >= 6 && type <= 7 && !UiUtils.isEmptyObj(GlobalConfig.MyLocCity) && !UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)) {
            if (!UiUtils.isEmpty(GlobalConfig.MyLocCity.regionId) && !UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)) {
                // An owner id of 0 also counts as missing data.
                if (GlobalConfig.getOwnerInfo.ownerProfile.ownerId == 0) {
                    PageState(1);
                    return;
                }

                // Type 6 goes to the inspect endpoint with InspectCallBack, and type 7 to the fix
                // endpoint with CallBack. Both send the region id and record id under this
                // instance's Tag.
                if (type == 6) {
                    MyVolleyUtils.findInspectInfoDetail(this, InspectCallBack, GlobalConfig.MyLocCity.regionId, fix_inspect_id, Tag);
                } else {
                    MyVolleyUtils.findFixInfoDetail(this, CallBack, GlobalConfig.MyLocCity.regionId, fix_inspect_id, Tag);
                }
            } else {
                PageState(1);
            }
        } else {
            PageState(1);
        }
    }

    /**
     * Switches the overlay: 0 is loading with the animation running, 1 is no record, 2 is network
     * error, and any other value (4 on success) hides it. Each branch sets only some views, so a
     * view keeps its visibility when a branch leaves it untouched.
     */
    public void PageState(int stateNo) {
        switch (stateNo) {
            case 0://加载中
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("加载中...");
                stateImg.setVisibility(View.GONE);
                noCarImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.GONE);
                loadingImageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            case 1://没有数据
                stateParent.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.VISIBLE);
                // The no-data text follows type in the same way the title does.
                stateTips.setText(type == 6 ? "未找到检测记录详情" : type == 7 ? "未找到维护记录详情" : "未找到记录详情");
                stateImg.setVisibility(View.GONE);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
            case 2://没网
                stateParent.setVisibility(View.VISIBLE);
                stateTips.setText("矮油，网络不见了");
                stateImg.setVisibility(View.VISIBLE);
                noCarImg.setVisibility(View.GONE);
                stateImg.setImageResource(R.mipmap.no_wifi);
                noWifiMore.setVisibility(View.VISIBLE);
                loadingImageView.setVisibility(View.GONE);
                animationDrawable.stop();
                // Only the network-error state hides noReslutButton.
                noReslutButton.setVisibility(View.GONE);
                break;
            default:
                stateParent.setVisibility(View.GONE);
                animationDrawable.stop();
                break;
        }
    }

}
