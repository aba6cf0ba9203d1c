/*
 * Static logging switch: init sets the flags, then print writes messages to Logcat at error level
 * under one tag while debugging. When not debugging, print passes to file writing if file logging
 * is enabled.
 */
package com.sysatec.vtsp.log;

import android.util.Log;

/**
 * 封装Log的输出
 */
public class Loggi {
    public static final String TAG = "LOG";
    private static boolean sDebug;
    private static boolean sLogFile;
    private static String sLogFilePath;

    public static void init(LogConfig logConfig) {
        // A null config still turns debug output on and leaves file logging off.
        if (logConfig == null) {
            sDebug = true;
            return;
        }

        sDebug = logConfig.isDebug();
        sLogFile = logConfig.isLogFile();
        sLogFilePath = logConfig.getLogFilePath();
    }

    public static void print(String message) {
        if (sDebug) {
            Log.e(TAG, message);
        } else if (sLogFile) {
            writeToFile(sLogFilePath);
        }
    }

    public static void print(Object o) {
        if (o != null)
            if (sDebug) {
                Log.e(TAG, o.toString());
            } else if (sLogFile) {
                writeToFile(sLogFilePath);
            }
    }

    private static void writeToFile(String filePath) {
    }

}
