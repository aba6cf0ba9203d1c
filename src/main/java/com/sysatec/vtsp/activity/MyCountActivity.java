/*
 * Shows the account's bound mobile number and opens ChangeTelActivity from the change-phone
 * button. When that screen returns result code 1003, this screen sends the
 * "UserInfoChangeReceiver" broadcast through BroadcastReceiverUtils and then closes.
 */
package com.sysatec.vtsp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.UiUtils;

public class MyCountActivity extends BaseActivity {
	private TextView basetop_center;
	private View goback;
	private Context mContext;
	private TextView bind_phone, change_phone, set_password;
	private View touch_parent;
	private String mobileNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycount);
		mContext = MyCountActivity.this;
		initView();
	}

	private void initView() {
		goback = findViewById(R.id.basetop_goback);
		goback.setOnClickListener(BtnOnClickListener);
		mobileNo = "";
		basetop_center = (TextView) findViewById(R.id.basetop_center);
		basetop_center.setText("账号管理");
		bind_phone = (TextView) findViewById(R.id.bind_phone);
		// This stored preference value is always replaced below, by the profile's mobile number or
		// by empty text.
		bind_phone.setText(SharedPreferencesUtils.getString(mContext,
				"usename", ""));
		change_phone = (TextView) findViewById(R.id.change_phone);
		change_phone.setOnClickListener(BtnOnClickListener);
		set_password = (TextView) findViewById(R.id.set_password);
		set_password.setOnClickListener(BtnOnClickListener);
		touch_parent = findViewById(R.id.touch_parent);
		// Without a cached owner profile, mobileNo keeps its empty start value.
		if (!UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)) {
			mobileNo = GlobalConfig.getOwnerInfo.ownerProfile.mobileNo;
			bind_phone.setText(mobileNo);
		} else {
			bind_phone.setText(mobileNo);
		}
	}

	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.basetop_goback:
				finish();
				break;
			case R.id.change_phone:
				// Request code 1003 goes out here; onActivityResult checks the returned result
				// code.
				startActivityForResult(new Intent(mContext,
						ChangeTelActivity.class), 1003);
				break;
			default:
				break;
			}
		}
	};

	// 更改账号管理FinishCode
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code decides the action: 1003 broadcasts and finishes, and any other
		// code leaves the screen open.
		switch (resultCode) {
		case 1003:
			BroadcastReceiverUtils.sendReceiver(mContext,
					"UserInfoChangeReceiver");
			finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
