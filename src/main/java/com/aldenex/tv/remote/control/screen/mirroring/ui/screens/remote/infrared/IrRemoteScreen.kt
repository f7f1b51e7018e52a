/*
 * Shows the infrared remote screen: it gets a view model built from the remote name and test flag,
 * observes its UI state and picks a control layout for the remote's category from that state. User
 * input goes back to the view model: key presses and stick gestures both reach onCommand with a
 * press flag, while extra commands and mode changes have their own handlers. A remembered local
 * flag decides whether the create-shortcut dialog is shown. Confirming it hides the dialog, then
 * calls onShortcutDismissed and createShortcut in that order. The view model's actions are passed
 * to RemoteControlAction, which sits in the same Box as the layout.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteControlAction
import remote.infrared.tv.RemoteControlTvScreen
import app.remote.projector.RemoteControlProjectorScreen
import remote.infrared.setbox.RemoteControlSetTopBoxScreen
import ui.dvd.RemoteControlDVDScreen
import av.receiver.ui.RemoteControlAVReceiverScreen
import app.ui.dialogs.CreateShortcutDialog
import app.theme.AppTheme

@Composable
fun IrRemoteScreen(
    isConnected: Boolean,
    remoteName: String,
    isTestMode: Boolean,
    onBackPressed: () -> Unit,
) {
    // creationCallback runs only when a new view model is created; if one already exists for this
    // owner, a changed remoteName or isTestMode does not reach it.
    val viewModel =
        hiltViewModel<IrRemoteControlViewModel, IrRemoteControlViewModel.Factory>(
            creationCallback = { factory -> factory.create(remoteName, isTestMode) },
        )
    // Collection stops while the lifecycle is below STARTED, so uiState keeps its last value until
    // the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Plain remember, not rememberSaveable, so the flag goes back to false when the activity is
    // recreated, and an open dialog does not reappear.
    var showCreateShortcutSheet by remember { mutableStateOf(false) }

    Box {
        // Key presses call onCommand with true and stick gestures with false; each screen gets the
        // first as onCommand and the second as onStickCommand.
        IrRemoteScreens(
            uiState = uiState,
            isConnected = isConnected,
            onCommandRelease = { viewModel.onCommand(it, false) },
            onExtraCommand = viewModel::onExtraCommand,
            onCommandPress = { viewModel.onCommand(it, true) },
            onOpenSheet = { showCreateShortcutSheet = true },
            onModeChanged = viewModel::onModeChanged,
            onBackPressed = onBackPressed,
        )

        // Dismissing only clears the flag. Only confirmation reaches the view model, and the flag
        // is cleared before the two view model calls.
        if (showCreateShortcutSheet) {
            CreateShortcutDialog(
                onDismissRequest = { showCreateShortcutSheet = false },
                onConfirm = {
                    showCreateShortcutSheet = false
                    viewModel.onShortcutDismissed()
                    viewModel.createShortcut()
                },
            )
        }

        // Stays in composition whatever the category or dialog state, including while the loading
        // indicator is shown.
        RemoteControlAction(viewModel.actions)
    }
}

/**
 * Holds no state of its own: it picks a layout from uiState.remoteCategory and only forwards the
 * callbacks, so it can be driven with a hand-built RemoteControlUIState.
 */
@Composable
internal fun IrRemoteScreens(
    uiState: RemoteControlUIState,
    isConnected: Boolean,
    onCommandRelease: (RemoteCommand) -> Unit,
    onExtraCommand: (String) -> Unit,
    onCommandPress: (RemoteCommand) -> Unit,
    onOpenSheet: () -> Unit,
    onModeChanged: (ControlMode) -> Unit,
    onBackPressed: () -> Unit,
) {
    AppTheme {
        Surface {
            // When the category changes, the whole layout is swapped, and each layout receives the
            // same press, release, shortcut and back callbacks.
            when (uiState.remoteCategory) {
                // Category not known yet: show a loading indicator
                null -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }

                // The TV layout gets hideAds = isConnected. The projector expresses the same
                // choice as showAds = !isConnected, so with isConnected true both layouts get the
                // no-ads value.
                RemoteCategory.TV -> {
                    RemoteControlTvScreen(
                        hideAds = isConnected,
                        availableCommands = uiState.capabilities,
                        mode = uiState.mode,
                        name = uiState.name,
                        showShortcut = uiState.showCreateShortcut,
                        onBackPressed = onBackPressed,
                        onShortcut = onOpenSheet,
                        onStickCommand = onCommandRelease,
                        onCommand = onCommandPress,
                        onModeChanged = onModeChanged,
                    )
                }

                // Air conditioners have no layout here
                RemoteCategory.AC -> {
                }

                // The projector takes no mode or onModeChanged, so mode changes cannot come from
                // this layout.
                RemoteCategory.PROJECTOR -> {
                    RemoteControlProjectorScreen(
                        showAds = !isConnected,
                        availableCommands = uiState.capabilities,
                        name = uiState.name,
                        showShortcut = uiState.showCreateShortcut,
                        onBackPressed = onBackPressed,
                        onShortcut = onOpenSheet,
                        onStickCommand = onCommandRelease,
                        onCommand = onCommandPress,
                    )
                }

                // Of the five layouts, only the set-top box gets extraCommands and onExtraCommand.
                // It is also one of two, with TV, that get mode and onModeChanged. It receives
                // isConnected unchanged.
                RemoteCategory.SET_TOP_BOX -> {
                    RemoteControlSetTopBoxScreen(
                        isConnected = isConnected,
                        availableCommands = uiState.capabilities,
                        mode = uiState.mode,
                        name = uiState.name,
                        showShortcuts = uiState.showCreateShortcut,
                        extraCommands = uiState.extraCommands,
                        onBackPressed = onBackPressed,
                        onShortcut = onOpenSheet,
                        onStickCommand = onCommandRelease,
                        onCommand = onCommandPress,
                        onExtraCommand = onExtraCommand,
                        onModeChanged = onModeChanged,
                    )
                }

                // The DVD layout takes the connection flag as isFullScreen and the shortcut flag
                // as showTopBarAction.
                RemoteCategory.DVD_PLAYER -> {
                    RemoteControlDVDScreen(
                        isFullScreen = isConnected,
                        availableCommands = uiState.capabilities,
                        name = uiState.name,
                        showTopBarAction = uiState.showCreateShortcut,
                        onBackPressed = onBackPressed,
                        onShortcut = onOpenSheet,
                        onStickCommand = onCommandRelease,
                        onCommand = onCommandPress,
                    )
                }

                // The OTHER category is drawn with the AV receiver layout, which receives the same
                // inputs as the TV layout except mode and onModeChanged.
                RemoteCategory.OTHER -> {
                    RemoteControlAVReceiverScreen(
                        hideAds = isConnected,
                        availableCommands = uiState.capabilities,
                        name = uiState.name,
                        showShortcut = uiState.showCreateShortcut,
                        onBackPressed = onBackPressed,
                        onShortcut = onOpenSheet,
                        onStickCommand = onCommandRelease,
                        onCommand = onCommandPress,
                    )
                }
            }
        }
    }
}
