/*
 * Supplies the default behaviour for an SDK client: nearly every hook is an empty method or
 * returns false, so a subclass overrides only what its SDK supports. Billing and exit defaults
 * hand off to SdkProxy, and getLocalizedPayPoint fills a pay point's display fields from its own
 * name, description and price. The two onCreate overloads store either the Application or the
 * Activity plus a main-looper Handler. The getters return those stored values, which stay null
 * until the matching onCreate has run.
 */
package com.myapp.sdkproxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.text.DecimalFormat;

/**
 * @description  公司提供的sdk
 */
public abstract class ISdkClient {

    /**
     * Set only by onCreate(Application); stays null if a caller uses only the Activity overload.
     */
    private Application mApplication;
    /**
     * Set together with mHandler by onCreate(Activity), so both are null or both are set.
     */
    private Activity mActivity;

    private Handler mHandler;

    public void onCreate(Application app) {
        mApplication = app;
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
        // The Handler is bound to the activity's main looper, so anything posted through
        // getHandler runs on the UI thread.
        mHandler = new Handler(activity.getMainLooper());
    }

    public void init(Activity activity) {
    }

    public boolean isStartFromGameCenter() {
        return false;
    }

    /**
     * 计费
     *
     * @param activity
     * @param order
     * @param callback
     */
    public void pay(final Activity activity, String payPointId, PayOrder order, final OnPayListener callback) {
        // Default billing hands the request unchanged to SdkProxy.showDemoPay, which forwards to
        // SdkFacade.showDemoPay; a subclass must override this to use another payment path.
        SdkProxy.showDemoPay(activity, payPointId, order, callback);
    }

    public void subscribe(final Activity activity, String payPointId, PayOrder order, final OnPayListener callback) {
        // Subscriptions take the same route as pay by default, so a subscribe call behaves like a
        // one-off purchase unless overridden.
        SdkProxy.showDemoPay(activity, payPointId, order, callback);
    }

    /**
     * Empty default: the callback is never invoked, so a caller waiting on it gets no answer
     * unless a subclass overrides this.
     */
    public void check_subscribe(final Activity activity, String sid, String subsId, final OnPayListener callback) {
    }

    /**
     * Empty default; as with check_subscribe, the callback is never called here.
     */
    public void unsubscribe(Activity activity, String sid, String subsId, OnPayListener callback) {
    }

    /**
     * Empty default; the callback is never called and the order is ignored.
     */
    public void check_pay(final Activity activity, final String payPointId, PayOrder order, final OnPayListener callback) {
    }

    /**
     * 获取计费点详情
     *
     * @param point
     * @return
     */
    public PayPoint getLocalizedPayPoint(PayPoint point) {
        // Mutates the given point in place and returns the same object, so the caller's reference
        // sees the localized fields too.
        point.setLocalizedName(point.getName());
        point.setLocalizedDesc(point.getDesc());
        point.setIsoCurrencyCode("CNY");
        // Price is divided by 100, e.g. a price of 600 gives 6.0, which the next line formats as
        // "¥6.00".
        point.setLocalizedPrice(point.price / 100f);
        // The "#0.00" pattern keeps at least one integer digit and exactly two decimals, so a
        // price of 50 becomes "¥0.50".
        point.setLocalizedPriceString("¥" + new DecimalFormat("#0.00").format(point.getLocalizedPrice()));
        return point;
    }


    /**
     * 退出
     */
    public void onExit(Activity activity, OnExitListener callback) {
        // Default exit goes to SdkProxy.showDefaultExit, which forwards the same activity and
        // callback to SdkFacade.
        SdkProxy.showDefaultExit(activity, callback);
    }

    /**
     * 游戏切换为前台运行
     */
    public void onActive(Activity activity) {

    }

    /**
     * 更多游戏
     */
    public void onMoreGame(Activity activity) {

    }

    /**
     * 游戏暂停
     */
    public void onPause(Activity activity) {

    }

    /**
     * 游戏恢复
     *
     * @param activity
     */
    public void onResume(Activity activity) {

    }

    public void onRestart() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * 游戏销毁
     */
    public void onDestroy() {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void attachBaseContext(Application base, Context newBase) {

    }

    public void startFromGameCenter(Activity activity) {

    }

    public boolean isMusicEnable(Activity activity) {
        // Returns false unless a subclass overrides it.
        return false;
    }

    public void logEvent(String eventId, String pageName){

    }

    /**
     * sdk请求预先加载插屏广告
     */
    public void loadInterstitialAd(Activity activity,OnAdListener listener) {

    }

    /**
     * 显示全屏插屏广告
     */
    public void showInterstitialAd(Activity activity) {

    }

    /**
     * 判断插屏是否已经加载
     */
    public boolean isInterstitialAdLoaded(Activity activity) {
        return false;
    }

    public void destroyInterstitialAd(Activity activity) {
    }

    /**
     * Being static, this cannot be overridden, only hidden; a call through the ISdkClient type
     * reaches this empty body.
     */
    public static void addInterstitialAdListener(final Activity activity, OnAdListener listener) {

    }

    /**
     * sdk请求预先加载激励广告
     */
    public void loadRewardVideoAd(Activity activity, OnAdListener listener) {

    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideoAd(Activity activity) {

    }

    /**
     * 判断激励是否加载成功
     */
    public boolean isRewardVideoAdLoaded(Activity activity) {
        return false;
    }

    public void destroyRewardVideoAd(Activity activity) {
    }

    public static void addRewardVideoAdListener(final Activity activity, OnAdListener listener) {

    }

    /**
     * sdk请求显示浮标广告
     *
     * @param activity 上下文
     * @param gravity  重心位置
     */
    public void showFloatAd(Activity activity, int gravity) {

    }

    /**
     * 隐藏浮标广告
     *
     * @param activity 上下文
     */
    public void hideFloatAd(Activity activity) {

    }

    /**
     * sdk请求预先加载横幅广告
     */
    public void loadBannerAd(Activity activity, AdPosition pos,OnAdListener listener) {

    }

    /**
     * 显示横幅广告
     */
    public void showBannerAd(Activity activity) {

    }

    public void showBannerAd(Activity activity,AdPosition pos){
        // The position is dropped and the single-argument overload runs, so a subclass that
        // overrides only showBannerAd(Activity) still handles both calls.
        showBannerAd(activity);
    }

    public boolean isBannerAdLoaded(Activity activity) {
        return false;
    }

    /**
     * 隐藏横幅广告
     */
    public void hideBannerAd(Activity activity) {

    }

    /**
     * 销毁横幅广告
     */
    public void destroyBannerAd(Activity activity) {

    }

    public static void addBannerAdListener(final Activity activity, OnAdListener listener) {

    }

    /**
     * Null until onCreate(Application) is called.
     */
    public Application getApplication() {
        return mApplication;
    }

    /**
     * Null until onCreate(Activity) is called.
     */
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Null until onCreate(Activity) is called; posted work runs on that activity's main looper.
     */
    public Handler getHandler() {
        return mHandler;
    }

}
