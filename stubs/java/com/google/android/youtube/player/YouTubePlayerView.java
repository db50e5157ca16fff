/* Stand-in for the YouTube Android player API, the YouTube app's player service (not served here). */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Plays nothing: shows as text what its player was asked to play. */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        // Any non-empty key succeeds at once, with no YouTube service involved; the player only
        // sets this view's text.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                setText("video " + videoId);
            }

            @Override
            public void loadPlaylist(String playlistId, int startIndex, int timeMillis) {
                setText("playlist " + playlistId + " from " + startIndex);
            }
        }, false);
    }
}
