/*
 * Stores one saved remote per unique name in a Room table, pairing the name with its device model.
 */
package com.elrorel.remotecontrol.wifi.connect.data.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import devices.DeviceIdentity
import kotlinx.serialization.Serializable

/**
 * Room and kotlinx.serialization both use this one class, so the same fields are stored and
 * serialized.
 */
@Serializable
@Keep
@Entity(tableName = "WifiRemotesTable")
data class MinoVexDto(
    @PrimaryKey val name: String,
    val model: DeviceIdentity
)
