/*
 * Runs the game example under Robolectric, with one static flag shared between the test thread and
 * the activity. The portal server is started with a single online config, and its URL goes to
 * setAppInfo before the activity is built, because GameActivity's onCreate asks for that config.
 * The activity's listener sets configFetched, and run() polls that flag while idling the main
 * looper so the answer can be delivered there.
 */
package com.myapp.sdkproxy.example;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.myapp.sdkproxy.Channel;
import com.myapp.sdkproxy.PayPoint;
import com.myapp.sdkproxy.SdkProxy;
import com.myapp.sdkproxy.portal.PortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The README's example: the app starts from the manifest, the Xiaomi client is handed in, the portal
 * server stand-in is started, and a plain game activity starts the SDK and prints what it reports.
 * Run: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Static so that the listener inside GameActivity and run() read and write the same value.
     */
    static boolean configFetched = false;

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SdkProxy.init(this);
            SdkProxy.onCreate(this);
            System.out.println("应用名称: " + SdkProxy.getAppName());
            System.out.println("版本: " + SdkProxy.getAppVersionName() + "(" + SdkProxy.getAppVersionCode() + ")");
            System.out.println("渠道: " + SdkProxy.getChannel());
            System.out.println("支付方式: " + SdkProxy.getPayProvider());
            for (PayPoint point : SdkProxy.getPayPoints()) {
                System.out.println("计费点 " + point.getId() + ": " + point.getLocalizedName() + " " + point.getLocalizedPriceString());
            }
            // The result can arrive after onCreate returns, so run() keeps idling the main looper
            // until this listener sets configFetched.
            SdkProxy.updateOnlineConfig(this, new SdkProxy.OnUpdateOnlineListener() {
                @Override
                public void onResult(String data) {
                    System.out.println("在线参数: " + data);
                    configFetched = true;
                }
            });
        }
    }

    @Test
    public void run() throws Exception {
        Channel.xiaomi();
        PortalServer portal = new PortalServer();
        // Stored under appid 10001 and channel mi; a /config request with any other pair gets a
        // 404 with an empty body.
        portal.setConfig("10001", "mi", "{\"qq\":\"800012345\",\"tel\":\"4000012345\"}");
        SdkProxy.setAppInfo("server", portal.getUrl());
        Robolectric.buildActivity(GameActivity.class).setup();
        // At most 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds, ending
        // early once configFetched is true.
        for (int i = 0; i < 500 && !configFetched; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        portal.stop();
    }
}
