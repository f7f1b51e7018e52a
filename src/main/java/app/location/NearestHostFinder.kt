/*
 * Returns the host nearest a location by haversine distance, or null for a null location or empty
 * list.
 */
package app.location

import app.speedtest.data.GeoLocation
import app.speedtest.data.HostAddress

class NearestHostFinder {
    fun findNearest(selfLocation: GeoLocation?, hosts: List<HostAddress>): HostAddress? {
        if (selfLocation == null) return null
        // Equal distances keep the earlier host.
        return hosts.minByOrNull {
            HaversineDistance.distanceKm(
                selfLocation.latitude, selfLocation.longitude,
                it.latitude, it.longitude
            )
        }
    }
}
