/*
 * Static hub behind SdkProxy: it reads settings from the shared SdkBootstrap config, generates
 * order ids, opens the built-in screens and dialogs, talks to the configured server on worker
 * threads, and forwards channel, lifecycle and ad calls to one ISdkClient. Startup order matters:
 * init(Context) supplies the context used by the device and app queries, init(ISdkClient) swaps in
 * the channel client, and init(Activity, ...) then initializes that client and fires the init
 * listeners. Every field is static, so all callers share one appid, channel, client and init
 * state. Server results that reach a callback are delivered on the main thread through a
 * main-looper Handler.
 */
package com.myapp.sdkproxy.env;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.sdkproxy.AdPoint;
import com.myapp.sdkproxy.AdPosition;
import com.myapp.sdkproxy.ISdkClient;
import com.myapp.sdkproxy.OnAdListener;
import com.myapp.sdkproxy.OnExcodeListener;
import com.myapp.sdkproxy.OnExitListener;
import com.myapp.sdkproxy.OnInitListener;
import com.myapp.sdkproxy.OnPayListener;
import com.myapp.sdkproxy.PayOrder;
import com.myapp.sdkproxy.PayPoint;
import com.myapp.sdkproxy.SdkProxy;
import com.myapp.sdkproxy.app.AboutActivity;
import com.myapp.sdkproxy.app.HelpActivity;
import com.myapp.sdkproxy.app.PrivacyActivity;
import com.myapp.sdkproxy.app.ProtocolActivity;
import com.myapp.sdkproxy.app.SdkBootstrap;
import com.myapp.sdkproxy.app.settings.ResourceHelper;
import com.myapp.sdkproxy.net.HttpClient;
import com.myapp.sdkproxy.net.IniConfig;
import com.myapp.sdkproxy.net.Logger;
import com.myapp.sdkproxy.net.NetworkState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Does the work behind SdkProxy: app info, ids, screens, pay points, the portal calls, and hands
 * channel work to the ISdkClient that MyApplication gives it.
 */
public class SdkFacade {
    /**
     * Application context set by init(Context); the app name, version, telephony and ANDROID_ID
     * lookups dereference it, so they need that call first.
     */
    private static Context mContext;
    /**
     * Starts as an anonymous ISdkClient that overrides nothing, so forwarded calls reach its
     * inherited behaviour until init(ISdkClient) replaces it.
     */
    private static ISdkClient client = new ISdkClient() {};
    /**
     * Appid and channel set at runtime; while they are null, getAppid and getChannel fall back to
     * the app info values.
     */
    private static String mAppid;
    private static String mChannel;
    /**
     * Listener stored by setOnInitListener and fired again by each later init(Activity, ...) call.
     */
    private static OnInitListener mInitListener;
    /**
     * Set true by the first init(Activity, ...) and not reset anywhere here, which lets listeners
     * registered later fire immediately.
     */
    private static boolean initialized = false;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(ISdkClient sdkClient) {
        client = sdkClient;
    }

    /**
     * A null appid or channel keeps the current value rather than clearing it. The client is
     * initialized first, then the flag is set, then the passed callback and the registered
     * listener are notified, in that order.
     */
    public static void init(Activity activity, String appid, String channel, OnInitListener callback) {
        if (appid != null) {
            mAppid = appid;
        }
        if (channel != null) {
            mChannel = channel;
        }
        client.init(activity);
        initialized = true;
        if (callback != null) {
            callback.onInitSuccess();
        }
        if (mInitListener != null) {
            mInitListener.onInitSuccess();
        }
    }

    /**
     * Replaces any earlier listener. If init has already run, the new listener is called at once,
     * so it is notified whether it is registered before or after init.
     */
    public static void setOnInitListener(OnInitListener callback) {
        mInitListener = callback;
        if (initialized && callback != null) {
            callback.onInitSuccess();
        }
    }

    /*************** 应用信息 ***************/
    private static IniConfig appInfo() {
        return SdkBootstrap.getInstance().getAppInfo();
    }

