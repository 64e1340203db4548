/*
 * Covers payment, subscription and exit, both through the mi channel client and through the
 * default dialogs used in tests that do not call Channel.xiaomi. Also checks pay-point lookup and
 * localisation. clickDialog reads and answers the latest dialog, so a test can chain a call, a
 * click and a check on the Events log.
 */
package com.myapp.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.cylaza.sdk.App;
import com.myapp.sdkproxy.env.SdkFacade;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final Events events = new Events();

    /**
     * Reads the newest dialog's message, clicks the given button, then drains the main looper so
     * the click listener has run. It checks that the dialog closed before returning the message
     * for assertions.
     */
    private String clickDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return message;
    }

    @Test
    public void xiaomiPayLogsInFirstThenAnswersUnpaid() {
        Channel.xiaomi();
        Activity game = Channel.game();
        SdkProxy.init(game);
        // There is no account before pay, and there is one after it, so paying logs in first.
        assertNull(MiCommplatform.getInstance().getAccount());

        SdkProxy.pay(game, "1", events);
        assertNotNull(MiCommplatform.getInstance().getAccount());
        // The channel answers with code -18003. Nothing is left pending: no payId or params remain
        // in the "mi_pay" preferences, and App.isPaying is false.
        assertEquals("payFailure -18003 购买失败", events.last());
        SharedPreferences prefs = game.getSharedPreferences("mi_pay", Activity.MODE_PRIVATE);
        assertFalse(prefs.contains("payId") || prefs.contains("params"));
        assertFalse(App.isPaying);

        // The overloads taking a pay type and price, and also a package name, each add the same
        // failure.
        SdkProxy.pay(game, "1", "mi", 600, events);
        SdkProxy.pay(game, "1", "mi", "com.example.game", 600, events);
        assertEquals(Arrays.asList("payFailure -18003 购买失败", "payFailure -18003 购买失败", "payFailure -18003 购买失败"), events.log);

        SdkProxy.check_pay(game, "1", events);
        assertEquals("payFailure -1 not exist", events.last());

        // A fee config that is not JSON turns pay into a -1 failure with its own message rather
        // than an exception.
        SdkProxy.setAppInfo("config.ability.fee", "not json");
        SdkProxy.pay(game, "1", events);
        assertEquals("payFailure -1 支付异常", events.last());
    }

    @Test
    public void demoPayNamesThePointAndAnswersItsButtons() {
        Activity game = Channel.game();
        SdkProxy.pay(game, "1", events);
        String message = clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Prices are in hundredths: price 600 for point 1 is shown as ¥6.00, and 1200 for point 2
        // as ¥12.00.
        assertTrue(message, message.contains("金币礼包") && message.contains("¥6.00"));
        SdkProxy.subscribe(game, "2", "s1", "month", 1200, events);
        message = clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(message, message.contains("去广告") && message.contains("¥12.00"));
        // The positive button records paySuccess and the negative button records payCanceled.
        assertEquals(Arrays.asList("paySuccess", "payCanceled"), events.log);
    }

    @Test
    public void payPointsAreLocalizedByTheClient() {
        // Two points come from app info. Name, price and currency are filled in by the client.
        PayPoint[] points = SdkProxy.getPayPoints();
        assertEquals(2, points.length);
        assertEquals("金币礼包", points[0].getLocalizedName());
        assertEquals(6.0f, points[0].getLocalizedPrice(), 0);
        assertEquals("¥6.00", points[0].getLocalizedPriceString());
        assertEquals("CNY", points[0].getIsoCurrencyCode());
        assertEquals(1200, SdkProxy.getPayPoint("2").price);

        assertNull(SdkProxy.getPayPoint("9"));
        SdkProxy.pay(Channel.game(), "9", events);
        // Paying for an id with no point fails with code -1. Only the prefix is asserted because
        // the message is not fixed here.
        assertTrue(events.last().startsWith("payFailure -1 "));
    }

    @Test
    public void subscriptionCallsReachTheClient() {
        SdkFacade.init(events);
        Activity game = Channel.game();
        SdkProxy.unsubscribe(game, "2", "s1", events);
        SdkProxy.check_subscribe(game, "2", "s1", events);
        assertEquals(Arrays.asList("unsubscribe 2 s1", "check_subscribe 2 s1"), events.log);
    }

    @Test
    public void exitAnswersWithTheChannelOrTheDefaultDialog() {
        Activity game = Channel.game();
        // With no channel client, onExit shows a dialog. Positive records exitConfirm and negative
        // records exitCancel.
        SdkProxy.onExit(game, events);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        SdkProxy.onExit(game, events);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);

        Channel.xiaomi();
        SdkProxy.onExit(game, events);
        // Each setExitCode follows its onExit. The expected log pairs code 0 with exitConfirm and
        // 10001 with exitCancel.
        MiCommplatform.getInstance().setExitCode(0);
        SdkProxy.onExit(game, events);
        MiCommplatform.getInstance().setExitCode(10001);
        assertEquals(Arrays.asList("exitConfirm", "exitCancel", "exitConfirm", "exitCancel"), events.log);
    }
}
