/*
 * Robolectric tests of MiGame and the application start. The manifest's MainApplication must
 * already have initialised the game center when a test begins. Login and the process-ending logout
 * only take effect after userAgreed, which also asks for the phone-state permission, and each pay
 * must hand on its own order id.
 */
package com.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Process;

import com.unity3d.player.MainApplication;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MiGameTest {

    @Test
    public void startInitialisesTheGameCenter() {
        // Robolectric builds the manifest's application class before the test, so this checks the
        // manifest names MainApplication and that its start-up logged success.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(ShadowLog.getLogsForTag("MiSdk").stream().anyMatch(log -> log.msg.equals("Init success")));
    }

    @Test
    public void loginNeedsTheAgreementAndExitNeedsTheLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Before the agreement, logout, login and logout again must leave the process alone.
        MiGame.logout();
        MiGame.login();
        MiGame.logout();
        // ShadowProcess records a killProcess call for the pid instead of ending the test JVM.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        MiGame.userAgreed(activity);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        MiGame.login();
        MiGame.logout();
        // After the agreement, a login followed by logout ends the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void payHandsOnEachOrderWithItsOwnId() {
        MiGame.userAgreed(Robolectric.buildActivity(Activity.class).setup().get());
        MiGame.pay("gold", 3);
        MiGame.pay("gold", 3);
        // Captures the non-blank token after cpOrderId=; log lines of any other form are dropped
        // by the filter.
        Pattern order = Pattern.compile("miUniPay productCode=gold count=3 cpOrderId=(\\S+) .*");
        List<String> ids = ShadowLog.getLogsForTag(MiCommplatform.TAG).stream()
                .map(log -> order.matcher(log.msg)).filter(Matcher::matches)
                .map(match -> match.group(1)).collect(Collectors.toList());
        assertEquals(2, ids.size());
        // Two identical pay calls must still produce different order ids.
        assertNotEquals(ids.get(0), ids.get(1));
    }
}
