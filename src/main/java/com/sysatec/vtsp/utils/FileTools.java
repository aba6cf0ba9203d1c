package com.sysatec.vtsp.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's own storage: SD_FILES (its external files folder, or the internal one when there is
 * no external storage), its cache folders and the temp folder under SD_FILES. init runs at start.
 */
public class FileTools {

    public static String SD_FILES = "";

    private static File[] cacheDirs = new File[0];

    public static void init(Context context) {
        File external = context.getExternalFilesDir(null);
        SD_FILES = (external != null ? external : context.getFilesDir()).getPath() + File.separator;
        File externalCache = context.getExternalCacheDir();
        cacheDirs = externalCache != null
                ? new File[]{context.getCacheDir(), externalCache}
                : new File[]{context.getCacheDir()};
    }

    static File getTempDir() {
        return new File(SD_FILES, "temp");
    }

    /**
     * Empties the app's cache folders.
     */
    public static void ClearCache() {
        ClearFiles(cacheDirs, "");
    }

    /**
     * Empties the temp folder under SD_FILES.
     */
    public static void ClearTempFiles() {
        ClearFiles(new File[]{getTempDir()}, "");
    }

    /**
     * Deletes, under each folder, the files whose names end with suffix ("" for all) and the
     * folders left empty; the given folders themselves stay.
     */
    public static void ClearFiles(File[] dirs, String suffix) {
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            File[] children = dir.listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    ClearFiles(new File[]{child}, suffix);
                    String[] left = child.list();
                    if (left == null || left.length == 0) {
                        child.delete();
                    }
                } else if (child.getName().endsWith(suffix == null ? "" : suffix)) {
                    child.delete();
                }
            }
        }
    }

    /**
     * @return the bytes of all files under dir, 0 when it does not exist
     */
    public static long getDirectorySize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirectorySize(child);
            }
        }
        return size;
    }

    /**
     * e.g. 512 gives "512B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String FormatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
