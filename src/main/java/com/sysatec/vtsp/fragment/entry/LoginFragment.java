/*
 * Login screen with a mobile-number field and a password field, prefilled from the user info saved
 * in SpUtil. Each field has a clear button and an underline that is highlighted when the field has
 * focus. Enter moves from number to password, or submits from the password field. A login first
 * validates locally, hides the keyboard and sends a User built from both fields through IFactory
 * with mAdapter. On success the response is parsed into user, motor and order data, all saved to
 * SpUtil, and the screen switches to MainFragment.
 */
package com.sysatec.vtsp.fragment.entry;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.MainFragment;
import com.sysatec.vtsp.bean.basic.User;
import com.sysatec.vtsp.fragment.base.BaseEntryFragment;
import com.sysatec.vtsp.fragment.function.RegisterFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.sh_pref.SpUtil;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.UserInfoUtil;

public class LoginFragment extends BaseEntryFragment {

    /**
     * Credentials of the last request. loginSucceed copies its mobile and password onto the parsed
     * user, so it must be set before the request is sent.
     */
    User mUser;

    View mLogo, mCellLine, mPwdLine;

    AutoCompleteTextView mCell;
    ImageButton mCleanCell, mCleanPwd;

    EditText mPwd;

    Button mBtnLogin;
    TextView mBtnResetPwd, mBtnRegister;

    /**
     * Only success is handled. Errors leave the screen as it is, with the fields unchanged.
     */
    private VolleyAdapter mAdapter = new VolleyAdapter(this) {

        @Override
        protected void onResultOK(Object response) {
            loginSucceed(response);
        }

        @Override
        protected void onResultError() { }
    };

    @Override
    public void doOnClick(View v) {

        if (v == mBtnLogin) {
            login();
        } else if (v == mBtnResetPwd) {
            toRegOrReset(false);
        } else if (v == mBtnRegister) {
            toRegOrReset(true);
        } else if (v == mCleanCell || v == mCleanPwd) {
            cleanText(v);
        }
    }

    private void login() {

        // verifyLocal focuses the bad field and shows a hint before returning false, so no request
        // is built or sent.
        if (verifyLocal()) {
            InputMethodManager imm = (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mPwd.getWindowToken(), 0);

            mUser = new User(mCell.getText().toString(), mPwd.getText().toString(), null);
            IFactory.getUserInstance(mActivity).login(mUser, mAdapter);
        }
    }

    private void loginSucceed(Object response) {

        // The same response string is parsed three times: for the user, the motor and the order
        // data. The typed mobile and password are copied onto the parsed user before saving, and
        // initData reads that saved record back to prefill both fields next time.
        User usr = GsonUtil.getUser(response.toString());
        usr.setMobile(mUser.getMobile());
        usr.setPassword(mUser.getPassword());
        SpUtil.saveUserInfo(usr);

        SpUtil.saveMotorInfo(GsonUtil.getMotor(response.toString()));
        SpUtil.saveIndent(GsonUtil.getIndent(response.toString()));

        altFragment(new MainFragment());
    }

    /**
     * true opens registration (TO_REGISTER), false opens password reset (TO_RESET_PWD).
     */
    private void toRegOrReset(boolean isRegOrReset) {

        RegisterFragment f = new RegisterFragment();
        if (isRegOrReset)
            f.setMode(RegisterFragment.TO_REGISTER);
        else
            f.setMode(RegisterFragment.TO_RESET_PWD);
        altFragment(f);
    }

