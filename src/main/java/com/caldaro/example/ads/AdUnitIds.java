/*
 * The fields are public, static and not final, so a test can swap an id before building an ad view
 * and put it back afterwards.
 */
package com.caldaro.example.ads;

/**
 * Placement ids of the ad network. The values are placeholders, to be replaced by the app's own.
 */
public class AdUnitIds {
    public static String facebookBannerId = "YOUR_BANNER_PLACEMENT_ID";
    public static String facebookNativeBannerId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String facebookInterstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
}
