package com.caldaro.example.util;

import java.io.Serializable;
import java.util.ArrayList;

public class AppConfig implements Serializable {
    /**
     * The final URLs below are built from baseUrl once, at class load. Reassigning baseUrl later
     * leaves them unchanged. The "app.baseUrl" system property, when set, replaces the default.
     */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://media.example/");
    public static final String imagesUrl = baseUrl + "images/";
    public static final String sliderVideosUrl = baseUrl + "api.php?slider_videos";
    public static final String homeUrl = baseUrl + "api.php?home";
    public static final String videosUrl = baseUrl + "api.php?videos";
    /**
     * videoByIdUrl and searchUrl end in "=" and expect the id or search text to be appended.
     */
    public static final String videoByIdUrl = baseUrl + "api.php?video_id=";
    public static final String searchUrl = baseUrl + "api.php?search_text=";
    public static final String apiUrl = baseUrl + "api.php";
    public static final String allChannelsUrl = baseUrl + "api.php?all_channel";
    public static final String allPlaylistsUrl = baseUrl + "api.php?all_playlist";
    /**
     * These fields start as null. AdsHelper compares adsEnabled against "true".
     */
    public static String apiKey;
    public static String adUnitId;
    public static String privacyUrl;
    public static String termsUrl;
    public static String shareUrl;
    public static String contactEmail;
    public static String adsEnabled;

    /**
     * Address of the YouTube Data API v3 that the adapters build their requests on; the
     * "app.youtubeApiUrl" system property, when set, replaces the default.
     */
    public static String youtubeApiUrl = System.getProperty("app.youtubeApiUrl", "https://www.googleapis.com/youtube/v3/");

    public static ArrayList<Object> items = new ArrayList<>();
}
