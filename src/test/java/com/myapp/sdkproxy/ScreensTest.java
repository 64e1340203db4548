/*
 * Opens each screen SdkProxy launches (about, help, protocol and privacy) by taking the intent
 * started from the game activity and building that activity with Robolectric. Each test then
 * checks texts, list rows, buttons and stored consent. The helpers find views by resource name at
 * run time. rows builds list items straight from the adapter.
 */
package com.myapp.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.sdkproxy.app.AboutActivity;
import com.myapp.sdkproxy.app.HelpActivity;
import com.myapp.sdkproxy.app.PrivacyActivity;
import com.myapp.sdkproxy.app.ProtocolActivity;
import com.myapp.sdkproxy.app.settings.ProtocolPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Activity game = Channel.game();

    /**
     * Takes the next started intent, checks that it names the expected class, and builds the
     * activity from that same intent so its extras arrive.
     */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * Builds each row through the adapter's getView and reads its title, so the rows are checked
     * without a layout pass.
     */
    private static List<String> rows(Activity activity, String list) {
        ListView listView = (ListView) view(activity, list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            rows.add(rowTitle(row));
        }
        return rows;
    }

    private static String rowTitle(View row) {
        // The package is given explicitly because the row is resolved without an activity's
        // package name.
        return ((TextView) row.findViewById(row.getResources().getIdentifier("_cms_help_listitem_tl", "id", "com.myapp.sdkproxy"))).getText().toString();
    }

    /**
     * Gaining focus must set the fullscreen and immersive-sticky flags. The mask compares only
     * those two bits, so other flags don't matter.
     */
    private static void assertFullscreenAfterFocus(Activity screen) {
        screen.onWindowFocusChanged(true);
        int flags = screen.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    @Test
    public void aboutShowsAppAndHelpWhenEnabled() {
        SdkProxy.showAbout(game);
        AboutActivity about = started(AboutActivity.class);
        assertEquals("关于/帮助", text(about, "about_title"));
        assertFullscreenAfterFocus(about);
        assertEquals("应用名称：SdkProxy演示", text(about, "about_content1"));
        assertEquals("应用版本：V1.0.0(1)", text(about, "about_content2"));
        // The help rows come from the config: two numbers and an email address.
        assertEquals(Arrays.asList("800012345", "4000012345", "service@sdk.example"), rows(about, "_about_help_listview"));
        // Back is consumed but does not finish the activity; only the confirm button closes it.
        assertTrue(about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(about.isFinishing());
        view(about, "btn_about_confirm").performClick();
        assertTrue(about.isFinishing());

        // With help set to "false", the title drops its help part and the help section is GONE.
        SdkProxy.setAppInfo("help", "false");
        SdkProxy.showAbout(game);
        about = started(AboutActivity.class);
        assertEquals("关于", text(about, "about_title"));
        assertEquals(View.GONE, view(about, "_about_help_content").getVisibility());
    }

    @Test
    public void helpListsContactsWithDefaultsAndCloses() {
        // A config that is not JSON makes the help list fall back to fixed defaults.
        SdkProxy.setAppInfo("config", "not json");
        SdkProxy.openHelp(game);
        HelpActivity help = started(HelpActivity.class);
        assertEquals(Arrays.asList("100000000", "13000000000", "service@support.example"), rows(help, "_cms_help_listview"));
        assertFullscreenAfterFocus(help);
        view(help, "_cms_help_cancel_btn").performClick();
        assertTrue(help.isFinishing());
        SdkProxy.openHelp(game);
        help = started(HelpActivity.class);
        view(help, "_cms_help_close_btn").performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void protocolConsentIsStoredOrRefused() {
        // Consent is reset first, otherwise the protocol screen would close at once, as the last
        // block shows.
        ProtocolPrefs.getInstance(game).setProtocolAccepted(false);
        SdkProxy.openProtocol(game);
        ProtocolActivity protocol = started(ProtocolActivity.class);
        assertEquals(View.GONE, view(protocol, "_protocol_content_2").getVisibility());
        // Cancel swaps the first content panel for the second instead of closing the screen.
        view(protocol, "btn_protocol_cancel").performClick();
        assertEquals(View.GONE, view(protocol, "_protocol_content_1").getVisibility());
        assertEquals(View.VISIBLE, view(protocol, "_protocol_content_2").getVisibility());

        Spanned content = (Spanned) ((TextView) view(protocol, "protocol_content")).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals("《用户隐私协议》", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        // Clicking the first link starts an activity whose "url" extra carries pid=1001 and
        // lang=en_US.
        links[0].onClick(view(protocol, "protocol_content"));
        String url = shadowOf(protocol).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.contains("pid=1001") && url.contains("lang=en_US"));

        // Disagree sets RESULT_CANCELED and leaves consent unstored.
        view(protocol, "btn_protocol_disagree").performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(protocol).getResultCode());
        assertFalse(ProtocolPrefs.getInstance(game).isProtocolAccepted());

        // Agree and confirm each set RESULT_OK, finish the screen and store consent.
        for (String button : new String[]{"btn_protocol_agree", "btn_protocol_confirm"}) {
            ProtocolPrefs.getInstance(game).setProtocolAccepted(false);
            SdkProxy.openProtocol(game);
            protocol = started(ProtocolActivity.class);
            view(protocol, button).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
            assertTrue(protocol.isFinishing() && ProtocolPrefs.getInstance(game).isProtocolAccepted());
        }
        // Once consent is stored, the screen finishes straight away and never inflates its
        // content.
        SdkProxy.openProtocol(game);
        protocol = started(ProtocolActivity.class);
        assertTrue(protocol.isFinishing());
        assertNull(view(protocol, "protocol_content"));
    }

    @Test
    public void privacyPageLoadsTheConfiguredUrl() {
        SdkProxy.openPrivacy(game);
        PrivacyActivity privacy = started(PrivacyActivity.class);
        WebView web = (WebView) view(privacy, "_cms_privacy_wv");
        // The WebView loads the privacy URL from app info, and the back button finishes the
        // screen.
        assertEquals("https://sdk.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        view(privacy, "_cms_privacy_back_btn").performClick();
        assertTrue(privacy.isFinishing());
    }
}
