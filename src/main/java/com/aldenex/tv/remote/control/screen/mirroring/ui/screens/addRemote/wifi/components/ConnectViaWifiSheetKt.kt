/*
 * Builds the Compose content of the Wi-Fi connection sheet: a header note, a body chosen from the
 * searching flag and the discovery state, and a refresh button at the bottom.
 * ConnectViaWifiContent reads WifiState and shows a loading view, a device list or an offline
 * view. It turns user actions into events passed to emitEvent, except that tapping a connected
 * record calls openRemote. The pairing state goes through the nullable WifiPairingSheets overload,
 * which unwraps it and picks a PIN sheet or a confirmation sheet by capability. A remembered
 * progress flag is written while the discovery branch composes and is read afterwards by the
 * refresh button, so that branch must stay above the button.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elrorel.remotecontrol.wifi.api.discovery.WifiPairingCapability
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets.ConfirmPairingBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets.PinPairingBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.DeviceFailedEvent
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.DeviceNameEvent
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.DeviceSelectedEvent
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.OnPairingCodeEntered
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.WifiScreenEvent
import app.state.DeviceStateFactory
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils

import devices.DeviceIdentity
import devices.DeviceRecord

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList

import app.wifi.discovery.WifiDiscoveryState
import app.wifi.discovery.WifiPairingState
import app.wifi.discovery.WifiState

import app.theme.AppTypography
import app.theme.subText
import app.theme.text
import app.theme.wifiDialogSection

/**
 * When isSearching is false, the discovery and pairing state are ignored and the offline view is
 * shown instead.
 */
@Composable
fun ConnectViaWifiContent(modifier: Modifier = Modifier,
                          isSearching: Boolean,
                          existingRemoteNames: ImmutableSet<String>,
                          onSwitchToIrTab: () -> Unit,
                          wifiState: WifiState, emitEvent: (Any) -> Unit, openRemote: (DeviceIdentity) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header band is fixed at 64dp tall, and wrapContentHeight centres the text vertically
        // inside that band.
        Text(
            text = stringResource(R.string.make_sure_your_device_is_connected),
            modifier = Modifier.fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.wifiDialogSection
                )
                .padding(horizontal = 20.dp)
                .height(64.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = MaterialTheme.colorScheme.text,
            style = AppTypography.bodyMedium,
            textAlign = TextAlign.Center
        )
        // Remembered across recompositions and assigned by the Idle, Discovering and Discovered
        // branches during composition. The offline branch never assigns it, so after isSearching
        // turns false the refresh button keeps the last value set.
        var isShowProgress by remember { mutableStateOf(false) }
        // weight(1f) gives this body all the height left between the header and the refresh
        // button, which keeps the button pinned at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            if (isSearching) {
                // Binding the state to a val smart-casts it, so the Discovered branch can read
                // devices and isFinalized directly.
                when (val discoveryState = wifiState.discoveryState) {
                    is WifiDiscoveryState.Idle -> {
                        // Idle draws nothing in the body; it only raises the flag.
                        isShowProgress = true
                    }

                    is WifiDiscoveryState.Discovering -> {
                        // While discovery runs, the flag is cleared and a full-size loading view
                        // takes the place of the list.
                        isShowProgress = false
                        LoadingTvs()
                    }

                    is WifiDiscoveryState.Discovered -> {
                        // Device list from the discovered records
                        val devices = discoveryState.devices.values.toImmutableList()

                        // Determine progress based on records resolution state
                        val anyResolved = devices.any { it.isReady }
                        // The flag is true when there are no records yet, or when discovery is
                        // finalized and no record isReady. For example: finalized with 3 records,
                        // none ready, gives true; not finalized with 2 records, none ready, gives
                        // false; finalized with 1 ready record gives false.
                        isShowProgress = devices.isEmpty() || (discoveryState.isFinalized && !anyResolved)

                        // Render device list
                        if (devices.isNotEmpty()) {
                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // The same flag is passed as isSearching, so the rows and the
                                // refresh button always see one value.
                                WifiDeviceList(
                                    isSearching = isShowProgress,
                                    existingRemoteNames = existingRemoteNames,
                                    records = devices,
                                    onDeviceClick = { record: DeviceRecord ->
                                        if (record.deviceState is DeviceStateFactory.Connected) {
                                            // Navigate directly to remote control screen
                                            openRemote(record.identity)
                                        } else {
                                            // Any record whose deviceState is not Connected is
                                            // reported as failed, with its identity, instead of
                                            // being opened.
                                            emitEvent(DeviceFailedEvent(record.identity))
                                        }
                                    },
                                    onDeviceSelected = { item ->
                                        emitEvent(DeviceSelectedEvent(item))
                                    }
                                )
                                // Show a spinner while discovery is not finalized
                                if (!discoveryState.isFinalized) {
                                    // Box stacks its children, so this spinner is drawn 32dp below
                                    // the top edge, over the start of the list.
                                    Column {
                                        Spacer(modifier = Modifier.height(32.dp))
                                        CircularProgressIndicator()
                                    }
                                }
                            }
                        }
                    }
                }

                // Drawn under every discovery state while searching, so a pairing sheet can appear
                // over the loading view or the list. A null pairing state draws nothing.
                WifiPairingSheets(
                    pairingState = wifiState.pairingState,
                    emitEvent = emitEvent
                )
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    WifiOfflineContent {
                        // The IR button is offered only when ShortcutUtils.isTalvoLinAvailable
                        // returns true for the current context; otherwise the offline view has no
                        // action.
                        if (ShortcutUtils.isTalvoLinAvailable(LocalContext.current)) {
                            MainButton(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(top = 40.dp),
                                onClick = onSwitchToIrTab,
                                labelRes = R.string.try_the_ir_blaster
                            )
                        }
                    }
                }
            }
        }
        // The button is enabled exactly when the flag is true, that is, in Idle or in Discovered
        // under the conditions above. Each tap emits OnRefresh.
        WifiRefreshButton(
            enabled = isShowProgress,
            onClick = { emitEvent(WifiScreenEvent.OnRefresh) }
        )
    }
}

