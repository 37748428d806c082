/*
 * Wraps the game center SDK for setup, user consent, login, exit and payment. init registers the
 * app id and key. userAgreed stores the activity that login, logout and pay all use, so it must
 * run before them. login keeps the account and session on success. logout acts only once a session
 * exists, and pay builds a purchase with a fresh order id for each call.
 */
package com.mi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;
import java.util.UUID;

public class MiGame {

    private static MiAppInfo appInfo;
    public static final String APP_ID = "YOUR_APP_ID";


    private static final String APP_KEY = "YOUR_APP_KEY";

    private static MiAccountInfo accountInfo;
    private static String session;
    private static Activity activity;
    /**
     * Set when the SDK reports the end of its own splash. Nothing in this class reads it.
     */
    private static boolean miSplashEnd;


    public static void init(Context context){
        appInfo = new MiAppInfo();
        appInfo.setAppId(APP_ID);
        appInfo.setAppKey(APP_KEY);

        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> miLoginTypelist, int loginType) {
                Log.i("MiSdk", "Init success");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
    }

    /**
     * Stores the activity for later calls, then requests permissions and passes consent to the SDK
     * on the UI thread, in that order.
     */
    public static void userAgreed(Activity act) {
        activity = act;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().requestPermission(act);
                MiCommplatform.getInstance().onUserAgreed(act);
            }
        });
    }

    public static void login() {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int loginCode, MiAccountInfo accountInfo) {
                // Only code 0 stores the account and session. Any other code leaves earlier values
                // unchanged, so a failed retry keeps a previous session.
                if (loginCode == 0) {
                    MiGame.accountInfo = accountInfo;
                    session = accountInfo.getSessionId();
                }
            }
        });
    }

    public static void logout(){
        // Without a stored session, which requires a successful login, logout does nothing.
        if (!TextUtils.isEmpty(session)) {
            MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                @Override
                public void onExit(int i) {
                    // The process is killed only when the exit callback returns 10001. Any other
                    // code returns with the app still running.
                    if(i==10001){
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
        }
    }

    public static void pay(String productCode, int count) {
        MiBuyInfo buyInfo = createMiBuyInfo(productCode, count);
        // Exceptions from the pay call are printed and swallowed, and the result callback ignores
        // its code, so pay reports no outcome to its caller.
        try {
            MiCommplatform.getInstance().miUniPay(activity, buyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static MiBuyInfo createMiBuyInfo(String productCode, int amount) {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setProductCode(productCode);
        buyInfo.setCount(amount);
        // A new random UUID per call gives each purchase a distinct order id, even for the same
        // product and count.
        buyInfo.setCpOrderId(UUID.randomUUID().toString());
        return buyInfo;
    }




}
