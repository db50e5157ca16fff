/* Stand-in for the YouTube Android player API, the YouTube app's player service (not served here). */
package com.google.android.youtube.player;

/**
 * Only two of the library's player methods.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId);

    void loadPlaylist(String playlistId, int startIndex, int timeMillis);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
