/*
 * Serves both as the game's listener for pay, exit, ad and exchange-code callbacks and as an
 * ISdkClient that SdkFacade.init can take. Every call appends one string to a shared log, so a
 * test can compare a whole sequence with one list. Pay and exchange-code entries carry their
 * arguments, and the client entries carry theirs. onAdRewarded drops its name and amount, so
 * rewards are compared only by count and order.
 */
package com.myapp.sdkproxy;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Records, in order, what the SDK reports to a game's listeners and what reaches a handed-in client. */
public class Events extends ISdkClient implements OnPayListener, OnExitListener, OnAdListener, OnExcodeListener {
    /**
     * Entries are kept in call order. PortalTest reads its size while polling, and listeners built
     * inside tests add to it directly.
     */
    public final List<String> log = new ArrayList<>();

    /**
     * Returns null instead of throwing on an empty log, so a test can check the latest callback
     * without counting the earlier ones.
     */
    public String last() {
        return log.isEmpty() ? null : log.get(log.size() - 1);
    }

    public void onPaySuccess() { log.add("paySuccess"); }
    /**
     * For example, onPayFailure(-1, "not exist") records "payFailure -1 not exist", the string
     * PayTest expects from check_pay.
     */
    public void onPayFailure(int code, String msg) { log.add("payFailure " + code + " " + msg); }
    public void onPayCanceled() { log.add("payCanceled"); }
    public void onExitConfirm() { log.add("exitConfirm"); }
    public void onExitCancel() { log.add("exitCancel"); }
    public void onAdLoaded() { log.add("adLoaded"); }
    public void onAdFailed(String msg) { log.add("adFailed " + msg); }
    public void onAdOpening() { log.add("adOpening"); }
    public void onAdOpened() { log.add("adOpened"); }
    public void onAdStarted() { log.add("adStarted"); }
    public void onAdCompleted() { log.add("adCompleted"); }
    public void onAdRewarded(String name, float amount) { log.add("adRewarded"); }
    public void onAdClosed() { log.add("adClosed"); }
    public void onAdLeavingApplication() { log.add("adLeaving"); }
    public void onExcodeSuccess(String reward) { log.add("excodeSuccess " + reward); }
    public void onExcodeFailure(String msg) { log.add("excodeFailure " + msg); }

    /**
     * These overrides only record their arguments, so a test sees exactly which calls SdkProxy
     * forwarded to the client and with what values.
     */
    @Override
    public void unsubscribe(Activity activity, String sid, String subsId, OnPayListener callback) { log.add("unsubscribe " + sid + " " + subsId); }
    @Override
    public void check_subscribe(Activity activity, String sid, String subsId, OnPayListener callback) { log.add("check_subscribe " + sid + " " + subsId); }
    @Override
    public void logEvent(String eventId, String pageName) { log.add("logEvent " + eventId + " " + pageName); }
    @Override
    public void showFloatAd(Activity activity, int gravity) { log.add("showFloatAd " + gravity); }
    @Override
    public void hideFloatAd(Activity activity) { log.add("hideFloatAd"); }
    /**
     * Returns true after logging, so tests can assert both that the call was forwarded and that
     * its result came back.
     */
    @Override
    public boolean isMusicEnable(Activity activity) { log.add("isMusicEnable"); return true; }
    @Override
    public void onMoreGame(Activity activity) { log.add("onMoreGame"); }
    @Override
    public void startFromGameCenter(Activity activity) { log.add("startFromGameCenter"); }
    /**
     * Answers true like isMusicEnable, so SdkProxy.isStartFromGameCenter can be checked against
     * the client's answer.
     */
    @Override
    public boolean isStartFromGameCenter() { log.add("isStartFromGameCenter"); return true; }
}
