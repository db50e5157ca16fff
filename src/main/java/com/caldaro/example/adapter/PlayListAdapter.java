/*
 * Turns a list of playlists into a mixed list for a RecyclerView by inserting a banner marker and
 * a native-ad marker before every even-indexed playlist after the first. It maps entries to three
 * view types: 0 for a playlist row, 1 for a banner holder and 2 for a native-ad holder. Ad holders
 * load their ads in their own constructors, so binding only touches playlist rows. A playlist row
 * gets its title and thumbnail, opens PlayListActivity with the playlist's id and name on click,
 * and asks the YouTube Data API for the playlist's item count, which is shown only while the row's
 * tag still points at the same playlist.
 */
package com.caldaro.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.caldaro.example.model.PlaylistInfo;
import com.caldaro.example.util.AppConfig;
import com.caldaro.example.util.AppFlags;
import com.caldaro.mycartoon.PlayListActivity;
import com.caldaro.mycartoon.R;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds PlaylistInfo objects and the marker strings "ad" and "native", so every non-playlist
     * entry must be a String.
     */
    private List<Object> items;
    private Context context;
    private int adSlots = 0;

    public PlayListAdapter(Context context, ArrayList<PlaylistInfo> items) {
        this.items = new ArrayList<>();
        // Markers go in before indexes 2, 4, 6 and so on. Five playlists p0 to p4 give p0, p1, ad,
        // native, p2, p3, ad, native, p4, which is nine entries. Zero, one or two playlists get no
        // markers.
        for (int i = 0; i < items.size(); i++) {
            if (i % 2 == 0 && i != 0) {

                this.items.add("ad");
                this.items.add("native");

            }
            this.items.add(items.get(i));
        }
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = items.get(position);

        if (recyclerViewItem instanceof PlaylistInfo) {
            return 0;
        } else if (((String) recyclerViewItem).equalsIgnoreCase("ad")) {
            return 1;
        } else {
            return 2;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // getItemViewType returns only types 0 to 2, and each has a case here that replaces the
        // null start value.
        switch (viewType) {
            case 0:

                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_play_list_item, parent, false);

                viewHolder = new PlayListViewHolder(view);
                break;
            case 1:
                // Both branches inflate the same layout and build the same banner holder. The
                // check only moves the static AppFlags.counter, up from 0 to 1 or otherwise down
                // by one, and VideoAdapter moves the same counter.
                if (AppFlags.counter == 0) {
                    AppFlags.counter = AppFlags.counter + 1;

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_admob_facebook, parent, false);

                    viewHolder = new AdBannerViewHolder(view);
                } else {
                    AppFlags.counter = AppFlags.counter - 1;

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_admob_facebook, parent, false);

                    viewHolder = new AdBannerViewHolder(view);
                }
                break;
            case 2:
                // Same pattern as the banner case but with AppFlags.version, and each native
                // holder created starts its own ad request.
                if (AppFlags.version == 0) {
                    AppFlags.version = AppFlags.version + 1;

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_facebook_native_ad, parent, false);

                    viewHolder = new NativeAdViewHolder(context, view);
                } else {
                    AppFlags.version = AppFlags.version - 1;
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_facebook_native_ad, parent, false);

                    viewHolder = new NativeAdViewHolder(context, view);
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the entry at this position, and the instanceof check below guards
        // the holder cast.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                if (holder instanceof PlayListViewHolder) {
                    final PlaylistInfo playlist = (PlaylistInfo) items.get(position);
                    final PlayListViewHolder playlistHolder = (PlayListViewHolder) holder;
                    playlistHolder.title.setText(playlist.getPlaylistName());
                    Picasso.with(context).load(playlist.getPlaylistImage()).into(playlistHolder.thumbnail);
                    playlistHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Intent intent = new Intent(context, PlayListActivity.class);
                            // PlayListActivity receives the playlist's unique id under "Id" and
                            // its name under "name".
                            intent.putExtra("Id", playlist.getPlaylistUniqueId());
                            intent.putExtra("name", playlist.getPlaylistName());
                            context.startActivity(intent);
                        }
                    });
                    // Clearing the text keeps a recycled row from showing the previous playlist's
                    // count until the reply arrives, and the tag records which playlist this
                    // request belongs to.
                    playlistHolder.viewCount.setText("");
                    playlistHolder.viewCount.setTag(playlist);
                    // Only pageInfo.totalResults is read from the reply, so the item ids returned
                    // in the page are not used.
                    String url = AppConfig.youtubeApiUrl + "playlistItems?part=id&maxResults=20&playlistId=" + playlist
                            .getPlaylistUniqueId() + "&key=" + context.getResources().getString(R.string.youtube_api_key);


                    // Every bind, including rebinds while scrolling, sends a new request through a
                    // new client.
                    new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // Decoded with the platform default charset.
                            String response = new String(responseBody);
                            try {
                                JSONObject obj = new JSONObject(response).getJSONObject("pageInfo");
                                // A response without pageInfo or totalResults leaves the count
                                // text empty, and a reply for a playlist that the recycled row no
                                // longer shows is dropped.
                                if (playlistHolder.viewCount.getTag() == playlist)
                                    playlistHolder.viewCount.setText(obj.getString("totalResults"));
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


                }
                break;
            // Ad rows need no binding because their holders did all their work when created.
            case 1:
            case 2:
        }

    }

    /**
     * Looks up the row's views once, so binding does not search the layout each time.
     */
    public class PlayListViewHolder extends RecyclerView.ViewHolder {
        public TextView title, viewCount;
        public ImageView thumbnail;
        public LinearLayout rootLayout;

        public PlayListViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text);
            rootLayout = view.findViewById(R.id.rootLayout);
            viewCount = view.findViewById(R.id.text_no);
        }
    }
}
