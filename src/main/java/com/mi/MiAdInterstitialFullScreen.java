/*
 * Wraps a full-screen interstitial ad for the Unity game. init creates the ad loader, and
 * loadInterstitial requests an ad. The load listener stores that ad and sets mAdEnable, after
 * which showInterstitial attaches the interaction listener and shows it. All state is static and
 * shared, and init must run before loading or showing because both use mActivity and
 * mInterstitialAd. Each stage is reported to the Unity object "ChannelManager" through
 * OnInterstitialVideoResp as a numeric code, with a message appended on failure. Closing an ad
 * starts the next load, so an ad is usually ready for the next show.
 */
package com.mi;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MiAdInterstitialFullScreen {
    private static final String POSITION_ID_FULL_SCREEN = "YOUR_FULL_SCREEN_POSITION_ID";
    private static final String TAG = "MiAdInterstitialFull";
    private static Activity mActivity;
    private static MMAdFullScreenInterstitial mInterstitialAd;
    /**
     * True while a loaded ad that has not been shown is held in mAd. A successful load sets it and
     * showInterstitial clears it just before showing, and it decides what both load and show do.
     */
    private static boolean mAdEnable;

    private static MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public static void init(Activity activity) {
        mActivity = activity;
        // The loader is built on the application context. The activity reaches the SDK only later,
        // through setInsertActivity and showAd.
        mInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplication(), POSITION_ID_FULL_SCREEN);
        mInterstitialAd.onCreate();
    }

    private static MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener mInterstitialAdListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
        @Override
        public void onAdShown(MMFullScreenInterstitialAd ad) {
            // Drops the stored ad once it is on screen. mAdEnable was already cleared in
            // showInterstitial, so the flag, not this value, stops a second show.
            mAd.setValue(null);
            MLog.i(TAG, "onAdShown");
            SendUnityEvent(3);
        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd ad) {
            MLog.i(TAG, "onAdClicked");
        }

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
            MLog.i(TAG, "onAdVideoComplete");
            SendUnityEvent(4);
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd ad) {
            MLog.i(TAG, "onAdClosed");
            SendUnityEvent(6);
            // Requests the next ad as soon as this one closes, so a later showInterstitial
            // normally finds one ready.
            loadInterstitial();
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
            MLog.i(TAG, "onAdVideoSkipped");
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int i, String s) {
            MLog.i(TAG, String.format("onAdRenderFail errorCode=%s errorMsg=%s", i, s));
            // Render failures report code 5 with the SDK message appended directly after the
            // digit.
            SendUnityEvent(5, s);
        }
    };

    public static void loadInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the request while an ad is already held, so repeated calls never replace
                // an unshown ad.
                if(mAdEnable) {
                    return;
                }

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.viewWidth=450;
                adConfig.viewHeight=300;

                adConfig.setInsertActivity(mActivity);
                // The outcome arrives later in mAdLoadListener, which sets mAdEnable and notifies
                // Unity.
                mInterstitialAd.load(adConfig, mAdLoadListener);
            }
        });
    }

    public static void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdEnable)
                {
                    // Cleared before showing, so a second call during the show takes the load
                    // branch instead of showing the same ad again.
                    mAdEnable = false;
                    mAd.getValue().setInteractionListener(mInterstitialAdListener);
                    mAd.getValue().showAd(mActivity);
                }
                else
                {
                    // With no ad ready, a show request only starts a load. The game has to call
                    // showInterstitial again after it receives code 1.
                    loadInterstitial();
                }
            }
        });
    }

    private static MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mAdLoadListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // A null ad counts as a failure. It is reported as code 2 with the message of an error
            // built from code -100.
            if (ad != null) {
                android.util.Log.i(TAG, "onFullScreenInterstitialAdLoaded");
                mAdEnable = true;
                mAd.setValue(ad);
                SendUnityEvent(1);
            } else {
                android.util.Log.i(TAG, "onFullScreenInterstitialAdLoadError");
                mAdError.setValue(new MMAdError(-100));
                SendUnityEvent(2,mAdError.getValue().errorMessage);
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            android.util.Log.i(TAG, String.format("onFullScreenInterstitialAdLoadError Fail errorCode=%s errorMsg=%s", mmAdError.errorCode, mmAdError.errorMessage));
            mAdError.setValue(mmAdError);
            SendUnityEvent(2,mmAdError.errorMessage);
        }
    };
    /**
     * Sends the bare code as text, so 1 arrives as "1".
     */
    private static void SendUnityEvent(int resp) {
        UnityPlayer.UnitySendMessage("ChannelManager", "OnInterstitialVideoResp", String.valueOf(resp));
    }
    /**
     * Joins the code and the text with no separator, so code 2 with message "x" arrives as the
     * single string "2x".
     */
    private static void SendUnityEvent(int resp,String code) {
        UnityPlayer.UnitySendMessage("ChannelManager", "OnInterstitialVideoResp", resp+code);
    }
}
