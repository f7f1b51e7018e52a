/*
 * Turns Connect SDK success and error callbacks into CommandResult values delivered to a single
 * callback.
 */
package com.elrorel.remotecontrol.wifi.connect.control

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import app.remote.CommandResult

internal class WifiResponseListener(
    val onResponse: (CommandResult) -> Unit
) : ResponseListener<Any> {

    override fun onSuccess(response: Any?) = onResponse(CommandResult.Success(response))
    fun notifyError(message: String?) = onResponse(CommandResult.Failure(message))
    /**
     * A null error becomes a Failure whose message is null.
     */
    override fun onError(error: ServiceCommandError?) = notifyError(error?.errorMessage())
}
