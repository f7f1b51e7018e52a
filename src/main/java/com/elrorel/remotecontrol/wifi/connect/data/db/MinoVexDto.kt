package com.elrorel.remotecontrol.wifi.connect.data.db

import androidx.annotation.Keep
import devices.DeviceIdentity
import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one changes the encoded form.
 */
@Serializable
@Keep
data class MinoVexDto(
    val name: String,
    val model: DeviceIdentity
)
