/*
 * Lists strings in single-title rows and colours the part of each string before its first '(' with
 * the text_black colour.
 */
package com.sysatec.vtsp.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.fragment.base.BaseFragment;

import java.util.List;

public class MotorNumMainAdapter extends BaseAdapterRcc<String> {
	public MotorNumMainAdapter(List<String> list, BaseFragment fragment) {
		super(list, fragment);
	}

	@Override
	public int getLayout() {
		return R.layout.item_motor_num_main;
	}

	@Override
	public BaseHolder getHolder(View v) {
		return new MotorNumHolder(v);
	}

	@Override
	public void initHolder(BaseHolder holder, int position) {
		MotorNumHolder m = (MotorNumHolder) holder;

		String s = list.get(position);
		int index = s.indexOf("(");
		int color = fragment.getResources().getColor(R.color.text_black);
		SpannableStringBuilder builder = new SpannableStringBuilder(s);
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		// The span runs from 0 up to the first '(', with its end excluded. For "AB(12)" the index
		// is 2, so "AB" is coloured and the bracketed part keeps the layout's colour. Each string
		// is expected to contain '(', because indexOf returns -1 without one and setSpan rejects
		// an end that lies before its start.
		builder.setSpan(span, 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		m.label.setText(builder);
	}

	class MotorNumHolder extends BaseHolder {
		public TextView label;

		public MotorNumHolder(View itemView) {
			super(itemView);
		}

		@Override
		void initViews(View v) {
			root = v.findViewById(R.id.item_root);
			label = (TextView) v.findViewById(R.id.item_tv_title);
		}
	}
}
