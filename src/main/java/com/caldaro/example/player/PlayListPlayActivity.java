/*
 * Plays a YouTube playlist from a chosen index and refreshes interstitial ads on a fixed schedule
 * while the screen is open. onCreate reads the playlist id and start index from the extras and
 * initializes the player. It then refreshes the interstitial once at once and posts four delayed
 * refreshes on a Handler bound to the main thread. onDestroy removes whatever is still pending, so
 * no refresh runs after the activity is gone.
 */
package com.caldaro.example.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.caldaro.example.ads.AdController;
import com.caldaro.mycartoon.R;

public class PlayListPlayActivity extends PlayerBaseActivity {
    YouTubePlayer player;
    private String playlistId;
    /**
     * Index of the first playlist entry to play; getInt gives 0 when the "position" extra is
     * absent.
     */
    private int position;
    Handler handler;
    Context context;

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            this.player = player;
            // Starts at entry position, 0 milliseconds into that video.
            player.loadPlaylist(playlistId, position, 0);
        }
    }

    @Override
    protected YouTubePlayer.Provider getPlayerView() {
        return findViewById(R.id.youtube_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_play);

        context = this;

        playlistId = getIntent().getExtras().getString("PId");
        position = getIntent().getExtras().getInt("position");

        YouTubePlayerView playerView = findViewById(R.id.youtube_view);
        playerView.initialize(getString(R.string.youtube_api_key), this);

        //refresh interstitial ad
        AdController.refreshInterstitial(context);

        //load again after 5 minutes
        handler = new Handler();
        // Each delay counts in milliseconds from onCreate, not from the previous refresh: 300000
        // ms is 5 minutes, 600000 is 10, 1020000 is 17, 1500000 is 25.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdController.refreshInterstitial(context);
            }
        },300000);

        //load again after 10 minutes
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdController.refreshInterstitial(context);
            }
        },600000);

        //load again after 17 minutes
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdController.refreshInterstitial(context);
            }
        },1020000);

        //load again after 25 minutes
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdController.refreshInterstitial(context);
            }
        },1500000);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message on this handler, cancelling any of the
        // four refreshes not yet run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
