/*
 * Keeps two maps under the same ids: the live ConnectSdkWifiDevice wrappers used for sending, and
 * their DeviceInfo snapshots, which are published as devices. put and remove always change both
 * maps. put replaces any entry already stored under that id.
 */
package com.elrorel.remotecontrol.wifi.connect.connecteddevice

import app.device.mapping.toDeviceInfo
import app.wifi.connect.ConnectedDevices
import devices.DeviceInfo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Holds the connected TVs, by identity id, for the remotes that send to them. */
@Singleton
class ConnectedWifiDevicesManager @Inject constructor() : ConnectedDevices {
    private val wifiDevices = MutableStateFlow<Map<String, ConnectSdkWifiDevice>>(emptyMap())
    private val infos = MutableStateFlow<Map<String, DeviceInfo>>(emptyMap())

    override val devices: StateFlow<Map<String, DeviceInfo>> = infos

    /** The connected TV with this identity id or name; null when none is. */
    fun wifiDevice(idOrName: String): ConnectSdkWifiDevice? =
        wifiDevices.value[idOrName] ?: wifiDevices.value.values.firstOrNull { it.device().friendlyName == idOrName }

    /** Adds or refreshes a TV; returns what it is now. */
    fun put(id: String, device: ConnectSdkWifiDevice): DeviceInfo {
        val info = device.toDeviceInfo()
        // The wrapper is stored before its info is published. Code woken by a new entry in
        // devices, such as a pending connectDevice, can therefore already fetch the wrapper
        // through wifiDevice.
        wifiDevices.update { it + (id to device) }
        infos.update { it + (id to info) }
        return info
    }

    /**
     * Removing an id that is not present leaves both maps unchanged.
     */
    fun remove(id: String) {
        wifiDevices.update { it - id }
        infos.update { it - id }
    }
}
