/*
 * Binds SimpleEntPack packages to grid cells inflated from item_ent_pack, each with a square image
 * sized from the screen width, a name, a single-car label, a price and a badge for the package
 * type. Images load through Picasso with the app icon as placeholder and error image. Tapping a
 * cell builds a fresh Intent to ShopPackActivity carrying entId, entSerId and entTye. There is no
 * login check, car check or callback.
 */
package com.sysatec.vtsp.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.SimpleEntPack;
import com.sysatec.vtsp.holder.PackHolder;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class BasePackItemAdapter extends BaseAdapter {
	private Intent serIntent,LoginIntent;
	private Context mContext;
	/**
	 * Side length of the square image holder: a third of GlobalConfig.widthVal minus 40, with
	 * integer division; e.g. widthVal 1080 gives 360 - 40 = 320.
	 */
	private int imgWith;
	public ArrayList<SimpleEntPack> entPackList;

	public BasePackItemAdapter(Context mContext,ArrayList<SimpleEntPack> mList) {
		this.mContext = mContext;
		this.imgWith = GlobalConfig.widthVal/3-40;
		this.serIntent = new Intent(this.mContext, ShopPackActivity.class); 
		this.LoginIntent = new Intent(this.mContext, LoginByPhoneActivity.class); 
		setList(mList);
	}

	 public void setList(ArrayList<SimpleEntPack> mList){
		 entPackList=mList;
	 }
	@Override
	public int getCount() {
		return UiUtils.isEmptyObj(entPackList) ? 0 : entPackList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PackHolder holder;
		// The holder only carries view references; the findViewById calls below run on every bind,
		// fresh or recycled.
		if (convertView == null) {
			holder = new PackHolder();
			convertView = View.inflate(mContext, R.layout.item_ent_pack, null);
			convertView.setTag(holder);
		}else {
			holder = (PackHolder) convertView.getTag();
		}
		holder.giftParent = convertView.findViewById(R.id.giftParent);
		holder.goodsImg =(ImageView) convertView.findViewById(R.id.goodsImg);
		holder.CarOne = convertView.findViewById(R.id.CarOne);
		holder.packName = (TextView) convertView.findViewById(R.id.packName);
		holder.carPrice = (TextView) convertView.findViewById(R.id.carPrice);
		holder.goodsImgParent = convertView.findViewById(R.id.goodsImgParent);
		holder.TypeImg = (ImageView) convertView.findViewById(R.id.TypeImg);
		// Replaces the holder's layout params with a new imgWith by imgWith
		// LinearLayout.LayoutParams, which has no margins, so any margins set in XML are dropped.
		holder.goodsImgParent.setLayoutParams(new LinearLayout.LayoutParams(imgWith, imgWith));
		holder.dishView = convertView.findViewById(R.id.dishView);
		holder.dishView.setVisibility(View.GONE);
		// Loading into the recycled ImageView makes Picasso cancel that view's earlier request, so
		// a fast scroll does not show another row's image.
		Picasso.with(mContext)
			.load(StringUtils.getHttpUrl(entPackList.get(position).img))
			.placeholder(R.drawable.icon) //等待时的图片
			.error(R.drawable.icon) //失败时的图片
			.into(holder.goodsImg);
		
		holder.packName.setText(UiUtils.returnNoNullStr(entPackList.get(position).name));
		
		if(entPackList.get(position).saleType == 2){
			holder.CarOne.setVisibility(View.VISIBLE);
		}else {
			holder.CarOne.setVisibility(View.GONE);
		}
		
		holder.oldPrice = (TextView) convertView.findViewById(R.id.oldPrice);
		// Range pricing shows "￥low-high" with no original price. A fixed price shows the struck
		// original only when orgPrice exceeds price; e.g. price 80 and orgPrice 100 give "￥80" and
		// a struck "￥100", while equal values leave it blank.
		if(entPackList.get(position).priceType == 2){
			holder.carPrice.setText("￥"+UiUtils.floatToInt(entPackList.get(position).lowPrice)+"-"+UiUtils.floatToInt(entPackList.get(position).highPrice));
			holder.oldPrice.setText("");
		}else{
			holder.carPrice.setText("￥"+UiUtils.floatToInt(entPackList.get(position).price));
			if(entPackList.get(position).orgPrice > entPackList.get(position).price){
				holder.oldPrice.setText("￥"+UiUtils.floatToInt(entPackList.get(position).orgPrice));
				holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
			}else {
				holder.oldPrice.setText("");
			}
		}
		
		// Type 2 shows the package badge, type 3 the boutique badge, and any other type hides the
		// badge.
		if(entPackList.get(position).type == 2){
			holder.TypeImg.setVisibility(View.VISIBLE);
			holder.TypeImg.setImageResource(R.mipmap.package1);
		}else if(entPackList.get(position).type == 3){
			holder.TypeImg.setVisibility(View.VISIBLE);
			holder.TypeImg.setImageResource(R.mipmap.boutique);
		}else {
			holder.TypeImg.setVisibility(View.GONE);
		}
		
		holder.giftParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A local Intent is built on each tap, so no extras carry over from an earlier
				// tap; the pack's id travels as "entSerId" and its type as "entTye".
				Intent serIntent = new Intent(mContext,ShopPackActivity.class);
				serIntent.putExtra("entId", entPackList.get(position).entId);
				serIntent.putExtra("entSerId", entPackList.get(position).id);
				serIntent.putExtra("entTye", entPackList.get(position).type);
				mContext.startActivity(serIntent);
			}
		});
		
		return convertView;
	}

}
