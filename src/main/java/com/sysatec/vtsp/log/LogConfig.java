package com.sysatec.vtsp.log;

/**
 * Log settings read by Loggi.init: print to Logcat in debug, else write to a file if asked.
 */
public class LogConfig {
    private boolean debug;
    private boolean logFile;
    private String logFilePath;

    public LogConfig(boolean debug, boolean logFile, String logFilePath) {
        this.debug = debug;
        this.logFile = logFile;
        this.logFilePath = logFilePath;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogFile() {
        return logFile;
    }

    public String getLogFilePath() {
        return logFilePath;
    }
}
