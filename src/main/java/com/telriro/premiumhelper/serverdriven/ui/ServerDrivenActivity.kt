/*
 * Hosts the server-driven paywall in Compose. onCreate gets the view model, hands its vmDelegate
 * to PremiumUiDelegate and renders ContentView from the view model's uiState. onWindowFocusChanged
 * turns fullscreen on or off from a configuration flag and the current focus.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.telriro.premium.delegate.PremiumUiDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.PremiumKeys
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.FullscreenUtils

import marker.ScreenMarker

class ServerDrivenActivity : AppCompatActivity(), RelaunchCoordinator.PaywallScreen, ScreenMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // viewModel() returns the instance already kept in this activity's ViewModelStore, so
            // the factory only runs on first creation, and the state survives recomposition and
            // configuration changes.
            val viewModel = viewModel<ServerDrivenViewModel>(factory = ServerDrivenViewModel.createFactory(application))

            PremiumUiDelegate(activity = this, vmDelegate = viewModel.vmDelegate, renderer = PremiumUiDelegate.Renderer.create())

            // Collection pauses while the lifecycle is below STARTED, so no state updates arrive
            // in the background.
            ContentView(viewModel.uiState.collectAsStateWithLifecycle().value)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val isFullscreen: Boolean = PremiumHelper.instance.configuration.get(PremiumKeys.PH_IS_PAYWALL_FULLSCREEN)
        // This is re-evaluated on every focus change, so fullscreen is dropped while the window
        // lacks focus, for example under a dialog, and restored when it returns.
        FullscreenUtils.setFullscreen(this, hasFocus && isFullscreen)
    }
}
