/*
 * Callbacks for the stages of a load: start, failure with an error drawable, or success with the
 * result.
 */
package com.sysatec.vtsp.views.zoonimg;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget<T> {
    /**
     * 加载开始
     */
    void onLoadStarted();

    /**
     * 加载失败
     */
    void onLoadFailed(Drawable errorDrawable);

    /**
     * 加载成功
     */
    void onResourceReady(T resource);
}
