/*
 * Defines the connection lifecycle events for a Wi-Fi device. Each event exposes the device
 * identity through the shared wifiDevice property, so a handler can match an event to a device
 * whichever state it receives.
 */
package wifi.discovery.events

import com.elrorel.remotecontrol.wifi.api.discovery.WifiPairingCapability

import kotlinx.collections.immutable.ImmutableSet

import devices.DeviceIdentity
import devices.DeviceInfo

sealed interface ConnectionState : WifiEvent {
    val wifiDevice: DeviceIdentity

    data class OnConnecting(
        override val wifiDevice: DeviceIdentity,
        val services: ImmutableSet<String>,
        val deviceReady: Boolean,
        val pairing: WifiPairingCapability?,
        val discoveringCapabilities: Boolean
    ) : ConnectionState

    data class OnDisconnected(
        override val wifiDevice: DeviceIdentity,
        val services: ImmutableSet<String>,
        val hasUsefulService: Boolean,
        val error: Throwable?
    ) : ConnectionState

    /**
     * wifiDevice defaults to connectedDevice.identity, so callers normally pass only the
     * DeviceInfo.
     */
    data class OnConnected(
        val connectedDevice: DeviceInfo,
        override val wifiDevice: DeviceIdentity = connectedDevice.identity
    ) : ConnectionState
}
