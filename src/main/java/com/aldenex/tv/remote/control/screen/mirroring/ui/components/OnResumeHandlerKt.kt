/*
 * Runs onResume on every ON_RESUME event of the current lifecycle owner, including the catch-up
 * event.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle

@Composable
fun OnResumeHandler(onResume: () -> Unit) {
    OnLifecycleEvent(event = Lifecycle.Event.ON_RESUME, onEvent = onResume)
}
