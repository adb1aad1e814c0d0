/*
 * Each getter reads one fixed string resource by name through ResourceUtil, fresh on every call. A
 * resource missing from the app gives "" rather than an error.
 */
package com.dalvevo.util;

import android.content.Context;

/**
 * The SDK settings the app ships as string resources.
 */
public class ConfigUtil {

    public static String getGameCode(Context context) {
        return ResourceUtil.getStringByName(context, "e_config_game_code");
    }

    public static String getSdkLanguage(Context context) {
        return ResourceUtil.getStringByName(context, "e_config_sdk_language");
    }

    public static String getAdvertiser(Context context) {
        return ResourceUtil.getStringByName(context, "e_config_advertiser");
    }

    public static String getAppPlatform(Context context) {
        return ResourceUtil.getStringByName(context, "e_config_app_platform");
    }
}
