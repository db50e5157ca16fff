/*
 * Starts the screens as Android would, by resolving the launcher intent and then following the
 * Intents that taps record. It checks what the server's data produces on each screen. The helpers
 * wait with Await, because lists and details are filled by background work posted to the main
 * looper. texts flattens each row into a single string for comparison.
 */
package com.caldaro.mycartoon;

import static com.caldaro.example.Await.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.example.Await;
import com.caldaro.example.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens, started as Android starts them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Starts the manifest's launcher activity and waits up to millis for both lists. */
    private static Activity launch(long millis) {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest, so a change of launcher activity reaches
        // these tests.
        Activity main = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // The wait ends when both lists have rows, or when millis runs out. The offline test uses
        // that timeout to confirm that nothing arrives.
        Await.until(millis, () -> rows(main, R.id.playlists).getChildCount() > 0 && rows(main, R.id.videos).getChildCount() > 0);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            // The activity class is looked up by the Intent's component name. setup takes it
            // through create, start and resume.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView rows(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps a row and starts the screen that the tap asked for. */
    private static <T extends Activity> T tap(Activity activity, View row) {
        row.performClick();
        // The Intent the click recorded is started as a new activity.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    /** Each row's texts, joined. */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            // Texts are joined depth first with two spaces, then trimmed, so a playlist row reads
            // "Classic Cartoons  7".
            texts.add(row.toString().trim());
        }
        return texts;
    }

    private static void collect(View view, StringBuilder row) {
        if (view instanceof TextView) {
            row.append(((TextView) view).getText()).append("  ");
        }
        // The recursion reaches every TextView nested inside the row's view groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), row);
        }
    }

    private static String playing(Activity player) {
        return ((TextView) player.findViewById(R.id.youtube_view)).getText().toString();
    }

    @Test
    public void mainScreenShowsTheServersPlaylistsAndVideos() {
        Activity main = launch(10000);
        RecyclerView playlists = rows(main, R.id.playlists);
        RecyclerView videos = rows(main, R.id.videos);
        // A playlist's count arrives after its row appears, so the test waits until it is shown.
        Await.until(() -> texts(playlists).get(0).endsWith("7") && !texts(videos).get(3).isEmpty());
        System.out.println("Playlists:\n  " + String.join("\n  ", texts(playlists)) + "\nVideos:\n  " + String.join("\n  ", texts(videos)));
        assertEquals("Classic Cartoons  7", texts(playlists).get(0));
        // The server has five playlists, and the main screen shows 18 rows of videos.
        assertEquals(5, playlists.getChildCount());
        assertEquals("The Lost Kite  1.23k views", texts(videos).get(0));
        assertEquals(18, videos.getChildCount());
    }

    @Test
    public void mainScreenOfflineShowsAToastAndNoRows() {
        // With the default network inactive, MainActivity stops at its connectivity check.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        // A short wait of 1000 ms, expected to time out, shows that no rows appear.
        Activity main = launch(1000);
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(main, R.id.playlists).getChildCount() + rows(main, R.id.videos).getChildCount());
    }

    /** Taps the first playlist of the main screen and waits for its first page. */
    private static PlayListActivity openPlaylist() {
        Activity main = launch(10000);
        PlayListActivity playlist = tap(main, rows(main, R.id.playlists).getChildAt(0));
        // The first page holds five videos, because of maxResults=5.
        Await.until(() -> rows(playlist, R.id.recyclerView).getChildCount() == 5);
        return playlist;
    }

    @Test
    public void playlistScreenPagesThroughThePlaylistAndStopsAfterTheLastPage() {
        PlayListActivity playlist = openPlaylist();
        RecyclerView videos = rows(playlist, R.id.recyclerView);
        assertEquals("Classic Cartoons", playlist.getTitle().toString());
        assertEquals(5, videos.getChildCount());
        assertEquals("The Lost Kite", text(videos.getChildAt(0), R.id.text));

        videos.scrollBy(0, 100000);
        // The second page adds two rows, for 7 in all, and comes without a nextPageToken.
        Await.until(() -> videos.getChildCount() == 7);
        assertEquals("Lighthouse Cat", text(videos.getChildAt(6), R.id.text));
        videos.scrollBy(0, 100000);
        // This wait is expected to time out: with no token, scrolling to the end asks for nothing.
        Await.until(1000, () -> videos.getChildCount() != 7);
        assertEquals(7, videos.getChildCount());
    }

    @Test
    public void playlistRowPlaysThePlaylistFromThatRow() {
        PlayListActivity playlist = openPlaylist();
        // Tapping row 2 plays the playlist from position 2.
        assertEquals("playlist PLclassics from 2", playing(tap(playlist, rows(playlist, R.id.recyclerView).getChildAt(2))));
    }

    @Test
    public void videoRowOpensItsDetailsWhosePlayButtonPlaysIt() {
        Activity main = launch(10000);
        ActivityVideoDetails details = tap(main, rows(main, R.id.videos).getChildAt(0));
        View screen = details.getWindow().getDecorView();
        // The play button becomes visible only after the details have bound.
        Await.until(() -> screen.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        assertEquals("The Lost Kite", text(screen, R.id.text));
        assertEquals("1.23k views", text(screen, R.id.text_view));
        assertEquals("A kite drifts over the town.", text(screen, R.id.description));
        assertEquals("video cl01", playing(tap(details, screen.findViewById(R.id.play))));
    }

    @Test
    public void unknownVideoShowsAToastAndNoDetails() {
        // ActivityVideoDetails reads its video id from AppConfig.apiKey, so the id is set before
        // the activity is built.
        AppConfig.apiKey = "unknown";
        ActivityVideoDetails details = Robolectric.buildActivity(ActivityVideoDetails.class).setup().get();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(details.getString(R.string.video_not_found), ShadowToast.getTextOfLatestToast());
        // With no details, the play button keeps its hidden state.
        assertEquals(View.GONE, details.findViewById(R.id.play).getVisibility());
    }
}
