package app.speedtest.data

/**
 * The testing device as the server sees it: the provider and external address the server reports,
 * and the device's own address on the connection to it.
 */
data class ClientInfo(
    val isp: String,
    val internalIp: String,
    val externalIp: String
)
