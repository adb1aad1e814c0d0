/*
 * Routes TW login logs to the shared LogUtil; the one-argument form tags them "TwLogin".
 */
package com.dalvevo.tw.login.helper;

import com.dalvevo.util.LogUtil;

/**
 * The TW login module's log.
 */
public class LogUtils {
    private static final String TAG = "TwLogin";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }
}
