package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/** Stand-in for the Xiaomi ad SDK: a loaded banner, shown in the container of its load. */
public class MMBannerAd {
    private final ViewGroup container;
    private View view;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        view = MiMoNewSdk.showIn(container);
        MiMoNewSdk.post(listener::onAdShow);
    }

    public void destroy() {
        if (view != null) {
            container.removeView(view);
            view = null;
        }
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int code, String message);

        void onAdClicked();

        void onAdShow();

        void onAdDismissed();
    }
}
