package app.wifi.state

import com.connectsdk.device.ConnectableDevice
import devices.DeviceIdentity

/** Who a Connect SDK TV is, shown under [name]: the TV's id keys it, its model is its type. */
fun createDeviceIdentity(device: ConnectableDevice, name: String): DeviceIdentity =
    DeviceIdentity(id = device.id, uniqueId = device.id, name = name, type = device.modelName)
