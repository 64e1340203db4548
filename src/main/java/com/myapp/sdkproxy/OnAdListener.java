/*
 * Receives ad events from the channel client, from loading or failure through opening, reward and
 * closing.
 */
package com.myapp.sdkproxy;

/**
 * 广告回调
 */
public interface OnAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdOpening();

    void onAdOpened();

    void onAdStarted();

    void onAdCompleted();

    void onAdRewarded(String name, float amount);

    void onAdClosed();

    void onAdLeavingApplication();
}
