/*
 * Shows a splash ad once, driven entirely from init. init lays a full-screen container over the
 * activity, configures the splash with a timeout, and loads it into that container. The container
 * is hidden again when the ad is dismissed or loading fails. No Unity messages are sent, so the
 * only outcome the game sees is the overlay disappearing.
 */
package com.mi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class MiAdSplash {
    private static final String TAG = "MiAdSplash";
    private static Activity mActivity;
    private static MMAdSplash mAdSplash;
    private static final String POSITION_ID = "YOUR_SPLASH_POSITION_ID";
    private static ViewGroup mContainer;
    /**
     * Passed to the SDK as splashAdTimeOut.
     */
    private static final int timeout = 1000;
    public static void init(Activity activity)
    {
        mActivity = activity;

        mContainer = new RelativeLayout(mActivity);
        View.inflate(mActivity, R.layout.splash_ad_show, mContainer);
        // Laid over the activity's content, so the splash shown in it can be seen.
        mActivity.addContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Unlike the other ad classes, the splash loader is built on the activity itself rather
        // than the application.
        mAdSplash = new MMAdSplash(mActivity, POSITION_ID);
        mAdSplash.onCreate();

        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        mAdConfig.viewWidth=1080;
        mAdConfig.viewHeight=1920;
        mAdConfig.splashAdTimeOut = timeout;

        mAdConfig.setSplashActivity(mActivity);
        // The splash renders into the overlay added above, so hiding that overlay later removes
        // the ad from view.
        mAdConfig.setSplashContainer(mContainer);

        mAdSplash.load(mAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                android.util.Log.i(TAG, "onAdSkip");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                android.util.Log.i(TAG, String.format("onError errorCode=%s errorMsg=%s",mmAdError.errorCode,mmAdError.errorMessage));
                // On an error the overlay is still hidden, so a failed splash does not leave the
                // game covered.
                dismissContainer();
            }

            @Override
            public void onAdShow() {
                android.util.Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdClicked() {
                android.util.Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                android.util.Log.i(TAG, "onAdDismissed");
                dismissContainer();
            }
        });
    }

    /**
     * Posts the change to the UI thread, where view changes must be made. GONE also takes the
     * container out of layout, so it no longer covers the game's content.
     */
    private static void dismissContainer() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainer.setVisibility(View.GONE);
            }
        });
    }
}
