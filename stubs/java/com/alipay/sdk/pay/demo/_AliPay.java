// Stand-in for the Alipay demo wrapper _AliPay. It builds a plain order string from the given
// values (unsigned: no merchant key is had here), runs PayTask.pay on a worker thread and reports
// the answer on the main looper: 9000 paid, 8000 waiting, anything else failed. PayTask is a
// stand-in too and answers unpaid.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

public class _AliPay {
    public interface OnFinishListener {
        void onSucceed();

        void onWaiting();

        void onFailed();
    }

    public static void pay(final Activity activity, String subject, String body, String price,
                           String outTradeNo, String notifyUrl, String timeout,
                           final OnFinishListener listener) {
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject
                + "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
                + "\"&it_b_pay=\"" + timeout + "\"";
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String status = resultStatus(new PayTask(activity).pay(orderInfo, true));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            listener.onSucceed();
                        } else if ("8000".equals(status)) {
                            listener.onWaiting();
                        } else {
                            listener.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    private static String resultStatus(String result) {
        String key = "resultStatus={";
        int start = result.indexOf(key);
        if (start < 0) {
            return "";
        }
        start += key.length();
        return result.substring(start, result.indexOf('}', start));
    }
}
