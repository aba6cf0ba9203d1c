/*
 * Shows an enterprise rating summary with two filter tabs, each backed by a FrameEntScore fragment
 * hosted in FrameContent under its own tag. Intent extras choose the title (commentType indexes
 * TitleName) and the starting tab (scoreType). entId, entSerId, scoreType and commentType are
 * passed to each new fragment. changeBtn restyles the tabs and calls changeFragment, which hides
 * the previous fragment, shows or adds the one for the new tag, and records that tag. setData and
 * canSee are public so that other code can fill in the counts and rating and toggle toEntComment.
 */
package com.sysatec.vtsp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseFragmentActivity;
import com.sysatec.vtsp.frame.FrameEntScore;
import com.sysatec.vtsp.utils.UiUtils;

public class EntScoreActivity extends BaseFragmentActivity{
	FragmentManager mFragmentManager;
	private String lastFragmentTag;
	
	private View goback;
	private TextView likeBtn1;
	private TextView likeBtn2;
	private int scoreType=0;
	private int commentType=0;//企业评论类型 
	private TextView basetop_center;
	private TextView CTitle;
	private TextView entCode;
	RatingBar comments_bar;
	private int entId;
	private int entSerId;
	private View toEntComment;
	private boolean goodLoad=false;
	private boolean nogoodLoad=false;
	private int nowPage;
	private int lasePage;
	
			/**
			 * Indexed by the commentType extra, so valid values are 0 to 3.
			 */
			private String[] TitleName= {
				"商家总体评价:",
				"服务总体评价:",
				"套餐总体评价:",
				"车品总体评价:"};
			private Context mContext;
	@Override
  	protected void onCreate(Bundle savedInstanceState){
  		super.onCreate(savedInstanceState);
  		setContentView(R.layout.activity_entcomments);
  		mFragmentManager=getSupportFragmentManager();
  		mContext=this;
  		commentType=getIntent().getIntExtra("commentType", 0);
  		scoreType=getIntent().getIntExtra("scoreType", 0);
		entId=getIntent().getIntExtra("entId", 0);
		entSerId=getIntent().getIntExtra("entSerId", 0);
  		initView();
  		
  		// On recreation only lastFragmentTag and scoreType are read back and the tab styling is
  		// reapplied. changeFragment then returns at once when the tag matches the restored one,
  		// and scoreType 0 does nothing here.
  		if(savedInstanceState != null) {
          	lastFragmentTag = savedInstanceState.getString("last-fragment-tag");
          	scoreType = savedInstanceState.getInt("score-type", scoreType);
          	if(scoreType==1||scoreType==2){
          		changeBtn();
          	}
          } else {
  		// Type 0 and any unknown value open the tag01 fragment with neither tab highlighted. For 1
  		// and 2, changeBtn already switches to the matching tag, so the changeFragment call that
  		// follows returns immediately.
  		switch(scoreType){
  		case 0:
  		default:
          	changeFragment(getResources().getString(R.string.ent_score_tag01));
          	break;
  		case 1:
  			changeBtn();
          	changeFragment(getResources().getString(R.string.ent_score_tag02));
          	break;
  		case 2:
  			changeBtn();
          	changeFragment(getResources().getString(R.string.ent_score_tag03));
          	break;
  		}
  		}
  	}
  	private void initView(){
  		goback=findViewById(R.id.basetop_goback);
		goback.setOnClickListener(BtnOnClickListener);
		basetop_center=(TextView) findViewById(R.id.basetop_center);
		basetop_center.setText("评价列表");
		toEntComment=findViewById(R.id.toEntComment);
		toEntComment.setVisibility(View.GONE);
		CTitle=(TextView) findViewById(R.id.CTitle);
		CTitle.setText(TitleName[commentType]);
		likeBtn1=(TextView) findViewById(R.id.likeBtn1);
		likeBtn1.setOnClickListener(BtnOnClickListener);
		likeBtn2=(TextView) findViewById(R.id.likeBtn2);
		likeBtn2.setOnClickListener(BtnOnClickListener);
		entCode=(TextView) findViewById(R.id.entCode);
		comments_bar=(RatingBar) findViewById(R.id.comments_bar);
		
  	}
  	
  	public void canSee(boolean canSee) {
		if (canSee) {
			toEntComment.setVisibility(View.VISIBLE);
		} else {
			toEntComment.setVisibility(View.GONE);
		}
	}
   	View.OnClickListener BtnOnClickListener = new View.OnClickListener()

