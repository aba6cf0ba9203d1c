/*
 * Shows one goods listing taken from ApplicationInstance.gData. initViews builds two stacks of
 * generated label/value rows and keeps each value TextView in a field, and initData then casts
 * gData to Goods and fills those fields, so initData depends on initViews having run first. The
 * button and the phone row dial the listing's phone. The address row hands the address to
 * MapFragment in address mode through the shared gInt/gData globals.
 */
package com.sysatec.vtsp.fragment.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.goods.Goods;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.list_generator.GeneralItemGenerator;
import com.sysatec.vtsp.list_generator.GeneralItemList;
import com.sysatec.vtsp.util.SystematicUtil;
import com.sysatec.vtsp.views.NavigationBar;

/**货源详情*/
public class GoodsDetailFragment extends BaseFunctionFragment{
	/**
	 * Set only in initData; doOnClick reads it, so every click handler assumes initData has
	 * already run.
	 */
	Goods mGoods;
	//货源信息
	ViewGroup mContainer,mContainerSub;
	TextView mDate,mStart,mDest,mGoodsType,mWeight,mVolume,mTransType,mNote,
			mOwnerName,mContact,mPhone,mAddress;
	ViewGroup mWrapperAddress,mWrapperPhone;//点击事件容器
	Button mBtn;
	
	//标题
	TextView mStartTitle,mDestTitle;
	
	@Override
	public void doOnClick(View v) {
		// The button and the phone row both dial the same number from mGoods.
		if(v==mBtn){//拨打电话
			SystematicUtil.ringUp(mActivity, mGoods.getPhone());
		}else if(v==mWrapperPhone){
			SystematicUtil.ringUp(mActivity, mGoods.getPhone());
		}else if(v==mWrapperAddress){
			// The map opens in address mode, with the address string in gData; this screen keeps
			// its Goods in mGoods.
			ApplicationInstance.gInt = MapFragment.MAP_ADDRESS;
			ApplicationInstance.gData = mGoods.getAddress();
			// MapFragment reads gInt in a field initializer when it is constructed, so both
			// globals must be set before this new, as they are here.
			altFragment(new MapFragment());
		}
	}

	@Override
	protected void initViews(View root) {
		mContainer = (ViewGroup) root.findViewById(R.id.goods_detail_info_container);
		mContainerSub = (ViewGroup) root.findViewById(R.id.goods_detail_contact_container);
		
		mBtn = (Button) root.findViewById(R.id.item_goods_collection_btn);
		mBtn.setOnClickListener(this);
		
		mStartTitle = (TextView) root.findViewById(R.id.item_route_start);
		mDestTitle = (TextView) root.findViewById(R.id.item_route_end);
		
		int i =0;

		// Row i gets i as its id and a title from the parallel GOODS_DETAIL_TITLE array, which
		// must be at least as long as GOODS_DETAIL_LAYOUT.
		for(i=0;i<GeneralItemList.GOODS_DETAIL_LAYOUT.length;i++){
			GeneralItemGenerator item = new GeneralItemGenerator(
					mActivity, i,GeneralItemList.GOODS_DETAIL_LAYOUT[i],
					GeneralItemList.GOODS_DETAIL_TITLE[i]);

			// Indices 0 to 7 map to fields in layout order; any further row is still added but
			// kept in no field.
			switch(i){
			case 0:
				mDate = item.getContent();break;
			case 1:
				mStart = item.getContent();break;
			case 2:
				mDest = item.getContent();break;
			case 3:
				mGoodsType = item.getContent();break;
			case 4:
				mWeight = item.getContent();break;
			case 5:
				mVolume = item.getContent();break;
			case 6:
				mTransType = item.getContent();break;
			case 7:
				mNote = item.getContent();break;
			}

			// Every row in the info block is made non-focusable, unlike the phone and address rows
			// below.
			item.setFocusable(false);
			mContainer.addView(item);
		}
		
		for(i=0;i<GeneralItemList.GOODS_DETAIL_LAYOUT_SUB.length;i++){
			GeneralItemGenerator item = new GeneralItemGenerator(
					mActivity, //先前定义的长度，后加的long id 从上一个定义的长度开始
					GeneralItemList.GOODS_DETAIL_LAYOUT.length+i,
					GeneralItemList.GOODS_DETAIL_LAYOUT_SUB[i],
					GeneralItemList.GOODS_DETAIL_TITLE_SUB[i]);

			// Owner and contact rows are plain and non-focusable; the phone and address rows get
			// an icon and a clickable wrapper wired to doOnClick.
			switch(i){
			case 0:
				mOwnerName = item.getContent();
				item.setFocusable(false);
				break;
			case 1:
				mContact = item.getContent();		
				item.setFocusable(false);
				break;
			case 2:
				mPhone = item.getContent();
				item.setIcon(R.mipmap.order_item_phone);
				mWrapperPhone = item.getClickableWrapper();
				mWrapperPhone.setOnClickListener(this);
				break;
			case 3:
				mAddress = item.getContent();
				item.setIcon(R.mipmap.order_item_loc);
				mWrapperAddress = item.getClickableWrapper();
				mWrapperAddress.setOnClickListener(this);
				break;
			}

			mContainerSub.addView(item);
		}
	}

	@Override
	protected void initData() {
		// gData must hold a Goods at this point, or the cast throws ClassCastException.
		mGoods = (Goods) ApplicationInstance.gData;
		
		// The route header repeats the from/to values shown again in the mStart and mDest rows.
		mStartTitle.setText(mGoods.getFrom());
		mDestTitle.setText(mGoods.getTo());
		
		mDate.setText(mGoods.getValidDate());//截止日期
		mStart.setText(mGoods.getFrom());
		mDest.setText(mGoods.getTo());
		mGoodsType.setText(mGoods.getType());
		mWeight.setText(mGoods.getWeight());
		mVolume.setText(mGoods.getCubage());
		mTransType.setText(mGoods.getTransportType());
		
		mOwnerName.setText(mGoods.getCargoOwnerName());
		mContact.setText(mGoods.getContactPerson());
		mPhone.setText(mGoods.getPhone());
		mAddress.setText(mGoods.getAddress());
	}
	
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_goods_detail;
	}

	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_goods_detail);
	}
}
