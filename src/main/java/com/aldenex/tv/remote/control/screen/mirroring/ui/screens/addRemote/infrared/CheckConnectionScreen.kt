/*
 * Draws the check step used by both IR add flows: an instruction, a round power button, the
 * current model's position between previous and next arrows, and a save button at the bottom. The
 * composable holds no state. The index, count and name come from the caller, and every tap is
 * forwarded to a callback, so the view model decides what stepping and saving do.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.bodyTextStyle
import app.theme.mainButtonBlue
import app.theme.subText
import app.theme.text
import app.theme.titleStyle
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton

/**
 * Tests a model before it is saved: power sends its power code; previous and next step to the
 * neighbouring model and send that one's.
 */
@Composable
fun CheckConnectionScreen(
    remoteName: String,
    modelIndex: Int,
    modelCount: Int,
    onPowerClick: () -> Unit,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.point_the_remote_towards_tv_and_tap_the_button_make_sure_box_responds),
            color = MaterialTheme.colorScheme.subText,
            textAlign = TextAlign.Center,
            style = bodyTextStyle,
        )
        Spacer(Modifier.height(32.dp))
        // A 96 dp circle that is clipped before its background and click are applied, so both the
        // fill and the touch ripple stay round.
        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.mainButtonBlue)
                .clickable(onClick = onPowerClick),
            contentAlignment = Alignment.Center,
            content = CheckConnectionScreenSingletons.powerIcon,
        )
        Spacer(Modifier.height(32.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Previous is disabled on the first model, index 0.
            IconButton(onClick = onPreviousClick, enabled = modelIndex > 0, content = CheckConnectionScreenSingletons.previousModelIcon)
            // The index is zero-based but shown one-based: modelIndex 1 with modelCount 4 reads
            // "Name (2/4)".
            Text(
                text = "$remoteName (${modelIndex + 1}/$modelCount)",
                color = MaterialTheme.colorScheme.text,
                style = titleStyle,
            )
            // Next is disabled on the last model: with modelCount 4 it turns off at modelIndex 3,
            // since 3 < 3 is false.
            IconButton(onClick = onNextClick, enabled = modelIndex < modelCount - 1, content = CheckConnectionScreenSingletons.nextModelIcon)
        }
        // The weighted spacer takes all leftover height, which pushes the save button to the
        // bottom of the column.
        Spacer(Modifier.weight(1f))
        MainButton(modifier = Modifier.fillMaxWidth(), onClick = onSaveClick, labelRes = R.string.add_your_remote)
    }
}
