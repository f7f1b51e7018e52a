/*
 * Chooses what the Wi-Fi add-remote tab shows from hasWifiPermissions. With permissions it shows
 * WifiDiscoveryContent, passing one callback that switches to the IR tab and one that opens
 * RemoteControlActivity for the picked device. Without permissions it shows NoPermissionSheet,
 * whose request callback reports the grant result upward through onWifiPermissionsResult. Each
 * callback is wrapped in remember, so recomposition reuses the same lambda until one of its keys
 * changes.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components.WifiDiscoveryContent
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components.NoPermissionSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteControlActivity
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PermissionHelper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils
import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity

import devices.DeviceIdentity

import androidx.navigation.NavBackStackEntry

@Composable
fun AddMinoVexTab(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    hasWifiPermissions: Boolean,
    onShowIrTab: () -> Unit,
    onWifiPermissionsResult: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val activity = LocalContext.current.findActivity()
    if (hasWifiPermissions) {
        // Keyed on onShowIrTab and context, so a new lambda is built only when either changes. A
        // tap is silently ignored when isTalvoLinAvailable returns false.
        val onShowIrTabClick: () -> Unit = remember(onShowIrTab, context) {
            {
                if (ShortcutUtils.isTalvoLinAvailable(context)) {
                    onShowIrTab()
                }
            }
        }
        // Keyed only on activity. If findActivity returned null, picking a device does nothing.
        val onRemoteSelected: (DeviceIdentity) -> Unit = remember(activity) {
            { minoVex: DeviceIdentity ->
                if (activity != null) {
                    // The device name is the only identity handed to the remote screen, along with
                    // RemoteType.WIFI.
                    val intent = RemoteControlActivity.newIntent(activity, minoVex.name, RemoteType.WIFI, false)
                    // Bring an existing remote screen to the front instead of stacking a new one
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivity(intent)
                    // Finishing the host after the launch means Back from the remote screen does
                    // not return to this add flow.
                    activity.finish()
                }
            }
        }
        WifiDiscoveryContent(navBackStackEntry, modifier, onShowIrTabClick, onRemoteSelected)
    } else {
        val onRequestPermissions: () -> Unit = remember(activity, onWifiPermissionsResult) {
            {
                if (activity != null) {
                    // Only the first result argument, the granted flag, is passed on, and the
                    // other two are ignored.
                    PermissionHelper.requestPermissions(activity as AppCompatActivity) { granted, _, _ ->
                        onWifiPermissionsResult(granted)
                    }
                }
            }
        }
        NoPermissionSheet(modifier, onRequestPermissions)
    }
}
