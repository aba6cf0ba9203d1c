/*
 * Shows a static about screen: initView sets the top bar title, a version label built from "V"
 * plus GlobalConfig's version name and suffix, and the footer text, and wires the back button,
 * whose listener closes the screen.
 */
package com.sysatec.vtsp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.BasicActivity;
import com.sysatec.vtsp.base.GlobalConfig;

/**
 * @用途 关于车老板
 */
public class AboutUsActivity extends BasicActivity {
    @BindView(R.id.basetop_goback)
    ImageButton basetopGoback;
    @BindView(R.id.basetop_center)
    TextView basetopCenter;
    @BindView(R.id.basetop_right)
    TextView basetopRight;
    @BindView(R.id.bottom_text)
    TextView bottomText;
    @BindView(R.id.appVer)
    TextView appVer;

    @Override
    public int bindLayout() { return R.layout.activity_aboutus;}

    @Override
    public void initView(View view) {
        basetopGoback.setOnClickListener(BtnOnClickListener);
        basetopCenter.setText("关于车老板");
        // The label joins the three parts with no separator, so a version name 2.1 with an empty
        // suffix shows V2.1.
        appVer.setText("V"+GlobalConfig.VERSION_NAME+GlobalConfig.BugName);
        bottomText.setText("@示例科技");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAction() {

    }

    /**
     * 绑定监听
     */
    View.OnClickListener BtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the back button is given this listener, so basetop_goback is the one live case
            // and any other id falls to default and does nothing.
            switch (v.getId()) {
                case R.id.basetop_goback:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
