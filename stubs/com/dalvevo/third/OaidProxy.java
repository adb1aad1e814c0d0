package com.dalvevo.third;

import android.content.Context;

/**
 * Stand-in for the device-id library (the makers' id services are not here): no oaid or imid is to
 * be had; an oaid only when a test sets one.
 */
public class OaidProxy {
    /** An id only a test sets. */
    public static String oaid;

    public static String getOaid(Context context) {
        return oaid;
    }

    public static String getImid(Context context) {
        return null;
    }
}
