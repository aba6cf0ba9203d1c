/*
 * RecyclerView adapter for goods rows inflated from item_goods_news_col. Each GoodsListHolder
 * caches the row's parent container and check image. The row count comes from the list, or is
 * fixed at 20 when the list is null or empty.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.GoodsBean;
import com.sysatec.vtsp.utils.UiUtils;

import java.util.ArrayList;

public class ColGoodRecAdapter extends RecyclerView.Adapter<ColGoodRecAdapter.GoodsListHolder> {
	private Context mContext;
	private ArrayList<GoodsBean> entInfoList;

	public ColGoodRecAdapter(Context mContext, ArrayList<GoodsBean> mList) {
		this.mContext = mContext;
		setList( mList );
	}
	public void setList(ArrayList<GoodsBean> mList){
		this.entInfoList = mList;
	}
	@Override
	public int getItemCount() {
		// For example, a null list gives 20 rows and a list of 3 beans gives 3.
		return UiUtils.isEmptyObj(entInfoList)?20:entInfoList.size();
	}
	@Override
	public void onBindViewHolder(GoodsListHolder viewHolder, final int position) {
	}
	@Override
	public GoodsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the parent's layout params are not applied to the row
		// root.
		View viewGoods = View.inflate(mContext, R.layout.item_goods_news_col, null);
		return new GoodsListHolder(viewGoods);
	}
	/**
	 * The constructor assigns only viewParent, item_parent and item_check; the TextView fields and
	 * callEnt, ishot and TopMargin are not assigned here.
	 */
	public class GoodsListHolder extends RecyclerView.ViewHolder {
		public View viewParent;
		public View callEnt;
		public View ishot;
		public View TopMargin;
		public View item_parent;
		public ImageView item_check;

		public GoodsListHolder(View itemView) {
			super(itemView);
			viewParent = itemView;
			item_parent = viewParent.findViewById(R.id.item_parent);
			item_check = (ImageView)viewParent.findViewById(R.id.item_check);
		}
		public TextView goods_item_num;
        public TextView goods_date;
		public TextView goods_itemName;
		public TextView from_cityName;
		public TextView to_cityName;
		public TextView goods_price;
		public TextView isGoodsCheck;
		public TextView goods_type;

	}
}
