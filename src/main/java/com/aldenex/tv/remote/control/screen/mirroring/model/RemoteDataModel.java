/*
 * Plain holder for a url, a version string and a string array. getData returns the stored array
 * itself, so changing its elements changes the model.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

public class RemoteDataModel {
    String url;
    String version;

    public String[] getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    String [] data;

    public void setData(String[] data) {
        this.data = data;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
