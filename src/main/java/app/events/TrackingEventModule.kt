/*
 * Builds the serializers module that maps TrackingEvent to its concrete subclasses.
 */
package app.events

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

// Registers every concrete TrackingEvent for polymorphic serialization.
val TrackingEventModule = SerializersModule {
  // Only the four leaf data classes are listed, not the abstract WifiDeviceTrackEvent. A new event
  // type needs its own line here.
  polymorphic(TrackingEvent::class) {
    subclass(TrackingEvent.CommandEvent::class)
    subclass(TrackingEvent.WifiDeviceTrackEvent.Connected::class)
    subclass(TrackingEvent.WifiDeviceTrackEvent.Pairing::class)
    subclass(TrackingEvent.WifiDeviceTrackEvent.Disconnected::class)
  }
}
