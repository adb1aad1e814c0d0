package com.dalvevo.plugin;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's analytics plugin (its service and the ad id it gets are not to be had
 * here). It logs what it is handed; it has an ad id or oaid only when a test sets one, and answers
 * a message with the ids it has.
 */
public class PluginAnalytics {
    private static final String TAG = "PluginAnalytics";
    private static PluginAnalytics instance;

    /** Ids only a test sets. */
    public String adid;
    public String oaid;

    public static synchronized PluginAnalytics getInstance() {
        if (instance == null) {
            instance = new PluginAnalytics();
        }
        return instance;
    }

    public void init() {
        Log.i(TAG, "init");
    }

    public String getAdid() {
        return adid;
    }

    public String getOaid() {
        return oaid;
    }

    public Map<String, String> postMessage(Map<String, String> msgs) {
        Log.i(TAG, "postMessage " + msgs);
        Map<String, String> ids = new HashMap<>();
        if (adid != null) ids.put("adid", adid);
        if (oaid != null) ids.put("oaid", oaid);
        return ids.isEmpty() ? null : ids;
    }
}
