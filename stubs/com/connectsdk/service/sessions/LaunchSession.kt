// Stands for the Connect SDK's LaunchSession (not served): the app a launch opened on the TV.
package com.connectsdk.service.sessions

class LaunchSession(val appId: String?, val appName: String?)
