/*
 * Reads and writes ints and booleans in one private preferences file, opened again on each call.
 * Saves use apply, so the disk write happens later, but a read right after in the same process
 * already sees the new value.
 */
package com.dalvevo.tw.login.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The TW login module's stored values.
 */
public class SpUtil {
    /**
     * Every key of this module shares this one file.
     */
    private static final String NAME = "efun_tw_login";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 0 when nothing is stored. */
    public static int getInteger(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void saveInteger(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /** False when nothing is stored. */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
