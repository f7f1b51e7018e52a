package devicepicker;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.RegistrarCb;
import com.amazon.whisperlink.util.Log;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import app.service.CallbackService;

/**
 * Registrar callback that forwards service added/removed and search complete events to a
 * DefaultDeviceDataSource.
 */
public class RegistrarCallback extends CallbackService implements RegistrarCb.Iface {   
    /**
     * Create the callback with the specified device data source
     * 
     * @param dataSource
     *            DeviceDataSource to use
     */
    public RegistrarCallback(DefaultDeviceDataSource dataSource)
    {
        super();
        this.dataSource = dataSource;
    }

    /*
     * A service was added on a device.
     */
    @Override
    public void Q(Device device, Description description, String explorerId) throws TException
    {
        // device and description are dereferenced for logging, so a null argument throws here
        // before reaching the data source.
        Log.b(TAG, "service Added. Device=" + device.uuid + ", description=" + description.sid);

        // Starts the DevicePicker_AddToDialog perf span. filterAndAddToAdapter ends it after the
        // adapter is updated.
        Log.i(TAG, "DevicePicker_AddToDialog", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        dataSource.onServiceAdded(device, description, explorerId);
    }

    /*
     * A service was removed from a device.
     */
    @Override
    public void i0(Device device, Description description, String explorerId) throws TException
    {
        Log.b(TAG, "RegistrarCb: new service removed. Device=" + device.uuid + ", description"
                + "=" + description.sid);

        dataSource.onServiceRemoved(device, description, explorerId);
    }

    /*
     * The search using the given explorer completed.
     */
    @Override
    public void e(String explorerId) throws TException
    {
        Log.b(TAG, "RegistrarCb: search complete using explorer=" + explorerId);

        // The explorer ID is dropped, so every explorer's completion reaches onSearchComplete
        // alike.
        dataSource.onSearchComplete();
    }

    /*
     * The discovery using the given explorer completed.
     */
    @Override
    public void l0(String explorerId) throws TException
    {
        // Discovery completion is only logged; the data source is not told.
        Log.b(TAG, "RegistrarCb: discovery complete using explorer=" + explorerId);
    }
    
    @Override
    public Object getCallback()
    {
        // The callback object handed out is this instance.
        return this;
    }

    /**
     * Create a processor to allow the class to process calls in a Thrift format
     */
    @Override
    public TProcessor createProcessor()
    {
        Log.b("RegistrarCB", "RegistrarCb: create processor");
        // The Thrift processor dispatches incoming RegistrarCb calls to the methods of this
        // instance.
        return new RegistrarCb.Processor<RegistrarCallback>(this);
    }

    private final static String TAG = "RegistrarCB";
    /**
     * Receives every forwarded event; set in the constructor.
     */
    public DefaultDeviceDataSource dataSource;
}
