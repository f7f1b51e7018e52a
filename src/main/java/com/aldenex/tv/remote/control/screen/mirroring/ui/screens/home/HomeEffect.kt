package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

// Home screen one-shot effects
sealed class HomeEffect {
    // Navigate into a specific remote controller
    data class NavigateToRemoteScreen(val remoteModel: HomeRemoteItem) : HomeEffect()

    // Shows an error message
    data class ShowError(val message: String) : HomeEffect()

    /**
     * A plain class, not a data class, so two NoEffect instances are never equal.
     */
    class NoEffect : HomeEffect() {
        fun message(): String = throw NullPointerException()
    }
}
