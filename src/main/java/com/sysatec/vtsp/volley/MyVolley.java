package com.sysatec.vtsp.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley RequestQueue, made from the application Context at start.
 */
public class MyVolley {

    private static RequestQueue mRequestQueue;

    /**
     * Called by the Application at start; later calls keep the queue already made.
     */
    public static synchronized void init(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new IllegalStateException("MyVolley.init was not called");
        }
        return mRequestQueue;
    }
}
