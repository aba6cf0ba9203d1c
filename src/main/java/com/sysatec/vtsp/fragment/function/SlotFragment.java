/*
 * Lets the user pick one of the next seven days and then a time slot at a firm, and passes the
 * result on as an order. Selecting a day requests that day's slots; onPrepare fills a three-column
 * grid with them and highlights the day, or greys the day out when the request fails. Picking a
 * slot enables the confirm button and writes into a styled summary built from the slot_txt
 * template, whose placeholders are overwritten in place. onConfirm parses that summary back into a
 * timestamp, stores it with the station number on the order in ApplicationInstance.gDataSub, and
 * opens the confirmation screen.
 */
package com.sysatec.vtsp.fragment.function;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.SlotAdapter;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.bean.basic.Shop;
import com.sysatec.vtsp.bean.zombie.Slot;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyRecyclerAdapter;
import com.sysatec.vtsp.itfc.IRecycler;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.util.FormatUtil;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SlotFragment extends BaseFunctionFragment implements IRecycler, BaseAdapterRcc.BaseListener {
	private static final int STATE_GENERAL = 1;
	private static final int STATE_PICKED = 2;
	private static final int STATE_DISABLED = 3;
	
	TextView mDate, mTxt;
	Button mBtn;
	
	RecyclerView mRecyclerView;
	BaseAdapterRcc mAdapter;
	List<Slot> list;
	
	/**
	 * dateInfo holds the current year at 0 and month at 1; week holds the day-of-month numbers of
	 * today and the following six days.
	 */
	int[] dateInfo, week;
	TextView[] mWeek;
	
	/**
	 * Position in week where the month rolls over to day 1; it stays 0 when no rollover falls
	 * after today, and positions from it on belong to the next month.
	 */
	int indexDay1;
	
	/**
	 * -1 until a day has been picked, so onDateSelect has no earlier day to reset.
	 */
	int mCurrentSelectedDateIndex = -1;
	int mCurrentSelectedSlotIndex;
	
	/**
	 * Start offsets of the yyyy, MM, dd, HH:mm and nn placeholders in slot_txt; they stay valid
	 * only while every replacement before nn keeps the placeholder's width.
	 */
	int index1, index2, index3, index4, index5;
	SpannableStringBuilder style;
	
	Shop mShop;
	Indent mIndent;

	@Override
	protected int setLayoutId() {
		return R.layout.fragment_slot;
	}
	
	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_available_time);
	}

	@Override
	protected void initViews(View root) {
		mDate = (TextView) root.findViewById(R.id.date_date);
		
		mWeek = new TextView[7];
		mWeek[0] = (TextView) root.findViewById(R.id.date_day_1);
		mWeek[1] = (TextView) root.findViewById(R.id.date_day_2);
		mWeek[2] = (TextView) root.findViewById(R.id.date_day_3);
		mWeek[3] = (TextView) root.findViewById(R.id.date_day_4);
		mWeek[4] = (TextView) root.findViewById(R.id.date_day_5);
		mWeek[5] = (TextView) root.findViewById(R.id.date_day_6);
		mWeek[6] = (TextView) root.findViewById(R.id.date_day_7);
		
		mTxt = (TextView) root.findViewById(R.id.date_txt);
		mBtn = (Button) root.findViewById(R.id.date_btn);
		
		mRecyclerView = BaseAdapterRcc.genGridRecyclerView(root, R.id.slot_container, 3);
		
		initListener();
	}
	
	void initListener() {
		for (TextView dayView : mWeek) {
			dayView.setOnClickListener(this);
		}
		
		mBtn.setOnClickListener(this);
		// Confirm stays disabled until a slot is picked.
		mBtn.setEnabled(false);
	}

	@Override
	protected void initData() {
		if (ApplicationInstance.gData instanceof Shop) {
			mShop = (Shop) ApplicationInstance.gData;
		}
		
		dateInfo = FormatUtil.getCurrentTime();
		week = FormatUtil.getNext7Day(dateInfo);
		
		for (int i = 0; i < week.length; i++) {
			// Position 0 is labeled as today; the others show the two-digit day number.
			if (i == 0) {
				mWeek[i].setText("今天");
			} else {
				mWeek[i].setText(String.format("%02d", week[i]));
			}
			
			if (week[i] == 1) {
				indexDay1 = i;
			}
		}
		
		mDate.setText(String.format("%4d年%2d月", dateInfo[0], dateInfo[1]));
		
		initStyle();
		mTxt.setText(style);
		
		// An order in gDataSub means an existing booking is being changed: its appointment day is
		// selected up front if it falls within the coming week.
		if (ApplicationInstance.gDataSub != null && ApplicationInstance.gDataSub instanceof Indent) {
			mIndent = (Indent) ApplicationInstance.gDataSub;
			
			if (!TextUtils.isEmpty(mIndent.getAppointTime())) {
				String dt = FormatUtil.parseDate(mIndent.getAppointTime(), "yyyy-MM-dd HH:mm:ss", "dd");
				
				for (int i = 0; i < week.length; i++) {
					// Only the day of month is compared, formatted the same way as the week
					// labels.
					if ((String.format("%02d", week[i])).equals(dt)) {
						onDateSelect(i);
					}
				}
			}
		}
	}
	
	@Override
	public void doOnClick(View v) {
		if (v == mBtn) {
			onConfirm();
		} else {
			for (int i = 0; i < mWeek.length; i++) {
				TextView day = mWeek[i];
				
				if (v == day) {
					onDateSelect(i);
					
					return;
				}
			}
		}
	}
	
	private void onDateSelect(int index) {
		// A day greyed out after a failed slot request stays disabled; only a still-enabled
		// earlier day is returned to the plain look.
		if (mCurrentSelectedDateIndex >= 0 && 
				mWeek[mCurrentSelectedDateIndex].isEnabled()) {
			
			changeDateState(STATE_GENERAL, mCurrentSelectedDateIndex);
		}
		
		// Any earlier slot pick belonged to the old day, so confirm waits for a new slot click.
		mBtn.setEnabled(false);
		
		changeTxt(index, null, null);
		
		mCurrentSelectedDateIndex = index;
		
		// An existing order's firm takes precedence over the shop passed in; one of the two must
		// be set.
		String entId = mIndent == null ? mShop.getEntId() : mIndent.getEntId();
		
		IFactory.getIndentInstance(mActivity).getSlot(
				entId, getDay(index), new VolleyRecyclerAdapter(this));
	}
	
	private void onConfirm() {
		// The template minus its last two characters serves as the date pattern, and the filled
		// summary is cut at the same length; this lines up because each field was written at its
		// placeholder's width.
		int length = getString(R.string.slot_txt).length() - 2;
		String date = FormatUtil.parseDate(
				style.toString().substring(0, length), getString(R.string.slot_txt).substring(0, length), "yyyy-MM-dd HH:mm:ss");
		
		// Confirm is enabled only after onItemClick, which sets this index for the current list.
		Slot slot = list.get(mCurrentSelectedSlotIndex);
		
		if (mIndent == null) { // no existing order: build one from the shop
			mIndent = new Indent();
			
			mIndent.setEntId(mShop.getEntId());
			mIndent.setEntName(mShop.getEntName());
			mIndent.setEntPhone(mShop.getPhone());
		}
		
		mIndent.setAppointTime(date);
		
		mIndent.setWorkStationId(slot.getStationNo());
		
		// The order goes on to the next screen through gDataSub.
		ApplicationInstance.gDataSub = mIndent;
		
		altFragment(new OrderConfirmFragment());
	}
	
	@Override
	public void onPrepare(boolean isPrepare, Object response) {
		// A successful reply is parsed into slots and the day is marked picked; otherwise the list
		// is emptied and the day is disabled, so it can no longer be clicked.
		if (isPrepare) {
			list = GsonUtil.getSlotList(response.toString());

			changeDateState(STATE_PICKED, mCurrentSelectedDateIndex);
		} else {
			list = new ArrayList<>();
			
			changeDateState(STATE_DISABLED, mCurrentSelectedDateIndex);
		}
		
		initRecyclerViewAndAdapter();
	}

	@Override
	public void initRecyclerViewAndAdapter() {
		// A new adapter is built on every reply, so the grid shows the list for the latest day.
		mAdapter = new SlotAdapter(
				list, this);
		mAdapter.setOnItemClickListener(this);
		
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(int position) {
		if (!mBtn.isEnabled()) {
			mBtn.setEnabled(true);
		}
		
		mCurrentSelectedSlotIndex = position;
		
		// Passing -1 leaves the date fields untouched and updates only the time and the station.
		changeTxt(-1, list.get(mCurrentSelectedSlotIndex).getOrderDate(), list.get(mCurrentSelectedSlotIndex).getStationNo());
	}

	void initStyle() {
		String txt = getString(R.string.slot_txt);
		index1 = txt.indexOf("yyyy");
		index2 = txt.indexOf("MM");
		index3 = txt.indexOf("dd");
		index4 = txt.indexOf("HH:mm");
		index5 = txt.indexOf("nn");
		
		int core = getResources().getColor(R.color.core_color);
		int black = getResources().getColor(R.color.text_black);
		
		style = new SpannableStringBuilder(txt);
		
		// Text up to the first colon is black, and each date and time placeholder gets the core
		// color; nn gets no color span.
		style.setSpan(new ForegroundColorSpan(black), 0, txt.indexOf(":"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(core), index1, index1 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(core), index2, index2 + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(core), index3, index3 + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(core), index4, index4 + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	}
	
	/**
	 * Builds yyyyMMdd for the slot request. Example: on the 29th of a 30-day month, week is
	 * 29,30,1,2,3,4,5 and indexDay1 is 2, so index 3 gives the next month and day 02. In month 12
	 * the year goes up by one and the month becomes 01. A negative index yields only the year and
	 * month.
	 */
	String getDay(int index) {
		String rtn = "";
		
		if (indexDay1 > 0 && index >= indexDay1) {
			if (dateInfo[1] == 12) {
				rtn += String.format("%4d", dateInfo[0] + 1);
				rtn += String.format("%02d", 1);
			} else {
				rtn += String.format("%4d", dateInfo[0]);
				rtn += String.format("%02d", dateInfo[1] + 1);
			}
		} else {
			rtn += String.format("%4d", dateInfo[0]);
			rtn += String.format("%02d", dateInfo[1]);
		}
		
		if (index >= 0) {
			rtn += String.format("%02d", week[index]);
		}
		
		return rtn;
	}
	
	/**
	 * Overwrites placeholders in the shared style builder. Year and month follow the same rollover
	 * rule as getDay. time must be five characters long or index5 shifts. The station number
	 * replaces everything from index5 to the end, so it may be any length.
	 */
	void changeTxt(int dateIndex, String time, String slot) {
		if (dateIndex >= 0) {
			if (indexDay1 > 0 && dateIndex >= indexDay1) {
				if (dateInfo[1] == 12) {
					style.replace(index1, index1 + 4, String.format("%04d", dateInfo[0] + 1));
					style.replace(index2, index2 + 2, String.format("%02d", 1));
				} else {
					style.replace(index1, index1 + 4, String.format("%4d", dateInfo[0]));
					style.replace(index2, index2 + 2, String.format("%02d", dateInfo[1] + 1));
				}
			} else {
				style.replace(index1, index1 + 4, String.format("%4d", dateInfo[0]));
				style.replace(index2, index2 + 2, String.format("%02d", dateInfo[1]));
			}
			
			style.replace(index3, index3 + 2, String.format("%02d", week[dateIndex]));
		}
		
		if (!TextUtils.isEmpty(time)) {
			style.replace(index4, index4 + 5, time);
		}
		
		if (!TextUtils.isEmpty(slot)) {
			style.replace(index5, style.length(), slot);
		}
		
		mTxt.setText(style);
	}
	
	/**
	 * STATE_GENERAL and STATE_PICKED only change the pressed state and text color; STATE_DISABLED
	 * also disables the view, and nothing in this class enables it again.
	 */
	private void changeDateState(int state, int index) {
		switch (state) {
		case STATE_GENERAL:
			mWeek[index].setPressed(false);
			mWeek[index].setTextColor(getResources().getColor(R.color.text_black));
			
			break;
			
		case STATE_PICKED:
			mWeek[index].setPressed(true);
			mWeek[index].setTextColor(getResources().getColor(R.color.white));
			
			break;
			
		case STATE_DISABLED:
			mWeek[index].setEnabled(false);
			mWeek[index].setTextColor(getResources().getColor(R.color.text_dark_grey));
			
			break;
		}
	}
}
