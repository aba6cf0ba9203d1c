/*
 * Binds a list of ItemSerBean service entries to rows inflated from item_ent_service_children,
 * showing a name, either a price range or a fixed price with a struck-through original price, a
 * sale label and a type tag. Tapping the row opens ShopPackActivity. Tapping the action button
 * checks login, then car ownership, then priceType, isMatch and type, and sends the user to login,
 * an add-car alert, AskPriceActivity, ShopPackActivity or the listener's EntChangePay callback.
 * Both Intents are built once and reused, so each click overwrites extras on the same object.
 * getView rewrites type 0 to 1 in the shared list before any label or click reads it.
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
import com.sysatec.vtsp.bean.ItemSerBean;
import com.sysatec.vtsp.holder.HomeChildern;
import com.sysatec.vtsp.interfaces.BaseEntChildrenInterface;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class BaseEntItemAdapter extends BaseAdapter {
	/**
	 * Built once in the constructor and shared by every row; each click sets "entSerId" and
	 * "entTye" again before starting, so stale extras from an earlier row are replaced rather than
	 * cleared.
	 */
	private Intent serIntent,LoginIntent;
	private Context mContext;
	public ArrayList<ItemSerBean> mapList;
	private BaseEntChildrenInterface listener;
	// 0: open the service page and stay; otherwise also finish the hosting activity
	int BaseType;
	/**
	 * When BaseType is not 0, the button handler casts mContext to BaseActivity, so that context
	 * must be a BaseActivity or the spec branch throws ClassCastException.
	 */
	public BaseEntItemAdapter(Context mContext,ArrayList<ItemSerBean> mList,int BaseType,BaseEntChildrenInterface listener) {
		this.mContext = mContext;
		serIntent = new Intent(this.mContext, ShopPackActivity.class); 
		this.LoginIntent = new Intent(this.mContext, LoginByPhoneActivity.class); 
		this.listener = listener;
		this.BaseType = BaseType;
		setList(mList);
	}

	 /**
	  * Keeps the caller's list by reference; rows change only once the host calls
	  * notifyDataSetChanged.
	  */
	 public void setList(ArrayList<ItemSerBean> mList){
		mapList=mList;
	 }
	@Override
	public int getCount() {
		// Yields 0 rows whenever UiUtils.isEmptyObj reports the list empty, so getView is never
		// asked for a position in that case.
		return UiUtils.isEmptyObj(mapList) ? 0 : mapList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the bean; code that needs the data reads mapList
		// directly.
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
		// A new row inflates the layout and looks up its views once, caching them in the tag;
		// recycled rows reuse that holder.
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
				mapList.get(position).serItemName));
		// The normalisation is written back into the bean, so button text, click routing and tags
		// all treat an untyped item as type 1; e.g. type 0, priceType 2, isMatch 0 gets the
		// ask-price label and opens AskPriceActivity.
		if(mapList.get(position).type==0){
			mapList.get(position).type=1;
		}
		// priceType 2 shows "￥low-high" with both ends passed through floatToInt. Its label is
		// ask-price when isMatch is 0 and type is 1, choose-spec when isMatch is 0 with another
		// type, and pay when isMatch is nonzero.
		if (mapList.get(position).priceType == 2) {
			holder.serPrice.setText("￥"+UiUtils.floatToInt(mapList.get(position).lowPrice)+"-"+UiUtils.floatToInt(mapList.get(position).highPrice));
			// Blanked because a recycled row may still carry an earlier fixed-price item's
			// original price.
			holder.oldPrice.setText("");
			if (mapList.get(position).isMatch == 0) {
				if(mapList.get(position).type==1){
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
			// ORs the strike-through flag into the existing paint flags; the range branch only
			// empties the text, so a reused view may keep the flag with nothing to draw.
			holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		
		holder.serChildrenParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row prefers entSerId and falls back to id when entSerId is 0; entTye is
				// always 1 here whatever the item's type.
				if(mapList.get(position).entSerId == 0){
					serIntent.putExtra("entSerId", mapList.get(position).id);
				}else{
					serIntent.putExtra("entSerId", mapList.get(position).entSerId);
				}
				serIntent.putExtra("entTye",1);
				mContext.startActivity(serIntent);	
			}
		});
		
		holder.PayBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(GlobalConfig.isLogin){
					// A logged-in user with no car info gets the add-car alert, and nothing is
					// opened.
					if(UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.carInfo)){
						AlertUtils.AddCarTips(mContext,"提示","您还没有车辆\n请先添加车辆");
					}else{
						// Same condition that produced the ask-price label, so that button always
						// leads here.
						if(mapList.get(position).priceType == 2 && mapList.get(position).isMatch == 0 && mapList.get(position).type == 1){
							LogUtils.log("询价"+mapList.get(position).isNeedBrief+"--id:"+mapList.get(position).id+"--entSerId:"+mapList.get(position).entSerId);
							Intent AskPriceIntent = new Intent(mContext,AskPriceActivity.class);
							AskPriceIntent.putExtra("isNeedBrief", mapList.get(position).isNeedBrief);
							// This branch prefers id and falls back to entSerId, the reverse of
							// the row click; e.g. id 0, entSerId 42 sends 42.
							if(mapList.get(position).id == 0){
								AskPriceIntent.putExtra("entSerId",mapList.get(position).entSerId);
							}else{
								AskPriceIntent.putExtra("entSerId",mapList.get(position).id);
							}
							mContext.startActivity(AskPriceIntent);
						}else if (mapList.get(position).priceType == 2&&mapList.get(position).type == 2) {
							// BaseType 0 passes id and leaves the host open; any other value
							// passes entSerId and finishes the host after starting the page.
							if(BaseType==0){
								serIntent.putExtra("entSerId", mapList.get(position).id);
								serIntent.putExtra("entTye",mapList.get(position).type);
								mContext.startActivity(serIntent);	
							}else {
								serIntent.putExtra("entSerId", mapList.get(position).entSerId);
								serIntent.putExtra("entTye",mapList.get(position).type);
								mContext.startActivity(serIntent);	
								((BaseActivity) mContext).finish();
							}
						}else{
							//去支付
							LogUtils.log("去支付"+mapList.get(position).priceType+"--"+mapList.get(position).isMatch);
							// Every other case, such as a fixed price, or a matched range item
							// whose type is not 2, is handed to the listener with its bean and
							// position; with no listener the tap does nothing.
							if(!UiUtils.isEmptyObj(listener)){
								listener.EntChangePay(mapList.get(position),position);
							}
						}
					}
				}else{
					// Reached before any item data is read; only the login screen opens.
					mContext.startActivity(LoginIntent);
				}
			}
		});
		
		// saleType 2 shows the oneCar label and hides both tags whatever the type; otherwise type
		// 2 shows tagTaoCan, type 3 shows tagJingPin, and other types show neither.
		if(mapList.get(position).saleType == 2){
			holder.oneCar.setVisibility(View.VISIBLE);
			holder.tagTaoCan.setVisibility(View.GONE);
			holder.tagJingPin.setVisibility(View.GONE);
		}else {
			holder.oneCar.setVisibility(View.GONE);
			if(mapList.get(position).type == 2){
				holder.tagTaoCan.setVisibility(View.VISIBLE);
				holder.tagJingPin.setVisibility(View.GONE);
			}else if(mapList.get(position).type == 3){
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
