package com.caldaro.example.model;

/**
 * One video of a playlist as PlaylistCategoryAdapter reads it: name holds the video id, image the
 * title and description the thumbnail address.
 */
public class CategoryInfo {
    private String name;
    private String image;
    private String description;

    public CategoryInfo(String name, String image, String description) {
        this.name = name;
        this.image = image;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
