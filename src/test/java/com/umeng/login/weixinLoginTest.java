/*
 * Robolectric tests of weixinLogin: the login message it sends to Unity, built from the device's
 * ids, and the channel name it resolves. Each test gives the device its ids through Robolectric
 * shadows first, then calls Init, since the statics are cleared before every test.
 */
package com.umeng.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class weixinLoginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;

    @Before
    public void setUp() {
        // Each test stands for a fresh process, in which Init has not run yet.
        weixinLogin.m_activity = null;
        weixinLogin.m_context = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loginMessageCarriesTheDeviceInfo() {
        // One IMEI per SIM slot; both end up in the message, slot 0 first.
        ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
        phone.setImei(0, "860000000000011");
        phone.setImei(1, "860000000000022");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("a4:5e:60:0b:1c:2d");
        // The MAC is served through the connection info of the application context's WifiManager.
        shadowOf(activity.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // With MdidSdkHelper as here, ANDROID_ID is what comes back as the OAID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "oaid42");
        ShadowBuild.setModel("Mi 11 Pro");

        weixinLogin.Init(activity, activity);
        // A login of type 1 sends nothing to Unity; only type 0 sends the callback.
        weixinLogin.wxLogin(1);
        assertEquals(Collections.emptyList(), unityMessages());
        weixinLogin.wxLogin(0);
        // Worked trace: five empty fields, then OAID, then the MAC "a4:5e:60:0b:1c:2d" upper-cased
        // without colons as A45E600B1C2D, the two IMEIs, the channel, and the model "Mi 11 Pro"
        // with its spaces removed, each followed by a bar.
        assertEquals(Collections.singletonList("ChannelManager.LoginSucceedCallBack: "
                + "|||||oaid42|A45E600B1C2D|860000000000011|860000000000022|xiaomi|Mi11Pro|"), unityMessages());
    }

    @Test
    public void channelComesFromTheManifestOrTheApk() throws Exception {
        weixinLogin.Init(activity, activity);
        assertEquals("xiaomi", weixinLogin.GetChannel());

        // The mutable package info is what the shadow PackageManager serves, so later lookups see
        // changes to its metaData.
        Bundle metaData = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        metaData.putString("APK_CHANNEL", "1000");
        assertEquals("1000", weixinLogin.GetChannel());
        File apk = folder.newFile("game.apk");
        // An APK with one entry whose zip comment is " toutiao\n"; HumeSDK trims that comment to
        // "toutiao".
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.setComment(" toutiao\n");
        }
        // HumeSDK reads the APK path from sourceDir, so this points it at the new file.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        // With APK_CHANNEL still 1000, the APK's comment now decides the channel.
        assertEquals("toutiao", weixinLogin.GetChannel());

        metaData.remove("APK_CHANNEL");
        // Without APK_CHANNEL the answer is 9, although the APK comment is still there.
        assertEquals("9", weixinLogin.GetChannel());
    }

    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