    private boolean verifyLocal() {

        // The number is checked before the password. If both are invalid, only the number field
        // gets focus and its hint.
        if (! UserInfoUtil.checkCell(mCell.getText().toString())) {

            focusOn(mCell);
            HintUtil.hint(mActivity, "手机号码格式错误");
            return false;

        } else if (! UserInfoUtil.checkPwd(mPwd.getText().toString())) {

            focusOn(mPwd);
            HintUtil.hint(mActivity, "密码应为 6位数字字母组合，不区分大小写");
            return false;
        }

        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {

        // A missing saved user becomes an empty User so the getters below need no null check. x
        // counts how many fields were restored.
        User user = SpUtil.loadUserInfo();
        if (user == null)
            user = new User();
        int x = 0;

        if (!TextUtils.isEmpty(user.getMobile())) {

            mCell.setText(user.getMobile());
            x ++;
        }

        if (!TextUtils.isEmpty(user.getPassword())) {

            mPwd.setText(user.getPassword());
            x ++;
        }

        // Login starts enabled only when both fields were restored. For example, a saved mobile
        // with no password gives x = 1 and a disabled button.
        if (x == 2)     mBtnLogin.setEnabled(true);
        else            mBtnLogin.setEnabled(false);
    }

    @Override
    protected void initViews(View root) {
        mLogo = root.findViewById(R.id.login_logo);

        mCell = (AutoCompleteTextView) root.findViewById(R.id.login_cell);
        mCleanCell = (ImageButton) root.findViewById(R.id.login_cell_x);
        mCellLine = root.findViewById(R.id.login_cell_line);

        mPwd = (EditText) root.findViewById(R.id.login_pwd);
        mCleanPwd = (ImageButton) root.findViewById(R.id.login_pwd_x);
        mPwdLine = root.findViewById(R.id.login_pwd_line);

        mBtnLogin = (Button) root.findViewById(R.id.login_btn_login);
        mBtnResetPwd = (TextView) root.findViewById(R.id.login_btn_reset_pwd);
        mBtnRegister = (TextView) root.findViewById(R.id.login_btn_register);

        mCleanCell.setOnClickListener(this);
        mCleanPwd.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mBtnResetPwd.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);

        // Listeners are attached last because they refer to the fields, underlines and login
        // button found above.
        initListener();
    }

    private void initListener() {

        View.OnKeyListener keyLis = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the Enter key-down is handled and consumed. Key-up and other keys return
                // false and go to the field as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) mActivity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    // In the number field, Enter hides the keyboard and moves focus to the
                    // password field. In the password field, Enter logs in only while the login
                    // button is enabled.
                    if (v == mCell) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        focusOn(mPwd);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    } else {
                        if (mBtnLogin.isEnabled()) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                            login();
                        }
                    }

                    return true;
                }

                return false;
            }
        };
        mCell.setOnKeyListener(keyLis);
        mPwd.setOnKeyListener(keyLis);

        View.OnFocusChangeListener focusLis = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only gaining focus repaints. Losing it changes nothing, because the other
                    // field's gain repaints both underlines.
                    highlightUnderLine(v);
                }
            }
        };
        mCell.setOnFocusChangeListener(focusLis);
        mPwd.setOnFocusChangeListener(focusLis);

        mCell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is GONE for empty text and VISIBLE otherwise. The login button
                // follows only whether the number field is empty.
                if (TextUtils.isEmpty(s)) {
                    mCleanCell.setVisibility(View.GONE);
                } else {
                    if (mCleanCell.getVisibility() != View.VISIBLE) {
                        mCleanCell.setVisibility(View.VISIBLE);
                    }
                }

                if (TextUtils.isEmpty(mCell.getText()))
                    mBtnLogin.setEnabled(false);
                else
                    mBtnLogin.setEnabled(true);
            }
        });

        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The password watcher toggles only its clear button and leaves the login button
                // as the number watcher set it.
                if (TextUtils.isEmpty(s)) {
                    mCleanPwd.setVisibility(View.GONE);
                } else {
                    if (mCleanPwd.getVisibility() != View.VISIBLE) {
                        mCleanPwd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void populateAutoComplete() {}

    /**
     * The underline is highlighted directly as well as through the focus listener, so it is right
     * even when the target already had focus and no focus change fires.
     */
    private void focusOn(View target) {
        target.requestFocus();
        highlightUnderLine(target);
    }

    /**
     * Exactly one underline takes the core colour and the other takes the background colour. Views
     * other than the two fields are ignored.
     */
    private void highlightUnderLine(View target) {
        if (target == mCell) {
            mCellLine.setBackgroundResource(R.color.core_color);
            mPwdLine.setBackgroundResource(R.color.background);
        } else if (target == mPwd) {
            mPwdLine.setBackgroundResource(R.color.core_color);
            mCellLine.setBackgroundResource(R.color.background);
        }
    }

    /**
     * clear() fires the field's watcher, which sets the button GONE. The following setVisibility
     * runs after that, so the button ends INVISIBLE and keeps its layout space.
     */
    private void cleanText(View target) {
        if (target == mCleanCell) {
            mCell.getText().clear();
            mCleanCell.setVisibility(View.INVISIBLE);
        } else if (target == mCleanPwd) {
            mPwd.getText().clear();
            mCleanPwd.setVisibility(View.INVISIBLE);
        }
    }
}
