/*
 * Turns Connect SDK callback calls into suspending functions that return a CommandResult. call and
 * launch look up a capability class by its reified type and give a Failure naming the class when
 * the TV lacks it. Otherwise they suspend until the capability answers through a listener built
 * from the continuation and the caller's listener. The two differ only in the listener type the
 * capability takes: launcher-style calls need an AppLaunchListener. mute, launchApp and
 * inputSources need extra steps before or instead of a single call.
 */
package com.elrorel.remotecontrol.wifi.connect.control

import app.remote.CommandResult
import app.input.InputSource
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.api.model.toMainTvAppType
import com.elrorel.remotecontrol.wifi.connect.connecteddevice.ConnectSdkWifiDevice
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/*
 * One Connect SDK call each, suspended until the TV answers. The result also reaches the given
 * listener. A TV without the capability gives a Failure.
 */

private suspend inline fun <reified C : Any> ConnectSdkWifiDevice.call(
    listener: ResponseListener<Any>,
    crossinline send: C.(ResponseListener<Any>) -> Unit,
): CommandResult {
    // The reified C lets getCapability be asked for the class by type, and the Failure names it,
    // for example "TVControl is not supported".
    val control = device().getCapability(C::class.java)
        ?: return CommandResult.Failure("${C::class.java.simpleName} is not supported")
    // There is no cancellation handler: if the caller is cancelled while waiting, it stops
    // waiting, but the request already handed to the TV is not withdrawn.
    return suspendCancellableCoroutine { continuation ->
        control.send(continuation.createListener<Any, WifiResponseListener>({ it }, listener))
    }
}

private suspend inline fun <reified C : Any> ConnectSdkWifiDevice.launch(
    listener: ResponseListener<Any>,
    crossinline send: C.(Launcher.AppLaunchListener) -> Unit,
): CommandResult {
    val control = device().getCapability(C::class.java)
        ?: return CommandResult.Failure("${C::class.java.simpleName} is not supported")
    // Same flow as call, except the listener is wrapped through appLaunchListener because
    // Launcher-style methods take an AppLaunchListener.
    return suspendCancellableCoroutine { continuation ->
        control.send(continuation.createListener({ appLaunchListener(it) }, listener))
    }
}

/**
 * Each line fixes the capability class as the type argument. The block runs with that capability
 * as its receiver, so a wrong class either fails the lookup or does not compile.
 */
internal suspend fun ConnectSdkWifiDevice.powerOff(l: ResponseListener<Any>) = call<PowerControl>(l) { powerOff(it) }
internal suspend fun ConnectSdkWifiDevice.volumeUp(l: ResponseListener<Any>) = call<VolumeControl>(l) { volumeUp(it) }
internal suspend fun ConnectSdkWifiDevice.volumeDown(l: ResponseListener<Any>) = call<VolumeControl>(l) { volumeDown(it) }
internal suspend fun ConnectSdkWifiDevice.channelUp(l: ResponseListener<Any>) = call<TVControl>(l) { channelUp(it) }
internal suspend fun ConnectSdkWifiDevice.channelDown(l: ResponseListener<Any>) = call<TVControl>(l) { channelDown(it) }
internal suspend fun ConnectSdkWifiDevice.sendKeyCode(code: KeyControl.KeyCode, l: ResponseListener<Any>) = call<KeyControl>(l) { sendKeyCode(code, it) }
internal suspend fun ConnectSdkWifiDevice.up(l: ResponseListener<Any>) = call<KeyControl>(l) { up(it) }
internal suspend fun ConnectSdkWifiDevice.down(l: ResponseListener<Any>) = call<KeyControl>(l) { down(it) }
internal suspend fun ConnectSdkWifiDevice.left(l: ResponseListener<Any>) = call<KeyControl>(l) { left(it) }
internal suspend fun ConnectSdkWifiDevice.right(l: ResponseListener<Any>) = call<KeyControl>(l) { right(it) }
internal suspend fun ConnectSdkWifiDevice.back(l: ResponseListener<Any>) = call<KeyControl>(l) { back(it) }
internal suspend fun ConnectSdkWifiDevice.home(l: ResponseListener<Any>) = call<KeyControl>(l) { home(it) }
internal suspend fun ConnectSdkWifiDevice.ok(l: ResponseListener<Any>) = call<KeyControl>(l) { ok(it) }
internal suspend fun ConnectSdkWifiDevice.rewind(l: ResponseListener<Any>) = call<MediaControl>(l) { rewind(it) }
internal suspend fun ConnectSdkWifiDevice.fastForward(l: ResponseListener<Any>) = call<MediaControl>(l) { fastForward(it) }
internal suspend fun ConnectSdkWifiDevice.nextTrack(l: ResponseListener<Any>) = call<MediaControl>(l) { next(it) }
internal suspend fun ConnectSdkWifiDevice.previousTrack(l: ResponseListener<Any>) = call<MediaControl>(l) { previous(it) }
internal suspend fun ConnectSdkWifiDevice.stop(l: ResponseListener<Any>) = call<MediaControl>(l) { stop(it) }
internal suspend fun ConnectSdkWifiDevice.play(l: ResponseListener<Any>) = call<MediaControl>(l) { play(it) }
internal suspend fun ConnectSdkWifiDevice.pause(l: ResponseListener<Any>) = call<MediaControl>(l) { pause(it) }
/**
 * The input picker is started the way an app is, so it goes through launch rather than call.
 */
