/*
 * isLandscape reads the current configuration, so it returns false for portrait and also for an
 * undefined orientation.
 */
package com.dalvevo.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The screen.
 */
public class ScreenUtil {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
