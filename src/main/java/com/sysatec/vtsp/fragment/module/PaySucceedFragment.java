/*
 * Confirms a payment by showing the appointment time and place of the order held in
 * ApplicationInstance.gDataSub, with a button that opens the order list.
 */
package com.sysatec.vtsp.fragment.module;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.basic.Indent;
import com.sysatec.vtsp.fragment.base.BaseModuleFragment;
import com.sysatec.vtsp.util.FormatUtil;
import com.sysatec.vtsp.views.NavigationBar;

public class PaySucceedFragment extends BaseModuleFragment {

    TextView mTime;
    TextView mPlace;
    Button   mBtn;

    @Override
    protected void backToMain() {
        // Back finishes the hosting activity itself, using the slide-right animations.
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void doOnClick(View v) {
        if(v == mBtn){
            altFragment(new IndentFragment());
        }
    }

    @Override
    protected void initViews(View root) {
        mTime = (TextView)root.findViewById(R.id.pay_suc_time);
        mPlace = (TextView)root.findViewById(R.id.pay_suc_place);
        mBtn = (Button)root.findViewById(R.id.pay_suc_btn);
        mBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // gDataSub must hold an Indent here; any other type makes this cast throw
        // ClassCastException.
        Indent i = (Indent)ApplicationInstance.gDataSub;
        String time = getString(R.string.pay_suc_time);
        // The place line is the pay_suc_place text with the order's enterprise name filled in.
        String place = getString(R.string.pay_suc_place,i.getEntName());
        // The appointment time, its pattern and the pay_suc_time text all go to
        // FormatUtil.parseDate, and its result is what is shown.
        time = FormatUtil.parseDate(i.getAppointTime(),"yyyy-MM-dd HH:mm:ss",time);
        mTime.setText(time);
        mPlace.setText(place);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_pay_succeed;
    }

    @Override
    protected void initNavigationBar() {
        mNavigationBar = new NavigationBar(this, R.string.title_indent_succeed);
    }
}
