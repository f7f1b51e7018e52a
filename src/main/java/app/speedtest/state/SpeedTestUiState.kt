/*
 * Holds what the speed-test gauge and its button draw. The defaults describe the idle screen
 * before any test: a START label and zero on a 1000 Mbps scale, labelled ping.
 */
package app.speedtest.state

import com.aldenex.tv.remote.control.screen.mirroring.R

/** The test button's label: start, stop a running test, or start again after one. */
enum class StartTestUiState(val labelRes: Int) {
    START(R.string.start),
    /**
     * Shown while a test is running.
     */
    STOP(R.string.stop),
    TEST_AGAIN(R.string.test_again)
}

/**
 * What the gauge and the button show: the value being measured now, the gauge's full scale, its
 * unit and which measurement it is (R.string.ping, download or upload).
 */
data class SpeedTestUiState(
    val startTestUiState: StartTestUiState = StartTestUiState.START,
    val currentSpeed: Float = 0f,
    val maxSpeed: Float = 1000f,
    val speedUnit: String = "Mbps",
    val labelResId: Int = R.string.ping
)
