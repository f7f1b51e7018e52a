package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import permissions.PermissionResultCallback
import permissions.PermissionUtils

/**
 * Helper class to manage runtime permissions for Nearby Wi-Fi or fine location.
 * Handles Android version differences and provides a unified permission flow.
 */
object PermissionHelper {

    /**
     * Checks if the app has permission to access nearby Wi-Fi devices or fine location.
     * @param context Application or Activity context.
     * @return True if permission is granted, false otherwise.
     */
    fun hasNearbyOrLocationPermission(context: Context): Boolean {
        // From API 33 (TIRAMISU) NEARBY_WIFI_DEVICES is checked, and below that
        // ACCESS_FINE_LOCATION. Keep this branch in step with requestPermissions so the permission
        // checked matches the one requested.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.hasPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Requests the necessary permission through PremiumHelperWrapper.
     * @param activity Target activity context.
     * @param alertDialogStyleRes Optional dialog style resource passed to the permission requester.
     * @param callback Callback to handle permission result.
     */
    fun requestPermissions(
        activity: AppCompatActivity,
        alertDialogStyleRes: Int = 0,
        callback: PermissionResultCallback
    ) {
        // This must match hasNearbyOrLocationPermission. Otherwise a grant of the requested
        // permission would still fail the check, and runWithPermission would keep asking.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        PremiumHelperWrapper.requestPermissions(activity, permissions, alertDialogStyleRes, callback)
    }

    /**
     * Checks permission, and if granted, runs the provided action.
     * If permission is missing, requests it and handles the result accordingly.
     *
     * @param activity AppCompatActivity for permission request.
     * @param onPermissionDenied Optional callback invoked if permission is denied but not permanently.
     * @param action Action to perform once permission is granted.
     */
    fun runWithPermission(
        activity: AppCompatActivity,
        onPermissionDenied: (() -> Unit)? = null,
        action: () -> Unit
    ) {
        // When permission is already granted, action runs during this call. Otherwise it runs
        // later from the request callback, and only if permission is granted.
        if (hasNearbyOrLocationPermission(activity)) {
            action()
        } else {
            // This uses the default dialog style 0. The denied list from the callback is dropped
            // and replaced with an empty list, which handlePermissionResult ignores.
            requestPermissions(activity) { success, _, isPermanentlyDenied ->
                handlePermissionResult(action, onPermissionDenied, success, emptyList(), isPermanentlyDenied)
            }
        }
    }

    /**
     * Internal handler for permission results.
     * Executes the given action if permission is granted,
     * otherwise calls the onPermissionDenied callback if the permission is not permanently denied.
     *
     * @param action Action to execute if permission granted.
     * @param onPermissionDenied Callback if permission denied but not permanently.
     * @param success True if permission granted.
     * @param permissionsDenied List of permissions denied (not used).
     * @param isPermanentlyDenied True if permission permanently denied.
     */
    private fun handlePermissionResult(
        action: () -> Unit,
        onPermissionDenied: (() -> Unit)?,
        success: Boolean,
        permissionsDenied: List<String>,
        isPermanentlyDenied: Boolean
    ) {
        if (success) {
            action()
        } else {
            // A permanent denial invokes neither callback. Only a denial that can still be asked
            // again reaches onPermissionDenied.
            if (!isPermanentlyDenied) {
                onPermissionDenied?.invoke()
            }
        }
    }
}
