// Stand-in for the closed SDK's permission requester: it asks Android for the permissions through
// the activity's result registry and reports what was granted.
package permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class PermissionRequester(private val activity: AppCompatActivity, private val alertDialogStyleRes: Int) {

    fun request(permissions: List<String>, callback: PermissionResultCallback) {
        val key = "permissions#${System.identityHashCode(this)}"
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val denied = permissions.filter { result[it] != true }
            val permanently = denied.isNotEmpty() && denied.none { activity.shouldShowRequestPermissionRationale(it) }
            callback.onResult(denied.isEmpty(), denied, permanently)
        }
        launcher.launch(permissions.toTypedArray())
    }
}
