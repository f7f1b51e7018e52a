/*
 * Drives the AC remote. On creation it loads the saved remote by name, parses its code set as
 * JSON, keeps only the modes, fan speeds and swing states that have a code, and sets the
 * temperature range. Each control reads the current UI state, checks that the unit is on, sends
 * the code for the new state through the IR emitter and then publishes the new state. One-off
 * actions for the activity go through a buffered channel that is read as a flow. Every code that
 * is actually sent also raises a vibration event and a tracking call.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner

import app.events.EventHandler
import com.aldenex.tv.remote.control.domain.model.RemoteType
import app.events.TrackingEvent
import android.content.Context
import android.hardware.ConsumerIrManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.repositories.IrRemotesRepository
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.transmitRaw
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * An AC remote. An AC code set holds one code per state the screen can set ("Power On",
 * "Power Off", each mode, fan speed and swing, "Temp 18" ... "Temp 30") and the range
 * ("min Temp", "max Temp"); each control moves the state one step and sends the code of the new
 * state. Every control but power needs the unit on.
 */
@HiltViewModel(assistedFactory = RemoteControlACViewModel.Factory::class)
class RemoteControlACViewModel @AssistedInject constructor(
    @Assisted private val remoteName: String,
    @ApplicationContext private val context: Context,
    private val repository: IrRemotesRepository,
    private val tracker: EventHandler,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(remoteName: String): RemoteControlACViewModel
    }

    private val _uiState = MutableStateFlow(RemoteControlACUIState.DEFAULT)
    val uiState: StateFlow<RemoteControlACUIState> = _uiState.asStateFlow()

    /**
     * Buffered, so events sent from init before the activity starts collecting are kept.
     * receiveAsFlow hands each event to one collector only.
     */
    private val _events = Channel<RemoteControlAcEvent>(Channel.BUFFERED)
    val events: Flow<RemoteControlAcEvent> = _events.receiveAsFlow()

    /**
     * Null on a device without a consumer IR service; send then transmits nothing.
     */
    private val emitter = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

    private var remote: IrRemoteModel? = null
    private var codes = JSONObject()
    private var modes = emptyList<String>()
    private var fanModes = emptyList<String>()
    private var swingModes = emptyList<String>()

    init {
        val saved = repository.getSavedRemote(remoteName)
        if (saved == null) {
            _events.trySend(RemoteControlAcEvent.ShowRemoteControlNotFound)
        } else {
            remote = saved
            codes = JSONObject(saved.codes)
            // A state whose code is absent or empty is one the unit does not have.
            modes = MODES.filter { codes.optString(it).isNotEmpty() }
            fanModes = FAN_MODES.filter { codes.optString(it).isNotEmpty() }
            swingModes = SWING_MODES.filter { codes.optString(it).isNotEmpty() }
            val default = RemoteControlACUIState.DEFAULT
            // When the code set lacks a range key, the range falls back to the default state's
            // bound. The default temperature is then clamped into the range, so a default below
            // min becomes min.
            val min = codes.optInt("min Temp", default.temperatureMin)
            val max = codes.optInt("max Temp", default.temperatureMax)
            // The add-shortcut button shows only while no launcher shortcut exists for this
            // remote.
            _uiState.value = default.copy(
                name = saved.remoteName,
                temperatureMin = min,
                temperatureMax = max,
                temperature = default.temperature.coerceIn(min, max),
                showAddShortcut = !ShortcutUtils.hasRemoteShortcut(context, saved.remoteName),
            )
        }
    }

    fun onPower() {
        val state = _uiState.value
        // Power Off is sent when the state says on, and Power On otherwise; the state flips even
        // when the set has no code to send.
        if (state.powerOn) {
            send("Power Off")
            _uiState.value = state.copy(powerOn = false)
        } else {
            send("Power On")
            // The unit comes on in its first mode when none was chosen yet.
            _uiState.value = state.copy(
                powerOn = true,
                mode = if (state.mode in modes) state.mode else modes.firstOrNull() ?: state.mode,
            )
        }
    }

    /**
     * Refused, sending nothing, while the unit is off or when [temperature] lies outside the
     * model's range; a step past either end is refused the same way.
     */
    fun onTemperatureSet(temperature: Int) {
        val state = _uiState.value
        if (!state.powerOn || temperature < state.temperatureMin || temperature > state.temperatureMax) return
        send("Temp $temperature")
        _uiState.value = state.copy(temperature = temperature)
    }

    /**
     * For example, at 30 with a maximum of 30, up asks for 31, which onTemperatureSet refuses.
     */
    fun onTemperatureUp() = onTemperatureSet(_uiState.value.temperature + 1)

    fun onTemperatureDown() = onTemperatureSet(_uiState.value.temperature - 1)

    /** Each of mode, fan and swing steps to the next state the set has, after the last the first. */
    fun onMode() = step(modes, _uiState.value.mode) { state, mode -> state.copy(mode = mode) }

    fun onFanMode() = step(fanModes, _uiState.value.fanMode) { state, fanMode -> state.copy(fanMode = fanMode) }

    fun onSwing() = step(swingModes, _uiState.value.swingMode) { state, swingMode -> state.copy(swingMode = swingMode) }

    private fun step(
        states: List<String>,
        current: String,
        update: (RemoteControlACUIState, String) -> RemoteControlACUIState,
    ) {
        val state = _uiState.value
        // An empty list means the set has no code for any state of this control.
        if (!state.powerOn || states.isEmpty()) return
        // indexOf gives -1 when the current value is not in the list, so the first state is
        // chosen. With all three modes, Auto at index 2 gives (2 + 1) % 3 = 0, which is Cool. An
        // unknown mode gives (-1 + 1) % 3 = 0 as well.
        val next = states[(states.indexOf(current) + 1) % states.size]
        send(next)
        _uiState.value = update(state, next)
    }

    fun onShortcut() {
        // Nothing happens when the remote was not found.
        val saved = remote ?: return
        // The button is hidden at once, before the shortcut is pinned.
        _uiState.value = _uiState.value.copy(showAddShortcut = false)
        // The two events are sent in order, so the activity pins the shortcut before the happy
        // moment.
        viewModelScope.launch {
            _events.send(RemoteControlAcEvent.AddShortcut(saved))
            _events.send(RemoteControlAcEvent.ShowHappyMoment)
        }
    }

    private fun send(key: String) {
        val code = codes.optString(key)
        // A state with no code in the set, or a missing emitter, sends nothing and raises no
        // vibration or tracking.
        if (code.isEmpty() || emitter == null) return
        emitter.transmitRaw(code, RAW_CARRIER_FREQUENCY)
        _events.trySend(RemoteControlAcEvent.Vibrate)
        // Each command sent is tracked for the watch time.
        viewModelScope.launch {
            tracker.handle(TrackingEvent.CommandEvent(remoteName, remoteName, RemoteType.IR_BLASTER, key, key, null))
        }
    }

    companion object {
        /**
         * These strings are both the keys of the code set and the values stored in the UI state's
         * mode, fan and swing fields.
         */
        val MODES = listOf("Cool", "Heat", "Auto")
        val FAN_MODES = listOf("Fan Auto", "Fan Low", "Fan Medium", "Fan High")
        val SWING_MODES = listOf("swing auto", "swing up", "swing middle", "swing down")

        /** AC sets give durations only; they are sent on the common 38 kHz carrier. */
        const val RAW_CARRIER_FREQUENCY = 38000
    }
}
