/*
 * Carries a category's name, which the API accepts as its category query, and a background index
 * that only the app sets. It is serializable so the category list can be passed in an intent.
 */
package com.belnovio.vigostatusvideos.ModelClass;

import java.io.Serializable;

/**
 * A video category. drawableCount is the index of the row background that the category list
 * gives it.
 */
public class VideoCategoryData implements Serializable {
    private String name;
    private int drawableCount;

    public String getName() {
        return name;
    }

    public int getDrawableCount() {
        return drawableCount;
    }

    public void setDrawableCount(int drawableCount) {
        this.drawableCount = drawableCount;
    }
}
