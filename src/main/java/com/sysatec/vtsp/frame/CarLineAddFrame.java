/*
 * Fragment of AddCarLineActivity where the user picks a start region and an end region and submits
 * them as a new route. It reads and writes selection state kept on the activity (startRe, endRe,
 * canOut, isLeft) and shows it through changeContent. changeContent runs once when the view is
 * created and again on each "AddLineChangeReceiver" broadcast. Tapping a city row switches to
 * another fragment through changeFragment. The confirm button sends the six region ids through
 * MyVolleyUtils.AddRouteLine, and a successful reply finishes the activity and broadcasts
 * "MyLineChangeReceiver".
 */
package com.sysatec.vtsp.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetProvince;
import com.sysatec.vtsp.mainFragment.AddCarLineActivity;
import com.sysatec.vtsp.utils.BroadcastReceiverCallback;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

public class CarLineAddFrame extends Fragment {
	private Context mContext;
	private View mView;
	private TextView start_city, final_city, sure_btn;
	private AddCarLineActivity mActivity;
	private View basetop_goback;
	private TextView basetop_center;
	private View start_city_parent;
	private View final_city_parent;
	private boolean CanClick = false;
	/**
	 * The timestamp makes the tag unique per instance, so cancelling in onDestroyView drops only this
	 * fragment's requests.
	 */
	private String Tag = "CarLineAddFrame" + System.currentTimeMillis();
	BroadcastReceiverCallback lineCallBack;//广播回调
	/**
	 * Registered in onCreateView with lineCallBack and released in onDestroy.
	 */
	private BroadcastReceiver ChangeAndLineReceiver;
	public CarLineAddFrame() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels requests sent with this Tag, so their callbacks do not run once the fragment's
		// view is gone.
		MyVolleyUtils.setCancelTag(Tag);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastReceiverUtils.destroyReceiver(mContext, ChangeAndLineReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		mActivity = ((AddCarLineActivity) getActivity());
		mView = View.inflate(mContext, R.layout.frame_addline_home, null);
		initView();
		changeContent();
		
		// 初始化广播回调
		lineCallBack = new BroadcastReceiverCallback() {

			@Override
			public void receiver(Context context, Intent intent) {
				CarLineAddFrame.this.changeContent();
			}
		};

		String filterStr = "AddLineChangeReceiver";
		// A receiver left from an earlier onCreateView on this same instance is released first.
		// Without this, a recreated view would leave two receivers both refreshing the screen.
		if (ChangeAndLineReceiver != null) {
			BroadcastReceiverUtils.destroyReceiver(mContext, ChangeAndLineReceiver);
		}
		ChangeAndLineReceiver = BroadcastReceiverUtils.registerReceiver(
				mContext, filterStr, lineCallBack);
		return mView;
	}

