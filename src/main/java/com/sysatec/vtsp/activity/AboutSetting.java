/*
 * Drives a settings screen that toggles a server-side logistics flag, measures and clears two file
 * directories, masks the signed-in phone number, starts upgrade checks and dialing, navigates to
 * other screens and signs the user out. bindLayout, initView and initAction supply the layout,
 * route every row to the single BtnOnClickListener, and start the animations, size calculation and
 * login display. State shared across these paths lives in static GlobalConfig fields (isLogin,
 * isOpenLogistics, fileCacheSize) and in isClearCache. Cache sizing and deletion run in AsyncTask
 * background work, a chain of alpha animations drives the cache status label, and logout completes
 * through a delayed Handler message.
 */
package com.sysatec.vtsp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.bugly.beta.Beta;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.AllResultCode;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.utils.AlertUtils;
import com.sysatec.vtsp.utils.AnimationUtil;
import com.sysatec.vtsp.utils.BroadcastReceiverUtils;
import com.sysatec.vtsp.utils.FileTools;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;
import com.sysatec.vtsp.utils.UiUtils;
import com.sysatec.vtsp.views.ActionSheetDialog;
import com.sysatec.vtsp.views.RelativeLayoutNoTouch;
import com.sysatec.vtsp.volley.MyVolleyUtils;
import com.sysatec.vtsp.volley.VolleyInstance;

import java.io.File;
import java.lang.ref.WeakReference;

public class AboutSetting extends BasicActivity {

	@BindView(R.id.basetop_center)
	TextView basetopCenter;
	@BindView(R.id.basetop_right)
	TextView basetopRight;
	@BindView(R.id.basetop_goback)
	ImageButton basetopGoback;
	@BindView(R.id.count_name)
	TextView countName;
	@BindView(R.id.set_count)
	RelativeLayout setCount;
	@BindView(R.id.switsh_tips)
	TextView switshTips;
	@BindView(R.id.switsh_tips_q)
	Button switshTipsQ;
	@BindView(R.id.switch_on)
	FrameLayout switchOn;
	@BindView(R.id.switch_off)
	FrameLayout switchOff;
	@BindView(R.id.chw_set_progressbar)
	ProgressBar chwSetProgressbar;
	@BindView(R.id.chw_set_cacheing)
	TextView chwSetCacheing;
	@BindView(R.id.chw_set_cacheing_ok)
	TextView chwSetCacheingOk;
	@BindView(R.id.set_cacheSize)
	TextView setCacheSize;
	@BindView(R.id.set_clearfile)
	LinearLayout setClearfile;
	@BindView(R.id.set_about)
	LinearLayout setAbout;
	@BindView(R.id.version_name)
	TextView versionName;
	@BindView(R.id.set_checkVersion)
	RelativeLayout setCheckVersion;
	@BindView(R.id.set_tel)
	RelativeLayout setTel;
	@BindView(R.id.set_out)
	TextView setOut;
	@BindView(R.id.loading_pb)
	ProgressBar loadingPb;
	@BindView(R.id.loading_tv_msg)
	TextView loadingTvMsg;
	@BindView(R.id.detail_loading)
	RelativeLayoutNoTouch detailLoading;

	/**
	 * Durations and end listeners are attached in initAnimation; alphaAnimation, alphaFinish and
	 * alphaOk run as a chain during clearing, while alphaNoCache only fades the note shown when
	 * there is nothing to clear.
	 */
	Animation alphaNoCache = new AlphaAnimation(0.8f, 1.0f);
	Animation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
	Animation alphaFinish = new AlphaAnimation(0.8f, 1.0f);
	Animation alphaOk = new AlphaAnimation(0.2f, 1.0f);

	/**
	 * Set once a clearing task has finished; while it is true, showCacheSize stores the measured
	 * total as the new GlobalConfig.fileCacheSize baseline instead of only subtracting it.
	 */
	public boolean isClearCache = false;
	/**
	 * The timestamp makes the tag unique to this instance, so the cancel in onDestroy drops only this
	 * screen's requests.
	 */
	private String Tag = "AboutSettingUpdLogistics" + System.currentTimeMillis();
	/**
	 * Made unique per instance in the same way as Tag, so onDestroy cancels only this screen's
	 * requests.
	 */
	private String TagC = "AboutSettingCheckVersion"
			+ System.currentTimeMillis();

