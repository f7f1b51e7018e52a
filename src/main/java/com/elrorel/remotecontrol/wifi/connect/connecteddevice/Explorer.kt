/*
 * Tracks the apps of one connected TV and the app in front. load sends two independent requests
 * through the TV's Launcher capability. The app-list answer replaces apps and clears loading; the
 * running-app answer sets activeApp. onChange runs after every answer except a failed running-app
 * request. All three fields are written from SDK callbacks and read by callers, hence @Volatile.
 */
package com.elrorel.remotecontrol.wifi.connect.connecteddevice

import app.mirolin.ids
import com.connectsdk.core.AppInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.elrorel.remotecontrol.api.model.MainTvAppType
import model.AppItem

/**
 * What a connected TV runs: its apps, matched to [MainTvAppType] by their keywords, and the app
 * in front. [load] asks the TV; [onChange] hears when an answer came.
 */
class Explorer(
    private val device: ConnectableDevice,
    private val onChange: () -> Unit,
) {
    /**
     * Holds at most one AppInfo per app type; types with no matching app on the TV are simply
     * absent.
     */
    @Volatile private var apps: Map<MainTvAppType, AppInfo> = emptyMap()
    @Volatile private var activeApp: AppItem? = null
    @Volatile private var loading = false

    fun isRunning(): Boolean = device.isConnected

    fun apps(): Map<MainTvAppType, AppInfo> = apps

    fun activeApp(): AppItem? = activeApp

    fun appsLoading(): Boolean = loading

    fun load() {
        // Without a Launcher capability nothing is requested, loading stays as it was and onChange
        // is never called.
        val launcher = device.getCapability(Launcher::class.java) ?: return
        loading = true
        launcher.getAppList(object : Launcher.AppListListener {
            override fun onSuccess(response: List<AppInfo>) {
                // Each type takes the first app in the TV's list that matches it. One app can end
                // up under two types if its names match both.
                apps = MainTvAppType.entries.mapNotNull { type ->
                    response.firstOrNull { it.matches(type) }?.let { type to it }
                }.toMap()
                loading = false
                onChange()
            }

            // A failed list request keeps the previous apps map.
            override fun onError(error: ServiceCommandError?) {
                loading = false
                onChange()
            }
        })
        launcher.getRunningApp(object : Launcher.AppInfoListener {
            override fun onSuccess(response: AppInfo) {
                // An answer without an id leaves activeApp null. A missing name falls back to the
                // id.
                activeApp = response.id?.let { AppItem(it, response.name ?: it) }
                onChange()
            }

            override fun onError(error: ServiceCommandError?) {}
        })
    }

    private fun AppInfo.matches(type: MainTvAppType): Boolean {
        // The id and name are lowercased and stripped of spaces before matching. A name such as
        // "Prime Video" is tested as "primevideo", and it matches if it contains any keyword from
        // type.ids().
        val names = listOfNotNull(id, name).map { it.lowercase().replace(" ", "") }
        return type.ids().any { keyword -> names.any { it.contains(keyword) } }
    }
}
