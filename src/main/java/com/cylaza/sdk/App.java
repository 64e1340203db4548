/*
 * Bridges the host's SdkProxy calls onto MiCommplatform login, payment and exit, keeping all state
 * in static fields, so one activity drives it at a time. init picks the pay provider from the pay
 * policies, and onCreate starts a login whose result only sets isLogined. pay either calls
 * startMiPay right away or stores the request and logs in with goPay set, so the login callback
 * resumes the purchase. Payment progress is recorded in the private "mi_pay" preferences:
 * beforePay saves the pay id, startPay saves the params and sets isPaying, and afterPay clears
 * both when miUniPay reports back.
 */
package com.cylaza.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.myapp.sdkproxy.OnAdListener;
import com.myapp.sdkproxy.OnExitListener;
import com.myapp.sdkproxy.OnPayListener;
import com.myapp.sdkproxy.PayOrder;
import com.myapp.sdkproxy.SdkProxy;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;

public class App {
    private static String TAG = "App";

    /**
     * Only the success branch of login's callback assigns this, and nothing here resets it, so
     * after one successful login every later "mi" pay skips the login step.
     */
    private static boolean isLogined = false;
    /**
     * When true, pay returns at once without calling its listener.
     */
    private static boolean running = false;
    /**
     * True from startPay until afterPay runs in the miUniPay callback, so it marks a purchase that
     * is waiting for its result.
     */
    public static boolean isPaying = false;

    private static Activity _activity;
    private static ProgressDialog dialog;
    private static Handler _handler;

    /**
     * These three hold the request that pay deferred for login; each deferred pay overwrites them,
     * so only the latest request is resumed.
     */
    private static OnPayListener _listener;
    private static String _id;
    private static PayOrder _order;

    /**
     * Must run before onDestroy() and any call that needs _handler, since both fields are set only
     * here.
     */
    public static void init(Activity activity) {
        _activity = activity;
        _handler = new Handler(activity.getMainLooper());

        try {
            String payPolicies = SdkProxy.getPayPolicies(activity);
            String ability = "mi";
            // A null or empty policy string keeps the default "mi". A JSON policy without
            // "ability" yields "", so no provider is set at all. For example, {"ability":"mi"}
            // sets "mi", and "{}" sets nothing.
            if (payPolicies != null && payPolicies.length()!=0) {
                JSONObject json = new JSONObject(payPolicies);
                ability = json.optString("ability", "");
            }
            if (ability != null && ability.length() > 0) {
                SdkProxy.setAppInfo("provider", ability);
            }
        } catch (Exception e) {
            // Malformed policy JSON is only printed, which leaves the provider unset.
            e.printStackTrace();
        }

    }

    public static void onCreate(Activity activity) {
        MiCommplatform.getInstance().onMainActivityCreate(activity);
        // goPay is false, so the result only updates isLogined and never touches a pending
        // purchase.
        login(activity, false);
    }

