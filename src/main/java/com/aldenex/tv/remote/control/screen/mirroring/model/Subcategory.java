/*
 * Gson mapping for a category node that arrives with its children: the all_child key is parsed
 * into a list of Brand objects. Brand has no annotations, so each child is filled by Brand's field
 * names under whatever naming policy the Gson instance uses. Scalar fields are boxed Integers or
 * strings that are left untouched when their key is absent.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subcategory {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * parent_id and level are read as boxed Integers, so null means the key was absent rather than
     * zero.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("level")
    @Expose
    private Integer level;
    /**
     * allChilds starts as null and stays null when the JSON has no all_child key, so getAllChilds
     * can return null instead of an empty list.
     */
    @SerializedName("all_child")
    @Expose
    private List<Brand> allChilds = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<Brand> getAllChilds() {
        return allChilds;
    }

    public void setAllChilds(List<Brand> allChilds) {
        this.allChilds = allChilds;
    }

}
