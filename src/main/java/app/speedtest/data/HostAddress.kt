package app.speedtest.data

/**
 * One speed-test server of the server list: where it stands, its base URL (ending in "/") and its
 * name.
 */
data class HostAddress(
    val latitude: Double,
    val longitude: Double,
    val url: String,
    val name: String
)
