/*
 * Debug helpers for Connect SDK devices: string dumps of a device's state, and a Wifi-tagged
 * logger that stays silent unless enabled is passed as true.
 */
package app.wifi.state

import android.util.Log
import com.connectsdk.device.ConnectableDevice

/**
 * For a null device this yields "hash: 0, null"; when no identity can be built for a device, the
 * tail is also the text "null".
 */
fun ConnectableDevice?.print(): String =
  "hash: ${this?.hashCode() ?: 0}, " + this?.let { device ->
    val identity = createDeviceIdentity(device, device.friendlyName)
    identity?.let { info ->
      "featuresReady: ${device.featuresReady}, " +
        "isConnected: ${device.isConnected}, " +
        "isConnecting: ${device.isConnecting}, " +
        "isConnectable: ${device.isConnectable}, " +
        "${info}, " +
        "*** Capabilities ***: ${device.capabilities}"
    }
  }

fun ConnectableDevice.printCounts(): String =
  "$friendlyName services: ${services.size}, capabilities: ${capabilities.size}"

/**
 * Priorities outside the five listed levels fall back to verbose.
 */
fun logWifi(priority: Int, message: String, enabled: Boolean = false) {
  if (!enabled) return
  when (priority) {
    Log.VERBOSE -> Log.v("Wifi", "Wifi: $message")
    Log.DEBUG -> Log.d("Wifi", "Wifi: $message")
    Log.INFO -> Log.i("Wifi", "Wifi: $message")
    Log.WARN -> Log.w("Wifi", "Wifi: $message")
    Log.ERROR -> Log.e("Wifi", "Wifi: $message")
    else -> Log.v("Wifi", "Wifi: $message")
  }
}

fun logVerbose(message: String) {
  logWifi(Log.VERBOSE, message)
}