internal suspend fun ConnectSdkWifiDevice.source(l: ResponseListener<Any>) = launch<ExternalInputControl>(l) { launchInputPicker(it) }

/** Mute is a toggle: the TV's mute state is read, then turned over. */
internal suspend fun ConnectSdkWifiDevice.mute(l: ResponseListener<Any>): CommandResult {
    // Checked up front because the state read below needs the capability too. This check gives the
    // same message that call would give.
    val volume = device().getCapability(VolumeControl::class.java)
        ?: return CommandResult.Failure("VolumeControl is not supported")
    // The current state is read in its own suspension first. A failed read resumes with null,
    // which the elvis below turns into false, so the TV is then told to mute. Example: a TV that
    // reports muted gets setMute(false).
    val muted = suspendCancellableCoroutine<Boolean?> { continuation ->
        volume.getMute(object : ResponseListener<Boolean> {
            override fun onSuccess(response: Boolean) = continuation.resume(response)
            override fun onError(error: ServiceCommandError?) = continuation.resume(null)
        })
    } ?: false
    // Only this second round trip goes through call, so the state read never reaches the caller's
    // listener.
    return call<VolumeControl>(l) { setMute(!muted, it) }
}

/** Opens the TV's app of this kind; a Failure when the TV has none. */
internal suspend fun ConnectSdkWifiDevice.launchApp(command: RemoteCommand.LaunchApp, l: ResponseListener<Any>): CommandResult {
    // toMainTvAppType is never null for a LaunchApp command. A Failure here therefore means the
    // Explorer has no matching app, and that includes the time before the app list has loaded,
    // while apps() is still empty.
    val app = command.toMainTvAppType()?.let { explorer().apps()[it] }?.id
        ?: return CommandResult.Failure("No ${command.name} app on the TV")
    return launchApp(app, l)
}

/**
 * Takes a raw TV app id, so callers that already hold an id from the TV's list skip the type
 * lookup.
 */
internal suspend fun ConnectSdkWifiDevice.launchApp(appId: String, l: ResponseListener<Any>) =
    launch<Launcher>(l) { launchApp(appId, it) }

internal suspend fun ConnectSdkWifiDevice.setInput(source: InputSource, l: ResponseListener<Any>) =
    call<ExternalInputControl>(l) { setExternalInput(ExternalInputInfo(source.id, source.title), it) }

/** The TV's inputs; empty when it lists none. */
internal suspend fun ConnectSdkWifiDevice.inputSources(): List<InputSource> {
    // Unlike call, a missing capability gives an empty list rather than a Failure, and so does a
    // failed request.
    val inputs = device().getCapability(ExternalInputControl::class.java) ?: return emptyList()
    return suspendCancellableCoroutine { continuation ->
        inputs.getExternalInputList(object : ExternalInputControl.ExternalInputListListener {
            // Each input's name becomes the InputSource title, the same pair that setInput turns
            // back into an ExternalInputInfo.
            override fun onSuccess(response: List<ExternalInputInfo>) = continuation.resume(response.map { InputSource(it.id, it.name) })
            override fun onError(error: ServiceCommandError?) = continuation.resume(emptyList())
        })
    }
}
