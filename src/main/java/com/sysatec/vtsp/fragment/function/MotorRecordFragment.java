package com.sysatec.vtsp.fragment.function;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.RecordPenaltyAdapter;
import com.sysatec.vtsp.adapter.RecordRepairAdapter;
import com.sysatec.vtsp.bean.basic.Motor;
import com.sysatec.vtsp.bean.basic.RecordPenalty;
import com.sysatec.vtsp.bean.basic.RecordRepair;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.SystematicUtil;
import com.sysatec.vtsp.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists repair or penalty records for the Motor in gData. The shared ApplicationInstance.gInt
 * holds the active tab (TAG_REPAIR 0, TAG_PENALTY 1), and every later step reads it.
 */
public class MotorRecordFragment extends BaseFunctionFragment implements IRecycler, BaseAdapterRcc.BaseListener {
	
	// Fields
	VolleyAdapter mVolleyAdapter = new VolleyRecyclerAdapter(this) {
		@Override
		public void onErrorResponse(VolleyError error) {
			// No onPrepare follows a network error, so a tab tap may fetch again.
			mLoadingTag = -1;
			super.onErrorResponse(error);
		}
	};
	BaseAdapterRcc mAdapter;
	RecyclerView mRecyclerView;
	
	TextView mMotorId;
	TextView mHint;
	TextView mTagRepair, mTagPenalty;	
	
	List<RecordRepair> 	listRepair;
	List<RecordPenalty> listPenalty;
	
	Motor motor;
	
	// Tab whose records are being fetched, or -1 when no request is in flight.
	int mLoadingTag = -1;
	
	// Static Fields
	public static final int TAG_REPAIR = 0, TAG_PENALTY = 1;
	
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_motor_record;
	}

	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_motor_record);
	}

	@Override
	public void doOnClick(View v) {
		if (v == mTagRepair) {
			// Tapping the active tab does nothing. gInt is set before loading because onPrepare
			// and initRecyclerViewAndAdapter use it to choose the list.
			if (ApplicationInstance.gInt != TAG_REPAIR) {			
				ApplicationInstance.gInt = TAG_REPAIR;
				initDataRepair();
			}
		} else if (v == mTagPenalty) {
			if (ApplicationInstance.gInt != TAG_PENALTY) {
				ApplicationInstance.gInt = TAG_PENALTY;
				initDataPenalty();
			}
		}
	}
	
	@Override
	protected void initViews(View root) {
		mMotorId = (TextView) root.findViewById(R.id.record_motor_id);
		mHint = (TextView) root.findViewById(R.id.record_next);
		
		mTagRepair = (TextView) root.findViewById(R.id.record_repair);
		mTagPenalty = (TextView) root.findViewById(R.id.record_penalty);
		
		mTagRepair.setOnClickListener(this);
		mTagPenalty.setOnClickListener(this);
		
		// Keeps the existing RecyclerView if initViews runs again on this instance.
		if (mRecyclerView == null)
			mRecyclerView = BaseAdapterRcc.genListRecyclerView(root, R.id.record_container);
	}

	@Override
	protected void initData() {
		motor = (Motor) ApplicationInstance.gData;
		mMotorId.setText(motor.getLicenceNo());
		mHint.setText(motor.getRepairHint());
		
		// Any value other than TAG_REPAIR shows penalties.
		if (ApplicationInstance.gInt == MotorRecordFragment.TAG_REPAIR)
			initDataRepair();
		else
			initDataPenalty();
	}
	
	private void initDataRepair() {
		mTagRepair.setTextColor(getResources().getColor(R.color.core_color));
		mTagRepair.setBackgroundColor(Color.WHITE);
		mTagPenalty.setTextColor(getResources().getColor(R.color.text_dark_grey));
		mTagPenalty.setBackgroundColor(Color.TRANSPARENT);
		
		// Each list is fetched once and then reused from the field on later tab switches.
		// Only one request runs at a time; onPrepare fetches the current tab afterwards if needed.
		if (listRepair == null) {
			if (mLoadingTag == -1) {
				// Without network postString sends nothing and no callback comes.
				if (SystematicUtil.isNetworkAvailable(mActivity))
					mLoadingTag = MotorRecordFragment.TAG_REPAIR;
				IFactory.getGarageInstance(mActivity).getRepairRecord(motor.getVehicleId(), mVolleyAdapter);
			}
		} else
			initRecyclerViewAndAdapter();
	}
	
	private void initDataPenalty() {
		mTagPenalty.setTextColor(getResources().getColor(R.color.core_color));
		mTagPenalty.setBackgroundColor(Color.WHITE);
		mTagRepair.setTextColor(getResources().getColor(R.color.text_dark_grey));
		mTagRepair.setBackgroundColor(Color.TRANSPARENT);
		
		if (listPenalty == null) {
			if (mLoadingTag == -1) {
				// Without network postString sends nothing and no callback comes.
				if (SystematicUtil.isNetworkAvailable(mActivity))
					mLoadingTag = MotorRecordFragment.TAG_PENALTY;
				IFactory.getGarageInstance(mActivity).getPenaltyRecord(motor.getVehicleId(), mVolleyAdapter);
			}
		} else 
			initRecyclerViewAndAdapter();
	}

	@Override
	public void onItemClick(int position) {
	}

	@Override
	public void onPrepare(boolean isPrepare, Object response) {
		// The tab that issued the request decides which list this response fills. A failed load
		// stores an empty list, so that tab shows nothing and is not fetched again.
		int tag = mLoadingTag;
		mLoadingTag = -1;
		if (tag == MotorRecordFragment.TAG_REPAIR) {
			if (isPrepare) {
				listRepair = GsonUtil.getRecordRepairList(response.toString());
			} else {
				listRepair = new ArrayList<RecordRepair>();
			}
		} else {
			if (isPrepare) {
				listPenalty = GsonUtil.getRecordPenaltyList(response.toString());
			} else {
				listPenalty = new ArrayList<RecordPenalty>();
			}
		}
		
		// Shows the current tab, or fetches it if it was chosen while this request was in flight.
		if (!isAdded())
			return;
		if (ApplicationInstance.gInt == MotorRecordFragment.TAG_REPAIR)
			initDataRepair();
		else
			initDataPenalty();
	}

	@Override
	public void initRecyclerViewAndAdapter() {
		if (ApplicationInstance.gInt == MotorRecordFragment.TAG_REPAIR) //init repair records
			mAdapter = new RecordRepairAdapter(listRepair, this);
		else //init penalty records
			mAdapter = new RecordPenaltyAdapter(listPenalty, this);
		
		mAdapter.setOnItemClickListener(this);
		mRecyclerView.setAdapter(mAdapter);
	}
	
}
