/*
 * Draws a full-width button centered in a padded box, passes clicks to the caller, and gives the
 * button only the start-test part of the speed test UI state.
 */
package app.speedtest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.speedtest.state.SpeedTestUiState
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton

@Composable
fun SpeedTestButton(
    modifier: Modifier,
    onClick: () -> Unit,
    uiState: SpeedTestUiState
) {


    // The caller's modifier comes first in the chain, so the full width, 8 dp top and 16 dp bottom
    // padding, and centering are applied after it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 16.dp)
            .wrapContentSize(Alignment.Center)
    ) {
        MainButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            startTestUiState = uiState.startTestUiState,
        )
    }
}
