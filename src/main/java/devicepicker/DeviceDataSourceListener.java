/*
 * Receives events for each device added or removed, and a refresh event after a full refill, each
 * naming its source.
 */
package devicepicker;

import com.amazon.whisperlink.service.Device;

public interface DeviceDataSourceListener
{

    public abstract void onDeviceRemoved(DeviceDataSource devicedatasource, Device device);

    public abstract void onDeviceAdded(DeviceDataSource devicedatasource, Device device);

    public abstract void onDevicesRefreshed(DeviceDataSource devicedatasource);
}
