/*
 * Shows a list of videos in which a null entry stands for a loading row, and asks its caller for
 * more data as the user scrolls near the end. The constructor hooks a scroll listener onto the
 * RecyclerView. When the last visible position comes within visibleThreshold of the item count,
 * the listener calls the load-more callback and sets loading, which blocks further calls until the
 * caller invokes resetLoading. Item rows show the title and thumbnail and fetch the view count
 * from the YouTube Data API statistics endpoint. On click they open PlayListPlayActivity with the
 * playlist id and the row's position.
 */
package com.caldaro.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.caldaro.example.model.CategoryInfo;
import com.caldaro.example.player.PlayListPlayActivity;
import com.caldaro.example.util.AdsHelper;
import com.caldaro.example.util.AppConfig;
import com.caldaro.example.util.Callback;
import com.caldaro.mycartoon.R;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistCategoryAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, so entries it adds or removes show up here once the
     * adapter is notified.
     */
    private ArrayList<CategoryInfo> videos;
    private Context context;
    private Callback loadMoreListener;

    /**
     * Set by the scroll listener and cleared only by resetLoading.
     */
    private boolean loading;
    /**
     * Refreshed from the layout manager on every scroll event.
     */
    private int totalItemCount, lastVisibleItem;
    private final int viewTypeItem = 1;
    private final int viewTypeProgress = 0;
    /**
     * How close the last visible row must be to the end before more items are requested.
     */
    private int visibleThreshold = 1;
    /**
     * Passed unchanged to the player screen on every click.
     */
    String playlistId;
    private int pageCounter = 0;

    public PlaylistCategoryAdapter(Context context, ArrayList<CategoryInfo> videos, RecyclerView recyclerView, String playlistid) {
        this.videos = videos;
        this.context = context;
        playlistId = playlistid;

        // The listener is added only when the RecyclerView already has a LinearLayoutManager at
        // construction. Otherwise the load-more callback is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Ask for more items once the end of the list comes near
                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        // Reached at most once until resetLoading. With visibleThreshold 1, a total
                        // of 5 and last visible 4 pass the check, while a total of 6 does not.
                        if (loadMoreListener != null) {
                            loadMoreListener.onComplete();
                        }

                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, such as one the caller appends while more items load, gets the progress
        // row type.
        return videos.get(position) != null ? viewTypeItem : viewTypeProgress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because buildViewHolder returns a BaseViewHolder subclass for every type.
        bindItemHolder((BaseViewHolder) holder, position);
    }

    public void bindItemHolder(final BaseViewHolder holder, final int position) {
        // Uses the type the holder was created with, which matches the entry at this position.
        if (holder.getItemViewType() == viewTypeItem) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final CategoryInfo video = videos.get(position);
            itemHolder.title.setText(video.getTitle());
            Picasso.with(context).load(video.getThumbnail()).into(itemHolder.thumbnail);

            itemHolder.viewCount.setText("");
            // The tag lets the reply check that the recycled row still shows this video, and
            // clearing the text hides the previous video's count in the meantime.
            itemHolder.viewCount.setTag(video);
            // Requests only the statistics part for this one video id.
            String url = AppConfig.youtubeApiUrl + "videos?key=" + context.getResources().getString(R.string.youtube_api_key) + "&part=statistics&id=" + video
                    .getVideoId();

            new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray items = obj.getJSONArray("items");
                        // With one id the array has at most one entry. With several, the last
                        // entry's count is the one left on screen.
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject object = items.getJSONObject(i);
                            JSONObject statistics = object.getJSONObject("statistics");
                            String viewCount = statistics.getString("viewCount");
                            long count = Long.parseLong(viewCount);
                            // A reply for a video that the recycled row no longer shows is dropped.
                            if (itemHolder.viewCount.getTag() == video)
                                itemHolder.viewCount.setText(AdsHelper.formatCount(count) + " " + context.getResources().getString(R.string.views_text));
                        }
                    } catch (JSONException e) {
                        // Parse errors are printed and the count text stays empty.
                        e.printStackTrace();
                    }
                }

                // A failed request is ignored, and the count view stays empty.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }

                @Override
                public void onStart() {
                    super.onStart();
                }
            });
            // position is the adapter position at bind time, and it is what the player screen
            // receives.
            itemHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayListPlayActivity.class);
                    intent.putExtra("PId", playlistId);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    /**
     * Common base so that buildViewHolder can return either row kind and onBindViewHolder can cast
     * to one type.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public class ItemViewHolder extends BaseViewHolder {
        public TextView title, viewCount;
        public ImageView thumbnail;
        public LinearLayout rootLayout;

        public ItemViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text);
            rootLayout = view.findViewById(R.id.rootLayout);
            viewCount = view.findViewById(R.id.text_view);
        }
    }

    public class ProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * If no listener is set when the end is reached, loading still becomes true. A listener set
     * afterwards is then not called until resetLoading runs.
     */
    public void setOnLoadMoreListener(Callback callback) {
        this.loadMoreListener = callback;
    }

    /**
     * Any type other than viewTypeItem gets a progress row.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_playlist_cat, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * The caller should call this once new items are in place, since until then the scroll
     * listener asks for nothing more.
     */
    public void resetLoading() {
        loading = false;

    }
}
