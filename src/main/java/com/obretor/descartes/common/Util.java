package com.obretor.descartes.common;

import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Logging and the way to the game: every message for Unity goes through SendMsg2Unity.
 */
public class Util {
    private static final String TAG = "Descartes";

    /**
     * With no arguments the text is logged as it is, so a '%' in it needs no escaping.
     */
    public static void LogInfo(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void LogError(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }

    /**
     * Calls the method of the named GameObject in Unity with one string argument.
     */
    public static void SendMsg2Unity(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }

    public static int GetTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
