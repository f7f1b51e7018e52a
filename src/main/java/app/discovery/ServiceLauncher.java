/*
 * Starts a remote device item's app on this device, choosing the launch path from which of the
 * inherited name and description fields are set. Both null uses the package's default launch
 * intent, a set name is taken as an activity class, and otherwise description is taken as a
 * service class, all inside the package given by appId.
 */
package app.discovery;

import android.content.Intent;

import app.platform.AbstractServiceDescription;
import app.platform.RemoteDeviceItem;

import com.amazon.whisperlink.util.Log;

public class ServiceLauncher extends AbstractServiceDescription {
    public ServiceLauncher(RemoteDeviceItem item) {
        super(item);
    }

    @Override
    public void refresh() {
        Intent intent;
        // Name takes precedence: when both name and description are set, the activity path is
        // used.
        if (this.name == null && this.description == null) {
            Log.f("ServiceDescription", "Launching " + this.appId + " with default launch intent");
            intent = this.context.getPackageManager().getLaunchIntentForPackage(this.appId);
            // The package manager returns null when the package has no launchable activity, and
            // then nothing is started.
            if (intent != null) {
                this.context.startActivity(intent);
            }
        } else if (this.name != null) {
            Log.f("ServiceDescription", "Launching " + this.appId + " with custom action launch " + this.name);
            intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Explicit component: name must be a fully qualified activity class inside the appId
            // package.
            intent.setClassName(this.appId, this.name);
            this.context.startActivity(intent);
        } else {
            Log.f("ServiceDescription", "Launching " + this.appId + " with custom service launch " + this.description);
            // The new-task flag is set here too, though a service takes no task.
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Description is used as the service class name inside the appId package.
            intent.setClassName(this.appId, this.description);
            this.context.startService(intent);
        }

    }
}
