/*
 * Draws the speed-test screen in two layouts chosen by showDetails. The gauge layout shows a live
 * gauge plus location and server rows, and the details layout shows client and server, per-phase
 * latency cards and provider and IP info. speedTestData feeds the info bar and every card, while
 * uiState drives only the gauge and the button. The caller owns both values and reacts to
 * onTestButtonClicked, so this composable just redraws whatever state it is given and holds none
 * of its own apart from the scroll position.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.speedtest.ResultRow
import app.speedtest.SpeedInfoBar
import app.speedtest.SpeedGauge
import app.speedtest.SpeedTestButton
import app.speedtest.ResultCard
import app.speedtest.ResultExtraInfo
import app.speedtest.InfoRow
import app.speedtest.SpeedDataCard
import app.speedtest.data.SpeedTestData
import app.speedtest.state.SpeedTestUiState

import com.aldenex.tv.remote.control.screen.mirroring.R

/**
 * Both layouts share the info bar, the download and upload row and the button; every other block
 * appears under exactly one value of showDetails.
 */
@Composable
fun TestingScreen(
    modifier: Modifier = Modifier,
    showDetails: Boolean,
    speedTestData: SpeedTestData,
    uiState: SpeedTestUiState,
    onTestButtonClicked: () -> Unit
) {
    // Remembered across recompositions, so switching showDetails keeps the current scroll offset
    // and does not reset it to the top.
    val scrollState = rememberScrollState()
    // The caller's modifier is applied only to this outer column. Every child starts from a fresh
    // Modifier, so outside padding or size never reaches the cards.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sits outside the scrolling column, so it stays fixed at the top while the content below
        // scrolls.
        SpeedInfoBar(
            speedTestData = speedTestData
        )

        // weight(1f) gives this column whatever height is left between the info bar and the
        // button. That is what keeps the button visible at the bottom instead of pushed off by
        // long content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Client and Server information
            if (showDetails) {
                // Details only. The client slot shows the ISP, so an absent clientInfo yields an
                // empty value instead of a crash.
                Row(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.speedtest_small_padding))
                ) {
                    ResultRow(
                        label1 = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.client),
                        value1 = speedTestData.clientInfo?.isp ?: "",
                        label2 = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.server),
                        value2 = speedTestData.server
                    )
                }
            }

            // Gauge
            if (!showDetails) {
                // Paired with the spacer after the gauge. Both have weight 1f, so any weighted
                // space is split equally between them.
                Spacer(modifier = Modifier.weight(1f))
                // The measurement, its scale, current value and unit all come from uiState, while
                // the cards below read speedTestData.
                SpeedGauge(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.speedtest_medium_padding)),
                    value = uiState.currentSpeed,
                    maxValue = uiState.maxSpeed,
                    unit = uiState.speedUnit,
                    labelResId = uiState.labelResId
                )
                // Same weight as the spacer above the gauge; change both together or the gauge
                // moves off its even split.
                Spacer(modifier = Modifier.weight(1f))
            }

            // Location and Server cards
            if (!showDetails) {
                // The location and server rows exist only in the gauge layout. In details mode the
                // server instead appears in the ResultRow at the top.
                Column(
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                ) {
                    // Each icon checks isSystemInDarkTheme separately, so a theme change updates
                    // the icon on the next recomposition.
                    InfoRow(
                        iconRes = if (isSystemInDarkTheme()) R.drawable.location_dark else R.drawable.location_light,
                        label = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.location),
                        value = speedTestData.location
                    )

                    // Fixed 3.dp gap between the location and server rows, independent of the
                    // dimension resources used elsewhere.
                    Spacer(modifier = Modifier.height(3.dp))

                    // Shows the same speedTestData.server string that the details layout puts in
                    // the ResultRow.
                    InfoRow(
                        iconRes = if (isSystemInDarkTheme()) R.drawable.server_dark else R.drawable.server_light,
                        label = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.server),
                        value = speedTestData.server
                    )
                }
            }

            // Download & Upload
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The unit is always the literal "Mbps", unlike the gauge, which takes its unit
                // from uiState. The number comes straight from speedTestData.downloadSpeed.
                SpeedDataCard(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    title = R.string.download,
                    value = speedTestData.downloadSpeed,
                    unit = "Mbps",
                    iconDrawable = if (isSystemInDarkTheme()) R.drawable.ic_st_arrow_down_dark else R.drawable.ic_st_arrow_down_light
                )
                // Mirrors the download card. The end and start paddings of 8.dp give a 16.dp gap
                // between two equal-weight cards.
                SpeedDataCard(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    title = R.string.upload,
                    value = speedTestData.uploadSpeed,
                    unit = "Mbps",
                    iconDrawable = if (isSystemInDarkTheme()) R.drawable.ic_st_arrow_up_dark else R.drawable.ic_st_arrow_up_light
                )
            }

            // Result
            if (showDetails) {
                Spacer(modifier = Modifier.width(12.dp))
                // Three equal-weight cards for the idle, download and upload phases, each showing
                // ping, packet loss and jitter in that order. If a phase's latency object is null,
                // all three values fall back to 0f; for example, a null latencyUpload shows 0, 0,
                // 0.
                Row {
                    // Idle Result
                    ResultCard(
                        modifier = Modifier
                            .weight(1f),
                        label = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.idle),
                        first = speedTestData.latencyIdle?.ping ?: 0f,
                        second = speedTestData.latencyIdle?.packetLoss ?: 0f,
                        third = speedTestData.latencyIdle?.jitter ?: 0f,
                        iconRes = if (isSystemInDarkTheme()) R.drawable.ic_st_arrows_dark else R.drawable.ic_st_arrows_light
                    )

                    // Gaps of 12.dp separate the three cards.
                    Spacer(modifier = Modifier.width(12.dp))

                    // Download Result
                    ResultCard(
                        modifier = Modifier
                            .weight(1f),
                        label = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.download),
                        first = speedTestData.latencyDownload?.ping ?: 0f,
                        second = speedTestData.latencyDownload?.packetLoss ?: 0f,
                        third = speedTestData.latencyDownload?.jitter ?: 0f,
                        iconRes = if (isSystemInDarkTheme()) R.drawable.ic_st_arrow_down_dark else R.drawable.ic_st_arrow_down_light
                    )

                    // Second 12.dp gap, between the download and upload cards.
                    Spacer(modifier = Modifier.width(12.dp))

                    // Upload Result
                    ResultCard(
                        modifier = Modifier
                            .weight(1f),
                        label = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.upload),
                        first = speedTestData.latencyUpload?.ping ?: 0f,
                        second = speedTestData.latencyUpload?.packetLoss ?: 0f,
                        third = speedTestData.latencyUpload?.jitter ?: 0f,
                        iconRes = if (isSystemInDarkTheme()) R.drawable.ic_st_arrow_up_dark else R.drawable.ic_st_arrow_up_light
                    )
                }

                // IP layout
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.speedtest_extra_large_padding)))

                // Every client field falls back to an empty string, so the provider and both IP
                // slots render blank when clientInfo is null.
                ResultExtraInfo(
                    label1 = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.provider),
                    value1 = speedTestData.clientInfo?.isp ?: "",
                    label2 = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.internal_ip),
                    value2 = speedTestData.clientInfo?.internalIp ?: "",
                    label3 = stringResource(com.aldenex.tv.remote.control.screen.mirroring.R.string.external_ip),
                    value3 = speedTestData.clientInfo?.externalIp ?: ""
                )

                // Last child of the details layout, with weight 1f after the extra info block.
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        // Test button
        SpeedTestButton(
            modifier = Modifier,
            onClick = onTestButtonClicked,
            uiState = uiState
        )
    }
}
