package com.elrorel.remotecontrol.wifi.api.discovery

/** How a smart TV pairs: confirm on the TV, type a PIN shown on it, or no pairing. */
enum class WifiPairingCapability { CONFIRM, PIN, NONE }
