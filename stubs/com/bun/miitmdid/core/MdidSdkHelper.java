package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the device-identifier SDK, which can't be had here: the device's ANDROID_ID serves
 * as its OAID. A device without one is answered as unsupported.
 */
public class MdidSdkHelper {
    public static final int OK = 0;
    public static final int NOT_SUPPORTED = 1;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            listener.OnSupport(false, null);
            return NOT_SUPPORTED;
        }
        listener.OnSupport(true, () -> id);
        return OK;
    }
}
