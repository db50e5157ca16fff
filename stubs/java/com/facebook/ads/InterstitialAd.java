/* Stand-in for Facebook's audience network SDK (not served here): no network, placeholder ads. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdError.answerLater(this, placementId, () -> listener);
    }

    public boolean show() {
        // Shows nothing, yet reports success.
        return true;
    }
}