/**
 * Maps a capability to a bottom sheet: null or any capability other than PIN and CONFIRM yields no
 * sheet. deviceName is carried in every event that a sheet emits.
 */
@Composable
fun WifiPairingSheets(
    deviceName: String,
    capability: WifiPairingCapability?,
    emitEvent: (Any) -> Unit,
) {
    // ===== WiFi Pairing Sheets =====
    when (capability) {
        // ===== Simplified capabilities =====
        WifiPairingCapability.PIN -> {
            // Submitting a code emits the device name together with the code. onPinRequest emits a
            // DeviceNameEvent with the same name.
            PinPairingBottomSheet(
                onPinSubmitted = { code ->
                    emitEvent(OnPairingCodeEntered(deviceName, code))
                },
                onPinRequest = {
                    emitEvent(DeviceNameEvent(deviceName))
                }
            )
        }

        WifiPairingCapability.CONFIRM -> {
            // Confirmation needs no code; closing the sheet sends the device name to cancel pairing.
            ConfirmPairingBottomSheet(
                onCancel = {
                    emitEvent(DeviceNameEvent(deviceName))
                },
            )
        }

        // ===== Other capabilities show no sheet =====
        else -> {
        }
    }
}

@Composable
fun WifiPairingSheets(
    pairingState: WifiPairingState?,
    emitEvent: (Any) -> Unit
) {
    // A null state renders nothing. Otherwise the device's id becomes deviceName and the pairing
    // value becomes the capability.
    pairingState?.let {
        WifiPairingSheets(
            deviceName = it.device.id,
            capability = it.pairing,
            emitEvent = emitEvent
        )
    }
}

/**
 * Fills the available space and centres a label above a spinner, 16dp apart.
 */
@Composable
fun LoadingTvs() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.searching_for_tv_s),
            style = AppTypography.bodyLarge,
            color = MaterialTheme.colorScheme.subText
        )
        Spacer(modifier = Modifier.height(16.dp))
        CircularProgressIndicator()
    }
}

@Composable
fun WifiDeviceList(
    isSearching: Boolean,
    existingRemoteNames: ImmutableSet<String>,
    records: ImmutableList<DeviceRecord>,
    modifier: Modifier = Modifier,
    onDeviceClick: (DeviceRecord) -> Unit,
    onDeviceSelected: (DeviceRecord) -> Unit
) {
    // Each row is keyed by id and type joined with an underscore, so records with the same id but
    // different types become separate rows. Two records with the same id and the same type would
    // produce a duplicate key, which LazyColumn rejects at runtime.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        content = {
            items(
                count = records.size,
                key = { index: Int ->
                    val item = records[index].identity
                    "${item.id}_${item.type}"
                }
            ) { index: Int ->
                val item = records[index]
                WifiDeviceItem(
                    isSearching = isSearching,
                    existingRemoteNames = existingRemoteNames,
                    record = item,
                    onDeviceClick = onDeviceClick,
                    onDeviceSelected = onDeviceSelected
                )
                // The spacer goes only between rows. With 3 records, spacers follow index 0 and
                // index 1 but not the last row, so contentPadding alone sets the bottom gap.
                if (index < records.size - 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    )
}
