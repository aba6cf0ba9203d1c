/*
 * Splash screen that waits 600 ms and then opens CityActivity when no "locCity" value is saved, or
 * HomeMainUiActivity otherwise, and closes itself. The delay is a Handler message, and MyHandler
 * calls initWaiting when that message arrives.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseSarActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.city.CityActivity;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.lang.ref.WeakReference;

public class GuideActivity extends BaseSarActivity {

    @BindView(R.id.guide_logo)
    RelativeLayout guideLogo;
    @BindView(R.id.company)
    TextView company;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        company.setText("@样例科技");
        mHandler = new MyHandler(this);
        mHandler.sendMessageDelayed(Message.obtain(), 600);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pending messages are cleared before reposting, so restarting the delay after setUp
        // queues only one navigation. onPause clears them too, so nothing navigates while the
        // screen is paused.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(Message.obtain(), 600);
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void initWaiting() {
        String cityCode = SharedPreferencesUtils.getString(mContext, "locCity", "");
        if (UiUtils.isEmpty(cityCode)) {
            startActivity(new Intent(mContext, CityActivity.class));
        } else {
            startActivity(new Intent(mContext, HomeMainUiActivity.class));
        }
        // Finishing removes the splash screen, so the back button does not return to it.
        finish();
    }

    private class MyHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while a message is pending;
         * handleMessage then does nothing.
         */
        private WeakReference<GuideActivity> mActivity;

        public MyHandler(GuideActivity activity) {
            mActivity = new WeakReference<GuideActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                mActivity.get().initWaiting();
            }
        }
    }
}
