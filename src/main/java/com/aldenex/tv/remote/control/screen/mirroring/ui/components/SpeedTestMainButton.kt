package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.speedtest.state.StartTestUiState

/** The main button labelled by the speed test's state: start, stop or test again. */
@Composable
fun MainButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    startTestUiState: StartTestUiState,
) {
    MainButton(modifier = modifier, onClick = onClick, labelRes = startTestUiState.labelRes)
}
