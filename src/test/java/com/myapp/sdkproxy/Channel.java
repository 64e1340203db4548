package com.myapp.sdkproxy;

import android.app.Activity;
import android.app.Application;

import com.cylaza.sdk.SdkClient;
import com.myapp.sdkproxy.env.SdkFacade;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the host's part in tests: hands in the Xiaomi client as the dex scan would, and starts a game activity. */
public class Channel {
    /**
     * Gives the client the application first, then hands it in. Tests that need the channel client
     * call this before SdkProxy.init.
     */
    public static void xiaomi() {
        ISdkClient client = new SdkClient();
        client.onCreate((Application) RuntimeEnvironment.getApplication());
        SdkFacade.init(client);
    }

    public static Activity game() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
