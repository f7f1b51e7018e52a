package app.wifi.di

import android.content.Context
import app.network.ConnectivityObserver
import app.remote.RemotesReader
import app.remote.RemotesRepository
import app.wifi.connect.ConnectedDevices
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectedWifiDevicesManager
import com.elrorel.remotecontrol.wifi.connect.data.WifiRemotesRepository
import com.elrorel.remotecontrol.wifi.connect.monitoring.WifiStatusManager

/**
 * Binds the wifi implementations to the app-level interfaces they are injected as.
 */
class WifiModule {

    fun provideConnectedDevicesManager(
        manager: ConnectedWifiDevicesManager,
    ): ConnectedDevices = manager

    fun provideRemotesRepository(
        repo: WifiRemotesRepository,
    ): RemotesRepository =
        repo

    /**
     * The reader comes from the same WifiRemotesRepository type that backs RemotesRepository.
     */
    fun provideRemotesReader(
        repo: WifiRemotesRepository,
    ): RemotesReader =
        repo

    /**
     * Each call builds a new WifiStatusManager from the given context.
     */
    fun provideWifiStatusManager(
        appContext: Context,
    ): ConnectivityObserver =
        WifiStatusManager(appContext)
}
