/*
 * Lists Region entries using one of two item layouts, with isProvince choosing the same layout for
 * every row.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.List;

public class RegionInGoodsAdapter extends BaseAdapterRcc<Region> {
	boolean isProvince;
	boolean byCity;

	public RegionInGoodsAdapter(List<Region> list, BaseFragment fragment, boolean isProvince, boolean byCity) {
		super(list, fragment);
		this.isProvince = isProvince;
		this.byCity = byCity;
	}

	@Override
	public int getLayout() {
		return -1;
	}

	@Override
	public int getItemViewType(int position) {
		// The layout resource id also serves as the view type, and getLayout(viewType) returns it
		// unchanged. The type alone therefore says whether the province layout or the sub layout
		// is inflated.
		return isProvince ? R.layout.item_goods_sub_main : R.layout.item_goods_sub_sub;
	}

	@Override
	public int getLayout(int viewType) {
		return viewType;
	}

	@Override
	public BaseHolder getHolder(View v) {
		return new RegionInGoodsHolder(v);
	}

	@Override
	public void initHolder(BaseHolder holder, int position) {

	}

	class RegionInGoodsHolder extends BaseHolder {

		public RegionInGoodsHolder(View itemView) {
			super(itemView);
		}

		@Override
		void initViews(View v) {

		}
	}
}
