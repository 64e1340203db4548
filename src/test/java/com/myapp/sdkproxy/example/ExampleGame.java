package com.myapp.sdkproxy.example;

import android.app.Activity;
import android.os.Bundle;

import com.myapp.sdkproxy.Channel;
import com.myapp.sdkproxy.PayPoint;
import com.myapp.sdkproxy.SdkProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: the app starts from the manifest, the Xiaomi client is handed in, and a
 * plain game activity starts the SDK and prints what it reports. Run: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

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
        }
    }

    @Test
    public void run() {
        Channel.xiaomi();
        Robolectric.buildActivity(GameActivity.class).setup();
    }
}
