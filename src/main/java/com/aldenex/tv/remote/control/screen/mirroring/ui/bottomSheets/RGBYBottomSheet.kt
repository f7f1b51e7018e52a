package com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.labelTextStyle
import com.elrorel.remotecontrol.api.model.RemoteCommand

/**
 * The colour keys (red, green, yellow, blue) in a bottom sheet; a key sends its command and the
 * sheet stays open for the next.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RGBYBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onCommand: (RemoteCommand) -> Unit,
) {
    if (!visible) return
    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            COLOURS.forEach { (command, colour) ->
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(colour)
                        .clickable { onCommand(command) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = command.name, style = labelTextStyle, color = Color.White)
                }
            }
        }
    }
}

private val COLOURS = listOf(
    RemoteCommand.ColorButton.RED to Color(0xFFD32F2F),
    RemoteCommand.ColorButton.GREEN to Color(0xFF388E3C),
    RemoteCommand.ColorButton.YELLOW to Color(0xFFF9A825),
    RemoteCommand.ColorButton.BLUE to Color(0xFF1976D2),
)
