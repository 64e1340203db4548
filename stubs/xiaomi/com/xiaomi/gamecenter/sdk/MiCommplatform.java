package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi game-center SDK (sign-in, billing, exit), which no registry serves.
 * Login always succeeds with a new session; billing answers unpaid (-18003) and exit answers
 * 10001 (confirmed) unless a test's own call sets another code.
 */
public class MiCommplatform {
    private static MiCommplatform instance = new MiCommplatform();
    private static MiAppInfo appInfo;

    private Activity mainActivity;
    private MiAccountInfo account;
    private int payCode = -18003;
    private int exitCode = 10001;

    public static void Init(Application app, MiAppInfo info, OnInitProcessListener listener) {
        appInfo = info;
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static MiAppInfo getAppInfo() {
        return appInfo;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
    }

    public void onMainActivityDestory() {
        mainActivity = null;
    }

    /**
     * No sign-in screen appears here; the Xiaomi SDK shows one that the user may cancel.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        account = new MiAccountInfo(UUID.randomUUID().toString());
        listener.finishLoginProcess(0, account);
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    /**
     * No payment screen appears here, unlike the Xiaomi SDK's own.
     */
    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        listener.finishPayProcess(payCode);
    }

    public void setPayCode(int code) {
        payCode = code;
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }

    public void setExitCode(int code) {
        exitCode = code;
    }
}
