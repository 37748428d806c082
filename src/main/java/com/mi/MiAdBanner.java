/*
 * Manages a single bottom banner ad through static state. Init must run first: it stores the
 * activity, adds a full-width FrameLayout anchored to the bottom of the activity's content,
 * creates the banner loader and starts a load. A successful load keeps the first returned ad and
 * sets mAdEnable; showBanner consumes that flag and shows the ad, or starts a new load when none
 * is ready, and hideBanner destroys the last loaded ad.
 */
package com.mi;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class MiAdBanner {
    public static final String TAG = "MiAdBanner";
    private static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    private static Activity mActivity;
    private static Context mContext;
    private static ViewGroup mContainer;
    private static MMAdBanner mAdBanner;
    private static MMBannerAd mBannerAd;
    /**
     * True only between a successful load and the next showBanner, so each loaded ad is shown at
     * most once.
     */
    private static boolean mAdEnable;

    public static void Init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mContainer = new FrameLayout(mActivity);
        mActivity.addContentView(mContainer, layoutParams);
        mAdBanner = new MMAdBanner(activity, BANNER_POS_ID);
        mAdBanner.onCreate();
        loadBannerAd();
    }

    private static void loadBannerAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears views left by an earlier banner so only the next one occupies the
                // container.
                mContainer.removeAllViews();

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageWidth = 640;
                adConfig.imageHeight = 320;
                adConfig.viewWidth = 600;
                adConfig.viewHeight = 90;
                // The container and activity passed here are where the SDK is told to place the
                // banner.
                adConfig.setBannerContainer(mContainer);
                adConfig.setBannerActivity(mActivity);

                mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
                    @Override
                    public void onBannerAdLoaded(List<MMBannerAd> list) {
                        // Only the first ad of the list is kept; a null or empty list leaves
                        // mAdEnable as it was.
                        if (list != null && list.size() > 0) {
                            mAdEnable = true;
                            mBannerAd = list.get(0);
                        }
                    }

                    @Override
                    public void onBannerAdLoadError(MMAdError mmAdError) {

                    }
                });
            }
        });
    }

    public static void showBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no ready ad this call only starts a load, so the caller has to call
                // showBanner again once the load has finished.
                if (!mAdEnable) {
                    loadBannerAd();
                    return;
                }

                mAdEnable = false;
                mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdRenderFail(int i, String s) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdDismissed() {

                    }
                });
            }
        });
    }

    public static void hideBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null) {
                    MLog.d(TAG, "onDestroy");
                    mBannerAd.destroy();
                }
            }
        });
    }


}
