package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;

/** Stand-in for the Xiaomi ad SDK's entry point: init keeps the app id it is given. */
public class MiMoNewSdk {
    private static String appId;

    public static void init(Application app, String id, String appName, MIMOAdSdkConfig config) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
