/*
 * Connects Wi-Fi discovery to saved remotes for the Wi-Fi tab. It exposes the discoverer's state,
 * the Wi-Fi connectivity flag and the saved remote names as StateFlows, and turns UI events into
 * discoverer calls. Pairing is tracked by one nullable id, set when a TV is tapped. A collector
 * started in init waits for that id to reach Connected, then saves the TV and pushes it onto a
 * one-shot channel that the UI collects to open it.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ConnectivityObserver
import app.remote.RemotesReader
import app.remote.RemotesRepository
import app.state.DeviceStateFactory
import app.wifi.discovery.WifiDiscoverer
import app.wifi.discovery.WifiDiscoveryState
import app.wifi.discovery.WifiState
import dagger.hilt.android.lifecycle.HiltViewModel
import devices.DeviceIdentity
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The Wi-Fi tab: discovers TVs while the phone is on Wi-Fi, pairs the one tapped, and once it is
 * connected saves it as a remote (under the TV's name) and asks for it to be opened.
 */
@HiltViewModel
class AddMinoVexViewModel @Inject constructor(
    private val discoverer: WifiDiscoverer,
    private val repository: RemotesRepository,
    reader: RemotesReader,
    wifiStatus: ConnectivityObserver,
) : ViewModel() {

    val wifiState: StateFlow<WifiState> = discoverer.discoveryState(viewModelScope)

    val isOnWifi: StateFlow<Boolean> = wifiStatus.observeConnectivity(viewModelScope)

    /**
     * Starts eagerly with an empty set, so no TV is labelled saved until the reader emits.
     */
    val existingRemoteNames: StateFlow<ImmutableSet<String>> = reader.remotes
        .map { remotes -> remotes.map { it.name }.toImmutableSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, persistentSetOf())

    /**
     * Buffered so send does not wait for the UI. receiveAsFlow hands each identity to a single
     * collector, so an open request is consumed once instead of being replayed.
     */
    private val remoteToOpen = Channel<DeviceIdentity>(Channel.BUFFERED)

    /** The saved TV to open now. */
    val openRemote: Flow<DeviceIdentity> = remoteToOpen.receiveAsFlow()

    /** The id of the TV being paired, until it connects or pairing ends. */
    private var pairing: String? = null

    init {
        viewModelScope.launch {
            wifiState.collect { state ->
                val id = pairing ?: return@collect
                val record = (state.discoveryState as? WifiDiscoveryState.Discovered)?.devices?.get(id) ?: return@collect
                val connected = record.deviceState as? DeviceStateFactory.Connected ?: return@collect
                // Cleared before saving, so later emissions for the same connected TV do not save
                // and open it a second time.
                pairing = null
                val identity = connected.device.identity
                repository.save(identity.name, identity)
                remoteToOpen.send(identity)
            }
        }
    }

    fun onEvent(event: Any) {
        when (event) {
            is DeviceSelectedEvent -> {
                // Set before startPairing is launched, so the init collector is already watching
                // this id when the connected state arrives.
                pairing = event.record.identity.id
                viewModelScope.launch { discoverer.startPairing(event.record.identity.id) }
            }
            is OnPairingCodeEntered -> viewModelScope.launch { discoverer.submitPin(event.deviceName, event.code) }
            is DeviceNameEvent -> {
                // Clearing the id means a cancelled pairing that later connects is neither saved
                // nor opened.
                pairing = null
                discoverer.disconnectDevice(event.deviceName)
            }
            is DeviceFailedEvent -> discoverer.startDiscovery(viewModelScope, event.identity.id)
            WifiScreenEvent.OnRefresh -> discoverer.startDiscovery(viewModelScope)
        }
    }
}
