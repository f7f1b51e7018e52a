package devicepicker;

import android.content.Context;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Utility class responsible for managing multiple device data sources and creating and updating
 * the DeviceListArrayAdapter with devices.
 */
public class DeviceListArrayAdapterHelper implements DeviceDataSourceListener
{
    /**
     * Owned by the picker; this helper only adds devices to it and removes them from it on the
     * main thread.
     */
    public final DeviceListArrayAdapter adapter;
    public final List<DeviceDataSource> dataSources;
    /**
     * Handed to each new default data source as its local-enabled flag. Changing it later does not
     * reach a source that is already set up.
     */
    public boolean showAllDevices = false;
    public DefaultDeviceDataSource dataSource;
    /**
     * Handed to each new default data source as its allowed types. Null until setFilterIds is
     * called.
     */
    public Set<String> filterIds;
    /**
     * Written by enable and disable. Volatile so reads outside the helper's lock still see the
     * latest value.
     */
    public volatile boolean started = false;

    public DeviceListArrayAdapterHelper(Context context, DeviceListArrayAdapter adapter)
    {
        this.adapter = adapter;
        this.dataSources = new ArrayList<DeviceDataSource>();
    }

    /**
     * Clean up device data sources and clear any devices in the adapter
     */
    public void clear()
    {
        // Only the extra sources and the adapter rows are cleared. The default data source is left
        // in place.
        for (DeviceDataSource source : dataSources)
        {
            source.removeListener(this);
        }
        dataSources.clear();
        adapter.clear();
    }

    /**
     * Accepts a custom filter for devices. The filter is only logged, not applied.
     * 
     * @param filter
     *            a DeviceFilter
     */
    public void setCustomFilter(DeviceFilter filter)
    {
        Log.b(TAG, "setCustomFilter");
    }

    /**
     * Associates SIDs with the device picker and populates the data source
     * 
     * @param serviceIds
     *            The list of SIDs to filter devices by
     */
    public synchronized void setServiceIds(List<String> serviceIds)
    {
        Log.b(TAG, "setServiceIds : " + serviceIds);
        // Same service IDs: the current source is kept and asked to refill instead of being
        // rebuilt.
        if ((dataSource != null) && (dataSource.matchesServiceIds(serviceIds)))
        {
            Log.b(TAG, "setServiceIds - reusing same defaultDS as sids are the same");
            dataSource.requestFill();
        }
        else
        {
            // clean up old defaultDS
            tearDownDefaultDataSource();
            // set up new defaultDS
            setUpDefaultDataSource(serviceIds);
        }
    }

    /**
     * No custom filter is applied, so this always returns null.
     */
    private DeviceFilter getCustomFilter()
    {
    	return null;
    }

    /**
     * Set the ids used to filter devices by
     * 
     * @param filterIds
     *            a set of ids used to filter devices
     */
    public final synchronized void setFilterIds(Set<String> filterIds)
    {
        Log.b(TAG, "setUp");
        this.filterIds = filterIds;
    }

    /**
     * Sets up data source to populate adapter and disperses any preexisting and newly discovered
     * devices.
     *
     */
    public synchronized void enable()
    {
        Log.b(TAG, "setUp");
        // Before setServiceIds there is no source. started is still set, so setUpDefaultDataSource
        // sets up a source created later at once.
        if (dataSource != null)
        {
            dataSource.setUp();
        }
        started = true;
    }

    public final synchronized void setUpDefaultDataSource(List<String> serviceIds)
    {
        Log.b(TAG, "setUpDefaultDataSource - set up new defaultDS");
        // The source comes from DefaultDeviceDataSourceCache by service IDs. The settings below
        // are applied to whatever instance is returned.
        dataSource = DefaultDeviceDataSourceCache.getDataSource(serviceIds);
        // Registered before setUp and refresh so that events raised by them reach this helper.
        dataSource.addListener(this);
        dataSource.setLocalEnabled(showAllDevices);
        dataSource.setAllowedTypes(filterIds);
        // Set up here only if enable already ran; otherwise enable does it.
        if (started)
        {
            dataSource.setUp();
        }
        dataSource.refresh(serviceIds);
    }

    /**
     * Clean up data source and device scans
     */
    public synchronized void disable()
    {
        Log.b(TAG, "tearDown");
        tearDownDefaultDataSource();
        started = false;
    }

    public final synchronized void tearDownDefaultDataSource()
    {
        Log.b(TAG, "tearDownDefaultDataSource - clean up old defaultDS");
        // Does nothing when no source exists, so disable and setServiceIds may both call this
        // repeatedly.
        if (dataSource != null)
        {
            // Listener removed before the source goes back to the cache, so no further events
            // arrive here from it.
            dataSource.removeListener(this);
            DefaultDeviceDataSourceCache.removeDataSource(dataSource);
            dataSource = null;
        }
    }

    /**
     * Called when the picker is detached; only logs.
     */
    public void onDetach()
    {
        Log.b(TAG, "onDetach");
    }

    /**
     * Add a device data source to the helper and add its devices to the adapter
     * 
     * @param dataSource
     *            the DeviceDataSource to add
     */
    public void addDataSource(DeviceDataSource dataSource)
    {
        Log.b(TAG, "addDataSource");
        // A source added twice is ignored, so its listener is registered only once.
        if (dataSources.contains(dataSource))
        {
            return;
        }
        dataSource.addListener(this);
        dataSources.add(dataSource);
        // Devices the source already holds are added now. Later ones arrive through the listener
        // callbacks.
        filterAndAddToAdapter(dataSource.getDevices());
    }

    @Override
    public void onFillComplete(DeviceDataSource ds)
    {
        Log.b(TAG, "update");
            filterAndAddToAdapter(ds.getDevices());
    }

    @Override
    public void onDeviceAdded(DeviceDataSource ds, final Device device)
    {
        Log.b(TAG, "deviceAdded");
            List<Device> devices = new ArrayList<Device>();
            devices.add(device);
            filterAndAddToAdapter(devices);
    }

    @Override
    public void onDeviceRemoved(DeviceDataSource source, final Device device)
    {
        // Adapter changes run on the main thread, where the list view reads the adapter.
        ResourceUtil.runOnMainThread(new Runnable()
        {
            public void run()
            {
                Log.b(TAG, "deviceRemoved");
                adapter.removeDevice(device);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * May be called from any thread. The list is read later inside the posted task, so callers
     * must not change it after the call.
     */
    public final void filterAndAddToAdapter(final List<Device> devices)
    {
        Log.b(TAG, "filterAndAddToAdapter - received device count:" + devices.size());
        ResourceUtil.runOnMainThread(new Runnable()
        {
            public void run()
            {
                Log.i(TAG, "DevicePicker_CustomFilter", "Perf Logging", Log.LogHandler.PerfIndicator.START);
                DeviceFilter filter = getCustomFilter();

                for (Device device : devices)
                {
                    // Devices already in the adapter are skipped, so repeated fills add no
                    // duplicates. With no custom filter, every new device passes.
                    if ((adapter.getDevicePosition(device) < 0)
                            && ((filter == null) || (filter.matches(device))))
                    	adapter.addDevice(device);
                }
                Log.i(TAG, "DevicePicker_CustomFilter", "Perf Logging", Log.LogHandler.PerfIndicator.END);

                // Sorted once per batch, followed by a single change notification.
                adapter.sortDevices();
                adapter.notifyDataSetChanged();
                Log.i(TAG, "DevicePicker_AddToDialog", "Perf Logging", Log.LogHandler.PerfIndicator.END);
            }
        });
    }

    private final static String TAG = "DeviceListArrayAdapterHelper";
}
