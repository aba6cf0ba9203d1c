package com.sysatec.vtsp.activity.updata;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sysatec.vtsp.imports.volley.VolleyUtil;
import com.sysatec.vtsp.receiver.DownloadCompleteReceiver;

/**
 * Asks whether to update, from the extras "title", "text" and "downloadUrl". On yes the package
 * is downloaded by the system and the installer opens when it is done.
 */
public class CustomVersionDialogActivity extends Activity {
    /**
     * Set by the caller before the launch: which prompt style is wanted, and that this screen
     * handles the download itself.
     */
    public static int customVersionDialogIndex;
    public static boolean isCustomDownloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        final String url = it.getStringExtra("downloadUrl");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(it.getStringExtra("title"))
                .setMessage(it.getStringExtra("text"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(url);
                        finish();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * The receiver is registered on the application, so it outlives this screen.
     */
    private void download(String url) {
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
        getApplicationContext().registerReceiver(receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        VolleyUtil.downLoad(getApplicationContext(), receiver, url);
        Toast.makeText(this, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }
}
