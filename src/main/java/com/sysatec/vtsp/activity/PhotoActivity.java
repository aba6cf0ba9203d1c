/*
 * Hosts a photo screen that swaps two fragments inside R.id.FrameContent, picked by tag strings
 * from resources: the photo2 tag opens a PhotoPagerFrame and any other tag a PhotoHomeFrame.
 * onCreate reads the logo URL list and name from the intent, works out a tile width and shows the
 * photo1 fragment. changeFragment hides the current fragment and either shows a cached one or adds
 * a new one, remembering its tag. The tag is saved on recreation, so the restored fragments are
 * reused and not added again.
 */
package com.sysatec.vtsp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BaseFragmentActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.frame.PhotoHomeFrame;
import com.sysatec.vtsp.frame.PhotoPagerFrame;

import java.util.ArrayList;

public class PhotoActivity extends BaseFragmentActivity {
	/**
	 * Replaced in onCreate by the intent's "logoList" extra, which is null when the sender omitted
	 * it.
	 */
	public ArrayList<String> logoUrls = new ArrayList<String>();
	/**
	 * A third of the stored screen width minus 12, using integer division; e.g. widthVal 1080
	 * gives 1080/3 - 12 = 348.
	 */
	public int imgWith;
	String entName;
	public int selNum = 0;
	private Context mContext;
	FragmentManager mFragmentManager;
	private String lastFragmentTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		logoUrls = getIntent().getStringArrayListExtra("logoList");
		entName = getIntent().getStringExtra("entName");
		mContext = this;
		imgWith = GlobalConfig.widthVal / 3 - 12;
		mFragmentManager = getSupportFragmentManager();
		// After recreation the fragment manager restores its fragments itself, so the initial
		// fragment is added only when no tag was saved.
		if (savedInstanceState != null) {
			lastFragmentTag = savedInstanceState.getString("last-fragment-tag");
		}
		if (lastFragmentTag == null) {
			changeFragment(getResources().getString(R.string.photo1));
		}
	}

	public void changeFragment(String flag) {
		// Asking for the fragment already on top does nothing, so no empty transaction or
		// animation runs.
		if (!flag.equals(lastFragmentTag)) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();

			Fragment fragment = null;
			if (lastFragmentTag != null) {
				fragment = mFragmentManager.findFragmentByTag(lastFragmentTag);
				// Going to photo2 slides in with the push_right animations and going anywhere else
				// uses pop_left; the very first fragment has no previous tag and gets no
				// animation.
				if (flag.equals(getResources().getString(R.string.photo2))) {
					ft.setCustomAnimations(R.anim.push_right_in,
							R.anim.push_right_out);
				} else {
					ft.setCustomAnimations(R.anim.pop_left_in,
							R.anim.pop_left_out);
				}

			}

			if (fragment != null) {
				ft.hide(fragment);
			}
			Fragment currentFragment = mFragmentManager
					.findFragmentByTag(flag);
			// A fragment found by tag is shown again with its state kept; only a missing one is
			// created and added under the tag.
			if (currentFragment != null) {
				currentFragment.setUserVisibleHint(true);
				ft.show(currentFragment);
			} else {
				ft.add(R.id.FrameContent, createFragment(flag), flag);
			}
			lastFragmentTag = flag;
			ft.commit();

		}
	}

	/**
	 * Any tag other than photo2 yields the home fragment, so an unknown tag still produces a
	 * PhotoHomeFrame.
	 */
	private Fragment createFragment(String which) {

		Fragment fragment;

		if (getResources().getString(R.string.photo2).equals(which)) {
			fragment = new PhotoPagerFrame();
		} else {
			fragment = new PhotoHomeFrame();
		}
		fragment.setUserVisibleHint(true);
		return fragment;
	}

	@Override
	public void onResume() {
		// Marks the fragment currently on top as visible again each time the activity resumes.
		if (lastFragmentTag != null) {
			Fragment topFragment = mFragmentManager
					.findFragmentByTag(lastFragmentTag);
			topFragment.setUserVisibleHint(true);
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the top tag so onCreate can tell after recreation that fragments already exist.
		outState.putString("last-fragment-tag", lastFragmentTag);
	}
}