	@Override
	public int bindLayout() {
		return R.layout.activity_aboutset;
	}

	@Override
	public void initView(View view) {
		basetopGoback.setOnClickListener(BtnOnClickListener);
		basetopCenter.setText("设置");
		loadingTvMsg.setText("正在注销");
		setCount.setOnClickListener(BtnOnClickListener);
		switchOn.setOnClickListener(BtnOnClickListener);
		switchOff.setOnClickListener(BtnOnClickListener);
		// The switch is drawn from the global flag before any request is made, so the screen opens
		// showing the current state.
		ChangeSwitch();
		setClearfile.setOnClickListener(BtnOnClickListener);
		setAbout.setOnClickListener(BtnOnClickListener);
		setCheckVersion.setOnClickListener(BtnOnClickListener);
		versionName.setText("V" + GlobalConfig.VERSION_NAME
				+ GlobalConfig.BugName);
		setTel.setOnClickListener(BtnOnClickListener);
		setOut.setOnClickListener(BtnOnClickListener);
		switshTipsQ.setOnClickListener(BtnOnClickListener);
	}

	Dialog dialog;
	Dialog cleanDialog;

	/**
	 * One listener serves every clickable row and picks the action by view id.
	 */
	View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.set_count:// 个人中心
				if (GlobalConfig.isLogin) {
					startActivity(new Intent(mContext, MyCountActivity.class));
				} else {
					startActivity(new Intent(mContext,
							LoginByPhoneActivity.class));
				}
				// finish() runs in both branches, so this screen closes whether the account page
				// or the login page opens.
				finish();
				break;
			// Both switch states send the same request; the new state is not chosen here but
			// flipped locally in UpdLogisticsCallBack once the server reports success. Signed-out
			// users are sent to login instead.
			case R.id.switch_on:
				if (GlobalConfig.isLogin) {
					loadingTvMsg.setText("正在加载…");
					AnimationUtil.fadeIn(mContext, detailLoading);
					MyVolleyUtils.UpdLogistics(AboutSetting.this, UpdLogisticsCallBack,
							Tag);
				} else {
					startActivity(new Intent(mContext,
							LoginByPhoneActivity.class));
				}
				break;
			case R.id.switch_off:
				if (GlobalConfig.isLogin) {
					loadingTvMsg.setText("正在加载…");
					AnimationUtil.fadeIn(mContext, detailLoading);
					MyVolleyUtils.UpdLogistics(AboutSetting.this, UpdLogisticsCallBack,
							Tag);
				} else {
					startActivity(new Intent(mContext,
							LoginByPhoneActivity.class));
				}
				break;
			case R.id.switsh_tips_q:// 物流信息的询问提示
				AlertUtils
						.showOkAlert(
								mContext,
								"提示",
								"         开启物流信息，系统将会推送货源信息给车主以及能被货主搜索；反之则不会。",
								"明白了");
				break;

			case R.id.set_clearfile:// 清除缓存

