/*
 * Process-wide holder of the app info config, parsed once from the bundled myapp/myapp_info asset
 * as UTF-8 text. init must run before getAppInfo is useful; until then it returns null.
 */
package com.myapp.sdkproxy.app;

import android.content.Context;

import com.myapp.sdkproxy.net.IniConfig;
import com.myapp.sdkproxy.net.StreamUtils;

import java.io.InputStream;

/**
 * Reads the app info (assets/myapp/myapp_info) once at application start and keeps it.
 */
public class SdkBootstrap {
    private static SdkBootstrap instance;
    private IniConfig appInfo;

    public static synchronized SdkBootstrap getInstance() {
        if (instance == null) {
            instance = new SdkBootstrap();
        }
        return instance;
    }

    public void init(Context context) {
        try {
            InputStream in = context.getAssets().open("myapp/myapp_info");
            appInfo = new IniConfig(new String(StreamUtils.readAllBytes(in), "UTF-8"));
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Falling back to an empty config keeps later lookups from running on a null object
            // when the asset is missing or unreadable.
            appInfo = new IniConfig("");
        }
    }

    public IniConfig getAppInfo() {
        return appInfo;
    }
}
