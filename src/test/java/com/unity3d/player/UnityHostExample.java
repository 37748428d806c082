/*
 * Drives one game session in the order Unity would make its calls, printing a "== name" marker
 * before each step so the log lines that follow belong to that step. Consent comes first because
 * confirming it calls MiGame.userAgreed, which login needs, and MiAd.init must run before any ad
 * load. Every SDK callback is posted to the main looper, so each step that starts one is followed
 * by idle().
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.Daldavel.SpanTreaty;
import com.Daldavel.SplashDialog2;
import com.mi.MiAd;
import com.mi.MiAdBanner;
import com.mi.MiAdInterstitial;
import com.mi.MiAdRewardVideo;
import com.mi.MiAdSplash;
import com.mi.MiGame;
import com.umeng.login.weixinLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: plays Unity's part in one run of the game on this channel, under Robolectric. Android
 * has created MainApplication from the manifest; this starts a plain activity as Unity's player
 * would and makes the game's calls in order. It asserts nothing. Run it as the README says, with
 * robolectric.logging=stdout, to see every log line and UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playOneSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        step("consent dialog, confirmed");
        // Confirming consent is what calls userAgreed; skipping this step would make the later
        // login do nothing.
        SplashDialog2 consent = new SplashDialog2(activity, () -> MiGame.userAgreed(activity));
        consent.show();
        idle();
        consent.findViewById(R.id.tv_confirm).performClick();
        step("device info and login message");
        weixinLogin.Init(activity, activity);
        // Type 0 is the login type that sends the device-info message to Unity.
        weixinLogin.wxLogin(0);
        step("ad SDK");
        MiAd.init(activity);
        idle();
        step("login and pay");
        // Logging in now lets the final logout take effect.
        MiGame.login();
        MiGame.pay("gold", 1);
        step("banner");
        MiAdBanner.Init(activity, activity);
        idle();
        MiAdBanner.showBanner();
        idle();
        step("reward video");
        MiAdRewardVideo.init(activity);
        // Loads and shows, with idle() between, so the ad is ready when it is shown.
        MiAdRewardVideo.loadRewardVideo();
        idle();
        MiAdRewardVideo.showRewardVideo();
        idle();
        step("interstitial");
        MiAdInterstitial.init(activity);
        MiAdInterstitial.loadInterstitial();
        idle();
        MiAdInterstitial.showInterstitial();
        idle();
        step("splash ad");
        MiAdSplash.init(activity);
        // Five seconds of looper time let the splash show and then hide itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        step("treaty overlay");
        new SpanTreaty(activity, activity, "file:///android_res/raw/privacy.html");
        step("exit");
        // After agreement and login this ends the process; Robolectric only records that, so the
        // run still finishes.
        MiGame.logout();
    }

    private static void step(String name) {
        // Marks where each step's log lines begin in stdout.
        System.out.println("== " + name);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
