package com.dalvevo.plugin;

import android.util.Log;

/**
 * Stand-in for the SDK's push plugin (no push service here): it logs its start.
 */
public class PluginPush {
    private static PluginPush instance;

    public static synchronized PluginPush getInstance() {
        if (instance == null) {
            instance = new PluginPush();
        }
        return instance;
    }

    public void init() {
        Log.i("PluginPush", "init");
    }
}
