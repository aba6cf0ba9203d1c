// Stand-in for the UnionPay payment plugin's payment screen. It shows nothing and takes no money:
// it finishes at once, returning the extra "pay_result" with UPPayAssistEx's answer ("cancel",
// unpaid, unless a test in this package changed it). Needs a manifest entry:
//   <activity android:name="com.unionpay.UPPayActivity"
//       android:theme="@android:style/Theme.NoDisplay" />
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.payResult);
        setResult(RESULT_OK, data);
        finish();
    }
}
