/*
 * Turns raw Volley responses into a JSON string for subclasses. Each response is decrypted with
 * BackAES, parsed by Gson into BaseCallBack to read resultCode, and passed to onResultOK. Empty
 * responses become a resultCode 5000 JSON and exceptions during parsing become 7000, so subclasses
 * also see these failures through onResultOK. Network failures arrive in onErrorResponse, which
 * calls onResultError and then logs which kind of error occurred.
 */
package com.sysatec.vtsp.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.bean.BaseCallBack;
import com.sysatec.vtsp.secret.BackAES;
import com.sysatec.vtsp.utils.LogUtils;
import com.sysatec.vtsp.utils.UiUtils;

public abstract class VolleyInstance implements Response.Listener, Response.ErrorListener {
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected Context ctx;

    public VolleyInstance(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onResponse(Object response) {
        if (UiUtils.isEmptyObj(response)) {
            LogUtils.log("volley 返回空对象");
            // An empty response skips decryption and still reaches onResultOK, carrying resultCode
            // 5000.
            onResultOK("{\"resultCode\":\"" + 5000 + "\"}");
        } else {
            // Decryption runs outside the try block, so an exception here is not turned into
            // resultCode 7000.
            String jsonStr = BackAES.decrypt(response.toString(), "YOUR_AES_KEY_16B", 0);
            try {
                // 获取基类返回的返回码
                BaseCallBack baseBean = GlobalConfig.gsonGlobal.fromJson(jsonStr, BaseCallBack.class);
                /**
                 * 如果服务器的返回结果为空，返回 5000 结果码
                 */
                if (UiUtils.isEmptyObj(jsonStr)) {
                    // Both emptiness checks on the decrypted text give the same 5000 result.
                    onResultOK("{\"resultCode\":\"" + 5000 + "\"}");
                } else if (UiUtils.isEmpty(jsonStr)) {
                    onResultOK("{\"resultCode\":\"" + 5000 + "\"}");
                } else if (baseBean.resultCode.equals("1100")) {
                    // 标记需要下载新版本应用
                    if (!GlobalConfig.isDownLoadApp) {
                        // Code 1100 only sets the global download flag, and no callback reaches
                        // the subclass.
                        GlobalConfig.isDownLoadApp = true;
                    }
                } else {
                    // Every other code passes the decrypted JSON on to the subclass unchanged.
                    onResultOK(UiUtils.returnNoNullStr(jsonStr));
                }
            } catch (Exception e) {
                LogUtils.log("报异常了");
                // Malformed JSON, or JSON without a resultCode that makes equals fail, ends here
                // as resultCode 7000.
                onResultOK("{\"resultCode\":\"" + 7000 + "\"}");
            }
        }
    }

    protected abstract void onResultError();

    protected abstract void onResultOK(String jsonStr);

    @Override
    public void onErrorResponse(VolleyError error) {
        // The subclass is told first, so every error type reaches onResultError before any
        // logging.
        onResultError();
        LogUtils.log("onErrorResponse" + error);

        if (error instanceof NetworkError) {
            LogUtils.log("NetworkError");
        } else if (error instanceof ServerError) {
            LogUtils.log("ServerError" + error.networkResponse.statusCode);
        } else if (error instanceof AuthFailureError) {
            LogUtils.log("AuthFailureError");
        } else if (error instanceof ParseError) {
            LogUtils.log("ParseError");
        } else if (error instanceof NoConnectionError) {
            LogUtils.log("NoConnectionError");
        } else if (error instanceof TimeoutError) {
            LogUtils.log("TimeoutError");
        } else {
            LogUtils.log("其他");
        }
    }
}