				// The compared text is the default that showCacheSize returns when the computed
				// size is not above zero, so an empty cache only flashes a note that hides itself
				// when alphaNoCache ends.
				if (setCacheSize.getText().equals("0KB")) {
					chwSetCacheingOk.setVisibility(View.VISIBLE);
					setCacheSize.setVisibility(View.VISIBLE);
					chwSetCacheingOk.setText("没有缓存可清理");
					chwSetCacheingOk.startAnimation(alphaNoCache);
				} else {
					cleanDialog = new Dialog(mContext, R.style.Translucent_NoTitle);
					AlertUtils.showOkCancelAlert(mContext,cleanDialog, "提示",
							"是否清理缓存?","清理",
							new View.OnClickListener() {// 确定

								@Override
								public void onClick(View view) {
									cleanDialog.dismiss();
									// Deletion runs off the UI thread; onPostExecute then sets
									// isClearCache and measures again, which turns the remaining
									// size into the baseline, so the label ends up at 0KB.
									new AsyncTask<Void, Void, Void>() {

										@Override
										protected Void doInBackground(
												Void... params) {
											File files = mContext
													.getApplicationContext()
													.getFilesDir();// 系统缓存目录
											File sdcardPath = new File(
													FileTools.SD_FILES);// 自己的外存储目录
											FileTools.ClearCache();
											FileTools.ClearTempFiles();
											LogUtils.log("清理缓存的路径" + files);
											LogUtils.log("清理缓存" + sdcardPath);
											// Both the internal files directory and the
											// FileTools.SD_FILES directory are passed, the same
											// two directories that showCacheSize adds up.
											FileTools.ClearFiles(new File[] {
													files, sdcardPath }, "");

											return null;
										}

										protected void onPreExecute() {

										};

										protected void onPostExecute(Void result) {
											isClearCache = true;
										
											showCacheSize();
										};
									}.execute();
									// The status animation starts as soon as the task is queued
									// and runs on fixed timings (2 s, then 1 s, then 1.5 s)
									// without waiting for the task; the size label it finally
									// reveals shows whatever showCacheSize last wrote.
									clearCacheState(CACHE_ING);
									chwSetProgressbar
											.startAnimation(alphaAnimation);
								}
							});
				}
				break;
			case R.id.set_about:// 关于
				startActivity(new Intent(mContext, AboutUsActivity.class));
				break;
			case R.id.set_checkVersion:// 更新版本
				// Hands the upgrade check to the Bugly Beta module; nothing is returned to this
				// screen.
				Beta.checkUpgrade();
				break;
			case R.id.set_tel:// 打电话
				// The sheet has one item; choosing it opens the dialer with the number filled in
				// through ACTION_DIAL, which does not place the call itself.
				new ActionSheetDialog(mContext)
						.builder()
						.setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.addSheetItem("呼叫：0755-55500000",
								ActionSheetDialog.SheetItemColor.Black,
								new ActionSheetDialog.OnSheetItemClickListener() {

									@Override
									public void onClick(int which) {
										Intent intentTel = new Intent(
												Intent.ACTION_DIAL,
												Uri.parse("tel:075555500000"));
										startActivity(intentTel);
									}
								}).show();
				break;
			case R.id.set_out:// 退出
				// Signed-out users get the login page instead of a confirmation dialog.
				if (GlobalConfig.isLogin) {
					dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
					AlertUtils.showOkCancelAlert(mContext, dialog, "提示",
							"确定退出当前账号？", "确定", new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									dialog.dismiss();
									// Stored credentials and global login state are cleared before
									// the overlay appears, so anything that reads GlobalConfig
									// during the wait already sees a signed-out user.
									SharedPreferencesUtils.setString(mContext,
											"usename", "");
									SharedPreferencesUtils.setString(mContext,
											"ownerId", "");
									SharedPreferencesUtils.setString(mContext,
											"phoneCode", "");
									GlobalConfig.isLogin = false;
									GlobalConfig.getOwnerInfo = null;
									GlobalConfig.destroyGlobal();
									AnimationUtil.fadeIn(mContext,
											detailLoading);
									loadingTvMsg.setText("正在注销");
									// The message carries no data; after INIT_WAITING milliseconds
									// MyHandler calls initWaiting, which broadcasts the change and
									// closes the screen.
									mHandler = new MyHandler(AboutSetting.this);
									mHandler.sendMessageDelayed(
											Message.obtain(), INIT_WAITING);

								}
							});
				} else {
					startActivity(new Intent(mContext,
							LoginByPhoneActivity.class));
				}

				break;
			case R.id.basetop_goback:// 返回
				finish();
				break;
			}
		}
	};
	/**
	 * Callback for the logistics switch request; both outcomes hide the loading overlay first.
	 */
	VolleyInstance UpdLogisticsCallBack = new VolleyInstance(mContext) {

		@Override
		protected void onResultOK(String response) {
			AnimationUtil.fadeOut(mContext, detailLoading);
			LogUtils.log("物流开关"+response);
			// Only resultCode is read from the reply, which is parsed with the shared Gson
			// instance.
			BaseCallBack bc = GlobalConfig.gsonGlobal.fromJson(response,
					BaseCallBack.class);
			// On code 0000 the global flag is inverted and the switch redrawn; any other code
			// shows the message that AllResultCode maps to it.
			if (bc.resultCode.equals("0000")) {
				if (GlobalConfig.isOpenLogistics){
					GlobalConfig.isOpenLogistics=false;
				}
				else {
					GlobalConfig.isOpenLogistics=true;
				}
				ChangeSwitch();

			}else {
				UiUtils.toast(mContext, AllResultCode.AllResultCodeMap.get(bc.resultCode));
			}
		}

		@Override
		protected void onResultError() {
			AnimationUtil.fadeOut(mContext, detailLoading);
			UiUtils.toast(mContext, "请检查网络");
		}
	};

	@Override
	public void initAction() {
		initAnimation();
		showCacheSize();
		LoginChange();
	}
	private String mobileNo;

	/**
	 * Resets the row to the signed-out look, then fills it in only when a profile with an
	 * 11-character mobile number exists; in every other signed-in case the login flag is dropped
	 * and the UserChangeReceiver broadcast is sent.
	 */
	private void LoginChange() {

		countName.setText("");
		setOut.setText("登录/注册");
		if (GlobalConfig.isLogin) {
			if (!UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo)
					&& !UiUtils.isEmptyObj(GlobalConfig.getOwnerInfo.ownerProfile)) {
				mobileNo = UiUtils
						.returnNoNullStr(GlobalConfig.getOwnerInfo.ownerProfile.mobileNo);
				// Hides the middle four characters by keeping indices 0 to 2 and 7 to 10, so
				// 12345678901 is shown as 123****8901.
				if (mobileNo.length() == 11) {
					countName.setText(mobileNo.substring(0, 3)
							+ "****"
							+ mobileNo.substring(7, mobileNo.length()));
					setOut.setText("退出登录");
				} else {
					GlobalConfig.isLogin = false;
					BroadcastReceiverUtils.sendReceiver(mContext,
							"UserChangeReceiver");
				}
			} else {
				GlobalConfig.isLogin = false;
				BroadcastReceiverUtils.sendReceiver(mContext,
						"UserChangeReceiver");
			}
		}
	}

	// 清理缓存动画
	private void initAnimation() {
		alphaNoCache.setDuration(2000);
		alphaOk.setDuration(1500);
		alphaAnimation.setDuration(2000);
		alphaFinish.setDuration(1000);
		alphaNoCache.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Once the note has faded in, it is hidden, leaving the row as it was.
				chwSetCacheingOk.setVisibility(View.GONE);
			}
		});
		alphaFinish.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// Second link of the chain: after the cleared message, the row switches back to the
			// size label and fades it in.
			@Override
			public void onAnimationEnd(Animation animation) {
				clearCacheState(CACHE_OK);
				setCacheSize.startAnimation(alphaOk);
			}
		});
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// First link of the chain: when the progress fade ends, the cleared message replaces
			// the spinner and starts alphaFinish.
			@Override
			public void onAnimationEnd(Animation animation) {
				clearCacheState(CACHE_IS_OK);
				chwSetCacheingOk.startAnimation(alphaFinish);
			}
		});
	}

	/**
	 * Only one of the two frames is visible at a time, and the label names the action a tap would
	 * perform, not the current state.
	 */
	private void ChangeSwitch() {
		if (GlobalConfig.isOpenLogistics) {
			switchOn.setVisibility(View.VISIBLE);
			switchOff.setVisibility(View.GONE);
			switshTips.setText("关闭物流信息");
		} else {
			switchOff.setVisibility(View.VISIBLE);
			switchOn.setVisibility(View.GONE);
			switshTips.setText("开启物流信息");
		}

	}

	private Handler mHandler;
	/**
	 * Delay in milliseconds before initWaiting completes the logout.
	 */
	protected static final int INIT_WAITING = 1000;

	private void initWaiting() {
		AnimationUtil.fadeOut(mContext, detailLoading);
		BroadcastReceiverUtils.sendReceiver(mContext,
				"UserChangeReceiver");
		UiUtils.toast(mContext, "已退出当前用户");
		finish();
	}

	/**
	 * The activity is held through a WeakReference; if it has already been collected when the
	 * message arrives, the message is ignored.
	 */
	private class MyHandler extends Handler {
		private WeakReference<AboutSetting> mActivity;

		public MyHandler(AboutSetting activity) {
			mActivity = new WeakReference<AboutSetting>(activity);
		}

		public void handleMessage(Message msg) {
			if (mActivity.get() != null) {
				mActivity.get().initWaiting();
			}
		}
	}

	// 计算缓存大小
	private void showCacheSize() {
		// Adds up the internal files directory and FileTools.SD_FILES, then subtracts the
		// GlobalConfig.fileCacheSize baseline, so the label counts only growth since the last
		// clearing. For example, if 120 KB remain after clearing, that becomes the baseline, and a
		// later total of 200 KB is shown as 80 KB. A result at or below zero keeps the 0KB
		// default.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				long fileSize = 0;
				String cacheSize = "0KB";
				File files = mContext.getApplicationContext().getFilesDir();// 系统缓存目录
				File sdcardPath = new File(FileTools.SD_FILES);// 自己的外存储目录
				LogUtils.log("路径" + FileTools.SD_FILES);
				LogUtils.log("缓存路径：" + files + "sd卡路径：" + sdcardPath);
				LogUtils.log("缓存大小：" + FileTools.getDirectorySize(files) + "sd卡："
						+ FileTools.getDirectorySize(sdcardPath));
				fileSize += FileTools.getDirectorySize(files);
				fileSize += FileTools.getDirectorySize(sdcardPath);
				// 如果成功清理缓存，静态类变量记住清理的缓存大小
				if (isClearCache) {
					GlobalConfig.fileCacheSize = fileSize;
				}
				if (GlobalConfig.fileCacheSize > 0) {
					fileSize = fileSize - GlobalConfig.fileCacheSize;
				}
				if (fileSize > 0)
					cacheSize = FileTools.FormatFileSize(fileSize);
				return cacheSize;
			}

			@Override
			protected void onPostExecute(String result) {
				// Runs on the UI thread, so the label can be updated here.
				setCacheSize.setText(result);
			}
		}.execute();

	}

	private static final int CACHE_ING = 1;// 清理缓存中
	private static final int CACHE_IS_OK = 2;// 缓存清理完成
	private static final int CACHE_OK = 3;// 显示缓存大小

	/**
	 * Every status view is hidden first, so only one state shows at a time: CACHE_ING shows the
	 * spinner and the clearing text, CACHE_IS_OK shows the cleared text, and any other value,
	 * including CACHE_OK, shows the size label.
	 */
	public void clearCacheState(int flag) {
		chwSetProgressbar.setVisibility(View.GONE);
		chwSetCacheing.setVisibility(View.GONE);
		chwSetCacheingOk.setVisibility(View.GONE);
		setCacheSize.setVisibility(View.GONE);
		if (flag == CACHE_ING) {
			chwSetProgressbar.setVisibility(View.VISIBLE);
			chwSetCacheing.setVisibility(View.VISIBLE);
		} else if (flag == CACHE_IS_OK) {
			chwSetCacheingOk.setVisibility(View.VISIBLE);
			chwSetCacheingOk.setText("缓存已清理");
		} else {
			setCacheSize.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the requests registered through MyVolleyUtils under this instance's two tags.
		MyVolleyUtils.setCancelTag(TagC);
		MyVolleyUtils.setCancelTag(Tag);
	}

	@Override
	public void initData() {

	}
}
