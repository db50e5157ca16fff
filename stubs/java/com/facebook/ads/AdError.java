/* Stand-in for Facebook's audience network SDK (not served here): no network, placeholder ads. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdError {
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        // The error code is dropped, and there is no getErrorCode.
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Answers a load later on the main looper, to the listener set by then: an ad for a placement
     * id, no fill for an empty one.
     */
    static void answerLater(final Ad ad, final String placementId, final Supplier<AdListener> listenerSetByThen) {
        // No network is used: fill depends only on whether the placement id is non-empty.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = listenerSetByThen.get();
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError(1001, "No fill"));
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }
}
