/*
 * Turns a DeviceIdentity into JSON text and back with its serializer and the shared Json instance,
 * so it fits a text column.
 */
package minovex

import androidx.room.TypeConverter
import devices.DeviceIdentity

class WifiDeviceJsonMapper {
    @TypeConverter
    fun toJson(wifiDevice: DeviceIdentity): String {
        return json.encodeToString(DeviceIdentity.serializer(), wifiDevice)
    }

    @TypeConverter
    fun fromJson(jsonString: String): DeviceIdentity {
        return json.decodeFromString(DeviceIdentity.serializer(), jsonString)
    }
}
