/*
 * Pairs a connected Connect SDK device with its Explorer and works out which remote commands the
 * TV can take. capabilities() walks every command, maps each one to the Connect SDK capability
 * string it needs, and keeps those the device reports having. Commands that map to null, such as
 * the Menu, ColorButton, Paging and Audio groups, are never included. Both Power commands hang on
 * PowerControl.Off, so POWER_TOGGLE is offered only when the TV can be switched off.
 */
package com.elrorel.remotecontrol.wifi.connect.connecteddevice

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.VolumeControl
import com.elrorel.remotecontrol.api.model.RemoteCommand

/** A connected Connect SDK TV as the Wi-Fi remote uses it. */
class ConnectSdkWifiDevice(
    private val device: ConnectableDevice,
    private val explorer: Explorer,
) {
    fun device(): ConnectableDevice = device

    fun explorer(): Explorer = explorer

    /** The commands the TV's capabilities allow. */
    fun capabilities(): Set<RemoteCommand> =
        RemoteCommand.allCommands().filter { command -> command.capability()?.let { device.hasCapability(it) } == true }.toSet()
}

/** The Connect SDK capability a command needs; null for commands Wi-Fi does not send. */
private fun RemoteCommand.capability(): String? = when (this) {
    is RemoteCommand.Power -> PowerControl.Off
    // MUTE must stay above the `is RemoteCommand.Volume` branch. A when takes the first match, so
    // otherwise MUTE would require Volume_Up_Down instead of Mute_Set.
    RemoteCommand.Volume.MUTE -> VolumeControl.Mute_Set
    is RemoteCommand.Volume -> VolumeControl.Volume_Up_Down
    RemoteCommand.Channel.UP -> TVControl.Channel_Up
    RemoteCommand.Channel.DOWN -> TVControl.Channel_Down
    is RemoteCommand.Numeric, RemoteCommand.Misc.DASH -> KeyControl.Send_Key
    RemoteCommand.Misc.SOURCE -> ExternalInputControl.Picker_Launch
    RemoteCommand.Direction.UP -> KeyControl.Up
    RemoteCommand.Direction.DOWN -> KeyControl.Down
    RemoteCommand.Direction.LEFT -> KeyControl.Left
    RemoteCommand.Direction.RIGHT -> KeyControl.Right
    RemoteCommand.Navigation.BACK -> KeyControl.Back
    RemoteCommand.Navigation.HOME -> KeyControl.Home
    RemoteCommand.Navigation.OK -> KeyControl.OK
    RemoteCommand.Playback.PLAY -> MediaControl.Play
    RemoteCommand.Playback.PAUSE -> MediaControl.Pause
    RemoteCommand.Playback.STOP -> MediaControl.Stop
    RemoteCommand.Playback.REWIND -> MediaControl.Rewind
    RemoteCommand.Playback.FAST_FORWARD -> MediaControl.FastForward
    RemoteCommand.Playback.NEXT_TRACK -> MediaControl.Next
    RemoteCommand.Playback.PREVIOUS_TRACK -> MediaControl.Previous
    is RemoteCommand.LaunchApp -> Launcher.Application
    else -> null
}
