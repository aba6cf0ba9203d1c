/*
 * Supplies swipe-to-reveal SwipeLayout rows for a list shown inside MyCarListActivity. Each
 * getView call inflates a new row and wires its taps: the row body starts CarDetialActivity, a
 * second target starts HealthFileActivity, and the front view and delete target close every open
 * row. mSwipeListener keeps mUnClosedLayouts in step with the rows being opened. Because starting
 * to open a row first closes all the others, at most one row stays open. Row content is not read
 * from carList.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.CarDetialActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;
import com.sysatec.vtsp.bean.CarBean;
import com.sysatec.vtsp.mainFragment.HealthFileActivity;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.SwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CarListAdapter  extends BaseAdapter{
	private  List<CarBean > carList=new ArrayList<>();
	private LayoutInflater mInflater;
	private MyCarListActivity mContext;
	HashSet<Integer> mRemoved = new HashSet<Integer>();
	HashSet<SwipeLayout> mUnClosedLayouts = new HashSet<SwipeLayout>();

	public CarListAdapter(MyCarListActivity mContext,ArrayList<CarBean> applyList) {
		this.mContext=mContext;
		mInflater = LayoutInflater.from(mContext);
		setDataList(applyList);
	}
	public void setDataList(ArrayList<CarBean> applyList){
		this.carList = applyList;
	}
	@Override
	public int getCount() {
		// A null or empty list reports 5 rows; otherwise the row count equals the list size.
		return UiUtils.isEmptyObj(carList)? 5:carList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not a CarBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a fresh row with fresh listeners.
		SwipeLayout view = (SwipeLayout) mInflater.inflate(R.layout.item_slid_carlist, null);
		View carListParent = view.findViewById(R.id.carListParent);
		carListParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext,CarDetialActivity.class));
			}
		});
		view.close(false, false);
		view.getFrontView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeAllLayout();
			}
		});

		// One shared listener, so every row reports into the same mUnClosedLayouts set.
		view.setSwipeListener(mSwipeListener);

		View item_del=view.findViewById(R.id.item_del);

		item_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeAllLayout();
			}
		});
		View itemToHealth=view.findViewById(R.id.itemToHealth);

		itemToHealth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity( new Intent( mContext,HealthFileActivity.class) );
			}
		});
		return view;
	}
	View.OnClickListener onActionClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Integer data = (Integer) v.getTag();
			v.getId();
			closeAllLayout();
		}
	};
	/**
	 * Number of rows currently tracked as open or starting to open.
	 */
	public int getUnClosedCount() {
		return mUnClosedLayouts.size();
	}

	/**
	 * close all Layout, if it has been closed, ignore it.
	 */
	public void closeAllLayout() {
		// The set is cleared after the loop rather than relying on onClose to remove each layout.
		if(mUnClosedLayouts.size() != 0) {
			for (SwipeLayout s : mUnClosedLayouts) {
				s.close(true, false);
			}
			mUnClosedLayouts.clear();
		}
	}

	SwipeLayout.SwipeListener mSwipeListener = new SwipeLayout.SwipeListener() {

		@Override
		public void onOpen(SwipeLayout layout) {
			// The set is a HashSet, so adding the same layout again here after onStartOpen leaves
			// one entry.
			mUnClosedLayouts.add(layout);
		}

		@Override
		public void onClose(SwipeLayout layout) {
			mUnClosedLayouts.remove(layout);
		}

		@Override
		public void onStartOpen(SwipeLayout layout) {
			// Others are closed first and only then is this layout added, so closeAllLayout does
			// not close the row that is opening.
			closeAllLayout();
			mUnClosedLayouts.add(layout);
		}

		@Override
		public void onStartClose(SwipeLayout layout) {
		}

	};

	public interface ShieldCompanyListener{
		void ShieldCompany(int position);
	}
}
