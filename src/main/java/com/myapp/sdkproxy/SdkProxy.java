/*
 * Gives the game one static entry point for SDK functions: initialisation, configuration and
 * device data, billing and subscriptions, lifecycle events, statistics and ads. Nearly every
 * method forwards its arguments unchanged to the same-named or camel-cased SdkFacade method and
 * returns its result, so behaviour, threading and null handling live in SdkFacade. The Activity
 * init overloads all narrow to the four-argument form, filling missing appid, channel and callback
 * with null. A few methods (fetchParams, update, initTalkingDataGA) have empty bodies and do
 * nothing. The class keeps no state of its own.
 */
package com.myapp.sdkproxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.myapp.sdkproxy.env.SdkFacade;

import java.util.Map;

/**
 * Holds no fields; every member is static, so there is no instance to create or lifecycle to
 * track.
 */
public class SdkProxy {

    /**
     * Empty body: calling it has no effect.
     */
    public static void fetchParams(Activity activity) {
    }

    public static String getConfig() {
        // Returns SdkFacade's configuration string as is.
        return SdkFacade.getConfig();
    }

    public static void init(Context context) {
        // Context-based initialisation, separate from the Activity overloads below, which all end
        // in the four-argument init.
        SdkFacade.init(context);
    }

    /**
     * 更新在线参数
     *
     * @param context
     * @param callback
     */
    public static void updateOnlineConfig(final Activity context, OnUpdateOnlineListener callback) {
        // The callback goes to SdkFacade unchanged; when and on which thread onResult fires is
        // decided there.
        SdkFacade.updateOnlineConfig(context, callback);
    }

    public interface OnUpdateOnlineListener {
        /**
         * @param data 在线参数对应的回调数据
         */
        void onResult(String data);
    }

    /**
     * 初始化
     */
    public static void init(Activity activity) {
        // Chain: init(activity) calls init(activity, null), which calls init(activity, null, null,
        // null), which reaches SdkFacade.init with appid, channel and callback all null.
        init(activity, null);
    }

    public static void update(Activity activity) {

    }

    public static void init(Activity activity, OnInitListener callback) {
        // Passes null for appid and channel, leaving their resolution to SdkFacade.
        init(activity, null, null, callback);
    }

    public static void init(Activity activity, String appid, String channel) {
        // Passes null for the callback.
        init(activity, appid, channel, null);
    }

    public static void init(Activity activity, String appid, String channel, OnInitListener callback) {
        // Every Activity init overload ends here, so this is the single call into SdkFacade.init
        // for activities.
        SdkFacade.init(activity, appid, channel, callback);
    }

    public static String getPayPolicies(Activity activity) {
        return SdkFacade.getPayPolicies(activity);
    }

    public static String getPayProvider() {
        return SdkFacade.getPayProvider();
    }

    public static String getPayProvider(Activity activity) {
        return SdkFacade.getPayProvider(activity);
    }

    public static String getPluginPolicies(Activity activity, String name) {
        return SdkFacade.getPluginPolicies(activity, name);
    }

    /**
     * 设置自定义正式初始化回调
     *
     * @param callback
     */
    public static void setOnInitListener(OnInitListener callback) {
        // Sets the init callback separately from init, for callers that used an overload without a
        // callback.
        SdkFacade.setOnInitListener(callback);
    }


    /**
     * 设置日志显示开关
     *
     * @param debug true为显示，false为关闭
     */
    public static void setLogger(boolean debug) {
        // The flag is passed straight through; true turns logging on, false off.
        SdkFacade.setLogger(debug);
    }

    /**
     * 显示Toast
     */
    public static void showToast(Activity activity, String msg, int duration) {
        // Message and duration pass through unchanged.
        SdkFacade.showToast(activity, msg, duration);
    }

    /**
     * 自定义退出
     */
    public static void onExit(Activity activity, OnExitListener callback) {
        // Exit request forwarded to SdkFacade.onExit; ISdkClient.onExit, by contrast, defaults to
        // showDefaultExit below.
        SdkFacade.onExit(activity, callback);
    }

    public static void showDefaultExit(Activity activity, OnExitListener callback) {
        // Target of the ISdkClient.onExit default, so a client that does not override onExit ends
        // up at SdkFacade.showDefaultExit.
        SdkFacade.showDefaultExit(activity, callback);
    }

    public static void showDemoPay(Activity activity, String payPointId, PayOrder order, OnPayListener callback) {
        // Target of the ISdkClient pay and subscribe defaults; arguments reach SdkFacade
        // unchanged.
        SdkFacade.showDemoPay(activity, payPointId, order, callback);
    }

