/*
 * Great-circle distance in kilometres between two degree coordinates, via the haversine formula on
 * a spherical Earth.
 */
package app.location

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object HaversineDistance {
    fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2.0) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2).pow(2.0)
        // Central angle in radians; antipodal points give π, so about 20015 km.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val R = 6371.0 // Radius of Earth in km
        return R * c
    }
}
