/*
 * Pins home-screen shortcuts that reopen a remote screen and follows up on the request. About 1.5
 * seconds later it checks whether the pin took effect: it shows a toast on success, and when
 * isXiaomiDevice() is true it shows a dialog that leads to a permission editor. pinRemoteShortcut
 * picks the target activity from the RemoteType and RemoteCategory and names the shortcut
 * "remote_" plus the remote name. hasRemoteShortcut rebuilds that same ID to look it up among
 * pinned shortcuts. The object also holds small helpers for the consumer IR feature check and a
 * short vibration.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutManagerCompat
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteControlActivity
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner.RemoteControlACActivity

object ShortcutUtils {

    /**
     * Runs after the delay set in pinRemoteShortcut. A match on shortcutId only shows that a
     * shortcut with this ID is pinned, which is also true if it was pinned before this request.
     * When there is no match and isXiaomiDevice() is false, nothing is shown.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun onShortcutPinned(
        shortcutManager: ShortcutManager,
        context: Context,
        shortcutId: String
    ) {
        val pinnedShortcuts = shortcutManager.pinnedShortcuts
        val concreteShortcutPinned = pinnedShortcuts.any { it.id == shortcutId }
        if (concreteShortcutPinned) {
            Toast.makeText(
                context,
                R.string.shortcut_created,
                Toast.LENGTH_SHORT
            ).show()
        } else if (isXiaomiDevice()) {
            showXiaomiPermissionDialog(context)
        }
    }

    /**
     * JvmStatic lets Java callers use ShortcutUtils.isTalvoLinAvailable directly. The result
     * reports whether the package manager lists FEATURE_CONSUMER_IR.
     */
    @JvmStatic
    fun isTalvoLinAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)

    /**
     * A case-insensitive substring test on Build.MANUFACTURER, so any manufacturer string that
     * contains the text matches.
     */
    fun isXiaomiDevice(): Boolean =
        Build.MANUFACTURER.contains("xiaomi", ignoreCase = true)

    // Tries both MIUI permission editors, then falls back to the app details screen.
    fun openXiaomiPermissionEditor(context: Context) {
        // First attempt: the PermissionsEditorActivity component, given this package name in
        // extra_pkgname. If startActivity throws, control moves on to the second component.
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                putExtra("extra_pkgname", context.packageName)
            }
            context.startActivity(intent)
        } catch (_: Exception) {
            // Second attempt: the same action and extra, aimed at AppPermissionsEditorActivity.
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    )
                    putExtra("extra_pkgname", context.packageName)
                }
                context.startActivity(intent)
            } catch (_: Exception) {
                // Last resort: the platform app details screen for this package. This call is not
                // inside a try, so an exception here reaches the caller.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:${context.packageName}")
                }
                context.startActivity(intent)
            }
        }
    }

    fun showXiaomiPermissionDialog(context: Context) {
        // The dialog needs an Activity, so any other Context returns with no dialog. The cast does
        // not unwrap a ContextWrapper, so a wrapped Activity also returns here.
        val activity = context as? Activity ?: return
        // Showing a dialog on a finishing or destroyed activity can fail. Both states therefore
        // return early, which also covers the delayed check firing after the screen has closed.
        if (activity.isFinishing || activity.isDestroyed) return

        // The positive button calls openXiaomiPermissionEditor with this activity. The negative
        // button has no listener and only dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.permission_required))
            .setMessage(activity.getString(R.string.xiaomi_shortcut_permission_text))
            .setPositiveButton(activity.getString(R.string.open_settings)) { _, _ ->
                openXiaomiPermissionEditor(activity)
            }
            .setNegativeButton(activity.getString(R.string.cancel), null)
            .create()
            .show()
    }

    /**
     * Needs API 26 (O) for requestPinShortcut. For example, an IR_BLASTER remote in the AC
     * category opens RemoteControlACActivity, while other IR_BLASTER remotes and all WIFI remotes
     * open RemoteControlActivity with their type. Every branch passes true as the last
     * createIntent argument.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun pinRemoteShortcut(
        context: Context,
        remoteName: String,
        categoryName: String,
        remoteType: RemoteType
    ) {
        // The parsed category chooses the activity for IR_BLASTER remotes and also supplies the
        // shortcut icon through getIcon(false).
        val category = RemoteCategory.fromString(categoryName)

        // This when is used as a value and has no else branch, so adding a RemoteType value
        // requires a new branch here before the code compiles.
        val intent = when (remoteType) {
            RemoteType.IR_BLASTER -> {
                if (category == RemoteCategory.AC) {
                    RemoteControlACActivity.createIntent(context, remoteName, true)
                } else {
                    RemoteControlActivity.createIntent(
                        context,
                        remoteName,
                        RemoteType.IR_BLASTER,
                        true
                    )
                }
            }

            RemoteType.WIFI -> {
                RemoteControlActivity.createIntent(context, remoteName, RemoteType.WIFI, true)
            }
        }

        // A null service is handled like a launcher that cannot pin: the user sees a toast, plus
        // the permission dialog when isXiaomiDevice() is true.
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)

        if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported) {

            // The ID depends only on remoteName, so two remotes with the same name share one
            // shortcut ID; "Living Room" gives "remote_Living Room". hasRemoteShortcut must build
            // IDs the same way.
            val concreteShortcutId = "remote_$remoteName"

            val shortcutInfo = ShortcutInfo.Builder(context, concreteShortcutId)
                .setIntent(intent)
                .setIcon(
                    Icon.createWithResource(context, category.getIcon(false))
                )
                .setShortLabel(remoteName)
                .setLongLabel(remoteName)
                .build()

            // With a null callback, nothing is notified when the user confirms, so the result is
            // checked by polling after the delay below.
            shortcutManager.requestPinShortcut(shortcutInfo, null)

            // Checks a little later whether the shortcut was actually pinned.
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs on the main thread about 1.5 seconds after the request and keeps a
                // reference to context until then.
                onShortcutPinned(shortcutManager, context, concreteShortcutId)
            }, 1500L)
        } else {
            Toast.makeText(context, R.string.shortcut_not_supported, Toast.LENGTH_SHORT).show()
            if (isXiaomiDevice()) {
                showXiaomiPermissionDialog(context)
            }
        }
    }

    /**
     * FLAG_MATCH_PINNED limits the search to pinned shortcuts, so a dynamic or manifest shortcut
     * with the same ID does not count.
     */
    fun hasShortcut(context: Context, shortcutId: String): Boolean {
        val shortcuts = ShortcutManagerCompat.getShortcuts(
            context, ShortcutManagerCompat.FLAG_MATCH_PINNED
        )
        return shortcuts.any { it.id == shortcutId }
    }

    /**
     * Checks the ID built from remoteName first; the ID built from remoteId is checked only when
     * it differs. For remoteName "TV" and remoteId "42", it checks "remote_TV" and then
     * "remote_42". With the default remoteId, only one lookup runs.
     */
    fun hasRemoteShortcut(context: Context, remoteName: String, remoteId: String = remoteName): Boolean {
        return hasShortcut(context, "remote_$remoteName") ||
                (remoteName != remoteId && hasShortcut(context, "remote_$remoteId"))
    }

    /**
     * Fires a single 100 ms pulse at the default amplitude. On API 31 (S) and above the Vibrator
     * is fetched by class; on older versions it comes from the VIBRATOR_SERVICE lookup, cast to
     * Vibrator.
     */
    fun vibrate(context: Context) {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(Vibrator::class.java)
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // The ?. call skips vibration when the lookup yields null.
        vibrator?.vibrate(
            VibrationEffect.createOneShot(
                100,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }
}