	/**
	 * Shows both selections held on the activity. A hasSelectNum of 0 shows the grey placeholder,
	 * regionType 2 shows province and city, and any other type adds the district. For example,
	 * province A, city B and district C give "A B C". canOut ends up true only when neither side
	 * has a selection.
	 */
	private void changeContent() {
		if (mActivity.startRe.hasSelectNum == 0) {
			start_city.setText("出发城市");
			start_city.setTextColor(getResources().getColor(R.color.text_grey));
		} else {
			String startStr = null;
			if(mActivity.startRe.regionType == 2){
				startStr = mActivity.startRe.provinceName+" "+
					mActivity.startRe.cityName;
			}else {
				startStr = mActivity.startRe.provinceName+" "+
						mActivity.startRe.cityName+" "+
						mActivity.startRe.districtName;
			}
			start_city.setText(startStr);
			start_city.setTextColor(getResources().getColor(
					R.color.homepage_car));
		}
		if (mActivity.endRe.hasSelectNum == 0) {
			final_city.setText("到达城市");
			final_city.setTextColor(getResources().getColor(R.color.text_grey));
		} else {
			String endStr = null;
			if(mActivity.endRe.regionType == 2){
				endStr = mActivity.endRe.provinceName+" "+
					mActivity.endRe.cityName;
			}else {
				endStr = mActivity.endRe.provinceName+" "+
						mActivity.endRe.cityName+" "+
						mActivity.endRe.districtName;
			}
			final_city.setText(endStr);
			final_city.setTextColor(getResources()
					.getColor(R.color.homepage_car));
		}
		if (mActivity.endRe.hasSelectNum == 0 && mActivity.startRe.hasSelectNum == 0) {
			mActivity.canOut = true;
		}else {
			mActivity.canOut = false;
		}
	}

	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.basetop_goback:
				// When anything has been selected, leaving goes through the activity's dialog
				// instead of finishing at once.
				if(mActivity.canOut){
					mActivity.finish();
				}else {
					mActivity.delDialogShow();
				}
				break;
			case R.id.sure_btn:
				// Both ends must be chosen, and the start is checked first. The request carries
				// the province, city and district ids of each end, plus this fragment's Tag so
				// that onDestroyView can cancel it.
				if (mActivity.startRe.hasSelectNum == 0) {
					UiUtils.toast(mContext, "请先选择出发城市");
				}else if (mActivity.endRe.hasSelectNum == 0) {
					UiUtils.toast(mContext, "请先选择达到城市");
				}else{
					MyVolleyUtils.AddRouteLine(mActivity, AddCarLineCallBack,
							mActivity.startRe.provinceId
							,mActivity.endRe.provinceId,
							mActivity.startRe.cityId
							,mActivity.endRe.cityId,
							mActivity.startRe.districtId
							,mActivity.endRe.districtId,
							Tag);
				}
				break;
			
			case R.id.start_city_parent:
				// isLeft is cleared on the activity before switching to the fragment named by the
				// tag string resource.
				mActivity.isLeft = false;
				mActivity.changeFragment(getResources().getString(
						R.string.addline_frame_tag02));
				break;
			case R.id.final_city_parent:
				mActivity.isLeft = false;
				mActivity.changeFragment(getResources().getString(
						R.string.addline_frame_tag03));
				break;
			}
		}
	};
	
	/**
	 * Handles the add-route reply. Result code "0000" sets canOut so finishing is not held back,
	 * closes the activity and broadcasts "MyLineChangeReceiver". Any other code is shown as a
	 * toast with the text looked up in AllResultCodeMap.
	 */
	private VolleyInstance AddCarLineCallBack = new VolleyInstance(mContext) {
		
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("添加路线返回"+response);
			GetProvince CbPro = GlobalConfig.gsonGlobal.fromJson(
					response, GetProvince.class);
			if(CbPro.resultCode.equals("0000")){
				mActivity.canOut = true;
				mActivity.finish();
				BroadcastReceiverUtils.sendReceiver(mContext, "MyLineChangeReceiver");
			}else {
				UiUtils.toast(mContext, AllResultCode.AllResultCodeMap
						.get(CbPro.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			UiUtils.toast(mContext, "请检查网络");
			LogUtils.log("添加路线失败");
		}
	};

	/**
	 * Binds the views and routes the back button, both city rows and the confirm button to the one
	 * shared listener. This has to run before changeContent writes to start_city and final_city.
	 */
	private void initView() {
		basetop_goback = mView.findViewById(R.id.basetop_goback);
		basetop_goback.setOnClickListener(BtnOnClickListener);
		basetop_center = (TextView) mView.findViewById(R.id.basetop_center);
		basetop_center.setText("添加路线");
		start_city_parent = mView.findViewById(R.id.start_city_parent);
		start_city_parent.setOnClickListener(BtnOnClickListener);
		start_city = (TextView) mView.findViewById(R.id.start_city);
		final_city_parent = mView.findViewById(R.id.final_city_parent);
		final_city_parent.setOnClickListener(BtnOnClickListener);
		final_city = (TextView) mView.findViewById(R.id.final_city);
		sure_btn = (TextView) mView.findViewById(R.id.sure_btn);
		sure_btn.setOnClickListener(BtnOnClickListener);
	}
}
