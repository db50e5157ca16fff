/*
 * Builds the same mixed list as the playlist adapter from FavouriteItem videos, with a banner
 * marker and a native-ad marker before every even index after the first. It maps entries to view
 * types 0, 1 and 2. Video rows take their view count straight from the item instead of the
 * network. A click stores the video id in the static AppConfig.apiKey and then starts
 * ActivityVideoDetails with no extras, so the id reaches that screen only through this shared
 * field. Ad holders load their own ads when created and need no binding.
 */
package com.caldaro.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.caldaro.example.model.FavouriteItem;
import com.caldaro.example.util.AdsHelper;
import com.caldaro.example.util.AppConfig;
import com.caldaro.example.util.AppFlags;
import com.caldaro.mycartoon.ActivityVideoDetails;
import com.caldaro.mycartoon.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mixes FavouriteItem objects with the marker strings "ad" and "native", and getItemViewType
     * casts any non-video entry to String.
     */
    private List<Object> items;
    private Context context;
    private int adSlots = 0;

    public VideoAdapter(Context context, ArrayList<FavouriteItem> items) {
        this.items = new ArrayList<>();
        // Four videos v0 to v3 give v0, v1, ad, native, v2, v3, which is six entries.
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

        if (recyclerViewItem instanceof FavouriteItem) {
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
        switch (viewType) {
            case 0:


                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_item, parent, false);
                viewHolder = new VideoViewHolder(view);
                break;
            case 1:
                // Shares the static AppFlags.counter with PlayListAdapter, and both branches
                // create the same banner holder.
                if (AppFlags.counter == 0) {
                    AppFlags.counter = AppFlags.counter + 1;

                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_admob_facebook, parent, false);
                    viewHolder = new AdBannerViewHolder(view);

                } else {
                    AppFlags.counter = AppFlags.counter - 1;

                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_admob_facebook, parent, false);
                    viewHolder = new AdBannerViewHolder(view);

                }
                break;
            case 2:
                // Both branches create the same native-ad holder, and only the static
                // AppFlags.version moves.
                if (AppFlags.version == 0) {
                    AppFlags.version = AppFlags.version + 1;
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_facebook_native_ad, parent, false);
                    viewHolder = new NativeAdViewHolder(context, view);

                } else {
                    AppFlags.version = AppFlags.version - 1;
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_facebook_native_ad, parent, false);
                    viewHolder = new NativeAdViewHolder(context, view);

                }
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                if (holder instanceof VideoViewHolder) {
                    final FavouriteItem video = (FavouriteItem) items.get(position);
                    final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    videoHolder.title.setText(video.getTitle());
                    // getViews must be a decimal integer within long range, or parseLong throws
                    // during binding.
                    videoHolder.viewCount.setText(AdsHelper.formatCount(Long.parseLong(video.getViews())) + " " + context.getResources().getString(R.string.views_text));
                    // The thumbnail is loaded asynchronously into the row's image view.
                    Picasso.with(context).load(video.getImage()).into(videoHolder.thumbnail);
                    videoHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Log.e("nininin", "sfsdf " + video.getId());
                            // Set before startActivity because the intent carries no id.
                            AppConfig.apiKey = video.getId();
                            Intent intent = new Intent(context, ActivityVideoDetails.class);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 1:
            // Ad rows have nothing to bind.
            case 2:

        }

    }

    /**
     * Caches the row's views once, with the count read from text_view.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title, viewCount;
        public ImageView thumbnail;
        public LinearLayout rootLayout;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text);
            viewCount = view.findViewById(R.id.text_view);
            rootLayout = view.findViewById(R.id.rootLayout);
        }
    }
}
