/*
 * Shows the signed-in owner's profile header and a paged list of the owner's service ratings,
 * fetched with MyVolleyUtils.GetOwnerSerScore. onCreate builds the views, fills the header from
 * GlobalConfig.getOwnerInfo and requests the first page. One shared CallBack handles every
 * response, whether it comes from startup, pull-down refresh, pull-up load-more or the retry
 * button. pageNum, isFirstLoad, allLoad and scoreList are the state those triggers share with the
 * callback, and CommenAdapter draws scoreList into the ListView. Every request carries this
 * instance's Tag.
 */
package com.sysatec.vtsp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BaseActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.GetOwnerSerScore;
import com.sysatec.vtsp.bean.MyScore;
import com.sysatec.vtsp.holder.MyCommentHolder;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.CircleImageView;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableScrollView;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.util.ArrayList;

public class MyCommentsActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
	private Context mContext;
	private View detail_loading, noResult, baseTopParent, nomore,
			noWifiParent, noWifiMore, goback, loadTopbgColor;
	private ImageView myTopVipImg, vipTag;
	private TextView basetop_center, myNickName, mytel;
	private View head_view;
	private CircleImageView user_img;
	ListView commenList;
	private CommenAdapter commenAdapter;
	View commenLoadParent, load_margin;
	ImageView loadingImageView;
	AnimationDrawable animationDrawable;
	private PullableScrollView homeScrollView;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * pageNum is the page the next request asks for; the callback advances it only after a full
	 * page of pageSize items arrives.
	 */
	private int pageNum = 1, pageSize = 20;
	/**
	 * isFirstLoad lets the callback hide the full-screen loader once; allLoad marks that the retry
	 * button showed detail_loading, so the callback must fade it out.
	 */
	private boolean isFirstLoad = true, allLoad = false;
	GetOwnerSerScore getOwnerSerScore = new GetOwnerSerScore();
	/**
	 * The adapter's data; it grows across pages and is cleared only when a successful page-1
	 * response arrives.
	 */
	private ArrayList<MyScore> scoreList = new ArrayList<MyScore>();
	/**
	 * The timestamp suffix gives each instance its own tag, so onDestroy cancels only this screen's
	 * requests.
	 */
	private String Tag = "MyCommentsActivity"
			+ System.currentTimeMillis();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the callbacks from running after the screen is gone.
		MyVolleyUtils.setCancelTag(Tag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycomments);
		mContext = MyCommentsActivity.this;
		initView();
		// Runs after initView because it writes into user_img, mytel and myNickName, which
		// initView looks up.
		UserChange();
		MyVolleyUtils.GetOwnerSerScore(MyCommentsActivity.this, CallBack,
				pageNum, pageSize, Tag);
	}

	// 展示用户信息修改的调度
	private void UserChange() {
		// The header is filled only when the cached owner profile is present; otherwise the views
		// keep their layout defaults.
		if ((!UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile))
				&& (!UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile))) {
			if (!UiUtils
					.isEmpty(GlobalConfig.getOwnerInfo.ownerProfile.portrait)) {
				// The portrait path goes through StringUtils.getHttpUrl, and the face image shows
				// while loading and on failure; an empty portrait uses the same face image
				// directly.
				Picasso.with(mContext)
						.load(StringUtils
								.getHttpUrl(GlobalConfig.getOwnerInfo.ownerProfile.portrait))
						.placeholder(R.mipmap.face).error(R.mipmap.face)
						.into(user_img);
			} else {
				user_img.setImageResource(R.mipmap.face);
			}
			String mobileNo = GlobalConfig.getOwnerInfo.ownerProfile.mobileNo;
			// mobileNo must be non-null and at least 7 characters long, or substring throws.
			// Indices 3 to 6 become four asterisks, e.g. "13812345678" shows as "138****5678".
			mytel.setText(mobileNo.substring(0, 3) + "****"
					+ mobileNo.substring(7, mobileNo.length()));
			// A missing nickname is replaced by fixed prompt text.
			myNickName.setText(UiUtils.returnNoNullStrDefault(
					GlobalConfig.getOwnerInfo.ownerProfile.nickname, "您还没有昵称"));
		}
	}

	private void initView() {
		commenLoadParent = findViewById(R.id.commenLoadParent);
		// The loading overlay and its frame animation start visible; the callback hides them and
		// stops the animation after the first response, success or failure.
		commenLoadParent.setVisibility(View.VISIBLE);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		load_margin = findViewById(R.id.load_margin);
		load_margin.setVisibility(View.VISIBLE);
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		animationDrawable.start();
		goback = findViewById(R.id.basetop_goback);
		goback.setOnClickListener(BtnOnClickListener);
		basetop_center = (TextView) findViewById(R.id.basetop_center);
		basetop_center.setText("我的评论");
		detail_loading = findViewById(R.id.detail_loading);
		head_view = findViewById(R.id.head_view);
		// 0x00000000 is fully transparent ARGB, so the header and loader backgrounds show what
		// lies behind them.
		head_view.setBackgroundColor(0x00000000);
		loadTopbgColor = findViewById(R.id.loadTopbgColor);
		loadTopbgColor.setBackgroundColor(0x00000000);
		user_img = (CircleImageView) findViewById(R.id.user_img);
		myNickName = (TextView) findViewById(R.id.myNickName);
		vipTag = (ImageView) findViewById(R.id.vipTag);
		vipTag.setVisibility(View.GONE);
		myTopVipImg = (ImageView) findViewById(R.id.myTopVipImg);
		myTopVipImg.setVisibility(View.GONE);
		mytel = (TextView) findViewById(R.id.mytel);
		noWifiParent = findViewById(R.id.noWifiParent);
		noWifiMore = findViewById(R.id.noWifiMore);
		noWifiMore.setOnClickListener(BtnOnClickListener);
		noResult = findViewById(R.id.noResult);
		nomore = findViewById(R.id.nomore);
		baseTopParent = findViewById(R.id.baseTopParent);
		pullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		homeScrollView = ((PullableScrollView) findViewById(R.id.homeScrollView));
		pullToRefreshLayout.setOnRefreshListener(this);
		// Load-more stays disabled until a response shows that a full page came back.
		homeScrollView.canPullUp = false;
		homeScrollView.SetBarView(baseTopParent);
		homeScrollView.SetBarNameView(basetop_center);
		commenList = (ListView) findViewById(R.id.commenList);
		// Keeps the list inside the scroll view from taking focus.
		commenList.setFocusable(false);
		commenAdapter = new CommenAdapter();
		commenList.setAdapter(commenAdapter);
	}

	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.basetop_goback:
				finish();
				break;
			// Retry from the no-network panel asks for the current page again and shows
			// detail_loading; allLoad makes the callback fade it out.
			case R.id.noWifiMore:
				MyVolleyUtils.GetOwnerSerScore(MyCommentsActivity.this,
						CallBack, pageNum, pageSize, Tag);
				AnimationUtil.fadeIn(mContext, detail_loading);
				allLoad = true;
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		LogUtils.log("下拉刷新");
		// Refresh restarts at page 1, so the callback clears scoreList before adding items and old
		// rows are replaced, not duplicated.
		pageNum = 1;
		MyVolleyUtils.GetOwnerSerScore(MyCommentsActivity.this, CallBack,
				pageNum, pageSize, Tag);
		homeScrollView.canPullUp = false;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		LogUtils.log("上拉加载更多");
		// pageNum was already advanced by the callback after the last full page, so this asks for
		// the next one.
		MyVolleyUtils.GetOwnerSerScore(MyCommentsActivity.this, CallBack,
				pageNum, pageSize, Tag);
	}

	VolleyInstance CallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String result) {
			LogUtils.log("我的评论列表" + result);
			noWifiParent.setVisibility(View.GONE);
			// The refresh indicator closes on any server reply, before the result code is checked.
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			if (isFirstLoad) {
				commenLoadParent.setVisibility(View.GONE);
				animationDrawable.stop();
				isFirstLoad = false;
				noWifiParent.setVisibility(View.GONE);
			}
			if (allLoad) {
				AnimationUtil.fadeOut(mContext, detail_loading);
				allLoad = false;
			}
			getOwnerSerScore = GlobalConfig.gsonGlobal.fromJson(result,
					GetOwnerSerScore.class);
			if (getOwnerSerScore.resultCode.equals("0000")) {
				if (pageNum == 1)
					scoreList.clear();
				// With pageSize 20, a page of 20 items raises pageNum and enables pull-up; a page
				// of 7 ends paging and shows nomore; an empty first page shows noResult instead.
				if (getOwnerSerScore.scoreList.size() < pageSize) {
					if ((getOwnerSerScore.scoreList.size() == 0)
							&& (pageNum == 1)) {
						nomore.setVisibility(View.GONE);
						noResult.setVisibility(View.VISIBLE);
					} else {
						nomore.setVisibility(View.VISIBLE);
						noResult.setVisibility(View.GONE);
					}
					homeScrollView.canPullUp = false;
				} else {
					pageNum++;
					nomore.setVisibility(View.GONE);
					noResult.setVisibility(View.GONE);
					homeScrollView.canPullUp = true;
				}
				// Items are appended after the page-1 clear, so later pages extend the list.
				scoreList.addAll(getOwnerSerScore.scoreList);
				commenAdapter.notifyDataSetChanged();
			} else {
				// Any code other than "0000" shows a toast with the text that
				// AllResultCode.AllResultCodeMap maps to that code; the list is left as it was.
				UiUtils.toast(mContext,
						AllResultCode.AllResultCodeMap
								.get(getOwnerSerScore.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			LogUtils.log("评论列表失败");
			noResult.setVisibility(View.GONE);
			if (allLoad) {
				AnimationUtil.fadeOut(mContext, detail_loading);
				allLoad = false;
			}
			// A failure on the very first load swaps the loader for the no-network panel and its
			// retry button; later failures only toast and close the refresh indicator.
			if (isFirstLoad) {
				commenLoadParent.setVisibility(View.GONE);
				animationDrawable.stop();
				isFirstLoad = false;
				noWifiParent.setVisibility(View.VISIBLE);
			} else {
				UiUtils.toast(mContext, "请检查网络");
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	};

	/**
	 * Draws one row per scoreList entry, and position indexes directly into scoreList.
	 */
	class CommenAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return UiUtils.isEmptyObj(scoreList) ? 0 : scoreList.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			MyCommentHolder viewHolder;
			// A row is inflated only when no recycled view is offered; its child views are cached
			// in a MyCommentHolder tag so recycled rows skip findViewById.
			if (convertView == null) {
				viewHolder = new MyCommentHolder();
				convertView = View.inflate(mContext, R.layout.item_my_comment,
						null);
				viewHolder.entImg = (ImageView) convertView
						.findViewById(R.id.entImg);
				viewHolder.toEnt = convertView.findViewById(R.id.toEnt);
				viewHolder.entName = (TextView) convertView
						.findViewById(R.id.entName);
				viewHolder.comments_bar = (RatingBar) convertView
						.findViewById(R.id.comments_bar);
				viewHolder.time = (TextView) convertView.findViewById(R.id.time);
				viewHolder.comment = (TextView) convertView
						.findViewById(R.id.comment);
				viewHolder.hasRead = (TextView) convertView
						.findViewById(R.id.hasRead);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MyCommentHolder) convertView.getTag();
			}
			viewHolder.entName.setText(UiUtils.returnNoNullStr(scoreList.get(
					position).entName));
			viewHolder.comments_bar.setRating(scoreList.get(position).score);
			viewHolder.hasRead.setText("共"
					+ scoreList.get(position).usefulRecordNum + "人读过");
			// Visibility is set in both branches because a recycled row may still hold the
			// previous entry's state.
			if (UiUtils.isEmpty(scoreList.get(position).scoreContent)) {
				viewHolder.comment.setVisibility(View.GONE);
			} else {
				viewHolder.comment.setVisibility(View.VISIBLE);
				viewHolder.comment.setText(UiUtils
						.returnNoNullStr(scoreList.get(position).scoreContent));
			}
			String theTime = "";
			// An updateTime of 0 counts as unset and leaves the time text empty.
			if (scoreList.get(position).updateTime != 0L) {
				theTime = UiUtils.forMatComparyNow(scoreList.get(position).updateTime);
			}
			viewHolder.time.setText(theTime);

			Picasso.with(mContext)
					.load(StringUtils.getHttpUrl(scoreList.get(position).logo))
					.placeholder(R.mipmap.pay_4).error(R.mipmap.pay_4)
					.into(viewHolder.entImg);

			// A new listener is made on each bind and captures this row's position, so a tap opens
			// ShopDetail with the entId of the entry shown.
			viewHolder.toEnt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ShopDetail.class);
					intent.putExtra("entId", scoreList.get(position).entId);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
