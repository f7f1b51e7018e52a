/*
 * Opens the system cast settings screen. If startActivity throws, for example because no activity
 * handles that action, it shows the device_not_supported string in a short toast instead.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import com.aldenex.tv.remote.control.screen.mirroring.R

object CastSettingsHelper {

    fun openCastSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_CAST_SETTINGS)
            context.startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(
                context,
                context.getString(R.string.device_not_supported),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
