package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: the game itself is not here. Each message the native
 * side sends to the game is logged under the tag "UnityPlayer" as "object.method: text", so a run
 * shows what the game received.
 */
public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
