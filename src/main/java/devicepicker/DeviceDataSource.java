/*
 * Lets callers follow a changing device list through listeners and read the current devices on
 * demand.
 */
package devicepicker;

import com.amazon.whisperlink.service.Device;

import java.util.List;

public interface DeviceDataSource
{

    public abstract void addListener(DeviceDataSourceListener devicedatasourcelistener);

    public abstract void removeListener(DeviceDataSourceListener devicedatasourcelistener);

    public abstract List<Device> getDevices();
}
