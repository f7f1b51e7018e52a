/*
 * Declares a suspending handler that receives one TrackingEvent per call.
 */
package app.events

interface EventHandler {
    suspend fun handle(event: TrackingEvent)
}
