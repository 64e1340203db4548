/*
 * Runs SdkProxy's network features against a local PortalServer: online config, update check,
 * exchange codes and pay reports. The server is started before each test and reached through the
 * "server" app-info key. Replies arrive asynchronously, so tests poll with waitFor, which sleeps
 * and drains the main looper until a condition holds. Tests read portal.received to see which
 * requests reached the server.
 */
package com.myapp.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.myapp.sdkproxy.portal.PortalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    private final Events events = new Events();
    /**
     * Built during field initialisation, before startPortal, so each test gets its own activity.
     */
    private final Activity game = Channel.game();
    private PortalServer portal;

    interface Check {
        boolean done();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds in all. Each pass drains the main looper
     * so posted callbacks can run, and the final assert fails the test if the condition never
     * held.
     */
    private void waitFor(Check check) throws Exception {
        for (int i = 0; i < 500 && !check.done(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.done());
    }

    private void waitForEvents(final int count) throws Exception {
        waitFor(new Check() {
            public boolean done() {
                return events.log.size() >= count;
            }
        });
    }

    @Before
    public void startPortal() throws Exception {
        portal = new PortalServer();
        // Every SdkProxy request in the test goes to this URL.
        SdkProxy.setAppInfo("server", portal.getUrl());
    }

    @After
    public void stopPortal() {
        // Stopped after every test so the next test starts a new server.
        portal.stop();
    }

    @Test
    public void onlineConfigIsFetchedAndKept() throws Exception {
        // The config is stored for appid 10001 and channel mi, the default ids.
        portal.setConfig("10001", "mi", "{\"qq\":\"123\"}");
        SdkProxy.OnUpdateOnlineListener listener = new SdkProxy.OnUpdateOnlineListener() {
            public void onResult(String data) {
                events.log.add("config " + data);
            }
        };
        SdkProxy.updateOnlineConfig(game, listener);
        waitForEvents(1);
        // The fetched config replaces what getConfig returns.
        assertEquals("{\"qq\":\"123\"}", SdkProxy.getConfig());

        portal.stop();
        // With the server stopped, the listener is still called, with null, which logs "config
        // null".
        SdkProxy.updateOnlineConfig(game, listener);
        waitForEvents(2);
        assertEquals(Arrays.asList("config {\"qq\":\"123\"}", "config null"), events.log);
    }

    @Test
    public void checkUpdateOffersANewerVersionOrSaysUpToDate() throws Exception {
        portal.setVersion("10001", 2, "https://sdk.example/game-2.apk", "新增关卡");
        // The server offers version 2 while the app is at versionCode 1, sent as versionCode=1. A
        // dialog shows the description, and its positive button opens ACTION_VIEW on the download
        // URL.
        SdkProxy.checkUpdate(game);
        waitFor(new Check() {
            public boolean done() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增关卡", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://sdk.example/game-2.apk", view.getDataString());
        assertTrue(portal.received.get(0).contains("versionCode=1"));

        portal.setVersion("10001", 1, "https://sdk.example/game-1.apk", "");
        // When the server's version equals the app's, a toast is shown instead of a dialog.
        SdkProxy.checkUpdate(game);
        waitFor(new Check() {
            public boolean done() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types into the latest dialog's code field and presses its right-hand button.
     */
    private void enterCode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(game.getResources().getIdentifier("excode", "id", game.getPackageName()))).setText(code);
        dialog.findViewById(game.getResources().getIdentifier("excode_alert_dialog_button_right", "id", game.getPackageName())).performClick();
    }

    @Test
    public void excodeIsRedeemedOnce() throws Exception {
        portal.addExcode("10001", "GIFT1", "100金币");
        portal.addExcode("20002", "GIFT2", "vip");
        SdkProxy.excode(game, events);
        // A blank code gives a toast, leaves the dialog open and sends nothing, which is why only
        // three requests arrive in all.
        enterCode(" ");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enterCode("GIFT1");
        waitForEvents(1);
        SdkProxy.excode(game, events);
        // Redeeming the same code again fails with the server's message.
        enterCode("GIFT1");
        waitForEvents(2);
        // Passing appid 20002 redeems the code registered under that appid.
        SdkProxy.excode(game, "20002", events);
        enterCode("GIFT2");
        waitForEvents(3);
        assertEquals(Arrays.asList("excodeSuccess 100金币", "excodeFailure 兑换码已使用", "excodeSuccess vip"), events.log);
        assertEquals(3, portal.received.size());
    }

    /**
     * Waits for the count-th request and checks that it is a POST to /report. The JSON body must
     * carry the default ids and network "wifi". Returns the body for field checks.
     */
    private JSONObject nextReport(final int count) throws Exception {
        waitFor(new Check() {
            public boolean done() {
                return portal.received.size() >= count;
            }
        });
        String request = portal.received.get(count - 1);
        assertTrue(request, request.startsWith("POST /report "));
        JSONObject report = new JSONObject(request.substring("POST /report ".length()));
        assertEquals("10001 mi 1002 wifi", report.getString("appid") + " " + report.getString("channel") + " "
                + report.getString("pid") + " " + report.getString("network"));
        return report;
    }

    @Test
    public void payReportsReachThePortal() throws Exception {
        ((WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // Amount 600 and result 0 appear as numbers in the report, next to the product, order and
        // point ids.
        SdkProxy.report(game, "1", new PayOrder("o1", 600), 0, "p1");
        JSONObject report = nextReport(1);
        assertEquals("1 o1 600 0 p1", report.getString("product_id") + " " + report.getString("order_id") + " "
                + report.getInt("amount") + " " + report.getInt("result") + " " + report.getString("point"));
        // This overload also sends its code string as "code".
        SdkProxy.report(game, "2", new PayOrder("o2", 1200), "E1", 1, "p2");
        assertEquals("E1", nextReport(2).getString("code"));
        // onPayResult sends a report too, with price, pay_type, success and desc fields.
        SdkProxy.onPayResult(game, "1", "o3", 600, "mi", "", true, "ok");
        report = nextReport(3);
        assertEquals("1 o3 600 mi true ok", report.getString("product_id") + " " + report.getString("order_id") + " "
                + report.getInt("price") + " " + report.getString("pay_type") + " " + report.getBoolean("success") + " "
                + report.getString("desc"));
    }
}
