/*
 * Two composables draw a pill-shaped rocker control that sends one of two remote commands through
 * onCommand, with a text label between two ControlButtons. The horizontal variant puts a minus
 * icon on the left and a plus icon on the right; the vertical variant puts plus on top and minus
 * below. Each button is enabled only when its command appears in availableCommands, so an empty
 * list disables both.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.iconRemote
import app.theme.iconRemoteBg
import app.theme.AppTypography
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.R

/**
 * Here modifier has no default, so every caller must pass one. The icons are fixed as minus on the
 * left and plus on the right, whatever commands are passed; only the content descriptions vary.
 */
@Composable
fun RockerButtonHorizontal(
    modifier: Modifier,
    availableCommands: List<RemoteCommand>,
    onCommand: (RemoteCommand) -> Unit,
    leftRemoteCommand: RemoteCommand, rightRemoteCommand: RemoteCommand,
    buttonText: String,
    leftIconContentDescription: String,
    rightIconContentDescription: String,
) {
    // The clip comes before background so the fill takes the 30.dp rounded shape. Padding comes
    // after it, so the 6.dp inset sits inside the coloured area rather than outside it.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.iconRemoteBg)
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // sub
        ControlButton(
            enabled = availableCommands.contains(leftRemoteCommand),
            onClick = {
                onCommand(leftRemoteCommand)
            },
        ) {
            // The drawable is fixed, while the caller supplies the accessibility text for the left
            // button.
            Icon(
                painter = painterResource(R.drawable.ic_minus),
                contentDescription = leftIconContentDescription
            )

        }
        // The label is plain text with no click handling; only the two buttons send commands.
        Text(
            style = AppTypography.labelStyle,
            text = buttonText,
            color = MaterialTheme.colorScheme.iconRemote
        )
        // add
        ControlButton(
            enabled = availableCommands.contains(rightRemoteCommand),
            onClick = {
                onCommand(rightRemoteCommand)
            },
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = rightIconContentDescription
            )
        }
    }
}

/**
 * Here buttonHeight defaults to 60.dp and is passed as size to both buttons. The horizontal
 * variant passes no size, so ControlButton's own default applies there.
 */
@Composable
fun RockerButtonVertical(
    modifier: Modifier = Modifier,
    availableCommands: List<RemoteCommand>,
    onCommand: (RemoteCommand) -> Unit,
    upperRemoteCommand: RemoteCommand, lowerRemoteCommand: RemoteCommand, buttonText: String,
    upperIconContentDescription: String, lowerIconContentDescription: String,
    buttonHeight: Dp = 60.dp,
) {
    // The same clip, then background, then padding order applies here, but the 6.dp inset is
    // vertical to match the column.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.iconRemoteBg)
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // add
        ControlButton(
            enabled = availableCommands.contains(upperRemoteCommand),
            onClick = {
                onCommand(upperRemoteCommand)
            },
            size = buttonHeight
        ) {
            // The upper button shows plus, mirroring the horizontal variant's right side.
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = upperIconContentDescription
            )
        }

        Text(
            style = AppTypography.labelStyle,
            text = buttonText, color = MaterialTheme.colorScheme.iconRemote
        )
        // sub
        ControlButton(
            enabled = availableCommands.contains(lowerRemoteCommand),
            onClick = {
                onCommand(lowerRemoteCommand)
            },
            size = buttonHeight,
        ) {
            // The lower button shows minus, so with a 60.dp buttonHeight both buttons match in
            // height.
            Icon(
                painter = painterResource(R.drawable.ic_minus),
                contentDescription = lowerIconContentDescription
            )
        }
    }
}
