/*
 * Draws a TV remote screen and sends each button press upward as a RemoteCommand through
 * callbacks. Except for whether the color-key sheet is open, every value it shows comes from its
 * parameters. Single command buttons are enabled by whether their command is in availableCommands.
 * The mode selector only reports a ControlMode through onModeChanged, and the caller must pass
 * that mode back as `mode` before the lower pad switches between stick, touchpad and keyboard.
 */
package remote.infrared.tv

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.filled.Gamepad
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.TouchApp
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets.RGBYBottomSheet
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AdsAdaptiveAnchoredBanner
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.BorderedControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.ControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Keyboard
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.RockerButtonVertical
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.StateControlButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Stick
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.Touchpad

import app.theme.iconRemoteBg
import app.theme.screenBackground
import app.theme.topBarTitle
import app.theme.toolbarTitleStyle

/**
 * Builds the screen entirely from its arguments. The screen changes when the caller supplies a new
 * mode, name, command list or shortcut flag, because the screen never changes these values itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteControlTvScreen(
    hideAds: Boolean,
    availableCommands: List<RemoteCommand>,
    mode: ControlMode,
    name: String,
    showShortcut: Boolean,
    onBackPressed: () -> Unit,
    onShortcut: () -> Unit,
    onCommand: (RemoteCommand) -> Unit,
    onStickCommand: (RemoteCommand) -> Unit,
    onModeChanged: (ControlMode) -> Unit
) {
    // Holds whether the color-key sheet is open. The palette button sets it to true, and the
    // sheet's dismiss callback sets it back to false. Because it uses plain remember, it survives
    // recomposition but is reset to false if this composable leaves the composition and comes
    // back.
    var isSheetVisible by remember { mutableStateOf(false) }

    // Scaffold passes paddingValues to the body so the button column is laid out between the top
    // bar and the bottom banner. When the banner is hidden, the bottom padding shrinks to match.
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
                        style = toolbarTitleStyle
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (showShortcut) {
                        // The add action appears only while showShortcut is true. Otherwise the
                        // actions slot stays empty and the title keeps the full centered width.
                        TextButton(onClick = onShortcut) {
                            Icon(Icons.Filled.Add, contentDescription = null)
                        }
                    }
                }
            )
        },
        bottomBar = {
            // No banner in previews
            val showBanner = !hideAds && !LocalInspectionMode.current
            if (showBanner) {
                // navigationBarsPadding lifts the banner above the system navigation bar, so
                // gesture or button navigation does not cover it.
                AdsAdaptiveAnchoredBanner(
                    modifier = Modifier.navigationBarsPadding()
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.screenBackground
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With SpaceBetween, power sits at the start edge and source at the end edge of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // For example, with availableCommands = [Volume.UP], this still sends POWER_TOGGLE
                // while SOURCE, MUTE and MENU are disabled.
                BorderedControlButton(
                    onClick = { onCommand(RemoteCommand.Power.POWER_TOGGLE) },
                    content = { Icon(Icons.Filled.PowerSettingsNew, contentDescription = null) }
                )

                // `in` is List.contains, so the button is enabled only when an element equal to
                // Misc.SOURCE appears in the list. With an empty list, it is disabled.
                ControlButton(
                    enabled = RemoteCommand.Misc.SOURCE in availableCommands,
                    onClick = { onCommand(RemoteCommand.Misc.SOURCE) },
                    iconContent = { Icon(Icons.Filled.Autorenew, contentDescription = null) }
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // This row has no width modifier, so it wraps its content and the Column's
            // CenterHorizontally alignment centers it. The spacing puts 22dp between the volume
            // rocker, mute and the channel rocker.
            Row(
                horizontalArrangement = Arrangement.spacedBy(22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The rockers receive availableCommands and check their own pair; the single
                // buttons are enabled when their command is in it, power always.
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

                // Mute sits between the two rockers and follows the same membership check as
                // source and menu.
                ControlButton(
                    enabled = RemoteCommand.Volume.MUTE in availableCommands,
                    onClick = { onCommand(RemoteCommand.Volume.MUTE) },
                    iconContent = { Icon(Icons.AutoMirrored.Filled.VolumeOff, contentDescription = null) }
                )

                // The channel rocker is built the same way as the volume one, with only its
                // command pair, label and descriptions swapped.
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

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The palette button has no enabled argument and sends no command. It only opens
                // the sheet, which receives onCommand itself.
                ControlButton(
                    onClick = { isSheetVisible = true },
                    iconContent = { Icon(Icons.Filled.Palette, contentDescription = null) }
                )

                // clip comes before background so the fill takes the rounded 30dp shape. padding
                // comes after background so the 4dp gap lies inside the colored pill around the
                // three mode buttons.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .background(MaterialTheme.colorScheme.iconRemoteBg)
                        .padding(4.dp)
                ) {
                    // `enabled` is true for exactly one of the three buttons, the one that matches
                    // the current mode. Pressing a button only calls onModeChanged, so the
                    // highlight moves when the caller passes the new mode back.
                    StateControlButton(
                        modifier = Modifier.size(52.dp),
                        enabled = mode == ControlMode.STICK,
                        onClick = { onModeChanged(ControlMode.STICK) },
                        iconContent = { Icon(Icons.Filled.Gamepad, contentDescription = stringResource(R.string.stick)) }
                    )

                    StateControlButton(
                        modifier = Modifier.size(52.dp),
                        enabled = mode == ControlMode.TOUCHPAD,
                        onClick = { onModeChanged(ControlMode.TOUCHPAD) },
                        iconContent = { Icon(Icons.Filled.TouchApp, contentDescription = stringResource(R.string.touchpad)) }
                    )

                    StateControlButton(
                        modifier = Modifier.size(52.dp),
                        enabled = mode == ControlMode.KEYBOARD,
                        onClick = { onModeChanged(ControlMode.KEYBOARD) },
                        iconContent = { Icon(Icons.Filled.Keyboard, contentDescription = stringResource(R.string.keyboard)) }
                    )
                }

                // Menu follows the same rule as source: it is enabled only when Menu.MENU is in
                // availableCommands.
                ControlButton(
                    enabled = RemoteCommand.Menu.MENU in availableCommands,
                    onClick = { onCommand(RemoteCommand.Menu.MENU) },
                    iconContent = { Icon(Icons.Filled.Menu, contentDescription = null) }
                )
            }

            Spacer(modifier = Modifier.height(14.dp))

            // weight(1f) gives this box all the vertical space left after the fixed rows and the
            // 12, 12 and 14dp spacers. The active pad is centered inside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Only the branch for the current mode is composed. Switching modes removes the
                // previous pad from the composition along with any state it remembered.
                when (mode) {
                    ControlMode.STICK -> {
                        // The stick gets both callbacks, so it can send some commands through
                        // onCommand and others through the separate onStickCommand.
                        Stick(
                            onCommand = onCommand,
                            onStickCommand = onStickCommand
                        )
                    }
                    ControlMode.TOUCHPAD -> {
                        // With fillMaxWidth, aspectRatio makes the height width / 1.58. For
                        // example, a 316dp wide pad is 200dp tall, within the space the box
                        // allows.
                        Touchpad(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.58f),
                            onCommand = onCommand,
                        )
                    }
                    ControlMode.KEYBOARD -> {
                        // The keyboard gets a plain Modifier and false positionally, and only
                        // onCommand as a callback.
                        Keyboard(
                            Modifier,
                            false,
                            onCommand = onCommand
                        )
                    }
                }
            }
        }
    }

    // The sheet is placed after the Scaffold, in the same composable, rather than inside its
    // layout. It is driven only by isSheetVisible, and dismissing it writes false back so the
    // palette button can open it again.
    RGBYBottomSheet(
        visible = isSheetVisible,
        onDismissRequest = { isSheetVisible = false },
        onCommand = onCommand
    )
}
