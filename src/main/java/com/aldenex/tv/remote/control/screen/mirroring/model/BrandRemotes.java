/*
 * Room row holding, per id, a list of remote names for one brand title and category title.
 * remoteCount is set on its own and is not derived from the list's size.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity
public class BrandRemotes {

    @PrimaryKey
    public int id;

    public int remoteCount;

    /**
     * Room cannot store a List<String> column by itself, so the database must register a type
     * converter for this field.
     */
    public List<String> remoteArray;

    public String categoryTitle;

    public String brandTitle;

    public BrandRemotes(int id, int remoteCount, List<String> remoteArray, String categoryTitle, String brandTitle) {
        this.id = id;
        this.remoteCount = remoteCount;
        this.remoteArray = remoteArray;
        this.categoryTitle = categoryTitle;
        this.brandTitle = brandTitle;
    }

    public BrandRemotes() {
    }

}
