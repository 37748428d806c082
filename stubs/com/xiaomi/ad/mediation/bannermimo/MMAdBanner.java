package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSlot;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Xiaomi ad SDK's banner slot: a load answers a list of one banner. */
public class MMAdBanner extends MMAdSlot {
    public MMAdBanner(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MiMoNewSdk.answerLoad(context,
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getContainer()))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
