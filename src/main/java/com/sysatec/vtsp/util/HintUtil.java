/*
 * Shows short user-facing messages. hint puts up a long-duration toast from a string resource id
 * or from text, and the other helpers route fixed messages through it; some use the application
 * instance as context, so they need no Activity. dilemma and dialogToWifiSetting build
 * AlertDialogs instead. noNetwork uses the ApplicationInstance.gNetworkFocus flag so that its
 * toast is not repeated while the flag stays set.
 */
package com.sysatec.vtsp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.bean.zombie.ResultCode;

@SuppressWarnings("deprecation")
public class HintUtil {
	public static final String HINT_INFO_LACK = "数据不完整，系统拒绝存储";
	public static final String HINT_FINISH = "操作已完成";
	public static final String HINT_SUCCEED = "操作成功";
	public static final String HINT_COMING = "此功能尚未开放，敬请期待下一个版本";
	public static final String HINT_AUTH_CODE = "验证码已发送，请注意查收";
	public static final String HINT_NO_MOTOR = "未检测到默认车辆，请先注册车辆";
	public static final String HINT_CODE_ERROR = "警告！警告！";
	public static final String HINT_NO_GPS = "定位失败，原因可能是您未开启Gps定位且无网络连接，应用部分功能将不可用";

	public static void hint(Context ctx, int strId) {
		Toast.makeText(ctx, strId, Toast.LENGTH_LONG).show();
	}

	public static void hint(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Each button runs the listener given for it; a null listener leaves that button only
	 * dismissing the dialog.
	 */
	public static void dilemma(Activity ctx, String msg, String pName, DialogInterface.OnClickListener pListener,
			String nName, DialogInterface.OnClickListener nListener) {
		new AlertDialog.Builder(ctx).setMessage(msg).setPositiveButton(pName, pListener).setNegativeButton(nName,
				nListener).show();
	}

	public static void noNetwork(Context ctx) {
		// The toast is shown only while the flag is false, and then the flag is set, so a run of
		// calls gives one toast until the flag goes back to false.
		if (!ApplicationInstance.gNetworkFocus) {
			hint(ctx, R.string.hint_no_network);
			ApplicationInstance.gNetworkFocus = true;
		}
	}

	public static void comingSoon(Context ctx) {
		hint(ctx, HINT_COMING);
	}

	public static void networkError() {
		hint(ApplicationInstance.getInstance(), R.string.hint_network_error);
	}

	public static void hintNoMotor() {
		hint(ApplicationInstance.getInstance(), HINT_NO_MOTOR);
	}

	public static void codeError(Activity ctx) {
		hint(ctx, HINT_CODE_ERROR);
	}

	/**
	 * A null result code gets a generic busy-network message; otherwise the code's toString text
	 * is shown.
	 */
	public static void resultCodeError(ResultCode resultCode) {
		if (resultCode == null) {
			hint(ApplicationInstance.getInstance(), "网络繁忙，请稍后再试");
			return;
		}
		hint(ApplicationInstance.getInstance(), resultCode.toString());
	}

	/**
	 * 跳转到网络设置页面
	 * @param ctx 所处Activity引用
	 */
	public static void dialogToWifiSetting(final Activity ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("提示").setMessage("连接不到网络。").setPositiveButton("确定", new
				DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// ctx is final so that the click listener can use it to open the system Wi-Fi
				// settings screen; the dialog has no cancel button.
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				ctx.startActivity(intent);
			}
		});
		builder.create().show();
	}
}
