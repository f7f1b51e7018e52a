/*
 * Contract for network state: current connected and metered flags, plus a connected flow bound to
 * a scope.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface ConnectivityObserver {
    val isConnected: Boolean
    val isMetered: Boolean
    fun observeConnectivity(scope: CoroutineScope): StateFlow<Boolean>
}
