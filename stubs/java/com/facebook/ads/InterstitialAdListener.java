/* Stand-in for Facebook's audience network SDK (not served here): no network, placeholder ads. */
package com.facebook.ads;

/**
 * Lacks the SDK's onInterstitialDisplayed and onInterstitialDismissed.
 */
public interface InterstitialAdListener extends AdListener {
}
