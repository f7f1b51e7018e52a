package app.speedtest.data

/**
 * One series of pings: the average round trip and the jitter (mean change between consecutive
 * round trips) in milliseconds, and the share of pings that got no answer in percent.
 */
data class LatencyResult(
    val ping: Float,
    val jitter: Float,
    val packetLoss: Float
)
