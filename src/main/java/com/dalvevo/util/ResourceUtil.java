package com.dalvevo.util;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class ResourceUtil {

    /**
     * The string resource of the app with this name, or "" when there is none.
     */
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
