package com.aldenex.tv.remote.control.screen.mirroring.tracking

import app.events.EventHandler
import app.events.TrackingEvent
import app.network.ConnectivityObserver
import app.usagetracker.events.TrackEventRepository
import app.usagetracker.events.toDto

/**
 * Saves every event the remotes report, stamped with the time it arrives and whether Wi-Fi was
 * connected then; the watch-time screen reads them back through the same repository.
 */
class EventTracker(
    private val dao: TrackEventRepository,
    private val wifiStatus: ConnectivityObserver,
) : EventHandler {

    override suspend fun handle(event: TrackingEvent) {
        dao.insertEvent(event.toDto(wifiStatus.isConnected))
    }
}
