/*
 * Drives a row of five star image buttons inside a given root view as a rating display, optionally
 * enlarged and optionally tappable. The constructors collect the stars and record the giant flag
 * before the first setStarLevel, which picks light or dark images by that flag. After
 * setClickable, tapping a star sets the level to its 1-based position.
 */
package com.sysatec.vtsp.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;

import java.util.ArrayList;
import java.util.List;

public class StarsWrapper implements View.OnClickListener {
    int mStarCount;
    boolean mIsGiant;
    List<ImageButton> mStars;

    @Override
    public void onClick(View v) {
        // List index i maps to level i+1, so tapping the third star gives level 3 and lights stars
        // one to three.
        for (int i = 0; i < mStars.size(); i++) {
            if (v == mStars.get(i)) {
                setStarLevel(i+1);
                break;
            }
        }
    }

    /**
     * Defaults to level 1 at normal size.
     */
    public StarsWrapper(View root) {
        this(root, 1, false);
    }

    public StarsWrapper(View root, boolean isGiant) {
        this(root, 1, isGiant);
    }

    public StarsWrapper(View root, int starLevel) {
        this(root, starLevel, false);
    }

    public StarsWrapper(View root, int starLevel, boolean isGiant) {
        init(root, isGiant);
        setStarLevel(starLevel);
    }

    private void init(View root, boolean isGiant) {
        mStars = new ArrayList<>();
        mStars.add((ImageButton) root.findViewById(R.id.star_1));
        mStars.add((ImageButton) root.findViewById(R.id.star_2));
        mStars.add((ImageButton) root.findViewById(R.id.star_3));
        mStars.add((ImageButton) root.findViewById(R.id.star_4));
        mStars.add((ImageButton) root.findViewById(R.id.star_5));
        for(ImageButton star:  mStars) {
            if (isGiant) {
                // Edits the existing layout params in place, setting width and height to the
                // general_icon_line_50 dimension truncated to whole pixels.
                ViewGroup.LayoutParams params = star.getLayoutParams();
                float dimen =
                        ApplicationInstance.getInstance().getResources().getDimension(R.dimen.general_icon_line_50);
                        params.width = (int) dimen;
                        params.height = (int) dimen;
                star.setImageResource(R.mipmap.shop_large_star_light);
            }
        }

        // Assigned before the constructor calls setStarLevel, which chooses between the large and
        // normal image sets by this flag.
        mIsGiant = isGiant;
    }

    public void setClickable() {
        for (int i = 0; i < mStars.size(); i++) {
            ImageButton star = mStars.get(i);
            star.setOnClickListener(this);
        }
    }

    /**
     * Expects a level from 0 to 5. For example, level 2 lights stars one and two and darkens three
     * to five, while level 0 darkens all five.
     */
    public void setStarLevel(int starLevel) {
        mStarCount = starLevel;
        int i = 0;
        for (; i < mStarCount; i++) {
            if (mIsGiant)
                mStars.get(i).setImageResource(R.mipmap.shop_large_star_light);
            else
                mStars.get(i).setImageResource(R.mipmap.shop_star_light);
        }
        for (i = mStarCount; i < mStars.size(); i++) {
            if (mIsGiant)
                mStars.get(i).setImageResource(R.mipmap.shop_large_star_dark);
            else
                mStars.get(i).setImageResource(R.mipmap.shop_star_dark);

        }
    }

    public int getStarLevel() {
        return mStarCount;
    }
}
