/*
 * One phone-plus-code form that serves three flows, chosen by setMode before the views are built:
 * registering, resetting the password, or binding a phone number. Tapping the get-code view sends
 * the number to the code endpoint for that mode. A successful send starts a 60-second countdown
 * and locks the phone field. The submit button is enabled only when the required fields are filled
 * and the agreement icon is on. Submitting validates locally, calls the mode's endpoint, and then
 * either restarts the activity or saves the returned user and opens MainFragment.
 */
package com.sysatec.vtsp.fragment.function;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp._entry.MainFragment;
import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.sh_pref.SpUtil;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.UserInfoUtil;
import com.sysatec.vtsp.views.ActivityUtil;
import com.sysatec.vtsp.views.NavigationBar;

public class RegisterFragment extends BaseFunctionFragment
{
    /**
     * Mode values compared by equality in every branch. Any other value, including the default 0,
     * leaves the navigation bar unset in this class and sends no request.
     */
    public static final int TO_REGISTER = 1;
    public static final int TO_RESET_PWD = 2;
    public static final int TO_BOUND = 4;

    EditText mCell;
    EditText mAuth;
    EditText mPwd;
    EditText mPwdConfirm;

    TextView mGetAuth;
    TextView mRegainAuth;
    Button mBtnReg;

    View mAgreeContainer;
    ImageView mAgreeIcon;
    View mAgreeLink;

    /**
     * Countdown is created in initData, started by mAuthAdapter and cancelled in onDestroyView.
     */
    private CountDownTimer mCdTimer;
    private int mMode;
    private User mUser;

    /**
     * Shared result handler for the register, reset-password and bind-phone requests. An error
     * reply does nothing.
     */
    private VolleyAdapter mRegAdapter = new VolleyAdapter(this)
    {
        @Override
        protected void onResultOK(Object obj)
        {
            regSucceed(obj.toString());
        }

        @Override
        protected void onResultError()
        {
        }
    };
    /**
     * Runs after the server accepts a code request. It swaps the get-code label for the countdown
     * label and disables phone editing, so the number cannot change while a code is pending.
     */
    private VolleyAdapter mAuthAdapter = new VolleyAdapter(this)
    {
        @Override
        protected void onResultOK(Object obj)
        {
            mGetAuth.setVisibility(View.GONE);
            mRegainAuth.setVisibility(View.VISIBLE);
            HintUtil.hint(mActivity, "验证码已发送，请注意查收");
            // Depends on initData having already created mCdTimer.
            mCdTimer.start();
            mCell.setEnabled(false);
        }

        @Override
        protected void onResultError()
        {
        }
    };

    @Override
    public void doOnClick(View from)
    {
        if (from == mGetAuth) getAuth();

        else if (from == mBtnReg) register();

        else if (from == mAgreeIcon) triggerAgree();
        else if(from== mAgreeLink) altFragment(new AboutUsFragment().setMode(AboutUsFragment.MODE_AGREE));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the ticks, which would otherwise keep writing to mRegainAuth after its view is
        // destroyed.
        if (mCdTimer != null) mCdTimer.cancel();
    }

    private void getAuth()
    {
        if (!UserInfoUtil.checkCell(mCell.getText().toString()))
        {
            focusOn(mCell);
            HintUtil.hint(mActivity, "手机号码格式错误");
        } else
        {
            mUser.setMobile(mCell.getText().toString());

            // In each mode the number goes to a different code endpoint. Only these three modes
            // send anything.
            if (mMode == TO_REGISTER) IFactory.getUserInstance(mActivity).getRegAuthCode(mUser, mAuthAdapter);
            else if (mMode == TO_RESET_PWD)
                IFactory.getUserInstance(mActivity).getLafAuthCode(mUser, mAuthAdapter);
              else if (mMode == TO_BOUND)
                IFactory.getUserInstance(mActivity).getBoundAuthCode(mUser, mAuthAdapter);
        }
    }

