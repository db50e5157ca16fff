/* Stand-in for Facebook's audience network SDK (not served here): no network, placeholder ads. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Loads nothing over the network; the answer comes from the post in AdError.
        AdError.answerLater(this, placementId, () -> listener);
    }
}
