/*
 * Room row for one brand: id is the primary key, parentId and level place it in a hierarchy, and
 * categoryTitle holds a category title as plain text.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Brand {

    @PrimaryKey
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
