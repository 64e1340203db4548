package com.xiaomi.ad.mediation.banner;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * Stand-in for the Xiaomi ad SDK's banner: loadAndShow puts a plain coloured view of the
 * configured size into the banner container, then reports it loaded and shown.
 */
public class MMAdBanner {
    private final Application app;
    private ViewGroup container;
    private View adView;

    public MMAdBanner(Application app, String posId) {
        this.app = app;
    }

    public void onCreate() {
    }

    public void loadAndShow(MMAdConfig config, BannerAdInteractionListener listener) {
        container = config.getBannerContainer();
        adView = new View(container.getContext());
        adView.setBackgroundColor(Color.rgb(255, 152, 0));
        container.addView(adView, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));
        listener.onAdLoad();
        listener.onAdShow();
    }

    public void destroy() {
        if (container != null) {
            container.removeView(adView);
        }
    }

    public interface BannerAdInteractionListener {
        void onAdLoad();

        void onAdClicked();

        void onError(com.xiaomi.ad.mediation.MMAdError error);

        void onAdShow();

        void onAdDismissed();
    }
}
