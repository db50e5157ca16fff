/* Stand-in for Google Analytics (play-services-analytics, not served here): sends nothing. */
package com.google.android.gms.analytics;

/**
 * Has no methods, so nothing can be sent.
 */
public class Tracker {
}
