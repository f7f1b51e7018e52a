package minovex

import devices.DeviceIdentity

/**
 * Stores DeviceIdentity as JSON text using the shared json instance.
 */
class WifiDeviceJsonMapper {
    fun toJson(wifiDevice: DeviceIdentity): String {
        return json.encodeToString(DeviceIdentity.serializer(), wifiDevice)
    }

    /**
     * Throws a serialization error on malformed JSON or unexpected keys.
     */
    fun fromJson(jsonString: String): DeviceIdentity {
        return json.decodeFromString(DeviceIdentity.serializer(), jsonString)
    }
}
