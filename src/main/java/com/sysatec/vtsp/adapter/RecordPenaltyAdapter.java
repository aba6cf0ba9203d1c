/*
 * Binds a list of RecordPenalty entries into rows that show the reason, date, id and cost. The
 * cost is either formatted from the entry's integer amount through FormatUtil.parseRMB or replaced
 * by a default string resource.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.basic.RecordPenalty;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.util.FormatUtil;

import java.util.List;

public class RecordPenaltyAdapter extends BaseAdapterRcc<RecordPenalty> {
	public RecordPenaltyAdapter(List<RecordPenalty> list, BaseFragment fragment) {
		super(list, fragment);
	}

	@Override
	public int getLayout() {
		return R.layout.item_record_penalty;
	}

	@Override
	public BaseHolder getHolder(View v) {
		return new PenaltyHolder(v);
	}

	@Override
	public void initHolder(BaseHolder holder, int position) {
		PenaltyHolder p = (PenaltyHolder) holder;

		RecordPenalty penalty = list.get(position);
		p.label.setText(penalty.getReason());
		p.date.setText(penalty.getDate());
		p.id.setText(penalty.getId());

		// When hasCost() is false, the fixed default string is shown. Only otherwise is
		// getCostInt() formatted as RMB.
		if (!penalty.hasCost()) {
			// Passing an int to setText here means a string resource id, so the default text is
			// read from the app's resources rather than built in code.
			p.cost.setText(R.string.record_penalty_count_default);
		} else {
			p.cost.setText(FormatUtil.parseRMB(penalty.getCostInt()));
		}
	}

	/**
	 * Holds the four text views, looked up once in initViews, so that initHolder only has to set
	 * text on them.
	 */
	class PenaltyHolder extends BaseHolder {
		public TextView label;
		public TextView date;
		public TextView id;
		public TextView cost;

		public PenaltyHolder(View itemView) {
			super(itemView);
		}

		@Override
		void initViews(View v) {
			root = v.findViewById(R.id.item_root);
			label = (TextView) v.findViewById(R.id.item_tv_title);
			date = (TextView) v.findViewById(R.id.item_penalty_date);
			id = (TextView) v.findViewById(R.id.item_penalty_id);
			cost = (TextView) v.findViewById(R.id.item_penalty_count);
		}
	}
}
