/*
 * Initialises the ad mediation SDK once with the app's display name from resources and a config
 * whose debug and staging flags both follow DEBUG, which is false. The result is only logged: a
 * failure's integer code is dropped, and nothing in the class records whether init succeeded.
 */
package com.mi;

import android.content.Context;
import android.util.Log;

import com.unity3d.player.R;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MiAd {
    private static final String TAG = "MiAd";
    private static final Boolean DEBUG = false;

    public static void init(Context context) {
        String appName = context.getString(R.string.app_name);

        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(DEBUG)
                .setStaging(DEBUG)
                .build();
        MiMoNewSdk.init(context, "YOUR_MIMO_APP_ID", appName, config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "mediation config init success");
            }

            @Override
            public void onFailed(int i) {
                Log.d(TAG, "mediation config init failed");
            }
        });
    }
}
