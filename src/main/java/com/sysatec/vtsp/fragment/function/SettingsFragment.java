/*
 * Shows the settings screen: a column of rows built from parallel layout and title arrays, each
 * numbered by its position, plus an exit button. Clicks on rows are dispatched by that position to
 * account management, a logistic on/off toggle whose state is saved in preferences, cache
 * clearing, an about page, an update check against the server and a phone call. initData uses the
 * views that initViews finds to restore the saved toggle state.
 */
package com.sysatec.vtsp.fragment.function;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.AppInfo;
import com.sysatec.vtsp.database.DbUtil;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.imports.volley.VolleyAdapter;
import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.list_generator.GeneralItemGenerator;
import com.sysatec.vtsp.list_generator.GeneralItemList;
import com.sysatec.vtsp.network.IFactory;
import com.sysatec.vtsp.receiver.DownloadCompleteReceiver;
import com.sysatec.vtsp.sh_pref.SpUtil;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.SystematicUtil;
import com.sysatec.vtsp.views.NavigationBar;

public class SettingsFragment extends BaseFunctionFragment {
	public static final String URL_ABOUT_US = "";
	
	/**
	 * Only one of the two switch groups is visible at a time, as set by switchLogistic;
	 * mLogisticTxt is the title view of row 1.
	 */
	ViewGroup mContainer, mLogisticSwitchOn, mLogisticSwitchOff;
	TextView mLogisticTxt;
	Button mExit;
	
	/**
	 * Current toggle state, kept equal to the value last written through SpUtil.saveLogistic.
	 */
	boolean mLogisticTrigger;
	
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_settings;
	}

	@Override
	protected void initNavigationBar() {
		mNavigationBar = new NavigationBar(this, R.string.title_settings);
	}
	
	@Override
	protected void initViews(View root) {
		mContainer = (ViewGroup) root.findViewById(R.id.settings_container);
		mExit = (Button) root.findViewById(R.id.settings_exit);
		
		// Index i becomes the row's rank, which doOnClick switches on, so the order of the arrays
		// fixes what each row does.
		for (int i = 0; i < GeneralItemList.SETTINGS_LAYOUT.length; i++) {
			GeneralItemGenerator item = new GeneralItemGenerator(mActivity,
					i, GeneralItemList.SETTINGS_LAYOUT[i], GeneralItemList.SETTINGS_TITLE[i]);
			
			// Rows of layout type 1 show the same service number that callUs dials.
			if (GeneralItemList.SETTINGS_LAYOUT[i] == 1) {
				item.setContent("4000-123-456");
			}
			
			// item 1 is the logistic switch
			if (i == 1) {
				mLogisticTxt = item.getTitle();
			}
			
			item.setClickable(true);
			item.setOnClickListener(this);
			
			mContainer.addView(item);
		}
		
		// findViewById searches the whole tree under root, which by now includes the rows added
		// above.
		mLogisticSwitchOn = (ViewGroup) root.findViewById(R.id.item_switch_on);
		mLogisticSwitchOff = (ViewGroup) root.findViewById(R.id.item_switch_off);
		
		mExit.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		mLogisticTrigger = SpUtil.loadLogistic();
		switchLogistic(mLogisticTrigger);
	}

	@Override
	public void doOnClick(View v) {
		if (v instanceof GeneralItemGenerator) {
			// Ranks without a case are ignored.
			switch (((GeneralItemGenerator) v).getRank()) {
			case 0:
				altFragment(new AccountManagementFragment());
				break;
			case 1:
				// Inverts the current state; switchLogistic both redraws and saves it.
				switchLogistic(mLogisticTrigger ? false : true);
				break;
			case 2:
				cleanCache();
				break;
			case 3:
				altFragment(new AboutUsFragment().setUrl(URL_ABOUT_US));
				break;
			case 4:
				checkUpdate();
				break;
			case 5:
				callUs();
				break;
			}
		} else if (v == mExit) {
			ApplicationInstance.gKillProcess = true;
			mActivity.finish();
		}
	}
	
	/**
	 * The label offers the opposite action, so the turn-off text is shown while the switch is on.
	 * Setting the field and the preference here keeps the screen, mLogisticTrigger and storage in
	 * step after both initData and row clicks.
	 */
	private void switchLogistic(boolean isOn) {
		if (isOn) {
			mLogisticTxt.setText(R.string.settings_turn_off_logistic);
			mLogisticSwitchOn.setVisibility(View.VISIBLE);
			mLogisticSwitchOff.setVisibility(View.GONE);
		} else {
			mLogisticTxt.setText(R.string.settings_turn_on_logistic);
			mLogisticSwitchOn.setVisibility(View.GONE);
			mLogisticSwitchOff.setVisibility(View.VISIBLE);
		}
		
		mLogisticTrigger = isOn;
		
		SpUtil.saveLogistic(isOn);
	}
	
	/**
	 * Wipes the shared preferences and the local database, then shows a completion hint; no
	 * confirmation is asked first.
	 */
	private void cleanCache() {
		SpUtil.del();
		DbUtil.delDb(mActivity);
		
		HintUtil.hint(mActivity, "操作已完成");
	}
	
	private void checkUpdate() {
		// Kept final so both callbacks below can show it.
		final String appVer = SystematicUtil.getAppVersion();
		
		IFactory.getMyInfoInstance(mActivity)
				.checkVersion(appVer, new VolleyAdapter(this) {
					@Override
					protected void onResultOK(Object response) {
						final AppInfo info = GsonUtil.getAppVerInfo(response.toString());
						String msg = "当前版本为： " + appVer;
						msg += "\n服务器最新版本为： " + info.getAppVer();
						msg += "\n更新内容： " + info.getUpdateContent();
						
						// Offers update-now and later choices; the later choice has no listener,
						// so it only closes the dialog.
						HintUtil.dilemma(
								mActivity, msg, "立即更新", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										DownloadCompleteReceiver completeReceiver = new DownloadCompleteReceiver();
										
										// The receiver for DownloadManager's completion broadcast
										// is registered before the download is started, so it is
										// already listening when that broadcast arrives.
										mActivity.registerReceiver(
												completeReceiver,
												new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
										
										VolleyUtil.downLoad(mActivity, completeReceiver, info.getAppPath());
									}
								}, "以后再说", null);
						
						HintUtil.hint(mActivity, msg);
					}
					
					@Override
					protected void onResultError() {
						HintUtil.hint(mActivity, "已经是最新版本：" + appVer);
					}
				});
	}
	
	private void callUs() {
		// Same number as the one shown in the settings row.
		String call = "4000-123-456";
		
		SystematicUtil.ringUp(mActivity, call);
	}
}
