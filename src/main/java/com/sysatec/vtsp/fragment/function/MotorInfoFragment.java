/*
 * Shows the Motor passed in ApplicationInstance.gData as a column of generated rows, with two
 * actions: the seventh row opens MotorRecordFragment on the repair tab, and the delete button
 * removes the vehicle through the garage service. initViews builds the rows and keeps their
 * content TextViews in fields, and initData then fills them, so initData depends on initViews
 * having run first.
 */
package com.sysatec.vtsp.fragment.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.list_generator.GeneralItemGenerator;
import com.sysatec.vtsp.list_generator.GeneralItemList;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.views.NavigationBar;

public class MotorInfoFragment extends BaseFunctionFragment {
	
	// Fields
	ViewGroup mContainer;
	Button mDel;

	TextView motorId, motorColor, motorType, motorCompany, motorDist, motorCert, motorRecord;

	Motor mMotor;
	
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_motor_info;
	}

	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_motor_info);
	}

	@Override
	public void doOnClick(View v) {
		// Only the row built at index 6 gets this listener, so any generated row that reaches here
		// is the record row. gInt 0 equals MotorRecordFragment.TAG_REPAIR, which selects the
		// repair tab there, and gData still holds the Motor that the record screen casts.
		if (v instanceof GeneralItemGenerator) {
			ApplicationInstance.gInt = 0;
			altFragment(new MotorRecordFragment());
		} else if (v == mDel) {
			// The delete request sends the owner id and the vehicle id. Only a successful reply
			// calls altFragment(null); an error leaves this screen as it is.
			IFactory.getGarageInstance(mActivity).del(ApplicationInstance.gUser.getOwnerId(), mMotor.getVehicleId(), 
					new VolleyAdapter(this) {
						@Override
						protected void onResultOK(Object response) {
							altFragment(null);
						}
						@Override
						protected void onResultError() {
						}
					});
		}
	}

	@Override
	protected void initViews(View root) {
		mContainer = (ViewGroup) root.findViewById(R.id.motor_info_container);
		mDel = (Button) root.findViewById(R.id.motor_info_del_motor);
		mDel.setOnClickListener(this);
		
		// The layout and title arrays are read at the same index, and initData writes all seven
		// captured fields, so both arrays need at least seven entries.
		for(int i = 0; i < GeneralItemList.MOTOR_INFO_LAYOUT.length; i++) {
			GeneralItemGenerator item = new GeneralItemGenerator(mActivity, i,
					GeneralItemList.MOTOR_INFO_LAYOUT[i], 
					GeneralItemList.MOTOR_INFO_TITLE[i]);
			
			switch (i) {
			case 0:
				motorId = item.getContent();
				break;
			case 1:
				motorColor = item.getContent();
				break;
			case 2:
				motorType = item.getContent();
				break;
			case 3:
				motorCompany = item.getContent();
				break;
			case 4:
				motorDist = item.getContent();
				break;
			case 5:
				motorCert = item.getContent();
				break;
			case 6:
				motorRecord = item.getContent();
				item.setOnClickListener(this);
				break;
			default:
				break;
			}
			mContainer.addView(item);
		}
		
	}

	@Override
	protected void initData() {
		// gData must hold a Motor; any other type throws ClassCastException here.
		mMotor = (Motor) ApplicationInstance.gData;
		motorId.setText(mMotor.getLicenceNo());
		motorColor.setText(mMotor.getColor());
		motorType.setText(mMotor.getType());
		motorCompany.setText(mMotor.getCompanyName());
		motorDist.setText(mMotor.getDistance());
		motorCert.setText(mMotor.getYingyunNo());
		motorRecord.setText(null);
	}
	
}
