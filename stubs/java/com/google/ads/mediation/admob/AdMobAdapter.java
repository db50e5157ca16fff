/* Stand-in for Google's mobile ads SDK (play-services-ads, not served here): shows no ad. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
