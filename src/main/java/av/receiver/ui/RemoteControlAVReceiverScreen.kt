/*
 * Draws a stateless remote-control screen for an AV receiver, turning each press into a
 * RemoteCommand handed to the caller's callbacks rather than sending anything itself. Most buttons
 * compute their enabled flag by checking whether their command is in availableCommands, so an
 * empty list gives false to every ControlButton, while the power button and the stick take no such
 * flag. Layout runs top to bottom: power and menu, three rockers, play controls, the stick filling
 * leftover height, then track and seek buttons. Name, shortcut visibility and ad hiding are plain
 * parameters, re-read on every recomposition.
 */
package av.receiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.bg
import app.theme.text
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AdsAdaptiveAnchoredBanner
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.BorderedControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.ControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.RockerButtonVertical
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Stick

/**
 * Holds no state of its own, so the caller must pass a new availableCommands list or name to
 * change what is shown. onCommand receives every button press, while onStickCommand is used only
 * by passing it to Stick together with onCommand.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteControlAVReceiverScreen(
    hideAds: Boolean,
    availableCommands: List<RemoteCommand>,
    name: String,
    showShortcut: Boolean,
    onBackPressed: () -> Unit,
    onShortcut: () -> Unit,
    onCommand: (RemoteCommand) -> Unit,
    onStickCommand: (RemoteCommand) -> Unit,
) {
    // The Scaffold measures the top bar and bottom banner and passes their sizes to the content
    // lambda as paddingValues, which the Column applies before its own 16.dp so no control sits
    // under either bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = name,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.title,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        // The back icon only draws; the click is handled by the surrounding
                        // IconButton, which calls onBackPressed directly.
                        Icon(
                            painter = painterResource(R.drawable.chevron_left),
                            contentDescription = "Back",
                            tint = MaterialTheme.colorScheme.text,
                        )
                    }
                },
                actions = {
                    if (showShortcut) {
                        // The shortcut button exists only while showShortcut is true; when false,
                        // the actions slot is empty and onShortcut can never be called from this
                        // screen.
                        Button(onClick = onShortcut) {
                            Icon(
                                painter = painterResource(R.drawable.ic_shortcut),
                                contentDescription = "Shortcut",
                                tint = MaterialTheme.colorScheme.text,
                            )
                        }
                    }
                },
            )
        },
        bottomBar = {
            if (!hideAds && !LocalInspectionMode.current) {
                // Skipped when hideAds is true and also whenever LocalInspectionMode is true, as
                // in a layout preview, so no ad is drawn there; navigationBarsPadding keeps the
                // banner above the system navigation bar.
                AdsAdaptiveAnchoredBanner(
                    modifier = Modifier.navigationBarsPadding(),
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.bg,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Power and Menu
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Unlike the other buttons, power is not checked against availableCommands, so
                // POWER_TOGGLE is offered even when the list is empty or omits it.
                BorderedControlButton(onClick = {
                    onCommand(RemoteCommand.Power.POWER_TOGGLE)
                }) {
                    Icon(
                        painter = painterResource(R.drawable.power),
                        contentDescription = null,
                    )
                }
                // enabled comes from a linear contains check on the list during each
                // recomposition; a duplicate entry in the list changes nothing, and a missing MENU
                // gives false here.
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Menu.MENU),
                    onClick = {
                        onCommand(RemoteCommand.Menu.MENU)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.panel),
                        contentDescription = null,
                    )
                }
            }
            // Fixed gaps between rows are 16.dp here and 8.dp below; only the stick box further
            // down grows or shrinks with screen height.
            Spacer(modifier = Modifier.height(16.dp))
            // This row has no fillMaxWidth, so it is only as wide as its three rockers plus two
            // 36.dp gaps, and the Column's CenterHorizontally alignment centres it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(36.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each rocker receives the whole availableCommands list together with its own up
                // and down pair, so any check on those two commands happens inside
                // RockerButtonVertical; the text labels are literals while the icon descriptions
                // come from string resources.
                RockerButtonVertical(
                    availableCommands = availableCommands,
                    onCommand = onCommand,
                    upperRemoteCommand = RemoteCommand.Audio.BASS_UP,
                    lowerRemoteCommand = RemoteCommand.Audio.BASS_DOWN,
                    buttonText = "BASS",
                    upperIconContentDescription = stringResource(R.string.bass_up),
                    lowerIconContentDescription = stringResource(R.string.bass_down),
                )
                RockerButtonVertical(
                    availableCommands = availableCommands,
                    onCommand = onCommand,
                    upperRemoteCommand = RemoteCommand.Audio.TREBLE_UP,
                    lowerRemoteCommand = RemoteCommand.Audio.TREBLE_DOWN,
                    buttonText = "TRL",
                    upperIconContentDescription = stringResource(R.string.treble_up),
                    lowerIconContentDescription = stringResource(R.string.treble_down),
                )
                // Volume goes through the same onCommand callback as bass and treble, so the
                // caller tells them apart only by the RemoteCommand value.
                RockerButtonVertical(
                    availableCommands = availableCommands,
                    onCommand = onCommand,
                    upperRemoteCommand = RemoteCommand.Volume.UP,
                    lowerRemoteCommand = RemoteCommand.Volume.DOWN,
                    buttonText = "VOL",
                    upperIconContentDescription = stringResource(R.string.volume_up),
                    lowerIconContentDescription = stringResource(R.string.volume_down),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(36.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Play, pause and stop are separate commands, each enabled on its own; for
                // example, a list holding PLAY but not PAUSE gives true to the play button and
                // false to the pause button.
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.PLAY),
                    onClick = {
                        onCommand(RemoteCommand.Playback.PLAY)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.play),
                        contentDescription = null,
                    )
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.PAUSE),
                    onClick = {
                        onCommand(RemoteCommand.Playback.PAUSE)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.pause),
                        contentDescription = null,
                    )
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.STOP),
                    onClick = {
                        onCommand(RemoteCommand.Playback.STOP)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.stop),
                        contentDescription = null,
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // weight(1f) inside the Column gives this box whatever height is left after the fixed
            // rows and spacers, so on a short screen the stick area shrinks first while the other
            // rows keep their size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Stick gets both callbacks positionally in the order onCommand, onStickCommand,
                // so swapping the parameter order in Stick's signature would silently route
                // commands to the wrong callback.
                Stick(onCommand, onStickCommand)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This bottom row fills the width and centres its four buttons with no spacing
                // set, unlike the 36.dp gaps used in the rows above.
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.PREVIOUS_TRACK),
                    onClick = {
                        onCommand(RemoteCommand.Playback.PREVIOUS_TRACK)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.previous),
                        contentDescription = null,
                    )
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.REWIND),
                    onClick = {
                        onCommand(RemoteCommand.Playback.REWIND)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.backward),
                        contentDescription = null,
                    )
                }
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.FAST_FORWARD),
                    onClick = {
                        onCommand(RemoteCommand.Playback.FAST_FORWARD)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.forward),
                        contentDescription = null,
                    )
                }
                // NEXT_TRACK is enabled independently of PREVIOUS_TRACK, so a device that reports
                // only one of them shows only that side of the pair as enabled.
                ControlButton(
                    enabled = availableCommands.contains(RemoteCommand.Playback.NEXT_TRACK),
                    onClick = {
                        onCommand(RemoteCommand.Playback.NEXT_TRACK)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.next),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
