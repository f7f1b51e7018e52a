/*
 * Connects an activity to a state owner's UI state and one-off events. Creating the delegate
 * registers it as a lifecycle observer, and its onCreate callback starts collection. Collection
 * restarts each time the activity reaches STARTED and stops below it. States go to the renderer's
 * loading, success or error callbacks. Events either open another activity and finish this one, or
 * only finish it.
 */
package com.telriro.premium.delegate

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telriro.premium.base.UiEvent
import com.telriro.premium.base.UiState
import kotlinx.coroutines.launch

/**
 * SS is the success payload type, so the state owner and the renderer must agree on it.
 */
class PremiumUiDelegate<SS>(
    private val activity: ComponentActivity,
    private val stateOwner: StateOwner<SS>,
    private val renderer: Renderer<SS>
) : DefaultLifecycleObserver {

    interface Renderer<SS> {
        fun onSuccess(data: SS)
        fun onError(error: Exception)
        fun onLoading()

        companion object {
            // Returns a renderer whose callbacks do nothing, so states are still collected but
            // never shown.
            fun <SS> emptyRenderer(): Renderer<SS> = NoOpRenderer()

            private class NoOpRenderer<SS> : Renderer<SS> {
                override fun onSuccess(data: SS) = Unit
                override fun onError(error: Exception) = Unit
                override fun onLoading() = Unit
            }
        }
    }

    init {
        // Lifecycle registration replays missed events, so onCreate still fires and starts
        // collection if the delegate is built after the activity was created.
        activity.lifecycle.addObserver(this)
    }

    fun observeFlows() {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector gets its own child coroutine because collect suspends while the
                // flow stays active; collected in sequence, the second flow would never be read.
                launch {
                    stateOwner.state.collect { state ->
                        when (state) {
                            is UiState.Loading -> renderer.onLoading()
                            is UiState.Success -> renderer.onSuccess(state.data)
                            is UiState.Error -> renderer.onError(state.error)
                        }
                    }
                }
                launch {
                    stateOwner.events.collect { event ->
                        when (event) {
                            is UiEvent.StartActivity -> {
                                val intent = Intent(activity, event.activityClass)
                                activity.startActivity(intent)
                                // Finishing right after the launch removes this screen from the
                                // task, so Back does not return to it.
                                activity.finish()
                            }

                            UiEvent.Finish -> activity.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        observeFlows()
    }

    /**
     * These callbacks only call the default empty implementations and add no behavior.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
