/*
 * Holds the picker's settings (title, description, service ids, initial devices, selection
 * listener) and pushes them into one DeviceListArrayAdapter, which it shows inside a
 * DevicePickerDialog anchored to a view. The picker registers itself as the adapter's container.
 * connectionListener drives a two-value state: onCalbeDorReady marks it available and sets the
 * adapter up, and onCalbeDorDisconnected marks it inactive and tears the adapter down. Each show
 * runs on the main thread and rebuilds the adapter through configureAdapter. onDeviceListChanged
 * enables the root view only while devices exist and refreshes an open dialog, and dismissing the
 * dialog reaches sendDismissEvent, which detaches the adapter.
 */
package devicepicker;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.android.WhisperLinkPlatform;
import com.amazon.whisperlink.util.Log;

import connection.ConnectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class DevicePicker implements DevicePickerView
{
    public DevicePicker(Context context, View defaultView)
    {
        Log.b(TAG, "DevicePicker");
        this.context = context;
        rootView = defaultView;
        this.state = STATE_INACTIVE;
        adapter = new DeviceListArrayAdapter(context);
        adapter.setContainer(this);
        itemClickListener = new ItemClickListener();
        dismissListener = new DismissListener();
        // If the platform call f, given connectionListener, returns false, state stays inactive;
        // only the listener's onConnected can later make it available.
        if (!WhisperLinkPlatform.f(context, connectionListener))
        {
            this.state = STATE_INACTIVE;
        }

        // Both default texts are looked up by resource name; setTitle and setDescription replace
        // them before the next show.
        title = context.getResources().getString(ResourceUtil.getResourceId(context, "string", "title_text"));
        description = context.getResources().getString(ResourceUtil.getResourceId(context, "string", "title_description"));
    }

    public void setSelection(int pos)
    {
        // Despite the method name, pos goes to adapter.setMaxVisible; no list item is selected
        // here.
        adapter.setMaxVisible(pos);
    }

    public void setShowAll(boolean showAll)
    {
        this.showAll = showAll;
    }

    public void setServiceIds(List<String> serviceIds)
    {
        // Kept as well as forwarded, because configureAdapter passes serviceIds to the adapter
        // again each time a dialog opens.
        this.serviceIds = serviceIds;
        adapter.setServiceIds(serviceIds);
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public final void setFilterTypes(Set<String> list)
    {
        // Not stored here, so configureAdapter does not reapply these types.
        adapter.setAllowedTypes(list);
    }

    /**
     * Rebuilds the adapter for a fresh dialog: the listener is cleared and old sources are
     * released. Service IDs, extra sources, the selection listener, multi-select and initial
     * devices are then applied again.
     */
    public final void configureAdapter()
    {
        adapter.setListener(null);
        adapter.releaseSources();
        adapter.setServiceIds(serviceIds);

        for (DeviceDataSource ds : dataSources){
            adapter.addDataSource(ds);
        }
        adapter.setListener(selectionListener);
        adapter.setMultiSelect(showAll);
        if (this.devices == null || this.devices.isEmpty()) 
        	devices = Arrays.asList(com.amazon.whisperlink.util.d_2.w(false));
        adapter.setInitialDevices(devices);
    }

    public synchronized void tearDown()
    {
        Log.b(TAG, "tearDown");
        adapter.tearDown();
        state = STATE_INACTIVE;
        WhisperLinkPlatform.m(connectionListener);
    }

    @Override
    public void dismiss()
    {

        Log.b(TAG, "dismissDialog");
        // Clearing the field lets the next invokeDeviceDialog build a fresh dialog instead of
        // reusing a dismissed one.
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void onDeviceListChanged()
    {
        checkAndUpdateState();
        // Only feeds the log line; for example, going from 2 to 3 devices logs "old:2; new:3".
        int last = deviceCount;
        this.deviceCount = adapter.getCount();
        Log.b(TAG, "onDeviceListChanged, old:" + last + "; new:" + deviceCount);
        // Any Throwable from the redraw is logged and kept from reaching the code that reported
        // the change.
        try
        {
            if (dialog != null)
            {
                dialog.refresh();
            }
        }
        catch (Throwable t)
        {
            Log.l(TAG, "error invoking DeviceListListener event", t);
        }
    }

    public View getView()
    {
        return rootView;
    }

    public final void checkAndUpdateState()
    {

        Log.b(TAG, "checkAndUpdateState");
        if (rootView != null)
        {
            // The anchor view is clickable only with at least one device; a count of 0 disables
            // it.
            rootView.setEnabled(adapter.getCount() > 0);
        }
    }

    public final void invokeDeviceDialog()
    {
        Log.b(TAG, "invokeDeviceDialog");
        // A quick check on the calling thread; it is repeated inside the runnable because two
        // posted calls can both pass it before either creates a dialog.
        if (dialog != null && dialog.isShowing())
        {
            return;
        }
        ResourceUtil.runOnMainThread(new Runnable(){
            public void run()
            {
                // handle concurrent updates
                if (dialog == null || !dialog.isShowing())
                {
                    // Runs before every new dialog, so settings changed since the last show are
                    // applied.
                    configureAdapter();
                    dialog = DevicePickerDialog.create(context);
                    dialog.show(context, anchorView, adapter, itemClickListener, dismissListener, title, description, headerView);
                    Log.i(TAG, "DevicePicker_ShowDialog", "Perf Logging", Log.LogHandler.PerfIndicator.END);
                }
            }
        });
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
        {
            Log.b(TAG, "onItemClick:" + position + ";" + id);
            // The adapter acts on the clicked row view; position and id are only logged.
            adapter.handleClick(v);
        }
    }

    public class DismissListener implements PopupWindow.OnDismissListener
    {
        @Override
        public void onDismiss()
        {
            Log.b(TAG, "OnDismissListener.onDismiss");
            // Both dialog kinds end here: DialogPicker forwards its own dismissal, and
            // PopupWindowPicker registers this listener directly.
            sendDismissEvent();
        }
    }

    /**
     * Binds to the WhisperLink platform and sets up the adapter if the platform is already
     * available.
     */
    public synchronized void onAttachedToWindow()
    {
        Log.b(TAG, "onAttachedToWindow");
        // Calls f again on every attach; a false result blocks the setUp below even if an earlier
        // connection had made state available.
        if (!WhisperLinkPlatform.f(context, connectionListener))
        {
            state = STATE_INACTIVE;
        }
        // The adapter is set up here only if a connection already reported ready; otherwise
        // onCalbeDorReady does it.
        if (state == STATE_AVAILABLE)
        {
            adapter.setUp();
        }
    }

    public void show(View anchorView)
    {
        this.anchorView = anchorView;
        invokeDeviceDialog();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor passes it to f.
     */
    public final ConnectionListener connectionListener = new ConnectionListener()
            {
        @Override
        public void onConnected()
        {
            Log.b(TAG, "onConnected");
            onCalbeDorReady();
        }

        @Override
        public void onDisconnected() 
        {
            Log.b(TAG, "onDisconnected");
            onCalbeDorDisconnected();
        }

        @Override
        public void onDisconnectFailed(int canRetryAfter)
        {
            // Both failure callbacks only log: state is left unchanged and canRetryAfter is not
            // used.
            Log.b(TAG, "onDisconnectFailed");
        }

        @Override
        public void onConnectFailed(int canRetryAfter)
        {
            Log.b(TAG, "onConnectFailed");
        }
            };

    public final void onCalbeDorDisconnected()
    {
        Log.b(TAG, "onCalbeDorDisconnected");
        // State changes before the adapter is torn down, so a concurrent onAttachedToWindow will
        // not set it up again.
        state = STATE_INACTIVE;
        adapter.tearDown();
    }

    public void onCalbeDorReady()
    {
        Log.b(TAG, "onCalbeDorReady");
        // Setting state first lets a later onAttachedToWindow see the connection as ready.
        state = STATE_AVAILABLE;
        adapter.setUp();
    }

    public final void sendDismissEvent()
    {
        Log.b(TAG, "sendDismissEvent");
        adapter.onDetach();
    }

    public void setComparator(Comparator<Device> comparator)
    {
        adapter.setComparator(comparator);
    }

    public void setFilter(DeviceFilter filter)
    {
        adapter.setCustomFilter(filter);
    }

    public void setDevices(List<Device> devices)
    {
        this.devices = devices;
    }

    public void setSelectionListener(DeviceSelectionListener listener)
    {
        this.selectionListener = listener;
        // Also kept in the field because configureAdapter clears the adapter's listener and then
        // restores this one.
        adapter.setListener(listener);
    }

    public final AdapterView.OnItemClickListener itemClickListener;
    public final PopupWindow.OnDismissListener dismissListener;
    private final static String TAG = "DevicePicker";
    public final View rootView;
    public final DeviceListArrayAdapter adapter;
    public final Context context;
    public View headerView;
    public boolean showAll = false;
    public final List<DeviceDataSource> dataSources = new ArrayList<DeviceDataSource>();
    public List<String> serviceIds;
    public List<Device> devices;
    private DeviceSelectionListener selectionListener;
    public String description;
    public String title;
    /**
     * Volatile, so a state written by a connection callback is seen by reads made without holding
     * the lock.
     */
    public volatile int state = STATE_INACTIVE;
    public int deviceCount = 0;
    public DevicePickerDialog dialog;
    public View anchorView;
    
    private static final int STATE_AVAILABLE = 1;
    private static final int STATE_INACTIVE = 0;
}
