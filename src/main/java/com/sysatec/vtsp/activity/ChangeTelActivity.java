/*
 * Runs the change-phone-number screen. The user types a number, requests a verification code with
 * SendReboundCode, types a 6-character code, then submits both with Rebound. Each edit to either
 * field calls changeLoginBtn, which recomputes the shared mobileNo, telCode and canLogin; the
 * click listener then reads those values. A successful submit returns result 1003, writes the
 * number into the global owner profile and finishes. Each request carries its own tag, so
 * onDestroy can cancel it.
 */
package com.sysatec.vtsp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.TimeCountUtil;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.utils.Utils;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

public class ChangeTelActivity extends BaseActivity {

    private Context mContext;
    /**
     * The timestamp makes each instance's tags distinct, so onDestroy cancels only this screen's
     * requests.
     */
    private String TagSendCode = "ChangeTelActivity" + System.currentTimeMillis();
    /**
     * Tag for the Rebound submit request. It is separate from TagSendCode so each request can be
     * cancelled by its own tag.
     */
    private String TagRebound = "Tag2" + System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the click listener and both Volley callbacks can use it for toasts,
        // animations and hiding the keyboard.
        mContext=this;
        setContentView(R.layout.activity_change_tel);

        // initView must run after setContentView, because every findViewById in it reads the
        // layout inflated here.
        initView();
    }

    private View detail_loading;

    private ImageView login_istel;
    private EditText register_getphone_et;
    private Button register_getcode_tv;
    private EditText register_getphone_code_et;
    private TextView register_next;
    private View register_hold_parent;
    private TextView basetop_center;
    private View basetop_goback;
    private void initView() {
        detail_loading = findViewById(R.id.detail_loading);
        login_istel = (ImageView) findViewById(R.id.login_istel);

        register_getphone_et = (EditText) findViewById(R.id.register_getphone_et);
        register_getphone_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The validity icon stays hidden until the first edit; changeLoginBtn then picks
                // the ok or no image for it.
                login_istel.setVisibility(View.VISIBLE);
                changeLoginBtn();
            }
        });

        register_getcode_tv = (Button) findViewById(R.id.register_getcode_tv);
        register_getcode_tv.setOnClickListener(BtnOnClickListener);

        register_getphone_code_et = (EditText) findViewById(R.id.register_getphone_code_et);
        register_getphone_code_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits to the code field only affect canLogin and the submit button's style, not
                // the phone icon.
                changeLoginBtn();
            }
        });

        register_next = (TextView) findViewById(R.id.register_next);
        register_next.setOnClickListener(BtnOnClickListener);

        register_hold_parent = findViewById(R.id.register_hold_parent);
        // Tapping the outer container just dismisses the soft keyboard.
        register_hold_parent.setOnClickListener(BtnOnClickListener);

        basetop_center = (TextView) findViewById(R.id.basetop_center);
        basetop_center.setText("更换号码");
        basetop_goback = findViewById(R.id.basetop_goback);
        basetop_goback.setOnClickListener(BtnOnClickListener);

        // The timer is bound to the get-code button with 60000 and 1000. It is created here but
        // started only in mAuthAdapter when the code request succeeds.
        timeCountUtil=new TimeCountUtil(this, 60000, 1000,register_getcode_tv);

        // The initial call styles the submit button as inactive, because both fields start empty
        // and canLogin is therefore false.
        changeLoginBtn();

    }

    /**
     * Recomputes mobileNo and telCode from the trimmed field text. canLogin is true only for a valid
     * mobile number and a code of exactly 6 characters. For example, a valid number with "123456"
     * enables it, but "12345" does not.
     */
    private void changeLoginBtn() {
        mobileNo = register_getphone_et.getText().toString().trim();
        if (Utils.isMobilePhone(mobileNo)) {
            login_istel.setImageResource(R.mipmap.login_ok);
        } else {
            login_istel.setImageResource(R.mipmap.login_no);
        }
        telCode = register_getphone_code_et.getText().toString().trim();

        if (Utils.isMobilePhone(mobileNo) && telCode.length() == 6) {
            canLogin = true;
            register_next.setBackgroundResource(R.drawable.selector_loginbtn_orange);
        } else {
            canLogin = false;
            register_next.setBackgroundResource(R.drawable.shape_corners_allorange_light);
        }
    }

    /**
     * Written by changeLoginBtn and the get-code click, read by the submit click and by
     * mRegAdapter on success.
     */
    private String mobileNo,telCode;
    /**
     * The submit view is never disabled, only restyled, so this flag is what actually gates the
     * Rebound request.
     */
    private boolean canLogin = false;
    TimeCountUtil timeCountUtil;
    /**
     * One listener serves four views and dispatches on the clicked view's id.
     */
    View.OnClickListener BtnOnClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.register_hold_parent:
                    UiUtils.hideSoftInput(mContext,register_hold_parent);
                    break;
                case R.id.register_getcode_tv://获取验证码
                    UiUtils.hideSoftInput(mContext,register_getcode_tv);
                    // Unlike changeLoginBtn, this reads the text without trimming, and the result
                    // replaces mobileNo.
                    mobileNo = register_getphone_et.getText().toString();
                    if (!Utils.isMobilePhone(mobileNo)) {
                        UiUtils.toast(mContext, "请输入正确的手机号码");
                        // Returning here skips the loading overlay and the request, so an invalid
                        // number only produces a toast.
                        return;
                    }
                    // The overlay shown here is hidden again in both the success and the error
                    // callback of mAuthAdapter.
                    AnimationUtil.fadeIn(mContext, detail_loading);
                    MyVolleyUtils.SendReboundCode(ChangeTelActivity.this, mAuthAdapter, mobileNo, TagSendCode);
                    break;

                case R.id.register_next:
                    UiUtils.hideSoftInput(mContext,register_next);
                    // When canLogin is false the tap does nothing beyond hiding the keyboard, with
                    // no message to the user.
                    if (canLogin) {
                        AnimationUtil.fadeIn(mContext, detail_loading);
                        // Sends the values from the last changeLoginBtn run, or mobileNo as
                        // replaced by the get-code click if no edit has happened since.
                        MyVolleyUtils.Rebound(ChangeTelActivity.this, mRegAdapter, mobileNo, telCode, TagRebound);
                    }
                    break;
                case R.id.basetop_goback:
                    UiUtils.hideSoftInput(mContext,basetop_goback);
                    finish();
                    break;
            }
        }
    };



    /**
     * Handles the SendReboundCode response. It parses the body as BaseCallBack and treats
     * resultCode "0000" as success.
     */
    private VolleyInstance mAuthAdapter = new VolleyInstance(mContext) {

        @Override
        protected void onResultOK(String response) {
            AnimationUtil.fadeOut(mContext, detail_loading);
            LogUtils.log("获取验证码" + response);
            BaseCallBack BaseResult = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (BaseResult.resultCode.equals("0000")) {
                UiUtils.toast(mContext, "验证码获取成功");
                // The timer starts only on a "0000" response. Server or network failures leave it
                // idle, so the user can request again at once.
                timeCountUtil.start();
            } else {
                // Failure codes are turned into user text through AllResultCodeMap, keyed by the
                // returned code.
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(BaseResult.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
            LogUtils.log("onResultError");
        }
    };

    /**
     * Handles the Rebound response, with the same "0000" success check as the code request.
     */
    private VolleyInstance mRegAdapter = new VolleyInstance(this) {

        @Override
        protected void onResultOK(String response) {
            // Here the overlay is hidden at once with GONE, while the other callbacks fade it out.
            detail_loading.setVisibility(View.GONE);
            BaseCallBack BaseResult = GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
            if (BaseResult.resultCode.equals("0000")) {
                UiUtils.toast(mContext, "手机号修改成功！");
                Intent OkIntent = new Intent(mContext, MyCountActivity.class);
                // The calling activity receives result code 1003 with an intent naming
                // MyCountActivity before this screen finishes.
                setResult(1003, OkIntent);
                // Updates the shared owner profile in memory, so other code reading GlobalConfig
                // sees the new number.
                GlobalConfig.getOwnerInfo.ownerProfile.mobileNo = mobileNo;
                finish();
            } else {
                UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(BaseResult.resultCode));
            }
        }

        @Override
        protected void onResultError() {
            AnimationUtil.fadeOut(mContext, detail_loading);
            UiUtils.toast(mContext, "请检查网络");
            LogUtils.log("onResultError");
        }
    };


    /**
     * Cancels both tagged requests when the screen is destroyed, so their callbacks should not
     * update it afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyVolleyUtils.setCancelTag(TagSendCode);
        MyVolleyUtils.setCancelTag(TagRebound);
    }

}
