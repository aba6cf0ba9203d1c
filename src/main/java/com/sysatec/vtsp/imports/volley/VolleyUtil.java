/*
 * Holds app-wide Volley state: one queue for API requests and a second queue for images, which
 * sits behind an ImageLoader with an in-memory LRU cache. postString and getBitmap first check
 * connectivity and show a hint when offline. Otherwise they clear gNetworkFocus and enqueue
 * through addToQueue, which marks a pending operation that the VolleyAdapter callbacks later
 * finish. downLoad hands an APK download to the system DownloadManager and records the target path
 * and download id on the given receiver.
 */
package com.sysatec.vtsp.imports.volley;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatec.vtsp._entry.ApplicationInstance;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.log.Loggi;
import com.sysatec.vtsp.receiver.DownloadCompleteReceiver;
import com.sysatec.vtsp.util.HintUtil;
import com.sysatec.vtsp.util.SystematicUtil;

import java.io.File;
import java.util.Map;

public class VolleyUtil {
    /**
     * Both queues are built when the class loads, so ApplicationInstance.getInstance() must
     * already return the application by first use of VolleyUtil.
     */
    private static RequestQueue mQueue = Volley.newRequestQueue(ApplicationInstance.getInstance());
    private static RequestQueue mImgQueue = Volley.newRequestQueue(ApplicationInstance.getInstance());
    /**
     * With the default sizeOf, each entry counts as one, so the cache keeps at most 20 bitmaps and
     * evicts the least recently used one.
     */
    private static LruCache<String, Bitmap> mImageCache = new LruCache<>(20);
    private static ImageLoader.ImageCache imgCache = new ImageLoader.ImageCache() {
        @Override
        public Bitmap getBitmap(String url) {
            return mImageCache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            mImageCache.put(url, bitmap);
        }
    };
    /**
     * The loader uses mImgQueue, so cancelAll on mQueue leaves its requests running.
     */
    public static ImageLoader imgLoader = new ImageLoader(mImgQueue, imgCache);

    public static void startLoadImgs() {
    }

    public static void cancelAll() {
        // The filter accepts every request, so all requests queued or in flight on mQueue are
        // cancelled.
        mQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    public static void stopLoad() {
    }

    private static void addToQueue(Request request) {
        mQueue.add(request);
        mQueue.start();
        // Every enqueued request starts the pending state, including bitmap requests; for those,
        // the caller's listeners decide whether onPendingFinish is ever called.
        BaseFragment.onPendingStart();
    }

    public static void postString(Activity ctx, String url, final Map<String, String> map, VolleyAdapter adapter) {
        Loggi.print(url);
        // When offline, only the hint is shown: the adapter is never called and no pending state
        // is started.
        if (!SystematicUtil.isNetworkAvailable(ctx)) {
            HintUtil.noNetwork(ctx);
        } else {
            ApplicationInstance.gNetworkFocus = false;
            // The same adapter acts as both success and error listener, and getParams supplies the
            // map as the POST form fields.
            Request<String> req = new StringRequest(Request.Method.POST, url, adapter, adapter) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return map;
                }
            };
            addToQueue(req);
        }
    }

    public static void getBitmap(Activity ctx, String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        Loggi.print(url);
        if (!SystematicUtil.isNetworkAvailable(ctx)) {
            HintUtil.noNetwork(ctx);
        } else {
            ApplicationInstance.gNetworkFocus = false;
            Request<Bitmap> req = new ImageRequest(url, listener, maxWidth, maxHeight, scaleType, config, errorListener);
            addToQueue(req);
        }
    }

    public static void getBitmap(Activity ctx, String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        // Zero width and height make Volley's ImageRequest decode the image at its full size, with
        // no scaling.
        VolleyUtil.getBitmap(ctx, url, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.ARGB_8888, listener, errorListener);
    }

    public static void downLoad(Context ctx, DownloadCompleteReceiver completeReceiver, String url) {
        DownloadManager downloadManager;
        downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns the absolute path of the public external "vtsp" directory and creates it first
        // if it is missing.
        String dir = isFolderExist("vtsp");// 判断是否存在下载目录
        completeReceiver.save_path = dir + "/vtsp.apk";
        File f = new File(dir + "/vtsp.apk");
        // DownloadManager does not overwrite an existing file, so an old copy is removed to keep
        // the download at exactly save_path.
        if (f.exists()) {
            f.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // The destination folder and file name match save_path, which was built from the same
        // "vtsp" folder and "vtsp.apk" name.
        request.setDestinationInExternalPublicDir("vtsp", "vtsp.apk");
        request.allowScanningByMediaScanner();
        request.setTitle("程序更新");
        request.setDescription("程序更新正在下载中:" + dir);
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        long downloadId = downloadManager.enqueue(request);
        // The id returned by enqueue is stored on the receiver alongside save_path.
        completeReceiver.downloadId = downloadId;
    }

    /**
     * The path is returned even when mkdirs fails; only a successful check or creation is logged.
     */
    private static String isFolderExist(String dir) {
        File folder = Environment.getExternalStoragePublicDirectory(dir);
        boolean success = true;
        if (!folder.exists() || !folder.isDirectory()) {
            success = folder.mkdirs();
        }
        if (success) {
            Loggi.print("apk path: " + dir);
        }
        return folder.getAbsolutePath();
    }
}
