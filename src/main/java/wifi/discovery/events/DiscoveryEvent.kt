/*
 * Defines discovery lifecycle events as a sealed WifiEvent hierarchy, so a when over them can be
 * exhaustive. Completion carries discovered and connected devices in maps keyed by string, and a
 * failure may carry a null error.
 */
package wifi.discovery.events

import devices.DeviceInfo
import devices.DeviceRecord

sealed interface DiscoveryEvent : WifiEvent {
    data class OnDiscoveryCompleted(
        val isFinalized: Boolean,
        val discoveredDevices: Map<String, DeviceRecord>,
        val connectedDevices: Map<String, DeviceInfo>
    ) : DiscoveryEvent

    data class OnDiscoveryFailed(
        val error: Throwable?
    ) : DiscoveryEvent

    data object OnDiscoveryCancelled : DiscoveryEvent
    data object OnWifiDisabled : DiscoveryEvent
    data object OnDiscoveryStarted : DiscoveryEvent
}
