package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSlot;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/** Stand-in for the Xiaomi ad SDK's interstitial slot: a load answers one ad. */
public class MMAdFullScreenInterstitial extends MMAdSlot {
    public MMAdFullScreenInterstitial(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MiMoNewSdk.answerLoad(context,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
