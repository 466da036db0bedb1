/*
 * Carries one video's id, title, thumbnail and video URLs, frame size, and hot and new flags, all
 * read-only once built. Fields absent from the JSON keep Java defaults: null strings, zero numbers
 * and false flags. The tests rely on this when they build an item from a title alone.
 */
package com.belnovio.vigostatusvideos.ModelClass;

import java.io.Serializable;

/**
 * One video template of the API's list. Gson fills it from the response, and the grid sends it on
 * to search and to the player.
 */
public class Freetime_MeModelVideoList implements Serializable {
    private int id;
    private String title;
    private String thumbUrl;
    private String videoUrl;
    private int width;
    private int height;
    /**
     * Gson matches these by field name, so the JSON keys are isHot and isNew.
     */
    private boolean isHot;
    private boolean isNew;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean getIsHot() {
        return isHot;
    }

    public boolean getIsNew() {
        return isNew;
    }
}
