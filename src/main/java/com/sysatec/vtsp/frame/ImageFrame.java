package com.sysatec.vtsp.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.utils.StringUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the photo pager: a zoomable image. Its address comes in the arguments under
 * IMG_URL; without one the page shows the load-error picture.
 */
public class ImageFrame extends Fragment {
    public static final String IMG_URL = "imgUrl";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PhotoView photoView = new PhotoView(getActivity());
        String url = getArguments() == null ? null : getArguments().getString(IMG_URL);
        if (StringUtils.isEmpty(url)) {
            photoView.setImageResource(R.drawable.loaderr);
        } else {
            Glide.with(this).load(StringUtils.getHttpUrl(url))
                    .error(R.drawable.loaderr).placeholder(R.drawable.iconload)
                    .into(photoView);
        }
        return photoView;
    }
}