    /**
     * 获取Appid信息
     */
    public static String getAppid() {
        // Each getter from here through getOperatorName returns the SdkFacade value unchanged,
        // including any null it returns.
        return SdkFacade.getAppid();
    }

    /**
     * 获取统计Pid信息
     */
    public static String getPid() {
        return SdkFacade.getPid();
    }

    /**
     * 获取渠道信息
     */
    public static String getChannel() {
        return SdkFacade.getChannel();
    }

    /**
     * 获取软件名称
     */
    public static String getAppName() {
        return SdkFacade.getAppName();
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        return SdkFacade.getPackageName();
    }

    /**
     * 获取versionCode
     */
    public static String getAppVersionCode() {
        return SdkFacade.getAppVersionCode();
    }

    /**
     * 获取versionName
     */
    public static String getAppVersionName() {
        return SdkFacade.getAppVersionName();
    }

    /**
     * 获取IMEI
     */
    public static String getImei() {
        return SdkFacade.getImei();
    }

    /**
     * 获取IMSI
     */
    public static String getImsi() {
        return SdkFacade.getImsi();
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId() {
        return SdkFacade.getAndroidId();
    }

    /**
     * 获取运营商信息
     */
    public static String getOperatorName() {
        return SdkFacade.getOperatorName();
    }

    /**
     * 设置appid
     */
    public static void setAppid(String appid) {
        // Sets the appid in SdkFacade; getAppid then reads from the same place.
        SdkFacade.setAppid(appid);
    }

    /**
     * 是否使用默认配置pid
     */
    public static boolean isDefPid() {
        return SdkFacade.isDefPid();
    }

    /**
     * 是否为Demo
     */
    public static boolean isDemo() {
        return SdkFacade.isDemo();
    }

    /**
     * 设置channel
     */
    public static void setChannel(String channel) {
        // Sets the channel in SdkFacade; getChannel then reads from the same place.
        SdkFacade.setChannel(channel);
    }

    public static void openPrivacy(Activity activity) {
        SdkFacade.openPrivacy(activity);
    }

    public static void openProtocol(Activity activity) {
        SdkFacade.openProtocol(activity);
    }

    public static void openHelp(Activity activity) {
        SdkFacade.openHelp(activity);
    }

    public static void checkUpdate(Activity activity) {
        SdkFacade.checkUpdate(activity);
    }

    public static boolean isLandscape(Context context) {
        // Takes a Context rather than an Activity, so it can be called without an activity.
        return SdkFacade.isLandscape(context);
    }

    /**
     * 获取Mm1Channel
     */
    public static String obtainMm1Channel() {
        return SdkFacade.obtainMm1Channel();
    }

    /**
     * 获取WoChannel
     */
    public static String obtainWoChannel() {
        return SdkFacade.obtainWoChannel();
    }

    /**
     * 缓存自定义信息
     */
    public static void setAppInfo(String key, String value) {
        // The setter takes no section while getAppInfo takes one; how a stored key maps to a
        // section is decided by SdkFacade.
        SdkFacade.setAppInfo(key, value);
    }

    /**
     * 从缓存中获取自定义信息
     */
    public static String getAppInfo(String section, String key) {
        // A key missing from the named section falls back to the "." section (IniConfig.getValue).
        return SdkFacade.getAppInfo(section, key);
    }

    /**
     * 计费
     *
     * @param product_id PayPointId
     * @param payType    支付类型
     * @param price      金额
     * @param callback   支付回调
     */
    public static void pay(Activity activity, String product_id, String payType, int price, OnPayListener callback) {
        // Carries pay type and price explicitly, with price as an int.
        SdkFacade.pay(activity, product_id, payType, price, callback);
    }

    public static void pay(Activity activity, String product_id, String payType, String pkgName, int price, OnPayListener callback) {
        // Same as the five-argument pay plus a package name, forwarded to the matching SdkFacade
        // overload.
        SdkFacade.pay(activity, product_id, payType, pkgName, price, callback);
    }

    /**
     * 计费
     *
     * @param product_id PayPointId
     * @param callback   支付回调
     */
    public static void pay(Activity activity, String product_id, OnPayListener callback) {
        // Passes only the pay point id; no type or price is supplied by this overload.
        SdkFacade.pay(activity, product_id, callback);
    }

    /**
     * 计费
     *
     * @param product_id PayPointId
     * @param subsId     订阅号
     * @param period     周期
     * @param money      金额
     * @param callback   支付回调
     */
    public static void subscribe(final Activity activity, String product_id, String subsId, String period, int money, final OnPayListener callback) {
        // Subscription id, period and money go to SdkFacade.subscribe unchanged.
        SdkFacade.subscribe(activity, product_id, subsId, period, money, callback);
    }

    /**
     * 退订
     *
     * @param product_id PayPointId
     * @param subsId     订阅号
     * @param callback   支付回调
     */
    public static void unsubscribe(Activity activity, String product_id, String subsId, OnPayListener callback) {
        // Forwards the unsubscribe request; results arrive through the callback.
        SdkFacade.unsubscribe(activity, product_id, subsId, callback);
    }

    /**
     * 扣费交易查询
     */
    public static void check_pay(final Activity activity, final String payPointId, OnPayListener callback) {
        // The snake-case check_pay maps to SdkFacade.checkPay; this overload carries no order id.
        SdkFacade.checkPay(activity, payPointId, callback);
    }

    public static void check_pay(final Activity activity, final String payPointId, String orderId, OnPayListener callback) {
        // Adds an order id to the query, forwarded to the four-argument SdkFacade.checkPay.
        SdkFacade.checkPay(activity, payPointId, orderId, callback);
    }

    public static void check_subscribe(final Activity activity, String product_id, String subsId, final OnPayListener callback) {
        // Maps to SdkFacade.checkSubscribe with the same arguments.
        SdkFacade.checkSubscribe(activity, product_id, subsId, callback);
    }

    /**
     * 统计付款结果
     */
    public static void onPayResult(Activity activity, String product_id, String orderId, int price, String payType, String failReason,
                                   boolean isSuccess, String desc) {
        // Forwards the full payment outcome, including failure reason and success flag, in one
        // call.
        SdkFacade.onPayResult(activity, product_id, orderId, price, payType, failReason, isSuccess, desc);
    }

    /**
     * 显示关于活动
     */
    public static void showAbout(Activity activity) {
        SdkFacade.showAbout(activity);
    }

    public static void excode(Activity activity, OnExcodeListener callback) {
        SdkFacade.excode(activity, callback);
    }

    public static void excode(Activity activity, String appid, OnExcodeListener callback) {
        // Variant with an explicit appid for the exchange-code flow.
        SdkFacade.excode(activity, appid, callback);
    }

    /**
     * 应用启动时调用
     */
    public static void onCreate(Activity context) {
        // Takes an Activity only; ISdkClient also has an Application overload that this does not
        // call.
        SdkFacade.onCreate(context);
    }

    /**
     * 应用显示时调用
     */
    public static void onResume(Activity context) {
        SdkFacade.onResume(context);
    }

    /**
     * 应用从后台运行转为前台时调用
     */
    public static void onActive(Activity context) {
        SdkFacade.onActive(context);
    }

    public static void onStart() {
        SdkFacade.onStart();
    }

    public static void onStop() {
        SdkFacade.onStop();
    }

    public static void onRestart() {
        SdkFacade.onRestart();
    }

    public static void onNewIntent(Intent intent) {
        SdkFacade.onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkFacade.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 应用暂停时调用
     */
    public static void onPause(Activity context) {
        SdkFacade.onPause(context);
    }

    /**
     * 应用退出时调用
     */
    public static void onDestroy() {
        // Takes no arguments, so SdkFacade must already hold whatever it needs to release.
        SdkFacade.onDestroy();
    }

    /**
     * 获取计费点列表
     *
     * @return
     */
    public static PayPoint[] getPayPoints() {
        // Returns the array as SdkFacade provides it; callers should not assume a copy.
        return SdkFacade.getPayPoints();
    }

    /**
     * 获取指定计费点
     *
     * @param product_id
     * @return
     */
    public static PayPoint getPayPoint(String product_id) {
        // Looks up a single pay point by its product id through SdkFacade.
        return SdkFacade.getPayPoint(product_id);
    }

    public static void startFromGameCenter(Activity activity) {
        SdkFacade.startFromGameCenter(activity);
    }

    public static boolean isStartFromGameCenter() {
        return SdkFacade.isStartFromGameCenter();
    }

    /**
     * 上报计费数据
     *
     * @param ctx
     * @param product_id
     * @param order
     * @param result
     * @param point
     */
    public static void report(final Context ctx, final String product_id, final PayOrder order, final int result, final String point) {
        // Reports a billing result without a code string.
        SdkFacade.report(ctx, product_id, order, result, point);
    }

    public static void report(final Context ctx, final String product_id, final PayOrder order, final String code, final int result, final String point) {
        // Same report plus a code string, forwarded to the matching SdkFacade overload.
        SdkFacade.report(ctx, product_id, order, code, result, point);
    }

    public static boolean isMusicEnable(Activity activity) {
        return SdkFacade.isMusicEnable(activity);
    }

    /**
     * Empty body: the source string is ignored, and isTalkingDataGA below still asks SdkFacade
     * regardless.
     */
    public static void initTalkingDataGA(String source) {

    }

    public static boolean isTalkingDataGA() {
        return SdkFacade.isTalkingDataGA();
    }

    public static void setFloatAdPosition(Activity activity, int gravity) {
        // Delegates to showFloatAd, so setting the position also shows the float ad.
        showFloatAd(activity, gravity);
    }

    public static void logEvent(String eventId, String pageName) {
        SdkFacade.logEvent(eventId, pageName);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        // Forwards an event with a parameter map; logEvent above sends only an event id and page
        // name.
        SdkFacade.onEvent(eventId, params);
    }

    public static void onMoreGame(Activity activity) {
        SdkFacade.onMoreGame(activity);
    }

    public static boolean isInterstitialAd() {
        // Distinct from isInterstitialAdLoaded: this takes no activity and asks SdkFacade about
        // interstitial ads in general.
        return SdkFacade.isInterstitialAd();
    }

    /**
     * sdk请求预先加载插屏广告
     */
    public static void loadInterstitialAd(Activity activity, OnAdListener listener) {
        SdkFacade.loadInterstitialAd(activity, listener);
    }

    /**
     * 显示全屏插屏广告
     */
    public static void showInterstitialAd(Activity activity) {
        SdkFacade.showInterstitialAd(activity);
    }

    /**
     * 判断插屏是否已经加载
     */
    public static boolean isInterstitialAdLoaded(Activity activity) {
        return SdkFacade.isInterstitialAdLoaded(activity);
    }

    public static void destroyInterstitialAd(Activity activity) {
        SdkFacade.destroyInterstitialAd(activity);
    }

    public static void addInterstitialAdListener(final Activity activity, OnAdListener listener) {
        // Static forwarder; unlike the static ISdkClient method of the same name, this one reaches
        // SdkFacade.
        SdkFacade.addInterstitialAdListener(activity, listener);
    }

    public static boolean isRewardVideoAd() {
        // Takes no activity, unlike isRewardVideoAdLoaded below.
        return SdkFacade.isRewardVideoAd();
    }

    /**
     * sdk请求预先加载激励广告
     */
    public static void loadRewardVideoAd(Activity activity, OnAdListener listener) {
        SdkFacade.loadRewardVideoAd(activity, listener);
    }

    /**
     * 显示激励视频广告
     */
    public static void showRewardVideoAd(Activity activity) {
        SdkFacade.showRewardVideoAd(activity);
    }

    /**
     * 判断激励是否加载成功
     */
    public static boolean isRewardVideoAdLoaded(Activity activity) {
        return SdkFacade.isRewardVideoAdLoaded(activity);
    }

    public static void destroyRewardVideoAd(Activity activity) {
        SdkFacade.destroyRewardVideoAd(activity);
    }

    public static void addRewardVideoAdListener(final Activity activity, OnAdListener listener) {
        SdkFacade.addRewardVideoAdListener(activity, listener);
    }

    /**
     * sdk请求显示浮标广告
     *
     * @param activity 上下文
     * @param gravity  重心位置
     */
    public static void showFloatAd(Activity activity, int gravity) {
        SdkFacade.showFloatAd(activity, gravity);
    }

    public static void hideFloatAd(Activity activity) {
        SdkFacade.hideFloatAd(activity);
    }

    public static boolean isSplashAd() {
        return SdkFacade.isSplashAd();
    }

    public static boolean isBannerAd() {
        return SdkFacade.isBannerAd();
    }

    /**
     * sdk请求预先加载横幅广告
     */
    public static void loadBannerAd(Activity activity, AdPosition pos, OnAdListener listener) {
        SdkFacade.loadBannerAd(activity, pos, listener);
    }

    /**
     * 显示广告
     *
     * @param pos 广告位置
     */
    public static void showBannerAd(Activity activity, AdPosition pos) {
        // Both banner overloads reach separate SdkFacade overloads here, whereas the ISdkClient
        // default drops the position.
        SdkFacade.showBannerAd(activity, pos);
    }

    public static void showBannerAd(Activity activity) {
        SdkFacade.showBannerAd(activity);
    }

    public static boolean isBannerAdLoaded(Activity activity) {
        return SdkFacade.isBannerAdLoaded(activity);
    }

    public static void hideBannerAd(Activity activity) {
        SdkFacade.hideBannerAd(activity);
    }

    public static void destroyBannerAd(Activity activity) {
        SdkFacade.destroyBannerAd(activity);
    }

    public static void addBannerAdListener(final Activity activity, OnAdListener listener) {
        SdkFacade.addBannerAdListener(activity, listener);
    }

    public static AdPoint getAdPoint(String productid) {
        // Looks up an ad point by product id in SdkFacade.
        return SdkFacade.getAdPoint(productid);
    }

}