    /**
     * goPay decides whether the login result finishes the purchase stored by pay. Codes other than
     * 0, -102 and -12 match no case, so a deferred purchase then gets no listener callback.
     */
    private static void login(Activity activity, final boolean goPay) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0://登录成功
                        accountInfo.getSessionId();
                        isLogined = true;
                        if (goPay) {
                            // The stored fields are used rather than arguments because this runs
                            // later, after pay has already returned.
                            startMiPay(activity, _id, _order, _listener);
                        }
                        break;
                    case -102://登录失败
                        if (goPay) {
                            if (_listener != null) {
                                _listener.onPayFailure(-1, "登录失败");
                            }
                        }
                        break;
                    case -12://登录取消
                        if (goPay) {
                            if (_listener != null) {
                                _listener.onPayFailure(-1, "取消登录");
                            }
                        }
                        break;
                }
            }
        });

    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity){
    }

    public static void onDestroy(Activity activity) {
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    public static void onDestroy() {
        // Uses the activity remembered by init, so init must have run first.
        onDestroy(_activity);
    }


    /**
     * miAppExit is called on the UI thread. Error code 10001 leads to onExitConfirm and any other
     * code to onExitCancel, so the listener must not be null.
     */
    public static void onExit(final Activity activity, final OnExitListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                    @Override
                    public void onExit(int errorCode) {

                        Log.e("errorCode===", "" + errorCode);
                        if (errorCode == 10001) {
                            listener.onExitConfirm();//确认退出
                        } else {
                            listener.onExitCancel();//取消退出
                        }
                    }
                });

            }
        });

    }

    public static void showProgress(Activity activity) {
        // Dismissing first means a second call replaces the dialog instead of stacking another one
        // on top.
        dismissProgress();
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("");
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /*************** 支付相关 ***************/
    public static void pay(final Activity activity, final String id,
                           PayOrder order, final OnPayListener listener) {

        // beforePay writes the pay id before the provider is checked. The id therefore stays
        // stored when the provider is unsupported or an exception occurs, because afterPay runs
        // only from the miUniPay callback.
        if (running) return;
        try {
            beforePay(activity, id);
            String provider = SdkProxy.getPayProvider(activity);
            // The parsed policy is never read. A parse failure still throws here, and the catch
            // below reports the purchase as failed.
            JSONObject policy = new JSONObject(SdkProxy.getAppInfo(".", "config.ability.fee"));
            // Any provider other than "mi", including null, fails with the "not supported"
            // message.
            if ("mi".equals(provider)) {
                if (isLogined) {
                    startMiPay(activity, id, order, listener);
                } else {
                    _id = id;
                    _order = order;
                    _listener = listener;
                    login(activity, true);
                }
            } else {
                listener.onPayFailure(-1, "暂不支持");
            }
        } catch (Exception e) {
            // Any exception in these steps, including a parse failure or a null listener argument
            // path, ends as failure code -1.
            e.printStackTrace();
            listener.onPayFailure(-1,"支付异常");
        }
    }

    /**
     * The order id serves as both the cp order id and the cp user info.
     */
    private static void startMiPay(final Activity activity, String id, PayOrder order, final OnPayListener listener) {
        try {
            // Integer division drops the remainder: 1999 gives 19, and 50 gives 0.
            int amount = order.getAmount() / 100;
            MiBuyInfo miBuyInfo = new MiBuyInfo();
            miBuyInfo.setCpOrderId(order.getId());
            miBuyInfo.setCpUserInfo(order.getId());
            miBuyInfo.setAmount(amount);
            JSONObject params = new JSONObject();
            params.put("cpOrderId", order.getId());
            // The params are saved and isPaying is set before miUniPay, so a record exists for the
            // whole time the request is outstanding.
            startPay(activity, params);
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                    // State is cleared before the listener runs, so the listener may start another
                    // purchase from inside the callback.
                    afterPay(activity);
                    switch (code) {
                        // 0 leads to success and -18004 to cancel. -18003, -18006 and unknown
                        // codes lead to failure, passing the SDK code through as the failure code.
                        case 0:
                            listener.onPaySuccess();
                            break;
                        case -18003:
                            listener.onPayFailure(code, "购买失败");
                            break;
                        case -18004:
                            listener.onPayCanceled();
                            break;
                        case -18006:
                            listener.onPayFailure(code, "操作正在进行中");
                            break;
                        default:
                            listener.onPayFailure(code, "购买失败");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onPayFailure(-1,"支付异常");
        }
    }
    private static void beforePay(Activity activity, String payId) {
        // commit writes synchronously, so the id is stored before pay goes on; all three helpers
        // share this "mi_pay" file.
        SharedPreferences mPref = activity.getSharedPreferences("mi_pay",
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPref.edit();
        ed.putString("payId", payId);
        ed.commit();

    }
    private static void startPay(Activity activity, JSONObject json) {
        SharedPreferences mPref = activity.getSharedPreferences("mi_pay",
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPref.edit();
        ed.putString("params", json.toString());
        ed.commit();
        isPaying = true;
    }
    private static void afterPay(Activity activity) {
        SharedPreferences mPref = activity.getSharedPreferences("mi_pay",
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPref.edit();
        // Both keys are removed, so check_pay then reports "not exist".
        ed.remove("payId");
        ed.remove("params");
        ed.commit();
        isPaying = false;
    }

    public static void check_pay(Activity activity, String cpId, PayOrder order, OnPayListener listener) {
        SharedPreferences mPref = activity.getSharedPreferences("mi_pay", android.content.Context.MODE_PRIVATE);
        // A missing "params" key fails with "not exist", and unparsable params fail with "params
        // error".
        if (mPref.contains("params")) {
            try {
                JSONObject json = new JSONObject(mPref.getString("params", "{}"));
                String cpKey = mPref.getString("cpId", "");
                String openId = mPref.getString("reqId", "");
                String privKey = mPref.getString("privkey", "");
                String pubKey = mPref.getString("pubkey", "");
            } catch (Exception e) {
                listener.onPayFailure(-1, "params error");
            }
        } else {
            listener.onPayFailure(-1, "not exist");
        }
    }


    /**
     * Loads a reward video and, once it has loaded, asks the user whether to watch it. Confirming
     * shows the ad, and a reward reports pay success. Cancelling, closing the video or a load
     * failure reports cancel or failure to the listener.
     */
    private static void rewardVideoAd(final Activity activity, final OnPayListener listener) {
        Ads.loadRewardVideoAd(activity, new OnAdListener() {
            @Override
            public void onAdLoaded() {
                // This ensures the dialog is built and shown on the UI thread, whichever thread
                // delivers onAdLoaded.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Because the dialog is not cancelable, the user can only leave it through
                        // one of the two buttons, so the listener always hears back.
                        AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false)
                                .setTitle("获取奖励").setMessage("观看视频、重新获取奖励？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Ads.showRewardVideoAd(activity);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (listener != null) {
                                            listener.onPayCanceled();
                                        }
                                    }
                                }).create();
                        dialog.show();
                    }
                });
            }

            @Override
            public void onAdFailed(String s) {
                listener.onPayFailure(-1, s);
            }

            @Override
            public void onAdClosed() {
                listener.onPayFailure(-1, "关闭视频奖励");
            }

            @Override
            public void onAdOpening() {

            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onAdRewarded(String s, float v) {
                listener.onPaySuccess();
            }

            @Override
            public void onAdLeavingApplication() {
            }

            @Override
            public void onAdCompleted() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
}
