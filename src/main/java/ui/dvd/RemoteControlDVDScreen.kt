/*
 * Draws a stateless Compose screen for a DVD remote. It has a top bar with the device name, a back
 * button and an optional shortcut button, a banner at the bottom that can be hidden, and a column
 * of control rows in between. The screen keeps no state. Every tap goes out through the callbacks,
 * and most buttons send one fixed RemoteCommand to onCommand. Each ControlButton is enabled only
 * when its command is in availableCommands, so the caller picks the active controls by what it
 * puts in that list.
 */
package ui.dvd

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AdsAdaptiveAnchoredBanner
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.ControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.BorderedControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.RockerButtonHorizontal
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Stick
import app.theme.toolbarTitleStyle
import app.theme.screenBackground
import app.theme.topBarTitle

/**
 * isFullScreen and the preview check together decide whether the banner is composed. name fills
 * the title, and showTopBarAction decides whether the shortcut button exists. onStickCommand is
 * reached only through the lambda handed to Stick. The other command callbacks go to onCommand.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteControlDVDScreen(
    isFullScreen: Boolean,
    availableCommands: List<RemoteCommand>,
    name: String,
    showTopBarAction: Boolean,
    onBackPressed: () -> Unit,
    onShortcut: () -> Unit,
    onCommand: (RemoteCommand) -> Unit,
    onStickCommand: (RemoteCommand) -> Unit,
) {
    // Scaffold works out paddingValues from the top and bottom bars. The content column applies
    // those first and then its own 16dp, so the controls never sit under either bar. This holds
    // whether or not the banner is shown.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = name,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.topBarTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = toolbarTitleStyle,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        // A null contentDescription marks these icons as decorative, so
                        // accessibility services get no label for any button on this screen.
                        Icon(painterResource(R.drawable.ic_back), contentDescription = null)
                    }
                },
                actions = {
                    if (showTopBarAction) {
                        // When showTopBarAction is false the actions slot stays empty, and
                        // onShortcut can never be called.
                        TextButton(onClick = onShortcut) {
                            Icon(painterResource(R.drawable.ic_shortcut), contentDescription = null)
                        }
                    }
                },
            )
        },
        bottomBar = {
            // The banner is hidden in full screen mode and in layout previews
            if (!isFullScreen && !LocalInspectionMode.current) {
                // systemBarsPadding insets the banner by the system bar sizes, so it is not drawn
                // under the navigation bar.
                AdsAdaptiveAnchoredBanner(Modifier.systemBarsPadding())
            }
        },
        containerColor = MaterialTheme.colorScheme.screenBackground,
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The top row holds power, eject, mute and menu. SpaceAround gives the space around
            // the four buttons in equal shares across the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                // Power is sent as POWER_TOGGLE and is not checked against availableCommands,
                // unlike the ControlButtons.
                BorderedControlButton(onClick = { onCommand(RemoteCommand.Power.POWER_TOGGLE) }) {
                    Icon(painterResource(R.drawable.ic_power), contentDescription = null)
                }
                // Each enabled flag is a contains check on the list, run again on every
                // recomposition. An empty list disables every ControlButton on the screen.
                // Duplicate entries change nothing.
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Recorder.EJECT),
                    onClick = { onCommand(RemoteCommand.Recorder.EJECT) },
                ) {
                    Icon(painterResource(R.drawable.ic_eject), contentDescription = null)
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Volume.MUTE),
                    onClick = { onCommand(RemoteCommand.Volume.MUTE) },
                ) {
                    Icon(painterResource(R.drawable.ic_mute), contentDescription = null)
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Menu.MENU),
                    onClick = { onCommand(RemoteCommand.Menu.MENU) },
                ) {
                    Icon(painterResource(R.drawable.ic_menu), contentDescription = null)
                }
            }
            Spacer(Modifier.height(36.dp))
            // This row has no fillMaxWidth, so it wraps its three buttons with 36dp between each
            // pair. The column's CenterHorizontally then centres the row.
            Row(
                horizontalArrangement = Arrangement.spacedBy(36.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.STOP),
                    onClick = { onCommand(RemoteCommand.Playback.STOP) },
                ) {
                    Icon(painterResource(R.drawable.ic_stop), contentDescription = null)
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.PLAY),
                    onClick = { onCommand(RemoteCommand.Playback.PLAY) },
                ) {
                    Icon(painterResource(R.drawable.ic_play), contentDescription = null)
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.PAUSE),
                    onClick = { onCommand(RemoteCommand.Playback.PAUSE) },
                ) {
                    Icon(painterResource(R.drawable.ic_pause), contentDescription = null)
                }
            }
            Spacer(Modifier.height(36.dp))
            // The arguments are positional: the modifier, the full command list, onCommand,
            // Volume.DOWN, Volume.UP, a literal label, and two localized strings read here with
            // stringResource.
            RockerButtonHorizontal(
                Modifier,
                availableCommands,
                onCommand,
                RemoteCommand.Volume.DOWN,
                RemoteCommand.Volume.UP,
                "VOL",
                stringResource(R.string.volume_down),
                stringResource(R.string.volume_up),
            )
            Spacer(Modifier.height(8.dp))
            // weight(1f) gives this Box whatever height is left after the other children are
            // measured, so the stick area grows or shrinks with the screen. Because a weighted
            // child takes up the leftover space, the column's SpaceAround has no spare height left
            // to spread.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Stick gets onCommand directly and a wrapper lambda that forwards each command to
                // onStickCommand, so it has two separate ways to report commands.
                Stick(onCommand, { onStickCommand(it) })
            }
            Spacer(Modifier.height(8.dp))
            // SpaceBetween pins previous-track to the left edge and next-track to the right edge.
            // Rewind and fast-forward share the space in the middle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The four track and seek buttons are gated on availableCommands in the same way
                // as the other ControlButtons, each by its own Playback command.
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.PREVIOUS_TRACK),
                    onClick = { onCommand(RemoteCommand.Playback.PREVIOUS_TRACK) },
                ) {
                    Icon(painterResource(R.drawable.ic_previous_track), contentDescription = null)
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.REWIND),
                    onClick = { onCommand(RemoteCommand.Playback.REWIND) },
                ) {
                    Icon(painterResource(R.drawable.ic_rewind), contentDescription = null)
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.FAST_FORWARD),
                    onClick = { onCommand(RemoteCommand.Playback.FAST_FORWARD) },
                ) {
                    Icon(painterResource(R.drawable.ic_fast_forward), contentDescription = null)
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.NEXT_TRACK),
                    onClick = { onCommand(RemoteCommand.Playback.NEXT_TRACK) },
                ) {
                    Icon(painterResource(R.drawable.ic_next_track), contentDescription = null)
                }
            }
        }
    }
}
