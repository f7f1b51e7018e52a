// Stands for the Connect SDK's AppInfo (com.connectsdk:connect-sdk-android, not served): an app on
// a smart TV as the TV reports it.
package com.connectsdk.core

open class AppInfo(val id: String?, val name: String?)