    private void register()
    {
        if (verifyLocal())
        {
            mUser.setMobile(mCell.getText().toString());
            mUser.setPassword(mPwd.getText().toString());
            mUser.setAuthCode(mAuth.getText().toString());

            if (mMode == TO_REGISTER) IFactory.getUserInstance(mActivity).register(mUser, mRegAdapter);
            else if (mMode == TO_RESET_PWD)
                IFactory.getUserInstance(mActivity).resetPwd(mUser, mRegAdapter);
            else if (mMode == TO_BOUND)
                IFactory.getUserInstance(mActivity).boundCell(mUser, mRegAdapter);
        }
    }

    private void regSucceed(String obj)
    {
        // The reply text is parsed into a User. A null result means the reply carried no user.
        User usr = GsonUtil.getUser(obj.toString());

        // With no user in the reply, the app shows a success hint and restarts the whole activity
        // instead of navigating.
        if (usr == null)
        {
            HintUtil.hint(mActivity, "操作成功");
            ActivityUtil.restart(mActivity);
        } else
        {
            // Mobile and password are copied from the values typed in this form onto the parsed
            // user before it is saved.
            usr.setMobile(mUser.getMobile());
            usr.setPassword(mUser.getPassword());

            SpUtil.saveUserInfo(usr);
            altFragment(new MainFragment());

            HintUtil.hint(mActivity, "操作成功");
        }
    }

    private boolean verifyLocal()
    {
        // Checks run in order and stop at the first failure, focusing that field: phone, then
        // code. In TO_BOUND mode the form is valid once these two pass, because the password
        // fields are hidden. Otherwise the password and its confirmation are checked next.
        if (!UserInfoUtil.checkCell(mCell.getText().toString()))
        {
            focusOn(mCell);
            HintUtil.hint(mActivity, "手机号码格式错误");
            return false;
        } else if (!UserInfoUtil.checkAuth(mAuth.getText().toString()))
        {
            focusOn(mAuth);
            HintUtil.hint(mActivity, "验证码错误");
            return false;
        } else if(mMode==TO_BOUND) return true;
        else if (!UserInfoUtil.checkPwd(mPwd.getText().toString()))
        {
            focusOn(mPwd);
            HintUtil.hint(mActivity, "密码应为 6位数字字母组合，不区分大小写");
            return false;
        } else if (!UserInfoUtil.checkPwdConfirm(mPwd.getText().toString(), mPwdConfirm.getText().toString()))
        {
            focusOn(mPwdConfirm);
            HintUtil.hint(mActivity, "两次输入的密码不一样");
            return false;
        }

        return true;
    }

    private void focusOn(View view)
    {
        view.requestFocus();
    }

    /**
     * Must be called before the view lifecycle runs, because initNavigationBar, initData and the
     * text watcher all read mMode.
     */
    public void setMode(int mode)
    {
        mMode = mode;
    }

    @Override
    protected void initNavigationBar()
    {
        if (mMode == TO_REGISTER) mNavigationBar = new NavigationBar(this, R.string.reg_btn_reg);
        else if (mMode == TO_RESET_PWD) mNavigationBar = new NavigationBar(this, R.string.reg_btn_reset);
        else if (mMode == TO_BOUND) mNavigationBar = new NavigationBar(this, R.string.reg_btn_bound);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View view)
    {
        mCell = (EditText) view.findViewById(R.id.reg_cell);
        mAuth = (EditText) view.findViewById(R.id.reg_auth);
        mPwd = (EditText) view.findViewById(R.id.reg_pwd);
        mPwdConfirm = (EditText) view.findViewById(R.id.reg_confirm);
        mGetAuth = (TextView) view.findViewById(R.id.reg_get_auth);
        mRegainAuth = (TextView) view.findViewById(R.id.reg_regain_auth);
        mBtnReg = (Button) view.findViewById(R.id.reg_btn_reg);

        mAgreeContainer = view.findViewById(R.id.reg_agree_container);
        mAgreeIcon = (ImageView) view.findViewById(R.id.reg_agree_icon);
        mAgreeLink = view.findViewById(R.id.reg_agree_link);

        initListener();
    }

    private void initListener()
    {
        View.OnKeyListener keyLis = new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);

