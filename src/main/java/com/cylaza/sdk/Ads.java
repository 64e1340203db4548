/*
 * Wraps a mediation ad SDK's banner, full-screen interstitial and rewarded-video ads behind static
 * load, show, hide and destroy calls that report to an OnAdListener. onCreate must run first: it
 * stores the activity, creates the main-looper Handler that loads and destroys post to, and reads
 * the position ids from the "mi" object of the JSON returned by SdkProxy.getAppInfo. Each load
 * builds a fresh SDK object and MMAdConfig, keeps the loaded ad and a loaded flag in static
 * fields, and posts a delayed reload after an error, a close or a dismiss. Show calls check the
 * flag before touching the stored ad, and interstitials are also held back while App.isPaying is
 * set or another interstitial is on screen.
 */
package com.cylaza.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.myapp.sdkproxy.AdPosition;
import com.myapp.sdkproxy.OnAdListener;
import com.myapp.sdkproxy.SdkProxy;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;

/**
 * All state is static, so there is one banner, one interstitial and one rewarded video per
 * process. A later onCreate replaces the stored activity and handler, and with them what onDestroy
 * and later loads use.
 */
public class Ads {
    private static String TAG = "Ads";

    /**
     * True from an interstitial's onAdShown until its onAdClosed; showInterstitialAd skips showing
     * while it is set, so two interstitials never stack from this class.
     */
    private static boolean isAdShow = false;
    private static boolean isReward = false;

    /**
     * Read from "interstitialad_interval" in onCreate, 3 when the key is missing.
     */
    private static int mInterstitialAd_Interval;

    private static String mBannerAd_PosId;
    /**
     * 0 when the config's "bannerad_position" is "true" or absent, 1 for any other string. The
     * value 1 places the banner container at the top, 0 at the bottom.
     */
    private static int mBannerAd_Position;
    private static String mInterstitialAd_PosId;
    private static String mRewardVideoAd_PosId;

