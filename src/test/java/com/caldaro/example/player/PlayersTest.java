/*
 * Checks the two players by reading the text of the youtube_view. It checks that the channel
 * player shows a start-up error as a dialog when the error is recoverable and as a toast
 * otherwise, and replays only on result code 1. It also checks that the playlist player shows an
 * interstitial at start and again on a schedule that stops when the activity is destroyed.
 * Interstitials are counted through the log lines written by AdController, and time is advanced
 * through the main looper.
 */
package com.caldaro.example.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.caldaro.mycartoon.R;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    private static String playing(Activity activity) {
        // In these tests youtube_view is a TextView whose text names what is playing, such as
        // "video cl01".
        return ((TextView) activity.findViewById(R.id.youtube_view)).getText().toString();
    }

    private static long interstitialsShown() {
        // Each interstitial that AdController shows writes exactly one such log line, so the count
        // equals the number of ads shown.
        return ShadowLog.getLogsForTag("AdsDebug").stream().filter(log -> log.msg.equals("Interstitial ad shown")).count();
    }

    private static void minutesPass(int minutes) {
        // This advances the paused main looper's clock and runs every message due in that time,
        // including delayed refreshes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void channelPlayerPlaysTheVideoAndHandlesStartUpErrors() {
        ChannelPlayActivity activity = Robolectric.buildActivity(ChannelPlayActivity.class,
                new Intent().putExtra("id", "cl01")).setup().get();
        assertEquals("video cl01", playing(activity));

        // SERVICE_MISSING leads to a dialog, while DEVELOPER_KEY_INVALID leads to a toast made
        // from error_player with the error's name.
        activity.onInitializationFailure(activity.getPlayerView(), YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.onInitializationFailure(activity.getPlayerView(), YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        assertEquals(String.format(activity.getString(R.string.error_player), "DEVELOPER_KEY_INVALID"),
                ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.youtube_view)).setText("");
        // Request code 2 is ignored, and the text stays empty.
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("", playing(activity));
        // Request code 1 plays the same video again.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("video cl01", playing(activity));
    }

    @Test
    public void playlistPlayerPlaysFromThePositionAndRefreshesTheInterstitialOnSchedule() {
        Intent intent = new Intent().putExtra("PId", "PLclassics").putExtra("position", 3);
        PlayListPlayActivity activity = Robolectric.buildActivity(PlayListPlayActivity.class, intent).setup().get();
        // The video at index 3 of the playlist is played, taken from the "position" extra.
        assertEquals("playlist PLclassics from 3", playing(activity));
        // One interstitial is shown as the activity starts.
        assertEquals(1, interstitialsShown());
        // The minutes add up to 5, 10, 17, 25 and 55, and the counts after each step are 2, 3, 4,
        // 5 and 5. So refreshes occur within the first 25 minutes, and none occur in the 30
        // minutes after that.
        int[] minutes = {5, 5, 7, 8, 30};
        long[] expected = {2, 3, 4, 5, 5};
        for (int i = 0; i < minutes.length; i++) {
            minutesPass(minutes[i]);
            assertEquals(expected[i], interstitialsShown());
        }

        // A second activity is started and destroyed. Over the next 30 minutes the count rises by
        // one only, which is the interstitial from that activity's start-up, so no refresh follows
        // destruction.
        Robolectric.buildActivity(PlayListPlayActivity.class, intent).setup().destroy();
        minutesPass(30);
        assertEquals(6, interstitialsShown());
    }
}
