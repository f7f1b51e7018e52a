// Stands for the Connect SDK's AppInfo (com.connectsdk:connect-sdk-android, not served): an app on
// a smart TV as the TV reports it. Java, as in the SDK.
package com.connectsdk.core;

public class AppInfo {
    private final String id;
    private final String name;

    public AppInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
