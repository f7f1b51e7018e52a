/*
 * Routes a RemoteCommand to the matching Connect SDK action on a WiFi-connected device, and lists
 * the commands WiFi cannot perform. sendCommand first checks the connection. It then compares the
 * command against each supported value in turn and returns from the first match, passing one
 * shared logging listener to the chosen action. Commands in the unsupported groups end in a
 * Failure result, and unhandledWifiCommands builds a set of those same groups.
 */
package com.elrorel.remotecontrol.wifi.connect.control

import android.util.Log
import com.connectsdk.service.capability.KeyControl
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.api.model.commandDisplayName
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectSdkWifiDevice
import app.remote.CommandResult
import app.wifi.state.print
import app.wifi.state.logWifi

/**
 * Mirrors the groups that sendCommand answers with a Failure: every entry of the six enum groups
 * plus FIND_ME, VOICE and INFO, merged by toSet into one set without duplicates.
 */
internal fun RemoteCommand.Companion.unhandledWifiCommands(): Set<RemoteCommand> = (
    RemoteCommand.Menu.entries +
    RemoteCommand.ColorButton.entries +
    RemoteCommand.Paging.entries +
    RemoteCommand.Audio.entries +
    RemoteCommand.Recorder.entries +
    RemoteCommand.Ino.entries +
    setOf(RemoteCommand.Misc.FIND_ME, RemoteCommand.Misc.VOICE, RemoteCommand.Misc.INFO)
).toSet()

/**
 * Returns null without sending anything when the device is not connected, so callers can tell that
 * case apart from a Failure result; otherwise returns whatever the matched action returns.
 */
internal suspend fun ConnectSdkWifiDevice.sendCommand(command: RemoteCommand): CommandResult? {
    if (!device().isConnected) {
        Log.v("sendCommand", "Failed to send command ${command.commandDisplayName()} over WiFi, device is not connected: ${device().print()}")
        return null
    }

    Log.v("sendCommand", "Send command ${command.commandDisplayName()} over WiFi for device ${device().print()}")

    // One listener is created per call and handed to the chosen action; any response reaching it
    // is only logged, through logResponse.
    val response = WifiResponseListener { logResponse(it) }

    /** Power */
    if (command == RemoteCommand.Power.POWER_TOGGLE) return powerOff(response)
    // POWER_TOGGLE on the line above and POWER_OFF both go to powerOff, so a toggle sent over WiFi
    // is handled as power off.
    if (command == RemoteCommand.Power.POWER_OFF) return powerOff(response)

    /** Volume */
    if (command == RemoteCommand.Volume.UP) return volumeUp(response)
    if (command == RemoteCommand.Volume.DOWN) return volumeDown(response)
    if (command == RemoteCommand.Volume.MUTE) return mute(response)

    /** Channel */
    if (command == RemoteCommand.Channel.UP) return channelUp(response)
    if (command == RemoteCommand.Channel.DOWN) return channelDown(response)

    /** Numeric */
    if (command == RemoteCommand.Numeric.NUM_1) return sendKeyCode(KeyControl.KeyCode.NUM_1, response)
    // Digits have no dedicated action and are sent as raw key codes, each RemoteCommand digit
    // mapping to the KeyControl key code of the same name.
    if (command == RemoteCommand.Numeric.NUM_2) return sendKeyCode(KeyControl.KeyCode.NUM_2, response)
    if (command == RemoteCommand.Numeric.NUM_3) return sendKeyCode(KeyControl.KeyCode.NUM_3, response)
    if (command == RemoteCommand.Numeric.NUM_4) return sendKeyCode(KeyControl.KeyCode.NUM_4, response)
    if (command == RemoteCommand.Numeric.NUM_5) return sendKeyCode(KeyControl.KeyCode.NUM_5, response)
    if (command == RemoteCommand.Numeric.NUM_6) return sendKeyCode(KeyControl.KeyCode.NUM_6, response)
    if (command == RemoteCommand.Numeric.NUM_7) return sendKeyCode(KeyControl.KeyCode.NUM_7, response)
    if (command == RemoteCommand.Numeric.NUM_8) return sendKeyCode(KeyControl.KeyCode.NUM_8, response)
    if (command == RemoteCommand.Numeric.NUM_9) return sendKeyCode(KeyControl.KeyCode.NUM_9, response)
    if (command == RemoteCommand.Numeric.NUM_0) return sendKeyCode(KeyControl.KeyCode.NUM_0, response)

    /** Misc */
    if (command == RemoteCommand.Misc.DASH) return sendKeyCode(KeyControl.KeyCode.DASH, response)

    /** Directions */
    if (command == RemoteCommand.Direction.UP) return up(response)
    if (command == RemoteCommand.Direction.DOWN) return down(response)
    if (command == RemoteCommand.Direction.LEFT) return left(response)
    if (command == RemoteCommand.Direction.RIGHT) return right(response)

    /** Navigation */
    if (command == RemoteCommand.Navigation.BACK) return back(response)
    if (command == RemoteCommand.Navigation.HOME) return home(response)
    if (command == RemoteCommand.Navigation.OK) return ok(response)

    /** Playback */
    if (command == RemoteCommand.Playback.REWIND) return rewind(response)
    if (command == RemoteCommand.Playback.FAST_FORWARD) return fastForward(response)
    if (command == RemoteCommand.Playback.NEXT_TRACK) return nextTrack(response)
    if (command == RemoteCommand.Playback.PREVIOUS_TRACK) return previousTrack(response)
    if (command == RemoteCommand.Playback.STOP) return stop(response)
    if (command == RemoteCommand.Playback.PLAY) return play(response)
    if (command == RemoteCommand.Playback.PAUSE) return pause(response)

    /** Misc */
    if (command == RemoteCommand.Misc.SOURCE) return source(response)
    // LaunchApp is matched by type rather than by equality, so the instance itself is passed on to
    // launchApp.
    if (command is RemoteCommand.LaunchApp) return launchApp(command, response)

    /** WiFi does not support these commands */
    if (command != RemoteCommand.Misc.INFO && command != RemoteCommand.Misc.VOICE &&
        command != RemoteCommand.Misc.FIND_ME && command !is RemoteCommand.Menu &&
        command !is RemoteCommand.ColorButton && command !is RemoteCommand.Paging &&
        command !is RemoteCommand.Audio && command !is RemoteCommand.Recorder &&
        command !is RemoteCommand.Ino
    ) throw NoWhenBranchMatchedException()

    // Only the unsupported groups reach this point; any other unmatched command throws
    // NoWhenBranchMatchedException above instead of returning, so a new command left unrouted does
    // not pass silently.
    Log.i("sendCommand", "Unable to handle $command command over WiFi")
    return CommandResult.Failure(errorMessage = "Unsupported command: $command")
}

/**
 * Logs at error level when the response reports an error and at verbose level otherwise.
 */
private fun logResponse(response: CommandResult) = logWifi(
    if (response.isError) Log.ERROR else Log.VERBOSE,
    "command response: $response"
)
