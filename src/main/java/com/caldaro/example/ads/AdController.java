/*
 * Loads one interstitial ad and shows it as soon as it arrives. The listener is attached before
 * loadAd, so no callback can be missed. A failed load is only logged and nothing is shown.
 * PlayersTest counts the "Interstitial ad shown" log lines under the "AdsDebug" tag, so that tag
 * and message must stay in step with it.
 */
package com.caldaro.example.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdController {

    /**
     * Requests a new interstitial ad and shows it as soon as it has loaded.
     */
    public static void refreshInterstitial(Context context) {
        // The placement id is read here, at call time, so a change to AdUnitIds reaches every
        // later call.
        final InterstitialAd interstitialAd = new InterstitialAd(context, AdUnitIds.facebookInterstitialId);
        // The listener keeps a reference to this same interstitialAd, which is how onAdLoaded can
        // show the ad that just finished loading.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdsDebug", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing the ad as soon as it loads is what makes this method both load and show
                // in one call.
                interstitialAd.show();
                Log.d("AdsDebug", "Interstitial ad shown");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Called last, after the listener is set; the result arrives later, through onAdLoaded or
        // onError.
        interstitialAd.loadAd();
    }
}
