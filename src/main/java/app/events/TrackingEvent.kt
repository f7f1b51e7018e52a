/*
 * Defines the serializable events reported to tracking: one for a sent remote command and three
 * for Wi-Fi device state. TrackingEventModule registers the same four concrete types.
 */
package app.events

import com.aldenex.tv.remote.control.domain.model.RemoteType

import devices.DeviceIdentity

import kotlinx.serialization.Serializable

/**
 * Events reported to tracking: remote commands and Wi-Fi device state changes.
 */
@Serializable
sealed interface TrackingEvent {

  /**
   * connectedWifiDevice is null when the command is sent with no connected Wi-Fi device.
   */
  @Serializable
  data class CommandEvent(
    val remoteId: String,
    val remoteName: String,
    val remoteType: RemoteType,
    val commandId: String,
    val commandName: String,
    val connectedWifiDevice: DeviceIdentity?,
  ) : TrackingEvent

  @Serializable
  sealed class WifiDeviceTrackEvent : TrackingEvent {
    @Serializable
    data class Connected(
      val wifiDevice: DeviceIdentity,
    ) : WifiDeviceTrackEvent()

    /**
     * Unlike Connected, Pairing and Disconnected accept a null device.
     */
    @Serializable
    data class Pairing(
      val wifiDevice: DeviceIdentity?,
    ) : WifiDeviceTrackEvent()

    @Serializable
    data class Disconnected(
      val wifiDevice: DeviceIdentity?,
    ) : WifiDeviceTrackEvent()
  }
}
