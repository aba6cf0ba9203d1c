/*
 * Binds vehicle tiles into a RecyclerView, with adapter position 0 reserved for a fixed add-car
 * tile and each later position p showing list entry p-1. Selection lives in the beans' own isSel
 * flags. A tap on a car tile clears every flag, reports the tapped bean and its list index to the
 * CarInterface, sets that bean's flag and rebinds everything, so at most one tile looks selected
 * afterwards. setList only swaps the list reference without notifying, so callers must refresh the
 * adapter themselves.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.CarBean;
import com.sysatec.vtsp.interfaces.CarInterface;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.CarViewHolder>{
	/**
	 * Held by reference, so the isSel changes made on tap are visible to whoever passed the list
	 * in.
	 */
	private ArrayList<CarBean> MyCarList;
	public Context mContext;
	CarInterface listener;
	RecyclerView rcView;
	public CarAdapter(Context mContext, ArrayList<CarBean> mList, RecyclerView rcView, CarInterface listener) {
		this.mContext = mContext;
		this.listener = listener;
		this.rcView = rcView;
		setList(mList);
	}
	public void setList(ArrayList<CarBean> mList){
		this.MyCarList = mList;
	}
	@Override
	public int getItemCount() {
		// One extra row for the add tile: three cars give 4 rows, and a null or empty list gives 1
		// row showing only the add tile.
		return UiUtils.isEmptyObj(MyCarList)?1:(MyCarList.size()+1);
	}
	@Override
	public void onBindViewHolder(CarViewHolder viewHolder, final int position) {
		// Every branch sets text colour, image visibility and background, so a recycled holder
		// never keeps the style of the tile it showed before.
		if(position==0){
			viewHolder.getCarName().setText("添加车辆");
			viewHolder.getCarName().setTextColor(mContext.getResources().getColor(R.color.appoint_red));
			viewHolder.getCarImage().setVisibility(View.VISIBLE);
			viewHolder.getCarImage().setImageResource(R.mipmap.truck);
			viewHolder.getItemParent().setBackgroundResource(R.drawable.selector_add_car);
		}else{
			// Offset by one for the add tile: adapter position 2 shows list index 1.
			viewHolder.getCarName().setText(MyCarList.get(position-1).carNo);
			if(MyCarList.get(position-1).isSel){
				viewHolder.getCarName().setTextColor(mContext.getResources().getColor(R.color.white));
				viewHolder.getCarImage().setVisibility(View.VISIBLE);
				viewHolder.getCarImage().setImageResource(R.mipmap.appint_select);
				viewHolder.getItemParent().setBackgroundResource(R.drawable.shape_corners_all_orange);
			}else{
				viewHolder.getCarName().setTextColor(mContext.getResources().getColor(R.color.text_black));
				viewHolder.getCarImage().setVisibility(View.GONE);
				viewHolder.getItemParent().setBackgroundResource(R.drawable.selector_btn_gray);
			}
		}
		// The listener is rebound on each bind and captures the position from bind time.
		viewHolder.getItemParent().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rcView.smoothScrollToPosition(position);
				if(position==0){
					if(!UiUtils.isEmptyObj(listener)){
						listener.AddCar();
					}
				}else{
					// All flags are cleared before the listener runs, so during CarChange no bean
					// is marked selected yet; the index passed is the list index, not the adapter
					// position.
					for(int i=0;i<MyCarList.size(); i++){
						MyCarList.get(i).isSel=false;
					}
					if(!UiUtils.isEmptyObj(listener)){
						listener.CarChange(MyCarList.get(position-1),(position-1));
					}
					MyCarList.get(position-1).isSel=true;
					// A full rebind is needed because the previously selected tile must also be
					// restyled.
					notifyDataSetChanged();
				}

			}
		});
	}
	@Override
	public CarViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Inflated with a null parent, so the parent's layout params are not applied to the item
		// root.
		View viewParent = View.inflate(mContext,
				R.layout.item_appoint_car, null);
		return new CarViewHolder(viewParent);
	}
	/**
	 * Caches the item container, name text and image, looked up once per inflated view.
	 */
	public class CarViewHolder extends RecyclerView.ViewHolder {
		private View viewParent;
		public CarViewHolder(View itemView) {
			super(itemView);
			viewParent = itemView;
			item_parent = viewParent.findViewById(R.id.item_parent);
			car_name = (TextView) viewParent.findViewById(R.id.car_name);
			car_img = (ImageView) viewParent.findViewById(R.id.car_img);
		}
		private View item_parent;

		public TextView getCarName(){
			return car_name;
		}
		public ImageView getCarImage(){
			return car_img;
		}
		public View getItemParent(){
			return item_parent;
		}

		private TextView car_name;
		private ImageView car_img;


	}
}
