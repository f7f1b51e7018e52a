package app.wifi.di

import app.remote.RemoteController
import app.wifi.discovery.WifiDiscoverer
import com.elrorel.remotecontrol.wifi.connect.control.MinoVexController
import com.elrorel.remotecontrol.wifi.connect.discovery.WifiDeviceDiscoverer

class WifiDiscoveryModule {

    fun provideDeviceDiscoverer(
        discoverer: WifiDeviceDiscoverer,
    ): WifiDiscoverer =
        discoverer

    /**
     * Wraps the wifi factory so callers depend only on RemoteController.Factory.
     */
    fun provideControllerFactory(
        factory: MinoVexController.Factory,
    ): RemoteController.Factory =
        WifiControllerFactory(factory)
}
