/*
 * Lays out the Wi-Fi TV remote as one scrolling column and turns every tap into a WifiScreenEvent
 * passed to onEvent; the screen holds no state of its own. The connection state picks the status
 * line. Only a connected state supplies a device, whose capability set gates the keys and whose
 * active apps fill the app row. The control mode decides which mode button is disabled and which
 * input area (stick, touchpad or keyboard) is shown. RemoteControlConfig carries the name and
 * flags chosen by the caller, and activeDevice gives previews a connected sample device with every
 * command.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.DeviceStateFactory
import app.theme.labelTextStyle
import app.theme.subText
import app.theme.text
import app.theme.titleMedium
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.ControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.RockerButtonVertical
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.StateControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Stick
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Touchpad
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.WifiKeyboard
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.rememberApps
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.WifiScreenEvent
import com.aldenex.tv.remote.control.screen.mirroring.wifi.displayName
import com.elrorel.remotecontrol.api.model.RemoteCommand
import devices.DeviceIdentity
import devices.DeviceInfo
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import model.AppEntry
import model.ConnectedDeviceInfo

/** What the Wi-Fi remote shows: its mode, the TV's name, and whether the stick and D-pad are on. */
data class RemoteControlConfig(
    val controlMode: ControlMode,
    val deviceName: String,
    val isShowTvStick: Boolean,
    val isDpadActive: Boolean,
)

/** A connected sample TV for the previews. */
fun activeDevice() = DeviceInfo(
    identity = DeviceIdentity(id = "lg", uniqueId = "lg", name = "LG TV", type = "TV"),
    services = setOf("TV"),
    connected = ConnectedDeviceInfo(isRunning = true, activeApps = listOf(AppEntry(com.elrorel.remotecontrol.api.model.MainTvAppType.YOUTUBE, null)), activeApp = null, appsLoading = false),
    capabilities = RemoteCommand.allCommands().toSet(),
)

/**
 * The Wi-Fi TV remote: state and power, volume and channel rockers, the mode switch (stick,
 * touchpad, keyboard), navigation and playback keys, and the TV's apps. Keys the TV lacks are
 * disabled; everything goes out through [onEvent].
 */
