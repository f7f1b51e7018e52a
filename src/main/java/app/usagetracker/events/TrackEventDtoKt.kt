package app.usagetracker.events

import app.events.TrackingEvent
import com.aldenex.remote.control.usagetracker.database.TrackEventType

/** Returns the event's owning device ID, or null for local commands. */
val TrackEventDto.deviceId: String?
    get() = when (val entry = event) {
        is TrackingEvent.CommandEvent -> entry.connectedWifiDevice?.uniqueId
        is TrackingEvent.WifiDeviceTrackEvent.Connected -> entry.wifiDevice.uniqueId
        is TrackingEvent.WifiDeviceTrackEvent.Pairing -> entry.wifiDevice?.uniqueId
        is TrackingEvent.WifiDeviceTrackEvent.Disconnected -> entry.wifiDevice?.uniqueId
    }

/** [deviceId], or null when it is "1". */
val TrackEventDto.effectiveDeviceId: String?
    get() {
        val id = deviceId
        // A device id of "1" counts as no device, so it reads as null.
        return if (id != "1") id else null
    }

/** True when [event] is a WiFi disconnect. */
val TrackEventDto.isDefinitiveSessionEnd: Boolean
    get() = event is TrackingEvent.WifiDeviceTrackEvent.Disconnected

/** True when the event is not a command sent to a connected WiFi device. */
val TrackEventDto.isIrCommand: Boolean
    get() = (event as? TrackingEvent.CommandEvent)?.connectedWifiDevice == null

/** True when the event represents a power-off WiFi command. */
val TrackEventDto.isTvPowerOffWifiCommand: Boolean
    get() {
        // A CommandEvent stored under another eventType is never a power-off.
        if (eventType != TrackEventType.COMMAND_EVENT) return false
        val entry = event as? TrackingEvent.CommandEvent ?: return false
        // All three must hold: the name matches case-insensitively (so "power_off" counts), a WiFi
        // device is attached, and remoteId is "1".
        return entry.commandName.equals("POWER_OFF", ignoreCase = true) &&
                entry.connectedWifiDevice != null &&
                entry.remoteId == "1"
    }

/** True for command or WiFi events other than a definitive session end. */
val TrackEventDto.isTvSessionActivity: Boolean
    get() {
        // Any other eventType is never activity; WiFi disconnects end the session and are excluded
        // too.
        if (eventType != TrackEventType.COMMAND_EVENT && eventType != TrackEventType.WIFI_EVENT) return false
        return !isDefinitiveSessionEnd
    }

/**
 * timeMillis is the moment of conversion, not of the event.
 */
fun TrackingEvent.CommandEvent.commandToDto(isWifiEnabled: Boolean): TrackEventDto {
    return TrackEventDto(
        event = this,
        eventType = TrackEventType.COMMAND_EVENT,
        wasWifiEnabled = isWifiEnabled,
        timeMillis = System.currentTimeMillis()
    )
}

fun TrackingEvent.WifiDeviceTrackEvent.wifiToDto(isWifiEnabled: Boolean): TrackEventDto {
    return TrackEventDto(
        event = this,
        eventType = TrackEventType.WIFI_EVENT,
        wasWifiEnabled = isWifiEnabled,
        timeMillis = System.currentTimeMillis()
    )
}

/**
 * This when has no else branch, so a new TrackingEvent subtype must be handled here before this
 * compiles.
 */
fun TrackingEvent.toDto(isWifiEnabled: Boolean): TrackEventDto {
    return when (this) {
        is TrackingEvent.CommandEvent -> commandToDto(isWifiEnabled)
        is TrackingEvent.WifiDeviceTrackEvent -> wifiToDto(isWifiEnabled)
    }
}
