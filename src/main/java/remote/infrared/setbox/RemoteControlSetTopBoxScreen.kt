/*
 * Renders a set-top box remote as a stateless screen. Connection status, the command list, the
 * current control mode, the title and the extra command names all arrive as parameters, and every
 * press goes back out through a callback instead of being acted on here. Buttons for commands a
 * device may lack are enabled or shown by checking whether the command is in availableCommands.
 * The only local state is two flags that open the extra-commands sheet and the colour-keys sheet:
 * buttons inside the scaffold set them true, and each sheet's dismiss request sets its own flag
 * false. The lower area swaps between the stick, touchpad and keyboard pads according to mode, and
 * a mode change only takes effect once the caller passes a new mode back in.
 */
package remote.infrared.setbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets.ExtraCommandsBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets.RGBYBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AdsAdaptiveAnchoredBanner
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.ControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Keyboard
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.RockerButtonVertical
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.StateControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Stick
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Touchpad

import app.theme.iconRemoteBg
import app.theme.screenBackground
import app.theme.topBarTitle
import app.theme.topBarTitleStyle

/**
 * The opt-in is required by CenterAlignedTopAppBar. The mode tabs call onModeChanged but do not
 * store anything, so the screen keeps showing the old mode until the caller recomposes it with the
 * new value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteControlSetTopBoxScreen(
    isConnected: Boolean,
    availableCommands: List<RemoteCommand>,
    mode: ControlMode,
    name: String,
    showShortcuts: Boolean,
    extraCommands: List<String>,
    onBackPressed: () -> Unit,
    onShortcut: () -> Unit,
    onCommand: (RemoteCommand) -> Unit,
    onStickCommand: (RemoteCommand) -> Unit,
    onExtraCommand: (String) -> Unit,
    onModeChanged: (ControlMode) -> Unit
) {
    // Plain remember keeps this flag across recompositions but not across activity recreation, so
    // an open colour-keys sheet closes after something like a rotation.
    var rgbyExpanded by remember { mutableStateOf(false) }
    // Set true only by the extra-commands button, which is enabled only while extraCommands has
    // entries, and set false by the sheet's dismiss request.
    var extraCmdExpanded by remember { mutableStateOf(false) }

    // The scaffold's innerPadding covers the top bar and the optional bottom banner. The body
    // column applies it before its own 16 dp margin so no control sits under either bar.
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
                        style = topBarTitleStyle
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    if (showShortcuts) TextButton(onClick = onShortcut) {
                        // The shortcuts action is composed only when showShortcuts is true;
                        // otherwise the actions slot stays empty.
                        Icon(
                            painter = painterResource(R.drawable.ic_shortcuts),
                            contentDescription = null
                        )
                    }
                }
            )

        },
        bottomBar = {
            if (!isConnected && !LocalInspectionMode.current) {
                // The banner appears only while no device is connected. It is also skipped in
                // preview or inspection mode, so tooling can render the screen without it.
                AdsAdaptiveAnchoredBanner(Modifier.navigationBarsPadding())
            }
        },
        containerColor = MaterialTheme.colorScheme.screenBackground
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SpaceBetween pins power to the left edge and the extra-commands button to the right
            // edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Unlike the other command buttons, power is not checked against availableCommands
                // and always sends POWER_TOGGLE.
                ControlButton(
                    onClick = { onCommand(RemoteCommand.Power.POWER_TOGGLE) }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_power),
                        contentDescription = null
                    )
                }
                // Disabled when there are no extra command names, so the sheet cannot be opened
                // empty from here.
                ControlButton(
                    enabled = extraCommands.isNotEmpty(),
                    onClick = { extraCmdExpanded = true },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_extra_commands),
                        contentDescription = stringResource(R.string.extra_menu)
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // This row has no fillMaxWidth, so it is only as wide as its three children plus two
            // 22 dp gaps, and the parent column centres it.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(22.dp)
            ) {
                // The rocker receives the whole command list together with its own two commands,
                // so any per-direction availability check happens inside it rather than here.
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
                // Mute is enabled only when the device reports MUTE.
                ControlButton(
                    enabled = RemoteCommand.Volume.MUTE in availableCommands,
                    onClick = { onCommand(RemoteCommand.Volume.MUTE) }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_mute),
                        contentDescription = null
                    )
                }
                // Same pattern as the volume rocker, using the channel commands and the label
                // "CH".
                RockerButtonVertical(
                    modifier = Modifier,
                    availableCommands = availableCommands,
                    onCommand = onCommand,
                    upperRemoteCommand = RemoteCommand.Channel.UP,
                    lowerRemoteCommand = RemoteCommand.Channel.DOWN,
                    buttonText = "CH",
                    upperIconContentDescription = stringResource(R.string.channel_up),
                    lowerIconContentDescription = stringResource(R.string.channel_down)
                )
            }
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The colour keys button is only shown when the device supports one of them; otherwise its slot stays empty
                if (RemoteCommand.ColorButton.RED in availableCommands
                    || RemoteCommand.ColorButton.GREEN in availableCommands
                    || RemoteCommand.ColorButton.BLUE in availableCommands
                    || RemoteCommand.ColorButton.YELLOW in availableCommands
                ) {
                    ControlButton(
                        onClick = { rgbyExpanded = true }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_color_buttons),
                            contentDescription = stringResource(R.string.color_buttons)
                        )
                    }
                } else {
                    // This placeholder keeps three children in the SpaceBetween row, so the mode
                    // selector stays centred and menu stays at the right edge. Without it, the
                    // selector would move to the left edge.
                    Spacer(Modifier.size(60.dp))
                }
                // Clip comes before background so the fill is rounded. Three 52 dp buttons plus 4
                // dp padding on each side make a 164 by 60 dp pill, so the 30 dp radius is half
                // its height and both ends are fully round.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .background(MaterialTheme.colorScheme.iconRemoteBg)
                        .padding(4.dp)
                ) {
                    // The enabled flag is true only for the button whose mode matches the current
                    // one, so at most one tab is flagged. Tapping any tab, including the current
                    // one, reports that mode to the caller.
                    StateControlButton(
                        modifier = Modifier.size(52.dp),
                        enabled = mode == ControlMode.STICK,
                        onClick = { onModeChanged(ControlMode.STICK) }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_stick),
                            contentDescription = stringResource(R.string.stick)
                        )
                    }
                    StateControlButton(
                        modifier = Modifier.size(52.dp),
                        enabled = mode == ControlMode.TOUCHPAD,
                        onClick = { onModeChanged(ControlMode.TOUCHPAD) }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_touchpad),
                            contentDescription = stringResource(R.string.touchpad)
                        )
                    }
                    StateControlButton(
                        modifier = Modifier.size(52.dp),
                        enabled = mode == ControlMode.KEYBOARD,
                        onClick = { onModeChanged(ControlMode.KEYBOARD) }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_keyboard),
                            contentDescription = stringResource(R.string.keyboard)
                        )
                    }
                }
                // Menu is enabled only when the device reports MENU.
                ControlButton(
                    enabled = RemoteCommand.Menu.MENU in availableCommands,
                    onClick = { onCommand(RemoteCommand.Menu.MENU) },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_menu),
                        contentDescription = null
                    )
                }
            }
            // Below this spacer the column's remaining height goes to the pad area.
            Spacer(Modifier.height(14.dp))
            // weight(1f) gives this box all the height left after the fixed rows and spacers, and
            // the chosen pad is centred inside it.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                when (mode) {
                    // The stick gets both callbacks, which keeps stick input on its own route to
                    // the caller, apart from ordinary commands.
                    ControlMode.STICK ->
                        Stick(
                            onCommand = onCommand,
                            onStickCommand = onStickCommand
                        )

                    // aspectRatio derives the height from the width: a 328 dp wide touchpad is
                    // about 207.6 dp tall, because 328 / 1.58 ≈ 207.6.
                    ControlMode.TOUCHPAD ->
                        Touchpad(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.58f),
                            onCommand = onCommand
                        )

                    // The keyboard shows its back and exit keys only when the device reports BACK
                    // and EXIT respectively.
                    ControlMode.KEYBOARD ->
                        Keyboard(
                            showBack = RemoteCommand.Navigation.BACK in availableCommands,
                            showExit = RemoteCommand.Menu.EXIT in availableCommands,
                            onCommand = onCommand
                        )
                }
            }
        }
    }

    // Both sheets are composed after the Scaffold at the top level of this function and stay in
    // composition, while their flags decide visibility. Each chosen extra command name is passed
    // unchanged to onExtraCommand.
    ExtraCommandsBottomSheet(
        visible = extraCmdExpanded,
        extraCommands = extraCommands,
        onDismissRequest = { extraCmdExpanded = false },
        onCommand = { onExtraCommand(it) }
    )

    // The colour sheet sends through the same onCommand as the main buttons. It is given no
    // availableCommands, so it is not told which of the four colour keys the device supports.
    RGBYBottomSheet(
        visible = rgbyExpanded,
        onDismissRequest = { rgbyExpanded = false },
        onCommand = onCommand
    )
}
