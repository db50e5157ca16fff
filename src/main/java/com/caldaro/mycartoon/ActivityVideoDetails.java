/*
 * Fetches the JSON of one video on a background thread and binds it to the views on the UI thread.
 * Only a successful parse reveals the play button. That button opens ChannelPlayActivity with the
 * same id. If the answer is null, the screen shows a toast, and the play button stays hidden.
 */
package com.caldaro.mycartoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldaro.example.player.ChannelPlayActivity;
import com.caldaro.example.util.AdsHelper;
import com.caldaro.example.util.AppConfig;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of the video whose id VideoAdapter left in AppConfig.apiKey, with a button that plays it.
 */
public class ActivityVideoDetails extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // The id is copied once into a final local, so the fetch and the later click both use the
        // value it had at creation, even if AppConfig.apiKey is changed afterwards.
        final String videoId = AppConfig.apiKey;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network I/O is not allowed on the main thread. fetchUrlContent returns null when
                // the answer is not a 200 or the connection fails, as UtilTest checks.
                final String details = AdsHelper.fetchUrlContent(AppConfig.videoByIdUrl + videoId);
                // Views may only be touched on the UI thread, so the result is posted back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDetails(videoId, details);
                    }
                });
            }
        }).start();
    }

    private void showDetails(final String videoId, String details) {
        // A null answer, such as for an unknown id, stops here, so the play button never becomes
        // visible.
        if (details == null) {
            Toast.makeText(this, R.string.video_not_found, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Each of title, views, description and image is required, and a missing key jumps to
            // the catch. The views value is parsed as a long and shortened, so "1234" shows as
            // "1.23k views".
            JSONObject video = new JSONObject(details);
            ((TextView) findViewById(R.id.text)).setText(video.getString("title"));
            ((TextView) findViewById(R.id.text_view)).setText(AdsHelper.formatCount(Long.parseLong(video.getString("views"))) + " " + getString(R.string.views_text));
            ((TextView) findViewById(R.id.description)).setText(video.getString("description"));
            Picasso.with(this).load(video.getString("image")).into((ImageView) findViewById(R.id.image));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The play button is only made visible and wired after every field has bound.
        View play = findViewById(R.id.play);
        play.setVisibility(View.VISIBLE);
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ActivityVideoDetails.this, ChannelPlayActivity.class);
                // ChannelPlayActivity reads the video id from the "id" extra.
                intent.putExtra("id", videoId);
                startActivity(intent);
            }
        });
    }
}
