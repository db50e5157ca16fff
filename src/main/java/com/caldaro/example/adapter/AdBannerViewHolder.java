/*
 * Puts a 50-dp-high Audience Network banner into a list row and starts loading it as soon as the
 * holder is built. The row's container is made visible only from the load callback, while errors,
 * clicks and impressions are just logged.
 */
package com.caldaro.example.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.caldaro.example.ads.AdUnitIds;
import com.caldaro.mycartoon.R;

public class AdBannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Container inside the row layout that receives the banner view.
     */
    LinearLayout adContainer;
    AdView adView;

    public AdBannerViewHolder(final View view) {
        super(view);
        this.adContainer = view.findViewById(R.id.ll_ads);
        // Each holder makes and loads its own banner, so every banner row that RecyclerView
        // creates sends a separate ad request.
        this.adView = new AdView(view.getContext(), AdUnitIds.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        this.adContainer.addView(this.adView);


        this.adView.loadAd();

        this.adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdsDebug","Banner ad failed to load: " +adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // On error this is not reached, so the container keeps whatever visibility the row
                // layout gave it.
                adContainer.setVisibility(View.VISIBLE);
                Log.e("AdsDebug","Banner ad loaded ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("AdsDebug","Banner ad clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("AdsDebug","Banner ad impression Reciver");
            }
        });

    }
}
