/*
 * Holds a device video's file path and its width and height in a read-only, serializable object,
 * so it can travel in an intent extra.
 */
package com.belnovio.vigostatusvideos.ModelClass;

import java.io.Serializable;

/**
 * A video stored on the device: its file and its frame size.
 */
public class Freetime_CreationVideoData implements Serializable {
    private String filePath;
    private int width;
    private int height;

    /**
     * No values are checked: the path may be null and the sizes zero.
     */
    public Freetime_CreationVideoData(String filePath, int width, int height) {
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
