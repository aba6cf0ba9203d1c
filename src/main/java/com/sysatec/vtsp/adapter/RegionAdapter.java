/*
 * Lists Region entries at one of three levels (province, city or district), chosen by the mode
 * given to the constructor. Each row's layout has one text view per level, and the mode decides
 * which of them is shown and filled. In city and district mode, the first row shows a fixed label
 * instead of the region's name. Clicking a row highlights it and un-highlights the holder saved in
 * lastItem, though only province mode changes the background.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.List;

public class RegionAdapter extends BaseAdapterRcc<Region> {
	/**
	 * The values 1, 2 and 4 are only compared with switch cases here and are never combined as
	 * flags.
	 */
	public static final int MODE_PROVINCE = 1;
	public static final int MODE_CITY = 2;
	public static final int MODE_DISTRICT = 4;

	int mode;

	public RegionAdapter(List<Region> list, BaseFragment fragment, int mode) {
		super(list, fragment);
		this.mode = mode;
	}

	@Override
	public int getLayout() {
		return R.layout.item_choose_district_item;
	}

	@Override
	public BaseHolder getHolder(View v) {
		return new RegionHolder(v);
	}

	@Override
	public void initHolder(BaseHolder holder, int position) {
		RegionHolder r = (RegionHolder) holder;
		Region b = list.get(position);

		switch (mode) {
			case MODE_PROVINCE:
				r.city.setVisibility(View.GONE);
				r.province.setText(b.getProvince());
				break;
			case MODE_CITY:
				r.province.setVisibility(View.GONE);
				// Position 0 always shows the fixed label, whatever its Region holds.
				r.city.setText(position == 0 ? "全境" : b.getCity());
				if (b.isSpecialArea() && position > 0) {
					r.root.setVisibility(View.GONE);//特殊区域只显示“全境”一项
				}
				break;
			case MODE_DISTRICT:
				r.province.setVisibility(View.GONE);
				r.city.setVisibility(View.GONE);
				r.district.setVisibility(View.VISIBLE);
				r.district.setText(position == 0 ? "全境" : b.getDistrict());
				break;
		}
	}

	RegionHolder lastItem;

	class RegionHolder extends BaseHolder {
		public TextView province;
		public TextView city;
		public TextView district;

		public RegionHolder(View itemView) {
			super(itemView);
		}

		void highlight(boolean on) {
			switch (mode) {
				case MODE_PROVINCE:
					if (on) {
						root.setBackgroundColor(fragment.getResources().getColor(R.color.bg_f8));
					} else {
						// The colour 0 is fully transparent, so this clears the bg_f8 highlight.
						root.setBackgroundColor(0);
					}
					break;
			}
		}

		@Override
		void initViews(View v) {
			root = v.findViewById(R.id.item_root);
			province = (TextView) v.findViewById(R.id.tv_province);
			city = (TextView) v.findViewById(R.id.tv_city);
			district = (TextView) v.findViewById(R.id.tv_district);
		}

		@Override
		public void onClick(View v) {
			super.onClick(v);
			if (lastItem != null) {
				lastItem.highlight(false);
			}
			highlight(true);
			lastItem = this;
		}
	}
}
