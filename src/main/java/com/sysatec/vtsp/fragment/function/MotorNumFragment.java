/*
 * Lets the user pick a plate prefix in two steps: a three-column grid of provinces, then a
 * six-column letter grid that slides up over it. chosenProvince is the shared state: a province
 * tap sets it to the text before "(", and a letter tap replaces everything after its first
 * character with that letter. Confirm, enabled by a letter tap, puts the result in gData, sets
 * gBool and calls altFragment(null). The close button slides the letter panel away and disables
 * Confirm.
 */
package com.sysatec.vtsp.fragment.function;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp._entry.Constants;
import com.sysatec.vtsp.adapter.BaseAdapterRcc;
import com.sysatec.vtsp.adapter.MotorNumMainAdapter;
import com.sysatec.vtsp.adapter.MotorNumSubAdapter;
import com.sysatec.vtsp.fragment.base.BaseFunctionFragment;
import com.sysatec.vtsp.util.SystematicUtil;
import com.sysatec.vtsp.views.NavigationBar;

import java.util.Arrays;
import java.util.List;

public class MotorNumFragment extends BaseFunctionFragment {

    BaseAdapterRcc mainAdapter;
    BaseAdapterRcc subAdapter;

    RecyclerView mainRecyclerView;
    RecyclerView subRecyclerView;

    List<String> provinceList;
    List<String> alphabetList;

    // Chosen province prefix, later followed by the chosen letter
    String chosenProvince;

    // Fields
    ImageButton mBtnClose;
    Button mBtnConfirm;
    View mSubContainer;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_motor_num;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_motor_number);
    }
    @Override
    public void doOnClick(View v) {
        if (v == mBtnClose) {
            hideAlphabet();
        } else if (v == mBtnConfirm) {
            // Return the chosen number prefix through gData
            ApplicationInstance.gBool = true;
            ApplicationInstance.gData = chosenProvince;
            altFragment(null);
        }
    }

    /*
     * Update adapter, show alphabet list
     */
    void showAlphabet() {
        int height = SystematicUtil.getDeviceHeight(mActivity);
        initAlphabetAdapter();

        // The panel starts one screen height below its place and ends at 0, so it slides up from
        // off screen in 400 ms; setFillAfter keeps it at the end position.
        TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // initData leaves the panel GONE, so it becomes visible only when the slide
                // begins.
                mSubContainer.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        anim.setDuration(400);
        anim.setFillAfter(true);
        mSubContainer.startAnimation(anim);
    }

    void hideAlphabet() {
        int height = SystematicUtil.getDeviceHeight(mActivity);
        // Disabling Confirm forces a new letter tap before the next confirm, because
        // onAlphabetItemClick is what enables it again.
        mBtnConfirm.setEnabled(false);

        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, height);
        anim.setDuration(400);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding has no fill-after; setting GONE at the end removes the panel rather than
                // leaving it translated off screen.
                mSubContainer.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mSubContainer.startAnimation(anim);
    }

    void onProvinceItemClick(int position) {
        // Keeps the text up to the first "(", so an entry "ab(cd)" gives "ab". An entry without
        // "(" makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        chosenProvince = provinceList.get(position).substring(0, provinceList.get(position).indexOf("("));
        showAlphabet();
    }

    void onAlphabetItemClick(int position) {
        // Only the first character is kept before the letter is appended, so repeated letter taps
        // replace the letter: "a" then B gives "aB", and then C gives "aC". A province prefix
        // longer than one character is cut to its first character here.
        chosenProvince = chosenProvince.substring(0, 1) + alphabetList.get(position);
        if (!mBtnConfirm.isEnabled())
            mBtnConfirm.setEnabled(true);
    }
    /*
     ******************** Init, set up recycler adapters ***********************/
    /*
     * First time set up
     */
    void initProvinceAdapter() {
        mainAdapter = new MotorNumMainAdapter(provinceList, this);
        mainAdapter.setOnItemClickListener(new BaseAdapterRcc.BaseListener() {
            @Override
            public void onItemClick(int position) {
                onProvinceItemClick(position);
            }
        });
        mainRecyclerView.setAdapter(mainAdapter);
    }

    /*
     * Update set up
     */
    void initAlphabetAdapter() {
        // A new adapter is built on every show so that it receives the current chosenProvince.
        subAdapter = new MotorNumSubAdapter(alphabetList, this, chosenProvince);
        subAdapter.setOnItemClickListener(new BaseAdapterRcc.BaseListener() {
            @Override
            public void onItemClick(int position) {
                onAlphabetItemClick(position);
            }
        });
        subRecyclerView.setAdapter(subAdapter);
    }

    @Override
    protected void initViews(View root) {
        mBtnClose = (ImageButton) root.findViewById(R.id.img_close);
        mBtnConfirm = (Button) root.findViewById(R.id.btn);
        mSubContainer = root.findViewById(R.id.sub_container);
        mBtnClose.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // doOnClick has no branch for the panel, so taps on it do nothing.
        mSubContainer.setOnClickListener(this);

        mainRecyclerView = BaseAdapterRcc.genGridRecyclerView(root, R.id.main_list, 3);
        subRecyclerView = BaseAdapterRcc.genGridRecyclerView(root, R.id.sub_list, 6);
    }

    @Override
    protected void initData() {
        provinceList = Arrays.asList(Constants.PROVINCES);
        alphabetList = Arrays.asList(Constants.ALPHABAT);

        mSubContainer.setVisibility(View.GONE);
        initProvinceAdapter();
    }

}
