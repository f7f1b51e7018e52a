/*
 * Two state flows drive the speed test screen: speedTestData holds the phase, the client and
 * server details and the results, and uiState holds the button mode, the gauge value, its unit and
 * its label. Construction starts prepare in job. A button press either cancels job and resets both
 * flows, or cancels job and starts runTest in its place, so job always holds the latest of the
 * two. runTest calls prepare again only when no server is known yet, then builds one local
 * SpeedTestData that each phase copies forward and publishes. Every engine() call makes a new
 * SpeedTestEngine from the stored address, so a changed setting takes effect on the next prepare
 * or test.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.AddressResolver
import app.location.DecimalRounder
import app.location.NearestHostFinder
import app.speedtest.data.ClientInfo
import app.speedtest.data.GeoLocation
import app.speedtest.data.SpeedTestData
import app.speedtest.state.SpeedTestUiState
import app.speedtest.state.StartTestUiState
import com.aldenex.tv.remote.control.domain.speedtest.SpeedTestEngine
import com.aldenex.tv.remote.control.domain.speedtest.state.SpeedTestState
import com.aldenex.tv.remote.control.screen.mirroring.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import javax.inject.Inject

/**
 * Runs the speed test: finds the client and the nearest server, then measures idle ping, download
 * and upload (each transfer with pings beside it for the loaded latency), publishing every sample
 * so the gauge moves while it runs. The server list comes from the address in the setting
 * [SERVER_URL_KEY] of the preferences [PREFS], or R.string.speedtest_server_url without one.
 */
