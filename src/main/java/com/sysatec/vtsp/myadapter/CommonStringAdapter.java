/*
 * A single-choice tag list: each TagBean row shows its tagName, styled by the bean's isSel flag. A
 * tap clears every flag, marks the tapped bean, rebinds the list and only then passes that bean to
 * OnChangeTag.TagChange, so the listener already sees the new selection. Rows reuse convertView
 * with a CityHolder cached in the view tag.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.TagBean;
import com.sysatec.vtsp.holder.CityHolder;
import com.sysatec.vtsp.interfaces.OnChangeTag;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.List;

public class CommonStringAdapter extends BaseAdapter {
	/**
	 * Held by reference, so the isSel changes made on tap are visible to the code that supplied
	 * the list.
	 */
	private List<TagBean> DatesList;
	private Context mContext;
	private OnChangeTag listener;

	public CommonStringAdapter(Context mContext, List<TagBean> mList, OnChangeTag listener) {
		this.mContext = mContext;
		this.listener = listener;
		setList(mList);
	}
	public void setList(List<TagBean> mList){
		DatesList = mList;
	}
	@Override
	public int getCount() {
		// Null or empty gives zero rows.
		return UiUtils.isEmptyObj(DatesList)? 0 : DatesList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CityHolder();
			convertView = View.inflate(mContext, R.layout.item_selctity_small, null);
			viewHolder.loc_city_parent = convertView.findViewById(R.id.loc_city_parent);
			viewHolder.loc_city_name = (TextView) convertView.findViewById(R.id.loc_city_name);
			viewHolder.loc_sel = convertView.findViewById(R.id.loc_sel);
			viewHolder.right_view = convertView.findViewById(R.id.right_view);
			viewHolder.item_more = convertView.findViewById(R.id.item_more);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityHolder) convertView.getTag();
		}
			viewHolder.loc_city_name.setText(DatesList.get( position ).tagName);
			// Both branches set the text colour and background, so recycled rows carry no stale
			// highlight.
			if(DatesList.get( position ).isSel){
				viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.appoint_red));
				viewHolder.loc_city_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}else{
				viewHolder.loc_city_name.setTextColor(mContext.getResources().getColor(R.color.homepage_car));
				viewHolder.loc_city_parent.setBackgroundColor(mContext.getResources().getColor(R.color.lightwhite));
			}
			// Rebound on every getView call and captures that call's position, so a recycled row
			// always reports the bean it currently shows.
			viewHolder.loc_city_parent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing all flags first keeps at most one tag selected, even if several
					// were marked in the list passed in.
					for(int i=0;i<DatesList.size();i++){
						DatesList.get(i).isSel=false;
					}
					DatesList.get(position).isSel=true;
					notifyDataSetChanged();
					// The listener is optional; the selection change and redraw happen even
					// without it.
					if(!UiUtils.isEmptyObj(listener)) {
						listener.TagChange(DatesList.get(position));
					}
				}
			});
		return convertView;
	}
}
