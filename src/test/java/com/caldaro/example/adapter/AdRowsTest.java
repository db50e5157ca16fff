/*
 * Checks the two ad row holders. A banner row stays hidden until its ad loads and stays hidden
 * when the load fails. A native row fills its views from its own ad, while a holder whose ad field
 * was swapped leaves its row untouched. Ad callbacks are delivered by idling the main looper.
 */
package com.caldaro.example.adapter;

import static android.os.Looper.getMainLooper;
import static com.caldaro.example.Await.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caldaro.example.ads.AdUnitIds;
import com.caldaro.mycartoon.R;
import com.facebook.ads.NativeAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRowsTest {
    /**
     * A resumed Activity gives a real Context for inflating rows and building ads.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View inflate(int layout) {
        // A parent is passed for layout params, but with attachToRoot false, so the row is not
        // attached to it.
        return LayoutInflater.from(activity).inflate(layout, new LinearLayout(activity), false);
    }

    @Test
    public void bannerRowShowsOnlyOnceItsAdLoads() {
        View loaded = inflate(R.layout.cell_admob_facebook);
        // The holder is built for its side effect on the view. The instance itself is not kept.
        new AdBannerViewHolder(loaded);
        String placementId = AdUnitIds.facebookBannerId;
        // AdBannerViewHolder reads the placement id when it is constructed. Only the second holder
        // gets the empty id, and the old value is restored before any assert, so a failure cannot
        // leak into other tests.
        AdUnitIds.facebookBannerId = "";
        View failed = inflate(R.layout.cell_admob_facebook);
        new AdBannerViewHolder(failed);
        AdUnitIds.facebookBannerId = placementId;
        // Before the looper runs, no load result has arrived, so the row is still hidden.
        assertEquals(View.GONE, loaded.getVisibility());
        // Idling delivers the load results: success for the first row and failure for the empty
        // id.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, loaded.getVisibility());
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void nativeRowFillsItsViewWithTheAdAndIgnoresAnotherAd() throws Exception {
        View row = inflate(R.layout.cell_facebook_native_ad);
        new NativeAdViewHolder(activity, row);
        View other = inflate(R.layout.cell_facebook_native_ad);
        NativeAdViewHolder otherHolder = new NativeAdViewHolder(activity, other);
        Field nativeAd = NativeAdViewHolder.class.getDeclaredField("nativeAd");
        nativeAd.setAccessible(true);
        // The private nativeAd field is set by reflection to a different NativeAd, so the
        // callbacks otherHolder receives no longer concern the ad it holds.
        nativeAd.set(otherHolder, new NativeAd(activity, "another"));
        shadowOf(getMainLooper()).idle();

        assertEquals("Sample advertiser", text(row, R.id.native_ad_title));
        assertEquals("A placeholder ad from the stand-in network", text(row, R.id.native_ad_body));
        assertEquals("Sample social context", text(row, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(row, R.id.native_ad_sponsored_label));
        assertEquals("Learn more", text(row, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, row.findViewById(R.id.native_ad_call_to_action).getVisibility());
        // Only the row's own ad adds a child to ad_choices_container, while the other row gets
        // none.
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(0, ((LinearLayout) other).getChildCount());
    }
}
