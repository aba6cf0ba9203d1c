/*
 * Stand-in for okhttputils (com.zhy.http.okhttp): the entry of the request builder chain
 * (OkHttpUtils.post()...build().execute(callback)); the requests are made by okhttp3. Written
 * from this app's callers; only the members they use.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The one client all requests share. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
