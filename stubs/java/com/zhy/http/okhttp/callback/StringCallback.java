/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): receives a request's outcome on the main
 * thread, the reply body as text or the failure. Written from this app's callers.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
