/*
 * Shows the host PhotoActivity's logoUrls full screen in a swipeable pager, starting at the
 * picture stored in selNum. A text view shows the picture count and current position.
 * setUserVisibleHint jumps back to selNum whenever the fragment becomes visible again after
 * creation. The back button asks the activity to switch to the fragment named by the photo1
 * string.
 */
package com.sysatec.vtsp.frame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.PhotoActivity;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.views.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerFrame extends Fragment {
    private Context mContext;
    private PhotoActivity mActivity;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // The host must be a PhotoActivity, because logoUrls and selNum are read from it.
        mActivity = (PhotoActivity) getActivity();
        mView = View.inflate(mContext, R.layout.photo_pager, null);

        goback = mView.findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        numTv = (TextView) mView.findViewById(R.id.numTv);
        mPager = (HackyViewPager) mView.findViewById(R.id.PhotoVp);
        // Gets one entry per URL. Only the list's size is used, as the total shown in numTv.
        fragments = new ArrayList<>();
        for (int i = 0; i < mActivity.logoUrls.size(); i++) {
            fragments.add(new ImageFrame());
        }
        mPager.setAdapter(new SamplePagerAdapter());
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the total, a slash, then the 1-based position. For example, 5 pictures
                // with page index 2 selected gives "5/3".
                numTv.setText(fragments.size() + "/" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Set before the first jump so that later setUserVisibleHint calls know mPager is ready.
        initOk = true;
        mPager.setCurrentItem(mActivity.selNum);
        // Called after setCurrentItem so the counter always matches selNum, even if no page-change
        // event fires.
        numTv.setText(fragments.size() + "/" + (mActivity.selNum + 1));
        return mView;
    }

    private HackyViewPager mPager;
    private List<Fragment> fragments;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.log("==============================");
        // This hint can arrive before onCreateView, so the jump happens only once initOk is set
        // and both the activity and the pager are present.
        if (isVisibleToUser && initOk && !StringUtils.isEmptyObj(mActivity) && !StringUtils.isEmptyObj(mPager)) {
            LogUtils.log("===============isVisibleToUser===============");
            mPager.setCurrentItem(mActivity.selNum);
        }else {
            LogUtils.log("===============No isVisibleToUser===============");
        }
    }

    private boolean initOk = false;

    /**
     * Each page is a PhotoView that is itself returned as the page object, so isViewFromObject
     * checks identity and destroyItem removes that same view.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return StringUtils.HaveListData(mActivity.logoUrls) ? mActivity.logoUrls
                    .size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new PhotoView is built for each page that is created and removed again in
            // destroyItem. It uses the same URL handling and placeholder images as the grid.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(mContext)
                    .load(StringUtils.getHttpUrl(mActivity.logoUrls.get(position)))
                    .error(R.drawable.loaderr).placeholder(R.drawable.iconload)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    private View goback;
    private TextView numTv;

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    // Returns to the grid fragment instead of closing the activity.
                    mActivity.changeFragment(getResources().getString(R.string.photo1));
                    break;

                default:
                    break;
            }
        }
    };

}
