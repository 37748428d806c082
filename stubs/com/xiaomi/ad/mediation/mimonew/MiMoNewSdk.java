package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.function.Consumer;

/**
 * Stand-in for the Xiaomi ad SDK, which can't be had here (the ad kinds beside this package use
 * it too). Once init has run in an app, every load there answers one ad; before it, a load answers
 * a not-initialised error. Every callback is posted to the main thread. A shown ad is a plain view,
 * a solid block with the word AD.
 */
public class MiMoNewSdk {
    public static final String TAG = "MiMoNewSdk";
    public static final int ERROR_NOT_INITIALISED = -300;
    private static Context initialisedApp;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialisedApp = context.getApplicationContext();
        MLog.i(TAG, "init appId=" + appId + " appName=" + appName + " debug=" + config.debug
                + " staging=" + config.staging);
        // Here init never fails and fetches nothing: onSuccess is always posted, whereas the real
        // SDK can report onFailed.
        post(listener::onSuccess);
    }

    /** Posts loaded where init has run in the context's app, else failed with an error. */
    public static void answerLoad(Context context, Runnable loaded, Consumer<MMAdError> failed) {
        if (initialisedApp != null && initialisedApp == context.getApplicationContext()) {
            post(loaded);
        } else {
            post(() -> failed.accept(new MMAdError(ERROR_NOT_INITIALISED, "ad SDK not initialised")));
        }
    }

    public static void post(Runnable callback) {
        postDelayed(callback, 0);
    }

    public static void postDelayed(Runnable callback, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
    }

    /** Puts the view of a shown ad into the container and gives it back. */
    public static View showIn(ViewGroup container) {
        // The real SDK renders the ad material it has fetched; here every shown ad is the same AD
        // block.
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setGravity(Gravity.CENTER);
        container.addView(view);
        return view;
    }
}
