/*
 * Base listener for Volley string requests. Each response body is parsed into a ResultCode by
 * GsonUtil. SUCCESS goes to onResultOK, while any other code goes to onResultError and then a
 * result-code hint. Network errors show a hint. Every path calls onPendingFinish, which balances
 * the onPendingStart done when VolleyUtil.addToQueue enqueues a request.
 */
package com.sysatec.vtsp.imports.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysatec.vtsp.bean.zombie.ResultCode;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.util.GsonUtil;
import com.sysatec.vtsp.util.HintUtil;

public abstract class VolleyAdapter implements Response.Listener, Response.ErrorListener {
    protected BaseFragment ctx;

    public VolleyAdapter(BaseFragment ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onResponse(Object response) {
        ResultCode resultCode = GsonUtil.getResultCode(response.toString());
        if (ResultCode.SUCCESS.equals(resultCode)) {
            onResultOK(response);
        } else {
            onResultError();
            // The hint is shown after the subclass has reacted to the failure.
            HintUtil.resultCodeError(resultCode);
        }
        BaseFragment.onPendingFinish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        HintUtil.networkError();
        BaseFragment.onPendingFinish();
    }

    protected abstract void onResultOK(Object o);

    protected abstract void onResultError();
}
