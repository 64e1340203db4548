/*
 * Checks start-up: the manifest's application class runs, and app info is readable without any
 * init call. Registering the channel client passes one appid to both MiCommplatform and
 * MiMoNewSdk. Also checks the order in which init listeners run and that onCreate logs in.
 */
package com.myapp.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.myapp.sdkproxy.app.MyApplication;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsFromManifestAndReadsItsInfo() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The section "." reads the top-level app info.
        assertEquals("10001", SdkProxy.getAppInfo(".", "appid"));
        assertEquals("com.myapp.sdkproxy", SdkProxy.getPackageName());
        assertEquals("¥6.00", SdkProxy.getPayPoint("1").getLocalizedPriceString());

        Channel.xiaomi();
        // Channel.xiaomi gives MiCommplatform and MiMoNewSdk the same appid.
        assertEquals("2882303761520000001", MiCommplatform.getAppInfo().getAppId());
        assertEquals("2882303761520000001", MiMoNewSdk.getAppId());
    }

    @Test
    public void initCallsBothListenersAndOnCreateLogsIn() {
        final List<String> calls = new ArrayList<>();
        Channel.xiaomi();
        Activity game = Channel.game();
        SdkProxy.setOnInitListener(new OnInitListener() {
            @Override
            public void onInitSuccess() {
                calls.add("set before");
            }
        });
        // Init calls the listener passed to it, then the one set before. A listener set after init
        // is called as soon as it is set.
        SdkProxy.init(game, new OnInitListener() {
            @Override
            public void onInitSuccess() {
                calls.add("passed");
            }
        });
        SdkProxy.setOnInitListener(new OnInitListener() {
            @Override
            public void onInitSuccess() {
                calls.add("set after");
            }
        });
        assertEquals("[passed, set before, set after]", calls.toString());
        assertEquals("mi", SdkProxy.getPayProvider());

        // onCreate logs in again, so the account afterwards is a different object from the one
        // before.
        MiAccountInfo before = MiCommplatform.getInstance().getAccount();
        SdkProxy.onCreate(game);
        assertNotNull(MiCommplatform.getInstance().getAccount());
        assertNotSame(before, MiCommplatform.getInstance().getAccount());
    }
}
