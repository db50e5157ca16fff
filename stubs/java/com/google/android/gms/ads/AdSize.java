/* Stand-in for Google's mobile ads SDK (play-services-ads, not served here): shows no ad. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Only BANNER, with no width or height.
     */
    public static final AdSize BANNER = new AdSize();
}
