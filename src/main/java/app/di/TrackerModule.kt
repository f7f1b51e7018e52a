package app.di

import com.aldenex.tv.remote.control.screen.mirroring.tracking.EventTracker
import app.network.ConnectivityObserver
import app.usagetracker.events.TrackEventRepository
import connected.DeviceStateSource

object TrackerModule {
    fun provideEventTracker(
        dao: TrackEventRepository,
        wifiStatus: ConnectivityObserver,
        connectedDevices: DeviceStateSource
    ): EventTracker {
        // A new EventTracker is built on every call; this object keeps no instance.
        return EventTracker(dao, wifiStatus, connectedDevices)
    }
}
