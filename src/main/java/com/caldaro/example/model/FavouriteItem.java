/*
 * Holds one entry of the videos JSON array that MainActivity parses, for VideoAdapter. views stays
 * a string, and the tests use counts such as "2500000000", which is beyond the int range.
 */
package com.caldaro.example.model;

/**
 * One video of the backend's videos list. views holds the view count as a decimal string.
 */
public class FavouriteItem {
    private String id;
    private String title;
    private String image;
    private String views;

    public FavouriteItem(String id, String title, String image, String views) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.views = views;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getViews() {
        return views;
    }
}