                // Reacts only to the key-down of Enter. Every other key returns false and keeps
                // its normal handling.
                if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) return false;

                // Enter on the phone field hides the keyboard and requests a code. It returns
                // false, so the key still reaches the field.
                if(v==mCell)
                {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    getAuth();
                    return false;
                }
                else if(v== mAuth) return false;
                else if (v == mPwd)
                {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Enter in the password field moves focus to the confirmation field. Enter in
                    // any remaining field submits only if the button is enabled, so the Enter key
                    // cannot bypass the button state.
                    focusOn(mPwdConfirm);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else if (mBtnReg.isEnabled())
                {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    register();
                }
                return true;
            }
        };
        mCell.setOnKeyListener(keyLis);
        mAuth.setOnKeyListener(keyLis);
        mPwd.setOnKeyListener(keyLis);
        mPwdConfirm.setOnKeyListener(keyLis);

        mGetAuth.setOnClickListener(this);
        mBtnReg.setOnClickListener(this);

        mAgreeIcon.setOnClickListener(this);
        mAgreeLink.setOnClickListener(this);


        TextWatcher watcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs after every edit in any of the four fields and recomputes the text half of
                // the button condition.
                boolean hasEmpty = TextUtils.isEmpty(mCell.getText()) ||
                      TextUtils.isEmpty(mAuth.getText()) ||
                      TextUtils.isEmpty(mPwd.getText())||
                      TextUtils.isEmpty(mPwdConfirm.getText());

                if (hasEmpty)
                {
                    // Bind mode needs only the phone and code fields, because it hides both
                    // password fields.
                    if(mMode==TO_BOUND&&!TextUtils.isEmpty(mCell.getText())&& !TextUtils.isEmpty(mAuth.getText()))
                        triggerBtn(true);
                    else triggerBtn(false);
                } else triggerBtn(true);
            }
        };
        mCell.addTextChangedListener(watcher);
        mAuth.addTextChangedListener(watcher);
        mPwd.addTextChangedListener(watcher);
        mPwdConfirm.addTextChangedListener(watcher);
    }

    @Override
    protected void initData()
    {
        mUser = new User();

        if (mMode == TO_REGISTER)
        {
            mBtnReg.setText(R.string.reg_btn_reg);
            mAgreeContainer.setVisibility(View.VISIBLE);
        } else
        {
            mAgreeContainer.setVisibility(View.GONE);
            if (mMode == TO_RESET_PWD) mBtnReg.setText(R.string.reg_btn_reset);
            else if (mMode == TO_BOUND){
                mBtnReg.setText(R.string.reg_btn_bound);
                mPwd.setVisibility(View.GONE);
                mPwdConfirm.setVisibility(View.GONE);

                // Bind requests carry the owner id of the current global user, so gUser must be
                // set before opening this mode.
                mUser.setOwnerId( ApplicationInstance.gUser.getOwnerId());
            }
        }

        // Counts down 60 seconds and ticks about once a second. When it finishes, the get-code
        // view is shown again.
        mCdTimer = new CountDownTimer(60000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Whole seconds remaining, truncated. For example, 59500 ms shows as 59.
                int sec = (int) (millisUntilFinished / 1000);
                String result = getString(R.string.reg_regain_auth, sec);
                SpannableStringBuilder sp = new SpannableStringBuilder(result);
                // Colours the first three characters of the formatted string, so the
                // reg_regain_auth text must be at least three characters long.
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.core_color)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mRegainAuth.setText(sp);
            }

            @Override
            public void onFinish()
            {
                mGetAuth.setVisibility(View.VISIBLE);
                mRegainAuth.setVisibility(View.GONE);
            }
        };

        // The button starts disabled because txtPassed is false until the watcher sees the fields
        // filled.
        mBtnReg.setEnabled(false);
    }

    /**
     * The button needs both flags true. The agreement starts accepted, and the fields start
     * unverified.
     */
    private boolean iconPassed = true;
    private boolean txtPassed = false;
    private void triggerAgree()
    {
        iconPassed = !iconPassed;
        if (iconPassed) mAgreeIcon.setImageResource(R.mipmap.agree_on);
        else mAgreeIcon.setImageResource(R.mipmap.agree_off);

        triggerBtn();
    }

    private void triggerBtn(boolean isOn)
    {
        txtPassed = isOn;
        triggerBtn();
    }

    private void triggerBtn()
    {
        // Single place that sets the button state, so a toggle of either flag immediately updates
        // the button.
        mBtnReg.setEnabled(iconPassed && txtPassed);
    }
}
