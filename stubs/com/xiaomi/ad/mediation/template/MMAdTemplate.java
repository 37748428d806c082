package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSlot;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Xiaomi ad SDK's template slot: a load answers a list of one ad. */
public class MMAdTemplate extends MMAdSlot {
    public MMAdTemplate(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        // On success the list holds exactly one ad, built locally around the config's container.
        MiMoNewSdk.answerLoad(context,
                () -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.getContainer()))),
                listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
