/*
 * Shows the user's vehicles as a list, one row per Motor with its licence number, its repair hint
 * and a marker on the default vehicle. Each row's holder handles its own buttons. Set-default and
 * delete send a garage request through IFactory, and the list and SpUtil storage change only when
 * that request succeeds. The record button and the row body put the Motor into
 * ApplicationInstance.gData and switch the fragment to a record or info screen. The mode field,
 * set just before each request, tells the shared result callback which of the two updates to
 * apply.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.function.MotorInfoFragment;
import com.sysatec.vtsp.fragment.function.MotorRecordFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.sh_pref.SpUtil;
import com.sysatec.vtsp.util.HintUtil;

import java.util.List;

public class MotorAdapter extends BaseAdapterRcc<Motor> {
	public MotorAdapter(List<Motor> list, BaseFragment fragment) {
		super(list, fragment);
	}

	@Override
	public int getLayout() {
		return R.layout.item_motor;
	}

	@Override
	public BaseHolder getHolder(View v) {
		return new MotorHolder(v);
	}

	@Override
	public void initHolder(BaseHolder holder, int position) {
		MotorHolder h = (MotorHolder) holder;
		Motor m = list.get(position);
		h.label.setText(m.getLicenceNo());
		h.content.setText(m.getRepairHint());

		// The default row shows the marker views and hides its set-default button, and the other
		// rows do the reverse. Both branches set all three views, because a recycled holder may
		// still carry the previous row's state.
		if (m.isDefaultMotor()) {
			h.iv_cur.setVisibility(View.VISIBLE);
			h.tv_cur.setVisibility(View.VISIBLE);
			h.btnSetDefault.setVisibility(View.GONE);
		} else {
			h.iv_cur.setVisibility(View.GONE);
			h.tv_cur.setVisibility(View.GONE);
			h.btnSetDefault.setVisibility(View.VISIBLE);
		}
	}

	class MotorHolder extends BaseHolder {
		private static final int VOLLEY_DEFAULT = 1;
		private static final int VOLLEY_DEL = 2;

		/**
		 * Written in onClick before a request is sent and read in onResultOK, so one callback
		 * object serves both the set-default request and the delete request.
		 */
		int mode;

		public TextView label;
		public TextView content;
		public View iv_cur;
		public View tv_cur;

		public Button btnSetDefault;
		public Button btnRecord;
		public Button btnDel;

		public View motorContainer;

		private VolleyAdapter mAdapter = new VolleyAdapter(fragment) {
			@Override
			protected void onResultOK(Object data) {
				if (mode == VOLLEY_DEFAULT) {
					// Only one Motor is kept as the default. The old default is cleared and its
					// row refreshed first, then the clicked row at pos is marked, saved through
					// SpUtil and refreshed.
					Motor defaultMotor = Motor.getDefaultMotor(list);
					if (defaultMotor != null) {
						defaultMotor.setDefaultMotor(false);
						notifyItemChanged(list.indexOf(defaultMotor));
					}

					list.get(pos).setDefaultMotor(true);
					SpUtil.saveMotorInfo(list.get(pos));
					notifyItemChanged(pos);

				} else if (mode == VOLLEY_DEL) {
					// SpUtil's stored motor is removed only when the deleted vehicle was the
					// default one.
					Motor remove = list.remove(pos);
					if (remove.isDefaultMotor()) {
						SpUtil.delMotorInfo(remove);
					}
					notifyItemRemoved(pos);
				}
			}

			@Override
			protected void onResultError() {
			}
		};

		public MotorHolder(View itemView) {
			super(itemView);
		}

		@Override
		void initViews(View v) {
			root = v.findViewById(R.id.item_root);
			label = (TextView) v.findViewById(R.id.item_tv_title);
			content = (TextView) v.findViewById(R.id.item_tv_content);
			iv_cur = v.findViewById(R.id.item_iv_default);
			tv_cur = v.findViewById(R.id.item_tv_default);
			motorContainer = v.findViewById(R.id.garage_motor_container);
			btnSetDefault = (Button) v.findViewById(R.id.item_btn_set_default);
			btnRecord = (Button) v.findViewById(R.id.item_btn_repair_record);
			btnDel = (Button) v.findViewById(R.id.item_btn_del);
		}

		@Override
		void initListener() {
			motorContainer.setOnClickListener(this);
			btnSetDefault.setOnClickListener(this);
			btnRecord.setOnClickListener(this);
			btnDel.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == btnSetDefault) {
				mode = VOLLEY_DEFAULT;
				IFactory.getGarageInstance(fragment.getActivity())
						.setDefault(ApplicationInstance.gUser.getOwnerId(), list.get(pos).getVehicleId(), mAdapter);
			} else if (v == btnDel) {
				mode = VOLLEY_DEL;
				// Any exception from building or sending the delete request is caught here and
				// shown to the user as a hint, so the request is not sent and the list stays
				// unchanged.
				try {
					IFactory.getGarageInstance(fragment.getActivity())
							.del(ApplicationInstance.gUser.getOwnerId(), list.get(pos).getVehicleId(), mAdapter);
				} catch (Exception e) {
					HintUtil.hint(fragment.getActivity(), "您手速慢点，我都快反应不过来了");
				}
			} else if (v == btnRecord) {
				// The chosen Motor and a gInt of 0 are left in ApplicationInstance globals rather
				// than passed to MotorRecordFragment's constructor.
				ApplicationInstance.gData = list.get(pos);
				ApplicationInstance.gInt = 0;
				fragment.altFragment(new MotorRecordFragment());
			} else if (v == motorContainer) {
				ApplicationInstance.gData = list.get(pos);
				fragment.altFragment(new MotorInfoFragment());
			}
		}
	}
}
