package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer: Unity itself is not here, so each message the game
 * would receive is logged under the tag "Unity" as "gameObject.method: message".
 */
public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity would call the method on the named GameObject; this only logs the call.
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
