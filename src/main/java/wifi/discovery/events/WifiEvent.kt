package wifi.discovery.events

/** What Wi-Fi discovery reports: a discovery phase or a device's connection change. */
sealed interface WifiEvent
