/*
 * Reduces Wi-Fi connection and discovery events into a new WifiState, returning a copy of the
 * previous state rather than changing it. Connection events update one device's record in the
 * discovered map and set or clear the pairing state; discovery events replace the discovery state,
 * merging devices on completion. toUiState turns a connection event into the DeviceRecord stored
 * per device, and toCapability maps Connect SDK pairing types to the app's capability enum.
 */
package app.wifi.state

import kotlinx.collections.immutable.toImmutableMap
import app.state.DeviceStateFactory
import app.wifi.discovery.WifiDiscoveryState
import app.wifi.discovery.WifiPairingState
import app.wifi.discovery.WifiState
import devices.DeviceRecord
import com.connectsdk.service.DeviceService
import com.elrorel.remotecontrol.wifi.api.discovery.WifiPairingCapability
import wifi.discovery.events.ConnectionState
import wifi.discovery.events.DiscoveryEvent

fun ConnectionState.reduceDeviceState(
  previousState: WifiState,
): WifiState {
  val discovered = previousState.discoveryState as? WifiDiscoveryState.Discovered
  val existing = discovered?.devices?.get(wifiDevice.id)
  val uiState = toUiState()
  // Keeps the previous pairing only if it belongs to this same device and has a pairing set, so a
  // connecting event for another device does not inherit it.
  val pairing = previousState.pairingState?.takeIf {
    it.device.id == wifiDevice.id && it.pairing != null
  }
  // Connected and disconnected both clear pairing; while connecting, an earlier pairing for this
  // device takes precedence over the one carried by the event.
  val pairingState = when (this) {
    is ConnectionState.OnDisconnected -> null
    is ConnectionState.OnConnected -> null
    is ConnectionState.OnConnecting -> WifiPairingState(
      device = uiState.identity,
      pairing = pairing?.pairing ?: this.pairing,
    )
  }
  // If discovery had not reached Discovered, a new map holding just this device is started and
  // marked not finalized.
  val updatedDiscovered = discovered?.copy(
    devices = discovered.devices.toMutableMap().apply {
      put(wifiDevice.id, uiState)
    }.toImmutableMap(),
  ) ?: WifiDiscoveryState.Discovered(
    devices = mapOf(wifiDevice.id to uiState).toImmutableMap(),
    isFinalized = false,
  )
  return previousState.copy(
    discoveryState = updatedDiscovered,
    pairingState = pairingState,
  )
}

fun DiscoveryEvent.reduceEvent(
  previousState: WifiState,
): WifiState {
  // Cancelled, failed and Wi-Fi-disabled events all go to Idle, carrying the event itself.
  val discoveryState = when (this) {
    is DiscoveryEvent.OnDiscoveryStarted -> WifiDiscoveryState.Discovering
    is DiscoveryEvent.OnDiscoveryCancelled,
    is DiscoveryEvent.OnDiscoveryFailed,
    is DiscoveryEvent.OnWifiDisabled,
    -> WifiDiscoveryState.Idle(this)
    is DiscoveryEvent.OnDiscoveryCompleted -> mergeDevices(previousState)
  }
  return previousState.copy(discoveryState = discoveryState)
}

fun DiscoveryEvent.OnDiscoveryCompleted.mergeDevices(
  previousState: WifiState,
): WifiDiscoveryState.Discovered {
  val incoming = discoveredDevices
  val connected = connectedDevices
  val existing = (previousState.discoveryState as? WifiDiscoveryState.Discovered)?.devices
  // Only devices in the incoming result survive; one absent from it is dropped even if it was
  // known before. A connected entry overrides everything and is marked ready; otherwise the
  // incoming data is used, keeping the earlier deviceState when the device was already known.
  val merged = incoming.mapValues { (id, device) ->
    val connectedDevice = connected[id]
    val existingDevice = existing?.get(id)
    when {
      connectedDevice != null -> DeviceRecord(
        identity = connectedDevice.identity,
        capabilities = connectedDevice.services,
        isReady = true,
        deviceState = DeviceStateFactory.Connected(connectedDevice),
      )
      existingDevice != null -> DeviceRecord(
        identity = device.identity,
        capabilities = device.capabilities,
        isReady = device.isReady,
        deviceState = existingDevice.deviceState,
      )
      else -> DeviceRecord(
        identity = device.identity,
        capabilities = device.capabilities,
        isReady = device.isReady,
        deviceState = device.deviceState,
      )
    }
  }
  return WifiDiscoveryState.Discovered(
    devices = merged.toImmutableMap(),
    isFinalized = isFinalized,
  )
}

/**
 * MIXED pairing is treated the same as PIN_CODE.
 */
fun DeviceService.PairingType.toCapability(): WifiPairingCapability {
  return when (this) {
    DeviceService.PairingType.FIRST_SCREEN -> WifiPairingCapability.CONFIRM
    DeviceService.PairingType.PIN_CODE -> WifiPairingCapability.PIN
    DeviceService.PairingType.MIXED -> WifiPairingCapability.PIN
    DeviceService.PairingType.NONE -> WifiPairingCapability.NONE
  }
}

/**
 * Connected and connecting devices always report isReady as true. Only a disconnected device takes
 * readiness from hasUsefulService.
 */
fun ConnectionState.toUiState(): DeviceRecord {
  return when (this) {
    is ConnectionState.OnDisconnected -> DeviceRecord(
      identity = wifiDevice,
      capabilities = services,
      isReady = hasUsefulService,
      deviceState = DeviceStateFactory.Disconnected(),
    )
    is ConnectionState.OnConnected -> DeviceRecord(
      identity = connectedDevice.identity,
      capabilities = connectedDevice.services,
      isReady = true,
      deviceState = DeviceStateFactory.Connected(this.connectedDevice),
    )
    is ConnectionState.OnConnecting -> DeviceRecord(
      identity = this.wifiDevice,
      capabilities = services,
      isReady = true,
      deviceState = DeviceStateFactory.Connecting(
        pairing = this.pairing,
      ),
    )
  }
}
