/*
 * Stand-in for the image selector library (com.yongchun.library): names the file a camera shot
 * is written to. Written from this app's callers; only the members they use.
 */
package com.yongchun.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * A new, not yet written .jpg in the app's own pictures folder (external files dir, or the
     * internal one when there is no external storage); no permission is needed to write there.
     */
    public static File createCameraFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
