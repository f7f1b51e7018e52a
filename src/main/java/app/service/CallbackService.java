/*
 * Base processor that keeps the device callback handed to setDeviceCallback and returns it
 * unchanged. It reports no service id, and each getDescription call builds a new Description with
 * access level, flags and security all zero.
 */
package app.service;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DeviceCallback;

public abstract class CallbackService extends com.amazon.whisperlink.services.a_2 implements CallbackAwareProcessor {
    public DeviceCallback callback;

    @Override
    public String getServiceId() {
        return null;
    }

    @Override
    public DeviceCallback getDeviceCallback() {
        return this.callback;
    }

    @Override
    public Description getDescription() {
        Description description = new Description();
        description.accessLevel = 0;
        description.flags = 0;
        description.security = 0;
        return description;
    }

    @Override
    public void setDeviceCallback(DeviceCallback callback) {
        this.callback = callback;
    }
}
