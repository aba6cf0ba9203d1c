/*
 * Shows a titled screen whose list has one row per entry in the shared GlobalConfig.vehicleList.
 * Each row shows that vehicle's carNo and a fixed next-maintenance label. Tapping a row opens
 * AddCarPlan, and the top-right text control closes the screen. The adapter reads the global list
 * on every call instead of keeping a copy, so the list's contents must stay stable while it is on
 * screen.
 */
package com.sysatec.vtsp.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.utils.StringUtils;
import com.sysatec.vtsp.utils.UiUtils;

public class HomePlan extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.mylist)
    ListView mylist;

    @Override
    public int bindLayout() {
        return R.layout.activity_homeplan;
    }

    @Override
    public void initView(View view) {
        basetopCenter.setText("维护计划");
        mylist.setAdapter(new PlanAdapter());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAction() {
        basetopRight.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.basetop_right:
                finish();
                break;
        }
    }

    class PlanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is 0 whenever StringUtils.HaveListData rejects the list, so getView is not
            // called for such a list. Otherwise the size bounds the position that getView uses to
            // index the list.
            return StringUtils.HaveListData(GlobalConfig.vehicleList)
                    ? GlobalConfig.vehicleList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call and convertView is not used, so every row gets
            // its own click listener.
            View view = View.inflate(mContext, R.layout.item_mycarlib_ok, null);
            view.findViewById(R.id.itemToHealth);
            TextView carNo = (TextView) view.findViewById(R.id.carNo);
            TextView nextRemide = (TextView) view.findViewById(R.id.nextRemide);
            View carListParent=view.findViewById(R.id.carListParent);
            carListParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries no extras, so AddCarPlan is not told which vehicle row
                    // was tapped.
                    Intent addCarPlan=new Intent(mContext,AddCarPlan.class);
                    startActivity(addCarPlan);
                }
            });
            carNo.setText(UiUtils.returnNoNullStr(
                    GlobalConfig.vehicleList.get(position).carNo));
            nextRemide.setText("下次维护时间：");
            return view;
        }
    }
}
