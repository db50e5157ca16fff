/*
 * Holds one playlistItems entry that PlayListActivity parses from the YouTube answer, for
 * PlaylistCategoryAdapter's list. Its fields are set only in the constructor and are never
 * changed.
 */
package com.caldaro.example.model;

/**
 * One video of a playlist: its YouTube video id, title and thumbnail address.
 */
public class CategoryInfo {
    private String videoId;
    private String title;
    private String thumbnail;

    public CategoryInfo(String videoId, String title, String thumbnail) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
