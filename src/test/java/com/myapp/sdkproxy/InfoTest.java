/*
 * Checks the SdkProxy getters for ids, app and device data, app-info sections and pay policies,
 * and the calls SdkProxy forwards to a client. SdkProxy keeps what init and the setters store and
 * returns it from later getters. For that reason each assertion here depends on the calls made
 * before it in the same test.
 */
package com.myapp.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Toast;

import com.myapp.sdkproxy.env.SdkFacade;
import com.myapp.sdkproxy.net.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    private final Events events = new Events();

    @Test
    public void idsComeFromAppInfoUnlessReplaced() {
        // With no init call, the ids are appid 10001, channel mi and pid 1002.
        assertEquals("10001 mi 1002", SdkProxy.getAppid() + " " + SdkProxy.getChannel() + " " + SdkProxy.getPid());
        assertFalse(SdkProxy.isDefPid());
        // Passing appid "20002" and channel "demo" to init replaces both. The pid becomes 1001,
        // and isDefPid turns true.
        SdkProxy.init(Channel.game(), "20002", "demo");
        assertEquals("20002 demo 1001", SdkProxy.getAppid() + " " + SdkProxy.getChannel() + " " + SdkProxy.getPid());
        assertTrue(SdkProxy.isDefPid());
        // setChannel("mi") brings the pid back to 1002, so the pid follows the channel. setAppid
        // changes only the appid.
        SdkProxy.setAppid("30003");
        SdkProxy.setChannel("mi");
        assertEquals("30003 mi 1002", SdkProxy.getAppid() + " " + SdkProxy.getChannel() + " " + SdkProxy.getPid());

        // Both flags are off and the channel values are null until setAppInfo stores them. The
        // string "true" is enough to turn a flag on.
        assertFalse(SdkProxy.isDemo() || SdkProxy.isTalkingDataGA());
        assertNull(SdkProxy.obtainMm1Channel());
        SdkProxy.setAppInfo("demo", "true");
        SdkProxy.setAppInfo("talkingdata_ga", "true");
        SdkProxy.setAppInfo("mm1_channel", "m1");
        SdkProxy.setAppInfo("wo_channel", "w1");
        assertTrue(SdkProxy.isDemo() && SdkProxy.isTalkingDataGA());
        assertEquals("m1 w1", SdkProxy.obtainMm1Channel() + " " + SdkProxy.obtainWoChannel());
    }

    @Test
    public void appAndDeviceGetters() {
        assertEquals("SdkProxy演示 com.myapp.sdkproxy 1 1.0.0", SdkProxy.getAppName() + " " + SdkProxy.getPackageName() + " "
                + SdkProxy.getAppVersionCode() + " " + SdkProxy.getAppVersionName());
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SdkProxy.getAndroidId());

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
        shadowOf(telephony).setSubscriberId("460000000000001");
        shadowOf(telephony).setNetworkOperatorName("中国移动");
        // Without the phone-state permission, the IMEI and IMSI come back as empty strings, not
        // null, hence two spaces before the operator name. The operator name is returned either
        // way.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertEquals("  中国移动", SdkProxy.getImei() + " " + SdkProxy.getImsi() + " " + SdkProxy.getOperatorName());
        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertEquals("860000000000001 460000000000001", SdkProxy.getImei() + " " + SdkProxy.getImsi());

        Activity game = Channel.game();
        assertFalse(SdkProxy.isLandscape(game));
        // The qualifier change is read through the application context, which picks up the new
        // configuration.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(SdkProxy.isLandscape(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void appInfoSectionsAndPolicies() {
        // getAppInfo reads a key from a named section, and a section with no entry gives null.
        assertEquals("1002", SdkProxy.getAppInfo("mi", "program_id"));
        assertEquals("10001", SdkProxy.getAppInfo("mi", "appid"));
        assertNull(SdkProxy.getAppInfo("nosuch", "appid"));
        // setAppInfo("config", ...) replaces the whole config string that getConfig returns.
        assertTrue(SdkProxy.getConfig().contains("800012345"));
        SdkProxy.setAppInfo("config", "{}");
        assertEquals("{}", SdkProxy.getConfig());

        Channel.xiaomi();
        Activity game = Channel.game();
        // With the client registered, the pay policies are {"ability":"mi"}, and
        // getPluginPolicies(game, "pay") returns the same string.
        assertEquals("{\"ability\":\"mi\"}", SdkProxy.getPayPolicies(game));
        assertEquals(SdkProxy.getPayPolicies(game), SdkProxy.getPluginPolicies(game, "pay"));
        SdkProxy.setAppInfo("provider", "old");
        // A provider of "old" is overwritten with "mi" by init while no pay policy is set.
        SdkProxy.init(game);
        assertEquals("mi", SdkProxy.getPayProvider(game));
        SdkProxy.setAppInfo("provider", "old");
        SdkProxy.setAppInfo("config.policy.pay", "{\"other\":1}");
        // With a pay policy that has no ability key, init keeps the provider "old".
        SdkProxy.init(game);
        assertEquals("old", SdkProxy.getPayProvider());
        // A config.policy.<name> key is returned unchanged for that plugin name.
        SdkProxy.setAppInfo("config.policy.ads", "{\"ability\":\"mimo\"}");
        assertEquals("{\"ability\":\"mimo\"}", SdkProxy.getPluginPolicies(game, "ads"));
    }

    @Test
    public void eventsToastLoggerAndClientCalls() {
        // Registers Events as the client, so each forwarded call lands in its log.
        SdkFacade.init(events);
        Activity game = Channel.game();
        SdkProxy.logEvent("level", "main");
        // onEvent turns the map into a JSON string and forwards it through logEvent, as
        // {"item":"sword"} here.
        SdkProxy.onEvent("buy", Collections.singletonMap("item", "sword"));
        SdkProxy.showFloatAd(game, Gravity.TOP);
        // setFloatAdPosition reaches the client as another showFloatAd with the new gravity.
        SdkProxy.setFloatAdPosition(game, Gravity.BOTTOM);
        SdkProxy.hideFloatAd(game);
        assertTrue(SdkProxy.isMusicEnable(game));
        SdkProxy.onMoreGame(game);
        SdkProxy.startFromGameCenter(game);
        assertTrue(SdkProxy.isStartFromGameCenter());
        assertEquals(Arrays.asList("logEvent level main", "logEvent buy {\"item\":\"sword\"}", "showFloatAd " + Gravity.TOP,
                "showFloatAd " + Gravity.BOTTOM, "hideFloatAd", "isMusicEnable", "onMoreGame", "startFromGameCenter",
                "isStartFromGameCenter"), events.log);

        SdkProxy.showToast(game, "你好", Toast.LENGTH_SHORT);
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // setLogger writes the static Logger.enabled flag directly.
        SdkProxy.setLogger(true);
        assertTrue(Logger.enabled);
        SdkProxy.setLogger(false);
        assertFalse(Logger.enabled);
    }
}
