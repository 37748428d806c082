/*
 * Wraps a rewarded video ad for the Unity game. init creates the loader, loadRewardVideo requests
 * an ad, and the load listener stores it and sets mAdEnable. showRewardVideo attaches the
 * interaction listener and plays the ad, and closing the ad starts the next load. All state is
 * static and shared, and init must run before load or show because both use mActivity and
 * mAdRewardVideo. Each stage goes to the Unity object "ChannelManager" through OnRewardVideoResp
 * as a numeric code: 1 loaded, 2 load failed, 3 shown, 4 video complete, 5 show error, 6 closed
 * and 7 rewarded. Failures and rewards append text to the code.
 */
package com.mi;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MiAdRewardVideo {
    private static final String TAG = "MiAdRewardVideo";
    private static final String POS_ID = "YOUR_REWARD_POSITION_ID";
    private static Activity mActivity;
    private static MMAdRewardVideo mAdRewardVideo;
    /**
     * True while a loaded ad that has not been played is held in mAd. A successful load sets it
     * and showRewardVideo clears it just before playing.
     */
    private static boolean mAdEnable;

    private static MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public static void init(Activity activity) {
        mActivity = activity;
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), POS_ID);
        mAdRewardVideo.onCreate();
    }

    private static MMRewardVideoAd.RewardVideoAdInteractionListener mRewardVideoInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdShown(MMRewardVideoAd ad) {
            android.util.Log.i(TAG, "onAdShown");
            SendUnityEvent(3);
        }

        @Override
        public void onAdClicked(MMRewardVideoAd ad) {
            android.util.Log.i(TAG, "onAdClicked");
        }

        @Override
        public void onAdError(MMRewardVideoAd ad, MMAdError mmAdError) {
            android.util.Log.i(TAG, "onAdError");
            // Errors during playback report code 5 with the SDK message appended.
            SendUnityEvent(5, mmAdError.errorMessage);
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd ad) {
            android.util.Log.i(TAG, "onAdVideoComplete");
            SendUnityEvent(4);
        }

        @Override
        public void onAdClosed(MMRewardVideoAd ad) {
            android.util.Log.i(TAG, "onAdClosed");
            SendUnityEvent(6);
            // Starts the next load as soon as the ad closes, so one is normally ready for the next
            // show.
            loadRewardVideo();
        }

        @Override
        public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
            android.util.Log.i(TAG, "onAdReward");
            // The reward event appends the position id to code 7, so Unity receives "7" followed
            // by POS_ID. The MMAdReward details are not forwarded.
            SendUnityEvent(7, POS_ID);
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd ad) {
            android.util.Log.i(TAG, "onAdVideoSkipped");
        }
    };

    public static void loadRewardVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the request while an unplayed ad is held, so repeated calls never replace
                // it.
                if(mAdEnable) {
                    return;
                }

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.viewWidth=1080;
                adConfig.viewHeight=1920;
                adConfig.rewardCount = 5;//激励视频奖励数量
                adConfig.rewardName = "金币";//激励视频奖励名称
                // The same fixed user id is sent with every request.
                adConfig.userId = "test1234";//激励视频上报用户id

                adConfig.setRewardVideoActivity(mActivity);
                // The outcome arrives later in mRewardVideoAdListener.
                mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
            }
        });
    }

    public static void showRewardVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdEnable)
                {
                    // Cleared before playing, so a second call during playback starts a load
                    // instead of replaying the same ad.
                    mAdEnable = false;
                    mAd.getValue().setInteractionListener(mRewardVideoInteractionListener);
                    mAd.getValue().showAd(mActivity);
                }
                else
                {
                    // With nothing ready, a show request only starts a load. The game has to call
                    // showRewardVideo again after code 1.
                    loadRewardVideo();
                }
            }
        });
    }

    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // A null ad counts as a failure and is reported like a load error.
            if (ad != null) {
                android.util.Log.i(TAG, "onRewardVideoAdLoadedSuccess");
                mAdEnable = true;
                mAd.setValue(ad);
                SendUnityEvent(1);
            } else {
                // Builds an error from code -100 so the null case carries the same error object
                // and code-2 message as a real load error.
                MMAdError error = new MMAdError(-100);
                android.util.Log.i(TAG, String.format("onRewardVideoAdLoadedFail errorCode=%s errorMsg=%s", error.errorCode, error.errorMessage));
                mAdError.setValue(error);
                SendUnityEvent(2, error.errorMessage);
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            android.util.Log.i(TAG, String.format("onRewardVideoAdLoadedFail errorCode=%s errorMsg=%s", mmAdError.errorCode, mmAdError.errorMessage));
            mAdError.setValue(mmAdError);
            SendUnityEvent(2, mmAdError.errorMessage);
        }
    };

    /**
     * Sends the bare code as text, so 6 arrives as "6".
     */
    private static void SendUnityEvent(int resp) {
        UnityPlayer.UnitySendMessage("ChannelManager", "OnRewardVideoResp", String.valueOf(resp));
    }
    /**
     * Joins the code and the text with no separator, so the receiver gets one string such as "2"
     * followed by the message.
     */
    private static void SendUnityEvent(int resp,String code) {
        UnityPlayer.UnitySendMessage("ChannelManager", "OnRewardVideoResp", resp+code);
    }
}
