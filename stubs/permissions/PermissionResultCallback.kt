// Stand-in for the closed SDK's permission callback.
package permissions

fun interface PermissionResultCallback {
    fun onResult(granted: Boolean, deniedPermissions: List<String>, isPermanentlyDenied: Boolean)
}
