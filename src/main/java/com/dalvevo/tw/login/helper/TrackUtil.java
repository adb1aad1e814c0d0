package com.dalvevo.tw.login.helper;

import android.content.Context;
import android.os.Bundle;

/**
 * Tracking events of the TW login screens. No analytics service is wired in here, so an event is
 * logged.
 */
public class TrackUtil {

    public static void logEvent(Context context, String event, Bundle params) {
        LogUtils.i("TrackUtil", "event " + event + (params == null ? "" : " " + params));
    }
}
