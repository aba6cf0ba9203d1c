/*
 * Renders SerScore comment records into item_comments rows in the same way as CommenAdapter,
 * reusing convertView with an EntCommentHolder kept in the view tag. It adds setList so the list
 * can be replaced later, and it computes imgWith from the screen width at construction. Each bind
 * resets the divider, rating, avatar, comment text, nickname, VIP badge and time, and always hides
 * toGoods.
 */
package com.sysatec.vtsp.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.SerScore;
import com.sysatec.vtsp.holder.EntCommentHolder;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class CommentsAdapter extends BaseAdapter {
	ArrayList<SerScore> commentList;
	private Context mContext;
	/**
	 * Set once in the constructor and not recomputed when the list changes.
	 */
	int imgWith;
	public CommentsAdapter(Context mContext, ArrayList<SerScore> mList) {
		this.mContext = mContext;
		setList(mList);
		// The cast truncates before the subtraction: a widthVal of 1080 gives 360 - 40 = 320.
		imgWith = (int)(GlobalConfig.widthVal/3)-40;
	}
	/**
	 * Replaces only the reference; callers must call notifyDataSetChanged for the list to redraw.
	 */
	public void setList(ArrayList<SerScore> mList){
		commentList = mList;
	}
	@Override
	public int getCount() {
		// Null or empty gives zero rows, so getView never indexes a missing list.
		return UiUtils.isEmptyObj(commentList)?0:commentList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		EntCommentHolder viewHolder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new EntCommentHolder ();
			convertView = View.inflate(mContext, R.layout.item_comments, null);
			viewHolder.entImg = (CircleImageView) convertView.findViewById(R.id.entImg);
			viewHolder.item_dashline = convertView.findViewById(R.id.item_dashline);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			viewHolder.item_start_bar = (RatingBar) convertView.findViewById(R.id.item_start_bar);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.comment = (TextView) convertView.findViewById(R.id.comment);
			viewHolder.toGoods = (View) convertView.findViewById(R.id.toGoods);
			viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.goodsImg);
			viewHolder.vipImg=convertView.findViewById(R.id.vipImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EntCommentHolder ) convertView.getTag();
		}
			// The first row has no divider; later rows show it drawn on a software layer.
			if(position==0){
				viewHolder.item_dashline.setVisibility(View.GONE);
			}else{
				viewHolder.item_dashline.setVisibility(View.VISIBLE);
				viewHolder.item_dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			viewHolder.item_start_bar.setRating(commentList.get( position ).score);
			// Unlike CommenAdapter, the avatar always goes through Picasso, with the icon as
			// placeholder and error image.
			Picasso.with(mContext)
					.load(StringUtils.getHttpUrl(commentList.get( position ).portrait))
					.placeholder(R.drawable.icon)
					.error(R.drawable.icon)
					.into(viewHolder.entImg);
			// Empty comment text hides the comment view.
			if(UiUtils.isEmpty(commentList.get(position).scoreContent)){
				viewHolder.comment.setVisibility(View.GONE);
			}else{
				viewHolder.comment.setVisibility(View.VISIBLE);
				viewHolder.comment.setText(commentList.get( position ).scoreContent);
			}
			// A null or blank nickname shows "***". Otherwise a nonzero isHide shows the fixed
			// anonymous label instead of the name.
			if(UiUtils.isEmpty(UiUtils.returnNoNullStr(commentList.get(position).nickname))){
				viewHolder.nickname.setText("***");
			}else {
				if(commentList.get(position).isHide!=0){
					viewHolder.nickname.setText("匿名用户");
				}else {
					viewHolder.nickname.setText(commentList.get(position).nickname);
				}
			}

			// The badge is shown only for vipLevel above zero.
			if (commentList.get( position ).vipLevel > 0){
				viewHolder.vipImg.setVisibility( View.VISIBLE );
			}else{
				viewHolder.vipImg.setVisibility( View.GONE );
			}
			// The time stays blank when updateTime is 0 or when parsing throws ParseException.
			String theTime="";
			if(commentList.get(position).updateTime!=0){
				try {
					theTime= UiUtils.isYeaterday(commentList.get( position ).updateTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			viewHolder.time.setText(theTime);
			viewHolder.toGoods.setVisibility(View.GONE);
		return convertView;
	}
}
