/*
 * Hosts the AC remote screen for one saved IR remote, named by the intent's name extra. The view
 * model is built through its assisted factory with that name. RemoteControlACScreen draws the view
 * model's state, and every control goes straight to a view model method. One-off events from the
 * view model (pinning a shortcut, vibration, the happy moment, a remote that was not found) are
 * collected once and carried out here, because they need the activity. Leaving through close goes
 * back to the main activity when the screen was opened from a shortcut.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppTheme
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main.MainActivity
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils
import dagger.hilt.android.lifecycle.withCreationCallback

/**
 * The AC remote of one saved IR remote, opened by name.
 */
class RemoteControlACActivity : Hilt_RemoteControlACActivity() {

    /**
     * Hilt passes the intent's name extra to the assisted factory, so the saved remote is fixed
     * when the view model is first created; a missing extra becomes an empty name.
     */
    private val viewModel: RemoteControlACViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<RemoteControlACViewModel.Factory> { factory ->
                factory.create(intent.getStringExtra(EXTRA_NAME).orEmpty())
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                AcRemote()
            }
        }
    }

    @Composable
    private fun AcRemote() {
        // Collected with the lifecycle, so updates stop while the activity is not at least
        // started.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        RemoteControlACScreen(
            isPremium = PremiumHelperWrapper.isPremiumUser(),
            name = state.name,
            showShortcut = state.showAddShortcut,
            isActive = state.powerOn,
            temperature = state.temperature,
            minTemp = state.temperatureMin,
            maxTemp = state.temperatureMax,
            isEnabled = state.allowTemperatureDrag,
            mode = state.mode,
            fanMode = state.fanMode,
            swingMode = state.swingMode,
            onBackPressed = ::close,
            onShortcut = viewModel::onShortcut,
            onPower = viewModel::onPower,
            onTemperatureSet = viewModel::onTemperatureSet,
            onTemperatureUp = viewModel::onTemperatureUp,
            onTemperatureDown = viewModel::onTemperatureDown,
            onSwing = viewModel::onSwing,
            onMode = viewModel::onMode,
            onFanMode = viewModel::onFanMode,
        )
        // Keyed on Unit, the collection starts once when this composable enters the composition
        // and runs until it leaves. Events sent before it starts wait in the view model's buffered
        // channel.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    is RemoteControlAcEvent.AddShortcut -> ShortcutUtils.pinRemoteShortcut(
                        this@RemoteControlACActivity,
                        event.irRemoteModel.remoteName,
                        event.irRemoteModel.categoryName,
                        RemoteType.IR_BLASTER,
                    )

                    RemoteControlAcEvent.Vibrate -> ShortcutUtils.vibrate(this@RemoteControlACActivity)
                    // The view model sends this from its init when no saved remote has the name,
                    // so the screen closes right after it opens.
                    RemoteControlAcEvent.ShowRemoteControlNotFound -> {
                        Toast.makeText(this@RemoteControlACActivity, R.string.not_found, Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    // The view model sends this right after AddShortcut, so the shortcut is pinned
                    // first.
                    RemoteControlAcEvent.ShowHappyMoment -> PremiumHelperWrapper.onHappyMoment(this@RemoteControlACActivity)
                }
            }
        }
    }

    /** A shortcut opens this screen alone, so leaving it goes to the home screen of the app. */
    private fun close() {
        if (intent.getBooleanExtra(EXTRA_FROM_SHORTCUT, false)) {
            // Started before finish, so the main activity is in place as this one closes.
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    companion object {
        const val EXTRA_NAME = "name"
        const val EXTRA_FROM_SHORTCUT = "fromShortcut"

        fun createIntent(context: Context, remoteName: String, fromShortcut: Boolean): Intent =
            Intent(context, RemoteControlACActivity::class.java)
                // A launcher shortcut's intent needs an action.
                .setAction(Intent.ACTION_VIEW)
                .putExtra(EXTRA_NAME, remoteName)
                .putExtra(EXTRA_FROM_SHORTCUT, fromShortcut)

        /**
         * Builds the same intent as createIntent.
         */
        fun newIntent(context: Context, remoteName: String, fromShortcut: Boolean): Intent =
            createIntent(context, remoteName, fromShortcut)
    }
}
