package com.lannedex.testapp.util;

import android.content.Context;

/**
 * The game config the test app gives, kept in the game's preferences.
 */
public class ConfigUtil {
    private static final String NAME = "testapp";
    private static final String KEY = "game_config";

    /**
     * Keeps the config and gives it back.
     */
    public static String getConfig(Context context, String config) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY, config).apply();
        return config;
    }
}
