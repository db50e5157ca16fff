/* Stand-in for the YouTube Android player API, the YouTube app's player service (not served here). */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Adds nothing to Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
