/*
 * Contract for loading a Bitmap from a path into a MySimpleTarget for a Fragment, with clearMemory
 * and onStop hooks.
 */
package com.sysatec.vtsp.views.zoonimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface IZoomMediaLoader {

    void displayImage(@NonNull Fragment context, @NonNull String path, @NonNull MySimpleTarget<Bitmap> MySimpleTarget);

    void clearMemory(@NonNull Context c);

    void onStop(@NonNull Fragment context);
}
