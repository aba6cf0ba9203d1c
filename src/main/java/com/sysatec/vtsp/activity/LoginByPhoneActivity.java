/*
 * Logs a user in with a mobile number and a six-character SMS code. Text watchers on both inputs,
 * and the agreement toggle, call changeLoginBtn, which copies the trimmed inputs into phoneNumber
 * and phoneCode and sets canLogin. The click handler then sends either a code request or a login
 * request using those copied values. Each request shows the loading overlay and carries this
 * instance's Tag, and its callback hides the overlay again. A successful login fills the global
 * owner state, saves the number, code and owner ID to shared preferences, broadcasts a user change
 * and closes the screen.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.CarBean;
import com.sysatec.vtsp.bean.GetOwnerInfo;
import com.sysatec.vtsp.bean.LoginBean;
import com.sysatec.vtsp.bean.OwnerProfile;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.TimeCountUtil;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.utils.Utils;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

public class LoginByPhoneActivity extends BasicActivity {


    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.login_name_et)
    EditText loginNameEt;
    @BindView(R.id.getphone_code_et)
    EditText getphoneCodeEt;
    @BindView(R.id.register_getcode_tv)
    Button registerGetcodeTv;
    @BindView(R.id.login_istel)
    ImageView loginIstel;
    @BindView(R.id.login_iscode)
    ImageView loginIscode;
    @BindView(R.id.login_next)
    TextView loginNext;
    @BindView(R.id.agree_check)
    ImageView agreeCheck;
    @BindView(R.id.agreement_link)
    TextView agreementLink;
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_tv_msg)
    TextView loadingTvMsg;
    @BindView(R.id.detail_loading)
    RelativeLayoutNoTouch detailLoading;
    @BindView(R.id.register_hold_parent)
    LinearLayout registerHoldParent;
    @BindView(R.id.useragree)
    LinearLayout useragree;
    /**
     * is_check mirrors the agreement checkbox. It starts true to match the selected icon set in
     * initView, and login is enabled only while it is true.
     */
    private boolean is_check = true;
    private boolean is_visible = false;
    /**
     * Only changeLoginBtn sets this flag, and the login click does nothing while it is false.
     */
    private boolean canLogin=false;
    TimeCountUtil timeCountUtil;

    /**
     * These hold the values that changeLoginBtn last read from the inputs. The requests send these
     * fields, not the raw EditText contents.
     */
    private String phoneNumber;
    private String phoneCode;
    /**
     * Appending the creation time gives each instance its own tag. Both requests below carry it,
     * and onDestroy hands it to setCancelTag.
     */
    private String Tag="LoginByPhoneActivity"+System.currentTimeMillis();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyVolleyUtils.setCancelTag(Tag);
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_loginbyphone;
    }

    @Override
    public void initView(View view) {
        basetopCenter.setText("登录");
        basetopGoback.setOnClickListener(BtnOnClickListener);
        registerGetcodeTv.setOnClickListener(BtnOnClickListener);
        // The code button is passed to TimeCountUtil with a total of 60000 and a step of 1000. The
        // countdown is started only after the server confirms that the code was sent.
        timeCountUtil = new TimeCountUtil(LoginByPhoneActivity.this, 60000, 1000, registerGetcodeTv);
        loginNext.setOnClickListener(BtnOnClickListener);
        agreeCheck.setOnClickListener(BtnOnClickListener);
        agreeCheck.setImageResource(R.mipmap.select);
        agreementLink.setOnClickListener(BtnOnClickListener);

        // The prefill applies only if phoneNumber already holds a value when initView runs. It
        // happens before the watchers are attached, so they do not fire for it and the prefill
        // does not make the indicators visible.
        if (!UiUtils.isEmpty(phoneNumber)) {
            loginNameEt.setText(phoneNumber);
        }

        if (!UiUtils.isEmpty(phoneCode)) {
            getphoneCodeEt.setText(phoneCode);
        }
        loginNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The validity icon becomes visible on the first edit and stays visible after
                // that.
                loginIstel.setVisibility(View.VISIBLE);
                changeLoginBtn();
            }
        });
        getphoneCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginIscode.setVisibility(View.VISIBLE);
                changeLoginBtn();
            }
        });
        // Runs once so that the icons and the button background match the prefilled text and
        // is_check before any edit.
        changeLoginBtn();
    }


    @Override
    public void initData() {
       // Reads the number that a previous successful login saved under "usename", with an empty
       // string as the default.
       phoneNumber= SharedPreferencesUtils.getString(mContext,"usename","");//用户名

    }

    @Override
    public void initAction() {

    }
    /**
     * Re-derives all state from the fields rather than from the watcher's Editable. For example, a
     * number accepted by Utils.isMobilePhone, the code "123456" (length 6) and a checked box give
     * canLogin true and the orange selector. The code "12345" or an unchecked box gives false and
     * the other background. Only the code's length is checked, so six letters also pass.
     */
    private void changeLoginBtn()
    {
       phoneNumber=loginNameEt.getText().toString().trim();
        if (Utils.isMobilePhone(phoneNumber)) {
            loginIstel.setImageResource(R.mipmap.login_ok);
        }
        else {
            loginIstel.setImageResource(R.mipmap.login_no);
        }

       phoneCode=getphoneCodeEt.getText().toString().trim();
        if (phoneCode.length()==6) {
            loginIscode.setImageResource(R.mipmap.login_ok);
        }
        else {
            loginIscode.setImageResource(R.mipmap.login_no);
        }

        if (Utils.isMobilePhone(phoneNumber)&&phoneCode.length()==6&&is_check) {
            canLogin=true;
            loginNext.setBackgroundResource(R.drawable.selector_loginbtn_orange);
        }
        else {
            canLogin=false;
            loginNext.setBackgroundResource(R.drawable.shape_btn_f71);
        }
    }



    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_next:
                    UiUtils.hideSoftInput(mContext,loginNext);
                    if(canLogin) {
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        MyVolleyUtils.OwnerLogin(LoginByPhoneActivity.this, LoginCallBack, phoneNumber, phoneCode,Tag);
                    }
                    break;
                case R.id.basetop_goback:
                    UiUtils.hideSoftInput(mContext,basetopGoback);
                    finish();
                    break;
                case R.id.register_getcode_tv:
                    UiUtils.hideSoftInput(mContext,registerGetcodeTv);
                    // Uses phoneNumber from the last changeLoginBtn call, which tracks the input
                    // because every edit runs a watcher.
                    if (Utils.isMobilePhone(phoneNumber)) {
                        AnimationUtil.fadeIn(mContext, detailLoading);
                        MyVolleyUtils.SendRegisterCode(LoginByPhoneActivity.this, SendRegisterCallBack, phoneNumber,Tag);
                    } else {
                        UiUtils.toastTips(mContext, "请先输入正确的手机号码", 3);
                    }
                    break;
                case R.id.agree_check:
                    UiUtils.hideSoftInput(mContext,agreeCheck);
                    // Toggling the box changes is_check, so changeLoginBtn has to run again to
                    // update canLogin and the button.
                    if (is_check) {
                        is_check = false;
                        agreeCheck.setImageResource(R.mipmap.no_select);
                    } else {
                        is_check = true;
                        agreeCheck.setImageResource(R.mipmap.select);
                    }
                    changeLoginBtn();
                    break;
                case R.id.agreement_link:
                    UiUtils.hideSoftInput(mContext,agreementLink);
                    Intent in=new Intent(mContext,BaseWebViewActivity.class);
                    // The agreement page path is appended to MyVolleyUtils.OutBasic and passed,
                    // with a title, to the web view screen.
                    in.putExtra("webUrl",MyVolleyUtils.OutBasic+"jsp/ownerAgreement.html");
                    in.putExtra("titleName","用户协议");
                    startActivity(in);
                    break;
                default:
                    break;

            }
        }
    };

    private VolleyInstance LoginCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("登录返回：" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            try {
                // Parsing, the resultCode comparison and the read of ownerInfo.ownerId all sit
                // inside the try. A malformed body or a missing field therefore ends in the
                // generic failure toast instead of an exception escaping.
                LoginBean BaseResult = GlobalConfig.gsonGlobal.fromJson(response, LoginBean.class);
                if (BaseResult.resultCode.equals("0000")) {
                    GlobalConfig.getOwnerInfo = new GetOwnerInfo();
                    GlobalConfig.getOwnerInfo.ownerProfile = new OwnerProfile();
                    // The owner profile and the car info come straight from the login response,
                    // and each replaces the object created on the line before it.
                    GlobalConfig.getOwnerInfo.ownerProfile = BaseResult.ownerInfo;
                    GlobalConfig.getOwnerInfo.carInfo = new CarBean();
                    GlobalConfig.getOwnerInfo.carInfo = BaseResult.carInfo;
                    GlobalConfig.isLogin = true;
                    // The number is saved under the same key that initData reads, so the next
                    // visit prefills it.
                    SharedPreferencesUtils.setString(mContext, "usename", phoneNumber);
                    SharedPreferencesUtils.setString(mContext, "phoneCode", phoneCode);
                    SharedPreferencesUtils.setString(mContext, "ownerId", BaseResult.ownerInfo.ownerId + "");
                    LogUtils.log("登录成功");
                    GlobalConfig.isShowTipsRemin=false;
                    // Sent after the global state and the preferences are written, so a receiver
                    // sees the logged-in values.
                    BroadcastReceiverUtils.sendReceiver(mContext,"UserChangeReceiver");
                      finish();
                } else {
                    // Any result code other than "0000" is shown through UiUtils.toastbyCode, and
                    // the screen stays open for another try.
                    UiUtils.toastbyCode(mContext, BaseResult.resultCode);
                }
            } catch (Exception ex) {
                LogUtils.log("报异常了");
                UiUtils.toastTips(mContext, "操作失败", 1);
            }

        }

        @Override
        protected void onResultError() {
            LogUtils.log("登录失败");
            // On a network-level failure the overlay is hidden so the form can be used again.
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toastTips(mContext, "登录失败，请检查网络", 1);
            return;
        }
    };
    private VolleyInstance SendRegisterCallBack = new VolleyInstance(mContext) {
        @Override
        protected void onResultOK(String response) {
            LogUtils.log("获取验证码返回：" + response);
            AnimationUtil.fadeOut(mContext, detailLoading);
            BaseCallBack BaseResult = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (BaseResult.resultCode.equals("0000")) {
                UiUtils.toastTips(mContext, "验证码已发送", 0);
                // The countdown starts only on a "0000" result, so a rejected request leaves the
                // code button as it was.
                timeCountUtil.start();
            } else {
                UiUtils.toastbyCode(mContext, BaseResult.resultCode);
            }
        }

        @Override
        protected void onResultError() {
            LogUtils.log("验证码获取失败");
            // Hides the overlay without starting the countdown, so the user can tap for a code
            // again at once.
            AnimationUtil.fadeOut(mContext, detailLoading);
            UiUtils.toastTips(mContext, "请检查网络", 1);
            return;
        }
    };
}
