/*
 * Read-only template entry filled by Gson. It has no setters, so the field names must match the
 * JSON keys.
 */
package com.obdelio.live.wallpapers.video.Model;

/**
 * A video template of the catalogue; zipUrl is the archive of its images.
 */
public class ModelVideoList {
    /**
     * Gson also rebuilds this class from the intent extra in Activity_DownloadVideo, where id
     * names the unpack folder.
     */
    private String id;
    private String title;
    private String thumbUrl;
    private String zipUrl;
    private int width;
    private int height;
    private boolean isHot;
    private boolean isNew;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getZipUrl() {
        return zipUrl;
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
