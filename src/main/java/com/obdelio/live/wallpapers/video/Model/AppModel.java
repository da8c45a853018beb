/*
 * Immutable record of a promoted app. id is kept but has no getter, so callers see only the icon,
 * the store id and the name.
 */
package com.obdelio.live.wallpapers.video.Model;

/**
 * A promoted app: its icon address, its store package id and its name.
 */
public class AppModel {
    private final String id;
    private final String app_icon;
    private final String app_url;
    private final String app_name;

    public AppModel(String id, String app_icon, String app_url, String app_name) {
        this.id = id;
        this.app_icon = app_icon;
        this.app_url = app_url;
        this.app_name = app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getApp_name() {
        return app_name;
    }
}
