/*
 * Category entry filled by Gson and passed between screens as a Serializable extra. drawableCount
 * is the only field set after parsing, by Activity_CategoryList.
 */
package com.obdelio.live.wallpapers.video.Model;

import java.io.Serializable;

/**
 * A template category; drawableCount picks its background in the category grid.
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
