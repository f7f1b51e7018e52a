/*
 * Renders a direction pad as a rounded box whose width is 1.58 times its height. Four edge strips
 * each send one fixed Direction command, and a central area sends Navigation.OK, all through the
 * single onCommand callback. Strips are 48 dp thick and inset 48 dp so they never overlap. No
 * state is held, and each tap produces exactly one call.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.R
import androidx.compose.foundation.clickable
import app.theme.bgIllustrationButton4
import app.theme.iconRemote

/**
 * Four direction arrows along the edges of a rounded pad and an OK area in the middle.
 * Each of them is its own click target.
 */
@Composable
public fun Touchpad(
    modifier: Modifier = Modifier,
    onCommand: (RemoteCommand) -> Unit,
) {
    val shape = RoundedCornerShape(24.dp)
    // Width fills the parent and height follows from the ratio, so 316 dp wide gives 200 dp tall.
    // The clip keeps the background and click ripples inside the 24 dp corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.58f)
            .clip(shape)
            .background(MaterialTheme.colorScheme.bgIllustrationButton4),
        contentAlignment = Alignment.Center
    ) {
        // This full-size inner box lets each child align to its own edge, regardless of the outer
        // Center alignment.
        Box(modifier = Modifier.fillMaxSize()) {
            // Padding comes before fillMaxWidth and outside clickable, so the tappable strip is
            // the width minus 96 dp. It stays clear of the side strips and leaves the corners with
            // no target.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 48.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable { onCommand(RemoteCommand.Direction.UP) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_up),
                    contentDescription = stringResource(R.string.up),
                    tint = MaterialTheme.colorScheme.iconRemote,
                )
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 48.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable { onCommand(RemoteCommand.Direction.DOWN) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = stringResource(R.string.down),
                    tint = MaterialTheme.colorScheme.iconRemote,
                )
            }
            // The 48 dp vertical inset keeps this strip out of the top and bottom rows. On a 200
            // dp tall pad the strip is 104 dp tall.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(vertical = 48.dp)
                    .width(48.dp)
                    .fillMaxHeight()
                    .clickable { onCommand(RemoteCommand.Direction.LEFT) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_left),
                    contentDescription = stringResource(R.string.left),
                    tint = MaterialTheme.colorScheme.iconRemote,
                )
            }
            // This strip has the same geometry as the left one, placed on the end edge, which is
            // the left side in right-to-left layouts.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(vertical = 48.dp)
                    .width(48.dp)
                    .fillMaxHeight()
                    .clickable { onCommand(RemoteCommand.Direction.RIGHT) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = stringResource(R.string.right),
                    tint = MaterialTheme.colorScheme.iconRemote,
                )
            }
            // The 80 dp padding lies outside the click area, which leaves a 32 dp dead gap next to
            // each arrow strip. On a 316 by 200 dp pad the OK area is 156 by 40 dp, and below 160
            // dp of height it has no tappable area.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(80.dp)
                    .fillMaxSize()
                    .clickable { onCommand(RemoteCommand.Navigation.OK) },
                contentAlignment = Alignment.Center
            ) {}
        }
    }
}