    /**
     * Looks the key up in the given section of the shared config; section "." holds the top-level
     * keys used throughout this class.
     */
    public static String getAppInfo(String section, String key) {
        return appInfo().getValue(section, key);
    }

    /**
     * Stores the value in the "." section map returned by IniConfig; updateOnlineConfig uses this
     * to save the downloaded config, which getConfig reads back under the same key.
     */
    public static void setAppInfo(String key, String value) {
        appInfo().getSection(".").put(key, value);
    }

    public static String getConfig() {
        return getAppInfo(".", "config");
    }

    public static String getPayProvider() {
        return getAppInfo(".", "provider");
    }

    public static String getPayProvider(Activity activity) {
        return getPayProvider();
    }

    /**
     * Reads the top-level key built from the name, e.g. name "pay" reads "config.policy.pay".
     */
    public static String getPluginPolicies(Activity activity, String name) {
        return getAppInfo(".", "config.policy." + name);
    }

    public static String getPayPolicies(Activity activity) {
        return getPluginPolicies(activity, "pay");
    }

    /**
     * A value from init or setAppid takes precedence over the "appid" entry in app info.
     */
    public static String getAppid() {
        return mAppid != null ? mAppid : getAppInfo(".", "appid");
    }

    public static void setAppid(String appid) {
        mAppid = appid;
    }

    public static String getChannel() {
        return mChannel != null ? mChannel : getAppInfo(".", "channel");
    }

    public static void setChannel(String channel) {
        mChannel = channel;
    }

    /**
     * False only when a section named after the current channel exists and contains program_id;
     * then getPid reads that channel's value, otherwise it reads the top-level program_id.
     */
    public static boolean isDefPid() {
        Map<String, String> section = appInfo().getSection(getChannel());
        return section == null || !section.containsKey("program_id");
    }

    public static String getPid() {
        return isDefPid() ? getAppInfo(".", "program_id") : getAppInfo(getChannel(), "program_id");
    }

    /**
     * Only the exact string "true" enables demo mode; a missing key, "TRUE" or "1" all give false.
     */
    public static boolean isDemo() {
        return "true".equals(getAppInfo(".", "demo"));
    }

    public static String obtainMm1Channel() {
        return getAppInfo(".", "mm1_channel");
    }

    public static String obtainWoChannel() {
        return getAppInfo(".", "wo_channel");
    }

    public static boolean isTalkingDataGA() {
        return "true".equals(getAppInfo(".", "talkingdata_ga"));
    }

