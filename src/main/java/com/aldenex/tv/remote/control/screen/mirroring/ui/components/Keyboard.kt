/*
 * Draws a four-row remote keypad with digits 1–9 in three rows and a bottom row of a blank guide
 * slot, the 0 key, and either an exit or a back key. Keyboard picks the row layout from showExit,
 * then walks each row and turns every command into a text button, an icon button or a blank slot,
 * while label supplies the digit text. Every press hands its RemoteCommand to onCommand, so the
 * caller decides what happens. The composable holds no state of its own.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.api.model.RemoteCommand.Menu
import com.elrorel.remotecontrol.api.model.RemoteCommand.Navigation
import com.elrorel.remotecontrol.api.model.RemoteCommand.Numeric
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.keyLabelStyle
import app.theme.iconRemote

@Composable
fun Keyboard(
    modifier: Modifier = Modifier,
    showBack: Boolean = false,
    showExit: Boolean = false,
    onCommand: (RemoteCommand) -> Unit
) {
    // This list serves only as a membership set in the when below: any command found here is drawn
    // as a text key whose text comes from label. A digit left out of this list would fall to the
    // else branch and draw nothing.
    val numeric = listOf(
        Numeric.NUM_1, Numeric.NUM_2, Numeric.NUM_3,
        Numeric.NUM_4, Numeric.NUM_5, Numeric.NUM_6,
        Numeric.NUM_7, Numeric.NUM_8, Numeric.NUM_9,
        Numeric.NUM_0
    )

    // The last row ends with EXIT when it can be shown, otherwise with BACK.
    val rows = if (showExit) {
        // Twelve commands in four rows of three. The bottom row's first slot is GUIDE, which is
        // always drawn as a blank spacer.
        listOf(
            listOf(Numeric.NUM_1, Numeric.NUM_2, Numeric.NUM_3),
            listOf(Numeric.NUM_4, Numeric.NUM_5, Numeric.NUM_6),
            listOf(Numeric.NUM_7, Numeric.NUM_8, Numeric.NUM_9),
            listOf(Menu.GUIDE, Numeric.NUM_0, Menu.EXIT)
        )
    } else {
        listOf(
            listOf(Numeric.NUM_1, Numeric.NUM_2, Numeric.NUM_3),
            listOf(Numeric.NUM_4, Numeric.NUM_5, Numeric.NUM_6),
            listOf(Numeric.NUM_7, Numeric.NUM_8, Numeric.NUM_9),
            listOf(Menu.GUIDE, Numeric.NUM_0, Navigation.BACK)
        )
    }

    // Rows are stacked 14 dp apart and centered horizontally, so rows of equal width line up as a
    // grid.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        rows.forEach { row ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The numeric check is tried first, then EXIT, BACK and GUIDE. Any other command
                // reaches else, adds nothing and leaves the row one item shorter.
                row.forEach { cmd ->
                    when (cmd) {
                        in numeric -> ControlButton(
                            onClick = { onCommand(cmd) }
                        ) {
                            // Only commands in numeric reach this branch, so label returns a
                            // single digit here.
                            Text(
                                text = label(cmd),
                                color = MaterialTheme.colorScheme.iconRemote,
                                style = keyLabelStyle
                            )
                        }

                        Menu.EXIT -> {
                            if (showExit) {
                                // The exit drawable is tinted with the theme's iconRemote color so
                                // it matches the digit labels.
                                ControlButton(
                                    onClick = { onCommand(cmd) },
                                    iconContent = {
                                        Image(
                                            painter =  painterResource(R.drawable.b_exit),
                                            contentDescription = null,
                                            colorFilter = ColorFilter.tint(
                                                MaterialTheme.colorScheme.iconRemote
                                            )
                                        )
                                    }
                                )
                            } else {
                                Spacer(Modifier.size(60.dp))
                            }
                        }

                        // BACK appears only in the layout without EXIT, and showBack then decides
                        // between a button and a blank slot. For example, showExit=false and
                        // showBack=false give a bottom row of blank, 0, blank.
                        Navigation.BACK -> {
                            if (showBack) {
                                ControlButton(
                                    onClick = { onCommand(cmd) },
                                    iconContent = {
                                        Image(
                                            painter = painterResource(R.drawable.b_toback),
                                            contentDescription = null,
                                            colorFilter = ColorFilter.tint(
                                                MaterialTheme.colorScheme.iconRemote
                                            )
                                        )
                                    }

                                )
                            } else {
                                // The 60 dp spacer holds the slot so the row still has three items
                                // and 0 stays second in it.
                                Spacer(Modifier.size(60.dp))
                            }
                        }

                        // GUIDE is never clickable. It only reserves the left slot of the bottom
                        // row.
                        Menu.GUIDE -> Spacer(Modifier.size(60.dp))
                        else -> {}
                    }

                }
            }
        }
    }
}

/**
 * Maps the ten digit commands to their one-character text. Any other command gives an empty
 * string, so a non-digit passed here shows no label.
 */
fun label(remoteCommand: RemoteCommand): String = when (remoteCommand) {
    Numeric.NUM_1 -> "1"
    Numeric.NUM_2 -> "2"
    Numeric.NUM_3 -> "3"
    Numeric.NUM_4 -> "4"
    Numeric.NUM_5 -> "5"
    Numeric.NUM_6 -> "6"
    Numeric.NUM_7 -> "7"
    Numeric.NUM_8 -> "8"
    Numeric.NUM_9 -> "9"
    Numeric.NUM_0 -> "0"
    else -> ""
}
