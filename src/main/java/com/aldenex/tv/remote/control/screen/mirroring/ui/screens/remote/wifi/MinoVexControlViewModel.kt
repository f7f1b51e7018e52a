/*
 * Holds the Wi-Fi remote's state for one TV. The name comes from the saved-state handle, and a
 * controller built for that name connects as soon as the view model is created and exposes its
 * connection state as a flow. Screen events are routed to the controller, and the outcome of each
 * command, app launch or input choice is stored in message. The input-source picker is open
 * exactly while inputSources is not null.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.input.InputSource
import app.state.DeviceStateFactory
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.WifiScreenEvent
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteControlActivity
import com.aldenex.tv.remote.control.screen.mirroring.wifi.MinoVexController
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectedWifiDevicesManager
import com.elrorel.remotecontrol.wifi.connect.control.inputSources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The Wi-Fi remote of the saved TV named in the activity's intent: connects to it, shows its
 * state, and sends each key, app and input source through the tracked MinoVexController.
 */
@HiltViewModel
class MinoVexControlViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    factory: MinoVexController.Factory,
    private val connectedDevices: ConnectedWifiDevicesManager,
) : ViewModel() {

    /**
     * Hilt fills the saved-state handle from the activity's intent extras, so this reads
     * RemoteControlActivity's name extra; a missing extra gives an empty name.
     */
    val remoteName: String = savedStateHandle.get<String>(RemoteControlActivity.EXTRA_NAME).orEmpty()

    private val controller = factory.create(remoteName)

    val deviceState: StateFlow<DeviceStateFactory> = controller.state(viewModelScope)

    val controlMode = MutableStateFlow(ControlMode.STICK)

    /** The TV's inputs while the picker is open, null while it is closed. */
    val inputSources = MutableStateFlow<List<InputSource>?>(null)

    /** The last error a command reported. */
    val message = MutableStateFlow<String?>(null)

    init {
        controller.connect(viewModelScope)
    }

    fun onEvent(event: WifiScreenEvent) {
        when (event) {
            is WifiScreenEvent.OnCommand -> send(event.command)
            is WifiScreenEvent.OnStickCommand -> send(event.command)
            is WifiScreenEvent.OnAppTapped -> viewModelScope.launch { message.value = controller.launchApp(event.app).errorMessage }
            is WifiScreenEvent.OnModeChanged -> controlMode.value = event.mode
            is WifiScreenEvent.OnInputSourceSelected -> {
                val source = event.source
                if (source == null) {
                    // A null source means open the picker: the inputs are fetched, and an empty
                    // list still opens it when no connected device has this name.
                    viewModelScope.launch { inputSources.value = connectedDevices.wifiDevice(remoteName)?.inputSources() ?: emptyList() }
                } else {
                    // The picker closes before the chosen source is sent.
                    inputSources.value = null
                    viewModelScope.launch { message.value = controller.pickInputSource(source).errorMessage }
                }
            }
            // Forces a reconnect through the same controller.
            WifiScreenEvent.OnRefresh -> controller.connect(viewModelScope, reconnect = true)
            else -> {}
        }
    }

    fun closeInputSources() {
        inputSources.value = null
    }

    private fun send(command: RemoteCommand) = viewModelScope.launch {
        message.value = controller.sendCommand(command).errorMessage
    }
}
