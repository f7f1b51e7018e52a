package devices

import com.elrorel.remotecontrol.api.model.RemoteCommand
import model.ConnectedDeviceInfo

/** A connected smart TV: its services, what it is running and the commands it accepts. */
data class DeviceInfo(
    val identity: DeviceIdentity,
    val services: Set<String>,
    val connected: ConnectedDeviceInfo,
    val capabilities: Set<RemoteCommand>,
)
