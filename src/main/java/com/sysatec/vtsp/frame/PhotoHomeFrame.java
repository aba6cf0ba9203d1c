/*
 * Shows the host PhotoActivity's logoUrls as a grid of square thumbnails. Tapping a cell stores
 * its position in the activity's selNum and asks the activity to switch to the fragment named by
 * the photo2 string, which reads selNum from there. The back button closes the whole activity.
 */
package com.sysatec.vtsp.frame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.PhotoActivity;
import com.sysatec.vtsp.utils.StringUtils;

public class PhotoHomeFrame extends Fragment {
    private Context mContext;
    private PhotoActivity mActivity;
    private View mView;
    private View goback;
    private TextView basetop_center;

    public GridView gridView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // The host must be a PhotoActivity. Both the adapter and the click handler read its
        // logoUrls, selNum and imgWith.
        mActivity = (PhotoActivity) getActivity();
        mView = View.inflate(mContext, R.layout.photo_home, null);

        goback = mView.findViewById(R.id.basetop_goback);
        goback.setOnClickListener(BtnOnClickListener);
        basetop_center = (TextView) mView.findViewById(R.id.basetop_center);
        basetop_center.setText("企业环境");

        gridView = (GridView) mView.findViewById(R.id.gridview);
        gridView.setFocusable(false);
        gridView.setAdapter(new MyListAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // selNum is written before changeFragment, so the next fragment can open at the
                // tapped picture.
                mActivity.selNum = position;
                mActivity.changeFragment(getResources().getString(R.string.photo2));
            }
        });

        return mView;
    }

    private class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty logoUrls gives an empty grid instead of an exception.
            return StringUtils.HaveListData(mActivity.logoUrls) ? mActivity.logoUrls.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = View.inflate(mContext, R.layout.item_imgview, null);
            ImageView iv = (ImageView) (view.findViewById(R.id.ItemImg));
            // Each URL goes through getHttpUrl before Glide loads it. iconload is shown while the
            // image loads and loaderr if loading fails.
            Glide.with(mContext).load(StringUtils.getHttpUrl(mActivity.logoUrls.get(position))).error(R.drawable.loaderr)
                    .placeholder(R.drawable.iconload).into(iv);

            // Each cell is made square, imgWith pixels wide and high, using the size supplied by
            // the activity.
            iv.setLayoutParams(new AbsListView.LayoutParams(mActivity.imgWith, mActivity.imgWith));

            return view;
        }

    }

    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basetop_goback:
                    // Closes the activity instead of returning to another fragment.
                    mActivity.finish();
                    break;

                default:
                    break;
            }
        }
    };

}
