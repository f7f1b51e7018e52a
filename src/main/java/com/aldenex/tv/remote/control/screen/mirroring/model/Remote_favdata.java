/*
 * Gson mapping for one remote entry read from JSON: ids, category and parent names, the remote's
 * name and data string, a position and an image URL. Every field carries @SerializedName, so the
 * JSON keys, not the Java names, decide the mapping. A Java field can be renamed without affecting
 * parsing, but changing an annotation string stops that key from being read.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Remote_favdata {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * parent_name and remote_data keep the JSON spelling as their Java names while other fields
     * use camelCase; both map the same way because the key comes from the annotation.
     */
    @SerializedName("parent_name")
    @Expose
    private String parent_name;
    @SerializedName("remote_id")
    @Expose
    private Integer remoteId;
    @SerializedName("remote_data")
    @Expose
    private String remote_data;
    /**
     * position and remoteId are boxed Integers: a missing key leaves them null, and unboxing one
     * to int then throws NullPointerException.
     */
    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }
    /**
     * remote_name is package-private and declared among the methods, but Gson reads it like the
     * private fields, because reflection ignores access and declaration position.
     */
    @SerializedName("remote_name")
    @Expose
    String remote_name;
    public String getRemote_name() {
        return remote_name;
    }

    public void setRemote_name(String remote_name) {
        this.remote_name = remote_name;
    }


    public String getRemote_data() {
        return remote_data;
    }

    public void setRemote_data(String remote_data) {
        this.remote_data = remote_data;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Integer remoteId) {
        this.remoteId = remoteId;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