@Composable
fun MinoVexControlTvScreen(
    isAdLoaded: Boolean,
    config: RemoteControlConfig,
    deviceStateViewModel: DeviceStateFactory,
    onOpenSettings: () -> Unit,
    onEvent: (WifiScreenEvent) -> Unit,
) {
    /**
     * Only the Connected state carries a device. While connecting or offline the device is null
     * and the capability set is empty, so every key checked against it counts as missing.
     */
    val device = (deviceStateViewModel as? DeviceStateFactory.Connected)?.device
    /**
     * Converted once here and shared by the power key, rockers, keys, keyboard and app row.
     */
    val capabilities = (device?.capabilities ?: emptySet()).toImmutableSet()
    /**
     * Wraps plain commands; stick moves, app taps, mode changes and the source picker use their
     * own events.
     */
    val onCommand: (RemoteCommand) -> Unit = { onEvent(WifiScreenEvent.OnCommand(it)) }
    /**
     * Vertical padding drops from 16 to 8 dp when isAdLoaded is true, which the caller sets for
     * non-premium users.
     */
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp, if (isAdLoaded) 8.dp else 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // The title is the name from config, not the device's own name, so it shows even
                // while disconnected.
                Text(config.deviceName, style = titleMedium, color = MaterialTheme.colorScheme.text)
                Text(
                    stringResource(
                        when (deviceStateViewModel) {
                            is DeviceStateFactory.Connected -> R.string.wifi_connected
                            is DeviceStateFactory.Connecting -> R.string.wifi_connecting
                            is DeviceStateFactory.Disconnected -> R.string.wifi_offline
                        }
                    ),
                    style = labelTextStyle,
                    color = MaterialTheme.colorScheme.subText,
                )
            }
            IconButton(onClick = onOpenSettings) { IntroComposables.menuIconContent() }
            // The power key sends only POWER_OFF and is enabled only when the TV lists that
            // command.
            ControlButton(enabled = RemoteCommand.Power.POWER_OFF in capabilities, onClick = { onCommand(RemoteCommand.Power.POWER_OFF) }) {
                IntroComposables.powerButtonContent(this)
            }
        }
        // Volume and channel rockers flank a column of mute, home and source keys.
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
            RockerButtonVertical(
                availableCommands = capabilities.toList(),
                onCommand = onCommand,
                upperRemoteCommand = RemoteCommand.Volume.UP,
                lowerRemoteCommand = RemoteCommand.Volume.DOWN,
                buttonText = "VOL",
                upperIconContentDescription = "Volume up",
                lowerIconContentDescription = "Volume down",
            )
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                ControlButton(RemoteCommand.Volume.MUTE, capabilities, onCommand)
                ControlButton(RemoteCommand.Navigation.HOME, capabilities, onCommand)
                // The source key does not send SOURCE itself. It raises OnInputSourceSelected with
                // null, which asks the view model to fetch the TV's inputs and open the picker;
                // the SOURCE capability is still passed in for this key.
                ControlButton(RemoteCommand.Misc.SOURCE, capabilities, { onEvent(WifiScreenEvent.OnInputSourceSelected(null)) })
            }
            RockerButtonVertical(
                availableCommands = capabilities.toList(),
                onCommand = onCommand,
                upperRemoteCommand = RemoteCommand.Channel.UP,
                lowerRemoteCommand = RemoteCommand.Channel.DOWN,
                buttonText = "CH",
                upperIconContentDescription = "Channel up",
                lowerIconContentDescription = "Channel down",
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Each mode button is disabled while its mode is the current one, so only the other
            // two can be tapped.
            StateControlButton(enabled = config.controlMode != ControlMode.STICK, onClick = { onEvent(WifiScreenEvent.OnModeChanged(ControlMode.STICK)) }) {
                IntroComposables.stickStateControlButtonContent(this)
            }
            StateControlButton(enabled = config.controlMode != ControlMode.TOUCHPAD, onClick = { onEvent(WifiScreenEvent.OnModeChanged(ControlMode.TOUCHPAD)) }) {
                IntroComposables.touchpadStateControlButtonContent(this)
            }
            StateControlButton(enabled = config.controlMode != ControlMode.KEYBOARD, onClick = { onEvent(WifiScreenEvent.OnModeChanged(ControlMode.KEYBOARD)) }) {
                IntroComposables.keyboardStateControlButtonContent(this)
            }
        }
        when (config.controlMode) {
            // In stick mode nothing is drawn when isShowTvStick is false. Stick moves go out as
            // OnStickCommand, while the stick's plain keys go through onCommand.
            ControlMode.STICK -> if (config.isShowTvStick) Stick(onCommand = onCommand, onStickCommand = { onEvent(WifiScreenEvent.OnStickCommand(it)) })
            ControlMode.TOUCHPAD -> Touchpad(modifier = Modifier.fillMaxWidth(), onCommand = onCommand)
            ControlMode.KEYBOARD -> WifiKeyboard(capabilities = capabilities, onCommand = onCommand)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            ControlButton(RemoteCommand.Navigation.BACK, capabilities, onCommand)
            ControlButton(RemoteCommand.Playback.REWIND, capabilities, onCommand)
            ControlButton(RemoteCommand.Playback.PLAY, capabilities, onCommand)
            ControlButton(RemoteCommand.Playback.PAUSE, capabilities, onCommand)
            ControlButton(RemoteCommand.Playback.FAST_FORWARD, capabilities, onCommand)
        }
        // The active apps come from the connected device, or an empty list when there is none, and
        // rememberApps combines them with the capabilities.
        val apps = capabilities.rememberApps((device?.connected?.activeApps ?: emptyList()).toImmutableList())
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keys must be unique in a LazyRow, so each app type may appear at most once in the
            // list.
            items(apps, key = { it.type }) { app: AppEntry ->
                ControlButton(size = 56.dp, width = null, modifier = Modifier.padding(horizontal = 4.dp), onClick = { onEvent(WifiScreenEvent.OnAppTapped(app)) }) {
                    // The label is the app item's name when it has one, and otherwise the display
                    // name of its type.
                    Text(app.item?.name ?: app.type.displayName(), modifier = Modifier.padding(horizontal = 12.dp), color = MaterialTheme.colorScheme.text)
                }
            }
        }
        // Keeps space below the app row at the end of the scroll.
        Spacer(Modifier.height(16.dp))
    }
}
