/*
 * Reports whether the active network is Wi-Fi or Ethernet, both as a single reading and as a
 * StateFlow that a default-network callback keeps current. isConnected and the callback share the
 * onWifi test, so Ethernet also counts as connected. The flow starts from the current reading and
 * then emits on each capability change or loss.
 */
package com.elrorel.remotecontrol.wifi.connect.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.ConnectivityObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

/** Whether the phone is on Wi-Fi (the LAN its TVs are on), from Android's ConnectivityManager. */
class WifiStatusManager(context: Context) : ConnectivityObserver {
    /**
     * The !! makes construction fail at once if the system service is unavailable.
     */
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!

    private fun NetworkCapabilities?.onWifi() =
        this?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true || this?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

    override val isConnected: Boolean
        get() = connectivity.getNetworkCapabilities(connectivity.activeNetwork).onWifi()

    override val isMetered: Boolean
        get() = connectivity.isActiveNetworkMetered

    override fun observeConnectivity(scope: CoroutineScope): StateFlow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(capabilities.onWifi())
            }

            override fun onLost(network: Network) {
                // onLost carries no capabilities, so the active network is read again; onWifi
                // turns null capabilities into false.
                trySend(isConnected)
            }
        }
        connectivity.registerDefaultNetworkCallback(callback)
        // Closing the flow unregisters the callback. WhileSubscribed closes it five seconds after
        // the last subscriber leaves, and the next subscriber registers it again.
        awaitClose { connectivity.unregisterNetworkCallback(callback) }
    }.stateIn(scope, SharingStarted.WhileSubscribed(5_000), isConnected)
}
