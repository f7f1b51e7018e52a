/*
 * Drives one saved IR remote's screen. init loads the remote by name from the repository once,
 * parses its codes into a JSONObject and builds the UI state, or emits ShowRemoteControlNotFound
 * when no remote has that name. Key taps arrive as commands or extra-key names; each is looked up
 * in the codes and sent through the IR emitter, then followed by a vibration effect and a tracking
 * event. One-shot effects go out through the buffered actions channel for RemoteControlAction to
 * carry out.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared

import app.events.EventHandler
import app.events.TrackingEvent
import android.content.Context
import android.hardware.ConsumerIrManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.getIrCommands
import com.aldenex.tv.remote.control.screen.mirroring.model.repositories.IrRemotesRepository
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteEffect
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.api.model.commandId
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * One saved IR remote: its keys send the codes of its code set through the phone's IR emitter.
 * Keys the set has no code for are left out of the state's capabilities, so the screens disable
 * them.
 */
@HiltViewModel(assistedFactory = IrRemoteControlViewModel.Factory::class)
class IrRemoteControlViewModel @AssistedInject constructor(
    @Assisted private val remoteName: String,
    @Assisted private val isTestMode: Boolean,
    @ApplicationContext private val context: Context,
    private val repository: IrRemotesRepository,
    private val tracker: EventHandler,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        /**
         * Hilt passes the remote's name and the test-mode flag through this factory, since both
         * come from the screen and not from the dependency graph.
         */
        fun create(remoteName: String, isTestMode: Boolean): IrRemoteControlViewModel
    }

    private val _uiState = MutableStateFlow(RemoteControlUIState.defaultState)
    val uiState: StateFlow<RemoteControlUIState> = _uiState.asStateFlow()

    private val _actions = Channel<RemoteEffect>(Channel.BUFFERED)
    /**
     * Buffered, so the not-found effect sent from init waits until the screen starts collecting.
     */
    val actions: Flow<RemoteEffect> = _actions.receiveAsFlow()

    /**
     * Null when the platform offers no IR service; send then returns without sending.
     */
    private val emitter = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

    private var remote: IrRemoteModel? = null
    /**
     * Stays empty when the remote is not found, so every key lookup misses and nothing is sent.
     */
    private var codes = JSONObject()

    init {
        val saved = repository.getSavedRemote(remoteName)
        if (saved == null) {
            _actions.trySend(RemoteEffect.ShowRemoteControlNotFound)
        } else {
            remote = saved
            codes = JSONObject(saved.codes)
            // Only commands whose commandId is a key of the codes become capabilities; a command
            // the set has no code for is left out.
            _uiState.value = RemoteControlUIState(
                remoteCategory = RemoteCategory.fromString(saved.categoryName),
                mode = ControlMode.STICK,
                name = saved.remoteName,
                capabilities = RemoteCommand.getIrCommands().filter { codes.has(it.commandId()) },
                // "extra" names the set's extra keys, each a key of its own.
                extraCommands = codes.optString("extra").split(',').filter { it.isNotBlank() && codes.has(it) },
                // Test mode (trying a code set while adding it) offers no shortcut, nor does a
                // remote that already has one.
                showCreateShortcut = !isTestMode && !ShortcutUtils.hasRemoteShortcut(context, saved.remoteName),
            )
        }
    }

    /**
     * Sends the command's code. The Boolean tells a key press (true) from a stick gesture (false);
     * both send the same code.
     */
    fun onCommand(command: RemoteCommand, isPress: Boolean) {
        send(command.commandId())
    }

    fun onExtraCommand(name: String) {
        send(name)
    }

    fun onModeChanged(mode: ControlMode) {
        _uiState.update { it.copy(mode = mode) }
    }

    /** The shortcut dialog was confirmed: it is not offered again on this screen. */
    fun onShortcutDismissed() {
        _uiState.update { it.copy(showCreateShortcut = false) }
    }

    fun createShortcut() {
        // Does nothing when the remote was not found.
        val saved = remote ?: return
        // send suspends in order, so AddShortcut always reaches the channel before
        // ShowHappyMoment.
        viewModelScope.launch {
            _actions.send(RemoteEffect.AddShortcut(saved.remoteName, RemoteType.IR_BLASTER, saved.categoryName))
            _actions.send(RemoteEffect.ShowHappyMoment)
        }
    }

    private fun send(key: String) {
        val code = codes.optString(key)
        // A key with no code gives an empty string from optString and is skipped. So is every key
        // on a device without an emitter, and neither case vibrates or is tracked.
        if (code.isEmpty() || emitter == null) return
        emitter.transmitCycles(code)
        _actions.trySend(RemoteEffect.Vibrate)
        // Each key sent counts for the TV watch time; no Wi-Fi device marks it an IR command.
        viewModelScope.launch {
            tracker.handle(TrackingEvent.CommandEvent(remoteName, remoteName, RemoteType.IR_BLASTER, key, key, null))
        }
    }
}
