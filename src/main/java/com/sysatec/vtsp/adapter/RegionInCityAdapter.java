/*
 * Lists Region entries by name, with a check icon on the region whose regionId equals that of
 * ApplicationInstance.gCity. The adapter-wide lastItem holds the checked holder. It is set both
 * while binding and on click, so clicking another row can uncheck it and check itself.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Region;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.List;

public class RegionInCityAdapter extends BaseAdapterRcc<Region> {
	public RegionInCityAdapter(List<Region> list, BaseFragment fragment) {
		super(list, fragment);
	}

	@Override
	public int getLayout() {
		return R.layout.item_city;
	}

	@Override
	public BaseHolder getHolder(View v) {
		return new RegionHolder(v);
	}

	@Override
	public void initHolder(BaseHolder holder, int position) {
		RegionHolder r = (RegionHolder) holder;
		Region b = list.get(position);

		r.title.setText(b.getRegionName());
		// INVISIBLE, rather than GONE, keeps the icon's space in the layout whether or not a row
		// is checked.
		int visibility = View.INVISIBLE;
		if (b != null && ApplicationInstance.gCity != null) {
			if (b.getRegionId().equals(ApplicationInstance.gCity.getRegionId())) {
				visibility = View.VISIBLE;
			}
		}
		r.icon.setVisibility(visibility);

		if (visibility == View.VISIBLE) {
			// Only a matching row updates lastItem. For example, if gCity's regionId equals this
			// Region's, this holder becomes lastItem, and a later click on another row hides this
			// icon through checkItem(false).
			lastItem = r;
		}
	}

	RegionHolder lastItem;

	class RegionHolder extends BaseHolder {
		public TextView title;
		public ImageView icon;

		public RegionHolder(View itemView) {
			super(itemView);
		}

		void checkItem(boolean check) {
			if (check) {
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		void initViews(View v) {
			root = v.findViewById(R.id.item_root);
			title = (TextView) v.findViewById(R.id.item_tv_title);
			icon = (ImageView) v.findViewById(R.id.item_iv_icon);
		}

		@Override
		public void onClick(View v) {
			super.onClick(v);

			if (lastItem != null) {
				lastItem.checkItem(false);
			}
			checkItem(true);
			lastItem = this;
		}
	}
}
