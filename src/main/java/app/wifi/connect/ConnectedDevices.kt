/*
 * Publishes the connected TVs as a map keyed by identity id.
 */
package app.wifi.connect

import devices.DeviceInfo
import kotlinx.coroutines.flow.StateFlow

/** The smart TVs connected now, by identity id. */
interface ConnectedDevices {
    val devices: StateFlow<Map<String, DeviceInfo>>
}
