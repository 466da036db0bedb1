/*
 * Mirrors the nested JSON of the templates response so Gson can fill it: the top object's data
 * field holds the template list and the category list. If the response has no data field, getData
 * returns null.
 */
package com.belnovio.vigostatusvideos.ModelClass;

import java.util.ArrayList;

/**
 * The body of a getVideoList response: the templates and the categories, under "data".
 */
public class Freetime_ModelVideoListData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Freetime_MeModelVideoList> templatesList;
        private ArrayList<VideoCategoryData> categoriesList;

        public ArrayList<Freetime_MeModelVideoList> getTemplatesList() {
            return templatesList;
        }

        public ArrayList<VideoCategoryData> getCategoriesList() {
            return categoriesList;
        }
    }
}
