package com.sysatec.vtsp.updatalib.core;

import android.app.Activity;

import java.io.Serializable;

/**
 * How an update is fetched, handed to the update screen as an intent extra.
 */
public class VersionParams implements Serializable {
    /**
     * True: a package left by an earlier download is fetched again.
     */
    boolean forceRedownload;
    /**
     * The screen that shows the update prompt and the download.
     */
    Class<? extends Activity> customDownloadActivityClass;

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setForceRedownload(boolean forceRedownload) {
            params.forceRedownload = forceRedownload;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends Activity> cls) {
            params.customDownloadActivityClass = cls;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
