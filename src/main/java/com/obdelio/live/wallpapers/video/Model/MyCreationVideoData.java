/*
 * Immutable description of one saved video file. The constructor takes height before width, so
 * swapped arguments would quietly flip the size; name is stored without a getter.
 */
package com.obdelio.live.wallpapers.video.Model;

/**
 * A saved video with its pixel size.
 */
public class MyCreationVideoData {
    private final String name;
    private final String filePath;
    private final int height;
    private final int width;

    public MyCreationVideoData(String name, String filePath, int height, int width) {
        this.name = name;
        this.filePath = filePath;
        this.height = height;
        this.width = width;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
