/*
 * Connects AddMinoVexViewModel to ConnectViaWifiContent. It collects the view model's three
 * StateFlows with lifecycle awareness, forwards UI events to onEvent, and relays open requests
 * from the view model's channel to onRemoteSelected.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.AddMinoVexViewModel
import devices.DeviceIdentity

/** The Wi-Fi tab once the permission is held: the discovery of [AddMinoVexViewModel], drawn by ConnectViaWifiContent. */
@Composable
fun WifiDiscoveryContent(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    onShowIrTab: () -> Unit,
    onRemoteSelected: (DeviceIdentity) -> Unit,
) {
    // Scoped to the given back stack entry, so the discovery state lives as long as that
    // destination.
    val viewModel: AddMinoVexViewModel = hiltViewModel(navBackStackEntry)
    val wifiState by viewModel.wifiState.collectAsStateWithLifecycle()
    val isOnWifi by viewModel.isOnWifi.collectAsStateWithLifecycle()
    val existingRemoteNames by viewModel.existingRemoteNames.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.openRemote.collect { onRemoteSelected(it) }
    }
    // A TV opens through onRemoteSelected both when the channel reports a newly paired TV and when
    // an already connected TV is tapped. isSearching is fed the Wi-Fi connectivity flag.
    ConnectViaWifiContent(
        modifier = modifier,
        isSearching = isOnWifi,
        existingRemoteNames = existingRemoteNames,
        onSwitchToIrTab = onShowIrTab,
        wifiState = wifiState,
        emitEvent = viewModel::onEvent,
        openRemote = onRemoteSelected,
    )
}
