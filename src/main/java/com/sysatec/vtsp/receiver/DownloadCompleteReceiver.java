package com.sysatec.vtsp.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sysatec.vtsp.log.Loggi;

/**
 * Waits for the update download that VolleyUtil.downLoad started, then opens the installer.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * Set by VolleyUtil.downLoad: the file the package is saved to, and its download id.
     */
    public String save_path;
    public long downloadId = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) return;
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Other downloads finishing on the device are not ours.
        if (id != downloadId) return;

        Loggi.print("下载完成: " + save_path);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = dm.getUriForDownloadedFile(id);
        // No uri: the download failed or was removed.
        if (uri == null) return;
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
