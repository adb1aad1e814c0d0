package com.lannedex.testapp.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Log lines for the test app. While caching is on (from binding until init), lines are kept; when
 * it goes off they are passed on to the test app, as later lines are at once.
 */
public class LogUtil {
    private static boolean isCacheLog = false;
    private static final List<String> cache = new ArrayList<>();

    public static synchronized void setIsCacheLog(boolean cacheLog) {
        isCacheLog = cacheLog;
        if (!cacheLog) {
            for (String line : cache) {
                ConnectionUtil.logMsg2Eason(line);
            }
            cache.clear();
        }
    }

    public static synchronized void logVersion(String tag, String version) {
        String line = tag + " version " + version;
        Log.i(tag, line);
        if (isCacheLog) {
            cache.add(line);
        } else {
            ConnectionUtil.logMsg2Eason(line);
        }
    }
}
