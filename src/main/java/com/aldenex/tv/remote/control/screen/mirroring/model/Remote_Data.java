/*
 * Gson mapping for one remote record: the JSON keys id, category_id and remote_data fill the
 * matching fields, and @Expose lets them through when Gson is set to skip unannotated fields.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Remote_Data {

    /**
     * Boxed Integers stay null when a key is missing from the JSON, so callers must check for null
     * before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("remote_data")
    @Expose
    private String remoteData;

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

    public String getRemoteData() {
        return remoteData;
    }

    public void setRemoteData(String remoteData) {
        this.remoteData = remoteData;
    }

}
