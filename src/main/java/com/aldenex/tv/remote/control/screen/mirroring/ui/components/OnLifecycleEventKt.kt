/*
 * Sends the events of the current LifecycleOwner to callbacks. An observer is added inside a
 * DisposableEffect keyed on the owner, so a new owner removes the old observer before adding a new
 * one. OnLifecycleEvent filters for a single event kind.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, onEvent: () -> Unit) {
    ObserveLifecycleEvent { lifecycleEvent ->
        if (lifecycleEvent == event) {
            onEvent()
        }
    }
}

@Composable
fun ObserveLifecycleEvent(onEvent: (Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer calls the latest onEvent, so a recomposition with a new lambda needs no restart.
    val currentOnEvent by rememberUpdatedState(onEvent)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, lifecycleEvent -> currentOnEvent(lifecycleEvent) }
        val lifecycle = lifecycleOwner.lifecycle
        // With the standard LifecycleRegistry, a new observer also gets catch-up events up to the
        // current state. So an already-resumed owner delivers ON_RESUME right away.
        lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycle, observer)
    }
}
