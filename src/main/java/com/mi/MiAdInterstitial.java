/*
 * Loads and shows one full-screen interstitial at a time and reports each stage to Unity as a
 * numeric code sent to the ChannelManager object. init must run first to store the activity and
 * create the loader. mAdEnable marks a loaded, unshown ad held in mAd: loadInterstitial does
 * nothing while it is set, showInterstitial clears it before showing, and closing an ad starts the
 * next load.
 */
package com.mi;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MiAdInterstitial {
    public static final String TAG = "MiAdInterstitial";

    private static MMAdFullScreenInterstitial mInterstitialAd;
    private static Activity mActivity;

    /**
     * Set only by a non-null load result and cleared only by showInterstitial.
     */
    private static boolean mAdEnable;
    /**
     * LiveData.setValue must run on the main thread, and the listener callbacks below call it
     * directly.
     */
    private static MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private static final String POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";

    public static void init(Activity activity) {
        mActivity = activity;
        mInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplication(), POSITION_ID);
        mInterstitialAd.onCreate();
    }

    public static void loadInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips a request while an unshown ad is held, so a loaded ad is not replaced.
                if (mAdEnable) return;
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.viewWidth = 450;
                adConfig.viewHeight = 300;
                adConfig.setInsertActivity(mActivity);
                mInterstitialAd.load(adConfig, mAdLoadListener);
            }
        });
    }

    public static void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mAdEnable) {
                    loadInterstitial();
                    return;
                }
                mAdEnable = false;
                // mAdEnable is set only together with mAd, and onAdShown later sets mAd back to
                // null.
                mAd.getValue().setInteractionListener(mInterstitialAdListener);
                mAd.getValue().showAd(mActivity);
            }
        });

    }

    private static MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mAdLoadListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            Log.i(TAG, String.format("onFullScreenInterstitialAdLoadError Fail errorCode=%s errorMsg=%s", mmAdError.errorCode, mmAdError.errorMessage));
            mAdError.setValue(mmAdError);
            SendUnityEvent(2, mAdError.getValue().errorMessage);
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if (mmFullScreenInterstitialAd != null) {
                Log.i(TAG, "onFullScreenInterstitialAdLoaded");
                mAdEnable = true;
                mAd.setValue(mmFullScreenInterstitialAd);
                SendUnityEvent(1);
            } else {
                Log.i(TAG, "onFullScreenInterstitialAdLoadError");
                // A null ad is reported as a load error with code -100, so Unity receives the same
                // event 2 as for a real failure.
                mAdError.setValue(new MMAdError(-100));
                SendUnityEvent(2, mAdError.getValue().errorMessage);
            }
        }
    };

    private static MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener mInterstitialAdListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
        @Override
        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            mAd.setValue(null);
            MLog.i(TAG, "onAdShown");
            SendUnityEvent(3);
        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            MLog.i(TAG, "onAdClicked");
        }

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            MLog.i(TAG, "onAdVideoComplete");
            SendUnityEvent(4);
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            MLog.i(TAG, "onAdClosed");
            //声明该广告为隐藏状态
            SendUnityEvent(6);
            // Requests the next ad right after a close, so one is already loading before the next
            // showInterstitial.
            loadInterstitial();
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            MLog.i(TAG, "onAdVideoSkipped");
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMsg) {
            MLog.i(TAG, String.format("onAdRenderFail errorCode=%s errorMsg=%s", errorCode, errorMsg));
            SendUnityEvent(5, errorMsg);
        }
    };

    /**
     * Codes sent to Unity: 1 loaded, 2 load error, 3 shown, 4 video complete, 5 render failure, 6
     * closed.
     */
    private static void SendUnityEvent(int evt) {
        UnityPlayer.UnitySendMessage("ChannelManager", "OnInterstitialVideoResp", String.valueOf(evt));
    }

    private static void SendUnityEvent(int evt, String args) {
        // The message is appended straight after the code with no separator: event 5 with
        // "timeout" arrives as "5timeout", and because every code is one digit the receiver can
        // take the first character as the code.
        UnityPlayer.UnitySendMessage("ChannelManager", "OnInterstitialVideoResp", evt + args);
    }


}
