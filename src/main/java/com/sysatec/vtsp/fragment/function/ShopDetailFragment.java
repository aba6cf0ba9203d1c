/*
 * Shows one repair firm's details. The firm chosen on the previous screen arrives through
 * ApplicationInstance.gData; initData requests its full record by id and, on success, replaces
 * mShop and fills the picture, address, contact, hours, stars and good-comment count. Clicks dial
 * the firm, open its comments, or start booking, each passing mShop onward through the same global
 * field.
 */
package com.sysatec.vtsp.fragment.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.list_generator.GeneralItemGenerator;
import com.sysatec.vtsp.list_generator.GeneralItemList;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.SystematicUtil;
import com.sysatec.vtsp.views.NavigationBar;
import com.sysatec.vtsp.views.StarsWrapper;

public class ShopDetailFragment extends BaseFunctionFragment {
	ViewGroup mContainerMain, mComment;
	
	NetworkImageView mPic;
	TextView mLoc, mContact, mPeriod, mGoodComment;
	ImageButton mCall;
	
	StarsWrapper mStars;
	Button mBtn;
	
	/**
	 * Starts as the record passed in and is replaced by the server's version once the detail
	 * request succeeds; the click handlers use whichever is current.
	 */
	Shop mShop;
	
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_shop_detail;
	}

	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_repair_firm);
		// Falls back to the generic firm title when no shop, or no shop name, is known when the
		// bar is built.
		if (mShop != null && !TextUtils.isEmpty(mShop.getEntName())) {
			mNavigationBar.setTitle(mShop.getEntName());
		}
	}
	
	@Override
	protected void initViews(View root) {
		mContainerMain = (ViewGroup) root.findViewById(R.id.shop_container_main);
		mPic = (NetworkImageView) root.findViewById(R.id.shop_detail_pic);
		mLoc = (TextView) root.findViewById(R.id.shop_detail_address);
		mCall = (ImageButton) root.findViewById(R.id.shop_detail_phone);
		mBtn = (Button) root.findViewById(R.id.shop_detail_btn);
		mComment = (ViewGroup) root.findViewById(R.id.shop_detail_comment_container);
		mGoodComment = (TextView) root.findViewById(R.id.shop_detail_comment_content);
		
		mStars = new StarsWrapper(root);
		
		// Only the content views of the first two rows are kept; the other rows stay as laid out.
		for (int i = 0; i < GeneralItemList.SHOP_DETAIL_LAYOUT.length; i++) {
			GeneralItemGenerator item = new GeneralItemGenerator(
					mActivity, i, GeneralItemList.SHOP_DETAIL_LAYOUT[i], GeneralItemList.SHOP_DETAIL_TITLE[i]);
			
			// item 0 holds the contact person, item 1 the business hours
			switch (i) {
			case 0:
				mContact = item.getContent();
				break;
			case 1:
				mPeriod = item.getContent();
				break;
			}
			
			mContainerMain.addView(item);
		}
		
		mCall.setOnClickListener(this);
		mComment.setOnClickListener(this);
		mBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		// Cast without a type check: gData must hold a Shop, and its id is read right away.
		mShop = (Shop) ApplicationInstance.gData;
		
		IFactory.getShopInstance(mActivity).getDetail(mShop.getEntId(), new VolleyAdapter(this) {
			@Override
			protected void onResultOK(Object response) {
				mShop = GsonUtil.getShop(response.toString());
				
				// In debug builds no URL is set, so nothing is loaded and the bundled picture
				// serves as default and error image.
				if (ApplicationInstance.DEBUG) {
					mPic.setDefaultImageResId(R.mipmap.shop_detail_pic);
					mPic.setErrorImageResId(R.mipmap.shop_detail_pic);
				} else {
					mPic.setImageUrl(mShop.getEntImg(), VolleyUtil.imgLoader);
					mPic.setDefaultImageResId(R.mipmap.shop_img_default);
					mPic.setErrorImageResId(R.mipmap.shop_img_default);
				}
				
				mLoc.setText(mShop.getAddress());
				
				mContact.setText(mShop.getContactPerson());
				
				mPeriod.setText(mShop.getDuration());
				
				mStars.setStarLevel(mShop.getStarLevelInt());
				
				// The count fills the format argument of the shop_comment_good_count string.
				mGoodComment.setText(getString(R.string.shop_comment_good_count, mShop.getGoodCommentInt()));
			}
			@Override
			protected void onResultError() {
			}
		});
	}

	@Override
	public void doOnClick(View v) {
		if (v == mCall) {
			// A null or empty number shows a hint instead of dialing.
			if (TextUtils.isEmpty(mShop.getPhone())) {
				HintUtil.hint(mActivity, "该企业未保存电话");
			} else {
				SystematicUtil.ringUp(mActivity, mShop.getPhone());
			}
		} else if (v == mComment) {
			ApplicationInstance.gData = mShop;
			altFragment(new CommentFragment());
		} else if (v == mBtn) {
			ApplicationInstance.gData = mShop;
			// Clearing gDataSub tells SlotFragment there is no existing order, so it builds a new
			// one from the shop in gData.
			ApplicationInstance.gDataSub = null;
			
			altFragment(new SlotFragment());
		}
	}

}
