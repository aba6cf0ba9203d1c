/*
 * Renders SerScore comment records into item_comments rows, reusing convertView with an
 * EntCommentHolder stored in the view tag. Every bind resets each holder view from the bean at
 * that position: divider, nickname, avatar, VIP badge, star rating, comment text, relative time
 * and a usefulness image, and toGoods is always hidden. The list is set once in the constructor
 * and this class has no setter.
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
import com.sysatec.vtsp.bean.SerScore;
import com.sysatec.vtsp.holder.EntCommentHolder;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

public class CommenAdapter extends BaseAdapter {
	ArrayList<SerScore> commentList;
	private Context mContext;
	public CommenAdapter(Context mContext, ArrayList<SerScore> mList) {
		commentList = mList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// Null or empty gives zero rows, so getView is never asked to index a missing list.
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
		// The views are looked up only on first inflation; recycled rows take the cached holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new EntCommentHolder ();
			convertView = View.inflate(mContext, R.layout.item_comments, null);
			viewHolder.entImg = (CircleImageView) convertView.findViewById(R.id.entImg);
			viewHolder.item_dashline = convertView.findViewById(R.id.item_dashline);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			viewHolder.item_start_bar = (RatingBar) convertView.findViewById(R.id.item_start_bar);
			viewHolder.vipImg = convertView.findViewById( R.id.vipImg);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.comment = (TextView) convertView.findViewById(R.id.comment);
			viewHolder.toGoods = (View) convertView.findViewById(R.id.toGoods);
			viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.goodsImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EntCommentHolder ) convertView.getTag();
		}
		// The first row has no divider above it; later rows show the divider drawn on a software
		// layer.
		if(position==0){
			viewHolder.item_dashline.setVisibility(View.GONE);
		}else{
			viewHolder.item_dashline.setVisibility(View.VISIBLE);
			viewHolder.item_dashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// A null nickname is mapped to an empty string before the blank check, so it shows "***".
		// Otherwise a nonzero isHide replaces the name with the fixed anonymous label; for
		// example, nickname "abc" with isHide 1 shows that label, not "abc".
		if(UiUtils.isEmpty(UiUtils.returnNoNullStr(commentList.get(position).nickname))){
			viewHolder.nickname.setText("***");
		}else {
			if(commentList.get(position).isHide!=0){
				viewHolder.nickname.setText("匿名用户");
			}else {
				viewHolder.nickname.setText(UiUtils.returnNoNullStr(commentList.get(position).nickname));
			}
		}



			// An empty portrait sets the icon directly, so a recycled row does not keep the
			// previous row's avatar. Otherwise Picasso loads the URL with the icon as placeholder
			// and error image.
			if(!UiUtils.isEmpty( commentList.get( position ).portrait )){
				Picasso.with(mContext)
						.load(StringUtils.getHttpUrl(commentList.get(position).portrait))
						.placeholder(R.drawable.icon)
						.error(R.drawable.icon)
						.into(viewHolder.entImg);
			}else {
				viewHolder.entImg.setImageResource(R.drawable.icon);
			}
			// Only a vipLevel above zero shows the badge; zero or negative values hide it.
			if (commentList.get( position ).vipLevel > 0){
				viewHolder.vipImg.setVisibility( View.VISIBLE );
			}else{
				viewHolder.vipImg.setVisibility( View.GONE );
			}

			viewHolder.item_start_bar.setRating(commentList.get( position ).score);
			// Empty text hides the comment view entirely instead of leaving an empty gap.
			if(UiUtils.isEmpty(commentList.get(position).scoreContent)){
				viewHolder.comment.setVisibility(View.GONE);
			}else{
				viewHolder.comment.setVisibility(View.VISIBLE);
				viewHolder.comment.setText(UiUtils.returnNoNullStr(commentList.get( position ).scoreContent));
			}
			// The time stays blank when updateTime is 0 or when UiUtils.isYeaterday throws
			// ParseException.
			String theTime="";
			if(commentList.get(position).updateTime!=0){
				try {
					theTime= UiUtils.isYeaterday(commentList.get( position ).updateTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			viewHolder.time.setText(theTime);
			// An isUsefulRecord of 0 shows the good image; any other value shows the checkmark.
			if(commentList.get( position ).isUsefulRecord==0){
				viewHolder.goodsImg.setImageResource(R.mipmap.good);
			}else{
				viewHolder.goodsImg.setImageResource(R.mipmap.checkmark);
			}
			viewHolder.toGoods.setVisibility(View.GONE);
			return convertView;
	}


}
