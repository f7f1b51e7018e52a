/*
 * Composes the Wi-Fi remote screen with its menu sheet and input-source picker, all driven by one
 * MinoVexControlViewModel. The menu's open flag is local to this composable. The picker follows
 * the view model's inputSources and shows only while that value is not null.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets.MinoVexMenuBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.WifiScreenEvent
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets.InputSourcePicker
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper

/** RemoteControlActivity's content for a Wi-Fi TV: the remote, its menu and the input-source picker. */
@Composable
fun MinoVexRemoteScreen(
    remoteName: String,
    onBackPressed: () -> Unit,
    viewModel: MinoVexControlViewModel = hiltViewModel(),
) {
    val deviceState by viewModel.deviceState.collectAsStateWithLifecycle()
    val controlMode by viewModel.controlMode.collectAsStateWithLifecycle()
    val inputSources by viewModel.inputSources.collectAsStateWithLifecycle()
    var menuOpen by remember { mutableStateOf(false) }
    // System back goes to onBackPressed instead of the default back behaviour.
    BackHandler(onBack = onBackPressed)
    Surface {
        // Ads count as loaded for every non-premium user, which tightens the remote's vertical
        // padding.
        MinoVexControlTvScreen(
            isAdLoaded = !PremiumHelperWrapper.isPremiumUser(),
            config = RemoteControlConfig(controlMode = controlMode, deviceName = remoteName, isShowTvStick = true, isDpadActive = true),
            deviceStateViewModel = deviceState,
            onOpenSettings = { menuOpen = true },
            onEvent = viewModel::onEvent,
        )
    }
    // Both menu actions go through onEvent; the input-source action opens the picker by asking the
    // view model to fetch the TV's inputs.
    MinoVexMenuBottomSheet(
        visible = menuOpen,
        onDismiss = { menuOpen = false },
        onReconnect = { viewModel.onEvent(WifiScreenEvent.OnRefresh) },
        onInputSource = { viewModel.onEvent(WifiScreenEvent.OnInputSourceSelected(null)) },
    )
    // Choosing a source sends it, and the view model clears inputSources, which removes the
    // picker; cancel clears it directly.
    inputSources?.let { sources ->
        InputSourcePicker(
            inputSources = sources,
            onInputSourceSelected = { viewModel.onEvent(WifiScreenEvent.OnInputSourceSelected(it)) },
            onCancel = viewModel::closeInputSources,
        )
    }
}
