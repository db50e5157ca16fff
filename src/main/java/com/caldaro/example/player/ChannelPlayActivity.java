/*
 * Plays one YouTube video whose id comes from the launching intent's "id" extra. onCreate stores
 * the id and initializes the player view with the API key, passing this activity as listener. The
 * library then calls onInitializationSuccess, which loads the stored id. Failure handling comes
 * from PlayerBaseActivity.
 */
package com.caldaro.example.player;

import android.os.Bundle;
import android.view.Window;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.caldaro.mycartoon.R;

public class ChannelPlayActivity extends PlayerBaseActivity {

    private String videoId;
    YouTubePlayer player;

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player resumes its restored state, so the video is loaded
        // only on a fresh start.
        if (!wasRestored) {
            this.player = player;
            player.loadVideo(videoId);
        }
    }

    @Override
    protected YouTubePlayer.Provider getPlayerView() {
        return findViewById(R.id.youtube_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_play);
        videoId = getIntent().getExtras().getString("id");
        YouTubePlayerView playerView = findViewById(R.id.youtube_view);
        playerView.initialize(getString(R.string.youtube_api_key), this);
    }
}
