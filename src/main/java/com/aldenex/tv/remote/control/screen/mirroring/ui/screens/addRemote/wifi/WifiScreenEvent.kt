/*
 * Closed set of events the Wi-Fi remote screen handles, so a when over WifiScreenEvent can be
 * exhaustive. OnDismissed and OnPairingCodeEntered are declared in other files of this package.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi

import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import app.input.InputSource
import model.AppEntry
import devices.DeviceInfo

sealed interface WifiScreenEvent {

    /**
     * A null source is allowed, so handlers must cope with no selection.
     */
    data class OnInputSourceSelected(val source: InputSource?) : WifiScreenEvent

    data object OnRefresh : WifiScreenEvent

    data class OnCommand(val command: RemoteCommand) : WifiScreenEvent

    /**
     * Carries the same RemoteCommand type as OnCommand, and only the event type tells the two
     * apart.
     */
    data class OnStickCommand(val command: RemoteCommand) : WifiScreenEvent

    data class OnConnected(val device: DeviceInfo) : WifiScreenEvent

    data class OnShortcutTapped(val remoteName: String) : WifiScreenEvent

    data class OnAppTapped(val app: AppEntry) : WifiScreenEvent

    data class OnModeChanged(val mode: ControlMode) : WifiScreenEvent
}
