package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game-center SDK: hears the result of a payment. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
