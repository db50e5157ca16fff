/*
 * Tests the playlist, video and playlist-video adapters by attaching them to a laid-out
 * RecyclerView and reading the created rows. Each test also binds a spare holder twice, so that a
 * late answer for its first position must not reach it. Rows are tapped through rootLayout, and
 * the started Intent is read back from the shadow activity.
 */
package com.caldaro.example.adapter;

import static com.caldaro.example.Await.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.example.Await;
import com.caldaro.example.model.CategoryInfo;
import com.caldaro.example.model.FavouriteItem;
import com.caldaro.example.model.PlaylistInfo;
import com.caldaro.example.player.PlayListPlayActivity;
import com.caldaro.example.util.AppConfig;
import com.caldaro.mycartoon.ActivityVideoDetails;
import com.caldaro.mycartoon.PlayListActivity;
import com.caldaro.mycartoon.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three list adapters, bound against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView list() {
        // Setting the list as the content view gets it laid out, so getChildCount reflects the
        // rows the adapter created.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        return list;
    }

    private Intent tap(View row) {
        row.findViewById(R.id.rootLayout).performClick();
        // This returns the Intent the click asked to start. The activity itself is not created.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void playlistRowsShowServerCountsAndOpenThePlaylist() {
        ArrayList<PlaylistInfo> playlists = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Only "PLclassics" is known to the server. The unknown ids show an empty count.
            playlists.add(new PlaylistInfo(i == 0 ? "PLclassics" : "PLunknown" + i, "Playlist " + i, AppConfig.imagesUrl + i + ".png"));
        }
        RecyclerView list = list();
        PlayListAdapter adapter = new PlayListAdapter(activity, playlists);
        // The holder is bound to position 0, then rebound to 1. A count that arrives later for
        // position 0 must not land on it, as checked further down.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0);
        adapter.onBindViewHolder(reused, 0);
        adapter.onBindViewHolder(reused, 1);
        list.setAdapter(adapter);
        // Five playlists give nine rows. Child 2 holds a banner container and child 7 a native ad
        // container.
        assertEquals(9, list.getChildCount());
        assertNotNull(list.getChildAt(2).findViewById(R.id.ll_ads));
        assertNotNull(list.getChildAt(7).findViewById(R.id.native_ad_container));
        View row = list.getChildAt(0);
        ImageView thumbnail = row.findViewById(R.id.image);
        // The count and the thumbnail both arrive asynchronously, so the test waits for both.
        Await.until(() -> text(row, R.id.text_no).equals("7") && thumbnail.getDrawable() != null);
        assertEquals("Playlist 0", text(row, R.id.text));
        assertEquals("7", text(row, R.id.text_no));
        assertNotNull(thumbnail.getDrawable());
        assertEquals("", text(list.getChildAt(1), R.id.text_no));
        // This wait is expected to time out. It gives a stale answer for position 0 time to
        // arrive, and the next line checks that it never did.
        Await.until(1000, () -> !text(reused.itemView, R.id.text_no).isEmpty());
        assertEquals("", text(reused.itemView, R.id.text_no));

        Intent intent = tap(row);
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PLclassics", intent.getStringExtra("Id"));
        assertEquals("Playlist 0", intent.getStringExtra("name"));

        list.setAdapter(new PlayListAdapter(activity, new ArrayList<>(playlists.subList(0, 2))));
        // With two playlists there are only two rows, so no ad rows appear at that size.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void videoRowsShowFormattedViewsAndOpenTheDetails() {
        ArrayList<FavouriteItem> videos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // "2500000000" does not fit an int, and it formats as "2.5b views".
            videos.add(new FavouriteItem("v" + i, "Video " + i, AppConfig.imagesUrl + i + ".png", "2500000000"));
        }
        RecyclerView list = list();
        list.setAdapter(new VideoAdapter(activity, videos));
        // Three videos give five rows, and child 4 is the third video.
        assertEquals(5, list.getChildCount());
        View row = list.getChildAt(4);
        assertEquals("Video 2", text(row, R.id.text));
        assertEquals("2.5b views", text(row, R.id.text_view));
        ImageView thumbnail = row.findViewById(R.id.image);
        Await.until(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());

        Intent intent = tap(row);
        assertEquals(ActivityVideoDetails.class.getName(), intent.getComponent().getClassName());
        // VideoAdapter passes the id through AppConfig.apiKey, which ActivityVideoDetails reads,
        // and not through an extra.
        assertEquals("v2", AppConfig.apiKey);
    }

    @Test
    public void playlistVideosLoadMoreNearTheEndAndPlayFromTheRow() {
        ArrayList<CategoryInfo> videos = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            videos.add(new CategoryInfo(i == 1 ? "cl02" : i == 2 ? "cl07" : "unknown", "Video " + i, AppConfig.imagesUrl + i + ".png"));
        }
        // The trailing null becomes the progress row at child 11.
        videos.add(null);
        RecyclerView list = list();
        PlaylistCategoryAdapter adapter = new PlaylistCategoryAdapter(activity, videos, list, "PLclassics");
        int[] calls = {0};
        adapter.setOnLoadMoreListener(() -> calls[0]++);
        // View type 1 is the row type that shows a video here. It is bound to position 1, then
        // rebound to 0, to check that stale counts are dropped.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 1);
        adapter.onBindViewHolder(reused, 1);
        adapter.onBindViewHolder(reused, 0);
        list.setAdapter(adapter);
        assertNotNull(list.getChildAt(11).findViewById(R.id.progressBar1));
        View row = list.getChildAt(1);
        // Known ids get their counts from the server: cl02 gives 45678, shown as "45.68k views",
        // and cl07 gives "2.5b views".
        Await.until(() -> text(row, R.id.text_view).equals("45.68k views") && !text(list.getChildAt(2), R.id.text_view).isEmpty());
        assertEquals("Video 1", text(row, R.id.text));
        assertEquals("45.68k views", text(row, R.id.text_view));
        assertEquals("2.5b views", text(list.getChildAt(2), R.id.text_view));
        Await.until(1000, () -> !text(reused.itemView, R.id.text_view).isEmpty());
        // The position-1 count must not appear on a holder that was rebound to position 0.
        assertEquals("", text(reused.itemView, R.id.text_view));

        list.scrollBy(0, 10);
        // A small scroll far from the end does not ask for more.
        assertEquals(0, calls[0]);
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        // Reaching the end calls the listener once. Further scrolling does not call it again while
        // the load is pending.
        assertEquals(1, calls[0]);
        adapter.resetLoading();
        list.scrollBy(0, 1);
        // After resetLoading, the next scroll near the end asks again.
        assertEquals(2, calls[0]);

        Intent intent = tap(row);
        assertEquals(PlayListPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PLclassics", intent.getStringExtra("PId"));
        // The playlist row opens PlayListPlayActivity with the playlist id under "PId" and the
        // row's index under "position".
        assertEquals(1, intent.getIntExtra("position", -1));
    }
}
