package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSlot;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Stand-in for the Xiaomi ad SDK's splash slot: a load shows the ad in the splash container at
 * once and dismisses it when its display time has passed.
 */
public class MMAdSplash extends MMAdSlot {
    private static final long DISPLAY_MILLIS = 3000;

    public MMAdSplash(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MiMoNewSdk.answerLoad(context, () -> {
            MiMoNewSdk.showIn(config.getContainer());
            listener.onAdShow();
            // Dismissal comes on a fixed timer rather than when the ad ends, and skip and click
            // never fire.
            MiMoNewSdk.postDelayed(listener::onAdDismissed, DISPLAY_MILLIS);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
