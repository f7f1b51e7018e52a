package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.bgIllustrationButton
import app.theme.iconRemote
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.elrorel.remotecontrol.api.model.RemoteCommand

/**
 * The D-pad: four arrows round a 220dp pad around the 84dp "OK" button. The arrows are stick
 * gestures and go to [onStickCommand]; OK is a plain key and goes to [onCommand].
 */
@Composable
fun Stick(
    onCommand: (RemoteCommand) -> Unit,
    onStickCommand: (RemoteCommand) -> Unit,
) {
    Box(
        modifier = Modifier
            .size(220.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.bgIllustrationButton),
    ) {
        StickArrow(Alignment.TopCenter, R.drawable.ic_arrow_up, R.string.up) { onStickCommand(RemoteCommand.Direction.UP) }
        StickArrow(Alignment.BottomCenter, R.drawable.ic_arrow_down, R.string.down) { onStickCommand(RemoteCommand.Direction.DOWN) }
        StickArrow(Alignment.CenterStart, R.drawable.ic_arrow_left, R.string.left) { onStickCommand(RemoteCommand.Direction.LEFT) }
        StickArrow(Alignment.CenterEnd, R.drawable.ic_arrow_right, R.string.right) { onStickCommand(RemoteCommand.Direction.RIGHT) }
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .clip(CircleShape)
                .clickable { onCommand(RemoteCommand.Navigation.OK) },
            content = StickSingletons.borderedButtonContent,
        )
    }
}

@Composable
private fun androidx.compose.foundation.layout.BoxScope.StickArrow(
    alignment: Alignment,
    icon: Int,
    description: Int,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .align(alignment)
            .size(68.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = stringResource(description),
            tint = MaterialTheme.colorScheme.iconRemote,
        )
    }
}
