/*
 * Describes one saved remote: its name, category, main name, a remote id, a position index, a file
 * name, an image name and a string id. The six-argument constructor copies the same main_name
 * argument into both Main_name and company_name, fixes id to "0" and sets image_name to an empty
 * string. Those values change later only through setters. The empty constructor leaves every
 * string null and index at zero.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

public class Remote_SaveRemoteModel {
    String remote_name;
    String  catagory_name;
    String Main_name;
    String id;

    public String getCatagory_name() {
        return catagory_name;
    }

    /**
     * After the six-argument constructor this equals getMain_name, but the two are separate
     * fields, so setCompany_name or setMain_name changes only one of them.
     */
    public String getCompany_name() {
        return company_name;
    }

    public String getFilename() {
        return filename;
    }

    public String getId() {
        return id;
    }

    public String getImage_name() {
        return image_name;
    }

    public int getIndex() {
        return index;
    }

    public String getMain_name() {
        return Main_name;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public String getRemote_name() {
        return remote_name;
    }

    public void setCatagory_name(String catagory_name) {
        this.catagory_name = catagory_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMain_name(String main_name) {
        Main_name = main_name;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public void setRemote_name(String remote_name) {
        this.remote_name = remote_name;
    }

    String company_name;

    public Remote_SaveRemoteModel(String remote_name, String catagory_name, String main_name, String remote_id, int index, String filename) {
        this.id = "0";
        this.Main_name = main_name;
        this.remote_name = remote_name;
        this.catagory_name = catagory_name;
        this.company_name = main_name;
        this.remote_id = remote_id;
        this.index = index;
        this.filename = filename;
        this.image_name = "";
    }

    String remote_id;
    /**
     * index is a primitive int, so an unset index reads as 0, never null.
     */
    int index;
    String filename;
    String image_name;

    public Remote_SaveRemoteModel() {
    }
}