    /**
     * Set by onCreate and used only by onDestroy; each load and show call takes its own activity
     * argument.
     */
    private static Activity _activity;
    /**
     * Every load, hide and destroy step is posted here, so SDK and view work runs on the UI thread
     * and pending reloads can be dropped together in onDestroy.
     */
    private static Handler _handler;
    /**
     * Takes no action; all setup happens in onCreate.
     */
    public static void init(Activity activity){}
    public static void onCreate(Activity activity){
        _activity = activity;
        // Bound to the activity's main looper, so posted runnables run on the UI thread. Until
        // this line has run, _handler is null and any load, hide or destroy call would fail on its
        // first post.
        _handler = new Handler(activity.getMainLooper());
        try {
            // Only the "mi" object of the fee config is read. If the string does not parse or "mi"
            // is missing, the JSON call throws, the catch prints it and the position ids stay
            // null, so every load returns at once because TextUtils.isEmpty(null) is true.
            JSONObject jo = new JSONObject(SdkProxy.getAppInfo(".", "config.ability.fee"));
            if(jo != null && jo.getJSONObject("mi") != null) {
                jo = jo.getJSONObject("mi");
                mInterstitialAd_PosId = jo.optString("interstitialad_posid", "");
                mRewardVideoAd_PosId = jo.optString("rewardvideoad_posid", "");
                mBannerAd_PosId = jo.optString("bannerad_posid", "");
                // Example: "bannerad_position":"false" gives 1 and a top banner; a missing key
                // defaults to "true", giving 0 and a bottom banner.
                mBannerAd_Position = ("true".equals(jo.optString("bannerad_position", "true"))?0:1);
                mInterstitialAd_Interval = jo.optInt("interstitialad_interval", 3);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onPause(Activity activity){}
    public static void onResume(Activity activity){}
    public static void onDestroy() {
        // Pending reloads are dropped first, so no ad loads for the destroyed activity.
        _handler.removeCallbacksAndMessages(null);
        // These destroy calls post to the handler after it was cleared, so they still run, later
        // on the UI thread, rather than at once.
        destroyBannerAd(_activity);
        destroyInterstitialAd(_activity);
        destroyRewardVideoAd(_activity);
    }

    private static MMAdBanner mBannerAd;
    private static FrameLayout mBannerContainer;
    private static boolean mIsBannerAdLoaded = false;
    /**
     * Returns without effect when no banner position id was configured. The position argument is
     * only handed on to reloads; placement comes from mBannerAd_Position.
     */
    public static void loadBannerAd(final Activity activity, final AdPosition position, final OnAdListener listener) {
        if(!TextUtils.isEmpty(mBannerAd_PosId)) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG,"loadBannerAd");
                    mIsBannerAdLoaded = false;
                    // The container is inflated and added once per activity. Later reloads reuse
                    // it, so the banner view is never added twice. The layout "_activity_banner"
                    // and the id "view_ad_container" must exist in the app package, or inflate or
                    // the cast fails.
                    if (mBannerContainer == null || mBannerContainer.getContext() != activity){
                        LayoutInflater layoutInflater = LayoutInflater.from(activity);
                        View view = layoutInflater.inflate(activity.getResources().getIdentifier("_activity_banner", "layout", activity.getPackageName()),null);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // mBannerAd_Position 1 gives TOP|CENTER_HORIZONTAL, anything else
                        // BOTTOM|CENTER_HORIZONTAL, inside the wrap-content frame added over the
                        // activity content.
                        layoutParams.gravity = (mBannerAd_Position==1?Gravity.TOP:Gravity.BOTTOM)|Gravity.CENTER_HORIZONTAL;
                        activity.addContentView(view,layoutParams);
                        mBannerContainer = view.findViewById(activity.getResources().getIdentifier("view_ad_container", "id", activity.getPackageName()));
                    }
                    // A new MMAdBanner is created on every reload and the previous one is
                    // destroyed. Only the latest is kept for destroyBannerAd.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    mBannerAd = new MMAdBanner(activity.getApplication(), mBannerAd_PosId);
                    mBannerAd.onCreate();
                    // Emptied before loadAndShow renders into it, so only the new banner's view
                    // sits in the container.
                    mBannerContainer.removeAllViews();

                    MMAdConfig mmAdConfig = new MMAdConfig();
                    mmAdConfig.supportDeeplink = true;
                    mmAdConfig.imageWidth = 640;
                    mmAdConfig.imageHeight = 320;
                    mmAdConfig.viewWidth = 600;
                    mmAdConfig.viewHeight = 90;
                    mmAdConfig.setBannerContainer(mBannerContainer);
                    mmAdConfig.setBannerActivity(activity);
                    mBannerAd.loadAndShow(mmAdConfig, new MMAdBanner.BannerAdInteractionListener() {
                        @Override
                        public void onAdLoad() {
                            Log.e(TAG,"banner onAdLoad ");
                            mIsBannerAdLoaded = true;
                            // A banner that finishes loading while no show is pending is hidden at
                            // once; one that showBannerAd asked for meanwhile is made visible.
                            if (!mBannerAdMustShow){
                                hideBannerAd(activity);
                            } else {
                                mBannerContainer.setVisibility(View.VISIBLE);
                            }
                            if (listener != null){
                                listener.onAdLoaded();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onError(MMAdError mmAdError) {
                            Log.e(TAG,"banner onAdFailed "+mmAdError.errorMessage);
                            if (listener != null){
                                listener.onAdFailed(mmAdError.errorMessage);
                            }
                            // After a load error the listener hears onAdFailed and the load is
                            // retried after 3 s with the same activity, position and listener;
                            // this repeats until a load succeeds or onDestroy clears the handler.
                            _handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadBannerAd(activity, position, listener);
                                }
                            }, 3000);
                        }

                        @Override
                        public void onAdShow() {
                            Log.e(TAG,"banner onAdShow");
                            if (listener != null){
                                listener.onAdOpened();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG,"banner onAdDismissed");
                            // The dismiss time blocks showBannerAd for 30 s. Clearing
                            // mBannerAdMustShow makes the banner reloaded 3 s later hide itself in
                            // onAdLoad until a show call comes again.
                            mBannerAdLastClose = System.currentTimeMillis();
                            mBannerAdMustShow = false;
                            _handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadBannerAd(activity, position, listener);
                                }
                            }, 3000);
                        }
                    });
                }
            });
        }
    }
    /**
     * The activity is ignored. The flag is set in onAdLoad and cleared at the start of every
     * reload, so it is false during the 3 s gap and the load that follows.
     */
    public static boolean isBannerAdLoaded(final Activity activity){
        return mIsBannerAdLoaded;
    }
    /**
     * Starting at 0 lets the first showBannerAd pass the 30 s check, since current epoch millis
     * are far larger.
     */
    private static long mBannerAdLastClose = 0;
    /**
     * True between a passing showBannerAd and the next hide or dismiss; onAdLoad reads it to
     * decide whether a freshly loaded banner is shown or hidden.
     */
    private static boolean mBannerAdMustShow = false;
    public static void showBannerAd(final Activity activity){
        Log.e(TAG,"showBannerAd ");
        // Example: dismissed at time t, a show at t+10 s does nothing, one at t+30 s goes through.
        // The flag is set at once on the caller's thread, the visibility change is posted; if no
        // banner has loaded yet, only the flag takes effect and onAdLoad reveals the banner later.
        if (System.currentTimeMillis() - mBannerAdLastClose >= 30000){
            mBannerAdMustShow = true;
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mBannerContainer!=null && isBannerAdLoaded(activity) && mBannerContainer.getVisibility()!=View.VISIBLE){
                        mBannerContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
    public static void hideBannerAd(final Activity activity){
        Log.e(TAG,"hideBannerAd ");
        // Cleared at once so a banner that finishes loading afterwards stays hidden. INVISIBLE
        // keeps the container's layout space, while the banner keeps its loaded state.
        mBannerAdMustShow = false;
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer!=null) {
                    mBannerContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    /**
     * Destroys only the latest MMAdBanner; the container stays attached to the activity.
     */
    public static void destroyBannerAd(final Activity activity){
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd!=null) {
                    mBannerAd.destroy();
                }
            }
        });
    }

    /**
     * Holds the ad from the latest successful load and is replaced by each later one;
     * showInterstitialAd and destroyInterstitialAd act on it.
     */
    private static MMFullScreenInterstitialAd mInterstitialAd;
    private static boolean mIsInterstitialAdLoaded = false;
    /**
     * Returns without effect when no interstitial position id was configured. Each call builds a
     * new MMAdFullScreenInterstitial, and the loaded flag stays false until its load callback
     * succeeds.
     */
    public static void loadInterstitialAd(final Activity activity, final OnAdListener listener){
        if(!TextUtils.isEmpty(mInterstitialAd_PosId)) {
            Log.e(TAG,"loadInterstitialAd");
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    mIsInterstitialAdLoaded = false;
                    MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(activity.getApplication(), mInterstitialAd_PosId);
                    interstitial.onCreate();
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true;
                    adConfig.imageHeight = 1920;
                    adConfig.imageWidth = 1080;
                    adConfig.setInsertActivity(activity);
                    // The orientation is taken once, at load time: a portrait activity gives
                    // ORIENTATION_HORIZONTAL, any other gives ORIENTATION_VERTICAL. A later
                    // rotation does not change an ad that has already loaded.
                    adConfig.videoOrientation = ((activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL);
                    interstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                        @Override
                        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.e(TAG,"interstitial onAdLoaded");
                            mIsInterstitialAdLoaded = true;
                            if (listener != null){
                                listener.onAdLoaded();
                            }
                            mInterstitialAd = mmFullScreenInterstitialAd;
                            // This interaction listener carries the show, close and render-failure
                            // events of this one ad, and it drives the reload cycle after the ad
                            // has been used.
                            mInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                    Log.e(TAG,"interstitial onAdShow");
                                    isAdShow = true;
                                    if (listener != null){
                                        listener.onAdOpened();
                                    }
                                }

                                @Override
                                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                }

                                @Override
                                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                                }

                                @Override
                                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                    Log.e(TAG,"interstitial onAdClose");
                                    // Clearing isAdShow lets the next interstitial show; the
                                    // loaded flag goes false so the used ad is not shown again,
                                    // and a fresh ad is loaded after 3 s.
                                    isAdShow = false;
                                    if (listener != null){
                                        listener.onAdClosed();
                                    }
                                    mIsInterstitialAdLoaded = false;
                                    _handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadInterstitialAd(activity, listener);
                                        }
                                    }, 3000);
                                }

                                @Override
                                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                                }

                                @Override
                                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                                    Log.e(TAG,"interstitial onAdFailed:errMsg="+s);
                                    if (listener != null){
                                        listener.onAdFailed(s);
                                    }
                                    // A render failure is handled like a close for reload
                                    // purposes: flag cleared and a new load after 3 s. isAdShow is
                                    // left as it was, since onAdShown has not set it for this ad.
                                    mIsInterstitialAdLoaded = false;
                                    _handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadInterstitialAd(activity, listener);
                                        }
                                    }, 3000);
                                }
                            });
                        }

                        @Override
                        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                            Log.e(TAG,"interstitial onAdFailed:errMsg="+mmAdError.errorMessage);
                            if (listener != null){
                                listener.onAdFailed(mmAdError.errorMessage);
                            }
                            // A failed load retries after 3 s, like the banner; rewarded-video
                            // load errors wait 30 s instead.
                            _handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadInterstitialAd(activity, listener);
                                }
                            }, 3000);
                        }
                    });
                }
            });
        }
    }
    public static boolean isInterstitialAdLoaded(final Activity activity){
        return mIsInterstitialAdLoaded;
    }
    /**
     * Two checks guard the show: the loaded flag on the caller's thread, then isPaying and
     * isAdShow on the UI thread. If none is loaded, nothing happens and the listener hears
     * nothing. An exception from showAd is printed and swallowed, again with no listener call.
     */
    public static void showInterstitialAd(final Activity activity){
        if (isInterstitialAdLoaded(activity)) {
            Log.e(TAG,"showInterstitialAd");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if(!isPaying() && !isAdShow) {
                        try {
                            mInterstitialAd.showAd(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
    /**
     * Destroys only the latest loaded interstitial; an exception from the SDK is printed and
     * swallowed.
     */
    public static void destroyInterstitialAd(final Activity activity){
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd!=null) {
                    try {
                        mInterstitialAd.onDestroy();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Holds the ad from the latest successful rewarded load; showRewardVideoAd plays it.
     */
    private static MMRewardVideoAd mRewardVideoAd;
    private static boolean mIsRewardVideoAdLoaded = false;
    /**
     * Returns without effect when no rewarded position id was configured. Each call builds a new
     * MMAdRewardVideo; the flag stays false until onRewardVideoAdLoaded.
     */
    public static void loadRewardVideoAd(final Activity activity, final OnAdListener listener){
        if(!TextUtils.isEmpty(mRewardVideoAd_PosId)) {
            Log.e(TAG,"loadRewardVideoAd");
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    mIsRewardVideoAdLoaded = false;
                    MMAdRewardVideo rewardVideo = new MMAdRewardVideo(activity.getApplication(), mRewardVideoAd_PosId);
                    rewardVideo.onCreate();
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.imageWidth= 1080;
                    adConfig.imageHeight= 1920;
                    // The reward name, count and user id go only to the SDK; the listener's
                    // onAdRewarded always receives "" and 0, not these values.
                    adConfig.rewardName="金币";
                    adConfig.rewardCount= 5;
                    adConfig.userId= "test1234";
                    adConfig.setRewardVideoActivity(activity);
                    // Same rule as the interstitial: a portrait activity gives
                    // ORIENTATION_HORIZONTAL, any other gives ORIENTATION_VERTICAL, fixed at load
                    // time.
                    adConfig.videoOrientation = ((activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)?MMAdConfig.Orientation.ORIENTATION_HORIZONTAL: MMAdConfig.Orientation.ORIENTATION_VERTICAL);
                    rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                        @Override
                        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                            Log.e(TAG,"reward onAdSuccess");
                            mIsRewardVideoAdLoaded = true;
                            if (listener != null){
                                listener.onAdLoaded();
                            }
                            mRewardVideoAd = mmRewardVideoAd;
                            mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                @Override
                                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.e(TAG,"reward onAdShown");
                                    if (listener != null){
                                        listener.onAdOpened();
                                    }
                                }

                                @Override
                                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.e(TAG,"reward onAdClicked");
                                    if (listener != null){
                                        listener.onAdOpening();
                                    }
                                }

                                @Override
                                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                                    // Code and message are joined, e.g. code 5 with message
                                    // "timeout" gives "5 -- timeout", the string the listener
                                    // receives.
                                    String errMsg = mmAdError.errorCode+" -- "+mmAdError.errorMessage;
                                    Log.e(TAG,"reward onAdFailed "+errMsg);
                                    if (listener != null){
                                        listener.onAdFailed(errMsg);
                                    }
                                    mIsRewardVideoAdLoaded = false;
                                    // An error while the ad is in use clears the flag and waits 30
                                    // s before reloading, ten times the 3 s used after a normal
                                    // close.
                                    _handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadRewardVideoAd(activity, listener);
                                        }
                                    }, 30000);
                                }

                                @Override
                                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.e(TAG,"reward onAdVideoComplete");
                                    if (listener != null){
                                        listener.onAdCompleted();
                                    }
                                    // The reward is granted once per show, by whichever comes
                                    // first of video completion and the SDK's reward event.
                                    // Example: complete then onAdReward gives one onAdRewarded;
                                    // onAdReward alone also gives one.
                                    if (!hasReward && listener != null){
                                        hasReward = true;
                                        listener.onAdRewarded("",0);
                                    }
                                }

                                @Override
                                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

                                }

                                @Override
                                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.e(TAG,"reward onAdClosed");
                                    if (listener != null){
                                        listener.onAdClosed();
                                    }
                                    // Cleared before the reload so that the shown ad is not
                                    // shown again during the 3 s gap.
                                    mIsRewardVideoAdLoaded = false;
                                    _handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadRewardVideoAd(activity, listener);
                                        }
                                    }, 3000);
                                }

                                @Override
                                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                                    Log.e(TAG,"reward onReward");
                                    if (!hasReward && listener != null){
                                        hasReward = true;
                                        listener.onAdRewarded("",0);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                            String errMsg = mmAdError.errorCode+" -- "+mmAdError.errorMessage;
                            Log.e(TAG,"reward onAdFailed "+errMsg);
                            if (listener != null){
                                listener.onAdFailed(errMsg);
                            }
                            // A failed rewarded load retries after 30 s with the same activity and
                            // listener, until it succeeds or onDestroy clears the handler.
                            _handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadRewardVideoAd(activity, listener);
                                }
                            }, 30000);
                        }
                    });
                }
            });
        }
    }
    /**
     * The activity is ignored; the flag is true from a successful load until an error or close of
     * that ad.
     */
    public static boolean isRewardVideoAdLoaded(final Activity activity){
        return mIsRewardVideoAdLoaded;
    }
    /**
     * Reset to false just before each showAd and set by the first reward event of that show, so
     * each show yields at most one onAdRewarded.
     */
    private static boolean hasReward = false;
    /**
     * Unlike the interstitial, this show checks neither isPaying nor isAdShow; it depends only on
     * the loaded flag. Exceptions from showAd are printed and not reported to the listener.
     */
    public static void showRewardVideoAd(final Activity activity){
        if (isRewardVideoAdLoaded(activity)) {
            Log.e(TAG,"showRewardVideoAd");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        hasReward = false;
                        mRewardVideoAd.showAd(activity);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    public static void destroyRewardVideoAd(final Activity activity){
    }

    /**
     * Reads the static App.isPaying; while it is true, showInterstitialAd does not show an ad.
     */
    private static boolean isPaying(){
        return App.isPaying;
    }
}
