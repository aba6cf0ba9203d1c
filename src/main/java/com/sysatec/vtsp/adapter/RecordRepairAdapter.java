/*
 * Binds a list of RecordRepair entries into rows that show the company, date and distance, plus a
 * result image.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.basic.RecordRepair;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.List;

public class RecordRepairAdapter extends BaseAdapterRcc<RecordRepair> {
	public RecordRepairAdapter(List<RecordRepair> list, BaseFragment fragment) {
		super(list, fragment);
	}

	@Override
	public int getLayout() {
		return R.layout.item_record_repair;
	}

	@Override
	public BaseHolder getHolder(View v) {
		return new RepairHolder(v);
	}

	@Override
	public void initHolder(BaseHolder holder, int position) {
		RepairHolder r = (RepairHolder) holder;

		RecordRepair repair = list.get(position);
		r.label.setText(repair.getCompany());
		r.date.setText(repair.getDate());
		r.dist.setText(repair.getDist());
		// The image is made visible on every bind, so a holder recycled from another row also
		// shows it.
		r.result.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks up the row's views once in initViews. The root view comes from item_root, as in the
	 * other holders here, and initHolder then writes the three text views and the image.
	 */
	class RepairHolder extends BaseHolder {
		public TextView label;
		public TextView date;
		public TextView dist;
		public ImageView result;

		public RepairHolder(View itemView) {
			super(itemView);
		}

		@Override
		void initViews(View v) {
			root = v.findViewById(R.id.item_root);
			label = (TextView) v.findViewById(R.id.item_tv_title);
			date = (TextView) v.findViewById(R.id.item_repair_date);
			dist = (TextView) v.findViewById(R.id.item_repair_distance);
			result = (ImageView) v.findViewById(R.id.item_iv_passed);
		}
	}
}
