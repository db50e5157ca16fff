/* Stand-in for Google's mobile ads SDK (play-services-ads, not served here): shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Keeps its unit id and the last request that it was given. */
public class AdView extends View {
    private String adUnitId;
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores the size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // Loads and shows nothing.
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
