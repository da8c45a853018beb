/*
 * Immutable banner entry. Only url and app_link have getters, while id and priority are stored but
 * never read through this class.
 */
package com.obdelio.live.wallpapers.video.Model;

/**
 * A banner of the home slider: its image address and the link that a tap opens.
 */
public class SliderItem {
    private final String id;
    private final String url;
    private final String priority;
    private final String app_link;

    public SliderItem(String id, String url, String priority, String app_link) {
        this.id = id;
        this.url = url;
        this.priority = priority;
        this.app_link = app_link;
    }

    public String getUrl() {
        return url;
    }

    public String getApp_link() {
        return app_link;
    }
}
