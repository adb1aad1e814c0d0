package com.dalvevo.plugin;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the SDK's push plugin (no push service here): it logs what it is handed; it has a
 * push token only when a test sets one, and answers a message with it.
 */
public class PluginPush {
    private static PluginPush instance;

    /** The token only a test sets. */
    public String token;

    public static synchronized PluginPush getInstance() {
        if (instance == null) {
            instance = new PluginPush();
        }
        return instance;
    }

    public void init() {
        Log.i("PluginPush", "init");
    }

    public Map<String, String> postMessage(Map<String, String> msgs) {
        Log.i("PluginPush", "postMessage " + msgs);
        return token == null ? null : Collections.singletonMap("pushToken", token);
    }
}
