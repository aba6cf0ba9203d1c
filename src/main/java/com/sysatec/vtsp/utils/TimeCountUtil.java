/*
 * Button countdown for resending a verification code, built on CountDownTimer. Once started,
 * onTick disables the button every interval and shows the remaining seconds with a gray
 * background. onFinish re-enables the button and restores its text and selector background.
 */
package com.sysatec.vtsp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.sysatec.vtsp.R;

/**
 * 类作用: 按钮倒计时工具类
 */
public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private Button btn;

    public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = mActivity;
        this.btn = btn;
    }

    @Override
    @SuppressLint("NewApi")
    public void onTick(long millisUntilFinished) {
        // 每隔countDownInterval毫秒执行一次onTick()
        // 计时过程中显示
        btn.setClickable(false);
        // Integer division truncates, so 59999 ms remaining shows 59.
        btn.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_gray_btn_noradion));
        Spannable span = new SpannableString(btn.getText().toString());// 获取按钮的文字
        // Only the first two characters turn red: the digits for 10 seconds or more, but for a
        // single-digit count like "9秒…" the red covers "9秒".
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 讲倒计时时间显示为红色
        btn.setText(span);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinish() {
        // 计时完毕时触发
        btn.setText("重新获取验证码");
        btn.setClickable(true);
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.selector_white_gray_noradion));
    }

}
