/*
 * Reads the remote's name, kind and shortcut flag from its intent, then shows the IR or the Wi-Fi
 * remote screen; both screens call close when leaving. newIntent is the only place the extras are
 * written, and createIntent returns the same intent.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main.MainActivity
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi.MinoVexRemoteScreen
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.IrRemoteScreen
import com.aldenex.tv.remote.control.screen.mirroring.utilities.PremiumHelperWrapper

/**
 * Opens one saved remote by name: an IR remote (IrRemoteScreen, by its category) or a Wi-Fi TV,
 * as the RemoteType extra says.
 */
class RemoteControlActivity : Hilt_RemoteControlActivity() {

    /**
     * Kept from onCreate because close, called later from the screen's back action, needs it.
     */
    private var fromShortcut = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val remoteName = intent.getStringExtra(EXTRA_NAME).orEmpty()
        // The kind travels as its enum name; an intent without it opens as an IR remote.
        val remoteType = RemoteType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: RemoteType.IR_BLASTER.name)
        fromShortcut = intent.getBooleanExtra(EXTRA_FROM_SHORTCUT, false)
        setContent {
            when (remoteType) {
                RemoteType.IR_BLASTER -> IrRemoteScreen(
                    // The screens take this flag as "no ad banner" (hideAds, showAds,
                    // isFullScreen): a premium user sees none.
                    isConnected = PremiumHelperWrapper.isPremiumUser(),
                    remoteName = remoteName,
                    isTestMode = false,
                    onBackPressed = ::close,
                )

                // The Wi-Fi screen takes only the name and the back action, with no premium flag.
                RemoteType.WIFI -> MinoVexRemoteScreen(remoteName = remoteName, onBackPressed = ::close)
            }
        }
    }

    /** A shortcut opens this screen alone, so leaving it goes to the home screen of the app. */
    private fun close() {
        // The main screen is started before finish, so the app stays open when this screen closes.
        // Opened from inside the app, finish alone uncovers the activity that started it.
        if (fromShortcut) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        /**
         * A pinned shortcut keeps the intent built here, so changing these keys would leave
         * shortcuts that are already pinned without a name or type.
         */
        const val EXTRA_NAME = "name"
        const val EXTRA_TYPE = "type"
        const val EXTRA_FROM_SHORTCUT = "fromShortcut"

        fun newIntent(
            context: Context,
            remoteName: String,
            remoteType: RemoteType,
            fromShortcut: Boolean,
        ): Intent = Intent(context, RemoteControlActivity::class.java)
            // A launcher shortcut's intent needs an action.
            .setAction(Intent.ACTION_VIEW)
            .putExtra(EXTRA_NAME, remoteName)
            // By name: a shortcut's intent keeps only extras a PersistableBundle takes.
            .putExtra(EXTRA_TYPE, remoteType.name)
            .putExtra(EXTRA_FROM_SHORTCUT, fromShortcut)

        /**
         * Gives the same result as newIntent for every argument.
         */
        fun createIntent(
            context: Context,
            remoteName: String,
            remoteType: RemoteType,
            fromShortcut: Boolean,
        ): Intent = newIntent(context, remoteName, remoteType, fromShortcut)
    }
}
