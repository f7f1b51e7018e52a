/*
 * Marker type for Wi-Fi actions, implemented by MinoVexAction here and by OnPairingCodeEntered.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi

import devices.DeviceIdentity

interface WifiAction {

    class MinoVexAction : WifiAction {
        val remote: DeviceIdentity
            get() = throw NullPointerException()
    }
}
