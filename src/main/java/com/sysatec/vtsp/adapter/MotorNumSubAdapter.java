/*
 * Lists strings, each shown after the fixed province prefix, and lets one row at a time be
 * highlighted by clicking it. The adapter-wide lastItem holds the holder that is currently
 * highlighted, so a click can un-highlight that holder before highlighting itself.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.List;

public class MotorNumSubAdapter extends BaseAdapterRcc<String> {
	String province;

	public MotorNumSubAdapter(List<String> list, BaseFragment fragment, String province) {
		super(list, fragment);
		this.province = province;
	}

	@Override
	public int getLayout() {
		return R.layout.item_motor_num_sub;
	}

	@Override
	public BaseHolder getHolder(View v) {
		return new MotorNumHolder(v);
	}

	@Override
	public void initHolder(BaseHolder holder, int position) {
		MotorNumHolder m = (MotorNumHolder) holder;

		String s = province + list.get(position);
		m.label.setText(s);
		// Rebinding resets the highlight because holders are recycled. If this holder was
		// lastItem, the reference is dropped, so a later click does not un-highlight a row that
		// now shows different data.
		m.highlight(false);
		if (lastItem == m) {
			lastItem = null;
		}
	}

	MotorNumHolder lastItem;

	class MotorNumHolder extends BaseHolder {
		public TextView label;

		public MotorNumHolder(View itemView) {
			super(itemView);
		}

		void highlight(boolean on) {
			if (on) {
				label.setBackgroundColor(fragment.getResources().getColor(R.color.core_color));
				// 0xffffffff is opaque white in ARGB.
				label.setTextColor(0xffffffff);
			} else {
				label.setBackgroundResource(R.drawable.bg_stroke);
				label.setTextColor(fragment.getResources().getColor(R.color.text_dark_grey));
			}
		}

		@Override
		void initViews(View v) {
			root = v.findViewById(R.id.item_root);
			label = (TextView) v.findViewById(R.id.item_tv_title);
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
