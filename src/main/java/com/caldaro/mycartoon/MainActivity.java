/*
 * Runs as the launcher screen. It checks connectivity first, then fetches the playlists and the
 * videos one after the other on a worker thread. It parses both on the UI thread into PlaylistInfo
 * and FavouriteItem lists, and gives each list to its own RecyclerView through showList.
 */
package com.caldaro.mycartoon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.example.adapter.PlayListAdapter;
import com.caldaro.example.adapter.VideoAdapter;
import com.caldaro.example.model.FavouriteItem;
import com.caldaro.example.model.PlaylistInfo;
import com.caldaro.example.util.AdsHelper;
import com.caldaro.example.util.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: lists the backend's playlists and videos, each through its adapter.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // While isRtl is false the layout stays left to right, as UtilTest checks.
        new AdsHelper(this).applyRtlLayout(getWindow());

        // When offline, nothing is fetched and both lists stay empty, with only the no_internet
        // toast.
        if (!AdsHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
            return;
        }
        // Both lists are read off the main thread and shown back on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The two requests run one after the other. Both have finished, or failed to null,
                // before anything is shown.
                final String playlists = AdsHelper.fetchUrlContent(AppConfig.allPlaylistsUrl);
                final String videos = AdsHelper.fetchUrlContent(AppConfig.videosUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLists(playlists, videos);
                    }
                });
            }
        }).start();
    }

    /**
     * A null answer leaves its list empty.
     */
    private void showLists(String playlists, String videos) {
        // One try covers both lists. A JSONException in the playlists answer therefore also leaves
        // the videos list unshown.
        try {
            if (playlists != null) {
                ArrayList<PlaylistInfo> items = new ArrayList<>();
                // Both answers must be top-level JSON arrays. An object or other text throws.
                JSONArray array = new JSONArray(playlists);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // getString throws on a missing key, which ends the whole parse. No partial
                    // list is shown, because showList only runs after the loop.
                    items.add(new PlaylistInfo(object.getString("id"), object.getString("name"), object.getString("image")));
                }
                showList(R.id.playlists, new PlayListAdapter(this, items));
            }
            if (videos != null) {
                ArrayList<FavouriteItem> items = new ArrayList<>();
                JSONArray array = new JSONArray(videos);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    items.add(new FavouriteItem(object.getString("id"), object.getString("title"), object.getString("image"), object.getString("views")));
                }
                // Called only for a non-null answer. A null answer leaves that RecyclerView with
                // no adapter and no rows.
                showList(R.id.videos, new VideoAdapter(this, items));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A RecyclerView lays out no rows without a layout manager, and one LayoutManager cannot be
     * attached to two RecyclerViews, so each call makes a new one.
     */
    private void showList(int viewId, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(viewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
