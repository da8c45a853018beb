/*
 * Acts as an in-memory cache shared across screens. videoLists and videoListsCategory are static,
 * while the parsed reply and the category list hang off the lazily created single instance.
 */
package com.obdelio.live.wallpapers.video.AppAd;

import com.obdelio.live.wallpapers.video.Model.ModelVideoList;
import com.obdelio.live.wallpapers.video.Model.ModelVideoListData;
import com.obdelio.live.wallpapers.video.Model.VideoCategoryData;

import java.util.ArrayList;

/**
 * Holds the last template list that the server sent, shared by the home and list screens.
 */
public class AppNextADs {

    private static AppNextADs instance;
    /**
     * Kept in step with videoListsCategory, which tells readers which order or category these
     * templates belong to.
     */
    public static ArrayList<ModelVideoList> videoLists = new ArrayList<>();
    /**
     * The order or category that videoLists was fetched for.
     */
    public static String videoListsCategory = "";
    public ModelVideoListData modelVideoList;
    public ArrayList<VideoCategoryData> categoryList;

    public static AppNextADs getInstance() {
        if (instance == null) {
            instance = new AppNextADs();
        }
        return instance;
    }
}
