/*
 * Collects a remote screen's effect flow for as long as this composable stays in composition, and
 * turns each effect into a platform action on the local context.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils
import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity
import kotlinx.coroutines.flow.Flow

/**
 * Carries out the remote screen's one-shot effects: a remote not found is told and its screen
 * closed, a vibration, a shortcut pinned, the happy moment and messages.
 */
@Composable
fun RemoteControlAction(actions: Flow<RemoteEffect>) {
    val context = LocalContext.current
    // Keyed on the flow, so a new flow instance cancels the old collection and starts a new one.
    LaunchedEffect(actions) {
        actions.collect { effect ->
            when (effect) {
                RemoteEffect.ShowRemoteControlNotFound -> {
                    Toast.makeText(context, R.string.not_found, Toast.LENGTH_SHORT).show()
                    // The toast is shown before the activity finishes. When the context has no
                    // activity, only the toast appears.
                    context.findActivity()?.finish()
                }

                RemoteEffect.Vibrate -> ShortcutUtils.vibrate(context)
                is RemoteEffect.AddShortcut -> ShortcutUtils.pinRemoteShortcut(
                    context,
                    effect.remoteName,
                    effect.categoryName,
                    effect.remoteType,
                )

                // Runs only when the context's activity is an AppCompatActivity; any other context
                // drops this effect.
                RemoteEffect.ShowHappyMoment ->
                    (context.findActivity() as? AppCompatActivity)?.let { PremiumHelperWrapper.onHappyMoment(it) }

                is RemoteEffect.ShowMessage -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
