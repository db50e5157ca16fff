/*
 * Holds one entry of the playlists JSON array (keys id, name and image) for PlayListAdapter. A
 * tapped row passes the id as the "Id" extra and the name as the "name" extra, which
 * PlayListActivity reads.
 */
package com.caldaro.example.model;

/**
 * One playlist of the backend's all_playlist list: its YouTube playlist id, name and image.
 */
public class PlaylistInfo {
    private String playlistUniqueId;
    private String playlistName;
    private String playlistImage;

    public PlaylistInfo(String playlistUniqueId, String playlistName, String playlistImage) {
        this.playlistUniqueId = playlistUniqueId;
        this.playlistName = playlistName;
        this.playlistImage = playlistImage;
    }

    public String getPlaylistUniqueId() {
        return playlistUniqueId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlaylistImage() {
        return playlistImage;
    }
}
