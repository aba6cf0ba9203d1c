/*
 * Entry screen that sets up the logger, thread pool and shared preferences, then opens the login
 * screen automatically after a short wait. The wait is a runnable posted to a main-looper handler.
 * Tapping login or register removes that runnable before switching screens, so only one screen
 * opens. Destroying the view removes it as well.
 */
package com.sysatec.vtsp.fragment.entry;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.fragment.base.BaseEntryFragment;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.function.RegisterFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.sh_pref.SpUtil;
import com.sysatec.vtsp.util.ThreadPool;

@Deprecated
public class EntryFragment extends BaseEntryFragment {

    /**
     * Wait in seconds before the automatic switch to login. initWaiting multiplies it by 1000, so
     * 2 gives a 2000 ms delay.
     */
    public static final int WAIT_SECOND = 2;

    Button mBtnLogin, mBtnReg;

    /**
     * Network callback whose onResponse logs the raw response and a separator line, then calls
     * BaseFragment.onPendingFinish. Its result callbacks are empty.
     */
    VolleyAdapter adapter = new VolleyAdapter(this) {

        @Override
        protected void onResultOK(Object response) {}

        @Override
        protected void onResultError() {}

        @Override
        public void onResponse(Object response) {

            Loggi.print(response);
            Loggi.print("=====================================================================");


            BaseFragment.onPendingFinish();
        }
    };

    private void testNetwork() {}

    // Opens the login screen on the main thread once the wait is over, unless a button was
    // tapped or the view is gone by then.
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mToLogin = new Runnable() {
        @Override
        public void run() {
            altFragment(new LoginFragment());
        }
    };

    /**
     * The runnable stays queued until it fires or removeCallbacks cancels it in doOnClick or
     * onDestroyView.
     */
    private void initWaiting() {
        mHandler.postDelayed(mToLogin, WAIT_SECOND * 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the delayed runnable could still swap fragments after this screen's view is
        // gone.
        mHandler.removeCallbacks(mToLogin);
    }

    private void initLogger() {
        Loggi.init(null);
    }

    private void initThreadPool() {
        ThreadPool.init(-1);
    }

    private void initSharedPreferences() {
        SpUtil.init(mActivity);
    }

    @Override
    protected void doOnClick(View v) {
        // The timer is cancelled first so it cannot open a second LoginFragment over the screen
        // the user picked.
        mHandler.removeCallbacks(mToLogin);
        if (v == mBtnLogin) {
            altFragment(new LoginFragment());
        } else if (v == mBtnReg) {

            // Registration is reached in TO_REGISTER mode, the same mode the login screen's
            // register link uses.
            RegisterFragment f = new RegisterFragment();
            f.setMode(RegisterFragment.TO_REGISTER);
            altFragment(f);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_entry;
    }

    @Override
    protected void initViews(View root) {
        mBtnLogin = (Button) root.findViewById(R.id.btn_entry_login);
        mBtnReg = (Button) root.findViewById(R.id.btn_entry_reg);

        mBtnLogin.setOnClickListener(this);
        mBtnReg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Preferences are given the activity before the timer starts, so SpUtil is ready when
        // LoginFragment reads the saved user.
        initLogger();
        initThreadPool();
        initSharedPreferences();
        initWaiting();
        testNetwork();
    }
}
