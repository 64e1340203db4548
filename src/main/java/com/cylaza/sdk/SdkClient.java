/*
 * Implements ISdkClient by delegation. The application-level onCreate reads the "mi" appid and
 * appkey from the fee configuration and initialises MiCommplatform and MiMoNewSdk. Activity
 * lifecycle, payment and exit calls go to App, while every ad call is passed straight to Ads.
 * readMyappInfo loads an asset file into an IniConfig.
 */
package com.cylaza.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.myapp.sdkproxy.AdPosition;
import com.myapp.sdkproxy.ISdkClient;
import com.myapp.sdkproxy.OnAdListener;
import com.myapp.sdkproxy.OnExitListener;
import com.myapp.sdkproxy.OnPayListener;
import com.myapp.sdkproxy.PayOrder;
import com.myapp.sdkproxy.SdkProxy;
import com.myapp.sdkproxy.net.IniConfig;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONObject;

public class SdkClient extends ISdkClient {

	/**
	 * Set in onCreate(Application); readMyappInfo uses it for asset access, so it only works after
	 * that call.
	 */
	private static Application _app;
	/**
	 * The same APP_ID goes to both the game-center SDK and the ad SDK.
	 */
	private static String APP_ID;
	private static String APP_KEY;

	@Override
	public void onCreate(Application app) {
		super.onCreate(app);

		_app = app;
		Log.e("Sdk", "onCreate");
		try {
			String appinfo = SdkProxy.getAppInfo(".", "config.ability.fee");
			// If the configuration has no "mi" object, optJSONObject returns null and the next
			// line throws. The catch then skips both SDK initialisations, whereas missing appid or
			// appkey keys just become "".
			JSONObject json = new JSONObject(appinfo).optJSONObject("mi");
			APP_ID = json.optString("appid", "");
			APP_KEY = json.optString("appkey","");

			//mi init
			MiAppInfo appInfo = new MiAppInfo();
			appInfo.setAppId(APP_ID);  //填写appId
			appInfo.setAppKey(APP_KEY);  // 填写appKey
			MiCommplatform.Init(app, appInfo, new OnInitProcessListener() {
				@Override
				public void finishInitProcess(List<String> list, int code) {
				}

				@Override
				public void onMiSplashEnd() {
				}
			});

			// Both the debug and staging flags are off, so the ad SDK is set up in its normal
			// mode.
			MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build();
			MiMoNewSdk.init(app, APP_ID, SdkProxy.getAppName(),config);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void attachBaseContext(Application app, Context base) {
		super.attachBaseContext(app, base);
	}

	@Override
	public void init(Activity activity) {

		// App.init runs before Ads.init, which gives App its activity and handler first.
		App.init(activity);
		Ads.init(activity);
	}

	@Override
	public void onCreate(Activity activity) {

		App.onCreate(activity);
		Ads.onCreate(activity);
	}

	@Override
	public void onDestroy() {

		// This has no activity parameter, so App falls back to the activity stored by init.
		App.onDestroy();
		Ads.onDestroy();
	}

	@Override
	public void onExit(Activity activity, OnExitListener listener) {

		App.onExit(activity, listener);
	}

	@Override
    public void pay(Activity activity, String id, PayOrder payOrder,
			OnPayListener listener) {

		// Everything about provider choice, login and result mapping happens in App.pay.
		App.pay(activity, id, payOrder, listener);
	}

	@Override
	public void check_pay(Activity activity, String payPointId, PayOrder order, OnPayListener listener) {

		// The payPointId is passed on as App's cpId argument.
		App.check_pay(activity, payPointId, order, listener);
	}

	@Override
    public void loadBannerAd(Activity activity, AdPosition pos, OnAdListener listener) {

		// This and the remaining ad methods add no logic of their own; loading, state and display
		// all belong to Ads.
		Ads.loadBannerAd(activity, pos, listener);
	}

	@Override
    public boolean isBannerAdLoaded(Activity activity) {

		return Ads.isBannerAdLoaded(activity);
	}

	@Override
    public void showBannerAd(Activity activity) {

		Ads.showBannerAd(activity);
	}

	@Override
    public void hideBannerAd(Activity activity) {

		Ads.hideBannerAd(activity);
	}
	@Override
    public void destroyBannerAd(Activity activity) {
		Ads.destroyBannerAd(activity);
	}

	@Override
	public void loadInterstitialAd(Activity activity, OnAdListener listener) {

		Ads.loadInterstitialAd(activity, listener);
	}

	@Override
    public boolean isInterstitialAdLoaded(Activity activity) {

		return Ads.isInterstitialAdLoaded(activity);
	}

	@Override
    public void showInterstitialAd(Activity activity) {

		Ads.showInterstitialAd(activity);
	}

	@Override
	public void destroyInterstitialAd(Activity activity) {
	    Ads.destroyInterstitialAd(activity);
    }

	@Override
    public void loadRewardVideoAd(Activity activity, OnAdListener listener){
		Ads.loadRewardVideoAd(activity,listener);
	}

	@Override
    public boolean isRewardVideoAdLoaded(Activity activity){
		return Ads.isRewardVideoAdLoaded(activity);
	}

	@Override
    public void showRewardVideoAd(Activity activity){
		Ads.showRewardVideoAd(activity);
	}

	@Override
	public void destroyRewardVideoAd(Activity activity){
		Ads.destroyRewardVideoAd(activity);
	}

	/**
	 * 读取 assets 中的 myapp/myapp_info 配置
	 * */
	private IniConfig readMyappInfo() {
		// Any failure, such as a missing asset, is printed and the method returns null, so callers
		// must handle null.
		try {
			InputStream in = _app.getAssets().open("myapp/myapp_info");
			if (in != null) {
				InputStreamReader reader = new InputStreamReader(in);
				StringBuffer sb = new StringBuffer();
				char[] buf = new char[1024];
				int len;
				// read returns -1 at the end of the stream, which ends the loop; each pass appends
				// at most 1024 chars.
				while ((len = reader.read(buf)) > 0) {
					sb.append(buf, 0, len);
				}
				reader.close();
				// The text is decoded with the platform default charset before being parsed into
				// an IniConfig.
				return new IniConfig(sb.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
