/*
 * Loads and shows a template ad inside an overlay container added to the activity. init creates
 * the template loader and the container. loadAd pads the container, hands it to the config and
 * requests ads, and the load listener keeps the first ad and sets mAdEnable. showAd then renders
 * that ad with an interaction listener that only logs. Unlike the interstitial and reward classes,
 * nothing here is sent to Unity, and mAdEnable is only ever set to true, so showAd can render the
 * same stored ad again.
 */
package com.mi;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.R;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class MiAdNativeVideo {
    private static final String TAG = "MiAdNativeVideo";
    private static final String NATIVE_AD = "YOUR_NATIVE_POSITION_ID";
    private static Activity mActivity;
    private static MMAdTemplate mAdTemplate;
    private static boolean mAdEnable;
    /**
     * Padding in pixels, applied on every side of the container before each load. At 0 the ad can
     * fill the container edge to edge.
     */
    private static int mSize=0;
    /**
     * Created in init and reused by every loadAd call, so init must come first.
     */
    private static ViewGroup mContainer;

    private static MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public static void init(Activity activity) {
        mActivity = activity;
        mAdTemplate = new MMAdTemplate(activity.getApplication(), NATIVE_AD);
        mAdTemplate.onCreate();

        mContainer = new RelativeLayout(mActivity);
        // Inflates the layout as a child of mContainer, so the container holds that layout's
        // views.
        View.inflate(mActivity, R.layout.splash_ad_show, mContainer);
        // Laid over the activity's content, so the ad shown in it can be seen.
        mActivity.addContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
}

    /**
     * Every callback here only logs. A failed render or a dismissal does not clear mAdEnable or
     * start a new load.
     */
    private static MMTemplateAd.TemplateAdInteractionListener mNativeAdInteractionListener = new MMTemplateAd.TemplateAdInteractionListener() {

        @Override
        public void onAdLoaded() {
            MLog.i(TAG, "onAdLoaded");
        }

        @Override
        public void onAdRenderFailed() {
            MLog.i(TAG, "onAdRenderFailed");
        }

        @Override
        public void onError(MMAdError mmAdError) {
            MLog.i(TAG, "onError code = " + mmAdError.errorCode + "msg = " + mmAdError.errorMessage);
        }

        @Override
        public void onAdShow() {
            MLog.i(TAG, "onAdShow");
        }

        @Override
        public void onAdClicked() {
            MLog.i(TAG, "onAdClicked");
        }

        @Override
        public void onAdDismissed() {
            MLog.i(TAG, "onAdDismissed");
        }
    };

    private static MMAdTemplate.TemplateAdListener mNativeAdLoadListener = new MMAdTemplate.TemplateAdListener() {
        @Override
        public void onTemplateAdLoaded(List<MMTemplateAd> list) {
            // A null or empty list counts as failure. It is recorded with code -100.
            if (list != null && list.size() > 0) {
                MLog.i(TAG, "onTemplateAdLoaded");
                mAdEnable = true;
                // Keeps only the first ad.
                mAd.setValue(list.get(0));
            } else {
                MLog.i(TAG, "onTemplateAdLoadError");
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onTemplateAdLoadError(MMAdError mmAdError) {
            MLog.i(TAG, "onTemplateAdLoadError");
            mAdError.setValue(mmAdError);
        }
    };

    /**
     * Unlike the other load methods, this one has no mAdEnable guard. Each call starts a new
     * request, and a success replaces the stored ad.
     */
    public static void loadAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;


                mContainer.setPadding(mSize,mSize,mSize,mSize);
                // The SDK renders the template into this container, which is the overlay init
                // added over the activity.
                adConfig.setTemplateContainer(mContainer);
                mAdTemplate.load(adConfig, mNativeAdLoadListener);
            }
        });
    }

    /**
     * Does nothing until a load has succeeded, because mAd.getValue() is null until then.
     */
    public static void showAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mAdEnable) return;
                // Passes the listener at show time rather than before loading, because only the
                // loaded ad object accepts it.
                mAd.getValue().showAd(mNativeAdInteractionListener);
            }
        });
    }
}
