/*
 * Robolectric tests of the com.mi ad wrappers, run against MiMoNewSdk and the ad slots beside it.
 * Those answer every load with an error until MiAd.init has run for the same application, and with
 * one ad after it. Every SDK callback is posted to the main looper, so each call is followed by
 * idle() before anything is checked. What Unity hears is read back from the log, where UnityPlayer
 * writes each message as "ChannelManager.method: text"; views are found as the last child the
 * wrappers added to the activity's content frame.
 */
package com.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MiAdTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void adSdkStartsWithTheAppName() {
        MiAd.init(activity);
        idle();
        // The ad SDK logs its init settings under its own tag; this checks that the wrapper passes
        // the name Game.
        assertTrue(ShadowLog.getLogsForTag("MiMoNewSdk").stream().anyMatch(log -> log.msg.contains("appName=Game")));
        assertTrue(ShadowLog.getLogsForTag("MiAd").stream().anyMatch(log -> log.msg.equals("mediation config init success")));
    }

    @Test
    public void bannerShowsInABottomContainerAndHides() {
        MiAd.init(activity);
        // The container is added during Init, before any ad is loaded, and already sits at the
        // bottom of the screen.
        MiAdBanner.Init(activity, activity);
        idle();
        ViewGroup container = lastContentChild();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        MiAdBanner.showBanner();
        idle();
        assertEquals(1, container.getChildCount());
        MiAdBanner.hideBanner();
        idle();
        assertEquals(0, container.getChildCount());
        // Right after a hide, one show leaves the container empty and only the next one puts an ad
        // in.
        MiAdBanner.showBanner();
        idle();
        assertEquals(0, container.getChildCount());
        MiAdBanner.showBanner();
        idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialsReportLoadShowAndClose() {
        MiAdInterstitial.init(activity);
        MiAdInterstitialFullScreen.init(activity);
        Runnable[][] kinds = {
                {MiAdInterstitial::loadInterstitial, MiAdInterstitial::showInterstitial},
                {MiAdInterstitialFullScreen::loadInterstitial, MiAdInterstitialFullScreen::showInterstitial}};
        // First pass, before MiAd.init: each load must report 2 followed by the SDK's error text.
        for (Runnable[] kind : kinds) {
            kind[0].run();
            idle();
            assertEquals(Arrays.asList("2ad SDK not initialised"), unity("OnInterstitialVideoResp"));
            // Clearing the log keeps each kind's messages from adding to the next kind's list.
            ShadowLog.clear();
        }
        // MiAd.init is checked against the application at load time, so the wrappers initialised
        // before it need no second init.
        MiAd.init(activity);
        for (Runnable[] kind : kinds) {
            kind[0].run();
            idle();
            kind[1].run();
            idle();
            // The expected codes pin both which messages Unity gets for one load and show and
            // their order.
            assertEquals(Arrays.asList("1", "3", "4", "6", "1"), unity("OnInterstitialVideoResp"));
            ShadowLog.clear();
        }
    }

    @Test
    public void rewardVideoReportsTheRewardWithItsPosition() {
        MiAd.init(activity);
        MiAdRewardVideo.init(activity);
        // Two shows come before any load; the expected list still holds only one run of messages,
        // and the reward carries the slot's position id after the 7.
        MiAdRewardVideo.showRewardVideo();
        idle();
        MiAdRewardVideo.showRewardVideo();
        idle();
        MiAdRewardVideo.loadRewardVideo();
        idle();
        assertEquals(Arrays.asList("1", "3", "4", "7YOUR_REWARD_POSITION_ID", "6", "1"), unity("OnRewardVideoResp"));
    }

    @Test
    public void nativeTemplateAdShowsOnTheScreen() {
        // Before MiAd.init, showAd still adds one child to the container; after it, the last child
        // must be the ad view.
        MiAdNativeVideo.init(activity);
        MiAdNativeVideo.loadAd();
        idle();
        MiAdNativeVideo.showAd();
        idle();
        assertEquals(1, lastContentChild().getChildCount());
        MiAd.init(activity);
        MiAdNativeVideo.loadAd();
        idle();
        MiAdNativeVideo.showAd();
        idle();
        assertShowsAd(lastContentChild());
    }

    @Test
    public void splashShowsThenHidesItsContainer() {
        // Without MiAd.init the splash container is added but stays GONE.
        MiAdSplash.init(activity);
        idle();
        assertEquals(View.GONE, lastContentChild().getVisibility());
        MiAd.init(activity);
        MiAdSplash.init(activity);
        idle();
        ViewGroup splash = lastContentChild();
        assertShowsAd(splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // idleFor moves the looper's clock on five seconds and runs the delayed tasks that fall
        // due in that time, including the one that hides the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, splash.getVisibility());
    }

    /**
     * Runs every task due on the main looper now; without it no posted SDK callback would have
     * happened yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test has its own activity, so the last child of the content frame is the container the
     * latest wrapper call added.
     */
    private ViewGroup lastContentChild() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Fails with a ClassCastException rather than an assertion if the last child is not a
     * TextView.
     */
    private static void assertShowsAd(ViewGroup container) {
        View ad = container.getChildAt(container.getChildCount() - 1);
        assertEquals("AD", ((TextView) ad).getText().toString());
    }

    /**
     * Keeps, in log order, only the Unity messages for one method, with the prefix cut off:
     * "ChannelManager.OnRewardVideoResp: 6" gives "6".
     */
    private static List<String> unity(String method) {
        String prefix = "ChannelManager." + method + ": ";
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix)).map(msg -> msg.substring(prefix.length()))
                .collect(Collectors.toList());
    }
}
