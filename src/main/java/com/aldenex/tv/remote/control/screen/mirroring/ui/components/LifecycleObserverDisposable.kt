/*
 * Holds one lifecycle and observer pair. This object is what a DisposableEffect block returns, so
 * the registration is undone when the effect is disposed.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

// Removes the observer when the effect leaves the composition.
class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
