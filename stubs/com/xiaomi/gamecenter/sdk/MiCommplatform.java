package com.xiaomi.gamecenter.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi game-center SDK (sign-in and billing), which can't be had here. It logs
 * every call under the tag "MiCommplatform". Login succeeds only after Init and the user's
 * agreement; the exit flow answers that the player confirmed; payments always answer unpaid.
 */
public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    public static final int LOGIN_REFUSED = -1;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int PAY_UNPAID = -1;

    private static MiCommplatform instance;
    private final MiAppInfo appInfo;
    private boolean userAgreed;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        Log.i(TAG, "Init " + appInfo);
        listener.finishInitProcess(Collections.<String>emptyList(), 0);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void requestPermission(Activity activity) {
        Log.i(TAG, "requestPermission");
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        // No account screen appears: login is refused until onUserAgreed, and after that it
        // answers code 0 with a fresh random session id.
        if (!userAgreed) {
            Log.i(TAG, "miLogin refused: the user has not agreed");
            listener.finishLoginProcess(LOGIN_REFUSED, null);
            return;
        }
        MiAccountInfo account = new MiAccountInfo(UUID.randomUUID().toString());
        Log.i(TAG, "miLogin session=" + account.getSessionId());
        listener.finishLoginProcess(0, account);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit");
        // Answers confirmed at once, with no exit dialog.
        listener.onExit(EXIT_CONFIRMED);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay " + buyInfo + " (" + appInfo + ")");
        // No payment screen opens, and every order answers unpaid.
        listener.finishPayProcess(PAY_UNPAID);
    }
}
