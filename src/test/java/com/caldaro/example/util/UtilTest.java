/*
 * Tests the helpers of the util package one by one. It checks count formatting, connectivity,
 * fetching, banner ads, layout direction, the once-only analytics trackers, font overriding and
 * item spacing. Several of these read or set static state in AppConfig and AnalyticsTrackers.
 */
package com.caldaro.example.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void formatCountShortensFromAThousand() {
        // Counts below 1000 stay as they are. From 1000 up they are shortened to at most two
        // decimals and rounded, so 45678 gives "45.68k". Zero gives "0".
        assertEquals("999", AdsHelper.formatCount(999));
        assertEquals("1.23k", AdsHelper.formatCount(1234));
        assertEquals("45.68k", AdsHelper.formatCount(45678));
        assertEquals("0", AdsHelper.formatCount(0));
    }

    @Test
    public void networkIsAvailableOnlyWhileConnected() {
        // Robolectric's default network counts as connected.
        assertTrue(AdsHelper.isNetworkAvailable(activity));
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // Once the mobile network is reported as DISCONNECTED, the method returns false.
        assertFalse(AdsHelper.isNetworkAvailable(activity));
    }

    @Test
    public void fetchUrlContentReturnsTheBodyOfA200Only() {
        // A 200 answer returns its body as text.
        assertTrue(AdsHelper.fetchUrlContent(AppConfig.videosUrl).contains("\"id\": \"cl01\""));
        // An unknown video id gets a non-200 answer, which yields null.
        assertNull(AdsHelper.fetchUrlContent(AppConfig.videoByIdUrl + "unknown"));
        // A refused connection yields null and does not throw.
        assertNull(AdsHelper.fetchUrlContent("http://127.0.0.1:9/"));
    }

    @Test
    public void bannerAdsGoInTheContainerOnlyWhenAdsAreOn() {
        // adsEnabled is compared as a string, and the unit id is read when each banner is built.
        AppConfig.adsEnabled = "true";
        AppConfig.adUnitId = "unit-1";
        LinearLayout container = new LinearLayout(activity);
        // Each call adds its own AdView to the container, so after both calls the container holds
        // two children in call order.
        AdsHelper.loadBannerAd(container, activity);
        AdsHelper.loadNonPersonalizedBannerAd(container, activity);
        AdView banner = (AdView) container.getChildAt(0);
        AdView nonPersonalized = (AdView) container.getChildAt(1);
        assertEquals("unit-1", banner.getAdUnitId());
        assertNull(banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        // The non-personalized request carries AdMob extras with npa set to "1", while the plain
        // request has no extras.
        assertEquals("1", nonPersonalized.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        AppConfig.adsEnabled = "false";
        LinearLayout off = new LinearLayout(activity);
        LinearLayout nonPersonalizedOff = new LinearLayout(activity);
        AdsHelper.loadBannerAd(off, activity);
        AdsHelper.loadNonPersonalizedBannerAd(nonPersonalizedOff, activity);
        // With ads off, each container is hidden and receives no AdView.
        assertEquals(View.GONE, off.getVisibility());
        assertEquals(View.GONE, nonPersonalizedOff.getVisibility());
        assertEquals(0, off.getChildCount() + nonPersonalizedOff.getChildCount());
    }

    @Test
    public void layoutStaysLeftToRightWhileIsRtlIsFalse() {
        new AdsHelper(activity).applyRtlLayout(activity.getWindow());
        // While isRtl is false, the decor view stays LTR.
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void analyticsTrackersKeepOneTrackerPerTargetAfterOneInitialization() {
        // getInstance throws until initialize has run, and a second initialize also throws.
        assertThrows(IllegalStateException.class, AnalyticsTrackers::getInstance);
        AnalyticsTrackers.initialize(activity);
        assertThrows(IllegalStateException.class, () -> AnalyticsTrackers.initialize(activity));
        AnalyticsTrackers trackers = AnalyticsTrackers.getInstance();
        // getTracker returns the same tracker for the same target on every call.
        assertSame(trackers.getTracker(AnalyticsTrackers.Target.APP), trackers.getTracker(AnalyticsTrackers.Target.APP));
    }

    @Test
    public void overrideFontLeavesTypefaceAloneForAnUnknownField() {
        Typeface before = Typeface.DEFAULT;
        // An unknown field name leaves Typeface.DEFAULT unchanged, and nothing is thrown.
        FontHelper.overrideFont(activity, "NO_SUCH_FIELD", "fonts/custom.ttf");
        assertSame(before, Typeface.DEFAULT);
    }

    @Test
    public void spacingGoesOnAllFourSides() {
        Rect offsets = new Rect();
        // Every side gets the full spacing, and the parent and state may be null here.
        new SpacingItemDecoration(8).getItemOffsets(offsets, new View(activity), null, null);
        assertEquals(new Rect(8, 8, 8, 8), offsets);
    }
}
