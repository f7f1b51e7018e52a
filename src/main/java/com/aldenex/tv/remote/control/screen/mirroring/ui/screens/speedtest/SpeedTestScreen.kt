/*
 * Chooses the speed-test view from the view model's test state and sends both screens' button taps
 * to the same handler.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.aldenex.tv.remote.control.domain.speedtest.state.SpeedTestState

/**
 * The speed-test tab: the start screen until a test runs, then the live gauge, then the results.
 */
@Composable
fun SpeedTestScreen(viewModel: SpeedTestViewModel = hiltViewModel()) {
    val speedTestData by viewModel.speedTestData.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // NOT_READY and READY both show the start screen. Every other state shows the testing screen,
    // with details only once the state is FINISHED.
    when (speedTestData.state) {
        SpeedTestState.NOT_READY, SpeedTestState.READY -> StartTestScreen(
            speedTestData = speedTestData,
            onStartButtonClicked = viewModel::onTestButtonClicked
        )
        else -> TestingScreen(
            showDetails = speedTestData.state == SpeedTestState.FINISHED,
            speedTestData = speedTestData,
            uiState = uiState,
            onTestButtonClicked = viewModel::onTestButtonClicked
        )
    }
}
