/* Stand-in for Facebook's audience network SDK (not served here): no network, placeholder ads. */
package com.facebook.ads;

public class AdSize {
    /**
     * Only one size, with no dimensions.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
