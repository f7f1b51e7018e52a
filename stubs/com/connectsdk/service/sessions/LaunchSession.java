// Stands for the Connect SDK's LaunchSession (not served): the app a launch opened on the TV.
// Java, as in the SDK.
package com.connectsdk.service.sessions;

public class LaunchSession {
    private final String appId;
    private final String appName;

    public LaunchSession(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }
}
