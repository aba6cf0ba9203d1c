/*
 * A form for adding a vehicle: a plate prefix chosen on MotorNumFragment and returned through
 * gBool/gData, a plate suffix, color and type spinners, and an operating certificate number. On
 * confirm, checkMotor validates the inputs and copies them into mMotor, which is posted through
 * the garage add call. If the app has no current vehicle in gMotor, the returned VehicleId is used
 * to make the new vehicle the default and store it in gMotor. In each branch that succeeds, the
 * screen then leaves with altFragment(null).
 */
package com.sysatec.vtsp.fragment.function;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.views.NavigationBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**新增车辆*/
public class MotorAddFragment extends BaseFunctionFragment{
	/**
	 * A clickable TextView, not an editor; the prefix is chosen on MotorNumFragment.
	 */
	TextView mMotorNumPrefix;
	EditText mMotorNumSuffix;
	Spinner mMotorColor;
	Spinner mMotorType;
	EditText mMotorCertNum;
	Button mBtnConfirm;
	
	Motor mMotor;
	
	@Override//返回以后gData才更新
	public void onResume() {
		super.onResume();
		// gBool flags a fresh prefix pick, and clearing it keeps a later resume from reapplying
		// gData after other screens change it.
		if(ApplicationInstance.gBool){
			ApplicationInstance.gBool = false;
			mMotorNumPrefix.setText(ApplicationInstance.gData.toString());
		}
		mMotorNumPrefix.requestFocus();//返回时关注车牌号即可
	}
	
	@Override
	public void doOnClick(View v) {
		if(v==mMotorNumPrefix){
			altFragment(new MotorNumFragment());
		}else if(v==mBtnConfirm){
			if(checkMotor()){
				// The request is sent only after checkMotor has filled mMotor.
				IFactory.getGarageInstance(mActivity).add(ApplicationInstance.gUser.getOwnerId(), mMotor, new VolleyAdapter(this) {					
					@Override
					protected void onResultOK(Object response) {
						// With no current vehicle in the app, the new one is made the default
						// through a second request.
						if(ApplicationInstance.gMotor==null){
							//获取mMotor VehicleId:
							Motor mtr = GsonUtil.fromJson(response.toString(), Motor.class);
							// If the response cannot be parsed into a Motor, neither the default
							// request nor altFragment runs, so the form stays open.
							if(mtr!=null){
								mMotor.setVehicleId(mtr.getVehicleId());
								
								IFactory.getGarageInstance(mActivity).setDefault(ApplicationInstance.gUser.getOwnerId(), mMotor.getVehicleId(), new VolleyAdapter(MotorAddFragment.this) {
									
									@Override
									protected void onResultOK(Object response) {
										// gMotor is updated only after the server accepts the
										// default setting.
										ApplicationInstance.gMotor = mMotor;//local update
										altFragment(null);
									}
									
									@Override
									protected void onResultError() {
										// Uses the application context for the hint because the
										// fragment leaves right after.
										HintUtil.hint(ApplicationInstance.getInstance(), "车辆添加成功，请前往车库设置默认车辆");
										altFragment(null);
									}
								});
							}
						}else{
							altFragment(null);						
						}
					}
					
					@Override
					protected void onResultError() {
						
					}
				});
			}
		}
	}
	
	/**校验输入项，通过后填入mMotor*/
	boolean checkMotor(){
		// Fields are checked in form order, and only the first failing field's hint is shown.
		String prefix = mMotorNumPrefix.getText().toString();
		String suffix = mMotorNumSuffix.getText().toString();
		String color = mMotorColor.getSelectedItem().toString();
		String type = mMotorType.getSelectedItem().toString();
		String yingyunNo = mMotorCertNum.getText().toString();
		
		// The suffix needs at least 5 characters, so "1234" fails and "12345" passes.
		if(!TextUtils.isEmpty(prefix)&&!TextUtils.isEmpty(suffix)
				&&suffix.length()>=5){
			// Position 0 is the prompt entry added in initData, so leaving the prompt selected
			// fails validation.
			if(!TextUtils.isEmpty(color)&&mMotorColor.getSelectedItemPosition()!=0){
				if(!TextUtils.isEmpty(type)&&mMotorType.getSelectedItemPosition()!=0){
					if(!TextUtils.isEmpty(yingyunNo)){
						mMotor.setLicenceNo(prefix+suffix);
						mMotor.setYingyunNo(yingyunNo);
						int indexColor = mMotorColor.getSelectedItemPosition();
						// The color is stored as its spinner index; because the prompt sits at 0,
						// ARRAY_COLOR[k] is stored as k+1.
						mMotor.setLicenceColor(String.valueOf(indexColor));
						String typeName = mMotorType.getSelectedItem().toString();
						// Reverse lookup of the display name in sMapMotorType; a name that matches
						// no value leaves the type code unchanged.
						for(String key:Motor.sMapMotorType.keySet()){
							if(typeName.equals(Motor.sMapMotorType.get(key))){
								mMotor.setVehicleTypeCode(key);
								break;
							}
						}						
						return true;
					}else{
						HintUtil.hint(mActivity, "营运证号未通过验证");
					}
				}else{
					HintUtil.hint(mActivity, "车型未通过验证");
				}				
			}else{
				HintUtil.hint(mActivity, "车牌颜色未通过验证");
			}
		}else{
			HintUtil.hint(mActivity, "车牌号未通过验证");
		}
		
		return false;
	}

	@Override
	protected void initViews(View root) {
		mBtnConfirm = (Button) root.findViewById(R.id.motor_add_confirm);
		mMotorNumPrefix = (TextView) root.findViewById(R.id.add_tv_num);
		mMotorNumSuffix = (EditText) root.findViewById(R.id.add_et_num);
		mMotorColor = (Spinner) root.findViewById(R.id.add_tv_color);
		mMotorType = (Spinner) root.findViewById(R.id.add_tv_type);
		mMotorCertNum = (EditText) root.findViewById(R.id.add_tv_yy_no);
		
		mBtnConfirm.setOnClickListener(this);
		mMotorNumPrefix.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// A fresh Motor on each initData, filled only once checkMotor passes.
		mMotor = new Motor();
		
		List<String> list = new ArrayList<String>();
		list.add(getString(R.string.garage_add_color));
		for(int i=0;i<Motor.ARRAY_COLOR.length;i++){
			list.add(Motor.ARRAY_COLOR[i]);
		}
		list.add("其他");
		setSpinner(mMotorColor, list);
		
		list = new ArrayList<String>();
		list.add(getString(R.string.garage_add_type));
		// Type names follow sMapMotorType's iteration order, after the prompt and before the
		// trailing "其他".
		Collection<String> typeNames = Motor.sMapMotorType.values();
		Iterator<String> types = typeNames.iterator();
		while(types.hasNext()){
			String type = types.next();
			list.add(type);
		}
		list.add("其他");
		setSpinner(mMotorType, list);
	}
	
	void setSpinner(Spinner target,List<String> src){
		// The closed spinner uses the app's item layout, and the dropdown uses the platform's
		// simple dropdown item.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.item_spinner,src);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		target.setAdapter(adapter);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fragment_motor_add;
	}

	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_add_motor);
	}

}
