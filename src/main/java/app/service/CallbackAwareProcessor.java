/*
 * Adds a service id and a readable, replaceable device callback to WPProcessor.
 */
package app.service;

import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.services.WPProcessor;

public interface CallbackAwareProcessor extends WPProcessor {
    String getServiceId();

    DeviceCallback getDeviceCallback();

    void setDeviceCallback(DeviceCallback callback);
}
