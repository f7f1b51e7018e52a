package app.speedtest.data

/** A place in degrees, with the text the screens show for it. */
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val displayName: String
)
