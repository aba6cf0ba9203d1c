/*
 * Renders LatelyProduct entries in the same service-row layout, with the same price, label and tag
 * rules, but keyed on destId and destType. The row click and every button route use destId as the
 * service id and pass destType through as entTye. A user without a car is sent to the listener's
 * toAddCar instead of an inline alert. As in the other adapter, one pair of Intents is shared by
 * all rows, and destType 0 is rewritten to 1 in the list during binding.
 */
package com.sysatec.vtsp.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.LatelyProduct;
import com.sysatec.vtsp.holder.HomeChildern;
import com.sysatec.vtsp.interfaces.BaseEntChildrenColInterface;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class BaseEntItemColAdapter extends BaseAdapter {
	/**
	 * Shared by every row; each click sets both extras again before starting, so the previous
	 * row's values are overwritten.
	 */
	private Intent serIntent,LoginIntent;
	private Context mContext;
	public ArrayList<LatelyProduct> mapList;
	private BaseEntChildrenColInterface listener;
	// 0: open the service page and stay; otherwise also finish the hosting activity
	int BaseType;
	/**
	 * A BaseType other than 0 requires mContext to be a BaseActivity, because the spec branch
	 * casts it and calls finish.
	 */
	public BaseEntItemColAdapter(Context mContext,ArrayList<LatelyProduct> mList,int BaseType,BaseEntChildrenColInterface listener) {
		this.mContext = mContext;
		serIntent = new Intent(this.mContext, ShopPackActivity.class); 
		this.LoginIntent = new Intent(this.mContext, LoginByPhoneActivity.class); 
		this.listener = listener;
		this.BaseType = BaseType;
		setList(mList);
	}

	/**
	 * Stores the caller's list without copying; notifyDataSetChanged is needed for changes to
	 * appear.
	 */
	public void setList(ArrayList<LatelyProduct> mList) {
		mapList = mList;
	}

	@Override
	public int getCount() {
		return UiUtils.isEmptyObj(mapList) ? 0 : mapList.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position, not the product; read mapList to get the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		HomeChildern holder = null;
		// Inflation and view lookup happen only for a fresh row; reused rows take their holder
		// from the tag.
		if (convertView == null) {
			holder = new HomeChildern();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_ent_service_children, null);
			holder.serChildrenParent = convertView.findViewById(R.id.serChildrenParent);
			holder.serName = (TextView) convertView.findViewById(R.id.serName);
			holder.oneCar = (TextView) convertView.findViewById(R.id.oneCar);
			holder.serPrice = (TextView) convertView.findViewById(R.id.serPrice);
			holder.oldPrice = (TextView) convertView.findViewById(R.id.oldPrice);
			holder.PayBtn = (TextView) convertView.findViewById(R.id.PayBtn);
			holder.tagJingPin = convertView.findViewById(R.id.tagJingPin);
			holder.tagTaoCan = convertView.findViewById(R.id.tagTaoCan);

			convertView.setTag(holder);
		} else {
			holder = (HomeChildern) convertView.getTag();
		}
		holder.serName.setText(UiUtils.returnNoNullStrDefault(
				mapList.get(position).name,
				mapList.get(position).destName));
		// Writes 1 back into the product so that the label, routing and tag checks below agree;
		// e.g. destType 0 with priceType 2 and isMatch 0 shows ask-price and opens
		// AskPriceActivity.
		if(mapList.get(position).destType==0){
			mapList.get(position).destType=1;
		}
		// Range pricing blanks the original price and picks the label from isMatch and destType;
		// fixed pricing always shows pay, with the original price struck through.
		if (mapList.get(position).priceType == 2) {
			holder.serPrice.setText("￥"+UiUtils.floatToInt(mapList.get(position).lowPrice)+"-"+UiUtils.floatToInt(mapList.get(position).highPrice));
			holder.oldPrice.setText("");
			if (mapList.get(position).isMatch == 0) {
				if(mapList.get(position).destType==1){
					holder.PayBtn.setText("询价");
				}else {
					holder.PayBtn.setText("选规格");
				}
			}else {
				holder.PayBtn.setText("支付");
			}
		}else{
			holder.PayBtn.setText("支付");
			holder.serPrice.setText("￥"
					+ UiUtils.floatToInt(mapList.get(position).price));
			holder.oldPrice.setText("￥"
					+ UiUtils.floatToInt(mapList.get(position).orgPrice));
			// The strike-through flag is added to the paint and stays on that view when it is
			// reused; range rows hide it by setting empty text.
			holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		
		holder.serChildrenParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the item adapter, the row passes the product's own destType, so a type-3
				// product opens with entTye 3.
				serIntent.putExtra("entSerId", mapList.get(position).destId);
				serIntent.putExtra("entTye",mapList.get(position).destType);
				mContext.startActivity(serIntent);
			}
		});
		
		holder.PayBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(GlobalConfig.isLogin){
					// Without car info, adding a car is left to the listener; with no listener the
					// tap does nothing.
					if(UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo)){
						if(!UiUtils.isEmptyObj(listener)){
							listener.toAddCar();
						}
					}else{
						// Matches the ask-price label exactly and always sends destId, with no
						// fallback id.
						if(mapList.get(position).priceType == 2 && mapList.get(position).isMatch == 0 && mapList.get(position).destType == 1){
							Intent AskPriceIntent = new Intent(mContext,AskPriceActivity.class);
							AskPriceIntent.putExtra("isNeedBrief", mapList.get(position).isNeedBrief);
							AskPriceIntent.putExtra("entSerId",mapList.get(position).destId);
							mContext.startActivity(AskPriceIntent);
						}else if (mapList.get(position).priceType == 2&&mapList.get(position).destType == 2) {
							// Both branches send the same extras; they differ only in whether the
							// host, cast to BaseActivity, is finished after the page starts.
							if(BaseType==0){
								serIntent.putExtra("entSerId", mapList.get(position).destId);
								serIntent.putExtra("entTye",mapList.get(position).destType);
								mContext.startActivity(serIntent);	
							}else {
								serIntent.putExtra("entSerId", mapList.get(position).destId);
								serIntent.putExtra("entTye",mapList.get(position).destType);
								mContext.startActivity(serIntent);	
								((BaseActivity) mContext).finish();
							}
						}else{
							//去支付
							LogUtils.log("去支付"+mapList.get(position).priceType+"--"+mapList.get(position).isMatch);
							// Fixed-price products, and matched range products whose destType is
							// not 2, go to the listener with the product and its position.
							if(!UiUtils.isEmptyObj(listener)){
								listener.EntChangePay(mapList.get(position),position);
							}
						}
					}
				}else{
					// A user who is not logged in only sees the login screen, whatever the
					// product's fields are.
					mContext.startActivity(LoginIntent);
				}
			}
		});
		
		// saleType 2 overrides the type tags; otherwise destType 2 and 3 each show one tag.
		if(mapList.get(position).saleType == 2){
			holder.oneCar.setVisibility(View.VISIBLE);
			holder.tagTaoCan.setVisibility(View.GONE);
			holder.tagJingPin.setVisibility(View.GONE);
		}else {
			holder.oneCar.setVisibility(View.GONE);
			if(mapList.get(position).destType == 2){
				holder.tagTaoCan.setVisibility(View.VISIBLE);
				holder.tagJingPin.setVisibility(View.GONE);
			}else if(mapList.get(position).destType == 3){
				holder.tagTaoCan.setVisibility(View.GONE);
				holder.tagJingPin.setVisibility(View.VISIBLE);
			}else {
				holder.tagTaoCan.setVisibility(View.GONE);
				holder.tagJingPin.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
