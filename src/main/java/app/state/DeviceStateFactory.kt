/*
 * Three connection cases; a when over this sealed interface must cover all of them.
 */
package app.state

import com.elrorel.remotecontrol.wifi.api.discovery.WifiPairingCapability
import devices.DeviceInfo

/** The connection state of one smart TV. */
sealed interface DeviceStateFactory {
    data class Connected(val device: DeviceInfo) : DeviceStateFactory

    /** [pairing] is how the TV asks to be paired, null while unknown. */
    data class Connecting(val pairing: WifiPairingCapability?) : DeviceStateFactory

    /**
     * A plain class rather than an object, so two instances are never equal.
     */
    class Disconnected : DeviceStateFactory
}
