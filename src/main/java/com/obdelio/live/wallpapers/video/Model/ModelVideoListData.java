/*
 * Gson target for the video_list reply. Both lists sit one level down in the data object and are
 * null when their key is absent.
 */
package com.obdelio.live.wallpapers.video.Model;

import java.util.ArrayList;

/**
 * The template API's reply: {"data":{"templatesList":[...],"categoriesList":[...]}}.
 */
public class ModelVideoListData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<ModelVideoList> templatesList;
        private ArrayList<VideoCategoryData> categoriesList;

        public ArrayList<ModelVideoList> getTemplatesList() {
            return templatesList;
        }

        public ArrayList<VideoCategoryData> getCategoriesList() {
            return categoriesList;
        }
    }
}
