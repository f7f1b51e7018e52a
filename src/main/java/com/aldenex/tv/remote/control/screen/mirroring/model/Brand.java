package com.aldenex.tv.remote.control.screen.mirroring.model;

/**
 * Gson parses this as an all_child entry of Subcategory. It has no SerializedName, so the JSON
 * keys must match these field names exactly.
 */
public class Brand {

    public int id;
    public String title;
    public int parentId;
    public int level;

    /**
     * No args constructor for use in serialization
     *
     */
    public Brand() {
    }

    public String categoryTitle;

    public Brand(int id, String title, int parentId, int level, String categoryTitle) {
        super();
        this.id = id;
        this.title = title;
        this.parentId = parentId;
        this.level = level;
        this.categoryTitle = categoryTitle;

    }

}
