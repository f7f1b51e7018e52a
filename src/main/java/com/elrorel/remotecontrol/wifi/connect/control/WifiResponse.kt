/*
 * Connects Connect SDK callbacks to a suspended coroutine. createListener builds an SDK listener
 * whose first response resumes the continuation and is then passed on to an optional fallback
 * listener. appLaunchListener adapts a plain listener to the app-launch callback type.
 */
package com.elrorel.remotecontrol.wifi.connect.control

import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import app.remote.CommandResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal fun ServiceCommandError.errorMessage() = formatError(this)

internal fun appLaunchListener(other: ResponseListener<Any>): Launcher.AppLaunchListener {
    class LaunchListenerAdapter(listener: ResponseListener<Any>) :
        ForwardingResponseListener<LaunchSession>(listener), Launcher.AppLaunchListener
    return LaunchListenerAdapter(other)
}

internal fun <T, L : ResponseListener<T>> CancellableContinuation<CommandResult>.createListener(
    listener: (WifiResponseListener) -> L,
    fallback: ResponseListener<Any>? = null
) = listener(WifiResponseListener { resumeWithResponse(it, fallback) })

/**
 * The isActive check drops responses once the continuation is cancelled or already resumed, since
 * a second resume would throw; the fallback is skipped in that case too.
 */
private fun CancellableContinuation<CommandResult>.resumeWithResponse(response: CommandResult, responseListener: ResponseListener<Any>?) {
    if (!isActive) return

    resume(response)

    responseListener?.apply {
        when (response) {
            is CommandResult.Success -> if (response.value == null) onSuccess(null) else onSuccess(response.value)
            is CommandResult.Failure -> onError(ServiceCommandError(response.errorMessage))
        }
    }
}

/**
 * Prefixes a nonzero code, so code 404 with message "Not found" gives "404: Not found", while code
 * 0 gives just the message.
 */
private fun formatError(e: ServiceCommandError) = (if (e.code != 0) "${e.code}: " else "") + e.message
