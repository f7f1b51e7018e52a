/*
 * Adapts a typed ResponseListener<T> to a listener taking Any: each success and each error is
 * passed on unchanged. The class is open, so subclasses may override either callback.
 */
package com.elrorel.remotecontrol.wifi.connect.control

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/** Hands a typed answer on to a listener that takes any answer. */
internal open class ForwardingResponseListener<T>(
    private val listener: ResponseListener<Any>,
) : ResponseListener<T> {
    override fun onSuccess(response: T) = listener.onSuccess(response)
    override fun onError(error: ServiceCommandError?) = listener.onError(error)
}
