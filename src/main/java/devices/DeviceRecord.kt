package devices

import app.state.DeviceStateFactory

/** A smart TV as the discovery list shows it. */
data class DeviceRecord(
    val identity: DeviceIdentity,
    val capabilities: Set<String>,
    val isReady: Boolean,
    val deviceState: DeviceStateFactory,
)
