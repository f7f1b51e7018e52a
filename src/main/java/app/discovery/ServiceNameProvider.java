/*
 * Supplies the service name as a truncated hash of whatever the injected NameSource returns at
 * call time.
 */
package app.discovery;

import android.content.Context;

import app.platform.NameProvider;

import device.net.DeviceUtil;

public class ServiceNameProvider implements NameProvider {
    public final Context context;
    public final NameSource nameSource;

    public ServiceNameProvider(Context context, NameSource nameSource) {
        this.context = context;
        this.nameSource = nameSource;
    }

    @Override
    public String getServiceName() {
        // Computed fresh on every call, so a change in the source's name changes the result.
        return DeviceUtil.truncatedHash(this.nameSource.getName());
    }

    public interface NameSource {
        String getName();
    }
}
