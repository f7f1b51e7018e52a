package devices

import kotlinx.serialization.Serializable

/**
 * Who a smart TV is: [id] keys it during discovery, [uniqueId] follows it across sessions.
 * Stored as JSON in the Wi-Fi remotes table and in tracked events.
 */
@Serializable
data class DeviceIdentity(
    val id: String,
    val uniqueId: String,
    val name: String,
    val type: String,
)
