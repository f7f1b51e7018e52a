// Stands for the Connect SDK's ResponseListener (com.connectsdk:connect-sdk-android, not served):
// the answer of one call to a TV. Java, as in the SDK, so Kotlin callers may take a nullable answer.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
