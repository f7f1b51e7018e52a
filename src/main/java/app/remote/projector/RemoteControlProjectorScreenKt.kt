/*
 * Draws a projector remote screen as a stateless Compose function: the device name, flags and
 * supported command list come in as parameters, and every tap leaves through one of the callbacks.
 * A Scaffold holds a top bar with a back button and an optional shortcut button, an optional ad
 * banner at the bottom, and a column of controls. Most controls are enabled by checking whether
 * availableCommands contains their command, so the caller must recompose with a new list for them
 * to change. Stick events go through a local wrapper that forwards them to onStickCommand and then
 * logs them.
 */
package app.remote.projector

import android.util.Log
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AdsAdaptiveAnchoredBanner
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.BorderedControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.ControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.RockerButtonVertical
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Stick
import app.theme.bg
import app.theme.text
import app.theme.topBarTitleStyle

/**
 * Holds no remembered state, so calling it again with the same arguments draws the same screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteControlProjectorScreen(
    showAds: Boolean,
    availableCommands: List<RemoteCommand>,
    name: String,
    showShortcut: Boolean,
    onBackPressed: () -> Unit,
    onShortcut: () -> Unit,
    onCommand: (RemoteCommand) -> Unit,
    onStickCommand: (RemoteCommand) -> Unit,
) {
    // The title sets softWrap to false, so a long name stays on one line and is cut with an
    // ellipsis, and maxLines 2 only matters for names that contain a line break.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.bg,
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        name,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        style = topBarTitleStyle,
                        color = MaterialTheme.colorScheme.text,
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackPressed, content = ProjectorScreenComposables.backButtonContent)
                },
                actions = {
                    if (showShortcut) {
                        // Added only when showShortcut is true; otherwise the actions slot stays
                        // empty and the title keeps the space.
                        TextButton(
                            onClick = onShortcut,
                            content = ProjectorScreenComposables.shortcutLabelContent
                        )
                    }
                }
            )
        },
        bottomBar = {
            if (showAds && !LocalInspectionMode.current) {
                // Skipped while LocalInspectionMode is true, as in a Compose preview, so previews
                // draw without loading an ad; systemBarsPadding keeps the banner clear of the
                // navigation bar.
                AdsAdaptiveAnchoredBanner(modifier = Modifier.systemBarsPadding())
            }
        },
        content = {
            val onStickCommandInternal: (RemoteCommand) -> Unit = {
                onStickCommand(it)
                Log.d("TESTTT", "onStickCommand $it")
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues = it)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // SpaceBetween pushes power to the left edge and menu to the right edge of the
                // full-width row.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Unlike the other buttons, no enabled value is passed here, so this screen
                    // does not check availableCommands before sending POWER_TOGGLE.
                    BorderedControlButton(
                        onClick = { onCommand.invoke(RemoteCommand.Power.POWER_TOGGLE) },
                        content = ProjectorScreenComposables.powerButtonContent
                    )

                    // Disabled when MENU is missing from availableCommands; with an empty list,
                    // for example, this button cannot be tapped.
                    ControlButton(
                        enabled = availableCommands.contains(RemoteCommand.Menu.MENU),
                        onClick = { onCommand.invoke(RemoteCommand.Menu.MENU) },
                        iconContent = ProjectorScreenComposables.extraMenuButtonContent
                    )
                }

                Spacer(Modifier.height(12.dp))

                // weight(1f) gives the stick whatever height is left after the fixed rows and
                // spacers, so it shrinks on short screens instead of pushing the rockers off.
                Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                    // Receives both the raw onCommand and the wrapper, which calls onStickCommand
                    // before writing a debug log line.
                    Stick(onCommand, onStickCommandInternal)
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Gets the whole availableCommands list and the up/down pair rather than
                    // ready-made flags; the string resources supply spoken descriptions, while the
                    // visible VOL label is hard-coded.
                    RockerButtonVertical(
                        modifier = Modifier,
                        availableCommands = availableCommands,
                        onCommand = onCommand,
                        upperRemoteCommand = RemoteCommand.Volume.UP,
                        lowerRemoteCommand = RemoteCommand.Volume.DOWN,
                        buttonText = "VOL",
                        upperIconContentDescription = stringResource(R.string.volume_up),
                        lowerIconContentDescription = stringResource(R.string.volume_down)
                    )

                    // Enabled only when MUTE is in availableCommands, the same check used for the
                    // menu button.
                    ControlButton(
                        enabled = availableCommands.contains(RemoteCommand.Volume.MUTE),
                        onClick = { onCommand.invoke(RemoteCommand.Volume.MUTE) },
                        iconContent = ProjectorScreenComposables.muteButtonContent
                    )

                    // Built the same way as the volume rocker, with the paging commands and PAGE
                    // label.
                    RockerButtonVertical(
                        modifier = Modifier,
                        availableCommands = availableCommands,
                        onCommand = onCommand,
                        upperRemoteCommand = RemoteCommand.Paging.PAGE_UP,
                        lowerRemoteCommand = RemoteCommand.Paging.PAGE_DOWN,
                        buttonText = "PAGE",
                        upperIconContentDescription = stringResource(R.string.page_up),
                        lowerIconContentDescription = stringResource(R.string.page_down)
                    )
                }

                // A fixed 52 dp gap keeps the rockers above the bottom bar however much height the
                // stick takes.
                Spacer(Modifier.height(52.dp))
            }
        },
    )
}
