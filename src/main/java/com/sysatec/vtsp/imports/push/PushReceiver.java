/*
 * Handles callbacks from the Baidu push service. onBind stores the device and channel identifiers
 * in static fields for other code to read. onNotificationArrived reacts only to order
 * notifications: a description containing the payment-success text moves the current target
 * fragment to PaySucceedFragment, and any other description shows a payment-failed hint. Tapping a
 * notification opens EntryActivity, and the tag, message and unbind callbacks only print their
 * arguments.
 */
package com.sysatec.vtsp.imports.push;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp._entry.EntryActivity;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.fragment.module.PaySucceedFragment;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.util.HintUtil;

import java.util.List;

public class PushReceiver extends PushMessageReceiver {
    /**
     * Hold the s1 and s2 arguments from the most recent onBind call; they are public and static,
     * so any code can read them without a receiver instance.
     */
    public static String sDeviceNo, sChannelNo;

    @Override
    public void onBind(Context context, int i, String s, String s1, String s2, String s3) {
        System.out.println("PushReceiver.onBind");
        System.out.println("context = [" + context + "], i = [" + i + "], s = [" + s + "], s1 = [" + s1 + "], s2 = [" + s2 + "], s3 = [" + s3 + "]");
        sDeviceNo = s1;
        sChannelNo = s2;
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context       上下文
     * @param message       推送的消息
     * @param customContent 自定义内容
     */
    @Override
    public void onMessage(Context context, String message, String customContent) {
        System.out.println("PushReceiver.onMessage");
        System.out.println("context = [" + context + "], s = [" + message + "], s1 = [" + customContent + "]");
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context       上下文
     * @param title         推送的通知的标题
     * @param description   推送的通知的描述
     * @param customContent 自定义内容
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {
        // The literal is on the left of equals, so a null title simply skips the order handling.
        if ("订单通知消息".equals(title)) {
            // A null description, or one without the payment-success text, falls to the else
            // branch and is treated as a failed payment.
            if (description != null && description.contains("付款成功")) {
                // The target fragment is a global set elsewhere; when none is set, a success
                // notification is ignored and the logging below is skipped too.
                BaseFragment fragment = ApplicationInstance.gTargetFragment;
                if (fragment == null) return;
                // Ends the pending state that VolleyUtil.addToQueue starts with onPendingStart,
                // before the screen changes.
                BaseFragment.onPendingFinish();
                // Exceptions from the fragment swap are logged rather than thrown, so the push
                // callback never fails because of UI state.
                try {
                    fragment.altFragment(new PaySucceedFragment());
                } catch (Exception e) {
                    Loggi.print(e);
                }
            } else {
                try {
                    BaseFragment fragment = ApplicationInstance.gTargetFragment;
                    // Uses the fragment's activity for the hint when one is available, otherwise
                    // the receiver's own context.
                    Context hintContext = fragment == null ? context : fragment.getActivity();
                    HintUtil.hint(hintContext, "支付失败");
                } catch (Exception e) {
                    Loggi.print(e);
                }
            }
        }
        // Reached for every notification whatever its title, except the success case with no
        // target fragment, which returns early.
        System.out.println("PushReceiver.onNotificationArrived");
        System.out.println("context = [" + context + "], s = [" + title + "], s1 = [" + description + "], s2 = [" + customContent + "]");
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context       上下文
     * @param title         推送的通知的标题
     * @param description   推送的通知的描述
     * @param customContent 自定义内容
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {
        Intent intent = new Intent(context, EntryActivity.class);
        // The receiver's context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        System.out.println("PushReceiver.onNotificationClicked");
        System.out.println("context = [" + context + "], s = [" + title + "], s1 = [" + description + "], s2 = [" + customContent + "]");
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码
     * @param sucessTags 设置成功的tag
     * @param failTags   设置失败的tag
     * @param requestId  请求id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        // Only logs; errorCode and the tag lists are not acted on.
        System.out.println("PushReceiver.onSetTags");
        System.out.println("context = [" + context + "], i = [" + errorCode + "], list = [" + sucessTags + "], list1 = [" + failTags + "], s = [" + requestId + "]");
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码
     * @param sucessTags 成功删除的tag
     * @param failTags   删除失败的tag
     * @param requestId  请求id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        System.out.println("PushReceiver.onDelTags");
        System.out.println("context = [" + context + "], i = [" + errorCode + "], list = [" + sucessTags + "], list1 = [" + failTags + "], s = [" + requestId + "]");
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      当前应用设置的所有tag。
     * @param requestId 请求id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        System.out.println("PushReceiver.onListTags");
        System.out.println("context = [" + context + "], i = [" + errorCode + "], list = [" + tags + "], s = [" + requestId + "]");
    }

    @Override
    public void onUnbind(Context context, int i, String s) {
        System.out.println("PushReceiver.onUnbind");
        System.out.println("context = [" + context + "], i = [" + i + "], s = [" + s + "]");
    }
}
