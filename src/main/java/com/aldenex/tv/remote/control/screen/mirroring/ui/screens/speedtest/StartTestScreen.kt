/*
 * Renders the speed-test start screen: a 150 dp circular button centred in the space left after
 * the info block, with a client and a server row below. The screen holds no state. Tapping the
 * circle only calls onStartButtonClicked, so starting the test is up to the caller. Icons and the
 * animation choose light or dark variants from the system theme on each recomposition.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.speedtest.InfoRow
import app.speedtest.LottiePulsationAnimation
import app.speedtest.data.SpeedTestData
import app.theme.labelLarge
import app.theme.mainButtonBlue
import app.theme.textInverted

import com.aldenex.tv.remote.control.screen.mirroring.R

/**
 * Shows whatever speedTestData the caller passes, so new data from the caller is reflected on the
 * next recomposition.
 */
@Composable
fun StartTestScreen(speedTestData: SpeedTestData, onStartButtonClicked: () -> Unit) {

    // Main container
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Circular StartTest button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // clip comes before background and clickable, so the blue fill and the click ripple
            // are both circular. Moving clip after background would draw a square fill.
            Box(
                modifier = Modifier
                    .size(150.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.mainButtonBlue)
                    .clickable { onStartButtonClicked() }
            ){
                // Declared before the Text, so the label is drawn on top of it. matchParentSize
                // fits the animation to the 150 dp circle without changing the Box's own size.
                LottiePulsationAnimation(
                modifier = Modifier.matchParentSize(),
                dark = isSystemInDarkTheme()
            )
                // Needs align(Center) because Box places children at top-start by default.
                Text(
                    text = stringResource(R.string.start),
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.textInverted,
                    style = labelLarge
                )
            }
        }

        // Client and Server Info
        Column(
            modifier = Modifier
                .padding(vertical = 12.dp)
        ) {
            // selfLocation may be null. The elvis operator then gives an empty string, so the row
            // still shows its icon and label without a value.
            InfoRow(
                iconRes = if (isSystemInDarkTheme()) R.drawable.location_dark else R.drawable.location_light,
                label = stringResource(R.string.client),
                value = speedTestData.selfLocation?.displayName ?: ""
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // server is passed as is, with no null fallback like the client row.
            InfoRow(
                iconRes = if (isSystemInDarkTheme()) R.drawable.server_dark else R.drawable.server_light,
                label = stringResource(R.string.server),
                value = speedTestData.server
            )
        }
    }
}