@HiltViewModel
class SpeedTestViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Written only from this class. A failed prepare or a failed test puts back the default
     * SpeedTestData().
     */
    private val _speedTestData = MutableStateFlow(SpeedTestData())
    val speedTestData: StateFlow<SpeedTestData> = _speedTestData

    /**
     * showSample rewrites only currentSpeed, so the label and unit that runTest sets for each
     * phase stay in place while samples arrive.
     */
    private val _uiState = MutableStateFlow(SpeedTestUiState())
    val uiState: StateFlow<SpeedTestUiState> = _uiState

    /**
     * Holds the running prepare or test so that the next button press can cancel it.
     */
    private var job: Job? = null

    init {
        // Finding the client and server begins as soon as the view model exists, so a first start
        // usually finds hostAddress already set.
        job = viewModelScope.launch { prepare() }
    }

    /** Start on the start screen, stop while testing, and a new test after one. */
    fun onTestButtonClicked() {
        // runTest sets STOP for its whole run. A press in that mode cancels the test and keeps its
        // partial results in speedTestData, with state READY and isTesting false, and the button
        // goes back to its default state.
        if (_uiState.value.startTestUiState == StartTestUiState.STOP) {
            job?.cancel()
            _speedTestData.value = _speedTestData.value.copy(state = SpeedTestState.READY, isTesting = false)
            _uiState.value = SpeedTestUiState()
        } else {
            // Cancelling first also stops a prepare still running from init; runTest then calls
            // prepare itself if no host is stored.
            job?.cancel()
            job = viewModelScope.launch { runTest() }
        }
    }

    /**
     * Only a missing key, which reads as null, falls back to the resource string.
     */
    private fun engine() = SpeedTestEngine(
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(SERVER_URL_KEY, null) ?: context.getString(R.string.speedtest_server_url)
    )

    /** Client and nearest server; on a network error the test stays NOT_READY. */
    private suspend fun prepare(): Boolean = try {
        // All network and geocoding work runs on the IO dispatcher. The flow is written only after
        // the whole block succeeds, so observers never see a half-filled READY state.
        val data = withContext(Dispatchers.IO) {
            val engine = engine()
            val client = engine.fetchClient()
            // When AddressResolver gives null or an empty name, the place becomes the two
            // coordinates, each passed through DecimalRounder with 2, joined by a comma.
            val place = AddressResolver(context).formatLocation(client.latitude, client.longitude)
                ?.takeIf { it.isNotEmpty() }
                ?: "${DecimalRounder.roundTo(client.latitude, 2)}, ${DecimalRounder.roundTo(client.longitude, 2)}"
            val self = GeoLocation(client.latitude, client.longitude, place)
            // An empty host list, or no nearest match, becomes an IOException so it takes the same
            // path as a network failure.
            val host = NearestHostFinder().findNearest(self, engine.fetchHosts()) ?: throw IOException("no server")
            SpeedTestData(
                state = SpeedTestState.READY,
                selfLocation = self,
                hostAddress = host,
                clientInfo = ClientInfo(client.isp, engine.localAddress(host), client.ip),
                location = place,
                server = host.name
            )
        }
        _speedTestData.value = data
        true
    } catch (e: IOException) {
        // The earlier client and server are cleared too, so the next runTest sees hostAddress null
        // and tries again. Other exceptions, including cancellation, pass through uncaught.
        _speedTestData.value = SpeedTestData()
        false
    }

    private suspend fun runTest() {
        // If prepare returns false, the function returns before the button changes, so the user
        // can simply press start again.
        if (_speedTestData.value.hostAddress == null && !prepare()) return
        val ready = _speedTestData.value
        // Non-null here: either a host was already stored, or prepare has just succeeded and
        // stored one.
        val host = ready.hostAddress!!
        val engine = engine()
        // A new test starts from the client and server only.
        var data = SpeedTestData(
            state = SpeedTestState.TESTING_PING,
            selfLocation = ready.selfLocation,
            hostAddress = host,
            clientInfo = ready.clientInfo,
            location = ready.location,
            server = ready.server,
            isTesting = true,
            currentTestType = "ping"
        )
        _speedTestData.value = data
        // Switching the button to STOP is what makes the next press cancel instead of restart.
        _uiState.value = SpeedTestUiState(StartTestUiState.STOP, speedUnit = "ms", labelResId = R.string.ping)
        try {
            withContext(Dispatchers.IO) {
                // Each ping sample in milliseconds moves the gauge; the idle result then fills
                // ping, pingAverage and pingTime with the same value.
                val idle = engine.measureLatency(host, PINGS) { ms -> showSample(ms) }
                data = data.copy(latencyIdle = idle, ping = idle.ping, pingAverage = idle.ping, pingTime = idle.ping)
                    .copy(state = SpeedTestState.TESTING_DOWNLOAD, currentTestType = "download")
                _speedTestData.value = data
                _uiState.value = _uiState.value.copy(currentSpeed = 0f, speedUnit = "Mbps", labelResId = R.string.download)

                // coroutineScope runs the loaded-latency pings beside the transfer and returns
                // only when both have ended. If either one throws, the other is cancelled and the
                // exception reaches the catch below.
                coroutineScope {
                    val loaded = async { engine.measureLatency(host, LOADED_PINGS) }
                    // Each speed sample is folded into data, published at once and sent to the
                    // gauge. Later copies build on this same local, so no sample is lost.
                    val result = engine.download(host, DOWNLOAD_BYTES) { mbps ->
                        data = data.addDownloadMeasurement(mbps).copy(currentDisplaySpeed = mbps.toFloat())
                        _speedTestData.value = data
                        showSample(mbps.toFloat())
                    }
                    // Peaks are finalized after the last sample. loaded.await() can still wait
                    // here if the pings outlast the download.
                    data = data.finalizeDownloadPeaks().copy(latencyDownload = loaded.await(), downloadDuration = result.seconds.toFloat())
                }
                data = data.copy(state = SpeedTestState.TESTING_UPLOAD, currentTestType = "upload")
                _speedTestData.value = data
                // The gauge goes back to 0 so that upload does not start from the last download
                // sample; the unit stays Mbps.
                _uiState.value = _uiState.value.copy(currentSpeed = 0f, labelResId = R.string.upload)

                coroutineScope {
                    val loaded = async { engine.measureLatency(host, LOADED_PINGS) }
                    val result = engine.upload(host, UPLOAD_BYTES) { mbps ->
                        data = data.addUploadMeasurement(mbps).copy(currentDisplaySpeed = mbps.toFloat())
                        _speedTestData.value = data
                        showSample(mbps.toFloat())
                    }
                    data = data.finalizeUploadPeaks().copy(latencyUpload = loaded.await(), uploadDuration = result.seconds.toFloat())
                }
            }
            // Reached only after all three phases finish. TEST_AGAIN is not STOP, so the next
            // press starts a fresh runTest.
            _speedTestData.value = data.copy(state = SpeedTestState.FINISHED, isTesting = false)
            _uiState.value = _uiState.value.copy(startTestUiState = StartTestUiState.TEST_AGAIN)
        } catch (e: IOException) {
            // The server went away: back to the start screen, to find it again on the next start.
            _speedTestData.value = SpeedTestData()
            _uiState.value = SpeedTestUiState()
        }
    }

    /**
     * Changes only currentSpeed; runTest sets the unit and label for each phase before samples
     * arrive.
     */
    private fun showSample(value: Float) {
        _uiState.value = _uiState.value.copy(currentSpeed = value)
    }

    companion object {
        /**
         * These two are public, so code outside this class can write the address that engine()
         * reads.
         */
        const val PREFS = "speedtest"
        const val SERVER_URL_KEY = "server_url"
        /**
         * PINGS samples are taken for idle latency and LOADED_PINGS during each transfer; the byte
         * counts go straight to engine.download and engine.upload.
         */
        private const val PINGS = 10
        private const val LOADED_PINGS = 5
        private const val DOWNLOAD_BYTES = 400_000L
        private const val UPLOAD_BYTES = 200_000L
    }
}
