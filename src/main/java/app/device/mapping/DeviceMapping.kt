/*
 * Builds a DeviceInfo snapshot from a ConnectSdkWifiDevice. Identity and service names come from
 * the wrapped device, while the running state and app data come from its explorer. Service names
 * are collected into a set, so duplicates collapse into one entry. Apps pass through toAppList, so
 * an invalid app keeps its slot with a null item.
 */
package app.device.mapping

import app.wifi.state.createDeviceIdentity
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectSdkWifiDevice
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.Explorer
import model.ConnectedDeviceInfo
import devices.DeviceInfo

/**
 * Maps ConnectSDK device objects into app domain models.
 */

fun ConnectSdkWifiDevice.toDeviceInfo(): DeviceInfo =
    DeviceInfo(
        identity = createDeviceIdentity(device(), device().friendlyName),
        services = device().services.map { it.serviceName }.toImmutableSet(),
        connected = explorer().toConnectedDeviceInfo(),
        capabilities = capabilities()
    )


/**
 * The active apps are turned into an immutable list, so holders of this info cannot modify it.
 */
fun Explorer.toConnectedDeviceInfo() = ConnectedDeviceInfo(
    isRunning = isRunning(),
    activeApps = apps()
        .toAppList().toImmutableList(),
    activeApp = activeApp(),
    appsLoading = appsLoading()
)
