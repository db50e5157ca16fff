/*
 * Shows the videos of one playlist, five per request, using YouTube's page tokens. All state lives
 * in one videos list that the adapter shares, so every change is made in place and then notified.
 * The sequence is: loadPage("") asks for page one. Scrolling near the end triggers the load-more
 * callback, which adds a null progress row and asks for the next token's page. onFinish then
 * removes that null and calls resetLoading, so the next load can start.
 */
package com.caldaro.mycartoon;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.example.adapter.PlaylistCategoryAdapter;
import com.caldaro.example.model.CategoryInfo;
import com.caldaro.example.util.AppConfig;
import com.caldaro.example.util.Callback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The videos of the playlist given under "Id", read page by page from the YouTube Data API.
 */
public class PlayListActivity extends Activity {
    /**
     * This is the same list instance the adapter holds, so it must be changed and never replaced.
     * A null entry stands for the progress row.
     */
    private final ArrayList<CategoryInfo> videos = new ArrayList<>();
    private PlaylistCategoryAdapter adapter;
    private String playlistId;
    /**
     * Holds the token of the page after the last one loaded. It is null before the first answer
     * and after the last page, and while null no further page is requested.
     */
    private String nextPageToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        // This is the playlist id that PlayListAdapter puts in the "Id" extra.
        playlistId = getIntent().getStringExtra("Id");
        setTitle(getIntent().getStringExtra("name"));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlaylistCategoryAdapter(this, videos, recyclerView, playlistId);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new Callback() {
            @Override
            public void onComplete() {
                // The last page came without a nextPageToken: nothing more to ask for.
                if (nextPageToken != null) {
                    // The null is added and notified before the request, so the progress row shows
                    // while the page loads.
                    videos.add(null);
                    adapter.notifyDataSetChanged();
                    loadPage("&pageToken=" + nextPageToken);
                }
            }
        });
        // The first page is requested with no pageToken parameter.
        loadPage("");
    }

    private void loadPage(String pageToken) {
        // maxResults=5 sets the page size. A playlist of 7 items therefore loads as 5 rows, then
        // 2, as ScreensTest shows. The token suffix must begin with "&", because it is appended
        // after the key.
        String url = AppConfig.youtubeApiUrl + "playlistItems?part=snippet&maxResults=5&playlistId=" + playlistId
                + "&key=" + getString(R.string.youtube_api_key) + pageToken;
        // The handler is created on the main thread, so its callbacks run there, where the list
        // and the adapter can be changed.
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject page = new JSONObject(new String(responseBody));
                    // The fallback of null means that when the field is missing, that is, on the
                    // last page, nextPageToken becomes null and paging stops.
                    nextPageToken = page.optString("nextPageToken", null);
                    // Items are appended one by one. If a JSONException occurs partway, the items
                    // added before it stay in the list.
                    JSONArray items = page.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                        // The medium thumbnail is used. A snippet without resourceId, title or
                        // thumbnails.medium throws and ends that page's loop.
                        videos.add(new CategoryInfo(snippet.getJSONObject("resourceId").getString("videoId"),
                                snippet.getString("title"),
                                snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            // Runs after success and failure alike: the progress row goes, and scrolling may ask
            // for the next page again.
            @Override
            public void onFinish() {
                // ArrayList.remove(Object) removes only the first null, which is the one progress
                // row that load-more added. After the first page there is none, and the call
                // changes nothing.
                videos.remove(null);
                adapter.notifyDataSetChanged();
                // Without this call the adapter would not ask for another page, as AdaptersTest
                // shows by counting load-more calls.
                adapter.resetLoading();
            }
        });
    }
}
