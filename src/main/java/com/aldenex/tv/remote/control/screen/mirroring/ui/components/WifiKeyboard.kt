/*
 * Draws a four-row phone-style keypad as a centered column of rows and sends each pressed key's
 * command to onCommand. The key grid is fixed: digits 1 to 9 fill three rows, and the last row
 * holds dash, 0 and OK. Digit keys are always drawn. Dash and OK are drawn only when the
 * capabilities set supports them. Otherwise a 60dp spacer takes their place, so every row keeps
 * three items.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.api.model.RemoteCommand.Misc
import com.elrorel.remotecontrol.api.model.RemoteCommand.Navigation
import com.elrorel.remotecontrol.api.model.RemoteCommand.Numeric
import kotlinx.collections.immutable.ImmutableSet
import app.theme.iconRemote
import app.theme.keyLabelStyle

/**
 * Full numeric keypad: 1-9, dash (if supported), 0, and ok (if supported).
 * Missing-capability dash/ok slots hold spacing.
 */
@Composable
fun WifiKeyboard(
    capabilities: ImmutableSet<RemoteCommand>,
    onCommand: (RemoteCommand) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember has no keys, so the grid is built once and reused across recompositions. It never
    // depends on capabilities.
    val rows = remember {
        listOf(
            listOf(Numeric.NUM_1, Numeric.NUM_2, Numeric.NUM_3),
            listOf(Numeric.NUM_4, Numeric.NUM_5, Numeric.NUM_6),
            listOf(Numeric.NUM_7, Numeric.NUM_8, Numeric.NUM_9),
            listOf(Misc.DASH, Numeric.NUM_0, Navigation.OK)
        )
    }
    // Both flags are recomputed on each recomposition, so a new capabilities set shows or hides
    // dash and OK without rebuilding the grid.
    val hasDash = isCommandSupported(capabilities, Misc.DASH)
    val hasOk = isCommandSupported(capabilities, Navigation.OK)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        rows.forEach { cmds ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                cmds.forEach { cmd ->
                    when (cmd) {
                        // Digits skip any capability check and call onCommand directly with their
                        // own Text label, so they appear whatever the set contains.
                        Numeric.NUM_1, Numeric.NUM_2, Numeric.NUM_3,
                        Numeric.NUM_4, Numeric.NUM_5, Numeric.NUM_6,
                        Numeric.NUM_7, Numeric.NUM_8, Numeric.NUM_9,
                        Numeric.NUM_0 -> {
                            ControlButton(onClick = { onCommand(cmd) }) {
                                Text(
                                    text = cmd.commandLabel(),
                                    color = MaterialTheme.colorScheme.iconRemote,
                                    style = keyLabelStyle
                                )
                            }
                        }
                        Misc.DASH -> {
                            if (hasDash) {
                                // Dash passes an explicit label to the capability-aware
                                // ControlButton overload, while OK passes none.
                                ControlButton(Misc.DASH, capabilities, onCommand, label = "\u2014")
                            } else {
                                // The spacer keeps the slot filled, so 0 stays in the middle
                                // position of the bottom row even when dash is missing.
                                Spacer(Modifier.size(60.dp))
                            }
                        }
                        Navigation.OK -> {
                            if (hasOk) {
                                ControlButton(Navigation.OK, capabilities, onCommand)
                            } else {
                                Spacer(Modifier.size(60.dp))
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