	{

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.basetop_goback:
				finish();
				break;
				
			case R.id.likeBtn1:
				// Tapping the tab that is already active does nothing. goodLoad and nogoodLoad
				// record that each tab has been opened once; changeFragment uses them to decide on
				// slide animations.
				if(scoreType!=1){
					scoreType=1;
					changeBtn();
					if(!goodLoad){
						goodLoad=true;
					}
				}
				break;
			case R.id.likeBtn2:
				if(scoreType!=2){
					scoreType=2;
					changeBtn();
					if(!nogoodLoad){
						nogoodLoad=true;
					}
				}
				break;
				default:
					break;
			}
		}
	};
	/**
	 * Both counts go through UiUtils.returnNoIntStr before being added to the labels. The score is
	 * shown as stars and as text; 4.5, for example, sets the bar to 4.5 and the label to 4.5
	 * followed by the suffix.
	 */
	public void setData(int pleased,int noPlease,float scoreValue){
		likeBtn1.setText("非常满意 "+UiUtils.returnNoIntStr(pleased));
		likeBtn2.setText("不满意 "+UiUtils.returnNoIntStr(noPlease));
		comments_bar.setRating(scoreValue);
		entCode.setText(scoreValue+"分");
	}
	//切换按钮
	private void changeBtn(){
		// Any scoreType other than 1 is styled as the second tab. lasePage is updated only after
		// changeFragment, so during the switch it still holds the previous tab. Going from 1 to 2
		// gives nowPage 2 > lasePage 1 and the push_right animation, while 2 to 1 uses pop_left.
		nowPage=scoreType;
		if(scoreType==1){
			likeBtn1.setTextColor(mContext.getResources().getColor(R.color.vip_orange));
			likeBtn2.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
			likeBtn1.setBackgroundResource(R.drawable.shape_btn_orange_nocorner);
			likeBtn2.setBackgroundResource(R.drawable.shape_btn_gray_nocorner);
	  		changeFragment(getResources().getString(R.string.ent_score_tag02));
		}else{
			likeBtn1.setTextColor(mContext.getResources().getColor(R.color.text_dark_grey));
			likeBtn2.setTextColor(mContext.getResources().getColor(R.color.vip_orange));
			likeBtn1.setBackgroundResource(R.drawable.shape_btn_gray_nocorner);
			likeBtn2.setBackgroundResource(R.drawable.shape_btn_orange_nocorner);
			changeFragment(getResources().getString(R.string.ent_score_tag03));
		}
		lasePage=nowPage;
	}
	private void changeFragment(String flag) {
		// Asking for the current tag starts no transaction.
		if (flag.equals(lastFragmentTag))
			return;

        Fragment lastFragment = null;
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		if(lastFragmentTag != null) {
			lastFragment = mFragmentManager.findFragmentByTag(lastFragmentTag);
			// Animations apply only once both tabs have been opened.
			if(goodLoad&&nogoodLoad){
			if (nowPage > lasePage) {
				ft.setCustomAnimations(R.anim.push_right_in,R.anim.push_right_out);
			} else {
				ft.setCustomAnimations(R.anim.pop_left_in,R.anim.pop_left_out);
			}
          }
	}
		if (lastFragment != null) {
			ft.hide(lastFragment);
		}
		
		// An existing fragment is shown again rather than recreated, so each tag is added at most
		// once by this method and keeps its state while hidden.
		Fragment currentFragment = mFragmentManager.findFragmentByTag(flag);
		if (currentFragment != null) {
			currentFragment.setUserVisibleHint(true);
			ft.show(currentFragment);
			
		} else {

			ft.add(R.id.FrameContent, createFragment(flag), flag);
			
		}
             
	
		lastFragmentTag = flag;

		// Commits even after state has been saved, accepting that this switch may be lost on
		// restore.
		ft.commitAllowingStateLoss();
	}

    private Fragment createFragment(String which) {
    	
           // The new fragment receives the scoreType that is current when it is created, which
           // tells the two tab fragments apart; the tag itself is not passed on.
           Fragment fragment = new FrameEntScore();
           Bundle bundle = new Bundle();
           bundle.putInt("entId", entId);
           bundle.putInt("scoreType", scoreType);
           bundle.putInt("commentType", commentType);
           bundle.putInt("entSerId", entSerId);
           fragment.setArguments(bundle);
           fragment.setUserVisibleHint(true);
           return fragment;
 	        }
    
    @Override
	public void onResume() {
		// Sets the visibility hint again on the last shown fragment at every resume.
		if(lastFragmentTag!=null){
			mFragmentManager.findFragmentByTag(lastFragmentTag).setUserVisibleHint(
					true);}
		super.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are read back in onCreate.
		outState.putString("last-fragment-tag", lastFragmentTag);
		outState.putInt("score-type", scoreType);
	}
}
