/*
 * Shared base for the YouTube player screens, handling initialization failure and retry. A
 * recoverable failure shows the library's error dialog with request code 1. When that dialog's
 * activity returns, onActivityResult re-initializes the subclass's player view. Any other failure
 * shows a long toast built from the error_player format and the result text.
 */
package com.caldaro.example.player;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.caldaro.mycartoon.R;

public abstract class PlayerBaseActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    protected abstract YouTubePlayer.Provider getPlayerView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries whatever the resultCode, so initialization runs again even if the user backed
        // out of the recovery step.
        if (requestCode == 1)
            getPlayerView().initialize(getString(R.string.youtube_api_key), this);
    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        }
        else {
            String errorMessage = String.format(getString(R.string.error_player), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
