package com.dalvevo.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * The SDK's log. Messages without a tag go under "EfunSDK".
 */
public class LogUtil {
    private static final String TAG = "EfunSDK";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * Logs an object as JSON, so its fields can be read.
     */
    public static void debugObject(String tag, Object object) {
        d(tag, object == null ? "null" : object.getClass().getSimpleName() + " " + new Gson().toJson(object));
    }
}