    /*************** 设备与应用 ***************/
    public static String getAppName() {
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    public static String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * Returns the installed package's version code as a string, or an empty string if the package
     * lookup fails.
     */
    public static String getAppVersionCode() {
        try {
            return String.valueOf(mContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Any exception from the telephony call, such as a SecurityException when the phone-state
     * permission is missing, is logged and turned into an empty string; the IMSI and operator
     * lookups below do the same.
     */
    public static String getImei() {
        try {
            return telephony().getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getImsi() {
        try {
            return telephony().getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getOperatorName() {
        try {
            return telephony().getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Uses the given context's current configuration, so it reflects the orientation at call time
     * and does not depend on init(Context).
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setLogger(boolean debug) {
        Logger.enabled = debug;
    }

    /**
     * Posts to the activity's UI thread, so worker threads may call it; the toast is built and
     * shown there.
     */
    public static void showToast(final Activity activity, final String msg, final int duration) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, duration).show();
            }
        });
    }

    /*************** 界面 ***************/
    public static void showAbout(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    public static void openHelp(Activity activity) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }

    public static void openProtocol(Activity activity) {
        activity.startActivity(new Intent(activity, ProtocolActivity.class));
    }

    /**
     * Passes the app info's privacy_url to PrivacyActivity in the "url" extra that it loads.
     */
    public static void openPrivacy(Activity activity) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra("url", getAppInfo(".", "privacy_url"));
        activity.startActivity(intent);
    }

    /*************** 退出 ***************/
    public static void onExit(Activity activity, OnExitListener callback) {
        // Exit handling belongs to the channel client; showDefaultExit below offers a stock
        // confirmation dialog.
        client.onExit(activity, callback);
    }

    /**
     * Non-cancelable, so the back key cannot dismiss it; each button dismisses the dialog first
     * and then reports confirm or cancel to the callback.
     */
    public static void showDefaultExit(Activity activity, final OnExitListener callback) {
        new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle("退出游戏").setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onExitCancel();
                    }
                }).create().show();
    }

    /*************** 计费 ***************/
    public static PayPoint[] getPayPoints() {
        // Re-parses the top-level paypoints JSON array on every call and passes each entry through
        // the client's getLocalizedPayPoint. Missing fields become empty strings or price 0. A
        // missing value or bad JSON is caught and logged, and any points built before the failure
        // are still returned, possibly none.
        List<PayPoint> points = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(getAppInfo(".", "paypoints"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                points.add(client.getLocalizedPayPoint(new PayPoint(item.optString("id"), item.optString("name"),
                        item.optString("desc"), item.optInt("price"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points.toArray(new PayPoint[0]);
    }

    /**
     * Linear search over a freshly parsed list that returns null for an unknown id; since
     * optString yields "" for a missing id, an entry without one matches only the empty string.
     */
    public static PayPoint getPayPoint(String id) {
        for (PayPoint point : getPayPoints()) {
            if (point.getId().equals(id)) {
                return point;
            }
        }
        return null;
    }

    private static String newOrderId() {
        // A random UUID has 36 characters including 4 hyphens; removing them leaves a 32-character
        // hexadecimal order id.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void pay(Activity activity, String id, OnPayListener callback) {
        // The amount charged comes from the configured pay point, not the caller; an unknown id
        // fails with code -1 and never reaches the client.
        PayPoint point = getPayPoint(id);
        if (point == null) {
            callback.onPayFailure(-1, "计费点不存在");
            return;
        }
        client.pay(activity, id, new PayOrder(newOrderId(), point.price), callback);
    }

    public static void pay(Activity activity, String id, String payType, int price, OnPayListener callback) {
        // Skips the pay point lookup entirely and charges the caller's price under a new order id,
        // so ids absent from paypoints still reach the client.
        client.pay(activity, id, new PayOrder(newOrderId(), price), callback);
    }

    public static void pay(Activity activity, String id, String payType, String pkgName, int price, OnPayListener callback) {
        // Delegates to the overload above with the same id, type and price.
        pay(activity, id, payType, price, callback);
    }

    public static void subscribe(Activity activity, String id, String subsId, String period, int money, OnPayListener callback) {
        // The money argument becomes the order amount under a fresh order id.
        client.subscribe(activity, id, new PayOrder(newOrderId(), money), callback);
    }

    public static void unsubscribe(Activity activity, String id, String subsId, OnPayListener callback) {
        client.unsubscribe(activity, id, subsId, callback);
    }

    public static void checkSubscribe(Activity activity, String id, String subsId, OnPayListener callback) {
        client.check_subscribe(activity, id, subsId, callback);
    }

    public static void checkPay(Activity activity, String id, OnPayListener callback) {
        // The client receives a null order here.
        client.check_pay(activity, id, null, callback);
    }

    public static void checkPay(Activity activity, String id, String orderId, OnPayListener callback) {
        // Rebuilds an order around the caller's existing order id; its amount is the configured
        // price, or 0 when the id is not a known pay point.
        PayPoint point = getPayPoint(id);
        client.check_pay(activity, id, new PayOrder(orderId, point != null ? point.price : 0), callback);
    }

    public static void showDemoPay(Activity activity, String id, PayOrder order, final OnPayListener callback) {
        // Builds a temporary pay point from the configured name, or the id itself when the point
        // is unknown, and the order's amount. The client localizes it, and the dialog shows the
        // localized name and price string. Confirming reports success and cancelling reports
        // cancel; the dialog itself charges nothing.
        PayPoint point = getPayPoint(id);
        PayPoint shown = client.getLocalizedPayPoint(new PayPoint(id, point != null ? point.getName() : id, "", order.getAmount()));
        new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle("支付").setMessage("商品：" + shown.getLocalizedName() + "\n价格：" + shown.getLocalizedPriceString())
                .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onPaySuccess();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onPayCanceled();
                    }
                }).create().show();
    }

    /*************** 广告点 ***************/
    public static AdPoint getAdPoint(String id) {
        // Same linear search as getPayPoint, over adpoints; returns null for an unknown id.
        for (AdPoint point : getAdPoints()) {
            if (point.getId().equals(id)) {
                return point;
            }
        }
        return null;
    }

    private static List<AdPoint> getAdPoints() {
        // Parses the top-level adpoints JSON array on each call into id and type pairs; parse
        // failures are logged and the entries read so far are returned.
        List<AdPoint> points = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(getAppInfo(".", "adpoints"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                points.add(new AdPoint(item.optString("id"), item.optString("type")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * True as soon as any configured ad point has exactly this type; the four checks below ask for
     * banner, interstitial, reward and splash.
     */
    private static boolean hasAdType(String type) {
        for (AdPoint point : getAdPoints()) {
            if (type.equals(point.getType())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBannerAd() {
        return hasAdType("banner");
    }

    public static boolean isInterstitialAd() {
        return hasAdType("interstitial");
    }

    public static boolean isRewardVideoAd() {
        return hasAdType("reward");
    }

    public static boolean isSplashAd() {
        return hasAdType("splash");
    }

    /*************** 服务器 ***************/
    private static void runOnUiThread(Runnable runnable) {
        // Posting through a main-looper Handler lets the worker threads below deliver callbacks on
        // the main thread without going through an Activity.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String query() throws Exception {
        // Both values are URL-encoded as UTF-8, e.g. appid 100 and channel "my ch" give
        // ?appid=100&channel=my+ch.
        return "?appid=" + URLEncoder.encode(getAppid(), "UTF-8") + "&channel=" + URLEncoder.encode(getChannel(), "UTF-8");
    }

    private static String text(byte[] data) throws Exception {
        // Decodes a response body as UTF-8 and passes null through, so callers can tell a missing
        // body from an empty one.
        return data != null ? new String(data, "UTF-8") : null;
    }

    public static void updateOnlineConfig(final Activity activity, final SdkProxy.OnUpdateOnlineListener callback) {
        // The request runs off the main thread. On success the body is saved under the config key;
        // on any failure the result stays null. Either way the callback runs once, on the main
        // thread, with the body or null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = null;
                try {
                    data = text(new HttpClient(activity).get(getAppInfo(".", "server") + "/config" + query()));
                    if (data != null) {
                        setAppInfo("config", data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    public static void checkUpdate(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as an empty object, so a failed or empty request still reaches the
                // comparison, where the missing versionCode reads as 0.
                JSONObject update = new JSONObject();
                try {
                    // Sends the current version code after appid and channel, e.g.
                    // ...&versionCode=11.
                    String data = text(new HttpClient(activity).get(getAppInfo(".", "server") + "/update" + query()
                            + "&versionCode=" + getAppVersionCode()));
                    if (data != null) {
                        update = new JSONObject(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject result = update;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Offers the update only when the server's versionCode is strictly
                        // greater, e.g. 12 against a local 11; an equal code shows the up-to-date
                        // toast.
                        if (result.optInt("versionCode") > Integer.parseInt(getAppVersionCode())) {
                            showUpdate(activity, result.optString("desc"), result.optString("url"));
                        } else {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private static void showUpdate(final Activity activity, String desc, final String url) {
        new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(desc)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Hands the server-supplied address to whatever app handles ACTION_VIEW
                        // for it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    public static void excode(Activity activity, OnExcodeListener callback) {
        // Uses the current appid, taken from the runtime value or from app info.
        excode(activity, getAppid(), callback);
    }

    public static void excode(final Activity activity, final String appid, final OnExcodeListener callback) {
        // ResourceHelper needs a context before the layout and view ids can be resolved by path.
        ResourceHelper.setContext(activity.getApplicationContext());
        View view = LayoutInflater.from(activity).inflate(ResourceHelper.getIdentifierByPath("R.layout.excode_dialog"), null);
        ((TextView) view.findViewById(ResourceHelper.getIdentifierByPath("R.id.excode_alert_dialog_title"))).setText("兑换码");
        ((TextView) view.findViewById(ResourceHelper.getIdentifierByPath("R.id.excode_alert_dialog_msg"))).setText("请输入兑换码");
        final EditText input = view.findViewById(ResourceHelper.getIdentifierByPath("R.id.excode"));
        // Non-cancelable: the dialog closes only through its left button or a non-empty submit.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        view.findViewById(ResourceHelper.getIdentifierByPath("R.id.excode_alert_dialog_button_left")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(ResourceHelper.getIdentifierByPath("R.id.excode_alert_dialog_button_right")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and leaves the dialog open;
                // anything else closes it and goes to the server.
                final String code = input.getText().toString().trim();
                if (code.length() == 0) {
                    Toast.makeText(activity, "请输入兑换码", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject answer = new JSONObject();
                        try {
                            JSONObject request = new JSONObject();
                            // The JSON body carries appid and code and is posted to server/excode
                            // on this worker thread.
                            request.put("appid", appid);
                            request.put("code", code);
                            String data = text(new HttpClient(activity).postJson(request.toString(), getAppInfo(".", "server") + "/excode"));
                            // A null body becomes code -1 with a network-error message. If the
                            // request or parsing throws, answer stays empty, and its missing code
                            // also defaults to -1, so the failure callback then gets an empty
                            // message.
                            answer = data != null ? new JSONObject(data) : answer.put("code", -1).put("msg", "网络错误");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final JSONObject result = answer;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a code of exactly 0 counts as success and passes on the
                                // reward string; any other or missing code reports msg.
                                if (result.optInt("code", -1) == 0) {
                                    callback.onExcodeSuccess(result.optString("reward"));
                                } else {
                                    callback.onExcodeFailure(result.optString("msg"));
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        dialog.show();
    }

    /**
     * On a worker thread, adds appid, channel, pid and network type to the caller's object in
     * place and posts it gzip-compressed to server/report. Nothing is returned, and failures are
     * only logged.
     */
    private static void postReport(final Context ctx, final JSONObject data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    data.put("appid", getAppid());
                    data.put("channel", getChannel());
                    data.put("pid", getPid());
                    data.put("network", NetworkState.getInstance(ctx).getNetworkType());
                    new HttpClient(ctx).postGzip(data.toString(), getAppInfo(".", "server") + "/report");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void report(Context ctx, String id, PayOrder order, int result, String point) {
        // Same report with a null code.
        report(ctx, id, order, null, result, point);
    }

    /**
     * Builds the report body from the order; org.json removes a key when put is given a null
     * value, so a null code or point is left out rather than sent.
     */
    public static void report(Context ctx, String id, PayOrder order, String code, int result, String point) {
        try {
            JSONObject data = new JSONObject();
            data.put("product_id", id);
            data.put("order_id", order.getId());
            data.put("amount", order.getAmount());
            data.put("code", code);
            data.put("result", result);
            data.put("point", point);
            postReport(ctx, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a pay result under its own field names (price, pay_type, fail_reason, success, desc)
     * through the same postReport path.
     */
    public static void onPayResult(Activity activity, String id, String orderId, int price, String payType, String failReason,
                                   boolean isSuccess, String desc) {
        try {
            JSONObject data = new JSONObject();
            data.put("product_id", id);
            data.put("order_id", orderId);
            data.put("price", price);
            data.put("pay_type", payType);
            data.put("fail_reason", failReason);
            data.put("success", isSuccess);
            data.put("desc", desc);
            postReport(activity, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************** 生命周期 ***************/
    public static void onCreate(Activity activity) {
        // Each lifecycle hook forwards straight to the current client and keeps no state of its
        // own.
        client.onCreate(activity);
    }

    public static void onResume(Activity activity) {
        client.onResume(activity);
    }

    public static void onPause(Activity activity) {
        client.onPause(activity);
    }

    public static void onActive(Activity activity) {
        client.onActive(activity);
    }

    public static void onStart() {
        client.onStart();
    }

    public static void onStop() {
        client.onStop();
    }

    public static void onRestart() {
        client.onRestart();
    }

    public static void onNewIntent(Intent intent) {
        client.onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        client.onActivityResult(requestCode, resultCode, data);
    }

    public static void onDestroy() {
        client.onDestroy();
    }

    /*************** 渠道 ***************/
    public static boolean isMusicEnable(Activity activity) {
        return client.isMusicEnable(activity);
    }

    public static void onMoreGame(Activity activity) {
        client.onMoreGame(activity);
    }

    public static void startFromGameCenter(Activity activity) {
        client.startFromGameCenter(activity);
    }

    public static boolean isStartFromGameCenter() {
        return client.isStartFromGameCenter();
    }

    public static void logEvent(String eventId, String pageName) {
        client.logEvent(eventId, pageName);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        // Serializes the params map into a JSON object string and passes it as logEvent's second
        // argument, e.g. level=3 becomes {"level":"3"}.
        client.logEvent(eventId, new JSONObject(params).toString());
    }

    /*************** 广告 ***************/
    public static void loadInterstitialAd(Activity activity, OnAdListener listener) {
        // Ad calls forward to whichever client instance is current at call time.
        client.loadInterstitialAd(activity, listener);
    }

    public static void showInterstitialAd(Activity activity) {
        client.showInterstitialAd(activity);
    }

    public static boolean isInterstitialAdLoaded(Activity activity) {
        return client.isInterstitialAdLoaded(activity);
    }

    public static void destroyInterstitialAd(Activity activity) {
        client.destroyInterstitialAd(activity);
    }

    public static void addInterstitialAdListener(Activity activity, OnAdListener listener) {
        // Listener registration goes through a static method on ISdkClient rather than the current
        // client instance; the reward and banner variants below do the same.
        ISdkClient.addInterstitialAdListener(activity, listener);
    }

    public static void loadRewardVideoAd(Activity activity, OnAdListener listener) {
        client.loadRewardVideoAd(activity, listener);
    }

    public static void showRewardVideoAd(Activity activity) {
        client.showRewardVideoAd(activity);
    }

    public static boolean isRewardVideoAdLoaded(Activity activity) {
        return client.isRewardVideoAdLoaded(activity);
    }

    public static void destroyRewardVideoAd(Activity activity) {
        client.destroyRewardVideoAd(activity);
    }

    public static void addRewardVideoAdListener(Activity activity, OnAdListener listener) {
        ISdkClient.addRewardVideoAdListener(activity, listener);
    }

    public static void showFloatAd(Activity activity, int gravity) {
        client.showFloatAd(activity, gravity);
    }

    public static void hideFloatAd(Activity activity) {
        client.hideFloatAd(activity);
    }

    public static void loadBannerAd(Activity activity, AdPosition pos, OnAdListener listener) {
        client.loadBannerAd(activity, pos, listener);
    }

    public static void showBannerAd(Activity activity, AdPosition pos) {
        client.showBannerAd(activity, pos);
    }

    public static void showBannerAd(Activity activity) {
        client.showBannerAd(activity);
    }

    public static boolean isBannerAdLoaded(Activity activity) {
        return client.isBannerAdLoaded(activity);
    }

    public static void hideBannerAd(Activity activity) {
        client.hideBannerAd(activity);
    }

    public static void destroyBannerAd(Activity activity) {
        client.destroyBannerAd(activity);
    }

    public static void addBannerAdListener(Activity activity, OnAdListener listener) {
        ISdkClient.addBannerAdListener(activity, listener);
    }
}
