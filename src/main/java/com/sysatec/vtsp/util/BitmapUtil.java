/*
 * Decodes image files from local paths into bitmaps, and keeps a static list of image URLs that
 * can be cut down to its newest entries. The pending-load methods share two pieces of static
 * state: the trigger flag and the imgs list. initPendingLoad must run before doPendingLoad,
 * because imgs stays null until it does. preparePendingLoad appends only while the flag is READY,
 * and that append moves the flag to WORKING.
 */
package com.sysatec.vtsp.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Support bitmap loading
 */
public class BitmapUtil {
    
    public static interface OnBitmapReadyListener { //图片加载完成接口,当图片加载完成的时候也只会调用此回调
        void onBitmapReady(Bitmap bitmap);
    }
    
    /**
     * Returns whatever BitmapFactory.decodeFile gives, which is null when the path cannot be
     * decoded.
     */
    public static Bitmap getLocalBitmap(String url) { // 从文件中获取本地图片
        return android.graphics.BitmapFactory.decodeFile(url);
    }
    
    public static void downloadImg(final String uUrl, final String lUrl, final OnBitmapReadyListener listener) {
    }
    
    /**
     * The three values of pendingTrigger: idle, ready to collect URLs, and collecting.
     */
    private static final int TRIGGER_NULL = 0;
    private static final int TRIGGER_READY = 1;
    private static final int TRIGGER_WORKING = 2;
    private static int pendingTrigger;

    public static List<String> imgs; //图片集合
    
    /**
     * From a non-idle state this only resets the flag to idle and leaves the list untouched, so a
     * second call is needed to mark it ready and empty the list.
     */
    public static void initPendingLoad(int maxAsyncTask) { //初始化图片集合
        if (pendingTrigger != TRIGGER_NULL) {
            stopPendingLoad();
        } else {
            pendingTrigger = TRIGGER_READY;
            if (imgs == null) {
                imgs = new ArrayList<String>();
            } else {
                imgs.clear();
            }
        }
    }
    
    public static void preparePendingLoad(String url) { //为图片集合中添加图片url
        if (pendingTrigger == TRIGGER_READY) {
            if (pendingTrigger != TRIGGER_WORKING) {
                pendingTrigger = TRIGGER_WORKING;
            }
            imgs.add(url);
        }
    }
    
    public static void stopPendingLoad() {
        if (pendingTrigger != TRIGGER_NULL) {
            pendingTrigger = TRIGGER_NULL;
        }
    }
    
    /**
     * Keeps only the newest maxAsyncTask URLs. With 5 URLs and a limit of 3, it keeps indices 2 to
     * 4. The result is a subList view that is backed by the previous list.
     */
    public static void doPendingLoad(int maxAsyncTask) {
        if (maxAsyncTask < imgs.size()) {
            imgs = imgs.subList(imgs.size() - maxAsyncTask, imgs.size());
        }
    }

    /**
     * Trims in the same way as the overload above, using queueSize as the limit.
     */
    public static void doPendingLoad(int queueSize, int maxImageWidth, int maxImageHeight, ImageView.ScaleType scaleType, Bitmap.Config config) {
        if (queueSize < imgs.size()) {
            imgs = imgs.subList(imgs.size() - queueSize, imgs.size());
        }
    }
}
