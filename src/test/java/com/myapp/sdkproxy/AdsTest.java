/*
 * Exercises the ad calls of SdkProxy under Robolectric, from loading to showing to closing, for
 * banner, interstitial and reward-video ads. Each test checks the loaded flags and compares the
 * order of callbacks recorded by one Events listener with an expected list. Ad work is posted to
 * the main looper, so idle or idleFor has to run before any state is read.
 */
package com.myapp.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new instance for each test method, so this log starts empty in every test.
     */
    private final Events events = new Events();
    private Activity game;

    @Before
    public void startGame() {
        // Channel.xiaomi runs before SdkProxy.init, so the client is already handed to SdkFacade
        // when init and onCreate run.
        Channel.xiaomi();
        game = Channel.game();
        SdkProxy.init(game);
        SdkProxy.onCreate(game);
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock, so delayed tasks
     * stay pending.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLoadsHiddenUntilShown() {
        SdkProxy.loadBannerAd(game, AdPosition.BOTTOM, events);
        idle();
        // The container id is looked up by resource name at run time.
        View container = game.findViewById(game.getResources().getIdentifier("view_ad_container", "id", game.getPackageName()));
        assertEquals(1, ((android.view.ViewGroup) container).getChildCount());
        // AdPosition.BOTTOM is expected to become bottom gravity, centred horizontally.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertTrue(SdkProxy.isBannerAdLoaded(game));
        // Loading alone leaves the banner invisible; only showBannerAd makes it visible.
        assertEquals(View.INVISIBLE, container.getVisibility());
        SdkProxy.showBannerAd(game, AdPosition.BOTTOM);
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        SdkProxy.hideBannerAd(game);
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
        // Hiding adds no callback, so the log holds only the load and the show.
        assertEquals(Arrays.asList("adLoaded", "adOpened"), events.log);
    }

    @Test
    public void interstitialShowsClosesAndLoadsAgain() {
        SdkProxy.loadInterstitialAd(game, events);
        idle();
        assertTrue(SdkProxy.isInterstitialAdLoaded(game));
        SdkProxy.showInterstitialAd(game);
        idle();
        assertFalse(SdkProxy.isInterstitialAdLoaded(game));
        // Moving the clock three seconds lets the delayed close and reload run: a second adLoaded
        // appears without another loadInterstitialAd call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(SdkProxy.isInterstitialAdLoaded(game));
        assertEquals(Arrays.asList("adLoaded", "adOpened", "adClosed", "adLoaded"), events.log);
    }

    @Test
    public void rewardVideoRewardsOncePerShowing() {
        SdkProxy.loadRewardVideoAd(game, events);
        idle();
        assertTrue(SdkProxy.isRewardVideoAdLoaded(game));
        SdkProxy.showRewardVideoAd(game);
        // Two shows back to back yield a single opened, completed, rewarded, closed run, so a show
        // before the reload rewards nothing more; the third show, after the reload, yields the
        // second run.
        SdkProxy.showRewardVideoAd(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SdkProxy.showRewardVideoAd(game);
        assertEquals(Arrays.asList("adLoaded", "adOpened", "adCompleted", "adRewarded", "adClosed",
                "adLoaded", "adOpened", "adCompleted", "adRewarded", "adClosed"), events.log);
    }

    @Test
    public void adPointsAndTypeFlagsComeFromTheAppInfo() {
        // Ad points are keyed by id, and an id with no entry gives null.
        assertEquals("banner", SdkProxy.getAdPoint("a1").getType());
        assertEquals("reward", SdkProxy.getAdPoint("a3").getType());
        assertNull(SdkProxy.getAdPoint("a9"));
        assertTrue(SdkProxy.isBannerAd() && SdkProxy.isInterstitialAd() && SdkProxy.isRewardVideoAd());
        assertFalse(SdkProxy.isSplashAd());
    }
}
