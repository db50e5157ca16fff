/*
 * Static helpers for a network check, plain HTTP fetches, banner ads and short number formatting,
 * plus an instance method for right-to-left layout. The banner loaders read AppConfig.adsEnabled
 * and AppConfig.adUnitId, so those must be set before they run. When ads are disabled, the
 * container is hidden instead. fetchUrlContent blocks while it reads, so it has to run off the
 * main thread.
 */
package com.caldaro.example.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.caldaro.mycartoon.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdsHelper {

    private Context context;
    public static boolean adsLoaded = false;

    public AdsHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. A missing
     * ConnectivityManager or a null array gives false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        //Network is present and connected
        boolean isAvailable = false;
        @SuppressLint("MissingPermission") NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        if (netInfo != null)
        for (int i = 0; i < netInfo.length; i++) {
            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                isAvailable = true;
                break;
            }
        }
        return isAvailable;
    }

    /**
     * Returns the body only on HTTP 200, decoded with the platform default charset. Any other
     * status or any exception returns null, and an exception's stack trace is printed.
     */
    public static String fetchUrlContent(String myurl) {
        String output = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(myurl);
            urlConnection = (HttpURLConnection) url.openConnection();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {//success
                InputStream responseBody = urlConnection.getInputStream();
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // Copies one byte per read until read returns -1 at end of stream.
                int inChar = responseBody.read();
                while (inChar != -1) {
                    bao.write(inChar);
                    inChar = responseBody.read();
                }
                output = new String(bao.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether the read succeeded or threw, so the connection is always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return output;
    }

    public static void loadBannerAd(LinearLayout adView, Activity activity) {
        if (AppConfig.adsEnabled.equals("true")) {
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.BANNER);
            AdRequest adReq = new AdRequest.Builder().build();
            mAdView.setAdUnitId(AppConfig.adUnitId);
            mAdView.loadAd(new AdRequest.Builder().build());
            adView.addView(mAdView);
            mAdView.loadAd(adReq);
        } else
            adView.setVisibility(View.GONE);
    }

    public static void loadNonPersonalizedBannerAd(LinearLayout adView, Activity activity) {
        Bundle extras = new Bundle();
        // An "npa" extra of "1" asks AdMob for non-personalized ads.
        extras.putString("npa", "1");
        if (AppConfig.adsEnabled.equals("true")) {
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.BANNER);
            AdRequest adReq = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.setAdUnitId(AppConfig.adUnitId);
            adView.addView(mAdView);
            mAdView.loadAd(adReq);
        } else
            adView.setVisibility(View.GONE);
    }

    /**
     * Abbreviates counts of 1000 and up as k, m, b or t, rounded to two decimals. d starts as the
     * digit count minus one and drops to a multiple of 3. For example, 1234567 gives d=6 and
     * count=1e6; 1.234567 rounds to 1.23 and c[1] is m, giving "1.23m". 1000 gives "1.0k". Values
     * below 1000, 0 included, come back unchanged.
     */
    public static String formatCount(long num) {
        char[] c = new char[]{'k', 'm', 'b', 't'};
        int d = (num == 0) ? 0 : (int) Math.log10(num);
        if (d >= 3) {//4 digits or more
            while (d % 3 != 0)
                d--;
        }
        double count = Math.pow(10, d);
        String rstring;
        if (d >= 3) {
            rstring = ((Math.round((num / count) * 100) / 100D)) + "" + c[(d / 3) - 1];
        } else
            rstring = num + "";
        return rstring;
    }

    //right to left setting for RTL language support
    public void applyRtlLayout(Window window) {
        // The switch is the isRTL string resource compared with "true". setLayoutDirection needs
        // API 17, so older devices stay left-to-right.
        if (context.getResources().getString(R.string.isRTL).equals("true")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }
}
