/*
 * Requests an Audience Network native ad when the holder is constructed. Once the SDK reports that
 * same ad as loaded, it inflates native_ad_view into the row's native_ad_container and fills it
 * from the ad. The constructor and the listener share the nativeAd field and the stored context,
 * and bindNativeAd reads both, so the context must be set before loading starts. Binding copies
 * the advertiser name, body, social context, call-to-action and sponsored label into text views
 * and adds an AdChoices view. It then registers the inflated, media and icon views with the ad,
 * with the title and button as the click targets.
 */
package com.caldaro.example.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.caldaro.example.ads.AdUnitIds;
import com.caldaro.mycartoon.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created once per holder in the constructor, and the load callback compares incoming ads
     * against it.
     */
    private NativeAd nativeAd;
    private LinearLayout adContainer;
    private LinearLayout nativeAdView;


    /**
     * Stored by the constructor before the ad is requested, because bindNativeAd uses it to
     * inflate the layout and build the AdChoices view.
     */
    Context context;

    /**
     * Runs from onAdLoaded with the row's root view. Any earlier registration of this ad's views
     * is dropped first, so the ad is tied only to the views built in this call.
     */
    private void bindNativeAd(final NativeAd nativeAd, final View view) {

        // Unregister last ad
        nativeAd.unregisterView();

        adContainer = view.findViewById(R.id.native_ad_container);


        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_view, adContainer, false);
        adContainer.addView(nativeAdView);


        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        // Index 0 puts the AdChoices view ahead of anything else already in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole ad view is registered, but only the title and the button are listed as click
        // targets.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public NativeAdViewHolder(Context context, final View view) {
        super(view);
        // Must be set before the ad is requested, since the load callback calls bindNativeAd,
        // which uses this context.
        this.context = context;

        // Instantiate an NativeAd object.
        nativeAd = new NativeAd(context, AdUnitIds.facebookNativeBannerId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("AdsDebug", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("AdsDebug", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                bindNativeAd(nativeAd, view);

                Log.d("AdsDebug", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("AdsDebug", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("AdsDebug", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

}
