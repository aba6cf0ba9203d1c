/*
 * Lets the user pick one complaint reason for a service order and submit it, or choose a complaint
 * phone number to dial. The reason list is built from GlobalConfig.entComplain. Tapping a row in
 * the adapter marks that row selected, copies its text into content and sets ClickAble, which
 * enables saving. Save sends serOrderId and content through MyVolleyUtils.AddComplaint, and
 * AddCallBack handles the reply. The top-right button uses the numbers cached in the shared
 * GlobalConfig.complaintTel, or fetches them through RequestTel, whose TelCallBack stores the
 * reply in that field before showing the dial sheet.
 */
package com.sysatec.vtsp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.bean.DatesBean;
import com.sysatec.vtsp.bean.GetComplaintTelPhone;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.alerthud.SVProgressHUD;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class EntComplainActivity extends BaseActivity{
	private View goback;
	private View detail_loading;
	private View basetop_right;
	private ArrayList<DatesBean> reasionList;
	private ComplainAdater complainAdater;
	private ListView mylist;
	private TextView save_btn;
	private int serOrderId;
	/**
	 * Stays false until a reason is tapped, and nothing in this class sets it back to false.
	 */
	private boolean ClickAble=false;
	/**
	 * Holds the text of the selected reason and is empty until the first selection.
	 */
	private String content="";
	private Context mContext;
	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ent_complain);
		mContext=this;
		// Defaults to 0 when the intent has no extra, and is sent unchanged with the complaint.
		serOrderId=getIntent().getIntExtra("serOrderId",0);
		// initData must run before initView, because the adapter created there reads reasionList
		// for its row count.
		initData();
		initView();
	}
	private void initData() {
		reasionList=new ArrayList<DatesBean>();
		// Creates one unselected entry per element of GlobalConfig.entComplain, keeping the
		// array's order.
		for (int i = 0; i <  GlobalConfig.entComplain.length; i++) {
			DatesBean bean=new DatesBean();
			bean.dateName= GlobalConfig.entComplain[i];
			bean.isSel=false;
			reasionList.add(bean);
		}
		
	}
	private void initView() {
		goback = findViewById(R.id.basetop_goback);
		goback.setOnClickListener(BtnOnClickListener);
		detail_loading=findViewById(R.id.detail_loading);
		basetop_right=findViewById(R.id.basetop_right);
		basetop_right.setOnClickListener(BtnOnClickListener);
		complainAdater=new ComplainAdater();
		mylist=(ListView) findViewById(R.id.mylist);
		mylist.setAdapter(complainAdater);
		save_btn=(TextView) findViewById(R.id.save_btn);
		save_btn.setOnClickListener(BtnOnClickListener);
	}
	
	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save_btn:
				// Without a selected reason, a tap on save is silently ignored.
				if(ClickAble){
					// The loading view is faded in here and faded out in both AddCallBack
					// callbacks.
					AnimationUtil.fadeIn(mContext, detail_loading);
					MyVolleyUtils.AddComplaint(EntComplainActivity.this, AddCallBack, serOrderId, content, TagAddComplaint);
				}
				break;
			case R.id.basetop_right:
				// The cached numbers are used only when the object, its array and the array's
				// length are all non-empty. An array of length 0, for example, triggers a new
				// request instead of an empty sheet.
				if(UiUtils.isEmptyObj(GlobalConfig.complaintTel)){
					RequestTel();
				}else{
					if(UiUtils.isEmptyObj(GlobalConfig.complaintTel.complaintTelphone)){
						RequestTel();
					}else{
						if( GlobalConfig.complaintTel.complaintTelphone.length>0){
							initTel();
						}else{
							RequestTel();
						}	
					}
					
				}
				break;
			case R.id.basetop_goback:
				finish();
				break;
			default:
				break;
			}
		}
  	 };
	private VolleyInstance AddCallBack=new VolleyInstance(mContext) {
		
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("返回"+response);
			   AnimationUtil.fadeOut(mContext, detail_loading);
			try {
				BaseCallBack baseBean= GlobalConfig.gsonGlobal.fromJson(response, BaseCallBack.class);
				// "0000" is the only code handled as success. The success HUD is shown, and after
				// 1700 ms the activity sets result 2002 and finishes, so the HUD stays visible
				// before the screen closes.
				if(baseBean.resultCode.equals("0000")){
					new SVProgressHUD(mContext).showSuccessWithStatus("投诉已提交");
					new Handler().postDelayed(new Runnable() {
						public void run() {
							setResult(2002,new Intent(mContext,AddEntScoreActivity.class));
							finish();
						}      
					}, 1700);
				}else if(baseBean.resultCode.equals("2211")){
					dialog=new Dialog(mContext, R.style.Translucent_NoTitle);
					AlertUtils.showOkAlertClick(mContext, dialog,"提示",AllResultCode.AllResultCodeMap.get(baseBean.resultCode),"好的",new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							finish();
						}
						
					});
				}else{
					UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(baseBean.resultCode));
				}
			} catch (Exception e) {
				LogUtils.log("报异常了");
				UiUtils.toastTips(mContext, "操作失败", 1);
			}
		}
		@Override
		protected void onResultError() {
			   AnimationUtil.fadeOut(mContext, detail_loading);
			   UiUtils.toast(mContext, "请检查网络");
		}
  	 };
	 private VolleyInstance TelCallBack=new VolleyInstance(mContext) {
		
		@Override
		protected void onResultOK(String response) {
			LogUtils.log("返回"+response);
			   AnimationUtil.fadeOut(mContext, detail_loading);
			try {
				 // The shared cache is replaced even when the reply carries an error code, so the
				 // next tap on basetop_right checks the new object's array and requests again if
				 // it is empty.
				 GlobalConfig.complaintTel= GlobalConfig.gsonGlobal.fromJson(response, GetComplaintTelPhone.class);
				if(GlobalConfig.complaintTel.resultCode.equals("0000")){
					if(UiUtils.isEmptyObj( GlobalConfig.complaintTel.complaintTelphone)){
						AlertUtils.showOkAlert(mContext, "提示", "暂无投诉电话", "好的");
					}else{
						if( GlobalConfig.complaintTel.complaintTelphone.length>0){
							initTel();
						}else{
							AlertUtils.showOkAlert(mContext, "提示", "暂无投诉电话", "好的");
						}	
					}
				}else{
					AlertUtils.showOkAlert(mContext, "提示", AllResultCode.AllResultCodeMap.get( GlobalConfig.complaintTel.resultCode), "好的");
				}
			} catch (Exception e) {
				LogUtils.log("报异常了");
				// When fromJson itself throws, the assignment above never happens and the previous
				// cache is kept.
				AlertUtils.showOkAlert(mContext, "提示", "暂无投诉电话", "好的");
			}
		}
		@Override
		protected void onResultError() {
			   AnimationUtil.fadeOut(mContext, detail_loading);
			   UiUtils.toast(mContext, "请检查网络");
		}
 	 };
	 /**
	  * Builds one action-sheet item per cached number. telI captures the loop index so that each
	  * item dials its own number. The DIAL action opens the dialer with the number filled in
	  * rather than placing the call.
	  */
	 private void initTel() {
			ActionSheetDialog dialog = new ActionSheetDialog(mContext);
			dialog.builder().setCancelable(true)
					.setCanceledOnTouchOutside(true);
			for(int i=0; i<GlobalConfig.complaintTel.complaintTelphone.length;i++){
				final int telI=i;
				dialog.addSheetItem( "呼叫：" +GlobalConfig.complaintTel.complaintTelphone[i], ActionSheetDialog.SheetItemColor.Black,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent intentTel = new Intent(
										"android.intent.action.DIAL", Uri
												.parse("tel:" +GlobalConfig.complaintTel.complaintTelphone[telI]));
								startActivity(intentTel);
							}
						});
			}
			dialog.show();
	 	}
		/**
		 * TelCallBack fades the loading view out on both success and error.
		 */
		private void RequestTel(){
			AnimationUtil.fadeIn(mContext, detail_loading);
			MyVolleyUtils.GetComplaintTelPhone(this, TelCallBack, TagGetComplaintTelPhone);
		}	
   	/**
   	 * Each tag ends with the creation time of this activity, so two instances get different tags;
   	 * onDestroy passes both to setCancelTag.
   	 */
   	private String TagGetComplaintTelPhone="GetComplaintTelPhone"+System.currentTimeMillis();
   	private String TagAddComplaint="AddComplaint"+System.currentTimeMillis();
   	@Override
   		protected void onDestroy() {
   			super.onDestroy();
   			MyVolleyUtils.setCancelTag(TagGetComplaintTelPhone);
   			MyVolleyUtils.setCancelTag(TagAddComplaint);
   		}
   	/**
   	 * Adapter over reasionList, in which both the item and the ID of a row are just its position.
   	 */
   	class ComplainAdater extends BaseAdapter{

		@Override
		public int getCount() {
			// Reports 0 rows when UiUtils.isEmptyObj treats the list as empty.
			return UiUtils.isEmptyObj(reasionList)?0:reasionList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, without reusing convertView, so each row's
			// colour and listener are rebuilt from isSel.
			View view=View.inflate(mContext,R.layout.item_ent_complain, null);
			TextView item_complain=(TextView) view.findViewById(R.id.item_complain);
			item_complain.setText(reasionList.get(position).dateName);
			// Only unselected rows get a click listener, so tapping the selected row does nothing.
			// A tap clears every isSel, marks this row, and redraws the list through
			// notifyDataSetChanged.
			if(!reasionList.get(position).isSel){
				item_complain.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
				item_complain.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						for(int i=0;i<reasionList.size();i++){
							reasionList.get(i).isSel=false;
						}
						reasionList.get(position).isSel=true;
						content=reasionList.get(position).dateName;
						// The save button is restyled only on the first selection; later taps only
						// replace content.
						if(!ClickAble){
							ClickAble=true;
							save_btn.setBackgroundResource(R.drawable.selector_loginbtn_orange);
							save_btn.setTextColor(mContext.getResources().getColor(R.color.white));
							
						}
						notifyDataSetChanged();
					}
					
				});
			}else{
				item_complain.setTextColor(mContext.getResources().getColor(R.color.base_orange));
			}
			return view;
		}
   		
   	}
}
