package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game-center SDK: hears the player's choice in the exit flow. */
public interface OnExitListner {
    void onExit(int code);
}
