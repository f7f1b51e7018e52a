/*
 * Room row for one category, with parentId and level placing it in a hierarchy and image holding a
 * string. The no-argument constructor lets Room and deserializers build it before filling the
 * fields.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Category {

    @PrimaryKey
    public int id;
    public String title;
    public String image;
    public int parentId;
    public int level;

    public Category(int id, String title, String image, int parentId, int level) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.parentId = parentId;
        this.level = level;
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Category() {
    }

}
